/*
 * Shows exchange-zone goods as tabs over a ViewPager, one child page per category, and fades the
 * title bar in as the app bar collapses. loadData2 fetches the categories, builds an
 * ExchangeGoodsFragment for each one and hands the fragment and title lists to a ViewPagerAdapter.
 * The tab layout is tied to the pager in initView, so the tabs fill in once that adapter is set.
 * position records the last selected page and is applied when the adapter is installed. initData
 * registers the app bar listener, and the rule button opens a popup with fixed rule text.
 */
package com.data.yjh.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.data.yjh.R
import com.data.yjh.entity.ExchangeCategoryEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.SignRulePop
import com.zaltatia.libs.pager.ViewPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.ui.newbase.BaseLifecycleFragment
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_exchange.*
import kotlin.math.abs

class ExchangeFragment : BaseLifecycleFragment() {

    /**
     * Child pages in server order; index i here matches title i in list, so tab i labels page i.
     */
    var fragmentList: ArrayList<Fragment> = ArrayList()
    var myPagerAdapter: ViewPagerAdapter? = null
    /**
     * Tab titles, one per entry of fragmentList, added in the same loop so the indices stay
     * aligned.
     */
    var list: java.util.ArrayList<String> = arrayListOf()
    /**
     * Selected page index, written by the page change listener and read when the adapter is set in
     * loadData2.
     */
    var position: Int = 0

    /**
     * Gives the fragment an empty arguments bundle; nothing is read from it here.
     */
    companion object Factory {
        fun createInstance(): ExchangeFragment {
            val args = Bundle()
            val fragment = ExchangeFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onDestroyView() {
        super .onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_exchange
    }

    override fun loadData2() {

        // Requests the category list with the argument 64; bindToLifecycle ties the stream to this
        // fragment's lifecycle.
        ShopApi.getInstance().getExProductCateList(64)
                .compose(bindToLifecycle())
                .safeSubscribe(object : LoadingObserver<List<ExchangeCategoryEntity>>() {
                    override fun _onNext(entity: List<ExchangeCategoryEntity>) {
                        // Each category yields one page whose arguments carry its id and its
                        // index; e.g. three categories give pages 0, 1 and 2 with "position" 0, 1
                        // and 2.
                        for (i in 0 until entity.size) {
                            val mFragment = ExchangeGoodsFragment()
                            val bundle = Bundle()
                            bundle.putInt("id", entity[i].id)
                            bundle.putInt("position", i)
                            mFragment.arguments = bundle
                            fragmentList.add(mFragment)
                            list.add(entity[i].name)
                        }
                        // childFragmentManager makes this fragment the owner of the page
                        // fragments.
                        myPagerAdapter = ViewPagerAdapter(childFragmentManager, fragmentList, list)
                        vp_choose_type.adapter = myPagerAdapter
                        vp_choose_type.currentItem = position
                        vp_choose_type.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {

                            }

                            override fun onPageScrolled(pagePosition: Int, positionOffset: Float, positionOffsetPixels: Int) {

                            }

                            // Only the selection is tracked; the scroll callbacks above are left
                            // empty.
                            override fun onPageSelected(selectedPosition: Int) {
                                position = selectedPosition
                            }
                        })
                    }
                })

    }

    override fun initData() {
        app_bar_layout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // 1.0f为滑到折叠时状态，0f为下拉到全展开时状态，
                val scale = abs(verticalOffset.times(1.0f)) / app_bar_layout.totalScrollRange
                // Alpha is 255 times scale, e.g. an offset of -150 in a scroll range of 300 gives
                // scale 0.5 and alpha 127; the background and the title text fade in together.
                titleBar.setBackgroundColor(Color.argb((255 * scale).toInt(), 0xFF, 111, 11))
                titleBar.setTitleMainTextColor(Color.argb((255 * scale).toInt(), 0xFF, 0xFF, 0xFF))
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Links the tabs to the pager before any adapter exists; the titles appear once loadData2
        // sets the adapter.
        tl_layout.setupWithViewPager(vp_choose_type)
        titleBar.setTitleMainText("兑换专区")
        tl_layout.setTabIndicatorFullWidth(false)
        rtv_rule.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                XPopup.Builder(mContext)
                        .asCustom(SignRulePop(mContext!!, "兑换规则", "·油友专属兑换专区，汇集各种名品大牌，油友可将自己积累的油滴用来兑换无门槛兑换本区所有商品。\n" +
                                "·本专区所有商品均为零门槛，纯油滴兑换，邮费默认由油滴支付。"))
                        .show()
            }
        })
    }


}
