/*
 * Provides an abstract activity base that puts each screen's data-bound layout inside a shared
 * shell layout with an optional title bar, and runs a fixed startup order. onCreate registers the
 * activity with AppManager, inflates the subclass layout into the shell's content frame, wires the
 * title bar, then calls beforeInitView, initView and initDatas in that order; the first onResume
 * then calls loadData once. Network changes reach onNetworkConnected or showNoNetwork through a
 * listener registered in onCreate and removed in onDestroy. The static permission and keyboard
 * helpers act on the activity that AppManager reports, and permission results return through one
 * shared static callback.
 */
package com.zaltatia.libs.baselib.framework.base.baseactivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.zaltatia.libs.R;
import com.zaltatia.libs.baselib.framework.tools.AppManager;
import com.zaltatia.libs.baselib.framework.tools.NetStateReceiver;
import com.zaltatia.libs.baselib.framework.tools.NetUtils;
import com.zaltatia.libs.baselib.widget.progress.LoadingDialog;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.EasyStatusView;
import com.zaltatia.libs.callback.NetStateListener;
import com.zaltatia.libs.callback.PermissionCallback;
import com.zaltatia.libs.status.EasyStatusHelper;
import com.zaltatia.libs.ui.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivty<D extends ViewDataBinding> extends RxAppCompatActivity {
    //请求权限callback
    private static PermissionCallback permissionCallback;
    /**
     * Set to this in onCreate before any hook runs, so showLoading and the subclasses' layout
     * managers can use it as a context.
     */
    public Activity activity;
    /**
     * Filled in onCreate from inflateBinding with an unchecked cast, so it is null before onCreate
     * and D must match the binding class of getLayout().
     */
    public D binding;
    /**
     * Stays null when the layout has no view with id titleBar, and setupImmersive and hideTitleBar
     * use it without a check, so they need that view to be present.
     */
    protected TitleBarView titleBar;
    protected LoadingDialog loadingDialog;
    public EasyStatusView statusView;

    //首次onResume时加载数据
    public boolean needLoad = true;
    /**
     * Starts at 1; the refresh subclasses set it back to 1 on refresh and add 1 on load-more
     * before calling loadData.
     */
    protected int page = 1;
    //网络状态监听
    protected NetStateListener netStateListener = null;

    /**
     * dialog样式
     */
    private int dialogStyle = 1;

    /**
     * 检查 title
     * @param root
     */
    private void checkTitleActionbar(View root) {
        // The lookup below searches the whole activity window, not root, so root only decides
        // whether the search runs.
        if (root == null) {
            return;
        }
        titleBar = findViewById(R.id.titleBar);
        if (titleBar != null) {
            // The defaults are set before setTitleBar so that a subclass override of setTitleBar
            // can replace them.
            initTitleBar();
            setTitleBar(titleBar);
        }
    }

    /**
     * 标题初始化
     */
    private void initTitleBar() {
        // The left text acts as a back button and closes this activity.
        titleBar.setLeftTextDrawable(R.drawable.back);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightClick();
            }
        });

    }

    /**
     * 动态申请权限
     * @param mPermissionCallback
     * @param permissionArr
     */
    public static void requestPresmision(PermissionCallback mPermissionCallback, String... permissionArr) {
        // Stored before the null check, so a null argument also clears any earlier callback; being
        // static, a newer request replaces the callback of one still pending.
        permissionCallback=mPermissionCallback;
        if (mPermissionCallback == null) {
            return;
        }
        List<String> showPermissionList=new ArrayList<>();
        for (String permission:permissionArr) {
            // Only permissions not yet granted to the top activity are requested; e.g. asking for
            // A and B with A already granted requests only B.
            boolean showAlarm = ContextCompat.checkSelfPermission(AppManager.getInstance().getTopActivity(), permission) != PackageManager.PERMISSION_GRANTED;
            if (showAlarm) {
                showPermissionList.add(permission);
            }
        }
        if (!showPermissionList.isEmpty()) {
            // Code 1999 must match the check in onRequestPermissionsResult. The result goes to the
            // top activity, so that activity must extend this class or NewBaseActivity for the callback to fire.
            ActivityCompat.requestPermissions(AppManager.getInstance().getTopActivity(),
                    showPermissionList.toArray(new String[showPermissionList.size()]),
                    1999);
        }else{
            // If nothing is missing, including when no permissions were passed, success fires at
            // once with no system dialog.
            permissionCallback.permissionSuccess();
        }
    }

    /**
     * 隐藏、显示键盘
     * @param show true 显示键盘, false 隐藏
     */

    public static void showKeyboard(boolean show) {
        // Works on AppManager's current activity, which need not be the activity calling this
        // method.
        InputMethodManager imm = (InputMethodManager) AppManager.getInstance().currentActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // toggleSoftInput flips the keyboard state, so KeyboardUtils is also asked to show it
            // for the focused view.
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            KeyboardUtils.showSoftInput(AppManager.getInstance().currentActivity().getCurrentFocus());
        } else {
            // Uses the focused view's window token when there is one, otherwise the decor view's
            // token.
            if (AppManager.getInstance().currentActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(AppManager.getInstance().currentActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(AppManager.getInstance().currentActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
            KeyboardUtils.hideSoftInput(AppManager.getInstance().currentActivity().getWindow().getDecorView());
        }

    }

    protected ViewDataBinding inflateBinding() {
        // The content parent only supplies layout params; attachToParent is false because onCreate
        // adds the root to the shell's own content frame.
        return DataBindingUtil.inflate(getLayoutInflater(), getLayout(),
                getWindow().getDecorView().findViewById(android.R.id.content),
                false);
    }

    /**
     * Called from the network listener on each connect; empty by default.
     */
    protected void onNetworkConnected(NetUtils.NetType netType) { }

    /**
     * Runs after the binding and title bar are in place but before initView; the refresh
     * subclasses build their list wiring here.
     */
    protected void beforeInitView() { }

    /**
     * 无网络
     */
    protected void showNoNetwork() {
        ToastUtils.show("当前未连接到网络");
    }

    /**
     * 右击
     */
    protected void onTitleRightClick() { }

    /**
     * 加载视图
     * @return
     */
    public abstract int getLayout();


    /**
     * 视图初始化
     * @param savedInstanceState
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 数据初始化
     */
    public abstract void initDatas();

    /**
     * 数据加载
     */
    public abstract void loadData();

    //标题栏透明
    protected void setupImmersive() {
        // Needs the shell layout's activity_base root and a title bar; system window insets are
        // applied to the root, which is painted white.
        findViewById(R.id.activity_base).setFitsSystemWindows(true);
        findViewById(R.id.activity_base).setBackgroundColor(Color.WHITE);
        titleBar.setImmersible(this, true, true,false);
    }

    //隐藏标题栏
    public void hideTitleBar(){
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup goes through AdaptScreenUtils, which scales sizes so that a design
        // width of 375 spans the screen width.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
    }

    /**
     * 获取标题栏
     * @param root
     * @return
     */
    public TitleBarView getTitleBar(View root) {
        // A plain cast that throws ClassCastException if root is not a TitleBarView.
        return (TitleBarView) root;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Logs the class name with the device's normal and large per-app memory limits.
        Log.e("currentActivity::::::: ","launch(" + getClass().getSimpleName() + ".java:1)"+activityManager.getMemoryClass()+"===="+activityManager.getLargeMemoryClass());
        activity=this;
        AppManager.getInstance().addActivity(this);
        // Every screen built on this class is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The shell layout goes in first; the subclass layout is then inflated and added to its
        // R.id.content frame.
        setContentView(R.layout.activity_base);
        final FrameLayout frameLayout = findViewById(R.id.content);
        binding = (D) inflateBinding();
        frameLayout.addView(binding.getRoot());
        checkTitleActionbar(findViewById(android.R.id.content).getRootView());
        beforeInitView();
        initView(savedInstanceState);

        // Applied after initView, so it wins over any status bar setup made there.
        BarUtils.setStatusBarLightMode(this, true);
        initDatas();
        // The navigation bar color call only runs on API 21 and up, and any exception from it is
        // ignored.
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.parseColor("#000000"));
            }
        }catch (Exception e){

        }

        //无网络回调
        NetStateListener netStateListener = new NetStateListener() {
            @Override
            public void onNetConnected(NetUtils.NetType netType) {
                //有网路
                onNetworkConnected(netType);
            }

            @Override
            public void onNetDisConnect() {
                showNoNetwork();
            }
        };
        // Kept in a field as well as registered, so onDestroy can unregister it. A connect calls
        // onNetworkConnected, and a disconnect calls showNoNetwork.
        this.netStateListener = netStateListener;
        NetStateReceiver.registerObserver(netStateListener);
    }

    /**
     * 状态设置
     * @param statusView
     */
    public void setEasyStatusView(EasyStatusView statusView) {
        // Kept for the content, empty and error helpers of the subclasses; a tap on the status
        // view's retry target shows loading and calls loadData again.
        this.statusView = statusView;
        EasyStatusHelper.checkEasyStatusView(statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.loading();
                loadData();
            }
        });

    }

    /**
     * 加载进度框
     */
    public void showLoading() {
        // The dialog is created once and reused; if it is already showing, the call returns
        // without showing it again.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.activity, dialogStyle);
            this.loadingDialog.setMessage("加载中");
            this.loadingDialog.setLoadingColor(Color.BLACK);
            this.loadingDialog.setTextColor(Color.BLACK);
            this.loadingDialog.setBgColor(Color.WHITE);
            this.loadingDialog.setCancelable(true);
            // The back key can cancel the dialog, but a tap outside it cannot.
            loadingDialog.setCanceledOnTouchOutside(false);
            this.loadingDialog.setBgRadius(8.0f);
        } else if (this.loadingDialog.isShowing()) {
            return;
        }
        this.loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from AppManager, EventBus and the network receiver before handing off to the
        // framework.
        AppManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        NetStateReceiver.unregisterObserver(netStateListener);
        super.onDestroy();
    }

    /**
     * 标题设置
     * @param titleBar
     */
    protected void setTitleBar(TitleBarView titleBar) {
        // Uses the activity's title as the left text, next to the back icon set in initTitleBar.
        titleBar.setLeftText(getTitle());
    }

    /**
     * 权限申请回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes on to the static handler so activities sharing requestPresmision go through the
        // same result logic.
        dispatchPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Also called by NewBaseActivity, whose screens request through requestPresmision too.
     */
    public static void dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code is ignored, and so is an empty result array, in which case
        // neither callback fires.
        if(requestCode == 1999){
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                // permissions and grantResults are paired by index; e.g. [A, B] with [GRANTED,
                // DENIED] gives permissionDenied([B]).
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }

                if (deniedPermissions.isEmpty()) {
                    // Uses the static callback from the last requestPresmision call.
                    permissionCallback.permissionSuccess();
                } else {
                    permissionCallback.permissionDenied(deniedPermissions);
                }
            }
        }
    }
    @Override
    protected void onResume() {
        // needLoad starts true, so loadData runs on the first resume only, before super.onResume;
        // setting it to true again reloads on the next resume.
        if (needLoad) {
            needLoad=false;
            loadData();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start, making this activity an EventBus subscriber while it is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Adds nothing to the framework's onStop.
        super.onStop();
    }
}
