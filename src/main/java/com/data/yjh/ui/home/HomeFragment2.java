/*
 * Drives the shop home screen: bindViews wires adapters, banners, tabs and click routes, while
 * setListeners and onRefresh ask HomePresenter for categories, area sections, banners, consumption
 * notices and hot searches, and the HomeView callbacks paint each answer into the binding. The
 * categories list and areaData are shared between those callbacks and the click handlers, which
 * re-request categories and show a toast while the list is still null. Two view flippers cycle
 * generated rows every three seconds, and a one-shot location fix or a CHOOSE_LOCATION event sets
 * the city label. Each onResume reloads the user info and registers the member id as the JPush
 * alias, retrying after a minute on code 6002.
 */
package com.data.yjh.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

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
import com.data.yjh.binding.HomeFragmentBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.entity.ProvinceBean;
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
import com.jakewharton.rxbinding4.view.RxView;
import com.zaltatia.libs.pager.ViewPagerAdapter;
import com.zaltatia.libs.callback.PermissionCallback;
import com.zaltatia.libs.base.BasePresenterListFragment;
import com.zaltatia.libs.ui.NumberUtils;
import com.zaltatia.libs.ui.StatusBarUtils;
import com.zaltatia.libs.ui.ToastUtils;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.ThreadMode;

/**
 * Acts as the HomeView for HomePresenter; binding, activity and presenter used throughout come
 * from BasePresenterListFragment.
 */
public class HomeFragment2 extends BasePresenterListFragment<HomeFragmentBinding, HomeView, HomePresenter>
        implements HomeView {

    /**
     * Created lazily in getAdapter, so repeated calls return the same instance.
     */
    HomeGoodsAdapter2 homeAdapter;

    HomeCategoryAdapter iconAdapter;
    HomeProductAdapter productAdapter;
    CategoryAdapter2 categoryAdapter;

    /**
     * Both product grid adapters use 30-span grids set up in bindViews; this one fills
     * recyclerFourth, decorateAdapter fills recyclerFirst.
     */
    ProductGridAdapter extravagantAdapter;

    ProductGridAdapter decorateAdapter;
    /**
     * Last center-area response; null until getCenterData runs, and until then the motion tab
     * clicks do nothing.
     */
    HomeAreaDataEntity areaData;

    ViewPagerAdapter fragmentPagerAdapter;
    /**
     * Pager pages in fixed order, index 0 ProductGoodsFragment and index 1 HomeGoodsFragment;
     * onRefresh casts by these indexes.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Filled only by getTopCategory and null before its first answer; click handlers pass an index
     * into this list to CategoryWithGoodsActivity.
     */
    List<CategoryEntity> categories;
    /**
     * Holds whichever city name arrived last, from the location fix or from a chosen address.
     */
    String city;

    @SuppressLint("SetTextI18n")
    private void showHotSearch(List<HomePlatformCostEntity> datas) {
        // Clearing first keeps a repeated answer, such as one after pull-to-refresh, from stacking
        // new rows onto the old ones.
        binding.flipperBottom.removeAllViews();

        // With nothing to show, one static row stays in place and flipping is not started; tapping
        // it opens search with no keyword.
        if (datas.isEmpty()) {
            View item = View.inflate(activity, R.layout.layout_platform_cost_item, null);
            TextView costText = item.findViewById(R.id.cost_text);
            costText.setText("暂无推荐");
            item.setId(0);
            costText.setOnClickListener(v -> {
                SearchContentActivity.start(activity);
            });
            binding.flipperBottom.addView(item);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                View item = View.inflate(activity, R.layout.layout_platform_cost_item, null);
                TextView costText = item.findViewById(R.id.cost_text);
                costText.setText(new SpanUtils().append("荐  ").setForegroundColor(ContextCompat.getColor(activity, R.color.colorPrimary)).append(datas.get(i).getContent()).create());
                // Copying i into an effectively final local lets each row's listener search for
                // its own keyword.
                int index = i;
                costText.setOnClickListener(v -> {
                    SearchContentActivity.start(activity, datas.get(index).getContent());
                });
                // Each row's id is its list index, so ids run from 0 to size minus one.
                item.setId(i);
                binding.flipperBottom.addView(item);
            }

            binding.flipperBottom.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_filpper_in));
            binding.flipperBottom.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_filpper_out));
            // 3000 ms per row: with four keywords one full cycle takes twelve seconds.
            binding.flipperBottom.setFlipInterval(3000);
            binding.flipperBottom.startFlipping();
        }

    }

    /**
     * Alias registration result: code 0 ends the attempt, 6002 queues the same alias as message
     * 1001 for another try after 60000 ms, and any other code ends it without retrying.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    break;
                case 6002:
                    // retry setting the alias after one minute
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }

        }
    };
    /**
     * Built without a Looper argument, so it runs on the thread that creates the fragment; message
     * 1001 carries the alias string in obj, sets it with null tags, and passes aliasCallback so a
     * 6002 result loops back here.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1001:
                    JPushInterface.setAliasAndTags(activity, (String) msg.obj, null, aliasCallback);
                    break;
            }
        }
    };

    /**
     * Sends the first attempt through the same 1001 message as the retries, so both share one path
     * and one queue that onDestroy clears.
     */
    private void setAlias(String id) {
        handler.sendMessage(handler.obtainMessage(1001, id));
    }

    @SuppressLint("SetTextI18n")
    private void showPlatformCost(List<HomePlatformCostEntity> datas) {
        // Cleared on each answer so rows are rebuilt rather than appended.
        binding.flipperTop.removeAllViews();

        // An empty list leaves one non-clickable placeholder row and does not start flipping.
        if (datas.isEmpty()) {
            View item = View.inflate(activity, R.layout.layout_platform_cost_item, null);
            TextView costText = item.findViewById(R.id.cost_text);
            costText.setText("暂无新消息");
            item.setId(0);
            binding.flipperTop.addView(item);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                View item = View.inflate(activity, R.layout.layout_platform_cost_item, null);
                TextView costText = item.findViewById(R.id.cost_text);
                String phone = datas.get(i).getConsumerPhone();
                // A value RegexUtils accepts as a mobile number is masked to its last four digits,
                // e.g. the 11-digit 13800001234 becomes 1234 through substring(7); anything else
                // is shown whole inside the quote marks.
                if (RegexUtils.isMobileSimple(phone)) {
                    phone = "油友\"手机尾号" + phone.substring(phone.length() - 4);
                } else {
                    phone = "油友\"" + phone;
                }
                // The amount passes through NumberUtils.killling before the line is built, with
                // the currency word appended.
                costText.setText(phone + "\"常规消费" + NumberUtils.killling(datas.get(i).getOrderAmount()) + "元");
                item.setId(i);
                binding.flipperTop.addView(item);
            }

            binding.flipperTop.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_filpper_in));
            binding.flipperTop.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_filpper_out));
            binding.flipperTop.setFlipInterval(3000);
            binding.flipperTop.startFlipping();
        }
    }

    private void requestLocationPermission() {

        // Requests coarse, fine and extra-command location permissions together; only on success
        // does a single AMap fix run, and a denial just shows a toast saying merchant distances
        // cannot be measured exactly.
        BaseActivty.requestPresmision(new PermissionCallback() {
            @Override
            public void permissionSuccess() {
                //开始单次定位
                LocationHelper.getInstance(activity).startSingleLocate(new LocationCallback() {
                    @Override
                    public void onError(String str) {
                        LogUtils.e(">>> " + str);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onLocation(AMapLocation mAMapLocation) {
                        mAMapLocation.getLongitude();
                        mAMapLocation.getLatitude();
                        city = mAMapLocation.getCity();

                        // Names longer than five characters are cut to their first three plus
                        // "...": a six-character city shows three characters and the ellipsis,
                        // while a five-character one shows whole.
                        if (city.length() > 5) {
                            binding.subtitleText.setText(mAMapLocation.getCity().substring(0, 3) + "...");
                        } else {
                            binding.subtitleText.setText(mAMapLocation.getCity());
                        }

                    }
                });

            }

            @Override
            public void permissionDenied(List<String> permissions) {

                ToastUtils.show("未获得定位权限，将不能准确获取商家距离");

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    @Override
    protected void loadData() {

        // bindToLifecycle ties the request to the fragment lifecycle; the returned count is shown
        // in the footer as 上新+N件.
        ShopApi.getInstance().getWeekNew().compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<Integer>() {
                    @Override
                    public void _onNext(Integer data) {
                        binding.footerText.setText("上新+" + data + "件");
                    }
                });

    }

    /**
     * Event-bus subscriber for the CHOOSE_LOCATION tag, delivered on the main thread; the picked
     * name replaces the located city and is cut with the same over-five-characters rule.
     */
    @org.simple.eventbus.Subscriber(tag = "CHOOSE_LOCATION", mode = ThreadMode.MAIN)
    public void chooseAddress(ProvinceBean bean) {
        city = bean.getName();
        if (city.length() > 5) {
            binding.subtitleText.setText(city.substring(0, 3) + "...");
        } else {
            binding.subtitleText.setText(city);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void setListeners() {

        // Each call answers asynchronously; categories stays null until getTopCategory runs, which
        // is why every category click path checks for null and re-requests.
        presenter.getRequestCategory();
        presenter.getHomeCenterData();
        presenter.getBannerData();

        // Location is requested only here; onRefresh repeats the other requests but not this one.
        requestLocationPermission();

        presenter.getPlatformCostData();

        presenter.getTopSearch();
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {

        iconAdapter = new HomeCategoryAdapter();
        // Icons sit five per row, while recyclerThird below lays products out seven per row.
        binding.recyclerSecond.setLayoutManager(new GridLayoutManager(activity, 5));
        binding.recyclerSecond.setAdapter(iconAdapter);

        binding.recyclerThird.setLayoutManager(new GridLayoutManager(activity, 7));
        productAdapter = new HomeProductAdapter();
        binding.recyclerThird.setAdapter(productAdapter);

        // Makes the status bar translucent over bottomLayout with alpha 0, then switches it to
        // light mode so its icons draw dark.
        StatusBarUtils.setTranslucentForImageViewInFragment(activity, 0, binding.bottomLayout);
        BarUtils.setStatusBarLightMode(activity, true);
        categoryAdapter = new CategoryAdapter2();

        binding.iconEighth.setOnClickListener(v -> {
            CategoryActivity.start(activity);
        });
        // The adapter position is used directly as the category index, which holds because
        // getTopCategory fills categoryAdapter with the same list object.
        categoryAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CategoryWithGoodsActivity.start(activity, position, categories);
        });


        extravagantAdapter = new ProductGridAdapter();
        decorateAdapter = new ProductGridAdapter();
        // 30 spans divide evenly into both 15 and 10, which the span lookups below rely on.
        binding.recyclerFourth.setLayoutManager(new GridLayoutManager(activity, 30));
        binding.recyclerFourth.setAdapter(extravagantAdapter);

        binding.recyclerFirst.setLayoutManager(new GridLayoutManager(activity, 30));
        binding.recyclerFirst.setAdapter(decorateAdapter);

        // Positions 0 and 1 take 15 of 30 spans, so the first row holds two wide cards; later
        // positions take 10 each, three per row, e.g. five products lay out as 2 then 3.
        decorateAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> (position == 0 || position == 1) ? 15 : 10);
        extravagantAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> (position == 0 || position == 1) ? 15 : 10);

        binding.tipText.setOnClickListener(v -> {
            // Selects the motionTwo tab: highlights tipText, greys noteText, and swaps the image
            // and product grid to motionTwo's data.
            if (areaData == null) return;
            binding.tipText.setBackgroundResource(R.mipmap.selected_category_bg_shape);
            binding.noteText.setBackgroundResource(R.mipmap.categoy_bg_shape);

            binding.tipText.setTextColor(getResources().getColor(R.color.white));
            binding.noteText.setTextColor(getResources().getColor(R.color.colorGray));

            ImageLoader.loadNormalImg(activity, areaData.getMotionTwo().getSmsHomeArea().getAreaImg(), binding.iconSecond);
            productAdapter.setList(areaData.getMotionTwo().getSmsHomeNewProductList());
        });
        binding.noteText.setOnClickListener(v -> {
            // Mirror of the tipText handler for motionOne, producing the same styling
            // getCenterData sets as the default selection.
            if (areaData == null) return;
            ImageLoader.loadNormalImg(activity, areaData.getMotionOne().getSmsHomeArea().getAreaImg(), binding.iconSecond);
            productAdapter.setList(areaData.getMotionOne().getSmsHomeNewProductList());

            binding.tipText.setBackgroundResource(R.mipmap.categoy_bg_shape);
            binding.noteText.setBackgroundResource(R.mipmap.selected_category_bg_shape);

            binding.tipText.setTextColor(getResources().getColor(R.color.colorGray));
            binding.noteText.setTextColor(getResources().getColor(R.color.white));
        });


        //点击消息中心
        binding.iconNinth.setOnClickListener(v -> {
            MsgCenterActivity.start(activity);
        });

        binding.iconSixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity at index 4; iconFourth below opens index 1.
                MainActivity.start(activity, 4);
            }
        });


        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Routes by urlType: 1 opens the url in WebViewActivity, 2 opens the icon's
                // category, 6 opens the full category list, and any other type does nothing.
                switch (iconAdapter.getItem(position).getUrlType()) {
                    case 1:
                        WebViewActivity.start(activity, 1, iconAdapter.getItem(position).getUrl());
                        break;
                    case 2:
                        if (categories == null) {
                            presenter.getRequestCategory();
                            ToastUtils.show("请稍后...");
                            return;
                        }
                        // Linear search for the category id, falling back to index 0 on no match:
                        // for ids [5, 9, 12], categoryId 12 gives 2 and categoryId 7 leaves 0.
                        int categoryId = iconAdapter.getItem(position).getProductCategoryId();
                        int currentItem = 0;
                        for (int i = 0; i < categories.size(); i++) {
                            if (categories.get(i).getId() == categoryId) {
                                currentItem = i;
                                break;
                            }
                        }
                        CategoryWithGoodsActivity.start(activity, currentItem, categories);
                        break;
                    case 6:
                        CategoryActivity.start(activity);
                        break;
                }
            }
        });

        binding.recyclerFifth.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerFifth.setAdapter(categoryAdapter);

        // Runs for each bound banner page; every binding subscribes a new click stream, and
        // throttleFirst passes only the first tap in any one-second window to
        // SubHomeAdvertiseClickHandler.
        binding.bannerTop.setAdapter((BGABanner.Adapter<ImageView, HomeBannerEntity.HomeAdvertiseEntity>) (banner, bannerView, model, position) -> {
            ImageLoader.loadNormalImg(activity, model.getPic(), bannerView);
            RxView.clicks(bannerView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new SubHomeAdvertiseClickHandler(this, model));
        });

        binding.iconFourth.setOnClickListener(v -> {
            MainActivity.start(activity, 1);
        });

        binding.iconSeventh.setOnClickListener(v -> {
            GuoTongOilActivity.start(activity);
        });

        // Order matters: onRefresh and the title tabs treat index 0 and 1 as these two fragments.
        fragments.add(ProductGoodsFragment.Factory.newInstance());
        fragments.add(HomeGoodsFragment.Factory.newInstance());
        fragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, new ArrayList<>());
        binding.viewPager.setAdapter(fragmentPagerAdapter);
        binding.viewPager.setNoScroll(true);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The selected tab grows to 20dp and the other shrinks to 16dp: page 0 enlarges
                // titleText, page 1 enlarges priceText.
                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 20 : 16);
                binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 16 : 20);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tapping titleText or priceText changes the page, which in turn fires onPageSelected to
        // resize both labels.
        binding.titleText.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(0);
        });

        binding.priceText.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(1);
        });

    }

    @Override
    public HomeGoodsAdapter2 getAdapter() {
        if (homeAdapter == null)
            homeAdapter = new HomeGoodsAdapter2();
        return homeAdapter;
    }

    @Override
    public void getBannerData(HomeBannerEntity entity) {
        // Icons feed the five-column grid; advertisements feed bannerTop, whose adapter loads each
        // image and attaches the throttled click handler.
        iconAdapter.setList(entity.getIconsList());
        binding.bannerTop.setData(entity.getAdvertiseList(), null);
    }

    @Override
    public void getHotSearchKeyWord(List<HomePlatformCostEntity> platformCostBeans) {
        showHotSearch(platformCostBeans);
    }

    public void getInfo() {

        // Runs on every onResume; the avatar fills iconSixth and the member id, as text, becomes
        // the push alias through setAlias.
        ShopApi.getInstance().getUserInfo().compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<LoginInfoEntity.UserInfoBean>() {
                    @Override
                    public void _onNext(LoginInfoEntity.UserInfoBean data) {
                        ImageLoader.loadCardRoundImg(activity, data.getHeadImg(), binding.iconSixth);
                        setAlias(String.valueOf(data.getUmsMember().getId()));
                    }
                });

    }

    @Override
    public void getCenterData(HomeAreaDataEntity areaEntity) {
        // Stored before any section is drawn so the motion tab handlers can read it.
        areaData = areaEntity;
        HomeAreaDataEntity.ElectronicsBean electronics = areaEntity.getElectronics();
        // A null electronics area or showStatus 0 hides the whole block; otherwise products 0 to 3
        // are read by index, so that list must hold at least four entries.
        if (electronics == null || electronics.getSmsHomeArea().getShowStatus() == 0) {
            binding.infoLayout.setVisibility(View.GONE);

            binding.itemText.setVisibility(View.GONE);
            binding.iconFirst.setVisibility(View.GONE);
        } else {
            binding.itemText.setLeftString(electronics.getSmsHomeArea().getName());
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeNewProductList().get(0).getProductImg(), binding.iconFirst);
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeArea().getAreaImg(), binding.iconTenth);
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeNewProductList().get(1).getProductImg(), binding.iconIvFour);
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeNewProductList().get(2).getProductImg(), binding.iconEleventh);
            ImageLoader.loadNormalImg(activity, electronics.getSmsHomeNewProductList().get(3).getProductImg(), binding.iconFifth);
            binding.itemText.setVisibility(View.VISIBLE);
            binding.iconFirst.setVisibility(View.VISIBLE);
            binding.infoLayout.setVisibility(View.VISIBLE);
            // Set again on each answer and capturing this areaEntity, so it always opens the
            // newest response's category, using the same lookup as the icon grid.
            binding.itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categories == null) {
                        presenter.getRequestCategory();
                        ToastUtils.show("请稍后...");
                        return;
                    }
                    int categoryId = areaEntity.getElectronics().getSmsHomeArea().getProductCategoryId();
                    int currentItem = 0;
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getId() == categoryId) {
                            currentItem = i;
                            break;
                        }
                    }
                    CategoryWithGoodsActivity.start(activity, currentItem, categories);
                }
            });
        }

        HomeAreaDataEntity.ExtravagantBean extravagant = areaEntity.getExtravagant();
        // Extravagant shows when present with any showStatus other than 0, while decorate below
        // shows only when present with exactly 1.
        if (extravagant == null || extravagant.getSmsHomeArea().getShowStatus() == 0) {
            binding.constraintBottom.setVisibility(View.GONE);

        } else {
            binding.constraintBottom.setVisibility(View.VISIBLE);

            if (extravagant != null) {
                extravagantAdapter.setList(extravagant.getSmsHomeNewProductList());
                ImageLoader.loadNormalImg(activity, extravagant.getSmsHomeArea().getAreaImg(), binding.iconTwelfth);

            }
        }

        HomeAreaDataEntity.DecorateBean decorate = areaEntity.getDecorate();

        if (decorate != null && decorate.getSmsHomeArea().getShowStatus() == 1) {
            binding.constraintTop.setVisibility(View.VISIBLE);

            if (decorate != null) {
                decorateAdapter.setList(decorate.getSmsHomeNewProductList());
                ImageLoader.loadNormalImg(activity, decorate.getSmsHomeArea().getAreaImg(), binding.iconThird);
            }
        } else {
            binding.constraintTop.setVisibility(View.GONE);

        }

        //两个专区都不显示时隐藏整个分区
        if ((extravagant == null || extravagant.getSmsHomeArea().getShowStatus() == 0)
                && (decorate == null || decorate.getSmsHomeArea().getShowStatus() == 0)) {
            binding.sectionLayout.setVisibility(View.GONE);
            binding.itemTextTwo.setVisibility(View.GONE);
        } else {
            binding.sectionLayout.setVisibility(View.VISIBLE);
            binding.itemTextTwo.setVisibility(View.VISIBLE);
            // This link always opens the extravagant area's category, even when only decorate is
            // shown; without the extravagant area no category matches, so the first one opens.
            binding.itemTextTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categories == null) {
                        presenter.getRequestCategory();
                        ToastUtils.show("请稍后...");
                        return;
                    }
                    int categoryId = extravagant == null ? 0 : extravagant.getSmsHomeArea().getProductCategoryId();
                    int currentItem = 0;
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getId() == categoryId) {
                            currentItem = i;
                            break;
                        }
                    }
                    CategoryWithGoodsActivity.start(activity, currentItem, categories);
                }
            });
        }

        List<HomeAreaDataEntity.SmsHomeAdvertiseListBean> smsHomeAdvertiseList = areaEntity.getSmsHomeAdvertiseList();
        // A null or empty list hides bannerBottom, but the list still goes to setData below.
        if (smsHomeAdvertiseList == null || smsHomeAdvertiseList.isEmpty()) {
            binding.bannerBottom.setVisibility(View.GONE);

        } else {
            binding.bannerBottom.setVisibility(View.VISIBLE);

        }
        binding.bannerBottom.setData(smsHomeAdvertiseList,
                null);
        // Bottom banner pages only load their images; unlike bannerTop they get no click handling.
        binding.bannerBottom.setAdapter((BGABanner.Adapter<ImageView, HomeAreaDataEntity.SmsHomeAdvertiseListBean>) (banner, bannerView, model, position) -> {
            ImageLoader.loadNormalImg(activity, model.getPic(), bannerView);

        });

        // motionOne and motionTwo are dereferenced with no null check, so the response must carry
        // both; noteText is the motionOne tab and tipText the motionTwo tab, each shown only when
        // its showStatus is 1.
        if (areaEntity.getMotionOne().getSmsHomeArea().getShowStatus() == 1) {
            binding.noteText.setVisibility(View.VISIBLE);

        } else {
            binding.noteText.setVisibility(View.GONE);

        }

        if (areaEntity.getMotionTwo().getSmsHomeArea().getShowStatus() == 1) {
            binding.tipText.setVisibility(View.VISIBLE);

        } else {
            binding.tipText.setVisibility(View.GONE);

        }

        // Always opens motionOne's category, whichever motion tab is currently selected.
        binding.itemTextThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categories == null) {
                    presenter.getRequestCategory();
                    ToastUtils.show("请稍后...");
                    return;
                }
                int categoryId = areaEntity.getMotionOne().getSmsHomeArea().getProductCategoryId();
                int currentItem = 0;
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getId() == categoryId) {
                        currentItem = i;
                        break;
                    }
                }
                CategoryWithGoodsActivity.start(activity, currentItem, categories);
            }
        });

        // Each answer resets the tabs to noteText selected, matching the motionOne-first choice of
        // content below.
        binding.tipText.setBackgroundResource(R.mipmap.categoy_bg_shape);
        binding.noteText.setBackgroundResource(R.mipmap.selected_category_bg_shape);

        binding.tipText.setTextColor(getResources().getColor(R.color.colorGray));
        binding.noteText.setTextColor(getResources().getColor(R.color.white));

        binding.noteText.setText(areaEntity.getMotionOne().getSmsHomeArea().getName());
        binding.tipText.setText(areaEntity.getMotionTwo().getSmsHomeArea().getName());

        //优先更新第一条
        if (areaEntity.getMotionOne().getSmsHomeArea().getShowStatus() == 1) {
            // motionOne wins when both are shown; motionTwo fills the image and grid only when
            // motionOne's showStatus is not 1.
            ImageLoader.loadNormalImg(activity, areaEntity.getMotionOne().getSmsHomeArea().getAreaImg(), binding.iconSecond);
            productAdapter.setList(areaEntity.getMotionOne().getSmsHomeNewProductList());

            binding.recyclerThird.setVisibility(View.VISIBLE);
            binding.iconSecond.setVisibility(View.VISIBLE);

        } else if (areaEntity.getMotionTwo().getSmsHomeArea().getShowStatus() == 1) {
            binding.recyclerThird.setVisibility(View.VISIBLE);
            binding.iconSecond.setVisibility(View.VISIBLE);

            ImageLoader.loadNormalImg(activity, areaEntity.getMotionTwo().getSmsHomeArea().getAreaImg(), binding.iconSecond);
            productAdapter.setList(areaEntity.getMotionTwo().getSmsHomeNewProductList());
        } else {
            // Neither motion area has showStatus 1, so the image and the seven-column grid are
            // hidden.
            binding.recyclerThird.setVisibility(View.GONE);
            binding.iconSecond.setVisibility(View.GONE);

        }
    }


    /**
     * The cart count is not displayed on this screen, so the value is dropped.
     */
    @Override
    public void getTotalCartNum(int num) {

    }

    @Override
    public void getTopCategory(List<CategoryEntity> mData) {
        // The same list object feeds categoryAdapter and every id lookup, so adapter positions
        // equal lookup indexes.
        categories = mData;
        categoryAdapter.setList(categories);
    }

    @Override
    public void getPlatformCostData(List<HomePlatformCostEntity> datas) {
        showPlatformCost(datas);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats every setListeners request except the location permission and fix.
        super.onRefresh(refreshLayout);

        presenter.getRequestCategory();
        presenter.getHomeCenterData();
        presenter.getBannerData();

        presenter.getPlatformCostData();

        presenter.getTopSearch();

        // Only the visible page is reset to page 1 and reloaded; the hidden page keeps whatever it
        // had loaded.
        if (binding.viewPager.getCurrentItem() == 0) {
            ((ProductGoodsFragment) fragments.get(0)).setPage(1);
            ((ProductGoodsFragment) fragments.get(0)).initData();
        } else {
            ((HomeGoodsFragment) fragments.get(1)).setPage(1);
            ((HomeGoodsFragment) fragments.get(1)).initData();
        }

        // Ends the refresh indicator right away instead of waiting for the asynchronous requests
        // above.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so the avatar and push alias follow the currently signed-in
        // member.
        getInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending alias retry, which would otherwise run after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
