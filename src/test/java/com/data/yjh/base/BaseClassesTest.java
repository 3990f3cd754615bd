/*
 * Robolectric tests of behaviour shared by the app's base screens, run against the in-JVM shop
 * server. Each test logs in with its own phone number because the server state lives on from one
 * test to the next. Server rows are inserted straight into ShopState, while the screens are driven
 * by calling their handlers and draining the main looper. The local until() counts 500 rounds of
 * 10 ms instead of using a wall-clock deadline, and it asserts the condition once more at the end.
 */
package com.data.yjh.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.data.yjh.entity.RechargeRecordEntity;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.ui.dashboard.CartFragment;
import com.data.yjh.ui.dashboard.ShopCarFragment;
import com.data.yjh.ui.home.activity.CategoryActivity;
import com.data.yjh.ui.login.EditInviteCodeActivity;
import com.data.yjh.ui.login.PhoneLoginActivity;
import com.data.yjh.ui.mine.CashRecordActivity;
import com.data.yjh.ui.mine.OilRecordActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.widget.view.EasyStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.ShopState;

/** The rules of the base classes the screens stand on: list paging, permission results, the code countdown, the keyboard, network changes. */
@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /** Runs the main looper until cond holds: the app's calls answer on OkHttp's threads. */
    private static void until(BooleanSupplier cond) {
        // At most 500 rounds with a 10 ms sleep each, so about five seconds plus the time each
        // drain takes.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The final check turns a timeout into a failed assertion with a message.
        assertTrue("condition not met in time", cond.getAsBoolean());
    }

    /**
     * Paging: twelve server records must arrive as a first page of ten and a second page of two,
     * and a refresh must go back to page one.
     */
    @Test
    public void refListsStartAtPageOneAndLoadTheNextPage() {
        TestServer.start();
        TestServer.login("13900000901");
        // The member id ties the inserted records to this user, so only they appear in the list.
        int uid = TestServer.state().userByPhone("13900000901").i("id");
        // Amounts 1 to 12 make each record distinct, so duplicates across pages would show up in
        // the set below.
        for (int i = 1; i <= 12; i++) {
            TestServer.state().recharges.add(new ShopState.Row().with("id", 90000 + i).with("memberId", uid).with("amount", i)
                    .with("actualAmount", i * 100).with("status", "SUCCEED").with("createTime", "2024-01-01 10:00:00"));
        }
        OilRecordActivity activity = Robolectric.buildActivity(OilRecordActivity.class).setup().get();
        RecyclerView list = Screens.find(activity.getWindow().getDecorView(), RecyclerView.class);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<RechargeRecordEntity, ?> adapter = (BaseQuickAdapter<RechargeRecordEntity, ?>) list.getAdapter();
        // The first load shows ten of the twelve records.
        until(() -> adapter.getData().size() == 10);

        // The screen's load-more handler is called directly, as a scroll to the end would call it.
        activity.onLoadMore();
        until(() -> adapter.getData().size() == 12);
        Set<Double> amounts = new HashSet<>();
        for (RechargeRecordEntity record : adapter.getData()) amounts.add(record.getAmount());
        // Twelve distinct amounts prove the second page added the two missing records instead of
        // repeating rows already shown.
        assertEquals("the second page holds the two not shown yet", 12, amounts.size());

        // The list's parent is the refresh layout the handler expects; a refresh starts again from
        // page one, so only ten rows remain.
        activity.onRefresh((RefreshLayout) list.getParent());
        until(() -> adapter.getData().size() == 10);
    }

    /**
     * An empty answer must switch the status view to its empty state, and a tap there must reload.
     */
    @Test
    public void anEmptyListShowsTheEmptyViewAndATapOnItLoadsAgain() {
        TestServer.start();
        TestServer.login("13900000903");
        CashRecordActivity activity = Robolectric.buildActivity(CashRecordActivity.class).setup().get();
        // esv_main switches between loading, empty and content views.
        EasyStatusView status = activity.findViewById(R.id.esv_main);
        // The RecyclerView's parent is the content that the status view hides while the list is
        // empty.
        View content = (View) Screens.find(status, RecyclerView.class).getParent();
        // This new user has no cash records, so the answer is an empty list.
        until(() -> status.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("暂无数据", ((TextView) status.getEmptyView().findViewById(R.id.txt_title)).getText().toString());

        // The tap shows the loading view at once, and the empty view returns once the second empty
        // answer arrives.
        status.getEmptyView().performClick();
        assertEquals(View.VISIBLE, status.getLoadingView().getVisibility());
        until(() -> status.getEmptyView().getVisibility() == View.VISIBLE);
    }

    /**
     * A failed second cart page must not be skipped: the next load-more asks for the same page
     * again.
     */
    @Test
    public void aFailedCartPageIsAskedAgainByTheNextLoadMore() {
        // login() starts the server on first use, so no separate start() is needed here.
        String token = TestServer.login("13900000904");
        // Eleven products with one piece each give the cart one item more than a first page of
        // ten.
        for (int id = 101; id <= 111; id++) Screens.addToCart(token, id, 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The new intent asks the main screen for position 3.
        main.newIntent(new Intent().putExtra("pos", 3));
        CartFragment[] cash = new CartFragment[1];
        // The cart pages are created asynchronously, so the loop searches the child fragments
        // until the page with type 1 in its arguments has a view.
        until(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments())
                if (f instanceof ShopCarFragment)
                    for (Fragment page : f.getChildFragmentManager().getFragments())
                        if (page.getArguments().getInt("type") == 1 && page.getView() != null) cash[0] = (CartFragment) page;
            return cash[0] != null;
        });
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) Screens.find(cash[0].getView(), RecyclerView.class).getAdapter();
        // The first page holds ten of the eleven items.
        until(() -> adapter.getData().size() == 10);

        // the session ends on the server, so the second page fails
        int uid = TestServer.state().tokens.remove(token);
        // loadMoreToLoading starts the load-more request just as reaching the end of the list
        // would.
        adapter.getLoadMoreModule().loadMoreToLoading();
        // Waits until the module reports that the page failed.
        until(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);

        // The same token is put back with the saved member id, so the session is valid again.
        TestServer.state().tokens.put(token, uid);
        // The wait lets any cached answer expire, so the retry reaches the server and is not
        // served from the cache.
        Screens.afterHttpCache();
        adapter.getLoadMoreModule().loadMoreToLoading();
        // Eleven rows prove the retry asked again for the failed second page, not a third one.
        until(() -> adapter.getData().size() == 11);
    }

    /**
     * Permission results delivered to the screen must reach its caller: a denial shows a toast,
     * and a grant opens the gallery.
     */
    @Test
    public void permissionResultsReachTheCallerOfANewBaseScreen() {
        EditInviteCodeActivity activity = Robolectric.buildActivity(EditInviteCodeActivity.class,
                new Intent().putExtra("token", "t")).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The tap requests both storage permissions, with read as the second one.
        activity.findViewById(R.id.tv_choose_pic).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);

        // The result is delivered as the system would deliver it, under request code 1999, with
        // both permissions denied.
        activity.onRequestPermissionsResult(1999, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝了读写内存权限，无法打开相册，请重试或者前往设置打开权限后再试", ShadowToast.getTextOfLatestToast());

        // A second tap asks again, and this time both permissions are granted.
        activity.findViewById(R.id.tv_choose_pic).performClick();
        activity.onRequestPermissionsResult(1999, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue("the gallery opens", shadowOf(activity).getNextStartedActivity() != null);
    }

    /**
     * The code button must start its countdown only after the server has issued a code, and must
     * be reset after 60 s.
     */
    @Test
    public void theCodeButtonCountsDownSixtySecondsAfterTheCodeIsSent() {
        TestServer.start();
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.scb_get_code);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000902");
        // The click sends the code request for the phone number entered above.
        button.performClick();
        // Waiting for the server to hold the code as well shows that the button changed after the
        // request was answered.
        until(() -> TestServer.state().codes.containsKey("13900000902") && !button.isEnabled());
        // The first text is set at once, before any tick.
        assertEquals("60s", button.getText().toString());

        // idleFor advances the looper's fake clock, which drives the CountDownTimer, so 30 s pass
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s the remaining time, rounded up, is 30 s.
        assertEquals("30s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // At 60 s onFinish has called end(), which enables the button again and restores its first
        // text.
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    /**
     * Hiding the keyboard must work even when no view has focus.
     */
    @Test
    public void hidingTheKeyboardWithNothingFocusedLeavesTheScreenStanding() {
        TestServer.start();
        ActivityController<CategoryActivity> screen = Robolectric.buildActivity(CategoryActivity.class).setup();
        // This confirms the case under test: no view has focus.
        assertNull(screen.get().getCurrentFocus());
        // This call must not throw with no focused view; the screen is then torn down through its
        // whole life cycle.
        BaseActivty.showKeyboard(false);
        screen.pause().stop().destroy();
    }

    /**
     * A destroyed screen must stop reacting to network-loss broadcasts.
     */
    @Test
    public void aClosedScreenNoLongerHearsTheNetworkGoDown() {
        Application app = RuntimeEnvironment.getApplication();
        // The about:blank url keeps the web view from loading anything over the network.
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", "about:blank")).setup();
        // With no active network info, the app sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The count is measured rather than assumed, since several open screens may each show a
        // toast.
        int open = toastsOnNetworkLoss(app);
        assertEquals("当前未连接到网络", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
        // Once the screen is destroyed its receiver no longer reacts, so exactly one toast fewer
        // appears.
        assertEquals(open - 1, toastsOnNetworkLoss(app));
    }

    /** Sends the loss of the network as the system does; each open screen says so once. */
    private static int toastsOnNetworkLoss(Application app) {
        int before = ShadowToast.shownToastCount();
        // Sends the connectivity broadcast; draining the looper then delivers it to every
        // registered receiver.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the toasts shown by this one broadcast are counted.
        return ShadowToast.shownToastCount() - before;
    }
}
