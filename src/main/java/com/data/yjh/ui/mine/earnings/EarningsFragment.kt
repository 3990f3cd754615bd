/*
 * Shows one kind of earnings summary, chosen by type: a total, four category amounts and a pie
 * chart, with a paged list of records under them. newInstance stores type in the arguments and
 * initData reads it back. From type, each request sends "DRIB" (type 1) or "BALANCE" (any other
 * value). loadData2 fills the summary from predictAssetDetail and then starts loadData, which
 * fetches one page of records. The refresh listener set in initView changes page and calls
 * loadData again, so page is the state shared between the listener and the response handler.
 */
package com.data.yjh.ui.mine.earnings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.data.yjh.R
import com.data.yjh.adapter.BalancePaymentsAdapter
import com.data.yjh.entity.BalancePaymentsEntity
import com.data.yjh.entity.PieData
import com.data.yjh.entity.TotalEarningsEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.view.PieView
import com.zaltatia.libs.ui.NumberUtils
import com.ui.newbase.BaseLifecycleFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class EarningsFragment : BaseLifecycleFragment() {

    /**
     * Stays 1 until initData overwrites it with the "type" argument, so requests made earlier
     * always use "DRIB".
     */
    var type: Int = 1
    private val pieData = mutableListOf<PieData>()
    /**
     * Page number sent to predictShareRecords; refresh resets it to 1 and load-more increments it
     * before each request.
     */
    private var page = 1
    private lateinit var emptyView: View
    private lateinit var adapter: BalancePaymentsAdapter
    /**
     * Starts the summary request and then calls loadData at once, without waiting for the summary
     * response, so both requests run in parallel.
     */
    override fun loadData2() {
        ShopApi.getInstance().predictAssetDetail(if (type == 1) "DRIB" else "BALANCE")
            .compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<TotalEarningsEntity>() {
                override fun _onNext(entity: TotalEarningsEntity) {
                    // Slice colours for the pie, in the same order as the four pieData entries
                    // added below (member, refuel, shop, other).
                    val mColors = intArrayOf(-2181377, -14822, -13904905, -7320081)
                    val gray = intArrayOf(-986896)
                    // pieData is not cleared before these adds; it is cleared only in the all-zero
                    // branch below.
                    pieData.add(PieData(entity.memberEarnings.toFloat()))
                    pieData.add(PieData(entity.refuelEarnings.toFloat()))
                    pieData.add(PieData(entity.shopEarnings.toFloat()))
                    pieData.add(PieData(entity.otherEarnings.toFloat()))
                    // Type 1 shows the background image and a plain total; other types show the
                    // total with a second line set to 16dp through SpanUtils.
                    if (type == 1) {
                        val requestOptions = RequestOptions()
                            .priority(Priority.NORMAL)
                        Glide.with(mContext!!)
                            .load(R.mipmap.ic_oil_pic_gy_zm)
                            .apply(requestOptions)
                            .into(requireView().findViewById<ImageView>(R.id.iv_oil_bg))
                        requireView().findViewById<TextView>(R.id.tv_total)
                            .setText(NumberUtils.killling(entity.allEarnings))
                        requireView().findViewById<TextView>(R.id.tv_title_one)
                            .setText("累计油滴分布")
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_total)
                            .setText(
                                SpanUtils()
                                    .append(
                                        NumberUtils.killling(
                                            entity.allEarnings
                                        )
                                    )
                                    .append("\n收益总额")
                                    .setFontSize(16, true)
                                    .create()
                            )
                        requireView().findViewById<TextView>(R.id.tv_title_one)
                            .setText("累计收益分布")
                    }
                    requireView().findViewById<TextView>(R.id.tv_one)
                        .setText(NumberUtils.doubleString(entity.memberEarnings))
                    requireView().findViewById<TextView>(R.id.tv_two)
                        .setText(NumberUtils.doubleString(entity.refuelEarnings))
                    requireView().findViewById<TextView>(R.id.tv_three)
                        .setText(NumberUtils.doubleString(entity.shopEarnings))
                    requireView().findViewById<TextView>(R.id.tv_four)
                        .setText(NumberUtils.doubleString(entity.otherEarnings))

                    requireView().findViewById<PieView>(R.id.pie_view).setmStartAngle(360f)
                    // Exact comparison with 0.0: the placeholder is used only when all four
                    // amounts add up to exactly zero, for example 0 + 0 + 0 + 0.
                    if ((entity.memberEarnings + entity.refuelEarnings + entity.shopEarnings + entity.otherEarnings) == 0.0
                    ) {
                        // Nothing earned yet: draw one grey placeholder slice
                        pieData.clear()
                        // A weight of 1 fills the whole pie with the single grey colour in
                        // gray.
                        pieData.add(PieData(1f))
                        requireView().findViewById<PieView>(R.id.pie_view).setData(
                            pieData,
                            1,
                            gray
                        )
                    } else {
                        // Each category value is passed to PieView as a weight; with amounts 30,
                        // 10, 0, 60 the chart gets weights 30, 10, 0 and 60 in that order.
                        requireView().findViewById<PieView>(R.id.pie_view)
                            .setData(pieData, 1, mColors)
                    }

                }
            })
        // Loads the records list with the current page, which is 1 unless a refresh listener has
        // already changed it.
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_earnings_layout
    }

    /**
     * Reads type from the arguments and fills the header with "0" placeholders until loadData2
     * sets real values. requireArguments throws if the fragment was created without arguments, so
     * newInstance is the expected way to create it.
     */
    override fun initData() {
        type = requireArguments().getInt("type")
        if (type == 1) {
            val requestOptions = RequestOptions()
                .priority(Priority.NORMAL)
            Glide.with(mContext!!)
                .load(R.mipmap.ic_oil_pic_gy_zm)
                .apply(requestOptions)
                .into(requireView().findViewById<ImageView>(R.id.iv_oil_bg))
            requireView().findViewById<TextView>(R.id.tv_total)
                .setText("0")
            requireView().findViewById<TextView>(R.id.tv_title_one)
                .setText("累计油滴分布")
        } else {
            requireView().findViewById<TextView>(R.id.tv_total)
                .setText(
                    SpanUtils()
                        .append("0").append("\n收益总额")
                        .setFontSize(16, true)
                        .create()
                )
            requireView().findViewById<TextView>(R.id.tv_title_one)
                .setText("累计收益分布")
        }
    }




    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The adapter is created once here; loadData uses it through the lateinit field, so that
        // call will fail if it runs before initView.
        adapter = BalancePaymentsAdapter(3)
        requireView().findViewById<RecyclerView>(R.id.rv_content)
            .setLayoutManager(LinearLayoutManager(mContext))
        requireView().findViewById<RecyclerView>(R.id.rv_content)
            .setAdapter(adapter)
        // Load-more for the list is handled by SmartRefreshLayout, not by the adapter's own
        // load-more module, so that module is marked complete and ended here.
        adapter.loadMoreModule.loadMoreComplete()
        adapter.loadMoreModule.loadMoreEnd(true)
        emptyView = View.inflate(mContext, R.layout.order_null_view, null)
        adapter.setEmptyView(emptyView)
        // The empty view shows until loadData gets a response with a non-zero total and sets
        // isUseEmpty to false.
        adapter.isUseEmpty = true
        val textView = emptyView.findViewById<TextView>(R.id.tv_empty)
        emptyView.findViewById<LinearLayout>(R.id.ll_all).setBackgroundColor(Color.WHITE)
        textView.text = "暂无收支明细"

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // A pull to refresh goes back to page 1, so the response replaces the list instead
                // of appending to it.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    loadData()
                }

                // page is incremented before the request, so page 2 is requested after page 1 has
                // loaded.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page++
                    loadData()
                }
            })
    }

    /**
     * Fetches one page of "ARRIVE" records for the current type and page. The response handler
     * reads page to choose between replacing the list (page 1) and appending (later pages).
     */
    fun loadData() {
        ShopApi.getInstance().predictShareRecords(
            if (type == 1) "DRIB" else "BALANCE", "ARRIVE", page,
        )
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<BalancePaymentsEntity>() {
                override fun _onNext(entity: BalancePaymentsEntity) {
                    // A total of 0 means there are no records: the empty view stays, both refresh
                    // animations stop, and load-more is turned off.
                    if (entity.total == 0) {
                        adapter.isUseEmpty = true
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
                            .finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
                            .finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
                            .setEnableLoadMore(false)
                        return
                    }
                    adapter.isUseEmpty = false
                    // On page 1 the list is replaced and load-more is turned on again, since an
                    // earlier short page may have turned it off.
                    if (page == 1) {
                        adapter.setList(entity.list)
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
                            .setEnableLoadMore(true)
                    } else {
                        // Assumes list is non-null whenever total is non-zero; a null list makes
                        // the !! throw.
                        adapter.addData(entity.list!!)
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
                        .finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
                        .finishLoadMore()
                    // A short page means there is nothing more to load
                    if (entity.list!!.size < 10) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
                            .setEnableLoadMore(false)
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Puts type into a Bundle under the key "type", which is the same key initData reads.
         */
        fun newInstance(type: Int): EarningsFragment {
            val fragment = EarningsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
