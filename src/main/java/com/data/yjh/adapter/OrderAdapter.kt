/*
 * Binds each order in the order list. It fills the row's nested product list, sets the selection
 * checkbox, opens the order details on a row tap, and picks the status text and visible action
 * buttons from the order status. The product rows come from OrderItemAdapter, which gets the order
 * id and pay type so it can price items and open the same details screen.
 */
package com.data.yjh.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OrderEntity
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity
import com.zaltatia.libs.CustomAppication
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * 描述：订单列表adapter
 */
class OrderAdapter(var mContext: Context, var type: Int) : BaseQuickAdapter<OrderEntity.ListEntity, BaseViewHolder>(R.layout.item_mine_order_list2), LoadMoreModule {

    /**
     * These ids send the cancel, confirm, evaluation, logistics, checkbox, title and after-sales
     * taps to the child click listener the host registers. Which ones appear depends on the status
     * branch below.
     */
    init {
        addChildClickViewIds(
            R.id.tv_mine_itme_order_list_cancel,
            R.id.tv_mine_itme_order_list_confirm,
            R.id.tv_mine_itme_order_list_seeEvaluation,
            R.id.tv_mine_itme_order_list_evaluation,
            R.id.tv_mine_itme_order_list_look_express,
            R.id.iv_mine_itme_order_list_check,
            R.id.layout_mine_itme_order_list_title,
            R.id.tv_mine_itme_order_list_afterSales
        )
    }

    override fun convert(holder: BaseViewHolder, item: OrderEntity.ListEntity) {
        var orderId = item.id

        // A new OrderItemAdapter is created and attached on every bind, so the nested list always
        // matches this order's items and pay type, even in a recycled row.
        var rv = holder.getView<RecyclerView>(R.id.rv_mine_itme_order_list)
        rv.layoutManager = LinearLayoutManager(CustomAppication.appContext)
        OrderItemAdapter(mContext, orderId, item.payType).apply {
            rv.adapter = this
            setList(item.orderItemList)
        }
        // The checkbox mirrors orderSelect. It is enabled and visible only when the adapter was
        // built with type 0; any other type hides it.
        holder.getView<RadiusTextView>(R.id.iv_mine_itme_order_list_check).isSelected = item.orderSelect
        holder.getView<RadiusTextView>(R.id.iv_mine_itme_order_list_check).isEnabled = type == 0
        holder.setGone(R.id.iv_mine_itme_order_list_check, type != 0)

        // throttleFirst lets the first tap through and drops any further taps within one second,
        // so a quick double tap opens the details screen only once.
        holder.itemView.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                OrderDetailsActivity.start(mContext, item.id)
            }
        // setGone(id, true) hides a view. Status 0 (awaiting payment) shows only after-sales and
        // the title area. Status 1 shows logistics and "see evaluation". Status 2 shows confirm
        // and evaluate. Status 3 shows cancel and "see evaluation". Statuses 4 and 5 show the
        // closed text with the status view selected, plus cancel and "see evaluation".
        when (item.status) {
            0 -> {
                holder.setText(R.id.tv_mine_itme_order_list_status, "订单状态:待付款")
                holder.getView<RadiusTextView>(R.id.tv_mine_itme_order_list_status).isSelected = false
                holder.setGone(R.id.tv_mine_itme_order_list_look_express, true)
                    .setGone(R.id.tv_mine_itme_order_list_cancel, true)
                    .setGone(R.id.tv_mine_itme_order_list_confirm, true)
                    .setGone(R.id.tv_mine_itme_order_list_evaluation, true)
                    .setGone(R.id.tv_mine_itme_order_list_seeEvaluation, true)
                    .setGone(R.id.tv_mine_itme_order_list_afterSales, false)
                    .setGone(R.id.layout_mine_itme_order_list_title, false)

            }
            1 -> {
                holder.setText(R.id.tv_mine_itme_order_list_status, "订单状态:待发货")
                holder.getView<RadiusTextView>(R.id.tv_mine_itme_order_list_status).isSelected = false
                holder.setGone(R.id.tv_mine_itme_order_list_look_express, false)
                    .setGone(R.id.tv_mine_itme_order_list_cancel, true)
                    .setGone(R.id.tv_mine_itme_order_list_confirm, true)
                    .setGone(R.id.tv_mine_itme_order_list_evaluation, true)
                    .setGone(R.id.tv_mine_itme_order_list_seeEvaluation, false)
                    .setGone(R.id.tv_mine_itme_order_list_afterSales, true)
                    .setGone(R.id.layout_mine_itme_order_list_title, true)
            }
            2 -> {
                holder.setText(R.id.tv_mine_itme_order_list_status, "订单状态:待收货")
                holder.getView<RadiusTextView>(R.id.tv_mine_itme_order_list_status).isSelected = false
                holder.setGone(R.id.tv_mine_itme_order_list_look_express, true)
                    .setGone(R.id.tv_mine_itme_order_list_cancel, true)
                    .setGone(R.id.tv_mine_itme_order_list_confirm, false)
                    .setGone(R.id.tv_mine_itme_order_list_evaluation, false)
                    .setGone(R.id.tv_mine_itme_order_list_seeEvaluation, true)
                    .setGone(R.id.tv_mine_itme_order_list_afterSales, true)
                    .setGone(R.id.layout_mine_itme_order_list_title, true)

            }
            3 -> {
                holder.setText(R.id.tv_mine_itme_order_list_status, "订单状态:已完成")
                holder.getView<RadiusTextView>(R.id.tv_mine_itme_order_list_status).isSelected = false
                holder.setGone(R.id.tv_mine_itme_order_list_look_express, true)
                    .setGone(R.id.tv_mine_itme_order_list_cancel, false)
                    .setGone(R.id.tv_mine_itme_order_list_confirm, true)
                    .setGone(R.id.tv_mine_itme_order_list_evaluation, true)
                    .setGone(R.id.tv_mine_itme_order_list_afterSales, true)
                    .setGone(R.id.tv_mine_itme_order_list_seeEvaluation, false)
                    .setGone(R.id.layout_mine_itme_order_list_title, true)

            }
            // Statuses 4 and 5 share one branch. No branch matches any other status, so the text
            // and button visibility left by the last order bound to this holder stay in place.
            4, 5 -> {
                holder.setText(R.id.tv_mine_itme_order_list_status, "订单已关闭")
                holder.getView<RadiusTextView>(R.id.tv_mine_itme_order_list_status).isSelected = true
                holder.setGone(R.id.tv_mine_itme_order_list_look_express, true)
                    .setGone(R.id.tv_mine_itme_order_list_cancel, false)
                    .setGone(R.id.tv_mine_itme_order_list_confirm, true)
                    .setGone(R.id.tv_mine_itme_order_list_evaluation, true)
                    .setGone(R.id.tv_mine_itme_order_list_afterSales, true)
                    .setGone(R.id.tv_mine_itme_order_list_seeEvaluation, false)
                    .setGone(R.id.layout_mine_itme_order_list_title, true)

            }
        }

    }

}
