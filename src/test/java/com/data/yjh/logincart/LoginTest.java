/*
 * Drives the login screens through Robolectric against TestServer, whose state (codes sent, users,
 * their area and inviter) the tests read back. The tests cover phone-code login, WeChat login with
 * phone binding, one-click login, and binding an inviter from a QR picture or a scan. Each test
 * calls TestServer.start first and builds the first activity. Every later screen is built from the
 * intent the previous one started, which Screen.started takes off that activity's queue in order.
 * Canned SDK answers for WeChat and one-click login are set through test hooks and cleared in
 * finally blocks, so they don't carry over into other tests.
 */
package com.data.yjh.logincart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.home.activity.ChooseCityActivity;
import com.data.yjh.ui.login.BindPhoneActivity;
import com.data.yjh.ui.login.EditInviteCodeActivity;
import com.data.yjh.ui.login.LoginTypeActivity;
import com.data.yjh.ui.login.PhoneLoginActivity;
import com.data.yjh.ui.login.ScanActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.jiguang.verifysdk.api.JVerificationInterface;

/** D-1 to D-9 and B-J18: every way in, the area and the inviter a new account binds. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Requests a login code for phone on any screen that has et_phone and scb_get_code. It returns
     * only once the server holds a code for that number and the send-success toast is the latest
     * one, so the caller can read the code from TestServer.state().
     */
    private static void getCode(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        Screen.tap(screen.findViewById(R.id.scb_get_code));
        Screen.until(() -> TestServer.state().codeFor(phone) != null && "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneLoginChoosesCityAndBindsArea() {
        TestServer.start();
        LoginTypeActivity type = Robolectric.buildActivity(LoginTypeActivity.class).setup().get();
        // one-click sign-in isn't available here: the code's own fallback opens the phone login
        Screen.tap(type.findViewById(R.id.btn_login));
        // The phone login screen is built from the intent the login-type screen started, so it
        // gets the extras the app itself passes.
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, Screen.started(type, PhoneLoginActivity.class)).setup().get();
        Screen.tap(login.findViewById(R.id.btn_login));
        // With the phone field still empty, login is refused with the invalid-phone toast.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        getCode(login, "13800000601");
        // Types a code that is certainly wrong: if the server sent 111111 the test types 222222,
        // otherwise 111111. Either way the wrong-code toast must follow.
        String code = TestServer.state().codeFor("13800000601");
        ((EditText) login.findViewById(R.id.et_code)).setText(code.equals("111111") ? "222222" : "111111");
        Screen.tap(login.findViewById(R.id.btn_login));
        Screen.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        // The code the server really sent now logs in.
        Screen.tap(login.findViewById(R.id.btn_login));

        // a new account has no area: the pop asks for one, and the city list filters and answers
        Screen.tap(Screen.shows(login, "切换城市"));
        // The pop's city button started ChooseCityActivity. Typing 州 filters its list before a row
        // is picked.
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, Screen.started(login, ChooseCityActivity.class)).setup().get();
        ((EditText) city.findViewById(R.id.et_city)).setText("州");
        ListView list = city.findViewById(R.id.rv_content);
        // Clicks the row at position 1 of the filtered list. Picking a row finishes the city
        // screen and hands 福州 back to the pop.
        list.performItemClick(null, 1, 1);
        assertTrue(city.isFinishing());
        // The pop's views are reached through the login activity's decor view, since they are
        // looked up there by id.
        View pop = login.getWindow().getDecorView();
        Screen.shows(login, "当前所选城市为");
        assertEquals("福州", ((TextView) pop.findViewById(R.id.city)).getText().toString());
        Screen.tap(pop.findViewById(R.id.confim));
        // Confirming sends the chosen area. The server's user row is polled until its area is 福州.
        Screen.until(() -> "福州".equals(TestServer.state().userByPhone("13800000601").s("area")));
        // no inviter yet: the invite code screen comes next, with the session not yet stored
        assertFalse(Screen.started(login, EditInviteCodeActivity.class).getStringExtra("token").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is really drawn and read back
    public void inviteCodeFromPictureOrCameraBindsInviter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start();
        // 13800000602 is the inviter: its id goes into the superiorId query of the link that the
        // QR code carries.
        TestServer.login("13800000602");
        String link = TestServer.state().base + "portal/home/index?superiorId=" + TestServer.state().userByPhone("13800000602").i("id");
        String token = TestServer.login("13800000603");
        // The stored session is cleared so that the later wait can tell when the screen writes
        // this token.
        AppPreferences.getInstence(app).putSeesionId("");

        EditInviteCodeActivity edit = Robolectric.buildActivity(EditInviteCodeActivity.class,
                new Intent(app, EditInviteCodeActivity.class).putExtra("token", token)).setup().get();
        // Encodes the link as a 400-pixel QR code and writes it as a PNG into the cache directory,
        // where the picker's answer will point.
        File png = new File(app.getCacheDir(), "invite.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            QRCodeEncoder.syncEncodeQRCode(link, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage permissions are granted first so the choose-picture tap can reach the picture
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screen.tap(edit.findViewById(R.id.tv_choose_pic));
        LocalMedia picture = new LocalMedia();
        picture.setPath(png.getPath());
        // Answers the picker's request with RESULT_OK and a one-picture list in PictureSelector's
        // result format, naming the PNG file.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picture))));
        // The bind is done once the server gives 13800000603 a positive superiorId. After that the
        // token must be stored and MainActivity started.
        Screen.until(() -> TestServer.state().userByPhone("13800000603").i("superiorId") > 0);
        Screen.until(() -> token.equals(AppPreferences.getInstence(app).getSeesionId()));
        Screen.started(edit, MainActivity.class);

        // the camera is a device: the scan screen gets what its camera would read
        String other = TestServer.login("13800000604");
        // Same flow for a scan: onScanQRCodeSuccess gets the text directly. The link names
        // 13800000603, so the user just bound becomes the inviter of 13800000604.
        AppPreferences.getInstence(app).putSeesionId("");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent(app, ScanActivity.class).putExtra("token", other)).setup().get();
        scan.onScanQRCodeSuccess(TestServer.state().base + "portal/home/index?superiorId=" + TestServer.state().userByPhone("13800000603").i("id"));
        Screen.until(() -> TestServer.state().userByPhone("13800000604").i("superiorId") > 0);
        Screen.until(() -> other.equals(AppPreferences.getInstence(app).getSeesionId()));
        Screen.started(scan, MainActivity.class);
    }

    @Test
    public void weChatLoginBindsPhoneThenAsksArea() {
        TestServer.start();
        LoginTypeActivity type = Robolectric.buildActivity(LoginTypeActivity.class).setup().get();
        // With no WeChat package installed, the tap stops at the install toast.
        Screen.tap(type.findViewById(R.id.rtv_wechat_login));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm in the shadow package manager makes the
        // installed check pass on the next tap.
        shadowOf(type.getPackageManager()).installPackage(weChat);
        Map<String, String> user = new HashMap<>();
        // Every profile field is empty except uid, which the server must later hold as the new
        // account's unionid.
        for (String key : new String[]{"name", "iconurl", "gender", "country", "province", "city"}) user.put(key, "");
        user.put("uid", "wx-605");
        // UMShareAPI answers the authorisation with this map. The finally block sets the answer
        // back to null.
        UMShareAPI.answerPlatformInfoForTest(user);
        try {
            Screen.tap(type.findViewById(R.id.rtv_wechat_login));
            Intent bind = Screen.started(type, BindPhoneActivity.class);
            // The WeChat path must open the bind screen with type 1.
            assertEquals(1, bind.getIntExtra("type", 0));
            BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
            getCode(phone, "13800000605");
            ((EditText) phone.findViewById(R.id.et_code)).setText(TestServer.state().codeFor("13800000605"));
            Screen.tap(phone.findViewById(R.id.btn_register));
            // After register, the new account has no area, so the city pop appears as in the phone
            // path.
            Screen.shows(phone, "切换城市");
            assertEquals("wx-605", TestServer.state().userByPhone("13800000605").s("unionid"));
        } finally {
            UMShareAPI.answerPlatformInfoForTest(null);
        }
    }

    @Test
    public void oneClickLoginAnswersAndHidesLoading() {
        TestServer.start();
        LoginTypeActivity type = Robolectric.buildActivity(LoginTypeActivity.class).setup().get();
        // The next one-click request gets code 6000 with an operator token. The wait ends on the
        // verification-failed toast that tells the user to log in with a code.
        JVerificationInterface.answerForTest(6000, "operator-token");
        try {
            // the operator's token can't be checked here: the server refuses it
            Screen.tap(type.findViewById(R.id.btn_login));
            Screen.until(() -> "一键登录校验失败，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog must be closed on this failure too.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // With code 6001 the failure toast is already there right after the tap, with no wait.
            JVerificationInterface.answerForTest(6001, null);
            Screen.tap(type.findViewById(R.id.btn_login));
            assertEquals("验证失败,请选择其他登陆方式", ShadowToast.getTextOfLatestToast());
            // another failure code answers the same way
            ShadowToast.reset();
            // The toast was reset first so that this assertion can't pass on the toast left by the
            // 6001 case.
            JVerificationInterface.answerForTest(6003, null);
            Screen.tap(type.findViewById(R.id.btn_login));
            assertEquals("验证失败,请选择其他登陆方式", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Sets the one-click hook back to -1 with no token, so later tests start without this
            // answer.
            JVerificationInterface.answerForTest(-1, null);
        }
    }
}
