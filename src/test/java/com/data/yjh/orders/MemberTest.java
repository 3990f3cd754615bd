/*
 * Checks the member screens against the test server's state. Each test logs in as its own member,
 * sets any needed state either by direct calls or by changing rows in the server state, and then
 * drives the screens. The VIP tests go from agreement and payment to the level reload, and from a
 * paid VIP order through both refund steps. The sign-in test holds the server state's lock so that
 * a tap lands before the member data arrives. The invite test builds a three-member chain and
 * follows it from one invite screen to the next.
 */
package com.data.yjh.orders;

import static com.data.yjh.orders.Help.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.ui.home.activity.VipPayActivity;
import com.data.yjh.ui.mine.CancelVIPOneActivity;
import com.data.yjh.ui.mine.CancelVIPTwoActivity;
import com.data.yjh.ui.mine.OilOrderActivity;
import com.data.yjh.ui.mine.OtherUserInviteActivity;
import com.data.yjh.ui.mine.SignActivity;
import com.data.yjh.ui.mine.VipRefundStatusActivity;
import com.data.yjh.ui.mine.activity.MyInviteActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ShopState;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Issue 10: VIP centre and pay, VIP orders and their refund, sign-in, invites. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Test
    public void vipCenterNeedsTheAgreementThenPaysAndReloadsTheLevel() {
        ShopState.Row me = login("13922220001");
        VipCenterActivity vip = open(VipCenterActivity.class, null);
        // Waits for the level name and price to load before any tap.
        shows(vip, "SMART油友");
        shows(vip, "99.");
        tap(vip, "立即开通");
        // With the agreement unchecked, the open button only shows a toast and starts nothing.
        assertEquals("请阅读并同意会员开通协议", toast());
        ((CheckBox) vip.findViewById(R.id.rcb_vip_deal)).setChecked(true);
        tap(vip, "立即开通");
        Intent payIntent = next();
        // The pay screen receives the level and the price as extras: level "1" and 99.0.
        assertEquals("1", payIntent.getStringExtra("attainLevel"));
        assertEquals(99.0, payIntent.getDoubleExtra("price", 0), 0);
        VipPayActivity pay = open(VipPayActivity.class, payIntent);
        tap(pay, "支付宝支付¥99.00");
        // The pay screen must have created a VIP order on the server for this member before it can
        // be marked paid.
        until(() -> TestServer.state().vipOrders.stream().anyMatch(o -> o.i("memberId") == me.i("id")));
        TestServer.state().markVipPaid(TestServer.state().vipOrders.stream().filter(o -> o.i("memberId") == me.i("id")).findFirst().get().s("orderNo"));
        // paySuccess is called directly once the order is paid on the server; the VIP screen must
        // then reload and show the renew label.
        pay.paySuccess("支付成功");
        shows(vip, "续费");
    }

    @Test
    public void paidVipOrderIsRefundedThroughBothSteps() {
        ShopState.Row me = login("13922220002");
        // Creates the VIP order through the same endpoint the app calls, with no pay screen.
        http("GET", "portal/omsMemberOrder/create?attainLevel=1&payType=CASH&payMode=2", null);
        ShopState.Row vipOrder = TestServer.state().vipOrders.stream().filter(o -> o.i("memberId") == me.i("id")).findFirst().get();
        TestServer.state().markVipPaid(vipOrder.s("orderNo"));
        OilOrderActivity orders = open(OilOrderActivity.class, null);
        shows(orders, "交易成功");
        tap(orders, "申请退款");
        Intent one = next();
        assertEquals(CancelVIPOneActivity.class.getName(), one.getComponent().getClassName());
        CancelVIPOneActivity step1 = open(CancelVIPOneActivity.class, one);
        tap(step1, "确认取消");
        Intent two = next();
        assertEquals(CancelVIPTwoActivity.class.getName(), two.getComponent().getClassName());
        CancelVIPTwoActivity step2 = open(CancelVIPTwoActivity.class, two);
        shows(step2, "1000油滴");
        tap(step2, "确认取消");
        // vipOrder is the row held in the server state, so polling it sees the server's status
        // change.
        until(() -> vipOrder.s("orderStatus").equals("REFUNDED"));
        // A completed refund drops the member back to level 0.
        assertEquals(0, me.i("memberLevel"));
        shows(open(VipRefundStatusActivity.class, next()), "+1000");
    }

    @Test
    public void signsIn() {
        ShopState.Row me = login("13922220003");
        // 86400000 ms is 24 hours, so the last sign-in is dated exactly one day before now, in the
        // device's local time zone.
        long yesterday = System.currentTimeMillis() - 86400000L; // three days signed, the last one yesterday
        me.with("signDays", 3).with("signTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(yesterday))).with("signTimestamp", yesterday);
        SignActivity sign;
        // While this lock on the state is held, the screen's request gets no answer, so the tap
        // lands before any member data has loaded.
        synchronized (TestServer.state()) { // the server answers only after the tap: the screen has no member yet
            sign = open(SignActivity.class, null);
            sign.findViewById(R.id.iv_sign).performClick();
        }
        shows(sign, "第7天");
        // The early tap must not have signed the member in.
        assertEquals("the early tap signs nothing", 3, me.i("signDays"));
        shows(sign, "每日签到"); // its own title bar takes the screen's label
        // Once loaded, the screen shows the 3 days already signed.
        assertEquals("3", ((TextView) sign.findViewById(R.id.tv_three)).getText().toString());
        sign.findViewById(R.id.iv_sign).performClick();
        // A tap after loading signs the member in and raises the count from 3 to 4.
        until(() -> me.i("signDays") == 4);
        shows(sign, "获得油滴+2");
    }

    @Test
    public void invitesListFriendsAndTheirOwnInvites() {
        // b and c are logged in only to create their members; a logs in last, so the screens and
        // the token belong to a.
        ShopState.Row b = login("13922220005"), c = login("13922220006");
        ShopState.Row a = login("13922220004");
        // with changes the rows in place: b becomes a's invitee and c becomes b's, both at level
        // 1.
        b.with("superiorId", a.i("id")).with("memberLevel", 1).with("nickName", "油友乙");
        c.with("superiorId", b.i("id")).with("memberLevel", 1).with("nickName", "油友丙");
        ActivityController<MyInviteActivity> screen = Robolectric.buildActivity(MyInviteActivity.class, new Intent().putExtra("pos", 1));
        synchronized (TestServer.state()) { // the first answer comes after the screen is left
            // Holding the lock makes the first answer arrive after the screen is paused; the list
            // must still fill in.
            screen.setup().pause();
        }
        MyInviteActivity invites = screen.get();
        shows(invites, "油友乙");
        // The screen is resumed before it is tapped.
        screen.resume();
        tap(invites, "油友乙");
        Intent other = next();
        // Tapping an invitee opens the other-user screen with that member's id.
        assertEquals(b.i("id"), other.getIntExtra("memberId", 0));
        shows(open(OtherUserInviteActivity.class, other), "油友丙");
    }
}
