/*
 * Robolectric tests that drive the wallet screens (balance, withdrawal, Alipay and bank accounts,
 * drop gifts and recharges, expected and total earnings) against the shared TestServer state. Each
 * test logs in its own phone number, so rows in ShopState never collide between tests. It then
 * sets fields on that member's row, opens a screen, types into fields by view id and taps texts.
 * Results are checked through toasts, shown texts and the server's collections. Where a test logs
 * in twice, it relies on the latest login deciding whose data the next screen loads.
 */
package com.data.yjh.orders;

import static com.data.yjh.orders.Help.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.data.yjh.R;
import com.data.yjh.TestServer;
import com.data.yjh.ui.mine.BalanceOfWithdrawalActivity;
import com.data.yjh.ui.mine.BankManageActivity;
import com.data.yjh.ui.mine.BindAlipayActivity;
import com.data.yjh.ui.mine.BindBankCardActivity;
import com.data.yjh.ui.mine.CashRecordActivity;
import com.data.yjh.ui.mine.DropRechargeActivity;
import com.data.yjh.ui.mine.ExpectOilDropletsActivity;
import com.data.yjh.ui.mine.MyBalanceActivity;
import com.data.yjh.ui.mine.MyOilDropletsCouponActivity;
import com.data.yjh.ui.mine.OilAsGiftActivity;
import com.data.yjh.ui.mine.OilRecordActivity;
import com.data.yjh.ui.mine.TotalEarningsActivity;
import com.zaltatia.libs.ui.NumberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.data.yjh.ui.mine.ExpectEarningsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import server.ShopState;

/** Issue 11: wallet, withdrawal, accounts, drops and earnings. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Puts text straight into the field with this id; it fails with a ClassCastException if the
     * view is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Binds an Alipay account over HTTP without the bind screen. The code request must come first,
     * because codeFor(phone) is read while the POST body is built.
     */
    private static void bindAlipay(String phone) {
        http("GET", "portal/sso/getAuthCode?telephone=" + phone, null);
        http("POST", "portal/sso/addWithdrawalAccount", "{\"alipayAccount\":\"pay@example.com\",\"name\":\"张三\",\"identityId\":\"11010519491231002X\","
                + "\"phone\":\"" + phone + "\",\"code\":\"" + TestServer.state().codeFor(phone) + "\",\"isDefault\":1,\"type\":1}");
    }

    /**
     * The balance starts at 200 and a 10 recharge into drops is made before the screen opens, so
     * the header must read 200 - 10 = 190.00.
     */
    @Test
    public void balanceShowsTotalsAndFiltersRecords() {
        ShopState.Row me = login("13933330001");
        me.put("balance", 200.0);
        http("GET", "portal/assetDetail/rechargeDrib?amount=10", null);
        MyBalanceActivity balance = open(MyBalanceActivity.class, null);
        shows(balance, "¥ 190.00元");
        shows(balance, "余额兑换油滴");
        // Taps the all filter and then the income filter; after the recharge, the test expects the
        // income filter to show the empty-list text.
        tap(balance, "全部");
        tap(balance, "收入");
        shows(balance, "暂无收支明细");
    }

    /**
     * Covers the checks in the order the screen applies them: empty amount, not a multiple of 10,
     * more than the balance, then a real 20 withdrawal against the bound account.
     */
    @Test
    public void withdrawalKeepsItsRulesThenWithdraws() {
        ShopState.Row me = login("13933330002");
        me.put("balance", 200.0);
        bindAlipay("13933330002");
        BalanceOfWithdrawalActivity w = open(BalanceOfWithdrawalActivity.class, null);
        shows(w, "可提现金额  200.00元");
        shows(w, "支付宝账号");
        shows(w, "手续费");
        // "1." with its first character deleted leaves a lone ".", which must count as no amount
        // rather than be parsed.
        type(w, R.id.et_money, "1.");
        ((EditText) w.findViewById(R.id.et_money)).getText().delete(0, 1); // a lone point is left: no amount
        tap(w, "提现");
        assertEquals("请输入提现金额", toast());
        type(w, R.id.et_money, "12.5");
        tap(w, "提现");
        // 12.5 is not a multiple of 10, so the screen must refuse it with the toast and not send
        // it.
        assertEquals("亲，提现金额为10的整数倍", toast());
        type(w, R.id.et_money, "300");
        // 300 exceeds the 200 balance; the hint must show as soon as the amount is typed, with no
        // tap.
        shows(w, "亲，已超出可提现金额");
        type(w, R.id.et_money, "20");
        tap(w, "提现");
        // Waits until the server holds a 20 withdrawal for this member; the amount is compared
        // exactly as a double.
        until(() -> TestServer.state().withdrawals.stream().anyMatch(x -> x.i("memberId") == me.i("id") && x.d("amount") == 20));
        // 200 - 20 leaves 180 on the member's row.
        assertEquals(180.0, me.d("balance"), 0.001);
        shows(open(CashRecordActivity.class, null), "审批中");
    }

    /**
     * No account is bound here, so a valid amount must still be stopped by the missing-account
     * hint.
     */
    @Test
    public void withdrawalWithoutAnAccountShowsTheHint() {
        login("13933330003").put("balance", 50.0);
        BalanceOfWithdrawalActivity w;
        synchronized (TestServer.state()) { // the server answers only after the tap: the balance has not come yet
            w = open(BalanceOfWithdrawalActivity.class, null);
            type(w, R.id.et_money, "10");
            tap(w, "提现");
        }
        // Once the lock is released the balance arrives, showing 50.00.
        shows(w, "可提现金额  50.00元");
        // 10 is a multiple of 10 and below 50, so the only check left to fail is the missing
        // account.
        type(w, R.id.et_money, "10");
        tap(w, "提现");
        shows(w, "请先选择或添加提现账户");
    }

    /**
     * With an empty form, the first toast must be the ID-name one, so the name is checked before
     * the other fields.
     */
    @Test
    public void alipayIsBoundWithACodeThenDeleted() {
        ShopState.Row me = login("13933330004");
        BindAlipayActivity bind = open(BindAlipayActivity.class, null);
        tap(bind, "确认绑定");
        assertEquals("请输入身份证姓名", toast());
        type(bind, R.id.et_real_name, "张三");
        type(bind, R.id.et_id_num, "11010519491231002X");
        type(bind, R.id.et_ali_account, "pay@example.com");
        type(bind, R.id.et_phone, "13933330004");
        tap(bind, "获取验证码");
        // The code reaches the server state only after the tap's request, so the test waits for it
        // before typing it in.
        until(() -> TestServer.state().codeFor("13933330004") != null);
        type(bind, R.id.et_code, TestServer.state().codeFor("13933330004"));
        tap(bind, "确认绑定");
        until(() -> TestServer.state().accounts.stream().anyMatch(a -> a.i("memberId") == me.i("id")));
        BankManageActivity bank = open(BankManageActivity.class, null);
        shows(bank, "电子银行");
        // Deleting from the account list must remove the member's only account row on the server.
        tap(bank, "删除");
        until(() -> TestServer.state().accounts.stream().noneMatch(a -> a.i("memberId") == me.i("id")));
    }

    /**
     * 4111111111111111 passes the Luhn check digit. Doubling every second digit from the right
     * gives 8 from the leading 4 and 7 × 2 = 14 from the other doubled ones, plus 8 undoubled
     * ones: 8 + 14 + 8 = 30, a multiple of 10. Ending in 2 instead makes 31, which fails.
     */
    @Test
    public void bankCardNumberMustPassTheCheckDigit() {
        login("13933330005");
        BindBankCardActivity bind = open(BindBankCardActivity.class, null);
        type(bind, R.id.et_real_name, "张三");
        type(bind, R.id.et_id_num, "11010519491231002X");
        type(bind, R.id.et_bank_card_no, "4111111111111112");
        tap(bind, "确认绑定");
        assertEquals("请输入正确的银行卡号", toast());
        type(bind, R.id.et_bank_card_no, "4111111111111111");
        tap(bind, "确认绑定");
        // Once the number passes the check, the next rule to fail is that no bank is chosen.
        assertEquals("请选择银行", toast());
    }

    @Test
    public void dropsShowTheirValueAndAreGiven() {
        // The friend logs in first so their row exists as a receiver; the second login makes this
        // member the one the screens use.
        ShopState.Row friend = login("13933330007");
        ShopState.Row me = login("13933330006");
        me.with("business", 1).with("drib", 500.0);
        MyOilDropletsCouponActivity drops = open(MyOilDropletsCouponActivity.class, new Intent().putExtra("type", 1).putExtra("cp", 500.0));
        shows(drops, "500");
        tap(drops, "转赠");
        OilAsGiftActivity gift = open(OilAsGiftActivity.class, next());
        type(gift, R.id.et_phone, "13933330007");
        tap(gift, "确认转赠");
        // The phone is filled but the count is not, so the count toast must come.
        assertEquals("请输入转赠油滴数", toast());
        type(gift, R.id.et_money, "5");
        tap(gift, "确认转赠");
        // Giving 5 of 500 drops must leave the friend with 5 and this member with 495.
        until(() -> friend.d("drib") == 5);
        assertEquals(495.0, me.d("drib"), 0.001);
    }

    @Test
    public void balanceIsRechargedIntoDropsAndRecorded() {
        ShopState.Row me = login("13933330008");
        me.put("balance", 100.0);
        DropRechargeActivity recharge = open(DropRechargeActivity.class, null);
        shows(recharge, "可用余额  100.00元");
        tap(recharge, "确认充值");
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.et_money, "10");
        tap(recharge, "确认充值");
        // A 10 recharge must turn into 1000 drops on the row.
        until(() -> me.d("drib") == 1000);
        shows(open(OilRecordActivity.class, next()), "已完成");
    }

    @Test
    public void paidOrderSharesShowAsExpectedAndTotalEarnings() {
        ShopState.Row me = login("13933330009");
        int id = order();
        TestServer.state().markPaid(id);
        // The total screen's tv_total text must equal the paid order's rebateDrib exactly as
        // NumberUtils.killling renders it.
        String rebate = NumberUtils.killling(TestServer.state().order(id).d("rebateDrib"));
        ExpectOilDropletsActivity expect = open(ExpectOilDropletsActivity.class, new Intent().putExtra("estimateDrib", me.d("estimateDrib")));
        shows(expect, "商城订单");
        TotalEarningsActivity total = open(TotalEarningsActivity.class, null);
        shows(total, "累计油滴分布");
        // Waits because the total is filled in after the screen opens.
        until(() -> ((android.widget.TextView) total.findViewById(R.id.tv_total)).getText().toString().equals(rebate));
    }

    /** Pulls the screen's list down as a user does and lets the refresh run. */
    private static void pull(Activity a) {
        ((SmartRefreshLayout) a.findViewById(R.id.srl_refresh)).autoRefresh();
        // Advances the main looper's clock by one second, running the refresh work that falls due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void expectedSharesEmptyTheListWhenARefreshFindsNone() {
        // The superior logs in first so that its id exists to store as this member's superiorId
        // before the order is paid.
        ShopState.Row superior = login("13933330011");
        ShopState.Row me = login("13933330010");
        me.put("superiorId", superior.i("id"));
        TestServer.state().markPaid(order());
        ExpectOilDropletsActivity drops = open(ExpectOilDropletsActivity.class, null);
        shows(drops, "商城订单");
        // Logs in again as the superior, so the earnings screen loads the superior's shares.
        login("13933330011");
        ExpectEarningsActivity earnings = open(ExpectEarningsActivity.class, null);
        shows(earnings, "商城订单");
        // Removes both members' shares on the server, so the refresh that follows finds none.
        TestServer.state().shares.removeIf(s -> s.i("memberId") == me.i("id") || s.i("memberId") == superior.i("id"));
        afterHttpCache();
        pull(drops);
        pull(earnings);
        shows(drops, "暂无收支明细");
        shows(earnings, "暂无收支明细");
        // Checks that the old order row is gone from the view tree, not merely covered by the
        // empty text.
        assertNull(find(earnings.getWindow().getDecorView(), "商城订单"));
    }
}
