/*
 * Shows one order's details. The order id comes from the launching intent in initDatas, and
 * loadData fetches that order. When it arrives, the status, receiver, address, goods list, order
 * number, time and paid amount are filled in. The goods RecyclerView gets its layout manager in
 * initView, and its adapter only once the data is back.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.data.yjh.R
import com.data.yjh.adapter.OrderItemAdapter
import com.data.yjh.entity.OrderEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.ui.NumberUtils
import com.ui.newbase.NewBaseActivity

/**
 * 订单详情: one order, loaded by the id passed to start().
 */
class OrderDetailsActivity : NewBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, orderId: Int) {
            context.startActivity(Intent(context, OrderDetailsActivity::class.java).putExtra("orderId", orderId))
        }
    }

    /**
     * This is 0 when the extra is missing, and that 0 is still requested.
     */
    var orderId = 0

    override fun getLayoutId(): Int = R.layout.activity_order_details

    override fun initDatas() {
        orderId = intent.getIntExtra("orderId", 0)
    }

    override fun initView() {
        // Only the layout manager is set here. The adapter is attached only when the order
        // arrives, so the list stays empty until then.
        findViewById<RecyclerView>(R.id.rv_goods).layoutManager = LinearLayoutManager(mContext)
    }

    override fun loadData() {
        ShopApi.getInstance().getOrderDetails(orderId).compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<OrderEntity.ListEntity>() {
                override fun _onNext(order: OrderEntity.ListEntity) {
                    // Statuses 0 to 3 map to the four stages, and any other value shows the order
                    // as closed. For example, status 3 shows 已完成 and 4 shows 订单已关闭.
                    findViewById<TextView>(R.id.tv_status).text = when (order.status) {
                        0 -> "待付款"
                        1 -> "待发货"
                        2 -> "待收货"
                        3 -> "已完成"
                        else -> "订单已关闭"
                    }
                    findViewById<TextView>(R.id.tv_name_phone).text = "${order.receiverName}  ${order.receiverPhone}"
                    // The address parts are joined with no separator, in the order province, city,
                    // region, detail.
                    findViewById<TextView>(R.id.tv_address).text =
                        order.receiverProvince + order.receiverCity + order.receiverRegion + order.receiverDetailAddress
                    // A new adapter is built for each response, carrying the order id and payType,
                    // and setList fills it.
                    findViewById<RecyclerView>(R.id.rv_goods).adapter =
                        OrderItemAdapter(mContext, order.id, order.payType).apply { setList(order.orderItemList) }
                    findViewById<TextView>(R.id.tv_order_sn).text = "订单编号：${order.orderSn}"
                    findViewById<TextView>(R.id.tv_create_time).text = "下单时间：${order.createTime}"
                    // payAmount is formatted by killling and shown after the ¥ sign.
                    findViewById<TextView>(R.id.tv_pay_amount).text = "实付款：¥${NumberUtils.killling(order.payAmount)}"
                }
            })
    }
}
