/*
 * Handles login by phone number and SMS code. The code button checks the number and asks for a
 * code, and the countdown on scb_get_code starts only after that request succeeds. The login
 * button checks the number and code, then calls codeLogin. On success it routes the user by the
 * response: an address popup when the user's area is empty; otherwise MainActivity when invite is
 * true, or the invite-code screen when it is false. Both requests are bound to the activity
 * lifecycle.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.ConfimAddressPop
import com.data.yjh.tools.AppPreferences
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_phone_login.*

class PhoneLoginActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            // The entry point stores the int under the "type" key.
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login
    }

    override fun initDatas() {

    }

    override fun initView() {
        initImmersionBar()
        btn_login.setOnClickListener {
            val phone = et_phone.text.toString()
            // The phone check comes first, so a bad number returns early and no request is made.
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            val code = et_code.text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码")
                return@setOnClickListener
            }
            // bindToLifecycle ties the subscription to this activity, so the callback stops with
            // it.
            ShopApi.getInstance().codeLogin(phone,code)
                .compose(bindToLifecycle())
                .safeSubscribe(object : LoadingObserver<LoginInfoEntity>() {
                    override fun _onNext(entity: LoginInfoEntity) {
                        // A successful login stops the code countdown.
                        scb_get_code.end()
                        // Either a null or an empty area picks the popup branch.
                        if(TextUtils.isEmpty(entity.user!!.area)){
                            // The popup cannot be closed by back press or an outside touch. It
                            // receives the area, token and invite flag, so it carries the rest of
                            // the flow.
                            XPopup.Builder(mContext)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(ConfimAddressPop(mContext,entity.area,entity.token,entity.invite)).show()
                        }else{
                            // The token is saved as the session id only in this branch. The
                            // invite-code screen gets the token passed along and does not save it.
                            if(entity.invite){
                                ToastUtils.show("登录成功")
                                AppPreferences.getInstence(mContext).putSeesionId(entity.token)
                                MainActivity.start(mContext)
                            }else {
                                EditInviteCodeActivity.start(mContext,entity.token)
                            }
                        }

                    }
                })
        }
        scb_get_code.setOnClickListener {
            val phone = et_phone.text.toString()
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            ShopApi.getInstance().getCode(phone)
                .compose(bindToLifecycle())
                .safeSubscribe(object : LoadingObserver<Any>() {
                    override fun _onNext(entity: Any) {
                        ToastUtils.show("验证码发送成功")
                        // The countdown starts only after the send succeeds, so a failed request
                        // leaves the button usable.
                        scb_get_code.start()
                    }
                })
        }
    }

    // Shows the back button on a transparent title bar.
    override fun setTitleBarTitle(titleBar: TitleBarView) {
        titleBar.setLeftVisible(true)
            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
    }

    override fun loadData() {

    }
}
