/*
 * Shows product search results for a keyword and optional category, and then a list of recommended
 * goods below them. The inherited refresh list pages the search through loadData(), using the base
 * class's page counter and the sort code in sort. The filter buttons and the popup each set sort,
 * reset page to 1 and search again. When every search result is loaded, or the search fails,
 * orderIsAll becomes true and getRecommendGoods() fills rv_goods. From then on, the same load-more
 * gesture pages recommendations by goodsPage instead.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.GoodsAdapter
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.ScreenSearchPop
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.ui.newbase.NewBaseRefActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_search_result.*

class SearchResultActivity : NewBaseRefActivity() {

    var emptyView: View? = null
    lateinit var mAdapterResult: GoodsAdapter
    lateinit var mAdapterRecommend: GoodsAdapter
    var orderIsAll: Boolean = false
    var goodsPage: Int = 1
    var keyWord = ""
    var productCategoryId = ""
    var sort = "0"
    lateinit var pop : ScreenSearchPop
    // The base class shows this adapter as the main search-result list, so mAdapterResult is set
    // here before initView() uses it.
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapterResult = GoodsAdapter()
        return mAdapterResult
    }

    override fun getLayoutId() = R.layout.activity_search_result

    override fun getLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(mContext, 2)

    override fun initDatas() {
        // A missing extra becomes the text "null" through toString(), which is why loadData()
        // checks for that text.
        keyWord = (intent.getStringExtra("keyWord") as String?).toString()
        productCategoryId = (intent.getStringExtra("productCategoryId") as String?).toString()

        rtv_name.text = keyWord
        rtv_name.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        mAdapterRecommend = GoodsAdapter()
        // Both adapters' own load-more footers are marked ended, so paging comes only from
        // mRefreshLayout's load-more listener below.
        mAdapterRecommend.loadMoreModule!!.loadMoreComplete()
        mAdapterRecommend.loadMoreModule!!.loadMoreEnd()
        mAdapterResult.loadMoreModule!!.loadMoreComplete()
        mAdapterResult.loadMoreModule!!.loadMoreEnd()
        //展示空布局
        emptyView = View.inflate(mContext, R.layout.layout_empty_search, null)
        emptyView!!.findViewById<TextView>(R.id.no_data_tx).text = "暂无搜索结果"
        // The empty view shows only while isUseEmpty is true, which _onNext sets when the result
        // list is empty.
        mAdapterResult.setEmptyView(emptyView as View)

        //添加headerView

        val headerView = View.inflate(mContext, R.layout.layout_search_header, null)
        mAdapterRecommend.addHeaderView(headerView)

        //设置瀑布流间隙策略

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        // Recommendations use a two-column GridLayoutManager in the separate rv_goods list.
        rv_goods.layoutManager = GridLayoutManager(mContext, 2)
        rv_goods.adapter = mAdapterRecommend
        mRefreshLayout!!.setEnableLoadMore(true)
        mRefreshLayout!!.setEnableAutoLoadMore(true)
        // One load-more gesture serves both lists: while search results remain it asks for the
        // next search page, and once orderIsAll is true it asks for the next recommendation page.
        mRefreshLayout!!.setOnLoadMoreListener { it ->
            if (orderIsAll)
             { goodsPage++
                getRecommendGoods()
             }
            else {
                page++
                loadData()
            }
        }
        // Nested scrolling is off for both lists, and fixed size with no item animator stops
        // setList/addData from playing change animations.
        rv_content.isNestedScrollingEnabled = false
        rv_content.isFocusableInTouchMode = false

        rv_goods.isNestedScrollingEnabled = false
        rv_goods.isFocusableInTouchMode = false
        rv_goods.setHasFixedSize(true)
        rv_goods.itemAnimator = null
        rv_content.setHasFixedSize(true)
        rv_content.itemAnimator = null
        iv_screen_all.setColorFilter(ContextCompat.getColor(mContext, R.color.gray_fa7800)) //变色

        // Each popup choice writes its label into tv_screen_all, marks only that button selected
        // and searches again with its sort code: "0" for 综合, "4" for highest price, "3" for lowest
        // price.
        pop = ScreenSearchPop(mContext, object : ScreenSearchPop.OnSearchFilterListener {
            override fun onAll() {
                tv_screen_all.text = "综合"
                tv_screen_all.isSelected = true
                tv_screen_sale.isSelected = false
                tv_screen_new.isSelected = false
                sort = "0"
                // Resetting page to 1 makes the response replace the list instead of appending to
                // it.
                page = 1
                loadData()
            }

            override fun onHigh() {
                tv_screen_all.text = "价格最高"
                tv_screen_all.isSelected = true
                tv_screen_sale.isSelected = false
                tv_screen_new.isSelected = false
                sort = "4"
                page = 1
                loadData()
            }


            override fun onLow() {
                tv_screen_all.text = "价格最低"
                tv_screen_all.isSelected = true
                tv_screen_sale.isSelected = false
                tv_screen_new.isSelected = false
                sort = "3"
                page = 1
                loadData()
            }

        })

        // The popup opens anchored to tv_screen_all and offers the three choices handled above.
        tv_screen_all.setOnClickListener {
            XPopup.Builder(mContext)
                .atView(tv_screen_all) // 依附于所点击的View
                .asCustom(pop)
                .show()
        }
        // Sales order uses sort code "2", and the popup button goes back to the 综合 label without
        // being selected.
        tv_screen_sale.setOnClickListener {
            tv_screen_all.text = "综合"
            tv_screen_all.isSelected = false
            tv_screen_sale.isSelected = true
            tv_screen_new.isSelected = false
            sort = "2"
            page = 1
            loadData()
        }
        // Newest order uses sort code "1" and resets the same way as the sales button.
        tv_screen_new.setOnClickListener {
            tv_screen_all.text = "综合"
            tv_screen_all.isSelected = false
            tv_screen_sale.isSelected = false
            tv_screen_new.isSelected = true
            sort ="1"
            page = 1
            loadData()
        }
    }

    override fun loadData() {
        // An empty category is sent whenever productCategoryId is blank or the text "null".
        // Because page 1 is the reset value, a new sort always starts from the first request, and
        // its recommendations from their first page.
        if (page == 1) goodsPage = 1
        // The request sends the keyword, a fixed "23", the sort code, the current page and the
        // category filter.
        ShopApi.getInstance().search(
            keyWord,
            "23",
            sort,
            page,
            if ("null" != productCategoryId&&! TextUtils.isEmpty(productCategoryId)) productCategoryId else ""
        ).compose(this.bindToLifecycle<BaseListEntity<HomeGoodsEntity.ListEntity>>())
            .safeSubscribe(object : PlainObserver<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                // A failed search ends result paging and switches load-more to recommendations,
                // which start from the current goodsPage.
                override fun _onError(message: String?) {
                    super._onError(message)
                    orderIsAll = true
                    mAdapterResult.loadMoreModule!!.loadMoreComplete()
                    mAdapterResult.loadMoreModule!!.loadMoreEnd()
                    getRecommendGoods()
                }
                override fun _onNext(entity: BaseListEntity<HomeGoodsEntity.ListEntity>) {
                    // Page 1 means a new query or sort, so the list is replaced; later pages
                    // append, and a null list adds nothing.
                    if (page == 1) {
                        mRefreshLayout!!.finishRefresh()
                        mAdapterResult.setList(entity.list)
                    } else {
                        entity.list?.let {
                            mAdapterResult.addData(it)
                        }
                    }
                    mRefreshLayout!!.finishLoadMore()
                    // Completion is judged by count. With total 23 and 20 items on page 1 this is
                    // false; after page 2 adds 3 items it is 23 == 23, so it is true and
                    // recommendations load.
                    orderIsAll = mAdapterResult.data.size == entity.total
                    //展示空布局
                    mAdapterResult.isUseEmpty = mAdapterResult.data.isEmpty()
                    LogUtils.e(">>>>size =  " + mAdapterResult.data.size + "  ----    orderIsAll = " + orderIsAll)
                    if (orderIsAll) {
                        mAdapterResult.loadMoreModule!!.loadMoreComplete()
                        mAdapterResult.loadMoreModule!!.loadMoreEnd()
                        getRecommendGoods()
                    }
                }
            })
    }

    /**
     * 热销推荐
     */
    fun getRecommendGoods() {
        // Recommendations page by goodsPage, separately from the search page, with fixed arguments
        // "65" and -1.
        ShopApi.getInstance().getProductGoodsList("65", -1, goodsPage)
            .compose(this.bindToLifecycle<BaseListEntity<HomeGoodsEntity.ListEntity>>())
            .safeSubscribe(object : PlainObserver<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                override fun _onError(message: String?) {
                    super._onError(message)
                    // The failed page is asked for again on the next load-more.
                    if (goodsPage > 1) goodsPage--
                    mRefreshLayout!!.finishRefresh(false)
                    mRefreshLayout!!.finishLoadMore(false)
                }

                override fun _onNext(entity: BaseListEntity<HomeGoodsEntity.ListEntity>) {
                    // Page 1 replaces the recommendation list, and later pages append to it.
                    if (goodsPage == 1) {
                        mRefreshLayout!!.finishRefresh()
                        mAdapterRecommend.setList(entity.list)
                    } else {
                        entity.list?.let {
                            mAdapterRecommend.addData(it)
                        }
                    }
                    mRefreshLayout!!.finishLoadMore()
                }
            })
    }


    // Both launchers pass the keyword. Only the second passes a category, so the first one leads
    // to an empty category filter.
    companion object Launcher {
        @JvmStatic
        fun start(context: Context, keyWord: String) {
            val intent = Intent(context, SearchResultActivity::class.java)
                .putExtra("keyWord", keyWord)
            context.startActivity(intent)
        }

        //搜索页面二级分类
        @JvmStatic
        fun start(context: Context, keyWord: String, productCategoryId: String) {
            val intent = Intent(context, SearchResultActivity::class.java)
                .putExtra("keyWord", keyWord)
                .putExtra("productCategoryId", productCategoryId)
            context.startActivity(intent)
        }
    }
}
