/*
 * Confirms the first step of cancelling the membership, with two paths chosen by payType from the
 * launching Intent. With "DRIB" the cancel button opens a confirm dialog that can submit a return
 * request and then opens the refund status screen. With any other value it passes payType, orderNo
 * and giveDrib on to CancelVIPTwoActivity. The button is throttled so that repeated taps within
 * one second count once.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.data.yjh.R
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.common.widget.dialog.DialogUtils
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class CancelVIPOneActivity : NewBaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, payType: String, orderNo: String, giveDrib: Int) {
            val intent = Intent(context, CancelVIPOneActivity::class.java)
                .putExtra("payType",payType)
                .putExtra("orderNo",orderNo)
                .putExtra("giveDrib",giveDrib)
            context.startActivity(intent)
        }
    }

    var payType = ""
    var orderNo = ""
    var giveDrib = 0

    override fun getLayoutId(): Int {

        return R.layout.activity_cancel_vip_one
    }

    override fun initView() {

    }

    override fun initDatas() {
        // A missing extra makes getStringExtra return null, and toString() turns that into the
        // text "null", so the field is never null; payType then differs from "DRIB" and the second
        // path is taken.
        payType = intent.getStringExtra("payType").toString()
        orderNo = intent.getStringExtra("orderNo").toString()
        // Defaults to 0 when the launching Intent did not set it.
        giveDrib = intent.getIntExtra("giveDrib",0)

        // The hint text and the click action below both branch on the same payType test, so they
        // always agree.
        findViewById<TextView>(R.id.tv_hint).text = if ("DRIB" == payType) "您是用油滴兑换的油友资格\n取消油友资格将返还您对应油滴" else "若要取消油友资格\n您将退还油友赠送油滴"

        // throttleFirst lets the first click through and drops the others for one second, which
        // keeps a second dialog or screen from opening on a quick double tap.
        findViewById<RadiusTextView>(R.id.rtv_cancel).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(t: Unit) {
                    if ("DRIB" == payType) {
                        DialogUtils.show(mContext, "提示", "确认取消，我们将把对应油滴退还至您的油滴账户", "确定", "取消", object :
                            DialogInterface.OnClickListener{
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // Only the negative button submits the return request; any
                                // other choice just closes the dialog.
                                if (which == DialogInterface.BUTTON_NEGATIVE){
                                    // The request is bound to this activity's lifecycle, so its
                                    // callback does not run once the activity is gone.
                                    ShopApi.getInstance().createVipReturnApply(orderNo).compose(bindToLifecycle()).safeSubscribe(object : LoadingObserver<String>(){
                                        override fun _onNext(entity: String) {
                                            ToastUtils.show("提交成功")
                                            // Opens the refund status screen for the same orderNo
                                            // before closing this one, so Back does not return
                                            // here.
                                            VipRefundStatusActivity.start(mContext,orderNo)
                                            finish()
                                        }
                                    })
                                }
                            }
                        }
                        ).setNeutralButtonTextColor(ContextCompat.getColor(mContext,R.color.gray_999999))
                                .setNegativeButtonTextColor(ContextCompat.getColor(mContext,R.color.yellow_bg))
                                .setPositiveButtonTextColor(ContextCompat.getColor(mContext,R.color.blue_text))
                    } else {
                        // The non-"DRIB" path makes no request here; it only forwards the launch
                        // values unchanged.
                        CancelVIPTwoActivity.start(mContext,payType,orderNo,giveDrib)

                    }
                }

            })
    }

    override fun loadData() {
    }
}
