/*
 * Callbacks for the home screens, one per kind of result, each handed the data already parsed into
 * entities.
 */
package com.data.yjh.ui.home.view;

import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomePlatformCostEntity;

import java.util.List;

/**
 * What HomePresenter hands back to the home screens (HomeFragment, HomeFragment2, MainActivity).
 */
public interface HomeView {

    void getBannerData(HomeBannerEntity entity);

    void getCenterData(HomeAreaDataEntity entity);

    /**
     * Hot search keywords come in the same entity type as the platform cost list below.
     */
    void getHotSearchKeyWord(List<HomePlatformCostEntity> list);

    void getPlatformCostData(List<HomePlatformCostEntity> list);

    void getTopCategory(List<CategoryEntity> list);

    void getTotalCartNum(int num);
}
