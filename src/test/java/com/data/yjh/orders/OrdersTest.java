/*
 * Checks the order screens against orders placed through Help.order and then moved by direct calls
 * on the server state: paid, shipped, given logistics entries, or reviewed. Each test logs in as a
 * separate member so that the orders do not mix. The order list is opened on a tab chosen by the
 * position extra; actions are tapped by their text, and the outcome is read from the server rows.
 * The after-sale tests cover applying, with the reason and proof picture checked, and also
 * cancelling and posting return logistics for an application made through the API.
 */
package com.data.yjh.orders;

import static com.data.yjh.orders.Help.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.TestServer;
import com.data.yjh.R;
import com.data.yjh.entity.OrderEntity;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.ui.home.activity.PayActivity;
import com.data.yjh.ui.mine.activity.order.AfterSaleDetailsActivity;
import com.data.yjh.ui.mine.activity.order.AfterSaleListActivity;
import com.data.yjh.ui.mine.activity.order.AfterSaleLogisticsActivity;
import com.data.yjh.ui.mine.activity.order.ApplyAfterSaleActivity;
import com.data.yjh.ui.mine.activity.order.CheckLogisticsActivity;
import com.data.yjh.ui.mine.activity.order.OrderActivity;
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopState;

/** Issue 10: the order list and its actions, order details, logistics and after-sale. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Builds the intent that makes OrderActivity open on the given tab index.
     */
    private static Intent tab(int position) {
        return new Intent().putExtra("position", position);
    }

    @Test
    public void unpaidOrderShowsAndIsPaidOpenedCancelledAndDeleted() {
        login("13911110001");
        int id = order();
        OrderActivity list = open(OrderActivity.class, tab(1));
        shows(list, "订单状态:待付款");
        tap(list, "去付款");
        Intent pay = next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the order's ids inside a serialized OrderMsgEntity; the first id
        // must be the new order.
        assertEquals(Integer.valueOf(id), ((OrderMsgEntity) pay.getSerializableExtra("orderMsgEntity")).getIds().get(0));
        // Tapping the product name opens the order details for this order.
        tap(list, "坚果礼盒");
        assertEquals(id, next().getIntExtra("orderId", 0));
        afterHttpCache(); // the reload after the cancel asks the server, not the list's cached answer
        tap(list, "取消订单");
        // Cancelling sets the server's status to 4, and the list reloads to show the order as
        // closed.
        until(() -> TestServer.state().order(id).i("status") == 4);
        shows(list, "订单已关闭");
        tap(list, "删除订单");
        // Deleting only sets deleteStatus to 1; the order row stays in the server state.
        until(() -> TestServer.state().order(id).i("deleteStatus") == 1);
    }

    @Test
    public void shippedOrderShowsLogisticsAndIsReceived() {
        login("13911110002");
        int id = order();
        // Payment and shipping are set on the server, so the order shows on the tab for goods
        // awaiting receipt.
        TestServer.state().markPaid(id);
        TestServer.state().ship(id, "顺丰速运", "SF1001");
        // an entry whose time is not a number of seconds is listed too
        TestServer.state().order(id).rows("logistics").add(new ShopState.Row().with("time", "").with("desc", "待补时间"));
        OrderActivity list = open(OrderActivity.class, tab(0));
        shows(list, "订单状态:待收货");
        tap(list, "查看物流");
        Intent logistics = next();
        // The logistics screen receives the tracking number the order was shipped with.
        assertEquals("SF1001", logistics.getStringExtra("logisId"));
        CheckLogisticsActivity check = open(CheckLogisticsActivity.class, logistics);
        shows(check, "已揽收");
        shows(check, "运输中");
        shows(check, "待补时间");
        // The list activity stays alive while the logistics screen is open, so it can still be
        // tapped.
        tap(list, "确认收货");
        // Confirming receipt sets the server's status to 3.
        until(() -> TestServer.state().order(id).i("status") == 3);
    }

    @Test
    public void detailsShowTheOrder() {
        login("13911110003");
        int id = order();
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("orderId", id));
        shows(details, "待付款");
        // The details screen shows the order number the server generated.
        shows(details, TestServer.state().order(id).s("orderSn"));
    }

    @Test
    public void afterSaleNeedsAReasonThenIsApplied() throws Exception {
        login("13911110004");
        int id = order();
        TestServer.state().markPaid(id);
        OrderActivity list = open(OrderActivity.class, tab(2));
        tap(list, "申请售后");
        ApplyAfterSaleActivity apply = open(ApplyAfterSaleActivity.class, next());
        tap(apply, "提交申请");
        // Submitting with no reason chosen is refused with a toast.
        assertEquals("请选择退货原因", toast());
        // The first tap starts loading the reasons; once getEntityReasonList is filled, the second
        // tap opens the choices.
        tap(apply, "请选择");
        until(() -> apply.getEntityReasonList() != null);
        tap(apply, "请选择");
        tap(apply, "商品与描述不符");
        // an empty picture as proof: the storage server refuses it, and nothing is applied with it
        proof(apply, new byte[0]);
        tap(apply, "提交申请");
        // Waits for either outcome, so a wrongly accepted application fails the next assertion
        // rather than timing out.
        until(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast())
                || TestServer.state().afterSales.stream().anyMatch(a -> a.i("orderId") == id));
        assertTrue(TestServer.state().afterSales.stream().noneMatch(a -> a.i("orderId") == id));
        proof(apply, new byte[]{1, 2, 3});
        tap(apply, "提交申请");
        until(() -> TestServer.state().afterSales.stream().anyMatch(a -> a.i("orderId") == id && a.s("reason").equals("商品与描述不符")));
        String proof = TestServer.state().afterSales.stream().filter(a -> a.i("orderId") == id).findFirst().get().s("proofPics");
        // proofPics holds a URL under the server base; without the base it must be a key of the
        // stored files.
        assertTrue(TestServer.state().files.containsKey(proof.substring(TestServer.state().base.length())));
    }

    /** The add tile, the action sheet's gallery, and the gallery's answer: one picture with these bytes. */
    private static void proof(ApplyAfterSaleActivity apply, byte[] content) throws Exception {
        Thread.sleep(800); // the picker opens only 800 ms after its last opening, as a user's next choice comes
        // Granting these up front keeps the picker from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pics = apply.findViewById(R.id.rv_pic);
        // A layout pass creates the holders; the last adapter item is the add tile.
        pics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pics.layout(0, 0, 1080, 2000);
        pics.findViewHolderForAdapterPosition(pics.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_item_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The action sheet's gallery option starts the picker for a result.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机上传图片").performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(apply).getNextStartedActivityForResult();
        // The picker's result is the one picture built by picked from the given bytes.
        shadowOf(apply).receiveResult(gallery.intent, Activity.RESULT_OK, picked(content));
    }

    private int afterSale(String phone) {
        login(phone);
        int id = order();
        TestServer.state().markPaid(id);
        // Reads the order through the same detail endpoint the app uses, so the application's
        // product name and price match the order.
        OrderEntity.ListEntity o = new Gson().fromJson(http("GET", "portal/order/orderDetail?orderId=" + id, null), OrderEntity.ListEntity.class);
        http("POST", "portal/returnApply/create", "{\"orderId\":" + id + ",\"reason\":\"不想要了\",\"productName\":\""
                + o.getOrderItemList().get(0).getProductName() + "\",\"productRealPrice\":" + o.getPayAmount() + "}");
        // Returns the id the server gave the new after-sale application.
        return TestServer.state().afterSales.stream().filter(a -> a.i("orderId") == id).findFirst().get().i("id");
    }

    @Test
    public void afterSaleListOpensDetailsWhereItIsCancelled() {
        int id = afterSale("13911110005");
        AfterSaleListActivity list = open(AfterSaleListActivity.class, null);
        shows(list, "待处理");
        tap(list, "查看详情");
        Intent details = next();
        assertEquals(AfterSaleDetailsActivity.class.getName(), details.getComponent().getClassName());
        AfterSaleDetailsActivity screen = open(AfterSaleDetailsActivity.class, details);
        shows(screen, "您已成功发起退款");
        tap(screen, "撤销申请");
        // Cancelling removes the application from the server state.
        until(() -> TestServer.state().afterSales.stream().noneMatch(a -> a.i("id") == id));
    }

    @Test
    public void approvedReturnTakesTheReturnParcel() {
        int id = afterSale("13911110006");
        // Approving the return on the server makes the details show the return address and the
        // logistics entry.
        TestServer.state().reviewReturn(id, true);
        AfterSaleDetailsActivity screen = open(AfterSaleDetailsActivity.class, new Intent().putExtra("id", id));
        shows(screen, "审核已通过");
        shows(screen, "售后部     02800000000"); // the return address the server holds, not the member's own
        shows(screen, "四川省 成都市 武侯区 示例路1号售后仓");
        tap(screen, "填写物流单号");
        AfterSaleLogisticsActivity form = open(AfterSaleLogisticsActivity.class, next());
        tap(form, "提交");
        // Submitting without a carrier is refused with a toast.
        assertEquals("请填写物流公司", toast());
        ((EditText) form.findViewById(R.id.tv_logis_company)).setText("圆通快递");
        ((EditText) form.findViewById(R.id.et_logistics_num)).setText("YT2002");
        tap(form, "提交");
        // The tracking number entered is stored on the application as deliverySn.
        until(() -> TestServer.state().afterSale(id).s("deliverySn").equals("YT2002"));
    }
}
