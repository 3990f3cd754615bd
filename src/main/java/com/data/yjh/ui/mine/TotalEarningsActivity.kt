/*
 * Shows two EarningsFragment pages, built with arguments 1 and 2, in a ViewPager under a custom
 * two-label header placed in the layout's own title bar. initDatas fills mFragments and attaches
 * the adapter. initView builds the header, makes each label tap set the pager's current item, and
 * listens for page selection. Both paths end in highlightTab, which keeps the label styling in
 * step with the page on screen.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.data.yjh.R
import com.data.yjh.ui.mine.earnings.EarningsFragment
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.pager.ViewPagerAdapter
import com.ui.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.act_transaction_record.*

/**
 * 我的页面 - 累计收益，两个标签页左右切换。
 */
class TotalEarningsActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TotalEarningsActivity::class.java))
        }
    }

    val mFragments: MutableList<Fragment> = arrayListOf()
    var myPagerAdapter: ViewPagerAdapter? = null
    lateinit var tv_one: TextView
    lateinit var tv_two: TextView

    override fun getLayoutId(): Int = R.layout.act_transaction_record

    override fun initDatas() {
        // List order fixes the page indices: index 0 holds the type-1 fragment and index 1 the
        // type-2 one, matching tv_one, tv_two and the 0/1 used by the click handlers.
        mFragments.add(EarningsFragment.newInstance(1))
        mFragments.add(EarningsFragment.newInstance(2))
        myPagerAdapter = ViewPagerAdapter(supportFragmentManager, mFragments, emptyList())
        view_pager.adapter = myPagerAdapter
    }

    override fun initView() {
        // The base class's titleBar is hidden and the layout's title_bar is used instead, so the
        // back action and the header live there.
        titleBar!!.visibility = View.GONE
        title_bar.setLeftTextDrawable(R.drawable.ic_back)
            .setOnLeftTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        title_bar.addCenterAction(object : TitleBarView.CenterAction<Any> {
            override fun getData(): Any {
                var view: View =
                    View.inflate(getMContext(), R.layout.layout_transaction_record, null)
                // tv_one and tv_two are lateinit and are assigned only here, so the listeners set
                // below need getData to have run during addCenterAction; reading them before that
                // throws UninitializedPropertyAccessException.
                tv_one = view.findViewById(R.id.tv_one)
                tv_two = view.findViewById(R.id.tv_two)
                tv_one.paint.isFakeBoldText = true
                tv_two.paint.isFakeBoldText = false
                return view
            }

            override fun getOnClickListener(): View.OnClickListener? {
                return View.OnClickListener { }
            }
        })
        tv_one.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view_pager.currentItem = 0
                highlightTab(0)
            }
        })
        tv_two.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view_pager.currentItem = 1
                highlightTab(1)
            }
        })


        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // This fires on swipes and also when a tap changes currentItem, so a tap can style
                // the labels twice, with the same result.
                highlightTab(position)
            }
        })
    }

    // Any value other than 0 highlights the second label: the selected label becomes 18dip and
    // bold, the other 16dip and normal weight.
    private fun highlightTab(tab: Int) {
        if (tab == 0) {
            tv_one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            tv_one.paint.isFakeBoldText = true
            tv_two.paint.isFakeBoldText = false
            tv_two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            tv_one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tv_one.paint.isFakeBoldText = false
            tv_two.paint.isFakeBoldText = true
            tv_two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
    }

    override fun loadData() {
    }

}
