/*
 * Shows an oil-droplet balance handed in through the launching intent, with three tabs of
 * BalanceListFragment that all share the same type. The type extra decides the background image,
 * the explanation text in the title bar's right-hand popup, and whether loadData asks the server
 * for user info. The hidden gift button appears only for type 1 when that user info has business
 * set to 1. start packs both extras into the intent that initView reads.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.ShopApi
import com.data.yjh.http.PlainObserver
import com.data.yjh.pop.SignRulePop
import com.data.yjh.ui.mine.earnings.BalanceListFragment
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.pager.ViewPagerAdapter
import com.zaltatia.libs.ui.NumberUtils
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_oil_droplets_coupon.*

class MyOilDropletsCouponActivity : NewBaseActivity() {
    var myPagerAdapter: ViewPagerAdapter? = null
    val listTitle: MutableList<String> = mutableListOf()
    val mFragments: MutableList<Fragment> = mutableListOf()
    var type = 0
    var cp = 0.00

    override fun getLayoutId(): Int {
        return R.layout.activity_oil_droplets_coupon
    }

    override fun initView() {
        titleBar!!.visibility=View.GONE
        // Missing extras fall back to type 0 and a balance of 0.0.
        type = intent.getIntExtra("type", 0)
        cp = intent.getDoubleExtra("cp", 0.0)
        findViewById<TextView>(R.id.tv_value).text = NumberUtils.killling(cp)
        // Fragment order must match listTitle order: the second argument -1, 0 and 1 pairs with
        // the titles all, spending and income.
        mFragments.add(BalanceListFragment.newInstance(type,-1))
        mFragments.add(BalanceListFragment.newInstance(type,0))
        mFragments.add(BalanceListFragment.newInstance(type,1))
        listTitle.add("全部")
        listTitle.add("支出")
        listTitle.add("收入")
        myPagerAdapter = ViewPagerAdapter(supportFragmentManager, mFragments, listTitle)
        view_pager.adapter = myPagerAdapter
        stllayyout_type.setViewPager(view_pager)

        // Both branches set the same titles; only the background image differs by type.
        if (type == 1) {
            tv_title.text = "油滴余额"
            findViewById<TitleBarView>(R.id.title_bar).setTitleMainText("我的油滴")
            iv_bg.setBackgroundResource(R.mipmap.bg_oil_balance)
        } else {
            findViewById<TitleBarView>(R.id.title_bar).setTitleMainText("我的油滴")
            tv_title.text = "油滴余额"
            iv_bg.setBackgroundResource(R.mipmap.bg_oil_balance_two)
        }

        // Hidden by default; loadData reveals it only for type 1 when the user's business flag is
        // 1.
        tv_as_gift.visibility = View.GONE
        findViewById<TitleBarView>(R.id.title_bar).setRightText("油滴说明")
        findViewById<TitleBarView>(R.id.title_bar).setOnRightTextClickListener{
            // The explanation text is chosen by type each time the right title text is clicked.
            if (type == 1) {
                XPopup.Builder(mContext).asCustom(SignRulePop(mContext, "油滴说明", "来源：购物返利，开通油友。\n\n用于：兑换商品，加油。")).show()
            } else {
                XPopup.Builder(mContext).asCustom(SignRulePop(mContext, "油滴说明", "来源：开通油友，每日签到。\n\n用于：充值油滴。")).show()
            }
        }.setOnLeftTextClickListener{
            finish()
        }
    }

    override fun initDatas() {
    }

    // Only type 1 makes a request; any other type leaves the gift button hidden.
    override fun loadData() {
        if (type == 1) {
            ShopApi.getInstance().userInfo.compose(bindToLifecycle())
                .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                    override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                        if (entity.business == 1) {
                            tv_as_gift.visibility = View.VISIBLE
                            tv_as_gift.setOnClickListener {
                                OilAsGiftActivity.start(mContext)
                            }
                        }
                    }
                })
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, cp: Double) {
            val intent = Intent(context, MyOilDropletsCouponActivity::class.java)
                .putExtra("type", type)
                .putExtra("cp", cp)
            context.startActivity(intent)
        }
    }
}
