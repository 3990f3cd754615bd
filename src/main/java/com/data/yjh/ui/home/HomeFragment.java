/*
 * Builds the home screen: a two-column staggered list of goods, fetched a page at a time by
 * loadData, below one header view that holds banners, an icon grid, promoted area blocks, a
 * category strip and two vertically flipping tickers. setListeners fires the presenter's header
 * requests and the location request, and onRefresh repeats the presenter requests. The presenter
 * answers through the HomeView callbacks (getTopCategory, getCenterData, getBannerData,
 * getPlatformCostData, getHotSearchKeyWord), which fill adapters that bindViews creates, so those
 * callbacks assume bindViews has run. Several click handlers share the categories field and map a
 * product category id to its index in it. Each onResume fetches the user, shows the avatar and
 * registers the member id as a push alias through aliasHandler, which retries one minute after a
 * 6002 result.
 */
package com.data.yjh.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.adapter.CategoryAdapter2;
import com.data.yjh.adapter.HomeCategoryAdapter;
import com.data.yjh.adapter.HomeGoodsAdapter2;
import com.data.yjh.adapter.HomeProductAdapter;
import com.data.yjh.adapter.ProductGridAdapter;
import com.data.yjh.binding.CardListBinding;
import com.data.yjh.binding.MainPageBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.entity.ProvinceBean;
import com.data.yjh.http.ApiConfig;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.http.ShopApi;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.tools.ImageLoader;
import com.data.yjh.tools.j.LocationCallback;
import com.data.yjh.tools.j.LocationHelper;
import com.data.yjh.ui.home.activity.CategoryActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.GuoTongOilActivity;
import com.data.yjh.ui.home.activity.MsgCenterActivity;
import com.data.yjh.ui.home.activity.SearchContentActivity;
import com.data.yjh.ui.home.presenter.HomePresenter;
import com.data.yjh.ui.home.view.HomeView;
import com.data.yjh.view.SpaceItemDecoration;
import com.jakewharton.rxbinding4.view.RxView;
import com.zaltatia.libs.base.BasePresenterListFragment;
import com.zaltatia.libs.callback.PermissionCallback;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.zaltatia.libs.ui.NumberUtils;
import com.zaltatia.libs.ui.StatusBarUtils;
import com.zaltatia.libs.ui.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as both the list fragment and its own HomeView, so the presenter made in createPresenter
 * reports results back through the get* methods below.
 */
@Deprecated
public class HomeFragment extends BasePresenterListFragment<CardListBinding, HomeView, HomePresenter> implements HomeView {

    /**
     * Created lazily by getAdapter; it holds the goods list and, at position 0, the header view
     * inflated in bindViews.
     */
    HomeGoodsAdapter2 homeAdapter;
    /**
     * Five-column icon grid in the header; the urlType of each item decides what a tap opens.
     */
    HomeCategoryAdapter iconAdapter;
    /**
     * Seven-column grid that shows the product list of either motion area; labelFirst and
     * labelSecond switch it between the two.
     */
    HomeProductAdapter newProductAdapter;
    /**
     * Null until bindViews inflates it and adds its root as the header of homeAdapter, so the
     * header callbacks must not arrive before that.
     */
    MainPageBinding headerBinding;
    /**
     * Horizontal strip of top categories; it is filled from the same list stored in categories, so
     * a tapped position is also an index into that field.
     */
    CategoryAdapter2 categoryAdapter;
    /**
     * Grids of 30 spans whose span sizes are set in bindViews; this one is bound to
     * recyclerFourth, decorateAdapter to recyclerFirst.
     */
    ProductGridAdapter extravagantAdapter;
    ProductGridAdapter decorateAdapter;
    /**
     * Latest center data; it stays null until getCenterData runs, and the two label taps do
     * nothing while it is null.
     */
    HomeAreaDataEntity areaData;
    /**
     * Null until getTopCategory runs; every handler that needs it asks for it again and shows a
     * wait toast instead of navigating.
     */
    List<CategoryEntity> categories;
    /**
     * Set from the located city or a chosen province and used only to build the title text.
     */
    String city;

    /**
     * Receives the outcome of setAliasAndTags: 0 ends the attempt, 6002 posts message 1001 with
     * the same alias after 60000 ms so aliasHandler tries again, and any other code ends it
     * without a retry.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    aliasHandler.sendMessageDelayed(
                            aliasHandler.obtainMessage(1001, alias), 60000);
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
            }
        }
    };
    /**
     * 别名Hander
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1001 is acted on; its obj is the alias string, posted both by
            // sendAliasMessage and by the 6002 retry, and aliasCallback is passed again so a
            // repeated 6002 schedules another retry.
            switch (msg.what) {
                case 1001:
                    JPushInterface.setAliasAndTags(activity, (String) msg.obj, null, aliasCallback);
                    break;
                default:
            }
        }
    };


    /**
     * Rebuilds the hot-search ticker in the title bar. An empty list gives one static placeholder
     * whose tap opens search with no keyword; otherwise each keyword gets a view whose tap opens
     * search with that keyword, and the flipper cycles every 3000 ms.
     */
    private void showHotSearchKeywords(List<HomePlatformCostEntity> keywords) {
        // Clearing first means a second call from a refresh replaces the items rather than
        // appending a second set.
        binding.flipper.removeAllViews();
        if (keywords.isEmpty()) {
            View topSearchItemView = View.inflate(activity, R.layout.flipper_item, null);
            topSearchItemView.setId(0);
            TextView container = topSearchItemView.findViewById(R.id.flip_txt);
            container.setText("暂无推荐");
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchContentActivity.start(activity);
                }
            });
            binding.flipper.addView(topSearchItemView);
        } else {
            for (int x = 0; x < keywords.size(); x++) {
                View topSearchItemView = View.inflate(activity, R.layout.flipper_item, null);
                topSearchItemView.setId(x);
                TextView container = topSearchItemView.findViewById(R.id.flip_txt);
                // The prefix "荐  " is coloured with home_recommend_prefix and the keyword follows
                // in the default text colour.
                container.setText(new SpanUtils().append("荐  ").setForegroundColor(ContextCompat.getColor(activity, R.color.home_recommend_prefix)).append(keywords.get(x).getContent()).create());
                // The listener needs a variable that never changes, and x changes each pass, so
                // each view captures its own copy of the index.
                final int position = x;
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchContentActivity.start(activity, keywords.get(position).getContent());
                    }
                });
                binding.flipper.addView(topSearchItemView);
            }
            // Animations and flipping start only when there are real keywords, so the single
            // placeholder never moves.
            binding.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.move_in_to_top));
            binding.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.move_out_to_top));
            binding.flipper.setFlipInterval(3000);
            binding.flipper.startFlipping();
        }
    }

    /**
     * Posts message 1001 at once with no delay; aliasHandler then calls setAliasAndTags, and
     * aliasCallback decides whether to retry.
     */
    private void sendAliasMessage(String alias) {
        aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, alias));
    }

    /**
     * Rebuilds the recent-orders ticker in the header the same way as the hot-search ticker,
     * except that no item gets a click listener. Each line is made from the consumer phone and the
     * order amount, and an empty list shows one static placeholder.
     */
    private void showRecentOrders(List<HomePlatformCostEntity> entities) {
        headerBinding.flipper.removeAllViews();
        if (entities.isEmpty()) {
            View topSearchItemView = View.inflate(activity, R.layout.flipper_item, null);
            topSearchItemView.setId(0);
            TextView container = topSearchItemView.findViewById(R.id.flip_txt);
            container.setText("暂无新消息");
            headerBinding.flipper.addView(topSearchItemView);
        } else {
            for (int x = 0; x < entities.size(); x++) {
                View topSearchItemView = View.inflate(activity, R.layout.flipper_item, null);
                topSearchItemView.setId(x);
                TextView container = topSearchItemView.findViewById(R.id.flip_txt);
                String phone = entities.get(x).getConsumerPhone();
                // A phone accepted by RegexUtils.isMobileSimple is cut to its last four digits:
                // "13812345678" gives 油友"手机尾号5678; any other value is shown whole after the
                // prefix.
                if (RegexUtils.isMobileSimple(phone)) {
                    phone = "油友\"手机尾号" + phone.substring(phone.length() - 4);
                } else {
                    phone = "油友\"" + phone;
                }
                // The amount is formatted by NumberUtils.killling and put between the closing
                // quote, 常规消费 and 元.
                container.setText(phone + "\"常规消费" + NumberUtils.killling(entities.get(x).getOrderAmount()) + "元");
                headerBinding.flipper.addView(topSearchItemView);
            }
            headerBinding.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.move_in_to_top));
            headerBinding.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.move_out_to_top));
            headerBinding.flipper.setFlipInterval(3000);
            headerBinding.flipper.startFlipping();
        }
    }

    /**
     * Asks for coarse, fine and extra-command location permissions. A denial only shows a toast. A
     * grant starts one AMap location fix: an error is logged, and a success stores the city and
     * shows it in the title.
     */
    private void requestLocation() {
        BaseActivty.requestPresmision(new PermissionCallback() {
                              @Override
                              public void permissionDenied(List<String> deniedPermissions) {
                                  ToastUtils.show("未获得定位权限，将不能准确获取商家距离");
                              }

                              @Override
                              public void permissionSuccess() {
                                  LocationHelper.getInstance(activity).startSingleLocate(new LocationCallback() {
                                      @Override
                                      public void onError(String errorDescription) {
                                          LogUtils.e(">>> " + errorDescription);
                                      }

                                      @Override
                                      public void onLocation(AMapLocation location) {
                                          double longitude = location.getLongitude();
                                          double latitude = location.getLatitude();
                                          city = location.getCity();
                                          // A city name longer than 5 characters shows its first 3
                                          // and "...": a 6-character name ABCDEF becomes ABC...,
                                          // while a 5-character name is shown whole. chooseAddress
                                          // applies the same rule.
                                          if (city.length() > 5) {
                                              binding.titleText.setText(location.getCity().substring(0, 3) + "...");
                                          } else {
                                              binding.titleText.setText(location.getCity());
                                          }
                                      }
                                  });
                              }
                          }
                , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending alias retry, which would otherwise run after the fragment is gone.
        aliasHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
        // Requests page pageIndex with a page size of 10, does the work on the io scheduler and
        // handles results on the main thread, bound to the fragment lifecycle so results stop once
        // it is torn down.
        ApiConfig.getIns().getService().getHomeGoodsList("61", pageIndex, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<BaseEntity<HomeGoodsEntity>>() {
                    @Override
                    public void _onError(String message) {
                        super._onError(message);
                        // Ending load-more after an error keeps the adapter from asking for the
                        // same page again at once.
                        homeAdapter.getLoadMoreModule().loadMoreEnd();
                    }

                    @Override
                    public void _onNext(BaseEntity<HomeGoodsEntity> homeGoodsEntityBaseEntity) {
                        // The goods the server sent, before the copied entry is put in front.
                        int size = homeGoodsEntityBaseEntity.data.list.size();
                        // Page 1 replaces the whole list and finishes the pull-to-refresh; later
                        // pages are appended.
                        if (pageIndex == 1) {
                            if (!homeGoodsEntityBaseEntity.data.list.isEmpty()) {
                                HomeGoodsEntity.ListEntity listEntity = new HomeGoodsEntity.ListEntity();
                                Random random = new Random();
                                // The copied entry comes at random from the first min(10, size)
                                // goods: with 4 goods nextInt(4) picks 0 to 3 and the list grows
                                // to 5. nextInt needs a positive bound, which the isEmpty check
                                // above ensures.
                                int i = random.nextInt(Math.min(10, homeGoodsEntityBaseEntity.data.list.size()));
                                // The copy carries only name and id; typePage 1 marks it as the
                                // front entry.
                                listEntity.typePage = 1;
                                listEntity.name = homeGoodsEntityBaseEntity.data.list.get(i).name;
                                listEntity.id = homeGoodsEntityBaseEntity.data.list.get(i).id;
                                homeGoodsEntityBaseEntity.data.list.add(0, listEntity);
                            }
                            homeAdapter.setList(homeGoodsEntityBaseEntity.data.list);
                            refreshLayout.finishRefresh();
                        } else {
                            homeAdapter.addData(homeGoodsEntityBaseEntity.data.list);
                        }
                        homeAdapter.getLoadMoreModule().loadMoreComplete();
                        // A page with fewer than 10 goods, the page size requested in loadData, is
                        // taken as the last page.
                        if (size < 10) {
                            homeAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        // An empty first page inserts nothing, so the adapter stays empty and the
                        // empty state is shown.
                        if (homeAdapter.getData().isEmpty()) {
                            empty();
                        }
                    }
                });
    }

    /**
     * Handles a ProvinceBean posted on the event bus under the tag CHOOSE_LOCATION, on the main
     * thread; the chosen name replaces the located city and is shortened as in requestLocation.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CHOOSE_LOCATION")
    public void chooseAddress(ProvinceBean provinceBean) {
        city = provinceBean.getName();
        if (city.length() > 5) {
            binding.titleText.setText(city.substring(0, 3) + "...");
        } else {
            binding.titleText.setText(city);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Fires every header request plus the location request. onRefresh repeats the presenter calls
     * but not the location request.
     */
    @Override
    protected void setListeners() {
        presenter.getRequestCategory();
        presenter.getHomeCenterData();
        presenter.getBannerData();
        requestLocation();
        presenter.getPlatformCostData();
        presenter.getTopSearch();
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        // Each position is confirmed completely visible before its column counts as being at rest
        // at the top, so stopping part way down the list changes nothing.
        binding.recyclerList.setHasFixedSize(true);
        binding.recyclerList.setItemAnimator(null);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items on its own to close gaps;
        // the scroll listener below asks for that only when the list stops at its top.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        binding.recyclerList.setLayoutManager(layoutManager);
        //分割线
        binding.recyclerList.addItemDecoration(new SpaceItemDecoration(activity, 10, 2));
        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // findFirstCompletelyVisibleItemPositions writes one entry per span, so the array
                // length matches the 2 spans set above.
                int[] firstVisibleItems = new int[2];

                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Position 0 is the header view added from headerBinding, so a completely visible
                    // position 1 in either column means the list has come to rest at its top.
                    if (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1) {
                        // 停在顶部时重新分配列，消除瀑布流留白
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        // This calls addHeaderView on homeAdapter, which must already have been created by
        // getAdapter.
        headerBinding = MainPageBinding.inflate(getLayoutInflater());
        homeAdapter.addHeaderView(headerBinding.getRoot());
        iconAdapter = new HomeCategoryAdapter();
        headerBinding.recyclerSecond.setLayoutManager(new GridLayoutManager(activity, 5));
        headerBinding.recyclerSecond.setAdapter(iconAdapter);
        headerBinding.recyclerThird.setLayoutManager(new GridLayoutManager(activity, 7));
        newProductAdapter = new HomeProductAdapter();
        headerBinding.recyclerThird.setAdapter(newProductAdapter);
        StatusBarUtils.setTranslucentForImageViewInFragment(activity, 0, binding.linearContainer);
        BarUtils.setStatusBarLightMode(activity, true);
        categoryAdapter = new CategoryAdapter2();
        headerBinding.iconSeventh.setOnClickListener(view1 -> CategoryActivity.start(activity));
        // The position is passed as the category index; it lines up because both this strip and
        // categories come from the same list in getTopCategory.
        categoryAdapter.setOnItemClickListener((adapter, view1, position) -> CategoryWithGoodsActivity.start(activity, position, categories));
        extravagantAdapter = new ProductGridAdapter();
        decorateAdapter = new ProductGridAdapter();
        headerBinding.recyclerFourth.setLayoutManager(new GridLayoutManager(activity, 30));
        headerBinding.recyclerFourth.setAdapter(extravagantAdapter);
        headerBinding.recyclerFirst.setLayoutManager(new GridLayoutManager(activity, 30));
        headerBinding.recyclerFirst.setAdapter(decorateAdapter);
        // Of 30 spans, items 0 and 1 take 15 each (two to a row) and later items take 10 (three to
        // a row): 5 items fill rows 0 and 1, then 2, 3 and 4.
        decorateAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            if (position == 0 || position == 1) {
                return 15;
            }
            return 10;
        });
        extravagantAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            if (position == 0 || position == 1) {
                return 15;
            }
            return 10;
        });
        // Marks labelSecond as the selected tab, styles labelFirst as unselected and shows the
        // image and products of motion two; labelFirst below does the reverse for motion one.
        headerBinding.labelSecond.setOnClickListener(view1 -> {
            if (areaData == null) return;
            headerBinding.labelSecond.setBackgroundResource(R.drawable.card_shape);
            headerBinding.labelFirst.setBackgroundResource(R.drawable.tab_label_two);
            headerBinding.labelSecond.setTextColor(getResources().getColor(R.color.redWine));
            headerBinding.labelFirst.setTextColor(getResources().getColor(R.color.giveOil));
            ImageLoader.loadNormalImg(activity, areaData.getMotionTwo().getSmsHomeArea().getAreaImg(), headerBinding.iconSecond);
            newProductAdapter.setList(areaData.getMotionTwo().getSmsHomeNewProductList());
        });
        headerBinding.labelFirst.setOnClickListener(view1 -> {
            if (areaData == null) return;
            ImageLoader.loadNormalImg(activity, areaData.getMotionOne().getSmsHomeArea().getAreaImg(), headerBinding.iconSecond);
            newProductAdapter.setList(areaData.getMotionOne().getSmsHomeNewProductList());
            headerBinding.labelSecond.setBackgroundResource(R.drawable.tab_label_two);
            headerBinding.labelFirst.setBackgroundResource(R.drawable.card_shape);
            headerBinding.labelSecond.setTextColor(getResources().getColor(R.color.giveOil));
            headerBinding.labelFirst.setTextColor(getResources().getColor(R.color.redWine));
        });
        binding.bottomImage.setOnClickListener(view1 -> MsgCenterActivity.start(activity));
        // topImage shows the avatar loaded in getInfo; tapping it opens MainActivity with 4.
        binding.topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.start(activity, 4);
            }
        });
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // urlType 1 opens the item URL in WebViewActivity, 2 opens the matching category,
                // and 6 opens the category page; any other type does nothing.
                switch (iconAdapter.getItem(position).getUrlType()) {
                    case 1: {
                        WebViewActivity.start(activity, 1, iconAdapter.getItem(position).getUrl());
                        break;
                    }
                    case 2: {
                        // The tap is not queued: the categories are requested again and the user
                        // must tap once more after they arrive.
                        if (categories == null) {
                            presenter.getRequestCategory();
                            ToastUtils.show("请稍后...");
                            return;
                        }
                        int pid = iconAdapter.getItem(position).getProductCategoryId();
                        int index = 0;
                        // A linear search takes the first category with a matching id; if none
                        // matches, index stays 0 and the first category opens.
                        for (int i = 0; i < categories.size(); i++) {
                            if (categories.get(i).getId() == pid) {
                                index = i;
                                break;
                            }
                        }
                        CategoryWithGoodsActivity.start(activity, index, categories);
                        break;
                    }
                    case 6: {
                        CategoryActivity.start(activity);
                        break;
                    }
                }
            }
        });
        headerBinding.recyclerFifth.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        headerBinding.recyclerFifth.setAdapter(categoryAdapter);
        headerBinding.bannerPrimary.setAdapter((BGABanner.Adapter<ImageView, HomeBannerEntity.HomeAdvertiseEntity>) (banner, view1, model, position) -> {
            ImageLoader.loadNormalImg(activity, model.getPic(), view1);
            // throttleFirst lets one click through and drops the rest for the next second, so a
            // quick double tap acts once.
            RxView.clicks(view1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HomeAdvertiseClickHandler(HomeFragment.this, model));
        });
        headerBinding.iconFourth.setOnClickListener(view1 -> MainActivity.start(activity, 1));
        headerBinding.iconSixth.setOnClickListener(view1 -> GuoTongOilActivity.start(activity));
    }

    /**
     * Returns the same instance on every call, so bindViews, loadData and the base list class all
     * work on one adapter.
     */
    @Override
    public HomeGoodsAdapter2 getAdapter() {
        if (homeAdapter == null) {
            homeAdapter = new HomeGoodsAdapter2();
        }
        return homeAdapter;
    }

    @Override
    public void getBannerData(HomeBannerEntity bannerEntity) {
        // Icons and advertisements both come from one banner response; null is passed for the
        // banner tips.
        iconAdapter.setList(bannerEntity.getIconsList());
        headerBinding.bannerPrimary.setData(bannerEntity.getAdvertiseList(), null);
    }

    /**
     * Lays out the header from the center data: the electronics block, the extravagant and
     * decorate blocks with their shared title, the secondary banner, and the two motion tabs with
     * their product grid. Each block is hidden or shown from its area's showStatus, and the tab
     * styles are reset so motion one looks selected.
     */
    @Override
    public void getCenterData(HomeAreaDataEntity areaDataEntity) {
        areaData = areaDataEntity;
        HomeAreaDataEntity.ElectronicsBean electronics = areaDataEntity.getElectronics();
        // When shown, the electronics block reads products 0 to 3 of its list, so it relies on at
        // least four entries.
        if (electronics == null || electronics.getSmsHomeArea().getShowStatus() == 0) {
            headerBinding.linearSecond.setVisibility(View.GONE);
            headerBinding.textItemFirst.setVisibility(View.GONE);
            headerBinding.iconFirst.setVisibility(View.GONE);
        } else {
            headerBinding.textItemFirst.setLeftString(electronics.getSmsHomeArea().getName());
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeNewProductList().get(0).getProductImg(), headerBinding.iconFirst);
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeArea().getAreaImg(), headerBinding.iconEighth);
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeNewProductList().get(1).getProductImg(), headerBinding.iconEleventh);
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeNewProductList().get(2).getProductImg(), headerBinding.iconNinth);
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeNewProductList().get(3).getProductImg(), headerBinding.iconFifth);
            headerBinding.textItemFirst.setVisibility(View.VISIBLE);
            headerBinding.iconFirst.setVisibility(View.VISIBLE);
            headerBinding.linearSecond.setVisibility(View.VISIBLE);
            headerBinding.textItemFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (categories == null) {
                        presenter.getRequestCategory();
                        ToastUtils.show("请稍后...");
                        return;
                    }
                    // The category id is read from the areaDataEntity passed in, which is the one
                    // this listener was set up with.
                    int pid = areaDataEntity.getElectronics().getSmsHomeArea().getProductCategoryId();
                    int index = 0;
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getId() == pid) {
                            index = i;
                            break;
                        }
                    }
                    CategoryWithGoodsActivity.start(activity, index, categories);
                }
            });
        }
        HomeAreaDataEntity.ExtravagantBean extravagant = areaDataEntity.getExtravagant();
        // The extravagant block is hidden when the area is null or its showStatus is 0, while the
        // decorate block below is shown only when it is present with status 1. A status of 2
        // therefore shows the first and hides the second.
        if (extravagant == null || extravagant.getSmsHomeArea().getShowStatus() == 0) {
            headerBinding.bottomContainer.setVisibility(View.GONE);
        } else {
            headerBinding.bottomContainer.setVisibility(View.VISIBLE);
            if (extravagant != null) {
                extravagantAdapter.setList(extravagant.getSmsHomeNewProductList());
                ImageLoader.loadNormalImg(activity, extravagant.getSmsHomeArea().getAreaImg(), headerBinding.iconTenth);
            }
        }
        HomeAreaDataEntity.DecorateBean decorate = areaDataEntity.getDecorate();

        // Only status 1 shows the decorate block; a null area or any other status hides it.
        if (decorate != null && decorate.getSmsHomeArea().getShowStatus() == 1) {
            headerBinding.topContainer.setVisibility(View.VISIBLE);
            if (decorate != null) {
                decorateAdapter.setList(decorate.getSmsHomeNewProductList());
                ImageLoader.loadNormalImg(activity, decorate.getSmsHomeArea().getAreaImg(), headerBinding.iconThird);
            }
        } else {
            headerBinding.topContainer.setVisibility(View.GONE);
        }
        // The shared header and container are hidden only when both areas are absent or have
        // status 0.
        if ((extravagant == null || extravagant.getSmsHomeArea().getShowStatus() == 0)
                && (decorate == null || decorate.getSmsHomeArea().getShowStatus() == 0)) {
            headerBinding.linearFirst.setVisibility(View.GONE);
            headerBinding.textItemSecond.setVisibility(View.GONE);
        } else {
            headerBinding.linearFirst.setVisibility(View.VISIBLE);
            headerBinding.textItemSecond.setVisibility(View.VISIBLE);
            headerBinding.textItemSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (categories == null) {
                        presenter.getRequestCategory();
                        ToastUtils.show("请稍后...");
                        return;
                    }
                    // Without the extravagant area no category matches, so the first one opens.
                    int pid = extravagant == null ? 0 : extravagant.getSmsHomeArea().getProductCategoryId();
                    int index = 0;
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getId() == pid) {
                            index = i;
                            break;
                        }
                    }
                    CategoryWithGoodsActivity.start(activity, index, categories);
                }
            });
        }
        List<HomeAreaDataEntity.SmsHomeAdvertiseListBean> smsHomeAdvertiseList = areaDataEntity.getSmsHomeAdvertiseList();
        if (smsHomeAdvertiseList == null || smsHomeAdvertiseList.isEmpty()) {
            headerBinding.bannerSecondary.setVisibility(View.GONE);
        } else {
            headerBinding.bannerSecondary.setVisibility(View.VISIBLE);
        }
        // setData runs even for a null or empty list; the banner is hidden in that case.
        headerBinding.bannerSecondary.setData(smsHomeAdvertiseList, null);
        headerBinding.bannerSecondary.setAdapter((BGABanner.Adapter<ImageView, HomeAreaDataEntity.SmsHomeAdvertiseListBean>) (banner, view1, model, position) -> ImageLoader.loadNormalImg(activity, model.getPic(), view1));
        // Each motion tab label is shown only when its area has status 1.
        if (areaDataEntity.getMotionOne().getSmsHomeArea().getShowStatus() == 1) {
            headerBinding.labelFirst.setVisibility(View.VISIBLE);
        } else {
            headerBinding.labelFirst.setVisibility(View.GONE);
        }
        if (areaDataEntity.getMotionTwo().getSmsHomeArea().getShowStatus() == 1) {
            headerBinding.labelSecond.setVisibility(View.VISIBLE);
        } else {
            headerBinding.labelSecond.setVisibility(View.GONE);
        }
        // This title always opens the category of motion one, whichever tab is selected.
        headerBinding.textItemThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categories == null) {
                    presenter.getRequestCategory();
                    ToastUtils.show("请稍后...");
                    return;
                }
                int pid = areaDataEntity.getMotionOne().getSmsHomeArea().getProductCategoryId();
                int index = 0;
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getId() == pid) {
                        index = i;
                        break;
                    }
                }
                CategoryWithGoodsActivity.start(activity, index, categories);
            }
        });

        // New data always resets the tabs so labelFirst looks selected, and the labels take the
        // area names.
        headerBinding.labelSecond.setBackgroundResource(R.drawable.tab_label_two);
        headerBinding.labelFirst.setBackgroundResource(R.drawable.card_shape);
        headerBinding.labelSecond.setTextColor(getResources().getColor(R.color.giveOil));
        headerBinding.labelFirst.setTextColor(getResources().getColor(R.color.redWine));
        headerBinding.labelFirst.setText(areaDataEntity.getMotionOne().getSmsHomeArea().getName());
        headerBinding.labelSecond.setText(areaDataEntity.getMotionTwo().getSmsHomeArea().getName());
        // The product grid starts on motion one when its status is 1, otherwise on motion two when
        // that is 1; when neither is 1 the grid and its image are hidden.
        if (areaDataEntity.getMotionOne().getSmsHomeArea().getShowStatus() == 1) {
            ImageLoader.loadNormalImg(activity, areaDataEntity.getMotionOne().getSmsHomeArea().getAreaImg(), headerBinding.iconSecond);
            newProductAdapter.setList(areaDataEntity.getMotionOne().getSmsHomeNewProductList());
            headerBinding.scrollContainer.setVisibility(View.VISIBLE);
            headerBinding.iconSecond.setVisibility(View.VISIBLE);
        } else if (areaDataEntity.getMotionTwo().getSmsHomeArea().getShowStatus() == 1) {
            headerBinding.scrollContainer.setVisibility(View.VISIBLE);
            headerBinding.iconSecond.setVisibility(View.VISIBLE);
            ImageLoader.loadNormalImg(activity, areaDataEntity.getMotionTwo().getSmsHomeArea().getAreaImg(), headerBinding.iconSecond);
            newProductAdapter.setList(areaDataEntity.getMotionTwo().getSmsHomeNewProductList());
        } else {
            headerBinding.scrollContainer.setVisibility(View.GONE);
            headerBinding.iconSecond.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHotSearchKeyWord(List<HomePlatformCostEntity> homeHotSearchKeyWords) {
        showHotSearchKeywords(homeHotSearchKeyWords);
    }

    /**
     * Runs on every resume: the avatar goes into topImage with rounded corners, and the member id,
     * as a string, is sent as the push alias.
     */
    public void getInfo() {
        ShopApi.getInstance().getUserInfo().compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<LoginInfoEntity.UserInfoBean>() {
                    @Override
                    public void _onNext(LoginInfoEntity.UserInfoBean userInfoBean) {
                        ImageLoader.loadCardRoundImg(activity, userInfoBean.getHeadImg(), binding.topImage);
                        sendAliasMessage(String.valueOf(userInfoBean.getUmsMember().getId()));
                    }
                });
    }

    @Override
    public void getPlatformCostData(List<HomePlatformCostEntity> entities) {
        showRecentOrders(entities);
    }

    /**
     * Stores the list before filling the strip, so the index-based handlers and categoryAdapter
     * share one list in the same order.
     */
    @Override
    public void getTopCategory(List<CategoryEntity> categories) {
        this.categories = categories;
        categoryAdapter.setList(categories);
    }

    /**
     * Cart counts are ignored on this screen.
     */
    @Override
    public void getTotalCartNum(int size) {

    }

    @Override
    public void onResume() {
        super.onResume();
        getInfo();
    }

    /**
     * Besides the base refresh, the header sections are requested again here; the location and the
     * user info are not.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getRequestCategory();
        presenter.getHomeCenterData();
        presenter.getBannerData();
        presenter.getPlatformCostData();
        presenter.getTopSearch();
    }

    /**
     * Called by the base fragment to obtain the presenter that serves the HomeView callbacks
     * above.
     */
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }
}
