/*
 * Checks the settings screens one by one, with each test building its own activity after @Before
 * has started the test server. Cache clearing is checked against a file written into the app's
 * cache directory, and logout against the stored session id and the login screen it starts. The
 * settings screen is checked against the masked phone and area the server returns, the pay
 * password input against its weak-code and repeat rules, and the about screen against the dial
 * intent it sends. Dialog confirmations all go through positive().
 */
package com.data.yjh.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allen.library.SuperTextView;
import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.login.LoginTypeActivity;
import com.data.yjh.ui.mine.AppSettingActivity;
import com.data.yjh.ui.mine.RealNameActivity;
import com.data.yjh.ui.mine.SetPayPwdActivity;
import com.data.yjh.ui.mine.SettingActivity;
import com.data.yjh.ui.mine.activity.AboutUsActivity;
import com.data.yjh.view.VerificationCodeInputView;
import com.zaltatia.libs.common.util.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** C-1 to C-5, C-12, C-13: app settings, logout, settings, pay password, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void server() {
        // The server starts even for tests that never log in, so that any request a screen makes
        // at startup gets an answer.
        TestServer.start();
    }

    /**
     * Presses the positive button of the most recent dialog, which must be an androidx AlertDialog
     * or the cast fails, then hands control to Ui.await so the confirmation's follow-up work can
     * run.
     */
    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.await(() -> true);
    }

    @Test
    public void appSettingShowsAndClearsTheCache() throws Exception {
        // A 200 KiB file (200 × 1024 = 204800 bytes) in the cache directory gives a size large
        // enough that clearing it must change the displayed text.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[200 * 1024]);
        }
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        SuperTextView row = activity.findViewById(R.id.stv_clear_cache);
        String before = row.getRightString().toString();
        // The row's right-hand text must be exactly the size string CacheManager computes for this
        // activity.
        assertEquals(CacheManager.getTotalCacheSize(activity), before);

        row.performClick();
        positive();
        // Confirming the dialog must delete the file and refresh the row's text.
        assertFalse(junk.exists());
        assertNotEquals(before, row.getRightString().toString());

        // The pay password row on this screen opens SetPayPwdActivity.
        activity.findViewById(R.id.stv_pay_pwd).performClick();
        assertEquals(SetPayPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        TestServer.login("13900000101");
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        activity.findViewById(R.id.rtv_log_out).performClick();
        positive();
        // After logout the stored session id reads as an empty string.
        assertEquals("", AppPreferences.getInstence(activity).getSeesionId());
        assertEquals(LoginTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The settings screen closes itself once the login screen is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingShowsTheMaskedPhoneAreaAndTheChangeNotice() {
        TestServer.login("13800000002");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SuperTextView phone = activity.findViewById(R.id.stv_bind_phone);
        // The phone arrives from the server after the screen opens, so the test waits for a
        // non-empty text before checking it.
        Ui.await(() -> phone.getRightString().length() > 0);
        // Masking keeps the first three and last two of the 11 digits and puts six stars in
        // between (3 + 6 + 2 = 11 characters).
        assertEquals("138******02", phone.getRightString().toString());
        assertEquals("成都市", ((SuperTextView) activity.findViewById(R.id.stv_switch_address)).getRightString().toString());

        activity.findViewById(R.id.stv_switch_address).performClick();
        // The area row shows a notice rather than opening an editor; Ui.text finds only views that
        // are shown.
        assertEquals("如需修改【所在地】，需联系工作人员", Ui.text(activity.getWindow().getDecorView(), "如需修改【所在地】，需联系工作人员").getText().toString());
        Ui.click(activity, "我知道了");
        // After the notice's button is pressed, no shown view carries its text.
        assertNull(Ui.text(activity.getWindow().getDecorView(), "如需修改【所在地】，需联系工作人员"));

        activity.findViewById(R.id.stv_real_name).performClick();
        assertEquals(RealNameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPasswordRefusesWeakCodesAndNeedsTheSameCodeTwice() {
        SetPayPwdActivity activity = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
        VerificationCodeInputView code = activity.findViewById(R.id.vciv_code);
        View commit = activity.findViewById(R.id.rtv_commit);

        // 123456 is a run of consecutive digits, so it is refused with a toast and the commit
        // button stays GONE.
        code.setText("123456");
        assertEquals("支付密码不能是重复、连续的数字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, commit.getVisibility());

        // An accepted first code clears the input and changes the hint to ask for it again; commit
        // shows but stays disabled until the repeat matches.
        code.setText("135790");
        assertEquals("请再次输入", ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("", code.getText().toString());
        assertEquals(View.VISIBLE, commit.getVisibility());
        assertFalse(commit.isEnabled());

        // A second code that differs from the first is refused with a toast and leaves commit
        // disabled.
        code.setText("135791");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(commit.isEnabled());

        // Entering the same code again enables commit.
        code.setText("135790");
        assertTrue(commit.isEnabled());
    }

    @Test
    public void aboutUsDialsTheServicePhone() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.stv_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer with the number, so no call permission is needed
        // for this test.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02800000000", dial.getData().toString());
    }
}
