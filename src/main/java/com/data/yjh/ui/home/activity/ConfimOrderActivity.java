/*
 * Confirms and places an order for a list of product lines. start packs the chosen cart ids and
 * the type into the Intent, initView reads them back, and loadData starts two requests, one for
 * the default address and one for the priced lines. chooseAddress fills the shared address field,
 * either from the default or from the CHOOSE_ADDRESS event. submit needs that address before it
 * calls createOrder, which subclasses override. On success the cart badge is told to refresh, a
 * cash order opens PayActivity, and the page closes.
 */
package com.data.yjh.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.data.yjh.R;
import com.data.yjh.adapter.ConfirmOrderProductAdapter;
import com.data.yjh.binding.FormPageBinding;
import com.data.yjh.entity.AddressEntity;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.http.LoadingObserver;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.http.ShopApi;
import com.data.yjh.ui.mine.address.AddressManageActivity;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.ui.NumberUtils;
import com.zaltatia.libs.ui.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 确认订单 for the cart's checkout: the chosen cart lines priced by the server, the default (or a
 * chosen) address and a note; submitting turns the lines into an order. A cash order goes on to
 * PayActivity; an oil-drop order is settled in drops by the server.
 */
public class ConfimOrderActivity extends BaseActivty<FormPageBinding> {
    /**
     * 0 cash, 1 oil drops (the cart page); ConfimSingleOrderActivity adds 2 for other areas.
     */
    protected int type;
    /**
     * The lines to confirm: cart lines carry only their cart id.
     */
    protected List<ConfimOrderEntity.ProductCountEntity> entries = new ArrayList<>();
    /**
     * Null until an address arrives; submit refuses to place an order without one.
     */
    protected AddressEntity address;
    ConfirmOrderProductAdapter adapter;

    /**
     * ids: the chosen cart lines (a Collection, so that ConfimSingleOrderActivity's start can take a List).
     */
    public static void start(Context context, int type, Collection<Integer> ids) {
        // Each line carries only its id here; the priced lines come back from
        // generateConfimOrderList in loadData.
        ArrayList<ConfimOrderEntity.ProductCountEntity> list = new ArrayList<>();
        for (Integer id : ids) {
            ConfimOrderEntity.ProductCountEntity entry = new ConfimOrderEntity.ProductCountEntity();
            entry.setId(id);
            list.add(entry);
        }
        // The ArrayList travels as a Serializable extra and is cast back to a list in initView.
        context.startActivity(new Intent(context, ConfimOrderActivity.class).putExtra("type", type).putExtra("entries", list));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_confim_order;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("确认订单");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        // type falls back to 0, cash, when the Intent lacks it.
        type = getIntent().getIntExtra("type", 0);
        // Unchecked cast of the extra written by start or by ConfimSingleOrderActivity.start, both
        // ArrayLists of ProductCountEntity.
        entries = (List<ConfimOrderEntity.ProductCountEntity>) getIntent().getSerializableExtra("entries");
        adapter = new ConfirmOrderProductAdapter(type);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        findViewById(R.id.formCard).setOnClickListener(v -> AddressManageActivity.launcher.start(this, 1));
        findViewById(R.id.btnTextSecond).setOnClickListener(v -> submit());
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void loadData() {
        // The two requests run independently, and whichever returns first fills its part of the
        // page.
        ShopApi.getInstance().getDefaultAddress().compose(bindToLifecycle()).safeSubscribe(new PlainObserver<AddressEntity>() {
            @Override
            public void _onNext(AddressEntity entity) {
                chooseAddress(entity);
            }

            @Override
            public void _onError(String error) {
                // No address yet: the card keeps asking for one.
            }
        });
        ShopApi.getInstance().generateConfimOrderList(entries).compose(bindToLifecycle()).safeSubscribe(new LoadingObserver<ConfimOrderEntity>() {
            @Override
            public void _onNext(ConfimOrderEntity entity) {
                // The 合计 total is orderMoney plus freight passed through price, so 100 and 10
                // freight show price(110); the rebate is shown as returned, with 油滴 appended.
                adapter.setList(entity.getProductCount());
                ((SuperTextView) findViewById(R.id.textCompanyName)).setRightString(price(entity.getOrderMoney()));
                ((SuperTextView) findViewById(R.id.textHeight)).setRightString("x" + entity.getProductSum());
                ((SuperTextView) findViewById(R.id.textDailyAllowance)).setRightString(price(entity.getFreight()));
                ((SuperTextView) findViewById(R.id.textHealthCertificate)).setRightString(entity.getRebate() + "油滴");
                ((TextView) findViewById(R.id.textSecond)).setText("合计：" + price(entity.getOrderMoney() + entity.getFreight()));
            }
        });
    }

    /**
     * Cash as ¥, oil drops as the amount times 100, other areas as the bare amount.
     */
    String price(double amount) {
        // Example: with type 1, an amount of 0.29 multiplies to 28.999999999999996, which passes
        // through doubleToDouble before killling and gets 油滴 appended; type 2 formats the amount
        // alone.
        if (type == 0) {
            return "¥" + NumberUtils.killling(amount);
        }
        return type == 1 ? NumberUtils.killling(NumberUtils.doubleToDouble(amount * 100)) + "油滴" : NumberUtils.killling(amount);
    }

    /**
     * The default address on opening, or the one tapped in AddressManageActivity.
     */
    @Subscriber(tag = "CHOOSE_ADDRESS", mode = ThreadMode.MAIN)
    public void chooseAddress(AddressEntity entity) {
        // The form's third label is hidden once an address is set, leaving name and phone, then
        // province, city, region and detail joined.
        address = entity;
        findViewById(R.id.formLabelThird).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.formLabelFirst)).setText(entity.getName() + "  " + entity.getPhoneNumber());
        ((TextView) findViewById(R.id.formLabelSecond)).setText(entity.getProvince() + entity.getCity() + entity.getRegion() + entity.getDetailAddress());
    }

    /**
     * The cart lines go to appShopCar by id, with the address and the note.
     */
    protected Observable<OrderMsgEntity> createOrder(String note) {
        // Ids go in the order of entries; address is non-null here because submit checks it first.
        List<Integer> ids = new ArrayList<>();
        for (ConfimOrderEntity.ProductCountEntity entry : entries) {
            ids.add(entry.getId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("receiveAddressId", address.getId());
        map.put("note", note);
        return ShopApi.getInstance().confimOrder(map);
    }

    void submit() {
        if (address == null) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        // The note is sent as typed, even when empty.
        String note = ((EditText) findViewById(R.id.editText)).getText().toString();
        createOrder(note).compose(bindToLifecycle()).safeSubscribe(new LoadingObserver<OrderMsgEntity>() {
            @Override
            public void _onNext(OrderMsgEntity entity) {
                // Ordered cart lines have left the cart.
                EventBus.getDefault().post(1, "REFRESH_SHOP_CAR_NUM");
                if (type == 0) {
                    PayActivity.start(activity, entity);
                } else {
                    ToastUtils.show("兑换成功");
                }
                // The page closes in both cases, so Back does not return to an order already
                // placed.
                finish();
            }
        });
    }
}
