/*
 * Shows the exchange_delivery_card_activity layout with no data loading or view wiring; every
 * lifecycle hook is empty and start() only launches the screen.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import com.data.yjh.R
import com.ui.newbase.NewBaseActivity

//兑换配送卡
class ExchangeDeliveryCardActivity: NewBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.exchange_delivery_card_activity
    }

    override fun initDatas() {
    }

    override fun initView() {
    }

    override fun loadData() {
    }
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ExchangeDeliveryCardActivity::class.java)
            context.startActivity(intent)
        }
    }
}
