/*
 * Shows tracking details for one shipment: the courier and tracking number passed to start, a list
 * of tracking entries and a coloured status label. initDatas reads both extras and fills the
 * header, and initView attaches the adapter. loadData fetches the raw JSON string for the tracking
 * number and parses it with Gson into LogisticsMsgEntity. The list and the status label are then
 * filled from its msg field. Tapping the tracking number copies it to the system clipboard.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.data.yjh.R
import com.data.yjh.adapter.LogisticsMsgAdapter
import com.data.yjh.entity.LogisticsMsgEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.ui.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ui.newbase.NewBaseActivity

class CheckLogisticsActivity : NewBaseActivity() {

    /**
     * Nullable but set in initView; loadData's callback dereferences it with !!, so the adapter
     * must exist before the response arrives.
     */
    var mAdapter: LogisticsMsgAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_check_logistics
    }

    /**
     * Both fields stay empty strings until initDatas runs; loadData sends logisId, so it needs
     * initDatas first to query the right number.
     */
    var logisId: String = ""
    var logisCompany: String = ""
    override fun initDatas() {

        logisId = intent.getStringExtra("logisId").toString()
        logisCompany = intent.getStringExtra("logisCompany").toString()

        findViewById<TextView>(R.id.tv_logis_company).text = "承运公司：${logisCompany}"
        findViewById<TextView>(R.id.tv_logis_num).text = "快递单号：${logisId}"

        // Copies the bare tracking number, not the prefixed label shown in the view.
        findViewById<TextView>(R.id.tv_logis_num).setOnClickListener(View.OnClickListener {
            copyText(logisId)
            ToastUtils.show("已复制到剪贴板")

        })
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_logis_msg).layoutManager = LinearLayoutManager(mContext)
        mAdapter = LogisticsMsgAdapter()
        findViewById<RecyclerView>(R.id.rv_logis_msg).adapter = mAdapter
    }

    override fun loadData() {

        // The response arrives as a plain string rather than a typed entity, so it is parsed here
        // by hand.
        ShopApi.getInstance().getLogistics(logisId)
            .compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<String>() {
                override fun _onNext(result: String) {

                    LogUtils.e(">>>" + result + " ")

                    // The TypeToken supplies the target type to Gson; for a non-generic class like
                    // this it resolves to LogisticsMsgEntity itself.
                    val entity: LogisticsMsgEntity = Gson().fromJson(
                        result,
                        object : TypeToken<LogisticsMsgEntity>() {}.type
                    )

                    LogUtils.e(">>> ${entity.toString()}")

                    // Fills the list with the tracking entries held in msg.context.
                    mAdapter!!.setList(entity.msg!!.context)

                    // 0：运输中，1：揽件，2：疑难，3：签收，4：退签，5：派件，6：退回，7：转单，10：待清关，11：清关中，12：已清关，13：清关异常，14：拒签
                    when (entity.msg!!.state) {
                        // Each listed code shows the same prefix followed by its own label, and
                        // setForegroundColor colours only that label with text_theme. Example:
                        // state 3 gives the prefix in the default colour and the label for code 3
                        // in the theme colour. Codes 8 and 9, and any code not listed, match no
                        // branch and leave the status view unchanged.
                        0 -> findViewById<TextView>(R.id.tv_logis_status).text = SpanUtils().append("物流状态  ").append("运输中")
                            .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        1 -> findViewById<TextView>(R.id.tv_logis_status).text = SpanUtils().append("物流状态  ").append("揽件")
                            .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        2 -> findViewById<TextView>(R.id.tv_logis_status).text = SpanUtils().append("物流状态  ").append("疑难")
                            .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        3 -> findViewById<TextView>(R.id.tv_logis_status).text = SpanUtils().append("物流状态  ").append("签收")
                            .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        4 -> findViewById<TextView>(R.id.tv_logis_status).text =
                            SpanUtils().append("物流状态  ").append("退签或异常签收")
                                .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        5 -> findViewById<TextView>(R.id.tv_logis_status).text = SpanUtils().append("物流状态  ").append("派件")
                            .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        6 -> findViewById<TextView>(R.id.tv_logis_status).text = SpanUtils().append("物流状态  ").append("退回")
                            .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        7 -> findViewById<TextView>(R.id.tv_logis_status).text = SpanUtils().append("物流状态  ").append("转单")
                            .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        10 -> findViewById<TextView>(R.id.tv_logis_status).text =
                            SpanUtils().append("物流状态  ").append("待清关")
                                .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        11 -> findViewById<TextView>(R.id.tv_logis_status).text =
                            SpanUtils().append("物流状态  ").append("清关中")
                                .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        12 -> findViewById<TextView>(R.id.tv_logis_status).text =
                            SpanUtils().append("物流状态  ").append("已清关")
                                .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        13 -> findViewById<TextView>(R.id.tv_logis_status).text =
                            SpanUtils().append("物流状态  ").append("清关异常")
                                .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                        14 -> findViewById<TextView>(R.id.tv_logis_status).text =
                            SpanUtils().append("物流状态  ").append("收件人拒签")
                                .setForegroundColor(resources.getColor(R.color.text_theme)).create()
                    }

                }
            })
    }

    /**
     * 复制到剪贴板
     */
    fun copyText(charSequence: CharSequence?) {
        // Reaches the clipboard service through the application context from Utils rather than
        // through the activity.
        val cm = Utils.getApp()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Builds a plain-text clip with the label "text"; setPrimaryClip then replaces whatever
        // the clipboard held.
        val mClipData = ClipData.newPlainText("text", charSequence)
        cm.setPrimaryClip(mClipData)

    }

    /**
     * 获取剪贴板中的内容
     */
    fun getText(): CharSequence? {
        val clipboardManager = Utils.getApp()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboardManager.primaryClip
        // Returns null when there is no clip or it has no items. Otherwise only the first item is
        // read, coerced to text so that items such as URIs still yield a value.
        if (primaryClip != null && primaryClip.itemCount > 0) {
            return primaryClip.getItemAt(0).coerceToText(Utils.getApp())
        }
        return null
    }

    companion object {

        @JvmStatic
        fun start(context: Context, logisId: String, logisCompany: String) {
            // Both extras are read back by initDatas under the same keys, so the key names must
            // stay in step.
            val starter = Intent(context, CheckLogisticsActivity::class.java)
                .putExtra("logisId", logisId)
                .putExtra("logisCompany", logisCompany)
            context.startActivity(starter)
        }
    }

}
