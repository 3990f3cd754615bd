/*
 * On a successful delete response, updates the visible cart page via remove(), then posts
 * REFRESH_SHOP_CAR_NUM.
 */
package com.data.yjh.ui.dashboard;

import com.data.yjh.http.LoadingObserver;

import org.simple.eventbus.EventBus;

class DeleteShopCarSubscriber extends LoadingObserver<Object> {

    final ShopCarFragment fragment;

    DeleteShopCarSubscriber(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void _onNext(Object t) {
        ((CartFragment) fragment.fragments.get(fragment.currentPosition)).remove();
        EventBus.getDefault().post(1,"REFRESH_SHOP_CAR_NUM");
    }
}
