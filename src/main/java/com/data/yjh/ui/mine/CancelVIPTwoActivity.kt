/*
 * The last step of cancelling a membership. It reads the order number and the gift count from the
 * launching intent and shows the drops that will be taken back. It waits for a tap on rtv_cancel,
 * then submits a return application for that order. When that succeeds it opens the refund status
 * screen for the same order and closes itself.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity

/**
 * Second step of cancelling a membership paid in cash: the drops given with it are taken back,
 * then the refund is applied for.
 */
class CancelVIPTwoActivity : NewBaseActivity() {
    /**
     * The extras are read back in initDatas under the same keys; a missing giveDrib shows as 0 in
     * the hint.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, payType: String, orderNo: String, giveDrib: Int) {
            context.startActivity(
                Intent(context, CancelVIPTwoActivity::class.java).putExtra("payType", payType)
                    .putExtra("orderNo", orderNo).putExtra("giveDrib", giveDrib)
            )
        }
    }

    var orderNo = ""

    /**
     * This screen reuses the layout named for step one, so that layout must contain tv_hint and
     * rtv_cancel.
     */
    override fun getLayoutId(): Int = R.layout.activity_cancel_vip_one

    override fun initDatas() {
        // A missing extra becomes an empty order number, and that empty string is still what the
        // button sends.
        orderNo = intent.getStringExtra("orderNo") ?: ""
        findViewById<TextView>(R.id.tv_hint).text = "取消油友资格将扣回赠送的${intent.getIntExtra("giveDrib", 0)}油滴\n并退还您支付的油友费用"
    }

    override fun initView() {
        findViewById<RadiusTextView>(R.id.rtv_cancel).setOnClickListener {
            ShopApi.getInstance().createVipReturnApply(orderNo).compose(bindToLifecycle())
                .safeSubscribe(object : LoadingObserver<String>() {
                    // This runs only on success. The status screen opens for the same order and
                    // this step finishes, so Back does not return here.
                    override fun _onNext(entity: String) {
                        ToastUtils.show("提交成功")
                        VipRefundStatusActivity.start(mContext, orderNo)
                        finish()
                    }
                })
        }
    }

    override fun loadData() {
    }
}
