/*
 * Lists after-sale requests page by page and routes item taps to either the logistics entry screen
 * or the details screen. getAdapter creates the shared adapter and initView wires its child-click
 * handler. loadData fetches the current page into that adapter. refresh reloads from page 1 when
 * an event with its tag arrives, such as the one AfterSaleLogisticsActivity posts after a
 * successful submission.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.OrderApplySaleStatusAdapter
import com.data.yjh.entity.OrderAfterSaleEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.ui.newbase.NewBaseRefActivity
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class AfterSaleListActivity : NewBaseRefActivity() {


    companion object {

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, AfterSaleListActivity::class.java)
            context.startActivity(starter)
        }
    }

    lateinit var mAdapter: OrderApplySaleStatusAdapter

    /**
     * Assigns mAdapter as a side effect; because mAdapter is lateinit, initView and loadData need
     * this to have run first or they throw.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = OrderApplySaleStatusAdapter()
        return mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_after_sale_list
    }

    override fun initDatas() {
    }

    override fun initView() {

        setEasyStatus(findViewById<View>(R.id.esv_main))
        loading()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.rtv_check_order_logistics -> {
                    if (mAdapter.getItem(position).status == 1) {
                        AfterSaleLogisticsActivity.start(mContext, mAdapter.getItem(position).id)
                        return@setOnItemChildClickListener
                    }
                }

                R.id.ll_goods -> {

                }

                else -> return@setOnItemChildClickListener
            }
            AfterSaleDetailsActivity.start(mContext, mAdapter.getItem(position).id)
        }
    }

    override fun loadData() {

        ShopApi.getInstance().getAfterSaleList(page)
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<OrderAfterSaleEntity>() {
                override fun _onNext(entity: OrderAfterSaleEntity) {

                    setListAndRefresh(mAdapter, entity.list)
                }

            })

    }


    @Subscriber(tag = "REFRESH_AFTER_SALE_LIST_DETAILS", mode = ThreadMode.MAIN)
    fun refresh(i: Int) {
        // Resetting page before loading makes loadData fetch the first page again instead of the
        // next one.
        page = 1
        loadData()
    }

}
