/*
 * Shows a membership purchase screen with a horizontal pager of two membership tiers, a title bar
 * that fades in as the page scrolls, and a button that opens payment for the tier on screen.
 * loadData fetches the user's level first. For level 1 it also fetches an upgrade price.
 * loadPriceList then loads the two tier configs one after the other and fills the shared list that
 * both the adapter and the page callback read. mPosition carries the chosen page from the intent,
 * through page changes, into the button state and the payment call, and a REFRESH_VIP_TYPE event
 * repeats the whole load.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.VipMsgEntity
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.js.WebViewActivity
import com.data.yjh.ui.home.activity.VipPayActivity
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.BounceScrollView
import com.zaltatia.libs.baselib.widget.view.RadiusCheckBox
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.NumberUtils
import com.zaltatia.libs.ui.StatusBarUtils
import com.zaltatia.libs.ui.StrikeUtils
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class VipCenterActivity : NewBaseActivity() {

    /**
     * Built in initView and handed the same list object that loadPriceList assigns, so
     * list[position] here and in the adapter refer to the same entries.
     */
    lateinit var viewPager2Adapter: VipTypeAdapter
    /**
     * Index of the tier page on screen. It starts from the "pos" extra, is updated by
     * onPageSelected, and decides both the button state and which tier is paid for.
     */
    var mPosition: Int = 0
    /**
     * Assigned only in loadData's first callback, before any price list exists, so it is set by
     * the time the pager has pages that could fire onPageSelected.
     */
    lateinit var userInfoBean: LoginInfoEntity.UserInfoBean


    override fun getLayoutId(): Int {
        return R.layout.activity_vip_center
    }

    override fun initDatas() {
        // Defaults to 0, the first tier, when started through the one-argument start.
        mPosition = intent.getIntExtra("pos", 0)
    }

    override fun initView() {
        // The inherited title bar is hidden because the layout has its own title_bar, which sits
        // over the header and is recoloured on scroll below.
        titleBar!!.visibility = View.GONE
        val ivVipBg = findViewById<LinearLayout>(R.id.iv_vip_bg)
        StatusBarUtils.setTranslucentForImageView(mContext, ivVipBg)
        findViewById<TitleBarView>(R.id.title_bar).setTitleMainText("会员充值")
        findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.mipmap.ic_back_white)
            .setOnLeftTextClickListener(View.OnClickListener { finish() })

        // Past 500 scrolled pixels the bar is fully opaque. Below that, the background alpha rises
        // linearly, and the title and back icon swap from light to dark at the halfway point.
        findViewById<BounceScrollView>(R.id.bsv_view).setScrollListener({
            if (it > 500) {
                findViewById<TitleBarView>(R.id.title_bar).setBackgroundColor(
                    Color.argb(
                        255,
                        0xf3,
                        0xf3,
                        0xf3
                    )
                )
                findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(Color.argb(255, 0, 0, 0))
                findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.drawable.ic_back_dark)
            } else {
                // Maps scroll 0..500 to alpha 0..255. For example, a scroll of 100 gives 51, and a
                // scroll of 250 gives 127.
                val alpha = (it * 1.0 / 500 * 255).toInt()
                findViewById<TitleBarView>(R.id.title_bar).setBackgroundColor(
                    Color.argb(
                        alpha,
                        0xf3,
                        0xf3,
                        0xf3
                    )
                )
                // 255 / 2 is integer 127, so alpha 127 already takes the dark branch. Below it,
                // the light title fades out as 255 - alpha, so alpha 51 gives a title alpha of
                // 204.
                if (alpha < 255 / 2) {
                    findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.mipmap.ic_back_white)
                    findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(
                        Color.argb(
                            255 - alpha,
                            0xf3,
                            0xf3,
                            0xf3
                        )
                    )
                } else {
                    findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.drawable.ic_back_dark)
                    findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(
                        Color.argb(
                            alpha,
                            0,
                            0,
                            0
                        )
                    )
                }
            }
        })

        viewPager2Adapter = VipTypeAdapter(mContext)

        findViewById<ViewPager2>(R.id.view_pager).adapter = viewPager2Adapter
        // Keeps neighbouring tier pages created so both cards stay bound while swiping.
        findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = 2
        findViewById<ViewPager2>(R.id.view_pager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Fires only once the adapter has items, which happens after loadPriceList. Both
            // list[position] and userInfoBean are read here without checks.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<RadiusTextView>(R.id.rtv_one).isSelected = (position == 0)
                findViewById<RadiusTextView>(R.id.rtv_two).isSelected = (position == 1)
                mPosition = position
                findViewById<TextView>(R.id.tv_vip_four).text =
                    "充值油友立即\n赠送${list[position].giveVoil}油滴"
                // Same level-to-button mapping as in loadData, but it also re-enables the button
                // in every branch except "already open" on page 0 for level 4. Any other level
                // leaves the text and enabled state unchanged.
                if (userInfoBean.memberLevel == 0) {//普通用户
                    findViewById<RadiusTextView>(R.id.rtv_confim).text = "立即开通"
                    findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                } else if (userInfoBean.memberLevel == 1) {//会员
                    if (position == 0) {
                        findViewById<RadiusTextView>(R.id.rtv_confim).text = "续费"
                        findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                    } else {
                        findViewById<RadiusTextView>(R.id.rtv_confim).text = "立即开通"
                        findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                    }
                } else if (userInfoBean.memberLevel == 4) {//plus
                    if (position == 0) {
                        findViewById<RadiusTextView>(R.id.rtv_confim).text = "已开通"
                        findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = false
                    } else {
                        findViewById<RadiusTextView>(R.id.rtv_confim).text = "续费"
                        findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                    }

                }
            }
        })
        // Builds one TextView with plain text followed by a coloured agreement title. The whole
        // TextView is clickable, not just the coloured part.
        val spanUtils = SpanUtils()
        spanUtils.append("会员有效期为一年,到期重新续费,我已阅读并同意")
            .append("《会员开通协议》").setForegroundColor(ContextCompat.getColor(mContext, R.color.vip_agreement_link))
        findViewById<TextView>(R.id.tv_deal).text = spanUtils.create()
        findViewById<TextView>(R.id.tv_deal).setOnClickListener {
            WebViewActivity.start(
                mContext,
                2,
                "${ApiConfig.baseUrl}link/agreement"
            )
        }
        // Checks are ordered: agreement checkbox first (with a toast), then user info loaded, then
        // prices loaded. The last two fail silently, which covers taps before the network calls
        // finish.
        findViewById<RadiusTextView>(R.id.rtv_confim).setOnClickListener {
            if (!findViewById<RadiusCheckBox>(R.id.rcb_vip_deal).isChecked) {
                ToastUtils.show("请阅读并同意会员开通协议")
                return@setOnClickListener
            }
            if (!::userInfoBean.isInitialized) return@setOnClickListener
            if (list.isEmpty()) return@setOnClickListener
            //充值会员
            if (list[mPosition].originPrice != 0.0) {
                // The tier code is "1" for page 0 and "4" otherwise. On page 0 both branches pass
                // buyPrice. On the plus page a non-zero originPrice, which holds the upgrade price
                // set in loadPriceList, is charged instead of buyPrice.
                VipPayActivity.start(mContext, if (mPosition == 0) "1" else "4", if (mPosition == 0) list[mPosition].buyPrice else list[mPosition].originPrice, userInfoBean.memberLevel)
            } else {
                VipPayActivity.start(mContext, if (mPosition == 0) "1" else "4", list[mPosition].buyPrice, userInfoBean.memberLevel)
            }

        }
    }

    /**
     * Chain: user info, then for level 1 the upgrade price for tier "4", then loadPriceList. Other
     * levels pass 0.0, which the adapter reads as "no upgrade price".
     */
    override fun loadData() {
        ShopApi.getInstance().userInfoMsg.compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    //判断渲染普通会员还是plus
                    userInfoBean = entity
                    // Levels follow the inline notes: 0 ordinary, 1 member, 4 plus. Any other
                    // level leaves the button text as laid out. The current page picks the state
                    // as in onPageSelected, which does not run again when a reload keeps the page.
                    if (entity.memberLevel == 0) {
                        findViewById<RadiusTextView>(R.id.rtv_confim).text = "立即开通"
                    } else if (entity.memberLevel == 1) {
                        findViewById<RadiusTextView>(R.id.rtv_confim).text = if (mPosition == 0) "续费" else "立即开通"
                    } else if (entity.memberLevel == 4) {
                        findViewById<RadiusTextView>(R.id.rtv_confim).text = if (mPosition == 0) "已开通" else "续费"
                        // The level 0 and level 1 branches only change text, so they do not undo a
                        // disabled state left by a previous load.
                        findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = mPosition != 0
                    }
                    //是否为会员用户
                    if (entity.memberLevel == 1) {
                        ShopApi.getInstance().payMoneyMember("4").compose(bindToLifecycle())
                            .safeSubscribe(object : PlainObserver<Double>() {
                                override fun _onNext(entity: Double) {
                                    loadPriceList(entity)
                                }
                            })
                    } else {
                        loadPriceList(0.0)
                    }
                }
            })
    }

    /**
     * Holds the first-tier configs followed by the plus configs. The pages and mPosition match
     * this list only when the first request returns exactly one entry, since the adapter styles
     * every position after 0 as plus.
     */
    var list: MutableList<VipMsgEntity> = mutableListOf()
    /**
     * Requests tier "1" and then, inside its callback, tier "4", so both responses are in hand
     * before the list is rebuilt. Each response must hold at least one entry because index 0 is
     * read from both.
     */
    private fun loadPriceList(price: Double) {
        ShopApi.getInstance().memberConfig("1").compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<MutableList<VipMsgEntity>>() {
                override fun _onNext(smartConfigs: MutableList<VipMsgEntity>) {
                    ShopApi.getInstance().memberConfig("4").compose(bindToLifecycle())
                        .safeSubscribe(object : PlainObserver<MutableList<VipMsgEntity>>() {
                            override fun _onNext(plusConfigs: MutableList<VipMsgEntity>) {
                                // A new list object replaces the old one, so the adapter must be
                                // given the new reference below, or it would keep showing the
                                // previous load.
                                list = mutableListOf()
                                // Overwrites whatever originPrice the server sent for the plus
                                // tier. With price 0.0 the plus card shows buyPrice without a
                                // struck-through old price.
                                plusConfigs[0].originPrice = price
                                list.addAll(smartConfigs)
                                list.addAll(plusConfigs)
                                // Set here because onPageSelected, which also writes this text,
                                // does not fire again when a reload keeps the same page.
                                findViewById<TextView>(R.id.tv_vip_four).text =
                                    "充值油友立即\n赠送${smartConfigs[0].giveVoil}油滴"
                                viewPager2Adapter.list = list
                                // Called without animation to restore the page from the intent or
                                // from the last selection, before the full rebind.
                                findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(
                                    mPosition,
                                    false
                                )
                                viewPager2Adapter.notifyDataSetChanged()
                            }
                        })
                }
            })
    }

    /**
     * Reloads user level and prices on the main thread when an event with this tag is posted. The
     * position argument is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_VIP_TYPE")
    fun refresh(position: Int) {
        loadData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VipCenterActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, pos: Int) {
            context.startActivity(
                Intent(context, VipCenterActivity::class.java)
                    .putExtra("pos", pos)
            )

        }
    }

    /**
     * Binds one card per list entry. Position 0 gets first-tier styling and all other positions
     * get plus styling. The price is split at the decimal point into a large integer part and a
     * smaller fraction.
     */
    class VipTypeAdapter(var context: Context) :
        RecyclerView.Adapter<VipTypeAdapter.VipTypeViewHolder>() {

        var list: MutableList<VipMsgEntity> = mutableListOf()

        /**
         * No cached views. Each bind looks up its children with findViewById on the item view.
         */
        inner class VipTypeViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: VipTypeViewHolder, position: Int) {
            // Every branch sets tv_origin_price visibility explicitly because recycled holders may
            // carry the state of the other tier.
            if (position == 0) {
                val doubleString = NumberUtils.doubleString(list[position].buyPrice)
                // split[1] requires the formatted string to contain a dot. For example, "99.00"
                // shows "99." in tv_vip_price and "00" in tv_vip_fen.
                val split = doubleString.split(".")
                //普通会员
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price).text = split[0]+"."
                holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).text = split[1]
                holder.itemView.findViewById<TextView>(R.id.tv_origin_price).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_bg)
                    .setImageResource(R.mipmap.vip_smart_card_bg)
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_lable)
                    .setImageResource(R.mipmap.vip_smart_label)
                holder.itemView.findViewById<TextView>(R.id.tv_vip_title).text = "SMART油友"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right).text = "购物可享分润"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_title)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_smart_title))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_smart_title))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_fen)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_smart_title))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price_unit)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_smart_title))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_smart_right))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_bg)
                    .setImageResource(R.mipmap.vip_plus_card_bg)
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_lable)
                    .setImageResource(R.mipmap.vip_plus_label)
                holder.itemView.findViewById<TextView>(R.id.tv_vip_title).text = "PLUS油友"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right).text = "可享受平台最高分润"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_title)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_plus_title))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_plus_title))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_fen)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_plus_title))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price_unit)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_plus_title))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right)
                    .setTextColor(ContextCompat.getColor(context, R.color.vip_plus_right))
                // A non-zero originPrice means loadPriceList stored an upgrade price. That price
                // becomes the large figure, and the normal buyPrice is shown struck through with a
                // 元 suffix.
                if (list[position].originPrice != 0.0) {
                    holder.itemView.findViewById<TextView>(R.id.tv_origin_price).visibility =
                        View.VISIBLE
                    val doubleString = NumberUtils.doubleString(list[position].originPrice)
                    val split = doubleString.split(".")
                    holder.itemView.findViewById<TextView>(R.id.tv_vip_price).text =
                        split[0]+"."
                    holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).text = split[1]
                    holder.itemView.findViewById<TextView>(R.id.tv_origin_price).text =
                        "${NumberUtils.doubleString(list[position].buyPrice)}元"
                    StrikeUtils.addDeleteLine(holder.itemView.findViewById<TextView>(R.id.tv_origin_price))
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_origin_price).visibility =
                        View.GONE
                    // Without an upgrade price, the plus card is laid out like the first tier,
                    // from buyPrice.
                    val doubleString = NumberUtils.doubleString(list[position].buyPrice)
                    val split = doubleString.split(".")
                    holder.itemView.findViewById<TextView>(R.id.tv_vip_price).text =
                        split[0]+"."
                    holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).text = split[1]
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipTypeViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            // The parent is still passed so the item's layout params are resolved against it.
            return VipTypeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_vip_type, parent, false)
            )
        }

    }
}
