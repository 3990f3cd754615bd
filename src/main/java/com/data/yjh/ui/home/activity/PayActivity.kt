/*
 * Shows an order's amount, lets the user choose Alipay or WeChat Pay, asks the server to create
 * the payment, and hands the returned payment data to the matching SDK wrapper. The wrapper
 * reports back through payFail or paySuccess, since the activity itself is passed as the callback.
 * The order entity arrives serialized in the intent from start and is read in initDatas before
 * anything else uses it. payMode is shared between the radio listener, the request body and the
 * response handler. Both outcomes end by finishing the screen.
 */
package com.data.yjh.ui.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.RadioGroup
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.PaySuccessPop
import com.data.yjh.tools.k.AliPayManager
import com.data.yjh.tools.k.c.WeChatPay
import com.data.yjh.ui.mine.activity.order.OrderActivity
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.callback.PayCallback
import com.zaltatia.libs.ui.NumberUtils
import com.zaltatia.libs.ui.ToastUtils
import com.lxj.xpopup.XPopup
import com.ui.newbase.NewBaseActivity
import org.simple.eventbus.EventBus

class PayActivity : NewBaseActivity(), PayCallback {
    lateinit var orderMsgEntity: OrderMsgEntity
    /**
     * 2 means Alipay and 1 means WeChat Pay; the default matches the Alipay label set on the
     * confirm button in initDatas.
     */
    var payMode = 2
    override fun getLayoutId(): Int {
        return R.layout.activity_pay
    }

    override fun initView() {}
    override fun loadData() {}
    @SuppressLint("SetTextI18n")
    override fun initDatas() {
        // The lateinit field must be set here first; the cast throws if the extra is missing or of
        // another type.
        orderMsgEntity = intent.getSerializableExtra("orderMsgEntity") as OrderMsgEntity
        val price: String = NumberUtils.doubleString(orderMsgEntity.sumTwoMoney)
        // If the formatted amount is "12.50", "12" goes to the yuan view and "50" to the fraction
        // view, so the string must contain a point.
        val priceStr = price.split(".")
        findViewById<TextView>(R.id.tv_yuan).text = priceStr[0]
        findViewById<TextView>(R.id.tv_point_num).text = priceStr[1]
        findViewById<TextView>(R.id.tv_confirm).text = "支付宝支付¥" + NumberUtils.doubleString(orderMsgEntity.sumTwoMoney)
        // Any checked id other than rb_ali is treated as WeChat Pay.
        findViewById<RadioGroup>(R.id.rg_pay_type).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_ali) {
                payMode = 2
                findViewById<TextView>(R.id.tv_confirm).text = "支付宝支付¥" + NumberUtils.doubleString(orderMsgEntity.sumTwoMoney)
            } else {
                payMode = 1
                findViewById<TextView>(R.id.tv_confirm).text = "微信支付¥" + NumberUtils.doubleString(orderMsgEntity.sumTwoMoney)
            }
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val map: MutableMap<String, Any?> = HashMap()
            map["ids"] = orderMsgEntity.ids!!
            map["payMode"] = payMode
            // bindToLifecycle ties the request to this activity's lifecycle; the response carries
            // either weixinPayDto or payDto, chosen by payMode.
            ShopApi.getInstance().toPay(map).compose(bindToLifecycle()).safeSubscribe(object : LoadingObserver<OrderMsgEntity>() {
                override fun _onNext(entity: OrderMsgEntity) {
                    if (payMode == 1) { //微信支付
                        // Passing this@PayActivity routes the SDK result into payFail or
                        // paySuccess below.
                        WeChatPay.getInstance(mContext).weChatPay(entity.weixinPayDto, this@PayActivity)
                    } else { //支付宝支付
                        AliPayManager.getInstance().aliPay(mContext, entity.payDto, this@PayActivity)
                    }
                }
            })
        }
    }

    override fun payFail(msg: String?) {
        ToastUtils.show(msg)
        // The order list opens only when neither order screen is already in AppManager's stack,
        // which avoids stacking a duplicate.
        if (!AppManager.getInstance().existActivity(OrderActivity::class.java.name) && !AppManager.getInstance().existActivity(OrderDetailsActivity::class.java.name)) {
            OrderActivity.start(mContext, 1)
        }
        finish()
    }

    override fun paySuccess(msg: String?) {
        // Subscribers registered for the "REFRESH_ORDER" tag receive 1 and can reload their
        // orders.
        EventBus.getDefault().post(1, "REFRESH_ORDER")
        // Outside taps and back are disabled, so the popup closes only through onLeft or onRight,
        // and both finish the activity.
        XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(
                        PaySuccessPop(mContext, NumberUtils.doubleString(orderMsgEntity.sumTwoMoney), object : PaySuccessPop.OnPaySuccessActionListener {
                            override fun onLeft() {
                                if (!AppManager.getInstance().existActivity(OrderActivity::class.java.name) && !AppManager.getInstance().existActivity(OrderDetailsActivity::class.java.name)) {
                                    // Same check as payFail, but it starts OrderActivity with 2
                                    // instead of 1.
                                    OrderActivity.start(mContext, 2)
                                }
                                finish()
                            }

                            override fun onRight() {
                                finish()
                            }
                        })
                ).show()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderMsgEntity: OrderMsgEntity) {
            // OrderMsgEntity travels as a Serializable extra under the same key that initDatas
            // reads.
            val intent = Intent(context, PayActivity::class.java).putExtra("orderMsgEntity", orderMsgEntity)
            context.startActivity(intent)
        }
    }
}
