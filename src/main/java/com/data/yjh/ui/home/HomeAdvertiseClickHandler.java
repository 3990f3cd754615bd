/*
 * Handles a click on a home advertisement for HomeFragment. It routes by the advertisement's
 * urlType to a web page, a product, a category tab, the VIP centre or a MainActivity tab. A
 * urlType outside 1 to 5 does nothing.
 */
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

class HomeAdvertiseClickHandler implements Consumer<Unit> {
    final HomeBannerEntity.HomeAdvertiseEntity advertiseEntity;
    final HomeFragment fragment;

    HomeAdvertiseClickHandler(HomeFragment fragment, HomeBannerEntity.HomeAdvertiseEntity advertiseEntity) {
        this.fragment = fragment;
        this.advertiseEntity = advertiseEntity;
    }

    @Override
    public void accept(Unit v) throws Throwable {
        switch (advertiseEntity.getUrlType()) {
            case 1:
                WebViewActivity.start(fragment.activity, 1, advertiseEntity.getUrl());
                break;
            case 2:
                GoodsDetailsActivity.start(fragment.activity, advertiseEntity.getProductId());
                break;
            case 3: //类型跳转
                // If categories are not loaded yet, it asks the presenter for them, shows a wait
                // toast and stops; the user must tap again once they arrive.
                if (fragment.categories==null){
                    fragment.presenter.getRequestCategory();
                    ToastUtils.show("请稍后...");
                    return;
                }

                int id = advertiseEntity.getProductCategoryId();
                // Stays 0 when no category matches the id, so an unknown id opens the first tab.
                int position = 0;
                for (int i = 0; i < fragment.categories.size(); i++) {
                    if (fragment.categories.get(i).getId()==id){
                        position=i;
                        break;
                    }
                }
                CategoryWithGoodsActivity.start(fragment.activity,position,fragment.categories);
                break;

            case 4:
                VipCenterActivity.start(fragment.activity);

                break;
            case 5:
                // Passes 1 as the second argument to MainActivity.start.
                MainActivity.start(fragment.activity, 1);
                break;
        }
    }


}
