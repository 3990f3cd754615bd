/*
 * Fragment base for paged lists, built on BaseLifecycleFragment. Before initView it wraps the
 * cached root view in a RefreshHelper, which takes this fragment as both the refresh and the
 * load-more listener. Pull-to-refresh resets page to 1 and load-more advances it, and both call
 * loadData2. The subclass then passes each page of results to loadModeAndRefresh, which replaces
 * or appends rows and switches the status view.
 */
package com.ui.newbase

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltatia.libs.status.RefreshHelper
import com.zaltatia.libs.ui.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pages count from 1, as in NewBaseRefActivity.
 */
abstract class BaseRefFragment : BaseLifecycleFragment(), OnRefreshListener, OnLoadMoreListener {
    var mUpdateDataDelegate: RefreshHelper? = null
    var mRefreshLayout: RefreshLayout? = null
    var page = 1
    abstract fun getAdapter(): BaseQuickAdapter<*, *>?

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    open val loadMoreView: BaseLoadMoreView
        get() = SimpleLoadMoreView()

    override fun beforeInitView() {
        // convertView is already inflated here, so getAdapter must return its adapter before
        // initView runs.
        mUpdateDataDelegate = RefreshHelper(convertView)

        mUpdateDataDelegate!!.initRefreshLayout(this)
        mUpdateDataDelegate!!.initLoad(getAdapter(), getLayoutManager(), this, loadMoreView)
        mRefreshLayout = mUpdateDataDelegate!!.getmRefreshLayout()
    }

    open fun checkLogin() {

    }


    /**
     * 成功时返回的数据,这里必须要与返回的结果一致
     *
     * @param T   泛型
     * @param mAdapter Adapter
     */
    open fun <T> loadModeAndRefresh(mAdapter: BaseQuickAdapter<T, BaseViewHolder>, entity: List<T>) {
        // The content state is shown first and then replaced by empty if the adapter ends up with
        // no rows.
        content()
        if (page == 1) {
            mAdapter.setList(entity)
            mRefreshLayout!!.finishRefresh()
        } else {
            mAdapter.addData(entity)
        }
        mAdapter.loadMoreModule.loadMoreComplete()
        // A page size of 10 is assumed. For example, 7 items on page 3 are appended and load-more
        // is ended, while exactly 10 items leave it open until a later page comes back short.
        if (entity.size < 10) {
            mAdapter.loadMoreModule.loadMoreEnd()
        }
        if (mAdapter.data.isEmpty()) {
            empty()
        }
    }

    override fun onLoadMore() {
        // page is advanced before loading, so loadData2 reads the number of the page it should
        // fetch.
        page++
        loadData2()
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        loadData2()
    }

    override fun onResume() {
        super.onResume()
        // super.onResume has already run tryLoad. A refresh animation still running when the user
        // comes back is stopped here.
        if (mRefreshLayout!!.isRefreshing) {
            mRefreshLayout!!.finishRefresh()
        }
    }

    open fun loading() {
        if (easyStatusView != null) {
            easyStatusView!!.loading()
        }
    }

    open fun noNet() {
        if (easyStatusView != null) {
            easyStatusView!!.noNet()
        }
    }

    open fun empty() {
        if (easyStatusView != null) {
            easyStatusView!!.empty()
        }
    }

    open fun content() {
        if (easyStatusView != null) {
            easyStatusView!!.content()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun error(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showNormal(msg)
        }
        if (easyStatusView == null) {
            return
        }
        // A message equal to one of these three fixed strings shows the no-network state, and any
        // other message, empty included, shows the error state. An empty message shows no toast.
        if ("未连接网络" == msg || "网络错误" == msg || "连接超时" == msg) {
            easyStatusView!!.noNet()
        } else {
            easyStatusView!!.error()
        }
    }


}
