/*
 * Checks the app's start under Robolectric against the test server. The splash sends a logged-out
 * user to the login choice and a logged-in user to the main screen, and when two splashes run,
 * only one of them routes. On the main screen the cases cover the five tabs, the cart badge,
 * switching tabs through the pos extra and the two-press back exit. They also cover the update
 * dialog: its download reaches the installer, or on failure the progress closes and the offer
 * stays.
 */
package com.data.yjh.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.ui.home.activity.SplashActivity;
import com.data.yjh.ui.login.LoginTypeActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash) and the main screen's tab host. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void noUpdate() {
        // A published version left in place would offer an update on every later main screen, so
        // each case clears it.
        TestServer.state().appVersion = null;
    }

    @Test
    public void splashRoutesByTheSavedLogin() {
        // A freshly started server leaves no saved login, so the splash must route to the login
        // choice and finish itself.
        TestServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Home.started(splash, LoginTypeActivity.class);
        assertTrue(splash.isFinishing());

        // After logging in, a new splash must route to the main screen instead.
        TestServer.login("13900001201");
        Home.started(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void aSecondSplashTakesTheCountdownOverSoTheAppRoutesOnce() {
        TestServer.start();
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both countdowns run on the same looper; the second splash finishing marks the moment the
        // routing has happened.
        Home.until(second::isFinishing);
        assertEquals(LoginTypeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertNull("the first splash's countdown was let go", shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchShowTheCartCountAndBackTwiceLeaves() {
        String token = TestServer.login("13900001202");
        // One line is put in the cart before the main screen opens, so the cart tab's badge must
        // read 1.
        Home.addToCart(token, 101, 0);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        // Index 3 is the cart tab, and its badge only shows once the count has been fetched.
        Home.until(() -> tabs.getMsgView(3).isShown());
        assertEquals("1", tabs.getMsgView(3).getText().toString());
        // the selected tab shows its red icon, the others their grey one
        assertEquals(R.mipmap.tab_home_selected, shadowOf(((ImageView) tabs.getIconView(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.tab_cart_normal, shadowOf(((ImageView) tabs.getIconView(3)).getDrawable()).getCreatedFromResId());

        // A new intent with pos 3 must switch the host to the cart tab and give that tab its
        // selected icon.
        c.newIntent(new Intent(main, MainActivity.class).putExtra("pos", 3));
        assertEquals(3, tabs.getCurrentTab());
        assertEquals(R.mipmap.tab_cart_selected, shadowOf(((ImageView) tabs.getIconView(3)).getDrawable()).getCreatedFromResId());

        // The first back press only warns with a toast and keeps the activity; a second press made
        // straight after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        TestServer.login("13900001203");
        // A four-byte body, so the length of the downloaded file can be checked below.
        TestServer.state().publishVersion("9.0.0", "修复问题", 0, new byte[]{1, 2, 3, 4});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.shows(main, "v9.0.0");
        // the screens started so far (the home tab's location permission request) are taken off first, so the next is the download's
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Home.tap(Home.find(main.getWindow().getDecorView(), "立即更新"));
        // The download is expected at this path under the app's cache directory.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk/Yjh.apk");
        Intent[] install = new Intent[1];
        // Each getNextStartedActivity call takes one intent off the queue, so the array keeps the
        // intent the lambda took.
        Home.until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The whole published body reached the file: 4 bytes.
        assertEquals(4, apk.length());
    }

    @Test
    public void theUpdateCheckSendsTheInstalledVersion() {
        TestServer.login("13900001204");
        // The installed version name is set just below the published one; the dialog naming v0.9.5
        // then shows the check carried this installed version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        TestServer.state().publishVersion("0.9.5", "修复问题", 0, new byte[]{1});
        Home.shows(Robolectric.buildActivity(MainActivity.class).setup().get(), "v0.9.5");
    }

    @Test
    public void aFailedForcedDownloadClosesItsProgressForAnotherTry() {
        TestServer.login("13900001205");
        // a version no other case asks with, so the app's 5 s HTTP cache holds no answer for it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.1";
        TestServer.state().publishVersion("9.0.1", "修复问题", 1, new byte[]{1})
                .put("downloadAddress", "http://update.invalid/app.apk"); // .invalid never resolves: the download fails
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.shows(main, "v9.0.1");
        Home.tap(Home.find(main.getWindow().getDecorView(), "立即更新"));
        Home.until(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress dialog must be closed while the update offer is still
        // shown, so the user can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Home.shows(main, "立即更新");
    }
}
