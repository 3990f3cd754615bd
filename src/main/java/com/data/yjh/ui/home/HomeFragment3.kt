/*
 * Shows either a prompt to open a membership or, for members, a share card with the user's avatar,
 * name and an invite QR code. Each resume fetches the user info. A `memberLevel` of 0 shows the
 * non-member layout. Any other level shows `cl_is_vip`, adds a share action to the title bar and
 * encodes the QR code off the main thread. Every share path takes a bitmap of `cl_is_vip` at that
 * moment and opens it in `SharePop` through XPopup. The QR encoding's Disposable is kept in
 * `qrCode` and disposed with the view.
 */
package com.data.yjh.ui.home

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.ShopApi
import com.data.yjh.http.LoadingObserver
import com.data.yjh.pop.SharePop
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.mine.activity.VipCenterActivity
import com.ui.newbase.BaseLifecycleFragment
import com.lxj.xpopup.XPopup

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_home3.*

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 会员：开通入口与分享专属码
 */
class HomeFragment3 : BaseLifecycleFragment() {

    companion object {
        /**
         * The Bundle is empty, so the fragment takes no arguments.
         */
        fun newInstance(): HomeFragment3 {
            val args = Bundle()
            val fragment = HomeFragment3()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home3

    override fun initData() {
        // A long press on the top image shares whatever `cl_is_vip` shows at that moment, so the
        // QR code may not be in the image yet.
        iv_share_top.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                XPopup.Builder(mContext)
                    .asCustom(SharePop(mContext!!, ImageUtils.view2Bitmap(cl_is_vip)))
                    .show()
                // Returning false leaves the long press unconsumed.
                return  false
            }
        })
        clbottom.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    XPopup.Builder(mContext)
                        .asCustom(SharePop(mContext!!, ImageUtils.view2Bitmap(cl_is_vip)))
                        .show()
                    return  false
                }
            })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // This is the non-member entry point to the membership screen.
        rtv_open_vip.setOnClickListener {
            VipCenterActivity.start(mContext!!)
        }
    }

    override fun loadData2() {

    }

    /** The QR encoding of the last resume; let go with the view, as the next resume encodes anew. */
    private var qrCode: Disposable? = null

    override fun onDestroyView() {
        // Disposing here stops a QR encoding that is still running from setting a bitmap on a view
        // that is gone.
        qrCode?.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // `bindToLifecycle()` ties the request to the fragment's lifecycle, so the result is not
        // delivered after it ends.
        ShopApi.getInstance().userInfo.compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    // `umsMember` must be non-null, since `!!` throws otherwise. Level 0 is the
                    // only level treated as a non-member.
                    if (entity.umsMember!!.memberLevel == 0) {
                        llayout_is_not_vip.visibility = View.VISIBLE
                        cl_is_vip.visibility = View.GONE
                        titleBar.setRightTextDrawable(0)
                        titleBar.setTitleMainText("成为会员")
                    } else {
                        cl_is_vip.visibility = View.VISIBLE
                        // The title-bar share button is set up only on the member path.
                        titleBar.setRightTextDrawable(R.drawable.dir_share_circle_black)
                            .setRightText("分享")
                            .setOnRightTextClickListener(object : View.OnClickListener{
                                override fun onClick(view: View?) {
                                    XPopup.Builder(mContext)
                                        .asCustom(SharePop(mContext!!,ImageUtils.view2Bitmap(cl_is_vip)))
                                        .show()
                                }

                            })
                        llayout_is_not_vip.visibility = View.GONE
                        ImageLoader.loadCardRoundImg(mContext, entity.umsMember!!.headImg, iv_header)
                        // SpanUtils applies `setForegroundColor` to the span appended just before
                        // it, so only the second line is tinted and the nickname keeps the default
                        // color.
                        tv_nick_name.text = SpanUtils().append(entity.umsMember!!.nickName)
                            .append("\n邀您一起加入示例商城")
                            .setForegroundColor(
                                ContextCompat.getColor(mContext!!, R.color.color_FFDFB8A1)
                            )
                            .create()
                        titleBar.setTitleMainText("分享专属码")
                        // The QR code encodes `BASE_URL` followed by the home path and the
                        // member's id as `superiorId`. For id 42 that ends in `superiorId=42`,
                        // drawn at 100dp converted to pixels. Encoding runs on the io scheduler,
                        // and the bitmap is set on the main thread.
                        qrCode = Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
                            emitter.onNext(
                                QRCodeEncoder.syncEncodeQRCode(
                                    ApiConfig.BASE_URL + "portal/home/index?superiorId=" + entity.umsMember!!.id,
                                    BGAQRCodeUtil.dp2px(mContext, 100f)
                                )
                            )
                        }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { bitmap ->
                                iv_qr_code.setImageBitmap(bitmap)
                            })
                    }
                }
            })
    }

    /**
     * 刷新界面
     */
    @Subscriber(tag = "REFRESH_VIP_TYPE", mode = ThreadMode.MAIN)
    fun refresh(type: Int){
        // Events posted with the tag `REFRESH_VIP_TYPE` arrive here on the main thread, and the
        // `type` value is not read.
        loadData2()
    }
}
