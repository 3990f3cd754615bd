/*
 * Handles a successful after-sale cancel by showing a toast and posting the event that the details
 * screen reloads on.
 */
package com.data.yjh.ui.mine.activity.order

import com.data.yjh.http.LoadingObserver
import com.zaltatia.libs.ui.ToastUtils
import org.simple.eventbus.EventBus

public class CancelSaleObserver : LoadingObserver<Any>() {
    override fun _onNext(entity: Any) {
        ToastUtils.show("取消成功")
        EventBus.getDefault().post(1, "REFRESH_AFTER_SALE_LIST_DETAILS")
    }
}
