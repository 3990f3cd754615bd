/*
 * One tab of the order list, showing the orders of a single status passed as a fragment argument.
 * BaseRefFragment calls loadData2 for each page, and item buttons run per-order actions. Cancel,
 * confirm and delete go through act, which posts REFRESH_ORDER on success. Every tab's refresh
 * answers that event by reloading from page 1, so all tabs reflect the change.
 */
package com.data.yjh.ui.mine.activity.order.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.OrderAdapter
import com.data.yjh.entity.OrderEntity
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.ui.home.activity.PayActivity
import com.data.yjh.ui.mine.activity.order.ApplyAfterSaleActivity
import com.data.yjh.ui.mine.activity.order.CheckLogisticsActivity
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.BaseRefFragment
import io.reactivex.Observable
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 订单列表: one tab of OrderActivity, the orders of one status (-1 all).
 */
class OrderListFragment : BaseRefFragment() {
    companion object {
        @JvmStatic
        fun newInstance(status: Int): Fragment {
            val fragment = OrderListFragment()
            fragment.arguments = Bundle().apply { putInt("status", status) }
            return fragment
        }
    }

    /**
     * This is replaced from the arguments in getAdapter; -1 holds only until then.
     */
    var status = -1
    lateinit var mAdapter: OrderAdapter

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // status must be read before the first loadData2 runs; here it is set at the same time as
        // the adapter.
        status = requireArguments().getInt("status")
        mAdapter = OrderAdapter(requireActivity(), 1)
        return mAdapter
    }

    override fun getLayoutId(): Int = R.layout.srl_base

    override fun initData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setEasyStatusView(view.findViewById(R.id.esv_main))
        loading()
        // Each child view id maps to one action on the order at that position, and ids not listed
        // are ignored.
        mAdapter.setOnItemChildClickListener { _, v, position ->
            val order = mAdapter.getItem(position)
            when (v.id) {
                R.id.layout_mine_itme_order_list_title -> act(ShopApi.getInstance().cancelOrder(order.id), "订单已取消")
                // Pays again: PayActivity receives an entity holding only this order's id, with
                // its payAmount as the total.
                R.id.tv_mine_itme_order_list_afterSales -> PayActivity.start(requireActivity(), OrderMsgEntity().apply {
                    ids = listOf(order.id)
                    sumTwoMoney = order.payAmount
                })
                R.id.tv_mine_itme_order_list_confirm -> act(ShopApi.getInstance().receiveOrder(order.id), "已确认收货")
                R.id.tv_mine_itme_order_list_cancel -> act(ShopApi.getInstance().deleteOrder(order.id), "订单已删除")
                // Both ids open the logistics screen with the order's delivery number and company.
                R.id.tv_mine_itme_order_list_look_express, R.id.tv_mine_itme_order_list_evaluation ->
                    CheckLogisticsActivity.start(requireActivity(), order.deliverySn, order.deliveryCompany)
                R.id.tv_mine_itme_order_list_seeEvaluation -> ApplyAfterSaleActivity.start(requireActivity(), order)
            }
        }
    }

    /** Runs one order action, then every order tab reloads through REFRESH_ORDER. */
    private fun act(call: Observable<Any>, done: String) {
        call.compose(bindToLifecycle()).safeSubscribe(object : LoadingObserver<Any>() {
            override fun _onNext(entity: Any) {
                ToastUtils.show(done)
                // The payload 1 is not read by refresh. Every live OrderListFragment, including
                // this one, reloads.
                EventBus.getDefault().post(1, "REFRESH_ORDER")
            }
        })
    }

    override fun loadData2() {
        // The -1 is passed as it stands; status picks which orders this tab lists.
        ShopApi.getInstance().getOrderList(page, -1, status).compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<OrderEntity>() {
                override fun _onNext(entity: OrderEntity) {
                    // A null list is treated as empty, so the adapter and its status view still
                    // update.
                    loadModeAndRefresh(mAdapter, entity.list ?: listOf())
                }
            })
    }

    /**
     * EventBus calls this on the main thread for each REFRESH_ORDER post, as long as the fragment
     * is registered with it.
     */
    @Subscriber(tag = "REFRESH_ORDER", mode = ThreadMode.MAIN)
    fun refresh(i: Int) {
        // The page goes back to 1 before reloading, so the tab starts again from its first page.
        page = 1
        loadData2()
    }
}
