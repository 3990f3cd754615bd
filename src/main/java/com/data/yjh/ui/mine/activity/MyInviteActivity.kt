/*
 * Shows two invite lists as swipeable tabs and opens on the tab index passed to start. initDatas
 * builds both fragments and their titles in matching order and hands them to ViewPagerAdapter. It
 * then binds the sliding tab strip to the same pager and selects the requested page on both.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.data.yjh.R
import com.data.yjh.ui.mine.earnings.InviteListFragment
import com.zaltatia.libs.pager.ViewPagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.ui.newbase.NewBaseActivity

class MyInviteActivity : NewBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_invite
    }

    override fun initView() {

    }

    /**
     * Tab index read from the "pos" extra; only indexes 0 and 1 have pages, and a missing extra
     * gives 0.
     */
    var pos = 0
    val mFragments: MutableList<Fragment> = ArrayList()
    val listTitle: MutableList<String> = ArrayList()
    lateinit var myPagerAdapter: ViewPagerAdapter

    override fun initDatas() {

        mFragments.add(InviteListFragment.newInstance(1))
        mFragments.add(InviteListFragment.newInstance(2))

        listTitle.add("我的邀请")
        listTitle.add("我的油友")
        // Fragments and titles are paired by index, so both lists must be filled, in the same
        // order, before the adapter is built.
        myPagerAdapter = ViewPagerAdapter(supportFragmentManager, mFragments, listTitle)
        findViewById<ViewPager>(R.id.view_pager).adapter = myPagerAdapter
        findViewById<SlidingTabLayout>(R.id.stllayyout_type).setViewPager(findViewById<ViewPager>(R.id.view_pager))

        //通过跳转过来的fragment位置
        pos = intent.getIntExtra("pos", 0)
        findViewById<SlidingTabLayout>(R.id.stllayyout_type).currentTab = pos
        // Passing false jumps straight to the page without a scroll animation.
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(pos, false)

    }


    override fun loadData() {
    }

    companion object {

        @JvmStatic
        fun start(context: Context, pos: Int) {
            val intent = Intent(context, MyInviteActivity::class.java)
            intent.putExtra("pos", pos)
            context.startActivity(intent)
        }
    }


}
