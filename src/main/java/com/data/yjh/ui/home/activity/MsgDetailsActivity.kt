/*
 * Lists the messages of one category, chosen by the "type" extra passed through start. The type
 * sets the screen title and is sent with each paged list request. Every load also asks the server
 * to refresh that category's read status, and that response is ignored.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.MsgCenterAdapter
import com.data.yjh.entity.MsgCenterEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.ui.newbase.NewBaseRefActivity

class MsgDetailsActivity : NewBaseRefActivity() {

    lateinit var mAdapter: MsgCenterAdapter

    var type: String = ""

    override fun initView() {
        setEasyStatus(findViewById(R.id.esv_main))
        loading()

        titleBar!!.setRightText("提醒设置")
            .setOnRightTextClickListener {
                MsgConfigActivity.start(getMContext())
            }
    }

    override fun initDatas() {
        // A missing extra becomes the string "null" through toString. That matches no branch
        // below, so no title text is set here.
        type = intent.getStringExtra("type").toString()
        when (type) {
            "commission" -> {
                titleBar!!.setTitleMainText("佣金通知")
            }
            "oms_system" -> {
                titleBar!!.setTitleMainText("系统通知")
            }
            "activity" -> {
                titleBar!!.setTitleMainText("活动公告")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.list_layout
    }

    /**
     * mAdapter is assigned only here, so loadData's use of it needs getAdapter to have run first;
     * otherwise the lateinit access throws.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = MsgCenterAdapter(getMContext())
        return mAdapter
    }

    override fun loadData() {
        ShopApi.getInstance()
            .getMsgList(page, type)
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>>() {
                override fun _onNext(entity: BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>) {
                    setListAndRefresh(mAdapter, entity.list)
                }
            })
        // Sent on every load, including each further page. RefreshStatusSubscriber discards the
        // response.
        ShopApi.getInstance()
            .refreshMsgStatus(type)
            .compose(bindToLifecycle())
            .safeSubscribe(RefreshStatusSubscriber())
    }

    private class RefreshStatusSubscriber : PlainObserver<Any>() {
        override fun _onNext(entity: Any) {

        }
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, type: String) {
            // The "type" key must match the one initDatas reads.
            val intent = Intent(context, MsgDetailsActivity::class.java)
                .putExtra("type", type)
            context.startActivity(intent)
        }
    }

}
