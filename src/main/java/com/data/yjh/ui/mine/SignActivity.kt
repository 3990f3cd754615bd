/*
 * Runs a seven-day sign-in screen. loadData fetches the user first and then the sign config, and
 * only then fills the streak counter, the week's day titles and markers, the signed-today icon and
 * the reward labels. Tapping the sign icon posts a sign request; on success it shows a reward
 * popup, adds one day to the local userInfo count and redraws the same views without refetching.
 * The four view lists are filled once in initDatas, in on-screen order, and every later step
 * indexes into them by position in the week.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.SignConfigEntity
import com.data.yjh.entity.SignInfoEntity
import com.data.yjh.http.ShopApi
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.pop.SignRulePop
import com.data.yjh.pop.SignSuccessPop
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.DateUtils
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

class SignActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SignActivity::class.java))
        }
    }

    /**
     * Set only inside loadData from the response's umsMember; reading it earlier throws, which is
     * why the sign tap checks isInitialized.
     */
    lateinit var userInfo: LoginInfoEntity.UserInfoBean
    /**
     * Seven day-title labels; index 0 is the first slot of the shown week.
     */
    var textTitle = mutableListOf<TextView>()
    /**
     * Seven day markers whose selected state shows which days of the current week are signed.
     */
    var imageTitle = mutableListOf<ImageView>()
    /**
     * Six connectors between the seven markers; connector i sits between marker i and marker i+1.
     */
    var viewLine = mutableListOf<ImageView>()
    /**
     * Seven reward labels, one per day slot, filled from the sign config in loadData.
     */
    var textCoupon = mutableListOf<RadiusTextView>()

    override fun getLayoutId() = R.layout.activity_sign
    /**
     * Adds views in on-screen order, so list index equals the slot's position in the week;
     * updateSignView and the coupon loop depend on that order.
     */
    override fun initDatas() {
        textTitle.add(findViewById(R.id.tv_day_1_title))
        textTitle.add(findViewById(R.id.tv_day_2_title))
        textTitle.add(findViewById(R.id.tv_day_3_title))
        textTitle.add(findViewById(R.id.tv_day_4_title))
        textTitle.add(findViewById(R.id.tv_day_5_title))
        textTitle.add(findViewById(R.id.tv_day_6_title))
        textTitle.add(findViewById(R.id.tv_day_7_title))

        imageTitle.add(findViewById(R.id.tv_day_1))
        imageTitle.add(findViewById(R.id.tv_day_2))
        imageTitle.add(findViewById(R.id.tv_day_3))
        imageTitle.add(findViewById(R.id.tv_day_4))
        imageTitle.add(findViewById(R.id.tv_day_5))
        imageTitle.add(findViewById(R.id.tv_day_6))
        imageTitle.add(findViewById(R.id.tv_day_7))

        viewLine.add(findViewById(R.id.iv_line_1))
        viewLine.add(findViewById(R.id.iv_line_2))
        viewLine.add(findViewById(R.id.iv_line_3))
        viewLine.add(findViewById(R.id.iv_line_4))
        viewLine.add(findViewById(R.id.iv_line_5))
        viewLine.add(findViewById(R.id.iv_line_6))

        textCoupon.add(findViewById(R.id.rtv_day_1))
        textCoupon.add(findViewById(R.id.rtv_day_2))
        textCoupon.add(findViewById(R.id.rtv_day_3))
        textCoupon.add(findViewById(R.id.rtv_day_4))
        textCoupon.add(findViewById(R.id.rtv_day_5))
        textCoupon.add(findViewById(R.id.rtv_day_6))
        textCoupon.add(findViewById(R.id.rtv_day_7))
    }

    override fun initView() {
        // The base title bar is hidden because the layout carries its own, which gets the activity
        // title and a back action.
        titleBar!!.visibility = View.GONE
        findViewById<TitleBarView>(R.id.title_bar).setTitleMainText(title)
            .setOnLeftTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@SignActivity.finish()
                }
            })
        // Shows the sign rules text in a popup; no request is made.
        findViewById<TextView>(R.id.tv_question).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                XPopup.Builder(mContext).asCustom(
                    SignRulePop(
                        mContext!!,
                        "签到规则",
                        "1.油滴可用于兑换商品和加油。\n\n" +
                                "2.每日签到可获赠油滴，达到条件天数升级签到奖励。\n\n" +
                                "3.用户在签到过程中有中断日，下次签到则从第一天重选开始累计。"
                    )
                ).show()
            }

        })
        // Signing posts to the server and then updates the screen locally from the cached user.
        findViewById<ImageView>(R.id.iv_sign).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap before loadData has set userInfo is ignored.
                if (!::userInfo.isInitialized) return
                ShopApi.getInstance().sign().compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<SignInfoEntity>() {
                        override fun _onNext(entity: SignInfoEntity) {
                            // The popup shows the returned reward amount and closes itself after
                            // 6000 ms.
                            XPopup.Builder(mContext).asCustom(
                                SignSuccessPop(
                                    mContext,
                                    entity.giveCouPon.toString() + ""
                                )
                            ).show().delayDismiss(6000)
                            // The local count is advanced instead of refetching the user; the
                            // tap needed userInfo set by loadData.
                            userInfo.signDays = userInfo.signDays + 1
                            updateSignView(userInfo)
                            // Same digit split as in loadData: the count is shown across up to
                            // three digit views. For example 5 gives "0" and "5", 57 gives "5" and
                            // "7" with tv_one hidden, and 123 fills all three.
                            if (userInfo.signDays < 10) {
                                findViewById<TextView>(R.id.tv_one).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_two).text = "0"
                                findViewById<TextView>(R.id.tv_three).text =
                                    userInfo.signDays.toString() + ""
                            } else if (userInfo.signDays >= 10 && userInfo.signDays <= 99) {
                                findViewById<TextView>(R.id.tv_one).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_two).text = (userInfo.signDays.toString() + "")[0].toString() + ""
                                findViewById<TextView>(R.id.tv_three).text = (userInfo.signDays.toString() + "")[1].toString() + ""
                            } else {
                                findViewById<TextView>(R.id.tv_one).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_one).text = (userInfo.signDays.toString() + "")[0].toString() + ""
                                findViewById<TextView>(R.id.tv_two).text = (userInfo.signDays.toString() + "")[1].toString() + ""
                                findViewById<TextView>(R.id.tv_three).text = (userInfo.signDays.toString() + "")[2].toString() + ""
                            }
                            // Switched straight to the signed image without checking the
                            // timestamp, unlike loadData.
                            findViewById<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.icon_sgined)
                        }
                    })
            }
        })

    }

    override fun loadData() {
        // The config request is nested inside the user callback so that userInfo is set before
        // anything reads it; a failed user request leaves the screen unfilled.
        ShopApi.getInstance().userInfo.compose<LoginInfoEntity.UserInfoBean>(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(item: LoginInfoEntity.UserInfoBean) {
                    // The non-null assertion throws if the response has no umsMember.
                    userInfo = item.umsMember!!
                    ShopApi.getInstance().signConfig(-1).compose(bindToLifecycle())
                        .safeSubscribe(object :
                            PlainObserver<List<SignConfigEntity>>() {
                            override fun _onNext(entityList: List<SignConfigEntity>) {
                                // Titles and markers are drawn from the fetched count before the
                                // digit split below.
                                updateSignView(userInfo)
                                if (userInfo.signDays < 10) {
                                    findViewById<TextView>(R.id.tv_one).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_two).text = "0"
                                    findViewById<TextView>(R.id.tv_three).text =
                                        userInfo.signDays.toString() + ""
                                } else if (userInfo.signDays >= 10 && userInfo.signDays <= 99) {
                                    findViewById<TextView>(R.id.tv_one).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_two).text = (userInfo.signDays.toString() + "")[0].toString() + ""
                                    findViewById<TextView>(R.id.tv_three).text = (userInfo.signDays.toString() + "")[1].toString() + ""
                                } else {
                                    findViewById<TextView>(R.id.tv_one).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_one).text = (userInfo.signDays.toString() + "")[0].toString() + ""
                                    findViewById<TextView>(R.id.tv_two).text = (userInfo.signDays.toString() + "")[1].toString() + ""
                                    findViewById<TextView>(R.id.tv_three).text = (userInfo.signDays.toString() + "")[2].toString() + ""
                                }

                                // A signTimestamp of 0 counts as never signed. Otherwise the
                                // screen shows the signed image only when the timestamp's
                                // year-month-day equals today's.
                                if (userInfo.signTimestamp != 0L &&
                                    DateUtils.timeStampYMD(System.currentTimeMillis()) == DateUtils.timeStampYMD(
                                        userInfo.signTimestamp
                                    )
                                ) {
                                    findViewById<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.icon_sgined)
                                } else {
                                    findViewById<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.icon_sguser)
                                }
                                // From day 8 on (signDays - 1 >= 7) every slot shows the reward of
                                // the last config entry. Before that, slots pair up with config
                                // entries: slots 0–1 use entry 0, slots 2–3 entry 1, slots 4–5
                                // entry 2 and slot 6 entry 3, so this branch reads entries 0
                                // through 3.
                                if (userInfo.signDays - 1 >= 7) {
                                    for (txt in textCoupon) {
                                        txt.text = "+" + entityList.last().giveCoupon
                                    }
                                } else {
                                    for (i in textCoupon.indices) {
                                        if (i == 0 || i == 1) {
                                            textCoupon[i].text =
                                                "+" + entityList[0].giveCoupon
                                        } else if (i == 2 || i == 3) {
                                            textCoupon[i].text =
                                                "+" + entityList[1].giveCoupon
                                        } else if (i == 4 || i == 5) {
                                            textCoupon[i].text =
                                                "+" + entityList[2].giveCoupon
                                        } else if (i == 6) {
                                            textCoupon[i].text =
                                                "+" + entityList[3].giveCoupon
                                        }
                                    }
                                }
                            }
                        })
                }
            })
    }

    /**
     * Draws one week of the streak. Titles give the absolute day numbers of the week holding the
     * latest signed day, and markers and connectors show progress within that week.
     */
    private fun updateSignView(user: LoginInfoEntity.UserInfoBean) {
        // 当前这一周第一天的序号（从0开始）
        val currentWeek = ((user.signDays - 1) / 7f).toInt() * 7
        // Always writes exactly seven titles, indices 0 to 6 of textTitle.
        for (i in currentWeek..currentWeek + 6) {
            LogUtils.e(">>>> " + (i + 1))
            textTitle[i-currentWeek].text = "第" + (i + 1) + "天"
        }
        // With no signed days, everything is cleared.
        if (user.signDays == 0) {
            viewLine.forEach {
                it.isSelected = false
            }
            imageTitle.forEach {
                it.isSelected = false
            }
        } else if (user.signDays % 7 == 0) {
            viewLine.forEach {
                it.isSelected = true
            }
            imageTitle.forEach {
                it.isSelected = true
            }
        } else {
            // Partial week: for example 9 % 7 = 2 selects markers 0 and 1 and only connector 0,
            // the one between them.
            val dayCount = user.signDays % 7
            imageTitle.forEachIndexed { index, imageView ->
                imageView.isSelected = index < dayCount
            }
            viewLine.forEachIndexed { index, imageView ->
                imageView.isSelected = index < dayCount - 1
            }
        }
    }
}
