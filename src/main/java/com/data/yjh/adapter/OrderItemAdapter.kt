/*
 * Binds the product rows inside one order. Each row shows picture, name, quantity, attributes and
 * a price formatted for the order's pay type. A row tap opens that order's details unless the host
 * is already the details screen.
 */
package com.data.yjh.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OrderEntity
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity
import com.zaltatia.libs.ui.NumberUtils
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * 描述：订单item列表adapter
 */
class OrderItemAdapter(mContext: Context, var orderId: Int, var payType: String) : BaseQuickAdapter<OrderEntity.ListEntity.OrderItemListEntity, BaseViewHolder>(R.layout.item_mine_order_list_item2), LoadMoreModule {

    /**
     * The constructor context is kept as a nullable property and is unwrapped with !! when a tap
     * starts the details screen.
     */
    var mContext: Context? = mContext

    override fun convert(holder: BaseViewHolder, item: OrderEntity.ListEntity.OrderItemListEntity) {
        ImageLoader.loadRectImg(item.productPic, holder.getView<ImageView>(R.id.iv_item_allCategory_photo))
        // "DRIB" multiplies the price by 100 before formatting and appends " 油滴", e.g. 1.5 is
        // passed as 150.0. "GAME" formats the plain price with a trailing space. Any other pay
        // type gets a "¥" prefix.
        holder.setText(R.id.tv_mine_item_order_list_item_price,
            if ("DRIB".equals(payType)) {
                NumberUtils.killling(item.productPrice*100)+" 油滴"
            } else if ("GAME".equals(payType)) {
                NumberUtils.killling(item.productPrice) + " "
            } else {
                "¥"+NumberUtils.killling(item.productPrice)
            }
        )
            .setText(R.id.tv_mine_item_order_list_item_name, item.productName)
            .setText(R.id.tv_mine_item_order_list_item_number, "x" + item.productQuantity)
            .setText(R.id.tv_mine_item_order_list_item_specifications, item.productAttr)
        // For "GAME" a coin icon is set as the price's end drawable. Every row of one adapter
        // shares one payType, so rows in the same list never mix icon states.
        if ("GAME".equals(payType)) {
            var priceTV = holder.getView<TextView>(R.id.tv_mine_item_order_list_item_price)
            priceTV?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.recharge_coin_icon, 0)//右图
        }
        holder.itemView.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Inside OrderDetailsActivity a tap is ignored, so the screen does not open itself
                // again for the same order.
                if (mContext is OrderDetailsActivity) return@subscribe
                OrderDetailsActivity.start(mContext!!, orderId)
            }
    }
}
