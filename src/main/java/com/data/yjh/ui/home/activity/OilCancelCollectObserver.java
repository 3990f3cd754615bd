/*
 * When the request succeeds, shows a toast, clears the collect flag on the activity's goodsDetails
 * and deselects its radiusTextThird view; no event is posted.
 */
package com.data.yjh.ui.home.activity;

import com.data.yjh.http.LoadingObserver;
import com.zaltatia.libs.ui.ToastUtils;

class OilCancelCollectObserver extends LoadingObserver<Object> {
    final OilGoodsDetailsActivity activity;

    OilCancelCollectObserver(OilGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void _onNext(Object o) {
        ToastUtils.show("取消收藏成功");
        activity.goodsDetails.setCollect(false);
        activity.binding.radiusTextThird.setSelected(false);
    }
}
