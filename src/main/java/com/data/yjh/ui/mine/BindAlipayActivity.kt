/*
 * Collects Alipay account details, sends a verification code to the entered phone, and submits the
 * binding request. The code button and the commit button are both wired in initView. The commit
 * handler checks each field in order and stops at the first failure with a toast. On success it
 * posts the REFRESH_ACCOUNT_LIST event that BankManageActivity listens for, then shows a dialog
 * whose button closes this screen, and onDestroy stops the code button's countdown.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.ui.ToastUtils
import com.zaltatia.libs.common.widget.dialog.DialogUtils
import com.ui.newbase.NewBaseActivity

import kotlinx.android.synthetic.main.activity_bind_alipay.*

import org.simple.eventbus.EventBus

class BindAlipayActivity: NewBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_alipay
    }

    override fun loadData() {
    }

    override fun initView() {
        titleBar!!.setLeftTextDrawable(R.drawable.ic_close_gray)

        scb_get_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phone = et_phone.text.toString()

                // Only the phone format is checked before sending. The countdown starts only after
                // the server accepts the request, so a failed send leaves the button usable.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }

                ShopApi.getInstance().getCode(phone).compose(bindToLifecycle<Any>())
                    .safeSubscribe(object : LoadingObserver<Any>() {
                        override fun _onNext(entity: Any) {
                            ToastUtils.show("验证码发送成功")
                            scb_get_code.start()
                        }
                    })
            }
        })

        rtv_commit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val aliAccount = et_ali_account.text.toString()
                val code = et_code.text.toString()
                val idNum = et_id_num.text.toString()
                val realName = et_real_name.text.toString()
                val phone = et_phone.text.toString()

                // Checks run in the order below and the first failure returns; for example, an
                // empty name together with a bad ID number shows only the name message.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show("请输入身份证姓名")
                    return
                }
                if (TextUtils.isEmpty(idNum)) {
                    ToastUtils.show("请输入支付宝认证的身份证号")
                    return
                }
                // The ID number must match an 18-digit ID card exactly; the empty check runs first
                // so a blank field gets its own message.
                if (!RegexUtils.isIDCard18Exact(idNum)) {
                    ToastUtils.show("请输入正确的身份证号码")
                    return
                }
                if (TextUtils.isEmpty(aliAccount)) {
                    ToastUtils.show("请输入支付宝账号")
                    return
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号码")
                    return
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码")
                    return
                }

                val map = HashMap<String, Any>()
                map["alipayAccount"] = aliAccount
                map["code"] = code
                map["identityId"] = idNum
                map["name"] = realName
                map["phone"] = phone
                map["isDefault"] = 1
                // Type 1 is the value BankManageActivity reads as an already bound Alipay account,
                // which hides the add-Alipay option afterwards.
                map["type"] = 1
                ShopApi.getInstance().bindAliPayAccountOrBank(map)
                    .compose(bindToLifecycle<Any>())
                    .safeSubscribe(object : LoadingObserver<Any>() {
                        override fun _onNext(t: Any?) {
                            // Posted before the dialog is shown, so the account list starts
                            // reloading at once; the receiver ignores the int value.
                            EventBus.getDefault().post(1, "REFRESH_ACCOUNT_LIST")
                            DialogUtils.show(getMContext(), "绑定成功", "确定", object :
                                DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    finish()
                                }
                            })
                                .setCanceledOnTouchOutside(false).setCancelable(false)
                        }
                    })
            }
        })
    }

    override fun initDatas() {
    }

    override fun onDestroy() {
        // Stops the code countdown before the base teardown so it does not keep running after the
        // screen is gone.
        scb_get_code.stopConut()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindAlipayActivity::class.java))
        }
    }
}
