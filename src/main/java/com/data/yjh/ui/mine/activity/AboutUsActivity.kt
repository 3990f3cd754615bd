/*
 * Shows an about screen whose only action opens the phone dialer; the static start helper launches
 * it from any Context, and its load hooks do nothing.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.allen.library.SuperTextView
import com.data.yjh.R
import com.ui.newbase.NewBaseActivity

class AboutUsActivity : NewBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, AboutUsActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initView() {
        findViewById<SuperTextView>(R.id.stv_phone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // ACTION_DIAL only fills in the number in the dialer, so the user still places the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:02800000000"))
                startActivity(intent)
            }
        })
    }

    override fun loadData() {
    }

    override fun initDatas() {
    }
}
