/*
 * Fills the personal-centre tab from one memberAsset response and sends taps on its views to the
 * matching screens. loadData stores the response in asset before it draws anything. onCustomClick
 * reads its amounts from asset, so those screens open with the figures last loaded, or with a new
 * UserInfoBean's values before the first answer. Clicks reach onCustomClick through the
 * handleClick variable bound in bindViews. Reloads after the first resume keep the figures
 * current.
 */
package com.data.yjh.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.binding.MenuBinding
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.mine.activity.ContractServiceActivity
import com.data.yjh.ui.mine.activity.GoodsCollectActivity
import com.data.yjh.ui.mine.activity.MyInviteActivity
import com.data.yjh.ui.mine.activity.VipCenterActivity
import com.data.yjh.ui.mine.activity.order.AfterSaleListActivity
import com.data.yjh.ui.mine.activity.order.OrderActivity
import com.data.yjh.ui.mine.address.AddressManageActivity
import com.zaltatia.libs.base.BaseFragment
import com.zaltatia.libs.callback.CustomClickListener
import com.zaltatia.libs.ui.NumberUtils

/**
 * description：个人中心, MainActivity's fifth tab. Shows the member's profile, assets and order counts
 * (portal/memberAsset/memberAsset) and opens each mine screen through MenuBinding's handleClick.
 */
class MineFragment : BaseFragment<MenuBinding>(), CustomClickListener {

    /**
     * The last answer of memberAsset; the drops, coupon and earnings screens open with its amounts.
     */
    private var asset = LoginInfoEntity.UserInfoBean()
    /**
     * This is set at the end of every onResume and only ever goes from false to true.
     */
    private var resumedOnce = false

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        // Every handleClick in the layout calls onCustomClick. executePendingBindings applies the
        // binding at once instead of on the next frame.
        binding.setHandleClick(this)
        binding.executePendingBindings()
    }

    override fun setListeners() {
    }

    /**
     * BaseFragment loads on the first resume; later resumes reload, so counts and amounts changed
     * on the screens opened from here show on return.
     */
    override fun onResume() {
        super.onResume()
        if (resumedOnce) loadData()
        resumedOnce = true
    }

    override fun loadData() {
        ShopApi.getInstance().memberAsset()
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    asset = entity
                    // The response must carry umsMember. Without it the !! throws before any view
                    // changes, although asset already holds the new answer.
                    val member = entity.umsMember!!
                    ImageLoader.loadRoundImg(requireContext(), member.headImg, binding.buttonMe)
                    binding.textName.text = member.nickName
                    // Levels 0 to 3 have their own labels, and any other value shows PLUS. For
                    // example, memberLevel 2 shows 白银 and 7 shows PLUS.
                    binding.textMine.text = when (member.memberLevel) {
                        0 -> "大众"
                        1 -> "SMART"
                        2 -> "白银"
                        3 -> "黄金"
                        else -> "PLUS"
                    }
                    // Money goes through doubleString, while drops and coupons go through
                    // killling. Each label is the value, a newline and then the caption, so the
                    // number sits above its caption.
                    binding.textOrdinary1.text = "${NumberUtils.doubleString(entity.balance)}\n余额"
                    binding.textCompany1.text = "${NumberUtils.killling(entity.drib)}\n油滴"
                    binding.textCertificate1.text = "${NumberUtils.killling(entity.coupon)}\n优惠券"
                    binding.textCollect1.text = "${entity.collectionCount}\n收藏"
                    binding.textDesc1.text = "${NumberUtils.killling(entity.estimateDrib)}\n预计油滴"
                    binding.textFavorite.text = "${NumberUtils.doubleString(entity.estimateRevenue)}\n预计收益"
                    binding.textFootprint.text = "${NumberUtils.doubleString(entity.totalIncome)}\n累计收益"
                    binding.textNotepad.text = "${entity.invitePersonCount}\n邀请"
                    binding.textNote.text = "${entity.dribPersonCount}人"
                    // The four order counts fill the four tab badges in order, and a count of 0
                    // hides its badge.
                    badge(binding.supports1, entity.waitOrderCount)
                    badge(binding.suspensionTabThree, entity.waitDeliverOrderCount)
                    badge(binding.suspensionTabFour, entity.waitReceivingOrderCount)
                    badge(binding.suspensionTabFive, entity.finishOrderCount)
                }
            })
    }

    /**
     * The text is set even when the view is hidden. A count of 3 shows "3"; a count of 0 leaves
     * the view GONE with the text "0".
     */
    private fun badge(view: TextView, count: Int) {
        view.text = count.toString()
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * The clicked view is matched by identity against the bound views, and a view not listed does
     * nothing. Several pairs, such as an icon and its text, lead to the same screen.
     */
    override fun onCustomClick(v: View) {
        val ctx = requireContext()
        when (v) {
            binding.buttonMe, binding.setupLayout -> SettingActivity.start(ctx)
            binding.buttonMenu, binding.textSetup -> AppSettingActivity.start(ctx)
            binding.buttonVip, binding.textMine -> VipCenterActivity.start(ctx)
            binding.buttonHome, binding.notepadLayout -> SignActivity.start(ctx)
            binding.textPhone, binding.consultationLayout -> ContractServiceActivity.start(ctx)
            binding.textOrdinary1 -> MyBalanceActivity.start(ctx)
            // Drops and coupons open the same screen. The first argument 1 goes with asset.drib
            // and 2 with asset.coupon.
            binding.textCompany1 -> MyOilDropletsCouponActivity.start(ctx, 1, asset.drib)
            binding.textCertificate1 -> MyOilDropletsCouponActivity.start(ctx, 2, asset.coupon)
            binding.textCollect1, binding.favoriteLayout -> GoodsCollectActivity.start(ctx)
            binding.textDesc1 -> ExpectOilDropletsActivity.start(ctx, asset.estimateDrib)
            binding.textFavorite -> ExpectEarningsActivity.start(ctx, asset.estimateRevenue)
            binding.textFootprint -> TotalEarningsActivity.start(ctx)
            // MyInviteActivity opens with 0 from the invite count or mineLayout, and with 1 from
            // noteLayout, whose text shows dribPersonCount.
            binding.textNotepad, binding.mineLayout -> MyInviteActivity.start(ctx, 0)
            binding.noteLayout -> MyInviteActivity.start(ctx, 1)
            binding.footprintLayout -> AddressManageActivity.start(ctx, 0)
            binding.homeLayout -> AfterSaleListActivity.start(ctx)
            // Order tabs 0 to 4 follow textOption1 to textOption5 in that order.
            binding.textOption1 -> OrderActivity.start(ctx, 0)
            binding.textOption2 -> OrderActivity.start(ctx, 1)
            binding.textOption3 -> OrderActivity.start(ctx, 2)
            binding.textOption4 -> OrderActivity.start(ctx, 3)
            binding.textOption5 -> OrderActivity.start(ctx, 4)
        }
    }
}
