/*
 * Shows the splash layout without a title bar and waits for a countdown from
 * CountdownTimerManager. It then opens MainActivity for a logged-in user, or LoginTypeActivity
 * otherwise, and closes itself.
 */
package com.data.yjh.ui.home.activity

import android.view.View
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.tools.AppPreferences
import com.data.yjh.ui.login.LoginTypeActivity
import com.zaltatia.libs.ui.CountdownTimerManager
import com.ui.newbase.NewBaseActivity

class SplashActivity : NewBaseActivity() {

    override fun getLayoutId() =
        R.layout.activity_splash

    override fun initDatas() {
        CountdownTimerManager.getInstance().setTimer(1, object :
            CountdownTimerManager.CountdownTickListener {
            override fun timerFinish(timerId: Int) {
                // Only a finish for timer id 0 navigates, and finish() removes the splash so Back
                // does not return to it.
                if (timerId==0){
                    val preferences = AppPreferences.getInstence(mContext)
                    if (preferences.isLogin()) {
                        MainActivity.start(mContext)
                    } else {
                        LoginTypeActivity.start(mContext)
                    }
                    finish()
                }
            }

        })
    }

    override fun initView() {
        titleBar?.visibility =  View.GONE
    }

    override fun loadData() {
    }

}
