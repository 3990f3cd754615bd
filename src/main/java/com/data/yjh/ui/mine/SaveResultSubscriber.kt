/*
 * Shows a saved toast for each result passed to _onNext.
 */
package com.data.yjh.ui.mine

import com.data.yjh.http.LoadingObserver
import com.zaltatia.libs.ui.ToastUtils

/**
 * description：保存成功
 */
class SaveResultSubscriber : LoadingObserver<Any?>() {

    override fun _onNext(result: Any?) {
        ToastUtils.show("已保存")

    }
}
