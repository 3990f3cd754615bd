/*
 * Shows orders in five tabs, each tab a list fragment built with a different status code, and
 * opens on the tab the caller asks for. The static start method puts a tab index in the intent as
 * "position". initDatas builds the fragments and titles in matching order, binds them to the pager
 * and tab strip, then applies that index to both.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.data.yjh.R
import com.data.yjh.ui.mine.activity.order.fragment.OrderListFragment
import com.zaltatia.libs.pager.ViewPagerAdapter
import com.ui.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : NewBaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, position: Int) {
            // The index should lie from 0 to 4 to match the five pages; a missing extra falls back
            // to 0, the first tab.
            val intent = Intent(context, OrderActivity::class.java).putExtra("position", position)
            context.startActivity(intent)
        }
    }
    var position = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_order
    }

    var myPagerAdapter: ViewPagerAdapter? = null
    val listTitle: MutableList<String> = ArrayList()
    val mFragments: MutableList<Fragment> = ArrayList()
    override fun initView() {
    }

    override fun loadData() {
    }

    override fun initDatas() {
        // Page index equals code plus one, so position 2 opens newInstance(1); the titles below
        // must keep this same order.
        mFragments.add(OrderListFragment.newInstance(-1))
        mFragments.add(OrderListFragment.newInstance(0))
        mFragments.add(OrderListFragment.newInstance(1))
        mFragments.add(OrderListFragment.newInstance(2))
        mFragments.add(OrderListFragment.newInstance(3))
        listTitle.add("全部")
        listTitle.add("待付款")
        listTitle.add("待发货")
        listTitle.add("已发货")
        listTitle.add("已完成")

        myPagerAdapter = ViewPagerAdapter(supportFragmentManager, mFragments, listTitle)
        view_pager.adapter = myPagerAdapter
        stllayyout_type.setViewPager(view_pager)
        position=intent.getIntExtra("position",0)
        stllayyout_type.currentTab = position
        // Passing false switches pages without a scroll animation.
        view_pager.setCurrentItem(position,false)
    }

}
