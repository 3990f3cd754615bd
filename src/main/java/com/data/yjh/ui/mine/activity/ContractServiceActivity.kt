/*
 * Offers two contact routes: one row opens a chat through an mqqwpa URI, and the other opens the
 * dialer with a fixed number. The static start helper launches the screen, and neither load hook
 * fetches anything.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.data.yjh.R
import com.zaltatia.libs.baselib.widget.view.RadiusLinearLayout
import com.zaltatia.libs.ui.ShareUtils
import com.ui.newbase.NewBaseActivity

class ContractServiceActivity : NewBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, ContractServiceActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_contract_service

    override fun initView() {
        findViewById<RadiusLinearLayout>(R.id.rl_qq).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The chat intent fires only when ShareUtils.judgeThird returns true for code 3;
                // otherwise the tap does nothing.
                if (ShareUtils.judgeThird(mContext, 3)) {
                    val qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=10000000&version=1"
                    val uri = Uri.parse(qqUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent)
                }
            }
        })
        findViewById<RadiusLinearLayout>(R.id.rl_phone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // ACTION_DIAL prefills the number without calling, so the user confirms the call
                // in the dialer.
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
