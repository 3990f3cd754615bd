/*
 * Lists invited accounts for the type given to newInstance, loading them page by page. getAdapter
 * reads the type and builds the adapter. It has to run before initView, whose click handler uses
 * the lateinit adapter. loadData2 requests the current page and passes the rows to
 * loadModeAndRefresh.
 */
package com.data.yjh.ui.mine.earnings

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.AccountListAdapter
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.http.ShopApi
import com.data.yjh.http.PlainObserver
import com.data.yjh.ui.mine.OtherUserInviteActivity
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.ui.newbase.BaseRefFragment
import com.trello.rxlifecycle3.android.FragmentEvent

/**
 * description：邀请列表
 */
class InviteListFragment : BaseRefFragment() {
    /**
     * Stays -1 until getAdapter reads the argument.
     */
    var type =-1
    companion object factory {
        fun newInstance(type: Int): InviteListFragment {
            val args = Bundle()
            val fragment = InviteListFragment()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var mAdapter: AccountListAdapter
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        type = requireArguments().getInt("type")
        mAdapter = AccountListAdapter(type);
        return mAdapter;
    }

    override fun loadData2() {
        // Type 1 is sent as -1 and every other type as 1. For example, type 2 requests 1. The
        // answer is taken until destroy: loaded at the first resume only, it must outlive a pause.
        ShopApi.getInstance().inviteList(if(type==1) -1 else 1,page).compose(bindUntilEvent(FragmentEvent.DESTROY)).safeSubscribe(object :PlainObserver<BaseListEntity<AccountListEntity>>(){
            override fun _onNext(entity: BaseListEntity<AccountListEntity>?) {
                loadModeAndRefresh(mAdapter,entity!!.list)
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.srl_base
    }

    /**
     * Left empty because type is read in getAdapter.
     */
    override fun initData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setEasyStatusView(requireView().findViewById(R.id.esv_main))
        loading()
        mAdapter.setOnItemClickListener { _, _, position ->
            if(type==2)OtherUserInviteActivity.start(mContext!!,mAdapter.data[position].memberId)
        }
    }
}
