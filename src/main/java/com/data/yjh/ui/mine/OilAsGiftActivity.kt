/*
 * Gives oil drops to another member in two chained requests behind one button. The phone and
 * amount are checked first. getUserByPhone then looks up the receiver. Only inside that lookup's
 * success callback is the gift order created, with the returned member's id, so the id is always
 * known first. The screen shows a toast and closes only after both requests succeed.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity

/**
 * 油滴转赠: gives oil drops to another member found by phone number.
 */
class OilAsGiftActivity : NewBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OilAsGiftActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_oil_as_gift

    override fun initDatas() {
    }

    override fun initView() {
        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            val amount = findViewById<EditText>(R.id.et_money).text.toString()
            // The phone is checked first, so a bad phone number is reported even when the amount
            // is also empty.
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            // The amount is only checked for emptiness and is sent as the text typed, unparsed.
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.show("请输入转赠油滴数")
                return@setOnClickListener
            }
            ShopApi.getInstance().getUserByPhone(phone).compose(bindToLifecycle())
                .safeSubscribe(object : LoadingObserver<LoginInfoEntity.UserInfoBean>() {
                    // This runs only when the lookup succeeds. A failed lookup creates no gift
                    // order. The user id is turned into a string for the request.
                    override fun _onNext(user: LoginInfoEntity.UserInfoBean) {
                        // Arguments in ApiService order: amount, receiveMemberId, receivePhone.
                        ShopApi.getInstance().createGiveDribOrder(amount, user.id.toString(), phone).compose(bindToLifecycle())
                            .safeSubscribe(object : LoadingObserver<String>() {
                                // The screen closes only after the gift order itself succeeds.
                                override fun _onNext(entity: String) {
                                    ToastUtils.show("转赠成功")
                                    finish()
                                }
                            })
                    }
                })
        }
    }

    override fun loadData() {
    }
}
