/*
 * When the request succeeds, shows a toast, sets the collect flag on the activity's goodsDetails
 * and selects its radiusTextThird view; no event is posted.
 */
package com.data.yjh.ui.home.activity;

import com.data.yjh.http.LoadingObserver;
import com.zaltatia.libs.ui.ToastUtils;

class OilCollectObserver extends LoadingObserver<Object> {
    final OilGoodsDetailsActivity activity;

    OilCollectObserver(OilGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void _onNext(Object o) {
        ToastUtils.show("收藏成功");
        activity.goodsDetails.setCollect(true);
        activity.binding.radiusTextThird.setSelected(true);
    }
}
