/*
 * Collects a courier company and a tracking number for one after-sale request and submits them.
 * The request id comes from the "id" extra in initDatas. The commit click validates both fields
 * and calls afterSaleLogis. On success it tells the list screen to reload through an EventBus tag,
 * then closes.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.data.yjh.R
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import org.simple.eventbus.EventBus

class AfterSaleLogisticsActivity : NewBaseActivity() {


    companion object {

        @JvmStatic
        fun start(context: Context, id: Int) {
            val starter = Intent(context, AfterSaleLogisticsActivity::class.java)
                .putExtra("id", id)
            context.startActivity(starter)
        }
    }

    var id: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_after_sale_logistics
    }

    override fun initDatas() {
        // A missing extra leaves id at 0, which is then sent with the request as it is.
        id = intent.getIntExtra("id", 0)
    }

    override fun initView() {

        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val logis_company = findViewById<EditText>(R.id.tv_logis_company).text.toString()
                val logis_num = findViewById<EditText>(R.id.et_logistics_num).text.toString()

                // Company is checked before number, so when both are empty only the company prompt
                // is shown and nothing is sent.
                when {
                    TextUtils.isEmpty(logis_company) -> {
                        ToastUtils.show("请填写物流公司")
                        return
                    }
                    TextUtils.isEmpty(logis_num) -> {
                        ToastUtils.show("请填写物流单号")
                        return
                    }
                    else -> {}
                }

                // bindToLifecycle ties the request's subscription to this activity's lifecycle, so
                // it is disposed when the screen is torn down.
                ShopApi.getInstance().afterSaleLogis(id, logis_num, logis_company)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<Any>() {
                        override fun _onNext(entity: Any) {
                            ToastUtils.show("提交成功")
                            // The tag must match the one AfterSaleListActivity.refresh subscribes
                            // to; the posted value 1 is not read there.
                            EventBus.getDefault().post(1, "REFRESH_AFTER_SALE_LIST_DETAILS")
                            finish()
                        }
                    })
            }
        })

    }

    override fun loadData() {


    }

}
