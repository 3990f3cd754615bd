/*
 * Shows a fuel page whose title bar fades in as the content scrolls, and links out to signed web
 * pages for card top-up, station refuelling and balance authorisation. Data moves one way:
 * loadData fetches the user and stores it in mUserInfoBean, then signs and posts a balance query
 * whose reply OilMsgCallback renders into tv_oil. The two link buttons and the authorisation
 * prompt all go through openVerifyPage, which builds a timestamped, signed URL and opens it in
 * WebViewActivity. A pay-success event reruns the whole chain so the balance refreshes.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.OilMsgEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.ShopApi
import com.data.yjh.js.WebViewActivity
import com.data.yjh.tools.LinkUrls
import com.data.yjh.tools.SignatureUtil
import com.data.yjh.ui.mine.DropRechargeActivity
import com.zaltatia.libs.ui.GsonUtils
import com.zaltatia.libs.ui.StatusBarUtils
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.BounceScrollView
import com.ui.newbase.NewBaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class GuoTongOilActivity : NewBaseActivity() {
    /**
     * Sent as merchant_id in the balance body and as sign_u in the verify URL, and part of every
     * signed content string.
     */
    private val MERCHANT_ID = "1061"
    /**
     * Key handed to SignatureUtil for both the balance query and every verify page.
     */
    private val MERCHANT_KEY = "YOUR_SIGN_KEY"
    /**
     * Set only by loadData's user callback; it stays unset until that request answers, so readers
     * must check isInitialized first.
     */
    lateinit var mUserInfoBean: LoginInfoEntity.UserInfoBean
    /**
     * Overwritten by OilMsgCallback on each balance reply.
     */
    lateinit var oilMsgEntity: OilMsgEntity


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, GuoTongOilActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initDatas() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guo_tong_oil
    }

    override fun initView() {
        // The base activity's own title bar is hidden; this layout supplies its own TitleBarView
        // drawn over the header.
        titleBar!!.visibility = View.GONE
        findViewById<TitleBarView>(R.id.title_bar).setDividerVisible(false)
            .setLeftTextDrawable(R.mipmap.ic_back_white)
            .setOnLeftTextClickListener { finish() }
        // Makes the status bar translucent above view_spilt so the header runs underneath it.
        StatusBarUtils.setTranslucentForImageView(mContext, findViewById(R.id.view_spilt))
        findViewById<BounceScrollView>(R.id.bsv_view)
            .setScrollListener(object : BounceScrollView.ScrollListener {
                override fun onScroll(scrollY: Int) {
                    // Beyond 500 px the bar is fully opaque with a black title and dark back icon;
                    // up to 500 px its alpha scales linearly with the scroll.
                    if (scrollY > 500) {
                        findViewById<TitleBarView>(R.id.title_bar).setBackgroundColor(
                            Color.argb(
                                255,
                                255,
                                110,
                                98
                            )
                        )
                        findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(
                            Color.argb(
                                255,
                                0,
                                0,
                                0
                            )
                        )
                        findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.drawable.ic_back_dark)
                    } else {
                        // Maps 0..500 onto 0..255 with truncation, e.g. scrollY 200 gives 102 and
                        // scrollY 250 gives 127.
                        val alpha = (scrollY * 1.0 / 500 * 255).toInt()
                        findViewById<TitleBarView>(R.id.title_bar).setBackgroundColor(
                            Color.argb(
                                alpha,
                                255,
                                110,
                                98
                            )
                        )
                        // At alpha 102 the icon stays white and the title is drawn in the bar
                        // colour at alpha 153, fading out as the bar fades in; from 127 up the
                        // dark icon is used and a black title fades in instead.
                        if (alpha < 127) {
                            findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.mipmap.ic_back_white)
                            findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(
                                Color.argb(
                                    255 - alpha,
                                    255,
                                    110,
                                    98
                                )
                            )
                        } else {
                            findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.drawable.ic_back_dark)
                            findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(
                                Color.argb(
                                    alpha,
                                    0,
                                    0,
                                    0
                                )
                            )
                        }
                    }
                }
            })
        // The second appended line is the one given the smaller size 9, making it a subtitle under
        // the main label.
        findViewById<TextView>(R.id.tv_oil_cz).text = SpanUtils()
            .append("油卡充值")
            .append("\n中石油/中石化")
            .setFontSize(9, true)
            .create()
        findViewById<TextView>(R.id.tv_fast_oil).text = SpanUtils()
            .append("快捷加油")
            .append("\n指定站点加油")
            .setFontSize(9, true)
            .create()
        // This card opens the recharge screen directly, with no user data needed.
        findViewById<CardView>(R.id.cv_oil_charge).setOnClickListener {
            DropRechargeActivity.start(mContext)
        }
        // Both pages need the member's phone, known once getUserInfo has answered.
        findViewById<TextView>(R.id.tv_oil_cz).setOnClickListener {
            if (!::mUserInfoBean.isInitialized) return@setOnClickListener
            openVerifyPage(
                MERCHANT_ID,
                mUserInfoBean.phone,
                MERCHANT_KEY,
                "https://leaf.petroun.com/app#/ChooseCardType"
            )
        }
        findViewById<TextView>(R.id.tv_fast_oil).setOnClickListener {
            if (!::mUserInfoBean.isInitialized) return@setOnClickListener
            openVerifyPage(
                MERCHANT_ID,
                mUserInfoBean.phone,
                MERCHANT_KEY,
                "https://leaf.petroun.com/app#/GasStation"
            )
        }
    }

    /**
     * Also called by paySuccess; each call refetches the user and then the balance, and
     * bindToLifecycle drops the result once the activity is gone.
     */
    override fun loadData() {
        ShopApi.getInstance().getUserInfo()
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(userInfoBean: LoginInfoEntity.UserInfoBean) {
                    mUserInfoBean = userInfoBean
                    // The balance query starts only after the user is known, because the phone is
                    // part of what gets signed.
                    queryOilBalance(userInfoBean.phone)
                }
            })
    }

    /** POST /merchant/query_user_drib 查询用户在该商户下的油余额  */
    private fun queryOilBalance(phone: String) {
        // The seconds timestamp and the millisecond-based random string go both into the signed
        // content and into the request arguments, so the same values must be used in both.
        val timestamp = System.currentTimeMillis() / 1000
        val randomStr = "random" + System.currentTimeMillis()
        val body: MutableMap<String, String> = HashMap()
        body["merchant_id"] = MERCHANT_ID
        body["phone"] = phone
        val bodyJson = "merchant_id=" + MERCHANT_ID + "&phone=" + phone
        // Signed string is method|path|merchant|timestamp|random|{params}, e.g.
        // POST|/merchant/query_user_drib|1061|<ts>|<random>|{merchant_id=1061&phone=<phone>}.
        val content = ("POST|/merchant/query_user_drib|" + MERCHANT_ID
                + "|" + timestamp + "|" + randomStr + "|{" + bodyJson + "}")
        var signature = ""
        // If signing throws, the stack trace is printed and the request still goes out.
        try {
            signature = SignatureUtil.getSignature(content, MERCHANT_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs on the io scheduler and delivers on the main thread, because the callback writes to
        // views.
        ApiConfig.getIns().getService().getUserOil(
            MERCHANT_ID,
            timestamp.toString(), randomStr, signature,
            toRequestBody(body)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .safeSubscribe(OilMsgCallback(MERCHANT_ID, phone))
    }

    /**
     * Inner so it can set oilMsgEntity and reach the views; it keeps merchantId and phone so the
     * authorisation prompt signs for the same user the query was for.
     */
    inner class OilMsgCallback internal constructor(
        private val merchantId: String,
        private val phone: String
    ) :
        PlainObserver<OilMsgEntity>() {
        override fun _onNext(entity: OilMsgEntity) {
            oilMsgEntity = entity
            // Status 1301 or missing data shows a tap prompt wired to authorisation; status 0
            // shows the balance; any other status leaves tv_oil as it was.
            if (entity.status == 1301 || entity.data == null) {
                findViewById<TextView>(R.id.tv_oil).text = SpanUtils()
                    .append("点击获取")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.oil_get_text))
                    .create()
                findViewById<TextView>(R.id.tv_oil).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                findViewById<TextView>(R.id.tv_oil).setOnClickListener(
                    OilAuthClickListener()
                )
            } else if (entity.status == 0) {
                // The view colour is set here, since the prompt branch colours only its own span.
                findViewById<TextView>(R.id.tv_oil)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.theme_main))
                findViewById<TextView>(R.id.tv_oil).text = entity.data.drib
                findViewById<TextView>(R.id.tv_oil).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
            }
        }

        /**
         * Opens the authorisation page with the merchant and phone captured for this reply.
         */
        inner class OilAuthClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                openVerifyPage(merchantId, phone, MERCHANT_KEY, LinkUrls.authorizationUrl)
            }
        }
    }

    /**
     * Delivered on the main thread for tag OIL_PAY_SUCCESS; the Int payload is ignored and the
     * page reloads user and balance.
     */
    @Subscriber(tag = "OIL_PAY_SUCCESS", mode = ThreadMode.MAIN)
    fun paySuccess(s: Int) {
        loadData()
    }

    internal fun openVerifyPage(
        merchantId: String,
        phone: String,
        merchantKey: String,
        route: String
    ) {
        val timestamp = System.currentTimeMillis() / 1000
        val randomStr = "random" + System.currentTimeMillis()
        // The braced part lists mobile, route, sign_r, sign_t and sign_u in that order, and the
        // timestamp and random string signed here must be the ones placed in the URL below.
        val content = ("GET|/merchant/verify|" + merchantId
                + "|" + timestamp + "|" + randomStr + "|{mobile=" + phone + "&route=" + route + "&sign_r="
                + randomStr + "&sign_t=" + timestamp + "&sign_u=" + merchantId + "}")
        var signature = ""
        try {
            signature = SignatureUtil.getSignature(content, merchantKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The route is percent-encoded in the URL but signed in raw form; phone and signature are
        // appended as they are.
        val webUrl = ("https://leaf.petroun.com/merchant/verify?"
                + "mobile=" + phone
                + "&sign_u=" + merchantId
                + "&sign_t=" + timestamp
                + "&sign_r=" + randomStr
                + "&sign=" + signature
                + "&route=" + Uri.encode(route)
                )
        WebViewActivity.start(mContext, 1, webUrl)
    }

    /**
     * Serialises the map with Gson into a UTF-8 JSON body for the balance POST.
     */
    protected fun toRequestBody(jsRequest: Map<String, Any>): RequestBody {
        return GsonUtils.getInstance().toJson(jsRequest)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
