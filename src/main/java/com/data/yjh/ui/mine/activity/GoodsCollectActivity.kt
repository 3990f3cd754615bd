/*
 * Lists the user's collected goods in a paged, refreshable list with an edit mode for removing
 * several at once, followed by a two-column grid of recommended goods. loadData fetches one
 * collection page at a time. A short page marks the collection as complete and calls
 * getRecommendGoods, and after that the refresh layout's load-more pages through recommendations
 * using goodsPage instead of page. selList carries the ticked entries from the item-child click
 * handler to the delete button, and every page-1 reload resets goodsPage to 1.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.CategoryGoodsAdapter
import com.data.yjh.adapter.GoodsCollectAdapter
import com.data.yjh.entity.GoodsCollectEntity
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.ui.home.activity.GoodsDetailsActivity
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.ui.newbase.NewBaseRefActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import java.util.ArrayList

class GoodsCollectActivity : NewBaseRefActivity() {
    /**
     * mAdapter is lateinit, so it must be assigned here before any handler set up in initView
     * reads it.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = GoodsCollectAdapter(mContext)
        return mAdapter
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, GoodsCollectActivity::class.java)
            context.startActivity(starter)
        }
    }

    lateinit var mAdapter: GoodsCollectAdapter
    lateinit var emptyView: View
    /**
     * Becomes true once a collection page returns fewer than 10 items, and from then on load-more
     * fetches recommendation pages instead.
     */
    var orderIsAll = false
    lateinit var categoryGoodsAdapter: CategoryGoodsAdapter
    /**
     * Holds the entries ticked in edit mode; its contents are cleared only after a successful
     * unCollectGoods call.
     */
    var selList: MutableList<GoodsCollectEntity> = ArrayList()
    /**
     * Page index for recommendations, kept apart from the inherited page used for collections.
     */
    var goodsPage = 1

    override fun getLayoutId(): Int = R.layout.activity_goods_collect

    override fun initView() {
        // Toggles between browse mode (type 1) and edit mode (type 2)
        titleBar!!.setRightText("编辑").setOnRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Type 2 shows the bottom delete bar and makes row taps ignored;
                // notifyDataSetChanged rebinds every row so the new type applies to all items.
                if (mAdapter.type == 1) {
                    mAdapter.type = 2
                    findViewById<LinearLayout>(R.id.llayout_goods_collect).visibility = View.VISIBLE
                    titleBar!!.setRightText("完成")
                } else {
                    mAdapter.type = 1
                    findViewById<LinearLayout>(R.id.llayout_goods_collect).visibility = View.GONE
                    titleBar!!.setRightText("编辑")
                }
                mAdapter.notifyDataSetChanged()
            }
        })
        categoryGoodsAdapter = CategoryGoodsAdapter()
        // The recommendation adapter's own load-more is closed at once, so its further pages
        // arrive only through the refresh layout's listener.
        categoryGoodsAdapter.loadMoreModule.loadMoreComplete()
        categoryGoodsAdapter.loadMoreModule.loadMoreEnd()
        emptyView = View.inflate(mContext, R.layout.order_null_view, null)
        // The empty view belongs to the collection adapter, and loadData turns it on only when no
        // collected goods remain.
        mAdapter.setEmptyView(emptyView)
        emptyView.findViewById<TextView>(R.id.txt_notice).text = "暂无收藏的商品"
        val headerView = View.inflate(mContext, R.layout.order_recommend_header, null)
        categoryGoodsAdapter.addHeaderView(headerView)
        val recy = findViewById<RecyclerView>(R.id.rv_goods)
        recy.layoutManager = GridLayoutManager(mContext, 2)
        recy.adapter = categoryGoodsAdapter
        mRefreshLayout!!.setEnableLoadMore(true)
        mRefreshLayout!!.setEnableAutoLoadMore(true)
        // Once all collected goods are loaded, further pages come from the recommended goods
        mRefreshLayout!!.setOnLoadMoreListener {
            // Example: collection pages of 10, 10 and then 4 items set orderIsAll after the third
            // page, so the next load-more raises goodsPage from 1 to 2 instead of asking for
            // collection page 4.
            if (orderIsAll) {
                goodsPage++
                getRecommendGoods()
                return@setOnLoadMoreListener
            }
            page++
            loadData()
        }

        // The entry object itself goes into selList, so a later deselect removes that same
        // instance.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (mAdapter.data[position].isSelect) {
                mAdapter.data[position].isSelect = false
                selList.remove(mAdapter.data[position])
            } else {
                mAdapter.data[position].isSelect = true
                selList.add(mAdapter.data[position])
            }
            mAdapter.notifyItemChanged(position)
            findViewById<TextView>(R.id.tv_choose_num).text = "已选" + selList.size + "件"
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.type == 2) return@setOnItemClickListener
            // Entries whose supportPayType equals "DRIB" open OilGoodsDetailsActivity, and all
            // others open GoodsDetailsActivity, both by productId.
            if ("DRIB" == mAdapter.data[position].supportPayType) {
                OilGoodsDetailsActivity.start(mContext, mAdapter.data[position].productId)
            } else {
                GoodsDetailsActivity.start(mContext, mAdapter.data[position].productId)
            }
        }
        findViewById<RadiusTextView>(R.id.rtv_delete).setOnClickListener {
            // Sends the productIds of all selected entries, in selection order, in one request; an
            // empty selection still sends a request with an empty list.
            var list = ArrayList<Int>()
            for (sel in selList) {
                list.add(sel.productId)
            }
            ShopApi.getInstance()
                    .unCollectGoods(list)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<Any>() {
                        override fun _onNext(entity: Any) {
                            // On success the collection reloads from page 1 and the count label
                            // returns to 0.
                            page = 1
                            loadData()
                            selList.clear()
                            findViewById<TextView>(R.id.tv_choose_num).text = "已选" + selList.size + "件"
                        }
                    })

        }
    }

    override fun initDatas() {
    }

    override fun loadData() {
        // Page 1 replaces the list and ends a pull-to-refresh, while later pages are appended to
        // the existing entries.
        ShopApi.getInstance().goodsCollectList(page)
                .compose(bindToLifecycle())
                .safeSubscribe(object : PlainObserver<BaseListEntity<GoodsCollectEntity>>() {
                    override fun _onNext(entity: BaseListEntity<GoodsCollectEntity>) {
                        if (page == 1) {
                            mRefreshLayout!!.finishRefresh()
                            mAdapter.setList(entity.list)
                            // Resetting goodsPage means that when a reload again reaches the end,
                            // recommendations start from their first page.
                            goodsPage = 1
                        } else {
                            entity.list?.let { mAdapter.addData(it) }
                        }
                        mRefreshLayout!!.finishLoadMore()
                        // A page shorter than 10 items counts as the last one; for example, 7
                        // items on page 1 set orderIsAll and close the collection's load-more.
                        orderIsAll = entity.list.size < 10
                        // The empty view shows only while the adapter holds no entries after this
                        // page is applied.
                        mAdapter.isUseEmpty = mAdapter.data.isEmpty()
                        if (orderIsAll) {
                            mAdapter.loadMoreModule.loadMoreComplete()
                            mAdapter.loadMoreModule.loadMoreEnd()
                            // A reload of page 1 starts the recommendations at their page 1 again,
                            // and later load-more calls advance goodsPage.
                            getRecommendGoods()
                        }
                    }
                })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears an earlier no-more-data state so load-more works again after the refresh.
        refreshLayout.setNoMoreData(false)
        page = 1
        loadData()
    }

    fun getRecommendGoods() {
        // Requests recommendations with the fixed arguments "65" and -1 at goodsPage; page 1
        // replaces the grid and later pages are appended.
        ShopApi.getInstance().getProductGoodsList("65", -1, goodsPage)
                .compose(bindToLifecycle())
                .safeSubscribe(object : PlainObserver<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    override fun _onNext(t: BaseListEntity<HomeGoodsEntity.ListEntity>) {
                        if (goodsPage == 1) {
                            mRefreshLayout!!.finishRefresh()
                            categoryGoodsAdapter.setList(t.list)
                        } else {
                            t.list?.let { categoryGoodsAdapter.addData(it) }
                        }
                        mRefreshLayout!!.finishLoadMore()
                    }
                })
    }

    /**
     * Reloads collection page 1 on the main thread whenever an event tagged REFRESH_GOODS_COLLECT
     * is posted; the index argument is never read.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_GOODS_COLLECT")
    fun refresh(index: Int) {
        page = 1
        loadData()
    }
}
