/*
 * Shows products as a paged, two-column staggered list with pull-to-refresh and load-more supplied
 * by BaseRefFragment. initData builds a JSON request body holding the current page and a page size
 * of 10. The first page gets a header item copied from a random product and replaces the list, and
 * later pages are appended. A page shorter than 10 or an error ends load-more. onLoadMore runs the
 * base handling and then initData again, and getAdapter creates the adapter the !! calls depend
 * on.
 */
package com.data.yjh.ui.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.NewHomeGoodsAdapter
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ApiConfig
import com.data.yjh.view.SpaceItemDecoration
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.ui.GsonUtils
import com.ui.newbase.BaseRefFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_refresh.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Random

class ProductGoodsFragment : BaseRefFragment() {

    /**
     * Set in getAdapter; every !! below assumes that ran before a response arrives.
     */
    var mAdapter: NewHomeGoodsAdapter? = null

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        mAdapter = NewHomeGoodsAdapter()
        return mAdapter
    }

    companion object Factory {
        fun newInstance(): ProductGoodsFragment {
            val args = Bundle()
            val fragment = ProductGoodsFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Base handling runs first, then the request is built from the current value of page.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_refresh
    }

    override fun loadData2() {

    }

    override fun initData() {
        // The body sends an empty category id, area "65", the current page and a page size of 10;
        // buildRequestBody turns it into JSON.
        val paramsR = HashMap<String, Any>()
        paramsR["oneProductCategoryId"] = ""
        paramsR["areaId"] = "65"
        paramsR["pageNum"] = page
        paramsR["pageSize"] = 10

        // The network call runs on an IO thread and the result is handled on the main thread,
        // where the adapter may be changed.
        ApiConfig.getIns().getService().getProductGoodsList(buildRequestBody(paramsR)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .safeSubscribe(object : PlainObserver<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>>() {

                    // On failure load-more is ended so no further pages are requested.
                    override fun _onError(e: String) {
                        super._onError(e)
                        mAdapter!!.loadMoreModule.loadMoreEnd()
                    }

                    override fun _onNext(entity: BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>) {
                        // The products the server sent, before the header item is put in front.
                        val size = entity.data.list.size
                        if (page == 1) {
                            // header item named after a random product of the first page
                            if (entity.data.list.isNotEmpty()) {
                                val headerItem = HomeGoodsEntity.ListEntity()
                                val rand: Random = Random()
                                // Picks among the first min(10, size) products, e.g. 3 products
                                // give index 0 to 2.
                                val index: Int = rand.nextInt(minOf(10, entity.data.list.size))
                                // typePage 1 marks the header item, and only name and id come from
                                // the picked product.
                                headerItem.typePage = 1
                                headerItem.name = entity.data.list[index].name
                                headerItem.id = entity.data.list[index].id
                                // Inserting at 0 leaves the size checked below alone, so a first
                                // page of 9 products is still taken as the last page.
                                entity.data.list.add(0, headerItem)
                            }

                            // Replaces the adapter's contents so a refresh starts from page 1
                            // alone.
                            mAdapter!!.setList(entity.data.list)
                            mRefreshLayout!!.finishRefresh()

                        } else {
                            // Pages after the first are appended to what is already shown.
                            mAdapter!!.addData(entity.data.list)
                        }
                        // Completes the current load first; a page of 10 keeps load-more open,
                        // while 6 also ends it.
                        mAdapter!!.loadMoreModule.loadMoreComplete()
                        if (size < 10) {
                            mAdapter!!.loadMoreModule.loadMoreEnd()
                        }
                        // An empty adapter after this response, e.g. an empty first page, shows
                        // the empty state.
                        if (mAdapter!!.data.isEmpty()) {
                            empty()
                        }
                    }
                })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        rv_content.setHasFixedSize(true) //固定大小
        rv_content.itemAnimator = null //关闭动画效果
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) //最后一个参数为垂直双列
        // GAP_HANDLING_NONE leaves column repair to ProductSpanScrollListener.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_content.layoutManager = layoutManager
        rv_content.addItemDecoration(SpaceItemDecoration(
                mContext,
                10F,
                2
        )) //设置item之间的间隔
        // The span count 2 matches the layout manager; the listener reads exactly two column
        // slots.
        rv_content.addOnScrollListener(ProductSpanScrollListener(2, layoutManager))  //设置滑动监听
    }

    /**
     * Serializes the map with Gson and sends it as UTF-8 JSON; e.g. page 2 yields a body with
     * pageNum 2 and pageSize 10.
     */
    protected fun buildRequestBody(js_request: Map<String, Any>): RequestBody {
        return GsonUtils.getInstance().toJson(js_request)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }


}
