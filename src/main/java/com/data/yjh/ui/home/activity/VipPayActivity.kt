/*
 * Shows the VIP price on the order payment layout and lets the user choose Alipay or WeChat. A tap
 * on the confirm button asks the server for a cash VIP order in the chosen mode. The returned pay
 * data then goes to WeChatPay or AliPayManager, with this activity as the PayCallback. Either
 * outcome closes the page, and only success posts REFRESH_VIP_TYPE.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.widget.RadioGroup
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.tools.k.AliPayManager
import com.data.yjh.tools.k.c.WeChatPay
import com.zaltatia.libs.callback.PayCallback
import com.zaltatia.libs.ui.NumberUtils
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import org.simple.eventbus.EventBus

/**
 * Pays a VIP level (attainLevel "1" SMART, "4" PLUS) the way PayActivity pays an order; a paid
 * order tells VipCenterActivity to reload through REFRESH_VIP_TYPE.
 */
class VipPayActivity : NewBaseActivity(), PayCallback {
    companion object {
        @JvmStatic
        fun start(context: Context, attainLevel: String, price: Double, memberLevel: Int) {
            context.startActivity(
                Intent(context, VipPayActivity::class.java).putExtra("attainLevel", attainLevel)
                    .putExtra("price", price).putExtra("memberLevel", memberLevel)
            )
        }
    }

    var attainLevel = ""
    var price = 0.0
    /** 2 Alipay, 1 WeChat, as in PayActivity. */
    var payMode = 2

    override fun getLayoutId(): Int = R.layout.activity_pay

    /**
     * All setup happens in initDatas.
     */
    override fun initView() {}
    override fun loadData() {}

    override fun initDatas() {
        attainLevel = intent.getStringExtra("attainLevel") ?: ""
        price = intent.getDoubleExtra("price", 0.0)
        // It counts as a renewal when the current memberLevel, as text, equals attainLevel:
        // memberLevel 4 with attainLevel "4" shows 续费油友, and anything else shows 开通油友.
        titleBar!!.setTitleMainText(if (intent.getIntExtra("memberLevel", 0).toString() == attainLevel) "续费油友" else "开通油友")
        // The formatted price is split at the point, with the whole part going into tv_yuan and
        // the digits after it into tv_point_num.
        val priceStr = NumberUtils.doubleString(price).split(".")
        findViewById<TextView>(R.id.tv_yuan).text = priceStr[0]
        findViewById<TextView>(R.id.tv_point_num).text = priceStr[1]
        findViewById<TextView>(R.id.tv_confirm).text = "支付宝支付¥" + NumberUtils.doubleString(price)
        // Any button other than rb_ali selects WeChat, and the button text follows the mode.
        findViewById<RadioGroup>(R.id.rg_pay_type).setOnCheckedChangeListener { _, checkedId ->
            payMode = if (checkedId == R.id.rb_ali) 2 else 1
            findViewById<TextView>(R.id.tv_confirm).text = (if (payMode == 2) "支付宝支付¥" else "微信支付¥") + NumberUtils.doubleString(price)
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Each tap asks for a new order, and payMode is sent as "2" or "1".
            ShopApi.getInstance().createVipOrder(attainLevel, null, "CASH", payMode.toString()).compose(bindToLifecycle())
                .safeSubscribe(object : LoadingObserver<OrderMsgEntity>() {
                    override fun _onNext(entity: OrderMsgEntity) {
                        if (payMode == 1) {
                            // WeChat takes weixinPayDto and Alipay takes payDto from the same
                            // response.
                            WeChatPay.getInstance(mContext).weChatPay(entity.weixinPayDto, this@VipPayActivity)
                        } else {
                            AliPayManager.getInstance().aliPay(mContext, entity.payDto, this@VipPayActivity)
                        }
                    }
                })
        }
    }

    override fun paySuccess(msg: String?) {
        ToastUtils.show(msg)
        EventBus.getDefault().post(1, "REFRESH_VIP_TYPE")
        finish()
    }

    override fun payFail(msg: String?) {
        // A failure, cancel included, also closes the page after showing the message.
        ToastUtils.show(msg)
        finish()
    }
}
