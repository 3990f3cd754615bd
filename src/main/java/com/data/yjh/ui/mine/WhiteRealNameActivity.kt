/*
 * Collects a real name, ID number and phone number, and the title bar's save action submits them
 * through addUmsCertification. A successful reply is posted on the event bus under the tag
 * "ADD_REAL_NAME_SUCCESS" and the screen closes; a failed check stops before any request is made.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.data.yjh.R
import com.data.yjh.entity.RealNameMsgEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_white_real_name.*
import org.simple.eventbus.EventBus

//白名单实名认证页
class WhiteRealNameActivity : NewBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_white_real_name

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WhiteRealNameActivity::class.java))
        }
    }

    override fun initDatas() {

    }

    override fun initView() {
        titleBar!!.setRightText("保存").setOnRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val name = et_name.text.toString()
                val idNum = et_id_num.text.toString()
                val phone = et_phone.text.toString()
                // The checks run in the order name, ID number, phone, and the first empty field
                // shows its toast and returns. isEmpty only tests for zero length, so a field of
                // spaces passes.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入您的真实姓名")
                    return
                }
                if (TextUtils.isEmpty(idNum)) {
                    ToastUtils.show("请输入您的身份证号")
                    return
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入您的手机号")
                    return
                }
                var map: MutableMap<String, Any> = HashMap()
                map["cardNumber"] = idNum
                map["realName"] = name
                map["realPhone"] = phone
                // Both card image fields are always sent blank; this screen takes no images.
                map["cardBack"] = ""
                map["cardPositive"] = ""
                ShopApi.getInstance().addUmsCertification(map)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<RealNameMsgEntity>() {
                        override fun _onNext(data: RealNameMsgEntity) {
                          ToastUtils.show("添加成功")
                            // The returned entity is posted under this tag so that subscribers
                            // registered for it can react, and then finish closes the page.
                            EventBus.getDefault().post(data, "ADD_REAL_NAME_SUCCESS")
                            finish()
                        }
                    })
            }
        })
    }

    override fun loadData() {


    }
}
