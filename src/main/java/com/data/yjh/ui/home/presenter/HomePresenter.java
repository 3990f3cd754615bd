/*
 * Each method starts one shop request and passes its result to the matching HomeView callback. The
 * presenter keeps no state of its own, so calls can come in any order and overlap, and each answer
 * updates only its own section. A result can come back after the view has been detached, so each
 * callback first checks isViewAttached and drops the result then. Errors are left to
 * PlainObserver's own handling, except in getCartnum.
 */
package com.data.yjh.ui.home.presenter;

import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.http.ShopApi;
import com.data.yjh.ui.home.view.HomeView;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.mvp.BasePresenter;

import java.util.List;

/**
 * Loads the home page sections and the cart count from the shop server and hands each result to
 * the matching HomeView callback while the view is attached.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public void getRequestCategory() {
        ShopApi.getInstance().getCategory("0").safeSubscribe(new PlainObserver<List<CategoryEntity>>() {
            @Override
            public void _onNext(List<CategoryEntity> list) {
                // The top categories go to the view as returned, with no filtering here.
                if (isViewAttached()) getView().getTopCategory(list);
            }
        });
    }

    public void getHomeCenterData() {
        ShopApi.getInstance().homeAreaProductList().safeSubscribe(new PlainObserver<HomeAreaDataEntity>() {
            @Override
            public void _onNext(HomeAreaDataEntity entity) {
                if (isViewAttached()) getView().getCenterData(entity);
            }
        });
    }

    public void getBannerData() {
        ShopApi.getInstance().homeAreaBannerList().safeSubscribe(new PlainObserver<HomeBannerEntity>() {
            @Override
            public void _onNext(HomeBannerEntity entity) {
                if (isViewAttached()) getView().getBannerData(entity);
            }
        });
    }

    public void getPlatformCostData() {
        ShopApi.getInstance().homePlatformCostList().safeSubscribe(new PlainObserver<List<HomePlatformCostEntity>>() {
            @Override
            public void _onNext(List<HomePlatformCostEntity> list) {
                if (isViewAttached()) getView().getPlatformCostData(list);
            }
        });
    }

    public void getTopSearch() {
        ShopApi.getInstance().topSearch().safeSubscribe(new PlainObserver<BaseListEntity<HomePlatformCostEntity>>() {
            @Override
            public void _onNext(BaseListEntity<HomePlatformCostEntity> entity) {
                // Only the list inside the returned wrapper reaches the view.
                if (isViewAttached()) getView().getHotSearchKeyWord(entity.list);
            }
        });
    }

    /**
     * The badge counts the goods in the user's cart, cash and drops alike (no type asked): the
     * total the server pages them by.
     */
    public void getCartnum() {
        ShopApi.getInstance().getShopCarData(1, null, 1).safeSubscribe(new PlainObserver<ShopCarDataEntity>() {
            @Override
            public void _onNext(ShopCarDataEntity entity) {
                if (isViewAttached()) getView().getTotalCartNum(entity.getTotal());
            }

            // A failed request is dropped quietly, so the badge keeps its last count.
            @Override
            public void _onError(String error) {
            }
        });
    }
}
