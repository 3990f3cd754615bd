/*
 * Exercises the address screens against TestServer: AddressManageActivity, opened with type 1,
 * lists the user's addresses. AddAddressActivity adds, edits and deletes them, and a row tap
 * chooses one. form fills the add screen through its region picker and text fields. held reads the
 * user's rows from the server state, so saves and deletes are checked there as well as in the
 * list. The CHOOSE_ADDRESS subscriber records the chosen address only while the test is registered
 * with EventBus.
 */
package com.data.yjh.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.data.yjh.R;
import com.data.yjh.Screens;
import com.data.yjh.TestServer;
import com.data.yjh.entity.AddressEntity;
import com.data.yjh.ui.mine.address.AddAddressActivity;
import com.data.yjh.ui.mine.address.AddressManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.List;
import java.util.stream.Collectors;

import server.ShopState;

/** C-66 to C-70: the address list (default first), add, edit, delete, choose for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Set by choose when the list posts CHOOSE_ADDRESS; null before that.
     */
    AddressEntity chosen;

    @Subscriber(tag = "CHOOSE_ADDRESS", mode = ThreadMode.MAIN)
    public void choose(AddressEntity address) {
        chosen = address;
    }

    /**
     * The server's address rows of one member, in stored order.
     */
    private static List<ShopState.Row> held(int userId) {
        return TestServer.state().addresses.stream().filter(a -> a.i("memberId") == userId).collect(Collectors.toList());
    }

    /** Opens the form and fills it as a user does: the region from the picker of province.json, then the fields. */
    private static AddAddressActivity form(Intent intent, String name, String phone, String detail) {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        form.findViewById(R.id.stv_choose_city).performClick();
        // The region picker opens as a dialog. Its NumberPicker is waited on until it has values,
        // that is, until the region data has loaded.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker province = Screens.find(picker, NumberPicker.class);
        Ui.await(() -> province.getMaxValue() > 0);
        // Confirming without turning the wheels takes the region they open on, which the row must
        // then show as 北京市北京市东城区.
        Ui.text(picker, "确定").performClick();
        assertTrue(Ui.text(form.findViewById(R.id.stv_choose_city), "北京市北京市东城区") != null);
        ((EditText) form.findViewById(R.id.et_nick_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_details_address)).setText(detail);
        return form;
    }

    @Test
    public void addsEditsChoosesAndDeletes() {
        TestServer.start();
        TestServer.login("13900000105");
        int userId = TestServer.state().userByPhone("13900000105").i("id");
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = Ui.recycler(manage.getWindow().getDecorView());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        // add: a wrong phone is refused; then two addresses, the second one the default
        Ui.click(manage, "添加新地址");
        Intent add = shadowOf(manage).getNextStartedActivity();
        // isEdit 1 marks the form as a new address; the row's edit button passes 2.
        assertEquals(1, add.getIntExtra("isEdit", 0));
        // The phone 12345 makes save fail with the receiver-phone toast, and the form stays open
        // for a second try.
        AddAddressActivity first = form(add, "王五", "12345", "人民南路1号");
        Ui.click(first, "保存");
        assertEquals("请输入正确的收货人手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.et_phone)).setText("13900000105");
        Screens.afterHttpCache();
        Ui.click(first, "保存");
        Ui.await(() -> adapter.getData().size() == 1);
        AddAddressActivity second = form(add, "赵六", "13900000106", "天府大道2号");
        ((SuperTextView) second.findViewById(R.id.stv_set_default)).setSwitchIsChecked(true);
        Screens.afterHttpCache();
        Ui.click(second, "保存");
        Ui.await(() -> adapter.getData().size() == 2);
        assertEquals("赵六", ((AddressEntity) adapter.getData().get(0)).getName());

        // edit the first one through its row's edit button
        Ui.childClick(list, 1, R.id.rl_address_edit);
        // The first address is now row 1 because the default comes first. Its edit button's intent
        // carries isEdit 2, and the form opens with the saved detail filled in.
        Intent edit = shadowOf(manage).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("isEdit", 0));
        AddAddressActivity editing = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        assertEquals("人民南路1号", ((EditText) editing.findViewById(R.id.et_details_address)).getText().toString());
        ((EditText) editing.findViewById(R.id.et_details_address)).setText("人民南路3号");
        Ui.click(editing, "保存");
        // Waits until the server's row holds the new detail.
        Ui.await(() -> held(userId).stream().anyMatch(a -> a.s("detailAddress").equals("人民南路3号")));

        // choose: a row tap in type 1 hands the address on and closes the list
        EventBus.getDefault().register(this);
        // Row 0 is the default 赵六. In type 1 a tap on it posts CHOOSE_ADDRESS and finishes the
        // list.
        Ui.childClick(list, 0, 0);
        assertEquals("赵六", chosen.getName());
        assertTrue(manage.isFinishing());
        // Unregistered right away, so later posts don't change chosen.
        EventBus.getDefault().unregister(this);

        // delete the edited one after the confirm
        AddAddressActivity deleting = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        deleting.findViewById(R.id.stv_delete).performClick();
        // Delete asks for a confirm first; the request goes out on 确认.
        Ui.click(deleting, "确认");
        Ui.await(() -> held(userId).size() == 1);
        // Only the default address 天府大道2号 is left.
        assertEquals("天府大道2号", held(userId).get(0).s("detailAddress"));
    }
}
