/*
 * Shows one after-sale refund request and lets the user view its proof photos, open the return
 * logistics screen, or cancel the request. start passes the record id as the "id" extra, initDatas
 * reads it back, initView wires the click handlers, and loadData fetches the record and fills the
 * views. A cancel goes through CancelSaleObserver, whose success posts the
 * REFRESH_AFTER_SALE_LIST_DETAILS event that refresh receives, so loadData runs again over the
 * same, already filled views. The proof image tags written by loadData are what the image click
 * handlers later read.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.OrderApplySaleStatusEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.tools.GlideImageLoader
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.DateUtils
import com.zaltatia.libs.ui.NumberUtils
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class AfterSaleDetailsActivity : NewBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, id: Int) {
            // Callers pass the after-sale record id as an Int extra under the key "id", the same
            // key that initDatas reads.
            val intent = Intent(context, AfterSaleDetailsActivity::class.java).putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Id of the after-sale record, used by the details query, the cancel call and the logistics
     * screen; it stays 0 if the intent carried no "id" extra, since initDatas reads it with a
     * default of 0.
     */
    var id = 0
    override fun initDatas() {
        id = intent.getIntExtra("id", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_after_sales_details
    }

    override fun initView() {
        // The !! throws if titleBar is still null here, so initView relies on the title bar
        // already existing when it runs.
        titleBar!!
            .setTitleMainTextColor(Color.WHITE)
            .setDividerVisible(false)
            .setLeftTextDrawable(R.mipmap.ic_arrow_left_white)
            .setBackgroundColor(resources.getColor(R.color.color_FF6A58))
        // Each proof image keeps its picture URL in its tag
        findViewById<ImageView>(R.id.iv_one).setOnClickListener {
            // The tag is written only by the proof-picture step in loadData; the empty check keeps
            // the viewer closed when a part was blank, for example the first part of ",b.jpg".
            var url = findViewById<ImageView>(R.id.iv_one).tag as String
            if (TextUtils.isEmpty(url)) return@setOnClickListener
            XPopup.Builder(mContext)
                .asImageViewer(findViewById(R.id.iv_one), url, GlideImageLoader()).show()
        }
        // Same pattern for the second proof image; loadData sets this tag only when the second
        // comma-separated part is non-empty.
        findViewById<ImageView>(R.id.iv_two).setOnClickListener {
            var url = findViewById<ImageView>(R.id.iv_two).tag as String
            if (TextUtils.isEmpty(url)) return@setOnClickListener
            XPopup.Builder(mContext)
                .asImageViewer(findViewById(R.id.iv_two), url, GlideImageLoader()).show()
        }
        // Same pattern for the third proof image, tagged only when a three-part list has a
        // non-empty last part.
        findViewById<ImageView>(R.id.iv_three).setOnClickListener {
            var url = findViewById<ImageView>(R.id.iv_three).tag as String
            if (TextUtils.isEmpty(url)) return@setOnClickListener
            XPopup.Builder(mContext)
                .asImageViewer(findViewById(R.id.iv_three), url, GlideImageLoader()).show()
        }
        findViewById<RadiusTextView>(R.id.rtv_white_logis).setOnClickListener {
            // Opens the logistics screen for the same record; loadData makes this button visible
            // only for status 1.
            AfterSaleLogisticsActivity.start(mContext, id)
        }
        findViewById<RadiusTextView>(R.id.tv_cancel).setOnClickListener {
            // Sends the cancel request bound to this activity's lifecycle; on success
            // CancelSaleObserver posts the event that makes refresh reload this screen.
            ShopApi.getInstance().cancelAfterSale(id)
                .compose(bindToLifecycle())
                .safeSubscribe(CancelSaleObserver())
        }
    }

    override fun loadData() {
        // Fetches the record by id; the subscription is bound to the lifecycle and the result is
        // rendered in _onNext.
        ShopApi.getInstance().getAfterSaleDetails(id).compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<OrderApplySaleStatusEntity>() {
                override fun _onNext(entity: OrderApplySaleStatusEntity) {
                    ImageLoader.loadRectImg(entity.productPic, findViewById(R.id.iv_cover))
                    findViewById<TextView>(R.id.tv_goods_name).setText(entity.productName)
                    findViewById<TextView>(R.id.tv_goods_attr).setText(entity.productAttr)
                    // The refund amount shown is productPrice formatted by
                    // NumberUtils.doubleString.
                    findViewById<TextView>(R.id.tv_money)
                        .setText("退款金额：¥${NumberUtils.doubleString(entity.productPrice)}")
                    findViewById<TextView>(R.id.tv_apply_time).setText("申请时间：${entity.createTime}")
                    findViewById<TextView>(R.id.tv_order_sn).setText("退款编号：${entity.orderSn}")
                    findViewById<TextView>(R.id.tv_reason).setText("退款原因：${entity.reason}")
                    // The return address block is shown only while status is 1; every other value,
                    // including values with no branch below, hides it.
                    if (entity.status == 1) findViewById<ViewGroup>(R.id.cl_address_msg).visibility =
                        View.VISIBLE else findViewById<ViewGroup>(R.id.cl_address_msg).visibility =
                        View.GONE
                    // Status drives the header texts, the three-step progress row (iv_state_* and
                    // tv_state_*), the cancel button and the logistics button. Only 0, 1, 2, 3 and
                    // 5 have branches; any other value leaves those views as the layout or an
                    // earlier load set them.
                    when (entity.status) {
                        // Status 1: review passed and the goods must be sent back within 24 hours;
                        // steps one and two are lit and the logistics button is shown.
                        1 -> {
                            findViewById<TextView>(R.id.tv_after_sale_status_title).setText("审核已通过 寄回商品")
                            findViewById<TextView>(R.id.tv_after_sale_status_hint).setText("·审核通过，请在24小时内把商品寄回以下地址")
                            findViewById<RadiusTextView>(R.id.tv_cancel).visibility = View.GONE
                            // SpanUtils styles the most recent append, so the 13 dp size and the
                            // color_333333 color apply only to the phone number; the five spaces
                            // separate it from the name.
                            findViewById<TextView>(R.id.tv_name_phone).setText(
                                SpanUtils()
                                    .append(entity.name)
                                    .append("     ")
                                    .append(entity.phone)
                                    .setFontSize(13, true)
                                    .setForegroundColor(resources.getColor(R.color.color_333333))
                                    .create()
                            )
                            // The address is province, city, area and street address joined by
                            // single spaces.
                            findViewById<TextView>(R.id.tv_details_address).setText(
                                entity.province + " " + entity.city + " " + entity.area + " " + entity.receiveAddress
                            )
                            findViewById<ImageView>(R.id.iv_state_one).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_two).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_three).isSelected = false
                            // The step-two icon is set back to dot_check here because status 3
                            // swaps it to dot_cancel and a reload reuses the same view.
                            findViewById<ImageView>(R.id.iv_state_two).setImageResource(R.mipmap.dot_check)
                            // Each step label is a title line plus a time line; setFontSize(11,
                            // true) applies to the appended time line only.
                            findViewById<TextView>(R.id.tv_state_one).setText(
                                SpanUtils().append("系统审核")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.createTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<TextView>(R.id.tv_state_two).setText(
                                SpanUtils().append("审核通过")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.handleTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            // Step three shows only its title with an empty second line; status 2
                            // is the only branch that fills in refundTime.
                            findViewById<TextView>(R.id.tv_state_three).setText(
                                SpanUtils().append("退款成功")
                                    .append("\n")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<RadiusTextView>(R.id.rtv_white_logis).visibility =
                                View.VISIBLE
                        }
                        // Status 0: request submitted and waiting for review; only step one is
                        // lit, and this is the only branch that makes the cancel button visible.
                        0 -> {
                            findViewById<TextView>(R.id.tv_after_sale_status_title).setText("您已成功发起退款，请耐心等待处理")
                            findViewById<TextView>(R.id.tv_after_sale_status_hint).setText("·若商家拒绝，请修改申请或咨询客服")
                            findViewById<ImageView>(R.id.iv_state_one).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_two).isSelected = false
                            findViewById<ImageView>(R.id.iv_state_three).isSelected = false
                            findViewById<RadiusTextView>(R.id.tv_cancel).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_state_two).setImageResource(R.mipmap.dot_check)
                            findViewById<TextView>(R.id.tv_state_one).setText(
                                SpanUtils().append("系统审核")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.createTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            // The pending step has no time line, so no font size is set for it.
                            findViewById<TextView>(R.id.tv_state_two).setText(
                                SpanUtils().append("待审核")
                                    .create())
                            findViewById<TextView>(R.id.tv_state_three).setText(
                                SpanUtils().append("退款成功")
                                    .append("\n")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<RadiusTextView>(R.id.rtv_white_logis).visibility =
                                View.GONE
                        }
                        // Status 2: return and refund finished; all three steps are lit and step
                        // three shows refundTime.
                        2 -> {
                            findViewById<TextView>(R.id.tv_after_sale_status_title).setText("已完成")
                            findViewById<TextView>(R.id.tv_after_sale_status_hint).setText("·您已完成退货退款")
                            findViewById<RadiusTextView>(R.id.tv_cancel).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_state_one).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_two).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_three).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_two).setImageResource(R.mipmap.dot_check)
                            findViewById<TextView>(R.id.tv_state_one).setText(
                                SpanUtils().append("系统审核")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.createTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<TextView>(R.id.tv_state_two).setText(
                                SpanUtils().append("商品寄回")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.handleTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<TextView>(R.id.tv_state_three).setText(
                                SpanUtils().append("退款成功")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.refundTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<RadiusTextView>(R.id.rtv_white_logis).visibility =
                                View.GONE
                        }
                        // Status 3: review rejected; the hint shows handleNote after the bullet,
                        // and step two shows dot_cancel with the handle time.
                        3 -> {
                            findViewById<TextView>(R.id.tv_after_sale_status_title).setText("审核未通过")
                            findViewById<TextView>(R.id.tv_after_sale_status_hint).setText("·" + entity.handleNote)
                            findViewById<RadiusTextView>(R.id.tv_cancel).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_state_one).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_two).setImageResource(R.mipmap.dot_cancel)
                            findViewById<ImageView>(R.id.iv_state_three).isSelected = false
                            findViewById<TextView>(R.id.tv_state_one).setText(
                                SpanUtils().append("系统审核")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.createTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<TextView>(R.id.tv_state_two).setText(
                                SpanUtils().append("审核失败")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.handleTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<TextView>(R.id.tv_state_three).setText(
                                SpanUtils().append("退款成功")
                                    .append("\n")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<RadiusTextView>(R.id.rtv_white_logis).visibility =
                                View.GONE
                        }
                        // Status 5: goods on their way back and refund pending; it lights the same
                        // steps as status 1 but hides both the address block and the logistics
                        // button.
                        5 -> {
                            findViewById<TextView>(R.id.tv_after_sale_status_title).setText("退货退款中")
                            findViewById<TextView>(R.id.tv_after_sale_status_hint).setText("·请耐心等待，后台收到退货后即处理您的退款")
                            findViewById<ImageView>(R.id.iv_state_one).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_two).isSelected = true
                            findViewById<ImageView>(R.id.iv_state_three).isSelected = false
                            findViewById<RadiusTextView>(R.id.tv_cancel).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_state_two).setImageResource(R.mipmap.dot_check)
                            findViewById<TextView>(R.id.tv_state_one).setText(
                                SpanUtils().append("系统审核")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.createTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<TextView>(R.id.tv_state_two).setText(
                                SpanUtils().append("审核通过")
                                    .append("\n${DateUtils.yyyyMMddHHmm(entity.handleTime)}")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<TextView>(R.id.tv_state_three).setText(
                                SpanUtils().append("退款成功")
                                    .append("\n")
                                    .setFontSize(11, true)
                                    .create())
                            findViewById<RadiusTextView>(R.id.rtv_white_logis).visibility =
                                View.GONE
                        }
                    }
                    // The status views are already filled at this point, so returning here on an
                    // empty proofPics skips only the image step.
                    if (TextUtils.isEmpty(entity.proofPics)) return
                    // proofPics holds image URLs separated by commas; split keeps empty parts, so
                    // "a.jpg,,c.jpg" gives three entries with an empty middle one.
                    val proofPics = entity.proofPics?.split(",")
                    // The null check covers the nullable result of the safe call.
                    if (proofPics.isNullOrEmpty()) return
                    // Only one to three parts are handled; with four or more parts no branch
                    // matches and no image is loaded. Image views filled by an earlier load keep
                    // their picture and tag when a reload brings fewer pictures.
                    when (proofPics.size) {
                        1 -> {
                            ImageLoader.loadRectImg(proofPics[0], findViewById(R.id.iv_one))
                            findViewById<ImageView>(R.id.iv_one).tag = proofPics[0]
                        }
                        2 -> {
                            ImageLoader.loadRectImg(proofPics[0], findViewById(R.id.iv_one))
                            findViewById<ImageView>(R.id.iv_one).tag = proofPics[0]
                            // A trailing comma, as in "a.jpg,", gives an empty second part, so
                            // loading stops after the first image.
                            if (TextUtils.isEmpty(proofPics[1])) return
                            ImageLoader.loadRectImg(proofPics[1], findViewById(R.id.iv_two))
                            findViewById<ImageView>(R.id.iv_two).tag = proofPics[1]
                        }
                        3 -> {
                            ImageLoader.loadRectImg(proofPics[0], findViewById(R.id.iv_one))
                            findViewById<ImageView>(R.id.iv_one).tag = proofPics[0]
                            // With three parts, an empty middle part skips only iv_two, while an
                            // empty last part returns before iv_three.
                            if (!TextUtils.isEmpty(proofPics[1])) {
                                findViewById<ImageView>(R.id.iv_two).tag = proofPics[1]
                                ImageLoader.loadRectImg(proofPics[1], findViewById(R.id.iv_two))
                            }
                            if (TextUtils.isEmpty(proofPics[2])) return
                            ImageLoader.loadRectImg(proofPics[2], findViewById(R.id.iv_three))
                            findViewById<ImageView>(R.id.iv_three).tag = proofPics[2]
                        }
                    }
                }

            })
    }

    // Posted after an after-sale request has been cancelled
    @Subscriber(tag = "REFRESH_AFTER_SALE_LIST_DETAILS", mode = ThreadMode.MAIN)
    fun refresh(id: Int) {
        // Reloads with the activity's own id field, so the screen keeps showing the record it was
        // opened with.
        loadData()
    }
}
