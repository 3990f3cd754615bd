package com.data.yjh.ui.home;

import com.data.yjh.MainActivity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;
import com.zaltatia.libs.ui.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

/**
 * Handles a click on a home advertisement for HomeFragment2, routing by urlType in the same way as
 * HomeAdvertiseClickHandler. It opens a web page, a product detail, a category tab, the VIP centre
 * or a MainActivity tab. Any other urlType does nothing.
 */
class SubHomeAdvertiseClickHandler implements Consumer<Unit> {
    final HomeBannerEntity.HomeAdvertiseEntity advertiseEntity;
    final HomeFragment2 handlerFragment;

    SubHomeAdvertiseClickHandler(HomeFragment2 fragment, HomeBannerEntity.HomeAdvertiseEntity advertiseEntity) {
        this.handlerFragment = fragment;
        this.advertiseEntity = advertiseEntity;
    }

    @Override
    public void accept(Unit v) throws Throwable {
        // urlType 1 opens the advertisement's url and 2 opens its product id. 3 jumps to a
        // category tab, 4 opens the VIP centre and 5 switches MainActivity.
        switch (advertiseEntity.getUrlType()) {
            case 1:
                WebViewActivity.start(handlerFragment.activity, 1, advertiseEntity.getUrl());
                break;
            case 2:
                GoodsDetailsActivity.start(handlerFragment.activity, advertiseEntity.getProductId());
                break;
            case 3: //类型跳转
                // While categories is still null, it starts a request and shows a wait message,
                // and that click does nothing else.
                if (handlerFragment.categories==null){
                    handlerFragment.presenter.getRequestCategory();
                    ToastUtils.show("请稍后...");
                    return;
                }

                int id = advertiseEntity.getProductCategoryId();
                // Falls back to the first tab when no loaded category has the advertisement's
                // productCategoryId.
                int position = 0;
                for (int i = 0; i < handlerFragment.categories.size(); i++) {
                    if (handlerFragment.categories.get(i).getId()==id){
                        position=i;
                        break;
                    }
                }
                // Passes the whole category list along with the index of the matched entry.
                CategoryWithGoodsActivity.start(handlerFragment.activity,position,handlerFragment.categories);
                break;

            case 4:
                VipCenterActivity.start(handlerFragment.activity);

                break;
            case 5:
                // Passes 1 as the second argument to MainActivity.start.
                MainActivity.start(handlerFragment.activity, 1);
                break;
        }
    }


}
