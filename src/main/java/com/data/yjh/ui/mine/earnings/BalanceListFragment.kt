/*
 * Shows a paged list of balance records, selected by parentType and type from the fragment
 * arguments. newInstance stores both values. getAdapter reads parentType to build the adapter,
 * initData reads type, and loadData2 requests the current page. Page 1 replaces the list, later
 * pages are appended, and a short page ends loading.
 */
package com.data.yjh.ui.mine.earnings

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.BalancePaymentsAdapter2
import com.data.yjh.entity.BalancePaymentsEntity
import com.data.yjh.http.ShopApi
import com.data.yjh.http.PlainObserver
import com.ui.newbase.BaseRefFragment

/**
 * description：余额明细
 */
class BalanceListFragment : BaseRefFragment() {
    companion object factory {
        fun newInstance(parentType: Int, type: Int): BalanceListFragment {
            val args = Bundle()
            val fragment = BalanceListFragment()
            args.putInt("type", type)
            args.putInt("parentType", parentType)
            fragment.arguments = args
            return fragment
        }
    }

    var type = 0
    var parentType = 0
    lateinit var mAdapter: BalancePaymentsAdapter2
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        parentType = requireArguments().getInt("parentType")
        mAdapter = BalancePaymentsAdapter2(parentType);
        return mAdapter;
    }

    override fun loadData2() {
        // parentType 1 requests "DRIB" records and any other value requests "COUPON"; the request
        // is bound to the fragment's lifecycle.
        ShopApi.getInstance().getBalancePayments(type,if( parentType==1)"DRIB" else "COUPON",page)
            .compose(bindToLifecycle()).safeSubscribe(
            object : PlainObserver<BalancePaymentsEntity>() {
                override fun _onNext(entity: BalancePaymentsEntity) {
                    content()
                    if (page == 1) {
                        mAdapter.setList(entity.list)
                        mRefreshLayout!!.finishRefresh()
                    } else {
                        mAdapter!!.addData(entity.list!!)
                    }
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                    // Fewer than 10 rows marks the last page, so 7 rows on page 3 stop further
                    // load-more requests.
                    if (entity.list!!.size < 10) {
                        mAdapter!!.loadMoreModule.loadMoreEnd()
                    }
                    // Checked after adding, so an empty later page still leaves the earlier rows
                    // shown.
                    if (mAdapter!!.data.isEmpty()) empty()
                }

            })
    }

    override fun getLayoutId(): Int {
        return R.layout.srl_base
    }

    override fun initData() {
        type = requireArguments().getInt("type")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setEasyStatusView(requireView().findViewById(R.id.esv_main))
        loading()
    }
}
