/*
 * Reuses the whole confirmation page and changes only how the order is placed: the full product
 * lines, not cart ids, go to createOrder.
 */
package com.data.yjh.ui.home.activity;

import android.content.Context;
import android.content.Intent;

import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.http.ShopApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 确认订单 for "buy now" on a goods screen: the same page as the cart's, for product lines that are
 * not in the cart; the order is created from the lines themselves.
 */
public class ConfimSingleOrderActivity extends ConfimOrderActivity {

    /**
     * type: 0 cash, 1 oil drops (area 64), 2 other areas.
     */
    public static void start(Context context, int type, List<ConfimOrderEntity.ProductCountEntity> list) {
        // Copied into an ArrayList because the Intent needs a Serializable and the parent casts
        // the extra back to a list.
        context.startActivity(new Intent(context, ConfimSingleOrderActivity.class).putExtra("type", type).putExtra("entries", new ArrayList<>(list)));
    }

    @Override
    protected Observable<OrderMsgEntity> createOrder(String note) {
        for (ConfimOrderEntity.ProductCountEntity entry : entries) {
            // Each line gets the address and note written onto it, so a later submit overwrites
            // the earlier values.
            entry.setReceiveAddressId(address.getId());
            entry.setNote(note);
        }
        return ShopApi.getInstance().createOrder(entries);
    }
}
