/*
 * Hosts five fragments in a view pager driven by a bottom tab strip, keeping the pager and the tab
 * strip in step in both directions. On load it asks the presenter for the cart count, which
 * getTotalCartNum shows as a badge on tab 3. It also checks for a newer APK and, if one is
 * offered, shows an update popup, then downloads and installs the file behind a progress dialog.
 * The update status decides whether the popup and the dialog can be dismissed. Back must be
 * pressed twice within two seconds to close all activities, and a pos extra picks the starting or
 * newly requested tab.
 */
package com.data.yjh;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.binding.TabPagerBaseBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.TabEntity;
import com.data.yjh.entity.UpdateApkEntity;
import com.data.yjh.http.ApiConfig;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.pop.UpdateApkPop;
import com.data.yjh.ui.dashboard.ShopCarFragment;
import com.data.yjh.ui.home.ExchangeFragment;
import com.data.yjh.ui.home.HomeFragment2;
import com.data.yjh.ui.home.HomeFragment3;
import com.data.yjh.ui.home.presenter.HomePresenter;
import com.data.yjh.ui.home.view.HomeView;
import com.data.yjh.ui.mine.MineFragment;
import com.zaltatia.libs.pager.ViewPagerAdapter;
import com.zaltatia.libs.ui.AppInstallUtils;
import com.zaltatia.libs.ui.ToastUtils;
import com.zaltatia.libs.baselib.framework.tools.AppManager;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseMVPNormalActivity;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends BaseMVPNormalActivity<TabPagerBaseBinding, HomeView, HomePresenter> implements HomeView {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles and both icon arrays are parallel by index and must stay the same length as
     * fragments. Index 3 is the cart tab whose badge getTotalCartNum manages.
     */
    private String[] tabTitles = new String[]{"首页", "兑换专区", "分享", "购物车", "个人中心"};
    private int[] tabSelectedIcons = {R.mipmap.tab_home_selected, R.mipmap.tab_exchange_selected, R.mipmap.tab_share_selected, R.mipmap.tab_cart_selected, R.mipmap.tab_mine_selected};
    private int[] tabUnselectedIcons = {R.mipmap.tab_home_normal, R.mipmap.tab_exchange_normal, R.mipmap.tab_share_normal, R.mipmap.tab_cart_normal, R.mipmap.tab_mine_normal};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    ViewPagerAdapter pagerAdapter;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * pos is read in initView on a fresh start and in onNewIntent when the activity already
     * exists; it is not range-checked here.
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initDatas() {
        // Closes every other activity tracked by AppManager, leaving this one as the only
        // remaining screen.
        AppManager.getInstance().killOthersActivity(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        // The order here defines page positions 0 to 4 and must match the order of tabTitles and
        // the icon arrays.
        fragments.add(new HomeFragment2());
        fragments.add(new ExchangeFragment());
        fragments.add(HomeFragment3.Companion.newInstance());
        fragments.add(new ShopCarFragment());
        fragments.add(new MineFragment());


        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, new ArrayList<>());

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabSelectedIcons[i], tabUnselectedIcons[i]));
        }
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setTabData(tabEntities);
        binding.viewPager.setNoScroll(true);
        // Pager-to-tab sync. It pairs with the tab listener below, which moves the pager to the
        // tapped position without animation.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Defaults to the first tab when the intent has no pos extra.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0), false);
    }

    @Override
    public void loadData() {
        // refreshCartNum ignores its argument; this call only asks the presenter for the cart
        // count.
        refreshCartNum(1);
        // The request runs on an IO thread and delivers results on the main thread, and
        // bindToLifecycle ties the subscription to this activity. Errors are dropped without any
        // message.
        ApiConfig.getIns().getService().checkApkUpdate(AppUtils.getAppVersionName(), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<BaseEntity<UpdateApkEntity>>() {

                    @Override
                    public void _onError(String msg) {

                    }

                    @Override
                    public void _onNext(BaseEntity<UpdateApkEntity> entity) {
                        // Null data means there is nothing to show. An update status of 0 lets the
                        // popup close on back and makes the download dialog cancelable and
                        // self-closing; any other status keeps both on screen.
                        if (entity.data != null) {
                            UpdateApkPop pop = new UpdateApkPop(MainActivity.this.context, entity.data.getVersionNumber(), entity.data.getDownloadAddress(), entity.data.getUpdateContent(), entity.data.getUpdateStatus(), new UpdateApkPop.ConfirmListener() {
                                @Override
                                public void onClickConfim(String url) {
                                    downloadApk(url, entity.data.getUpdateStatus() == 0);

                                }

                                public void onClickCancel() {

                                }
                            });
                            // Touching outside never closes the popup, whatever the status.
                            new XPopup.Builder(MainActivity.this.context).dismissOnBackPressed(entity.data.getUpdateStatus() == 0).dismissOnTouchOutside(false).asCustom(pop).show();
                        }
                    }


                });

    }

    private void downloadApk(String url, boolean autoDismiss) {
        if (url != null && !url.isEmpty()) {
            if (url.startsWith("www")) {
                url = "http://" + url;
            }
            // The max of 100 matches the percentage computed in inProgress.
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("新版本下载中(请勿关闭应用)");
            dialog.setIndeterminate(false);
            dialog.setMax(100);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(autoDismiss);
            dialog.setCanceledOnTouchOutside(autoDismiss);
            dialog.show();
            try {
                OkHttpUtils.get()
                        .url(url)
                        .build()
                        .execute(new FileCallBack(AppInstallUtils.createCacheDir(context), "Yjh.apk") {

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                // progress is a fraction, so 0.42 becomes 42 out of 100.
                                dialog.setProgress((int) (progress * 100));
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.e("onError-----------------" + e.getMessage());
                                ToastUtils.show("下载失败，请稍后再试");
                                dialog.dismiss();
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // Installation starts from the saved file's path. The dialog is
                                // closed here only when autoDismiss is true, so for a non-zero
                                // update status it stays up after the download.
                                AppInstallUtils.installApk(MainActivity.this.context, response.getAbsolutePath());
                                if (autoDismiss)
                                    dialog.dismiss();
                            }
                        });
            } catch (Exception e) {
                // Catches exceptions thrown while building or starting the request, as distinct
                // from onError, which reports failures of the call itself.
                e.printStackTrace();
                LogUtils.e("异常信息-----------------" + e.toString());
                ToastUtils.show("下载失败，请稍后再试");
                dialog.dismiss();
            }
        }
    }

    @Override
    public void getHotSearchKeyWord(List<HomePlatformCostEntity> list) {

    }

    @Override
    public void getCenterData(HomeAreaDataEntity o) {

    }

    @Override
    public void getTopCategory(List<CategoryEntity> list) {

    }

    @Override
    public void getBannerData(HomeBannerEntity o) {

    }

    @Override
    public void getPlatformCostData(List<HomePlatformCostEntity> o) {

    }

    @Override
    public void getTotalCartNum(int num) {
        // Zero hides the badge on the cart tab; any other count shows it with a fixed margin
        // offset.
        if (num == 0) {
            binding.tabLayout.hideMsg(3);
        } else {
            binding.tabLayout.showMsg(3, num); //显示未读红点
            //偏移量
            binding.tabLayout.setMsgMargin(3, -15, 5);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 0 ms and 1500 ms close every activity, while presses at 0 ms and
            // 2500 ms only show the hint again and restart the timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().killAllActivity();
            }
            // Consumes every back press, so the default back handling never runs for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent without pos falls back to 0 and returns the user to the first tab.
            int pos = intent.getIntExtra("pos", 0);
            binding.tabLayout.setCurrentTab(pos);
            binding.viewPager.setCurrentItem(pos, false);
        }
    }

    /**
     * Invoked on the main thread by the event bus for events tagged REFRESH_SHOP_CAR_NUM, and
     * directly from loadData; the add value is not used.
     */
    @Subscriber(tag = "REFRESH_SHOP_CAR_NUM", mode = ThreadMode.MAIN)
    public void refreshCartNum(int add) {
        presenter.getCartnum();
    }
}
