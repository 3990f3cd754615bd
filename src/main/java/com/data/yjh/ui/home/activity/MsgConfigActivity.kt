/*
 * Shows three notification switches, one per message category, backed by a single settings object
 * fetched from the server. loadData stores the object in mEntity and marks each switch selected
 * when its field equals "ENABLED". Tapping a switch flips that field in mEntity, and update then
 * sends the whole object back. After a successful update it reloads, so the switches always
 * reflect the stored values.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import com.data.yjh.R
import com.data.yjh.entity.MsgConfigEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity

/**
 * 消息通知设置
 */
class MsgConfigActivity : NewBaseActivity() {

    /**
     * Set only by loadData. The click handlers check isInitialized, so taps that arrive before the
     * first response are ignored instead of throwing.
     */
    lateinit var mEntity: MsgConfigEntity

    override fun getLayoutId(): Int = R.layout.activity_msg_config

    override fun initDatas() {}

    override fun initView() {

        findViewById<RadiusTextView>(R.id.rtv_yongjin).setOnClickListener {
            if (!::mEntity.isInitialized) {
                return@setOnClickListener
            }
            // Any value other than "ENABLED" flips to "ENABLED": "DISABLED" becomes "ENABLED" and
            // "ENABLED" becomes "DISABLED". The switch's look is not changed here; it follows the
            // next loadData.
            mEntity.commission =
                if (mEntity.commission == "ENABLED") "DISABLED" else "ENABLED"
            update()
        }
        findViewById<RadiusTextView>(R.id.rtv_system).setOnClickListener {
            if (!::mEntity.isInitialized) {
                return@setOnClickListener
            }
            mEntity.omsSystem =
                if (mEntity.omsSystem == "ENABLED") "DISABLED" else "ENABLED"
            update()
        }
        findViewById<RadiusTextView>(R.id.rtv_activity).setOnClickListener {
            if (!::mEntity.isInitialized) {
                return@setOnClickListener
            }
            mEntity.activity =
                if (mEntity.activity == "ENABLED") "DISABLED" else "ENABLED"
            update()
        }
    }

    override fun loadData() {
        ShopApi.getInstance()
            .msgConfig().compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<MsgConfigEntity>() {
                override fun _onNext(entity: MsgConfigEntity) {
                    mEntity = entity
                    findViewById<RadiusTextView>(R.id.rtv_yongjin).isSelected = "ENABLED" == entity.commission
                    findViewById<RadiusTextView>(R.id.rtv_system).isSelected = "ENABLED" == entity.omsSystem
                    findViewById<RadiusTextView>(R.id.rtv_activity).isSelected = "ENABLED" == entity.activity
                }
            })
    }

    /**
     * Sends the full mEntity, so all three fields are written together. The toast and the reload
     * run only when the call succeeds.
     */
    fun update() {
        ShopApi.getInstance()
            .updateMsgConfig(mEntity).compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<Any>() {
                override fun _onNext(entity: Any) {
                    ToastUtils.show("修改成功")
                    loadData()
                }
            })
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MsgConfigActivity::class.java))
        }
    }
}
