/*
 * Recharges oil drops from the member's balance. loadData fetches the user info only to show the
 * available balance. The commit button sends the typed amount to rechargeDrib. On success it posts
 * REFRESH_CASH_DATA so listening screens can update, opens the recharge records and closes.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.NumberUtils
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import org.simple.eventbus.EventBus

/**
 * 充值油滴: turns withdrawable balance into oil drops; its records are OilRecordActivity.
 */
class DropRechargeActivity : NewBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DropRechargeActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_drop_recharge

    override fun initDatas() {
    }

    override fun initView() {
        // The right title text opens the record list without recharging anything.
        titleBar!!.setRightText("充值记录").setOnRightTextClickListener(View.OnClickListener { OilRecordActivity.start(mContext) })
        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener {
            // The raw text is sent as typed. The only check here is for emptiness; no parsing or
            // range check happens on this side.
            val amount = findViewById<EditText>(R.id.et_money).text.toString()
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.show("请输入充值金额")
                return@setOnClickListener
            }
            ShopApi.getInstance().rechargeDrib(amount).compose(bindToLifecycle())
                .safeSubscribe(object : LoadingObserver<Any>() {
                    override fun _onNext(entity: Any) {
                        ToastUtils.show("充值成功")
                        // Subscribers for the tag REFRESH_CASH_DATA are told the balance changed.
                        // The event is posted before finish, while this screen still exists.
                        EventBus.getDefault().post(1, "REFRESH_CASH_DATA")
                        OilRecordActivity.start(mContext)
                        finish()
                    }
                })
        }
    }

    override fun loadData() {
        ShopApi.getInstance().getUserInfo().compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    // The balance goes through NumberUtils.doubleString. This runs only when the
                    // user info arrives; until then tv_balance keeps the text the layout gave it.
                    findViewById<TextView>(R.id.tv_balance).text = "可用余额  ${NumberUtils.doubleString(entity.balance)}元"
                }
            })
    }
}
