/*
 * Shows a message centre with three fixed category cards (commission, system, activity), each with
 * a preview line and an unread dot. loadData fetches one summary entry per category and fills the
 * matching card's text and dot. Tapping a card opens MsgDetailsActivity with the same type string
 * and hides that dot on the spot. The type strings "commission", "oms_system" and "activity" are
 * also used by MsgDetailsActivity, so they must match the server's values in both places. The
 * title-bar action opens the reminder settings screen.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.MsgCenterEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.ui.newbase.NewBaseActivity

class MsgCenterActivity : NewBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_msg_center

    override fun initDatas() {}

    override fun initView() {
        // The dot is hidden right away on tap rather than after a reload; the server-side read
        // state is refreshed by MsgDetailsActivity when it loads that type.
        findViewById<CardView>(R.id.cv_yongjing).setOnClickListener {
            MsgDetailsActivity.start(getMContext(), "commission")
            findViewById<RadiusTextView>(R.id.rtv_msg_dot).visibility = View.GONE
        }
        findViewById<CardView>(R.id.cv_system).setOnClickListener {
            MsgDetailsActivity.start(getMContext(), "oms_system")
            findViewById<RadiusTextView>(R.id.rtv_msg_dot_system).visibility = View.GONE
        }
        findViewById<CardView>(R.id.cv_activity).setOnClickListener {
            MsgDetailsActivity.start(getMContext(), "activity")
            findViewById<RadiusTextView>(R.id.rtv_msg_dot_activity).visibility = View.GONE
        }
        // The !! throws if the base class has not provided a title bar.
        titleBar!!.setRightText("提醒设置")
            .setOnRightTextClickListener {
                MsgConfigActivity.start(getMContext())
            }
    }

    override fun loadData() {
        ShopApi.getInstance()
            .getMsgCenter()
            .compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<List<MsgCenterEntity>>() {
                // Each entry is matched to a card by its type, and entries of any other type are
                // ignored. If a type appears more than once, the last entry wins, because each one
                // overwrites the same views.
                override fun _onNext(entity: List<MsgCenterEntity>) {
                    entity.forEach {
                        if (it.type == "commission") {
                            // With no latest record, the card shows only its bare title and the
                            // dot keeps whatever visibility it already had. return@forEach moves
                            // on to the next entry, not out of _onNext.
                            if (it.omsMsgRecord == null) {
                                findViewById<TextView>(R.id.tv_msg_title).text = "佣金通知"
                                return@forEach
                            }

                            // Builds a two-line text: the category title, then the message
                            // content. SpanUtils applies the colour and 14sp size to the segment
                            // appended last, so only the content line is restyled.
                            val msg = SpanUtils()
                                .append("佣金通知\n")
                                .append(it.omsMsgRecord!!.msgContent)
                                .setForegroundColor(ContextCompat.getColor(getMContext(), R.color.color_text_second))
                                .setFontSize(14, true)
                                .create()
                            findViewById<TextView>(R.id.tv_msg_title).text = msg
                            // Only the exact status "READ" hides the dot; any other value,
                            // including an unrecognised one, shows it.
                            if (it.omsMsgRecord!!.status == "READ") {
                                findViewById<RadiusTextView>(R.id.rtv_msg_dot).visibility = View.GONE
                            } else {
                                findViewById<RadiusTextView>(R.id.rtv_msg_dot).visibility = View.VISIBLE
                            }
                        } else if (it.type == "oms_system") {
                            // Same null handling and text building as the commission branch,
                            // applied to the system card's views.
                            if (it.omsMsgRecord == null) {
                                findViewById<TextView>(R.id.tv_msg_title_system).text = "系统通知"
                                return@forEach
                            }

                            val msg = SpanUtils()
                                .append("系统通知\n")
                                .append(it.omsMsgRecord!!.msgContent)
                                .setForegroundColor(ContextCompat.getColor(getMContext(), R.color.color_text_second))
                                .setFontSize(14, true)
                                .create()
                            findViewById<TextView>(R.id.tv_msg_title_system).text = msg

                            if (it.omsMsgRecord!!.status == "READ") {
                                findViewById<RadiusTextView>(R.id.rtv_msg_dot_system).visibility = View.GONE
                            } else {
                                findViewById<RadiusTextView>(R.id.rtv_msg_dot_system).visibility = View.VISIBLE
                            }
                        } else if (it.type == "activity") {
                            // Same handling again, applied to the activity card's views.
                            if (it.omsMsgRecord == null) {
                                findViewById<TextView>(R.id.tv_msg_title_activity).text = "活动公告"
                                return@forEach
                            }

                            val msg = SpanUtils()
                                .append("活动公告\n")
                                .append(it.omsMsgRecord!!.msgContent)
                                .setForegroundColor(ContextCompat.getColor(getMContext(), R.color.color_text_second))
                                .setFontSize(14, true)
                                .create()
                            findViewById<TextView>(R.id.tv_msg_title_activity).text = msg

                            if (it.omsMsgRecord!!.status == "READ") {
                                findViewById<RadiusTextView>(R.id.rtv_msg_dot_activity).visibility = View.GONE
                            } else {
                                findViewById<RadiusTextView>(R.id.rtv_msg_dot_activity).visibility = View.VISIBLE
                            }
                        }
                    }
                }
            })
    }

    /**
     * Starts the screen with no extras, since this activity reads nothing from its intent.
     */
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MsgCenterActivity::class.java))
        }
    }
}
