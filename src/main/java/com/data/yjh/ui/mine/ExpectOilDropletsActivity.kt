/*
 * Shows the expected oil-droplet amount handed over by start() on a Glide-loaded background, with
 * a paged list of records from ShopApi.predictShareRecords("DRIB", "EXPECT", page) below it.
 * initDatas fills the header from the intent extra, and initView sets up the title bar, the
 * background image, the RecyclerView with its BalancePaymentsAdapter and empty view, and the
 * refresh listener. Pull-to-refresh sets page to 1 and load-more increments it, then both call
 * loadData. Its observer replaces or appends adapter data by page number and enables load-more
 * only while full pages keep arriving.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.data.yjh.R
import com.data.yjh.adapter.BalancePaymentsAdapter
import com.data.yjh.entity.BalancePaymentsEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.ui.NumberUtils
import com.ui.newbase.NewBaseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 预计油滴
 */
class ExpectOilDropletsActivity : NewBaseActivity() {

    private val list: ArrayList<Any> = ArrayList()
    private lateinit var mAdapter: BalancePaymentsAdapter//数据适配器
    /**
     * Current page for predictShareRecords. Refresh writes 1 and load-more increments it before
     * each request; the observer reads it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Filled from the "estimateDrib" extra in initDatas and shown in the header. It stays 0.0 if
     * the extra is absent.
     */
    private var estimateDrib = 0.0
    private lateinit var nullView: View
    var add = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_expect_oil_droplets
    }

    companion object {
        @JvmStatic
        fun start(context: Context, estimateDrib: Double) {
            // The key "estimateDrib" must match the one read in initDatas, or the header falls
            // back to 0.0.
            val starter =
                Intent(context, ExpectOilDropletsActivity::class.java)
                    .putExtra("estimateDrib",estimateDrib)
            context.startActivity(starter)
        }
    }

    override fun initDatas() {
        estimateDrib = getIntent().getDoubleExtra("estimateDrib", 0.0)
        val tvTotal: TextView = findViewById<TextView>(R.id.tv_oil)
        // Unlike the earnings screen, the value is shown with no currency prefix, only as
        // formatted by NumberUtils.killling.
        tvTotal.text = NumberUtils.killling(estimateDrib)

    }

    override fun initView() {
        // The inherited title bar is hidden in favour of the TitleBarView in this layout. It adds
        // a right-side drawable, and its left text finishes the activity.
        getTitleBar()!!.setVisibility(View.GONE)
        findViewById<TitleBarView>(R.id.title_bar)
            .setTitleMainText(getTitle())
            .setLeftTextDrawable(R.mipmap.ic_back_black)    //设置左边文字的图片
            .setOnLeftTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
            .setRightTextDrawable(R.mipmap.ic_task_goto)
            .setTitleMainTextFakeBold(true)

        val options = RequestOptions()
            .priority(Priority.NORMAL)
        // The background drawable is loaded through Glide at normal priority into iv_oil_bg. The
        // call requires mContext to be non-null here.
        Glide.with(mContext!!).load(R.mipmap.ic_oil_droplets_bg).apply(options)
            .into(findViewById<ImageView>(R.id.iv_oil_bg))

        // The adapter is built with 1, where the earnings screen passes 2; the records are the
        // same BalancePaymentsEntity list in both.
        mAdapter = BalancePaymentsAdapter(1)
        findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
        // Closing the adapter's built-in load-more leaves paging entirely to the
        // SmartRefreshLayout callbacks.
        mAdapter.loadMoreModule.loadMoreComplete()
        mAdapter.loadMoreModule.loadMoreEnd(true);

        //设置空布局
        nullView = View.inflate(mContext, R.layout.order_null_view, null)
        // With isUseEmpty true and no data yet, this view, with its white background and fixed
        // text, shows until the first non-empty result arrives.
        mAdapter.setEmptyView(nullView)
        mAdapter.isUseEmpty = true
        val clRoot: LinearLayout = nullView.findViewById(R.id.cl_root)
        val tvContent = nullView.findViewById<TextView>(R.id.no_data_tx)
        clRoot.setBackgroundColor(Color.parseColor("#FFFFFF"))
        tvContent.text = "暂无收支明细"


        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incrementing first means the request asks for the next page and the observer
                // takes the append branch.
                page++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // Resetting to 1 makes the observer replace the whole list and re-enable
                // load-more.
                loadData()
            }
        })


    }

    override fun loadData() {

        // The subscription is bound to the activity lifecycle, so the observer stops receiving
        // results once the activity ends.
        ShopApi.getInstance().predictShareRecords("DRIB", "EXPECT", page)
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<BalancePaymentsEntity>() {

                override fun _onNext(entity: BalancePaymentsEntity) {
                    // A zero total empties the list, so the empty view shows, then stops both
                    // spinners and disables load-more before returning.
                    if (entity.total == 0) {
                        mAdapter.isUseEmpty = true
                        mAdapter.setList(null)
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
                        return
                    }
                    mAdapter.isUseEmpty = false
                    if (page == 1) {
                        // On page 1 the list is replaced wholesale, and load-more is enabled again
                        // in case a previous empty or short response disabled it.
                        mAdapter.setList(entity.list)
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
                    } else {
                        mAdapter.addData(entity.list!!)
                    }

                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                    // A page shorter than 10 items ends paging. For example, 4 items on page 2
                    // turn load-more off, while a full 10 keep it available for page 3.
                    if (entity.list!!.size < 10) {
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
                    }

                }

            })
    }

}
