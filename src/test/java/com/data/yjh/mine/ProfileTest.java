/*
 * Edits a member's profile on EditProfileActivity and checks the server row after save. The name
 * goes out to EditNameActivity and comes back, and the signature is typed. The birthday comes from
 * a picker dialog, and the avatar from a gallery result uploaded to TestServer's file store. pick
 * drives the avatar row's action sheet and answers the gallery with the given bytes. It runs
 * twice, first with an empty picture that the server refuses, then with a small PNG-headed one
 * that it keeps. The final asserts compare the user row with what the screen shows.
 */
package com.data.yjh.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.allen.library.SuperTextView;
import com.bumptech.glide.request.SingleRequest;
import com.data.yjh.R;
import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.data.yjh.ui.mine.EditNameActivity;
import com.data.yjh.ui.mine.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.ShopState;

/** C-6 to C-11: the profile from the server, the birthday picker, the name through EditNameActivity, the avatar upload, save. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void editsNameSignatureAndAvatarAndSaves() throws Exception {
        TestServer.start();
        TestServer.login("13900000102");
        ShopState.Row user = TestServer.state().userByPhone("13900000102");
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        SuperTextView name = profile.findViewById(R.id.stv_work);
        // The profile loads from the server, and its nickname must arrive before the name row is
        // used.
        Ui.await(() -> "油友0102".contentEquals(name.getRightString()));

        // the name: EditNameActivity gets the current one and sends the new one back
        name.performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals("油友0102", edit.getStringExtra("name"));
        // An empty name is refused with a toast and the screen stays open. A non-empty name
        // finishes the screen and hands 小明 back to the profile's name row.
        EditNameActivity editName = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        ((EditText) editName.findViewById(R.id.et_name)).setText("");
        Ui.click(editName, "保存");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) editName.findViewById(R.id.et_name)).setText("小明");
        Ui.click(editName, "保存");
        assertTrue(editName.isFinishing());
        assertEquals("小明", name.getRightString().toString());

        ((EditText) profile.findViewById(R.id.tv_sign)).setText("加油");

        // the birthday: the picker's year wheel, then 确定
        SuperTextView birthday = profile.findViewById(R.id.stv_birthday);
        birthday.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the year is set. The row's text must then begin with 1990.
        Screens.find(picker, NumberPicker.class).setValue(1990);
        Ui.text(picker, "确定").performClick();
        assertTrue(birthday.getRightString().toString().startsWith("1990"));

        // the avatar: permissions, the action sheet, the gallery's result, the upload through the OSS policy
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // an empty picture: the storage server refuses it, so the avatar stays the loaded one
        String loaded = profile.getHeadImg();
        // The avatar read before the refused upload must still be the one after it.
        pick(profile, new byte[0]);
        Ui.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(loaded, profile.getHeadImg());
        // These bytes begin with the PNG signature, so this picture is not empty and the file
        // store keeps it.
        pick(profile, new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Uploaded files go under upload/u plus the user id, for example upload/u7/ for id 7.
        String key = "upload/u" + user.i("id") + "/";
        Ui.await(() -> TestServer.state().files.keySet().stream().anyMatch(k -> k.startsWith(key))
                && !ShadowDialog.getLatestDialog().isShowing()); // the upload's loading dialog closes on the answer
        // the header now loads the uploaded picture: Glide's request on the avatar view is for it
        ImageView avatar = ((SuperTextView) profile.findViewById(R.id.stv_head_img)).getRightIconIV();
        // Glide's SingleRequest keeps what it loads in its private field model, which is read by
        // reflection. The avatar view's tag holds the current request, so the wait ends once that
        // request's model contains the uploaded key.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        Ui.await(() -> {
            Object request = avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            try {
                return request != null && String.valueOf(model.get(request)).contains(key);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // The 已保存 toast comes after the server has answered the save, so the user row is read only
        // after it.
        Ui.click(profile, "保存");
        Ui.await(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小明", user.s("nickName"));
        assertEquals("加油", user.s("personalizedSignature"));
        assertEquals(birthday.getRightString().toString(), user.s("birthday"));
        // headImg is the base address plus the file key, so cutting off base gives the key the
        // file store must hold.
        assertTrue(user.s("headImg").startsWith(TestServer.state().base + key));
        assertTrue(TestServer.state().files.containsKey(user.s("headImg").substring(TestServer.state().base.length())));
    }

    /** The avatar row, the action sheet's gallery, and the gallery's answer: one picture with these bytes. */
    private static void pick(EditProfileActivity profile, byte[] content) throws Exception {
        Thread.sleep(800); // the picker opens only 800 ms after its last opening, as a user's next choice comes
        profile.findViewById(R.id.stv_head_img).performClick();
        // The action sheet's 从手机上传图片 item starts the gallery for a result.
        Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机上传图片").performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        // The gallery answers RESULT_OK with the intent Screens.picked builds from content.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, Screens.picked(content));
    }
}
