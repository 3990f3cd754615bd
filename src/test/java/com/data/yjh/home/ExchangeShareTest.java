/*
 * Robolectric tests of MainActivity's exchange tab (index 1) and share tab (index 2). The exchange
 * test waits for the category tabs and goods grid to load, and checks that a goods row opens the
 * drops details with area_id 64. The share test first logs in a non-member, who is offered
 * membership. It then logs in a member, decodes the drawn QR code with ZXing, and checks the
 * invite link. It saves the share image to external storage, then makes the save fail by putting a
 * plain file where the folder goes.
 */
package com.data.yjh.home;

import android.graphics.Bitmap;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The exchange tab (ExchangeFragment, ExchangeGoodsFragment) and the share tab (HomeFragment3, SharePop). */
@RunWith(RobolectricTestRunner.class)
public class ExchangeShareTest {

    @Test
    public void exchangeTabShowsOneTabPerCategoryAndItsGoodsOpenInTheDropsArea() {
        TestServer.login("13900001401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.tapTab(main, 1);
        TabLayout tabs = main.findViewById(R.id.tl_layout);
        Home.until(() -> tabs.getTabCount() > 0);
        RecyclerView grid = main.findViewById(R.id.rv_holder);
        Home.until(() -> grid.getAdapter().getItemCount() > 0);
        Home.tapRow(grid, 0, 0);
        // The exchange grid's goods must open OilGoodsDetailsActivity with area_id 64. The default
        // 0 fails the check if the extra is missing.
        assertEquals(64, Home.started(main, OilGoodsDetailsActivity.class).getIntExtra("area_id", 0));
        // Tapping the rules text must bring up the rule content, which the next line waits for.
        Home.tapText(main, "兑换规则");
        Home.shows(main, "纯油滴兑换");
    }

    @Test
    public void shareTabOffersMembershipOrTheMembersInviteCode() throws Exception {
        TestServer.login("13900001402");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.tapTab(main, 2);
        Home.shows(main, "成为会员");
        Home.tap(main.findViewById(R.id.rtv_open_vip));
        Home.started(main, VipCenterActivity.class);

        TestServer.login("13900001403");
        // Raising memberLevel before building a new MainActivity makes the share tab load its
        // member view with the invite code.
        TestServer.state().userByPhone("13900001403").put("memberLevel", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.tapTab(main, 2);
        Home.shows(main, "邀您一起加入示例商城");
        ImageView qr = main.findViewById(R.id.iv_qr_code);
        // The QR image arrives asynchronously, so the test waits until the ImageView holds a
        // BitmapDrawable before reading its pixels.
        Home.until(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills the array row by row, with the bitmap width as the stride, giving the
        // ARGB layout that RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer and QRCodeReader decode the code. If no code is found, decode throws and
        // the test fails.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The link must be the server base, then portal/home/index, then superiorId set to the
        // member's own id.
        assertEquals(TestServer.state().base + "portal/home/index?superiorId=" + TestServer.state().userByPhone("13900001403").i("id"), link);

        TextView nick = main.findViewById(R.id.tv_nick_name);
        assertTrue(nick.getText().toString().startsWith("油友"));
        // External storage is marked mounted so the save goes ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.findViewById(R.id.iv_share_top).performLongClick();
        Home.tapText(main, "保存图片");
        // The saved image is expected as the only file in the YJH_CODE folder at the external
        // storage root.
        File saved = new File(Environment.getExternalStorageDirectory(), "YJH_CODE");
        Home.until(() -> saved.list() != null && saved.list().length == 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // a file where the folder goes: nothing can be saved, and the pop says so and stays
        for (File f : saved.listFiles()) assertTrue(f.delete());
        // Deleting the files and the folder, then creating a regular file with the folder's name,
        // leaves no folder to write the image into.
        assertTrue(saved.delete() && saved.createNewFile());
        main.findViewById(R.id.iv_share_top).performLongClick();
        Home.tapText(main, "保存图片");
        Home.until(() -> "保存失败！".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the pop's save option is still on screen, so the pop did not
        // close.
        Home.shows(main, "保存图片");
    }
}
