/*
 * Shows the user's balance as a total, a pie of available versus under-review withdrawal amounts,
 * and a paged list of income and spending entries. Every fetch goes through loadData, which reads
 * the shared page and add fields. The filter popup, pull-to-refresh, load-more and the
 * REFRESH_CASH_DATA event each set those fields first and then call it. A first page replaces the
 * list, later pages append, and a short page stops further loading.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.data.yjh.R
import com.data.yjh.adapter.MyWalletAdapter
import com.data.yjh.entity.MyWalletEntity
import com.data.yjh.entity.PieData
import com.data.yjh.http.ShopApi
import com.data.yjh.http.PlainObserver
import com.data.yjh.pop.BalancePaymentPop
import com.zaltatia.libs.ui.NumberUtils
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_balance_details.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class MyBalanceActivity : NewBaseActivity() {
    /**
     * Sent with each request; reset to 1 before any fetch meant to replace the list, and
     * incremented only by load-more.
     */
    private var page = 1
    private val pieDataList: MutableList<PieData> = mutableListOf()
    private lateinit var mAdapter: MyWalletAdapter
    private lateinit var null_view: View

    //-1全部，0支出，1收入
    var add = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_balance_details
    }

    override fun initView() {
        titleBar!!.setLeftTextDrawable(R.mipmap.ic_back_black)

        mAdapter = MyWalletAdapter()
        rv_content.layoutManager = LinearLayoutManager(mContext)
        rv_content.adapter = mAdapter
        // Closes out the adapter's own load-more footer; further pages are requested through
        // srl_refresh's onLoadMore below.
        mAdapter.loadMoreModule.loadMoreComplete()
        mAdapter.loadMoreModule.loadMoreEnd(true)
        null_view = View.inflate(mContext, R.layout.order_null_view, null)
        // Shown while isUseEmpty is true; loadData sets that flag from whether the response total
        // is zero.
        mAdapter.setEmptyView(null_view)
        mAdapter.isUseEmpty = true
        val view: TextView = null_view.findViewById(R.id.no_data_tx)
        val llEmptyView: LinearLayout = null_view.findViewById(R.id.ll_empty_view)
        llEmptyView.setBackgroundColor(Color.WHITE)
        view.text = "暂无收支明细"

        rtv_cash.setOnClickListener {
            BalanceOfWithdrawalActivity.start(mContext)
        }
        rtv_oil.setOnClickListener {
            DropRechargeActivity.start(mContext)
        }
        // Each popup choice sets add (-1 all, 1 income, 0 spending), resets page to 1 so the
        // result replaces the list, and relabels the button.
        rtv_screen.setOnClickListener {
            XPopup.Builder(mContext).atView(rtv_screen)
                .asCustom(
                    BalancePaymentPop(
                        mContext,
                        object : BalancePaymentPop.OnBalanceActionListener {
                            override fun onAll() {
                                add = -1
                                page = 1
                                rtv_screen.text = "全部"
                                loadData()
                            }

                            override fun onIncome() {
                                add = 1
                                page = 1
                                rtv_screen.text = "收入"
                                loadData()
                            }

                            override fun onSpending() {
                                add = 0
                                page = 1
                                rtv_screen.text = "支出"
                                loadData()
                            }
                        })
                ).show()

        }

        srl_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) { //刷新
                page = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before loading so the response is appended rather than replacing the
                // list.
                page++
                loadData()
            }
        })
    }

    override fun initDatas() {

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyBalanceActivity::class.java))
        }
    }

    override fun loadData() {
        // Sends the current filter, the fixed "BALANCE" wallet type and the current page;
        // bindToLifecycle ties the subscription to this activity.
        ShopApi.getInstance().myWallet(add, "BALANCE", page)
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<MyWalletEntity>() {
                override fun _onNext(entity: MyWalletEntity) {
                    val mColors = intArrayOf(-14822, -0xd42c09)
                    val gray = intArrayOf(-0xf0f10)
                    pieDataList.clear()
                    pieDataList.add(PieData(entity.balance.toFloat()))
                    pieDataList.add(PieData(entity.auditing.toFloat()))
                    tv_total.text = "¥ " + NumberUtils.doubleString(entity.balance) + "元"
                    tv_use_balance.text = "可用余额： " + NumberUtils.killling(entity.balance)
                    tv_auditing.text = "提现审核中： " + NumberUtils.killling(entity.auditing)
                    pie_view.setmStartAngle(360f)
                    //余额与审核中都为0时显示灰色整圆
                    if (entity.balance + entity.auditing == 0.0) {
                        // Both amounts are zero, so there is nothing to divide; a single slice of
                        // value 1 in gray draws a full circle. Otherwise, for example, balance 30
                        // and auditing 10 split 3 to 1.
                        pieDataList.clear()
                        pieDataList.add(PieData(1f))
                        pie_view.setData(pieDataList, 1, gray)
                    } else {
                        pie_view.setData(pieDataList, 1, mColors)
                    }

                    // Zero total means no entries for this filter: show the empty view, end both
                    // refresh animations, disable load-more and return before the paging logic.
                    if (entity.list!!.total == 0) {
                        mAdapter.isUseEmpty = true
                        mAdapter.setList(entity.list!!.list)
                        srl_refresh.finishRefresh()
                        srl_refresh.finishLoadMore()
                        srl_refresh.setEnableLoadMore(false)
                        return
                    } else {
                        mAdapter.isUseEmpty = false
                    }

                    // The first page replaces the list and re-enables load-more, undoing an
                    // earlier disable; later pages append.
                    if (page == 1) {
                        mAdapter.setList(entity.list!!.list)
                        srl_refresh.setEnableLoadMore(true)
                    } else {
                        mAdapter.addData(entity.list!!.list!!)
                    }
                    srl_refresh.finishRefresh()
                    srl_refresh.finishLoadMore()
                    // Fewer than 10 entries counts as the last page; a second page of 4 items
                    // disables load-more until the next page-1 fetch.
                    if (entity.list!!.list!!.size < 10) {
                        srl_refresh.setEnableLoadMore(false)
                    }
                }
            })
    }

    /**
     * Runs on the main thread for events tagged REFRESH_CASH_DATA; the value is ignored and page 1
     * is reloaded with the current filter.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_CASH_DATA")
    fun refresh(value: Int) {
        page = 1
        loadData()
    }
}
