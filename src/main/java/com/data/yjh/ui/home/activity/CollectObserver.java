/*
 * When the request succeeds, shows a toast, posts 1 on the event bus under the tag
 * REFRESH_GOODS_COLLECT, then marks the activity's details as collected and selects its
 * radiusTextThird view.
 */
package com.data.yjh.ui.home.activity;

import com.data.yjh.http.LoadingObserver;
import com.zaltatia.libs.ui.ToastUtils;

import org.simple.eventbus.EventBus;

class CollectObserver extends LoadingObserver<Object> {
    final GoodsDetailsActivity activity;

    CollectObserver(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void _onNext(Object o) {
        ToastUtils.show("收藏成功");
        EventBus.getDefault().post(1, "REFRESH_GOODS_COLLECT");
        activity.details.setCollect(true);
        activity.binding.radiusTextThird.setSelected(true);
    }
}
