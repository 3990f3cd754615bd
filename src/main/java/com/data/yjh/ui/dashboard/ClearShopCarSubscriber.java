/*
 * On a successful clear-cart response, empties the visible cart page, then posts
 * REFRESH_SHOP_CAR_NUM.
 */
package com.data.yjh.ui.dashboard;

import com.data.yjh.http.LoadingObserver;

import org.simple.eventbus.EventBus;

class ClearShopCarSubscriber extends LoadingObserver<Object> {

    final ShopCarFragment fragment;

    ClearShopCarSubscriber(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void _onNext(Object t) {
        ((CartFragment) fragment.fragments.get(fragment.currentPosition)).removeAll();
        EventBus.getDefault().post(1,"REFRESH_SHOP_CAR_NUM");
    }
}
