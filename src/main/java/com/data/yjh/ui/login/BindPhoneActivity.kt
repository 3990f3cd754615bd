/*
 * Binds a phone number to a session token passed in by the launcher: the user types a phone and an
 * SMS code, and the two buttons call the shop API to send the code and to submit the binding. The
 * token arrives through start() and initDatas() and is sent as a Bearer header. A successful bind
 * either stores the returned token and opens the main screen, or, when the reply's invite flag is
 * false, shows a blocking address-confirmation popup with the reply's area and token.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.ConfimAddressPop
import com.data.yjh.tools.AppPreferences
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.SendCodeButton
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

class BindPhoneActivity : NewBaseActivity() {
    var type = 0
    var token = ""
    override fun getLayoutId(): Int {
        return R.layout.bind_phone_activity
    }

    override fun initDatas() {
        token = intent.getStringExtra("token").toString()
    }

    override fun initView() {
        // The phone is checked before the code, so a bad phone shows its own toast even when the
        // code is also empty.
        findViewById<Button>(R.id.btn_register).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            val code = findViewById<EditText>(R.id.et_code).text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码")
                return@setOnClickListener
            }
            // When invite is true, the reply's token is stored as session id and MainActivity
            // opens; when it is false, the session is left untouched and area and token go to
            // ConfimAddressPop, which cannot be closed by back or an outside tap.
            ShopApi.getInstance().bindWxPhone("Bearer $token",phone,code)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<LoginInfoEntity>() {
                        override fun _onNext(entity: LoginInfoEntity) {
                            if(entity.invite){
                                ToastUtils.show("登录成功")
                                AppPreferences.getInstence(mContext).putSeesionId(entity.token)
                                MainActivity.start(mContext)
                            }else{
                                XPopup.Builder(mContext).dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(ConfimAddressPop(mContext,entity.area,entity.token, entity.invite))
                                        .show()
                            }
                        }
                    })
        }
        // A code is requested only for a phone that passes the same check as the bind button, and
        // start() is called on the send button only after the server call succeeds, so a failed
        // request leaves the button as it was.
        findViewById<SendCodeButton>(R.id.scb_get_code).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            ShopApi.getInstance().getCode(phone)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<Any?>() {
                        override fun _onNext(entity: Any?) {
                            ToastUtils.show("验证码发送成功")
                            findViewById<SendCodeButton>(R.id.scb_get_code).start()
                        }
                    })
        }
    }

    override fun loadData() {}

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        titleBar.setBackgroundColor(mContext.resources.getColor(R.color.white))
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, token: String) {
            val intent = Intent(context, BindPhoneActivity::class.java)
                .putExtra("type", type)
                .putExtra("token", token)
            context.startActivity(intent)
        }
    }
}
