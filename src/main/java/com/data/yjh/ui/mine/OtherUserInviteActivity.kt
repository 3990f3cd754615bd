/*
 * Lists the accounts invited by one member, whose id comes from the launching Intent. initDatas
 * reads that id, and initView sets the empty message and starts loading. loadData requests the
 * current page of invites for the id and passes the list to setListAndRefresh, together with the
 * adapter built in getAdapter.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.AccountListAdapter
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.ui.newbase.NewBaseRefActivity

class OtherUserInviteActivity : NewBaseRefActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context,memberId:Int) {
            context.startActivity(
                Intent(context, OtherUserInviteActivity::class.java).putExtra(
                    "memberId" ,memberId
                ))
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    /**
     * Falls back to 0 when the Intent carries no memberId extra, and loadData then sends that 0
     * with its request.
     */
    var memberId = 0
    lateinit var mAdapter: AccountListAdapter
    override fun initDatas() {
        memberId = intent.getIntExtra("memberId",0)
    }

    override fun initView() {
        setEasyStatus(findViewById<View>(R.id.esv_main))

        showEmptyMessage("暂无油友开通油友",0)
        loading()
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = AccountListAdapter(1)
        return mAdapter
    }

    override fun loadData() {
        // The current page and the stored memberId go into each request, and the subscription is
        // tied to the activity lifecycle.
        ShopApi.getInstance().inviteList(1, page, memberId).compose(bindToLifecycle()).safeSubscribe(object :
            PlainObserver<BaseListEntity<AccountListEntity>?>() {
            override fun _onNext(entity: BaseListEntity<AccountListEntity>?) {
                setListAndRefresh(mAdapter,entity!!.list)
            }

        })
    }
}
