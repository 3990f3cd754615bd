/*
 * Login-choice screen offering two ways in: one-tap login with the device's own number through
 * JVerificationInterface, and WeChat login through UMShareAPI, with PhoneLoginActivity as the
 * fallback. initView wires both buttons. The one-tap path runs showLoading, then tryOneKeyLogin,
 * then startLoginAuth, which installs two JVerifyUIConfig layouts through applyCustomUi before
 * loginAuth hands a token to ShopApi.oneClickLogin. The WeChat path clears any stored WeChat
 * authorization, then doThreeLogin sends the profile from authListener to ShopApi.wechatLogin.
 * Both server replies follow the same routing: an address popup, saving the session and opening
 * the main screen, or the invite-code screen; the WeChat reply first checks whether a phone is
 * bound.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.ConfimAddressPop
import com.data.yjh.tools.AppPreferences
import com.data.yjh.tools.LinkUrls
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusLinearLayout
import com.zaltatia.libs.ui.ShareUtils
import com.zaltatia.libs.ui.ToastUtils
import com.lxj.xpopup.XPopup
import com.ui.newbase.NewBaseActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginTypeActivity : NewBaseActivity() {
    /**
     * Entry point for other screens; it starts this activity with a plain intent that carries no
     * extras.
     */
    companion object Launcher {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginTypeActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only at the end of initView; reading it earlier, from doThreeLogin or the WeChat
     * click handler, throws UninitializedPropertyAccessException.
     */
    lateinit var mShareAPI: UMShareAPI


    /**
     * Asks Umeng for the user's profile on the given platform; the outcome arrives in
     * authListener. In this file it is only called with SHARE_MEDIA.WEIXIN, after deleteOauth
     * succeeds.
     */
    fun doThreeLogin(media: SHARE_MEDIA) {
        mShareAPI.getPlatformInfo(mContext, media, authListener)
    }

    /**
     * Receives the WeChat profile request; onComplete, onError and onCancel each hide the loading
     * indicator shown by the WeChat click handler, so every finished attempt clears it.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            LogUtils.e(">>>>doAuthListener onStart$platform")
        }

        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String, String>
        ) {
            LogUtils.e(">>>>doAuthListener onComplete$platform")

            // Kotlin's Map.getValue throws NoSuchElementException when a key is absent, so a
            // profile missing any of these seven keys aborts the callback before the request is
            // sent.
            val userID = data.getValue("uid")
            val name = data.getValue("name")
            val url = data.getValue("iconurl")
            val sex = data.getValue("gender")
            val country = data.getValue("country")
            val province = data.getValue("province")
            val city = data.getValue("city")
            LogUtils.e(">>> onComplete $data")
            // Request body for wechatLogin; note that the platform "uid" value is sent under the
            // key "unionid".
            val map = HashMap<String, Any?>()
            map["unionid"] = userID
            map["name"] = name
            map["gender"] = sex
            map["iconurl"] = url
            map["country"] = country
            map["province"] = province
            map["city"] = city
            // bindToLifecycle ties the subscription to this activity, so a reply that arrives
            // after the screen is gone should not reach _onNext.
            ShopApi.getInstance().wechatLogin(map)
                .compose(bindToLifecycle<LoginInfoEntity>())
                .safeSubscribe(object : PlainObserver<LoginInfoEntity>() {
                    override fun _onNext(entity: LoginInfoEntity) {
                        hideLoading()

                        // An account with no bound phone goes to BindPhoneActivity with mode 1 and
                        // the server token; the token is not saved as a session here.
                        if (!entity.isbind) {
                            BindPhoneActivity.start(mContext, 1, entity.token)

                        } else {
                            // entity.user!! throws if the server omits user. An empty or null area
                            // opens a popup that cannot be dismissed by back or outside touch, and
                            // it receives area, token and invite so it can continue the login
                            // itself.
                            if (TextUtils.isEmpty(entity.user!!.area)) {
                                XPopup.Builder(mContext)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(
                                        ConfimAddressPop(
                                            mContext,
                                            entity.area,
                                            entity.token,
                                            entity.invite
                                        )
                                    )
                                    .show()
                            } else if (entity.invite) {
                                // Only this branch stores the token as the session id, and it does
                                // so before MainActivity opens.
                                ToastUtils.show("登录成功")
                                AppPreferences.getInstence(mContext).putSeesionId(entity.token)
                                MainActivity.start(mContext);
                            } else {
                                // A user whose invite flag is false must enter an invite code
                                // first; the token is handed on rather than stored.
                                EditInviteCodeActivity.start(mContext, entity.token)
                            }

                        }
                    }

                    // Base error handling runs first, then the loading indicator is cleared so the
                    // screen does not stay blocked.
                    override fun _onError(apiException: String?) {
                        super._onError(apiException)
                        hideLoading()
                    }
                })

        }

        // Authorization failed; show a failure toast and clear the loading indicator.
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            LogUtils.e(">>>>doAuthListener onError$platform")
            ToastUtils.show("登陆失败")
            hideLoading()
        }

        // The user backed out of WeChat authorization; show a cancel toast and clear loading.
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            LogUtils.e(">>>>doAuthListener onCancel$platform")
            ToastUtils.show("登陆授权取消")
            hideLoading()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_type
    }

    override fun initView() {
        // titleBar!! throws if the base activity has not created the title bar by the time
        // initView runs.
        titleBar!!.setLeftTextDrawable(R.drawable.title_back_img)
            .setTitleMainText("")
            .setBackgroundColor(resources.getColor(R.color.main_color))


        // One-tap button: if the verification SDK reports it cannot verify in the current
        // environment, show a toast and fall back to PhoneLoginActivity with mode 1; otherwise
        // show loading, which tryOneKeyLogin or the loginAuth callback must later hide.
        findViewById<TextView>(R.id.btn_login).setOnClickListener {

            if (!JVerificationInterface.checkVerifyEnable(this)) {
                ToastUtils.show("当前网络环境不支持认证,请选择其他登陆方式")
                PhoneLoginActivity.start(mContext, 1)
                return@setOnClickListener
            } else {
                showLoading()
                tryOneKeyLogin()
            }
        }

        // WeChat button: judgeThird(mContext, 2) gates the whole flow, and when it returns false
        // nothing happens and no loading is shown. deleteOauth removes any stored WeChat
        // authorization first; only its onComplete moves on to doThreeLogin.
        findViewById<RadiusLinearLayout>(R.id.rtv_wechat_login).setOnClickListener {
            if (ShareUtils.judgeThird(mContext, 2)) {
                showLoading()
                mShareAPI.deleteOauth(
                    mContext,
                    SHARE_MEDIA.WEIXIN,
                    object : UMAuthListener {
                        override fun onStart(platform: SHARE_MEDIA?) {}
                        override fun onComplete(
                            platform: SHARE_MEDIA?,
                            action: Int,
                            data: Map<String, String>?
                        ) {
                            doThreeLogin(SHARE_MEDIA.WEIXIN)
                        }

                        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {}
                        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {}
                    })
            }
        }

        // Setting this after the listeners are registered is enough, because it only has to exist
        // before a click arrives.
        mShareAPI = UMShareAPI.get(mContext)
    }


    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds to the nearest pixel; for example 40 dp at density 3.0 gives 120.5, which
     * becomes 120. If reading the density throws, the raw dp value is used as pixels.
     */
    private fun dp2px(context: Context, value: Float): Int {
        var f = value
        f = try {
            val scale = context.resources.displayMetrics.density
            f * scale + 0.5f
        } catch (e: Exception) {
            value
        }

        return f.toInt()
    }

    /**
     * Builds the auth-page layout passed as the second config to setCustomUIWithConfig. It adds a
     * 13 dp "use another number" text link, 40 dp tall and centered horizontally, offset by 200 dp
     * on the left and 100 dp from the top. Tapping it opens PhoneLoginActivity with mode 1.
     */
    private fun buildAuthConfig(isFullScreen: Boolean): JVerifyUIConfig {
        val uiConfigBuilder = JVerifyUIConfig.Builder()

        val btn = TextView(this)
        btn.text = "使用其他号码登陆"

        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f)


        btn.setTextColor(Color.parseColor("#333333"))
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            dp2px(applicationContext, 40.0f)
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)

        // These margins, together with the vertical offsets below (logo 50, number 166, slogan
        // 216, button 304), set where the custom link sits among the SDK's own elements.
        params.setMargins(dp2px(this, 200.0f), dp2px(this, 100.0f), 0, 0)
        btn.layoutParams = params


        //设置导航栏颜色
        uiConfigBuilder.setNavColor(Color.WHITE)
            .setNavText("") //设置导航栏标题文字
            .setNavTextColor(Color.WHITE) //设置导航栏标题文字颜色
            .setNavReturnImgPath("login_auth_fanhui") //设置导航栏返回按钮图标
            .setLogoWidth(93) //logo宽度
            .setNavReturnBtnHeight(TitleBarView.dip2px(18F))
            .setNavReturnBtnWidth(TitleBarView.dip2px(38F))
            .setLogoHeight(93) //logo高度
            .setLogoHidden(false) //不隐藏logo
            .setNumberColor(-0xcccccd) //设置号码栏字体颜色
            .setLogBtnText("本机号码一键登录") //设置登录按钮文字
            .setLogBtnTextColor(Color.WHITE) //设置登录按钮文字颜色
            .setLogBtnImgPath("umcsdk_login_btn_bg") //设置登录按钮背景图片路径
            .setAppPrivacyOne("【云途】隐私协议", LinkUrls.treatyHideUrl) //协议名称
            .setAppPrivacyTwo("【云途】注册协议", LinkUrls.treatyLogonUrl) //协议名称
            .setAppPrivacyColor(-0x99999a, -0xff7a30) //协议文字颜色
            .setUncheckedImgPath("select_un_sel") //设置复选框未选中时的图片
            .setCheckedImgPath("umcsdk_check_image") //设置复选框选中时的图片
            .setSloganTextColor(-0x666667)
            .setLogoImgPath("login_auth_touxiang")
            .setLogoOffsetY(50)
            .setNumFieldOffsetY(166)
            .setSloganOffsetY(216)
            .setLogBtnOffsetY(304)
            .setLogBtnHeight(50)  //登陆按钮高度
            .setLogBtnTextSize(16)
            .setNumberSize(24)
            .setSloganTextSize(11)
            .setSloganTextColor(-0x666667)
            .setPrivacyState(true)
            .setStatusBarColorWithNav(true)
            .setPrivacyOffsetY(35)
            //添加一个授权页面上的自定义控件
            .addCustomView(btn, true,
                object : JVerifyUIClickCallback {
                    override fun onClicked(
                        context: Context?,
                        view: View?
                    ) {
                        PhoneLoginActivity.start(mContext, 1)

                    }
                })

        // Both builders set the same two privacy links from LinkUrls, the same checkbox images and
        // the same button styling. They differ in the return button size and in where the custom
        // link sits.
        return uiConfigBuilder.build()
    }

    /**
     * Builds the layout passed as the first config to setCustomUIWithConfig. It matches
     * buildAuthConfig except that the return button is 6 by 12 dp instead of 38 by 18 dp, and the
     * "use another number" link is offset by 100 dp on the left and 400 dp from the top.
     */
    private fun buildAuthConfigWithAnim(isFullScreen: Boolean): JVerifyUIConfig {
        val uiConfigBuilder = JVerifyUIConfig.Builder()

        val btn = TextView(this)
        btn.text = "使用其他号码登陆"

        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f)


        btn.setTextColor(Color.parseColor("#333333"))
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            dp2px(applicationContext, 40.0f)
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)

        val imageView = ImageView(applicationContext)
        imageView.setImageResource(R.drawable.logo)
        val paramsImg = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        paramsImg.addRule(RelativeLayout.CENTER_IN_PARENT)
        imageView.layoutParams = paramsImg

        AnimationUtils.loadAnimation(applicationContext, R.anim.image_normal)

        params.setMargins(dp2px(this, 100.0f), dp2px(this, 400.0f), 0, 0)
        btn.layoutParams = params


        //设置导航栏颜色
        uiConfigBuilder.setNavColor(Color.WHITE)
            .setNavText("") //设置导航栏标题文字
            .setNavTextColor(Color.WHITE) //设置导航栏标题文字颜色
            .setNavReturnBtnHeight(TitleBarView.dip2px(12F))
            .setNavReturnBtnWidth(TitleBarView.dip2px(6F))
            .setNavReturnImgPath("login_auth_fanhui") //设置导航栏返回按钮图标
            .setLogoWidth(93) //logo宽度
            .setLogoHeight(93) //logo高度
            .setLogoHidden(false) //不隐藏logo
            .setNumberColor(-0xcccccd) //设置号码栏字体颜色
            .setLogBtnText("本机号码一键登录") //设置登录按钮文字
            .setLogBtnTextColor(Color.WHITE) //设置登录按钮文字颜色
            .setLogBtnImgPath("umcsdk_login_btn_bg") //设置登录按钮背景图片路径
            .setAppPrivacyOne("【云途】隐私协议", LinkUrls.treatyHideUrl) //协议名称
            .setAppPrivacyTwo("【云途】注册协议", LinkUrls.treatyLogonUrl) //协议名称
            .setAppPrivacyColor(-0x99999a, -0xff7a30) //协议文字颜色
            .setUncheckedImgPath("select_un_sel") //设置复选框未选中时的图片
            .setCheckedImgPath("umcsdk_check_image") //设置复选框选中时的图片
            .setSloganTextColor(-0x666667)
            .setLogoImgPath("login_auth_touxiang")

            .setLogoOffsetY(50)
            .setNumFieldOffsetY(166)
            .setSloganOffsetY(216)
            .setLogBtnOffsetY(304)
            .setLogBtnHeight(50)  //登陆按钮高度
            .setLogBtnTextSize(16)
            .setNumberSize(24)
            .setSloganTextSize(11)
            .setSloganTextColor(-0x666667)
            .setPrivacyState(true)
            .setStatusBarColorWithNav(true)
            .setPrivacyOffsetY(35)

            .addCustomView(btn, true,
                JVerifyUIClickCallback { _, _ ->
                    PhoneLoginActivity.start(mContext, 1)
                })

        // The custom link here uses the same SAM-lambda callback as in buildAuthConfig and
        // likewise opens PhoneLoginActivity with mode 1.
        return uiConfigBuilder.build()
    }

    /**
     * Checks availability again before the auth page opens. Because the click handler already
     * showed loading, this early return must hide it, or the screen stays blocked. It always
     * starts the auth page with isLandscape set to false.
     */
    private fun tryOneKeyLogin() {
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            ToastUtils.show("当前网络环境不支持认证,请选择其他登陆方式")
            hideLoading()
            return
        }
        startLoginAuth(false)
    }


    /**
     * Listener attached through LoginSettings; its onEvent takes no action, so auth-page events do
     * not change anything on this screen.
     */
    class AuthPageListener : AuthPageEventListener() {
        override fun onEvent(cmd: Int, msg: String) {

        }
    }


    /**
     * Installs the custom auth-page layouts. This must run before loginAuth so the page opens with
     * them; the animated-variant config goes in the first slot and the plain one in the second,
     * and both builders receive the same flag.
     */
    private fun applyCustomUi(isLandscape: Boolean) {

        val portraitConfig = buildAuthConfigWithAnim(isLandscape)

        val landscapeConfig = buildAuthConfig(isLandscape)
        JVerificationInterface.setCustomUIWithConfig(portraitConfig, landscapeConfig)
    }

    /**
     * Third availability check before loginAuth; on failure it shows the same toast and returns
     * without opening the auth page.
     */
    private fun startLoginAuth(isLandscape: Boolean) {
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            XPopup.Builder(mContext).asLoading().dismiss()
            ToastUtils.show("当前网络环境不支持认证,请选择其他登陆方式")
            return
        }
        applyCustomUi(isLandscape)

        val loginSettings = LoginSettings()
        // autoFinish lets the SDK close its auth page once it reports a result; the 15000 ms
        // timeout is 15 seconds.
        loginSettings.autoFinish = true
        //设置超时时间，单位毫秒
        loginSettings.timeout = 15000

        //设置授权监听器
        loginSettings.authPageEventListener = AuthPageListener()

        // The result callback routes on code. Only 6000 carries a token worth sending to the
        // server, and every other code ends by hiding the loading indicator.
        JVerificationInterface.loginAuth(
            this, loginSettings
        ) { code, token, message ->
            when (code) {
                // 当code等于6000时, loginToken作为参数去请求认证服务器进行号码校验
                6000 -> {
                    // Exchanges the one-tap token for a login. Unlike the WeChat path there is no
                    // isbind check, so the reply goes straight to the area and invite routing.
                    ShopApi.getInstance().oneClickLogin(token)
                        .compose(bindToLifecycle<LoginInfoEntity>())
                        .safeSubscribe(object :
                            PlainObserver<LoginInfoEntity>() {
                            override fun _onNext(entity: LoginInfoEntity) {
                                hideLoading()

                                // Same three-way routing as WeChat login: an empty area opens the
                                // address popup, an invite flag saves the session and opens the
                                // main screen, and otherwise the user goes to invite-code entry.
                                if (TextUtils.isEmpty(entity.user!!.area)) {
                                    XPopup.Builder(mContext)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(
                                            ConfimAddressPop(
                                                mContext,
                                                entity.area,
                                                entity.token,
                                                entity.invite
                                            )
                                        )
                                        .show()
                                } else if (entity.invite) {
                                    ToastUtils.show("登录成功")
                                    AppPreferences.getInstence(mContext)
                                        .putSeesionId(entity.token)
                                    MainActivity.start(mContext);
                                } else {
                                    EditInviteCodeActivity.start(
                                        mContext,
                                        entity.token
                                    )
                                }
                            }

                            // Run the base error handling, then clear the loading indicator so the
                            // user can choose another login method.
                            override fun _onError(apiException: String?) {
                                super._onError(apiException)
                                hideLoading()
                            }
                        })

                }
                // 当code等于6001时, 请选择其他登录方式
                6001 -> {
                    ToastUtils.show("验证失败,请选择其他登陆方式")
                    hideLoading()

                }

                // Code 6002 only hides loading, with no toast, unlike 6001 and the other failure
                // codes.
                6002 -> {
                    hideLoading()
                }
                // 其他失败码同6001
                else -> {
                    ToastUtils.show("验证失败,请选择其他登陆方式")
                    hideLoading()
                }
            }
        }
    }

    /**
     * Required by NewBaseActivity; this screen loads nothing.
     */
    override fun loadData() {

    }

    /**
     * Required by NewBaseActivity; this screen has no data to initialise.
     */
    override fun initDatas() {
    }

}
