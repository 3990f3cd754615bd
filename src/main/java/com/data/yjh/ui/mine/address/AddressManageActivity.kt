/*
 * Shows the user's shipping addresses in a refreshable list, and when opened with type 1 lets the
 * user pick one. getAdapter creates the adapter that initDatas and loadData then use. loadData
 * fetches every address in one request, puts default addresses first and fills the list. Event-bus
 * posts about address changes reset the page and reload it.
 */
package com.data.yjh.ui.mine.address

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.AddressAdapter
import com.data.yjh.entity.AddressEntity
import com.data.yjh.http.ShopApi
import com.data.yjh.http.PlainObserver
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.EasyStatusView
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.ui.newbase.NewBaseRefActivity
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import java.util.Collections

/**
 * description：地址管理
 */
class AddressManageActivity : NewBaseRefActivity() {
    /**
     * Created in getAdapter; the later !! accesses need that to have happened first.
     */
    var mAdapter: AddressAdapter? = null
    /**
     * Mode passed by start; 1 makes a row tap return that address, and other values make a tap do
     * nothing.
     */
    var type = 0
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = AddressAdapter(mContext)
        return mAdapter as AddressAdapter
    }

    override fun getLayoutId() = R.layout.srl_base

    override fun initDatas() {
        type = intent.getIntExtra("type", 0)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (type == 1) {
                // Subscribers on the CHOOSE_ADDRESS tag receive the tapped AddressEntity, then
                // this screen closes.
                EventBus.getDefault().post(mAdapter!!.getItem(position),"CHOOSE_ADDRESS")
                finish()
            }
        }
    }

    override fun initView() {
        setEasyStatus(findViewById(R.id.esv_main))
        loading()
        findViewById<TextView>(R.id.rtv_no_data_btn).setEnabled(true);
        findViewById<RadiusTextView>(R.id.rtv_no_data_btn).setVisibility(View.VISIBLE);
        findViewById<RadiusTextView>(R.id.rtv_no_data_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the same add screen, with the same arguments, as the title bar's right
                // text.
                AddAddressActivity.start(mContext,1,null)
            }
        })

        // The empty text is passed blank, and the empty view's button then gets a two-line styled
        // message whose first line is larger and colored.
        showEmptyMessage("", R.mipmap.ic_address_empty)
        findViewById<EasyStatusView>(R.id.esv_main).getEmptyView().findViewById<TextView>(
            R.id.btn_refresh).setText(SpanUtils().append("无收货地址\n")
            .setForegroundColor(mContext.resources.getColor(R.color.page_990909))
            .setFontSize(18, true)
            .append("“新建收货地址，快速为你送达”")
            .create())
    }

    override fun loadData() {
        ShopApi.getInstance().addressList.safeSubscribe(object : PlainObserver<List<AddressEntity>>() {
            override fun _onError(msg: String?) {
                super._onError(msg)
                // A failed request falls back to the empty state, which still offers the add
                // button.
                empty()
            }

            override fun _onNext(entity: List<AddressEntity>) {
                // Collections.sort is stable, so default addresses come first and addresses with
                // equal status keep the server's order.
                Collections.sort(entity,DefaultStatusComparator);
                setListAndRefresh(mAdapter as AddressAdapter, entity)
                mAdapter!!.loadMoreModule.loadMoreComplete()
                // The request takes no page, so all addresses arrive at once and load-more is
                // switched off.
                mAdapter!!.loadMoreModule.loadMoreEnd(true)
            }

        })
    }

    @Subscriber(tag = "REFRESH_ADDRESS_LIST", mode = ThreadMode.MAIN)
    fun refresh(flag: Int) {
        // The flag value is ignored; any post on this tag reloads from page 1.
        page = 1
        loadData()
    }
    @Subscriber(tag = "REFRESH_DELETE_ADDRESS_STATUS", mode = ThreadMode.MAIN)
    fun refresh(address: AddressEntity) {
        page = 1
        loadData()
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        super.setTitleBarTitle(titleBar)
        titleBar.setRightText("添加新地址").setRightTextColor(resources.getColor(R.color.page_990909))
            .setRightTextSize(1,12f)
            .setOnRightTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AddAddressActivity.start(mContext,1,null)
                }
            })
    }

    companion object launcher {
        fun start(context: Context, type: Int) {
            val starter = Intent(context, AddressManageActivity::class.java)
                .putExtra("type", type)
            context.startActivity(starter)
        }
    }
}
