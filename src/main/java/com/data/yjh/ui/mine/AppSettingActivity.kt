/*
 * Builds the settings screen and wires its rows: a cache row that shows the current cache size and
 * clears it after confirmation, links to the pay-password, about-us and agreement pages, and a
 * logout button. Every listener is attached in initDatas, while loadData and initView are left
 * empty. The logout flow first revokes the WeChat authorization through mShareAPI. Only when that
 * succeeds does it clear the stored session, start the login screen, remove the push alias, and
 * close MainActivity and this screen.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.js.WebViewActivity
import com.data.yjh.tools.AppPreferences
import com.data.yjh.tools.LinkUrls
import com.data.yjh.ui.login.LoginTypeActivity
import com.data.yjh.ui.mine.activity.AboutUsActivity
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.common.util.CacheManager
import com.zaltatia.libs.common.widget.dialog.DialogUtils
import com.ui.newbase.NewBaseActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_app_setting.*

class AppSettingActivity: NewBaseActivity() {

    // Assigned in initDatas just before the logout listener is set, and the logout click is its
    // only use, so it is initialized by the time it is read.
    lateinit var mShareAPI: UMShareAPI

    override fun getLayoutId(): Int {
        return R.layout.activity_app_setting
    }

    override fun loadData() {
    }

    override fun initView() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AppSettingActivity::class.java))
        }
    }

    override fun initDatas() {
        // Shows the size read when the screen is set up; it is set again after a clear so the row
        // reflects the new size.
        stv_clear_cache.setRightString(CacheManager.getTotalCacheSize(getMContext()))
        stv_clear_cache.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The message is built at click time, so the size in parentheses is read again on
                // each tap instead of reusing the value on the row.
                DialogUtils.show(getMContext(), SpanUtils()
                        .append("确定清理所有缓存?")
                        .setForegroundColor(ColorUtils.getColor(R.color.custom_bg_black))
                        .append("\n(${CacheManager.getTotalCacheSize(getMContext())})")
                        .setForegroundColor(ColorUtils.getColor(R.color.custom_text_default))
                        .create(), "否", "是", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Only the positive button clears the cache and refreshes the row; any
                        // other which value does nothing here.
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                CacheManager.clearAllCache(getMContext())
                                stv_clear_cache.setRightString(CacheManager.getTotalCacheSize(getMContext()))
                            }
                        }
                    }
                }).setNeutralButtonTextColor(getMContext().resources.getColor(R.color.custom_text_default))
                        .setNegativeButtonTextColor(getMContext().resources.getColor(R.color.custom_text_default))
                        .setPositiveButtonTextColor(getMContext().resources.getColor(R.color.custom_bg_black))
            }
        })

        stv_pay_pwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SetPayPwdActivity.start(getMContext())
            }
        })

        stv_about_us.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AboutUsActivity.start(getMContext())
            }
        })

        stv_more_about.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebViewActivity.start(getMContext(), 1, LinkUrls.treatyUrl)
            }
        })

        mShareAPI = UMShareAPI.get(getMContext())
        rtv_log_out.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogUtils.show(getMContext(), "收否退出登录？", "取消", "确认", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        when(which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                // All of the local logout lives in onComplete, so if the WeChat
                                // deauthorization is cancelled or fails, the session is kept and
                                // the user stays on this screen.
                                mShareAPI.deleteOauth(getMContext(), SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                                    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                                    }

                                    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                                        // The session id is overwritten before the login screen
                                        // starts. The login screen is started before MainActivity
                                        // and this activity close, so the task still has a screen
                                        // when they go.
                                        AppPreferences.getInstence(getMContext()).putSeesionId("")
                                        LoginTypeActivity.start(getMContext())
                                        // Removes the JPush alias bound to this device for the
                                        // account that is logging out.
                                        JPushInterface.deleteAlias(getMContext(), 1)
                                        AppManager.getInstance().killActivity(MainActivity::class.java)
                                        finish()
                                    }

                                    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                                    }

                                    override fun onStart(platform: SHARE_MEDIA?) {
                                    }

                                })
                            }
                        }
                    }
                })
            }
        })
    }
}
