/*
 * Collects a payment password twice through a code input view and enables the commit button only
 * when both entries match. isFirst and firstPwd carry state between the two onComplete calls.
 * onInput disables the button again on every keystroke, so any edit made after a match needs a
 * fresh matching entry.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.view.VerificationCodeInputView
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity

class SetPayPwdActivity : NewBaseActivity() {


    var firstPwd=""
    var isFirst = true
    override fun getLayoutId(): Int {
        return R.layout.activity_set_pay_pwd

    }

    override fun initDatas() {
        findViewById<VerificationCodeInputView>(R.id.vciv_code).setOnInputListener(object :
            VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String) {
                // Reject repeated or sequential digits
                if ("012345|123456|234567|345678|456789|987654|876543|765432|654321|543210|000000|111111|222222|333333|444444|555555|666666|777777|888888|999999".contains(code)) {
                    ToastUtils.show("支付密码不能是重复、连续的数字")
                } else {
                    // Example: a first entry of 135790 is stored, the input is cleared and the
                    // commit button is shown. Entering 135790 again enables the button, while
                    // 135791 shows a toast and keeps the first entry to compare against.
                    if (isFirst) {
                        isFirst = false
                        firstPwd = code
                        findViewById<TextView>(R.id.tv_hint).text = "请再次输入"
                        findViewById<VerificationCodeInputView>(R.id.vciv_code).clearCode()
                        findViewById<TextView>(R.id.tv_pwd_reg_hint).visibility =
                            View.GONE
                        findViewById<RadiusTextView>(R.id.rtv_commit).visibility =
                            View.VISIBLE
                    } else {
                        if (firstPwd==code){
                            findViewById<RadiusTextView>(R.id.rtv_commit).isEnabled =
                                true
                        }else{
                            ToastUtils.show("两次密码输入不一致")
                        }
                    }
                }
            }

            override fun onInput() {
                findViewById<RadiusTextView>(R.id.rtv_commit).isEnabled = false

            }
        })

        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener {


        }
    }

    override fun loadData() {

    }

    override fun initView() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SetPayPwdActivity::class.java)
            )
        }
    }

}
