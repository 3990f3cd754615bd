/*
 * Lets a user file an after-sale request for one order. The screen shows the order's first item
 * and paid amount, a reason picked from a list fetched from the server, an optional note, and up
 * to three images chosen with PictureSelector. On submit, each selected image is uploaded in turn:
 * the code fetches an OSS signature, posts a multipart form, stores the resulting host/dir/key URL
 * in listImage and advances position. When listImage is as long as selectList, uploadData sends
 * the request. selectList is shared by the picker result, the image grid and the upload chain, and
 * a successful request posts a REFRESH_ORDER event and closes the screen.
 */
package com.data.yjh.ui.mine.activity.order

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.SuperTextView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.adapter.OrderImageAdapter
import com.data.yjh.entity.ApplyAfterSaleReasonEntity
import com.data.yjh.entity.OrderEntity
import com.data.yjh.entity.OrderImageEntity
import com.data.yjh.entity.OssSignEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.http.RetrofitClient
import com.data.yjh.pop.ChooseRefundReasonPop
import com.data.yjh.tools.GlideEngine
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.callback.PermissionCallback
import com.zaltatia.libs.ui.NumberUtils
import com.zaltatia.libs.ui.ToastUtils
import com.zaltatia.libs.common.widget.actionsheet.ActionSheet
import com.zaltatia.libs.common.widget.actionsheet.listener.ActionSheetClickListener
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.simple.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 订单申请售后
 */
class ApplyAfterSaleActivity : NewBaseActivity() {

    /**
     * Grid adapter for the picked images. refreshImageList and the delete handler rebuild it from
     * selectList rather than editing it in place.
     */
    var imageAdapter: OrderImageAdapter? = null
    /**
     * Built on the first reason tap after the list has loaded, then kept and shown again on later
     * taps.
     */
    var reasonPop: ChooseRefundReasonPop? = null
    /**
     * Stays null until loadData returns, and the reason row checks for null to decide whether to
     * fetch first.
     */
    var entityReasonList: List<ApplyAfterSaleReasonEntity>? = null
    /**
     * Set by the reason popup; submit stops with a toast while this is still null.
     */
    var entityReason: ApplyAfterSaleReasonEntity? = null
    /**
     * Read from the intent in initDatas. Both the header and uploadData use only the first entry
     * of its orderItemList.
     */
    var orderMsg: OrderEntity.ListEntity? = null
    /**
     * Index in selectList of the file being uploaded. Submit resets it to 0, and it moves up by
     * one after each stored file.
     */
    var position: Int = 0
    private var pictureStyle: PictureParameterStyle? = null
    private var cropStyle: PictureCropParameterStyle? = null
    private var windowAnimationStyle: PictureWindowAnimationStyle? = null
    /** The loading popup of a submit; a failed step dismisses it so the user can try again. */
    private var loadingPop: BasePopupView? = null
    /**
     * Copied from entityReason just before the request map is built.
     */
    var reason: String = ""
    /**
     * URLs stored so far during the current submit, in selectList order. Comparing its size with
     * selectList.size tells the chain when every file is done.
     */
    var listImage: MutableList<String> = mutableListOf()
    /**
     * Action sheet labels: index 0 opens the camera and index 1 opens the image gallery.
     */
    private val actionItems = arrayOf("拍照", "从手机上传图片")
    /**
     * Set to 0 before the camera opens, so the camera captures images rather than video.
     */
    private var choosetype = 1
    /**
     * Current picks. The picker result replaces this list as a whole, and it is passed back as
     * selectionMedia so a reopened picker shows these items already checked.
     */
    private var selectList = mutableListOf<LocalMedia>()
    /**
     * Passed as the preselection when a picker opens in video mode.
     */
    private val videoSelectList = mutableListOf<LocalMedia>()

    /**
     * Builds one tile per pick, then adds an empty add tile while there are fewer than three. For
     * example, two picks give three tiles, and three picks give three tiles with no add tile. The
     * picker styles are then rebuilt.
     */
    private fun refreshImageList() {
        val list = mutableListOf<OrderImageEntity>()
        for (i in selectList.indices) {
            list.add(OrderImageEntity(OrderImageEntity.KEY_ORDER_IMAGE, selectList[i]))
        }
        // A null media entry marks the add tile that opens the picker.
        if (selectList.size < 3) list.add(OrderImageEntity(OrderImageEntity.KEY_ORDER_IMAGE, null))
        imageAdapter!!.setList(list)
        initPictureStyle()
        windowAnimationStyle = PictureWindowAnimationStyle()
    }

    /**
     * Builds the picker appearance and crop colours handed to openGallery and openCamera. The
     * crop style reuses the same status-bar font flag.
     */
    private fun initPictureStyle() {
        pictureStyle = PictureParameterStyle()
        pictureStyle!!.isChangeStatusBarFontColor = false
        pictureStyle!!.isOpenCompletedNumStyle = false
        pictureStyle!!.isOpenCheckNumStyle = true

        pictureStyle!!.pictureCompleteText = "已完成"
        // The same dark shade is used for the status bar, title bar, navigation bar and crop
        // toolbar.
        pictureStyle!!.pictureStatusBarColor = Color.parseColor("#393a3e")
        pictureStyle!!.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
        pictureStyle!!.pictureContainerBackgroundColor =
            ContextCompat.getColor(mContext!!, R.color.ps_container_bg)
        pictureStyle!!.pictureTitleUpResId = R.drawable.ps_title_up
        pictureStyle!!.pictureTitleDownResId = R.drawable.ps_title_down
        pictureStyle!!.pictureFolderCheckedDotStyle = com.luck.picture.lib.R.drawable.picture_orange_oval
        pictureStyle!!.pictureLeftBackIcon = com.luck.picture.lib.R.drawable.picture_icon_close
        pictureStyle!!.pictureTitleTextColor =
            ContextCompat.getColor(mContext!!, R.color.ps_white)
        pictureStyle!!.pictureCancelTextColor =
            ContextCompat.getColor(mContext!!, R.color.ps_53575e)
        pictureStyle!!.pictureRightDefaultTextColor =
            ContextCompat.getColor(mContext!!, R.color.ps_53575e)
        pictureStyle!!.pictureRightSelectedTextColor =
            ContextCompat.getColor(mContext!!, R.color.ps_white)
        pictureStyle!!.pictureUnCompleteBackgroundStyle = R.drawable.ps_send_default_bg
        pictureStyle!!.pictureCompleteBackgroundStyle = R.drawable.ps_send_bg
        pictureStyle!!.pictureCheckedStyle = com.luck.picture.lib.R.drawable.picture_wechat_num_selector
        pictureStyle!!.pictureWeChatTitleBackgroundStyle = R.drawable.ps_album_bg
        pictureStyle!!.pictureWeChatChooseStyle = R.drawable.ps_select_cb
        pictureStyle!!.pictureWeChatLeftBackStyle = R.drawable.ps_back
        pictureStyle!!.pictureBottomBgColor =
            ContextCompat.getColor(mContext!!, R.color.ps_grey)

        pictureStyle!!.pictureCheckNumBgStyle = com.luck.picture.lib.R.drawable.picture_num_oval
        pictureStyle!!.picturePreviewTextColor =
            ContextCompat.getColor(mContext!!, R.color.ps_white)
        pictureStyle!!.pictureUnPreviewTextColor =
            ContextCompat.getColor(mContext!!, R.color.ps_9b)
        pictureStyle!!.pictureCompleteTextColor =
            ContextCompat.getColor(mContext!!, R.color.ps_complete)
        pictureStyle!!.pictureUnCompleteTextColor =
            ContextCompat.getColor(mContext!!, R.color.ps_9b)
        pictureStyle!!.picturePreviewBottomBgColor =
            ContextCompat.getColor(mContext!!, R.color.ps_half_grey)
        pictureStyle!!.pictureExternalPreviewDeleteStyle = com.luck.picture.lib.R.drawable.picture_icon_delete
        pictureStyle!!.pictureOriginalControlStyle = R.drawable.ps_original_cb
        pictureStyle!!.pictureOriginalFontColor =
            ContextCompat.getColor(mContext!!, R.color.theme_main)
        pictureStyle!!.pictureExternalPreviewGonePreviewDelete = true
        pictureStyle!!.pictureNavBarColor = Color.parseColor("#393a3e")

        cropStyle = PictureCropParameterStyle(
            ContextCompat.getColor(mContext!!, R.color.crop_style),
            ContextCompat.getColor(mContext!!, R.color.crop_style),
            Color.parseColor("#393a3e"),
            ContextCompat.getColor(mContext!!, R.color.crop_style),
            pictureStyle!!.isChangeStatusBarFontColor
        )
    }

    /**
     * selectType 0 opens images and any other value opens video. It allows up to three images or
     * one video and compresses at quality 80 unless a file is under 100 KB. The result comes back
     * through onActivityResult with CHOOSE_REQUEST.
     */
    private fun openGallery(selectType: Int) {
        PictureSelector.create(mContext)
            .openGallery(if (selectType == 0) PictureMimeType.ofImage() else PictureMimeType.ofVideo())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .setPictureStyle(pictureStyle)
            .setPictureCropStyle(cropStyle)
            .setPictureWindowAnimationStyle(windowAnimationStyle)
            .isWithVideoImage(true)
            .maxSelectNum(3)
            .maxVideoSelectNum(1)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .isOriginalImageControl(false)
            .selectionMode(PictureConfig.MULTIPLE) // 设置单选或多选
            .previewImage(true)
            .previewVideo(true)
            .isCamera(false)// 是否显示拍照按钮
            .isZoomAnim(true)
            .enableCrop(false)// 是否裁剪
            .compress(true) // 是否压缩
            .compressQuality(80)
            .synOrAsy(true)
            .selectionMedia(if (selectType == 0) selectList else videoSelectList)// 是否传入已选图片
            .cutOutQuality(90)
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调onActivityResult code
    }

    /**
     * Uploads one file, then calls itself for the next one. Each call first fetches a fresh
     * signature. An error at either the signature step or the upload step dismisses loadingPop and
     * stops the chain.
     */
    private fun uploadImage(path: String) {
        ShopApi.getInstance()
            .getOssSign()
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<OssSignEntity>() {
                override fun _onError(error: String?) {
                    super._onError(error)
                    loadingPop?.dismiss()
                }

                override fun _onNext(entity: OssSignEntity) {
                    // The key gets the current millisecond count as a prefix, so two files with
                    // the same name still get different object keys. For example, a.jpg becomes
                    // 123_a.jpg under entity.dir.
                    val file = File(path)
                    val key = System.currentTimeMillis().toString() + "_" + file.name
                    // The form carries the signed policy fields from the signature response, with
                    // the file part added last. Its stored URL is later rebuilt as host/dir/key.
                    val multipartBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("policy", entity.policy)
                        .addFormDataPart("signature", entity.signature)
                        .addFormDataPart("ossaccessKeyId", entity.accessKeyId)
                        .addFormDataPart("key", entity.dir + "/" + key)
                        .addFormDataPart("dir", entity.dir)
                        .addFormDataPart("host", entity.host)
                        .addFormDataPart(
                            "file",
                            file.name,
                            file.asRequestBody("image/png".toMediaTypeOrNull())
                        )
                        .build()
                    RetrofitClient.getIns().service.uploadImage(multipartBody)
                        .enqueue(object : Callback<ResponseBody> {
                            // A failed upload shows a toast and closes the loading popup. The chain
                            // stops here and uploadData is not reached.
                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                ToastUtils.show("图片上传失败")
                                loadingPop?.dismiss()
                            }

                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // An error status means the file was not stored: no URL is kept.
                                if (!response.isSuccessful) {
                                    onFailure(call, Throwable("HTTP " + response.code()))
                                    return
                                }
                                LogUtils.e(">>" + entity.host + "/" + entity.dir + "/" + key)
                                // This URL, not the local path, is what uploadData later sends as
                                // proof.
                                listImage.add(entity.host + "/" + entity.dir + "/" + key)
                                // With three picks, the first success makes the size 1 of 3, so
                                // position becomes 1 and picks[1] uploads next. After the third
                                // success the size is 3 of 3 and uploadData runs.
                                if (listImage.size == selectList.size) {
                                    uploadData()
                                } else {
                                    position++
                                    val filePath = if (selectList[position].isCompressed)
                                        selectList[position].compressPath
                                    else
                                        selectList[position].path
                                    uploadImage(filePath)
                                }
                            }
                        })
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_after_sale
    }

    /**
     * The activity expects the orderMsg extra that start supplies. The header shows the paid
     * amount formatted by NumberUtils and the first order item's picture, name and attributes.
     */
    override fun initDatas() {
        orderMsg = intent.getSerializableExtra("orderMsg") as OrderEntity.ListEntity
        findViewById<SuperTextView>(R.id.stv_money).setRightString(
            "¥ " + NumberUtils.killling(orderMsg!!.payAmount)
        )
        // Only the first item of the order is shown; any other items play no part on this screen.
        val imageUrl = orderMsg!!.orderItemList!![0].productPic
        ImageLoader.loadRectImg(imageUrl, findViewById<ImageView>(R.id.iv_cover))
        findViewById<TextView>(R.id.tv_goods_name).text = orderMsg!!.orderItemList!![0].productName
        findViewById<TextView>(R.id.tv_attr).text = orderMsg!!.orderItemList!![0].productAttr
    }

    override fun initView() {
        imageAdapter = OrderImageAdapter()
        // The picker styles are ready before the first camera or gallery opens.
        initPictureStyle()
        windowAnimationStyle = PictureWindowAnimationStyle()
        initImmersionBar()
        // Handles taps on grid children: the delete icon removes a pick, and the add tile asks for
        // permissions before opening the action sheet.
        imageAdapter!!.setOnItemChildClickListener { adapter, view, filePosition ->
            when (view.id) {
                R.id.iv_delete -> {
                    val itemData = imageAdapter!!.data[filePosition]
                    if (itemData.type == OrderImageEntity.KEY_ORDER_IMAGE) {
                        // Tiles follow selectList order, so the tile position is also the index of
                        // the pick to remove.
                        selectList.removeAt(filePosition)
                    }
                    // Rebuilds the tiles the same way refreshImageList does, but leaves the picker
                    // styles untouched.
                    val list = mutableListOf<OrderImageEntity>()
                    for (i in selectList.indices) {
                        list.add(OrderImageEntity(OrderImageEntity.KEY_ORDER_IMAGE, selectList[i]))
                    }
                    if (selectList.size < 3)
                        list.add(OrderImageEntity(OrderImageEntity.KEY_ORDER_IMAGE, null))
                    imageAdapter!!.setList(list)
                }
                R.id.iv_item_start -> {
                    // Storage and camera permissions are requested together, and the action sheet
                    // opens only after they are granted.
                    BaseActivty.requestPresmision(object : PermissionCallback {
                        override fun permissionSuccess() {
                            showAction()
                        }

                        override fun permissionDenied(deniedPermissions: MutableList<String>) {
                            ToastUtils.show("权限被拒绝，无法打开相册")
                        }

                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }
        // The grid starts with a single add tile and no picks.
        val undealList = mutableListOf<OrderImageEntity>()
        undealList.add(OrderImageEntity(OrderImageEntity.KEY_ORDER_IMAGE, null))
        // Three columns match the three-image limit, so a full selection fills one row.
        findViewById<RecyclerView>(R.id.rv_pic).setLayoutManager(GridLayoutManager(mContext, 3))
        findViewById<RecyclerView>(R.id.rv_pic).setAdapter(imageAdapter)
        imageAdapter!!.setList(undealList)
        findViewById<SuperTextView>(R.id.stv_reason).setOnClickListener {
            // While the list is still null, a tap only starts the fetch; the popup opens on a
            // later tap once loading has finished.
            if (entityReasonList == null) {
                loadData()
            } else {
                if (reasonPop == null) {
                    reasonPop = ChooseRefundReasonPop(
                        mContext!!,
                        "",
                        entityReasonList,
                        object : ChooseRefundReasonPop.OnReasonChosenListener {
                            // Shows the chosen name in the row and keeps the entity for submit.
                            override fun choose(entity: ApplyAfterSaleReasonEntity) {
                                findViewById<SuperTextView>(R.id.stv_reason).setRightString(
                                    entity.name
                                )
                                entityReason = entity
                            }
                        })
                }
                XPopup.Builder(mContext).asCustom(reasonPop).show()
            }
        }
        // Submit needs a reason. It then uploads any images one at a time before sending the
        // request.
        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener {
            if (entityReason == null) {
                ToastUtils.show("请选择退货原因")
                return@setOnClickListener
            }
            // Resetting these on every submit makes a retry after a failure start again from the
            // first image, with no URLs left over from the failed attempt.
            listImage = mutableListOf()
            position = 0
            // The loading popup stays up for the whole chain; the error paths and the failed
            // upload path dismiss it.
            loadingPop = XPopup.Builder(mContext).asLoading("").show()
            if (selectList.isNotEmpty()) {
                val filePath = if (selectList[position].isCompressed)
                    selectList[position].compressPath
                else
                    selectList[position].path
                //获取签名
                uploadImage(filePath)
            } else {
                // With no images, the request goes out at once with an empty proofPics value.
                uploadData()
            }
        }
    }

    /**
     * Fetches the reason list and only stores it; nothing is shown until the reason row is tapped
     * again.
     */
    override fun loadData() {
        ShopApi.getInstance().afterSaleReason.compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<MutableList<ApplyAfterSaleReasonEntity>>() {
                override fun _onNext(entity: MutableList<ApplyAfterSaleReasonEntity>) {
                    entityReasonList = entity
                }

            })
    }

    /**
     * Only RESULT_OK with CHOOSE_REQUEST updates the picks; a cancelled picker leaves selectList
     * and the grid unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 结果回调
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data)
                    refreshImageList()
                }
            }

        }
    }

    /**
     * chooseType 0 captures images in multiple-select mode; any other value records one video of
     * up to 60 seconds. It compresses at quality 60 unless a file is under 100 KB, and results
     * arrive through the same CHOOSE_REQUEST path as the gallery.
     */
    fun openCamera(activity: Activity?, chooseType: Int) {
        PictureSelector.create(activity)
            .openCamera(if (chooseType == 0) PictureMimeType.ofImage() else PictureMimeType.ofVideo())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .setPictureStyle(pictureStyle)
            .setPictureCropStyle(cropStyle)
            .setPictureWindowAnimationStyle(windowAnimationStyle)
            .maxSelectNum(3)
            .minSelectNum(1)
            .maxVideoSelectNum(1)
            .videoMaxSecond(60)
            .selectionMode(if (chooseType == 0) PictureConfig.MULTIPLE else PictureConfig.SINGLE)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(true)
            .isCamera(true)
            .enableCrop(false)// 是否裁剪
            .compress(true)// 是否压缩
            .compressQuality(60)
            .glideOverride(160, 160)
            .selectionMedia(if (chooseType == 0) selectList else videoSelectList)// 是否传入已选图片
            .previewEggs(false)//预览图片时 是否增强左右滑动图片体验
            .cutOutQuality(90)// 裁剪输出质量
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调onActivityResult code
    }

    /**
     * Item 0 sets choosetype to 0 and opens the camera for images; item 1 opens the gallery, also
     * for images.
     */
    fun showAction() {
        ActionSheet.show(mContext, actionItems, object : ActionSheetClickListener {
            override fun onClick(which: Int) {
                when (which) {
                    0 -> {
                        choosetype = 0
                        openCamera(mContext, choosetype)
                    }
                    1 -> openGallery(0)
                }
            }
        })
    }

    /**
     * Builds the request from the order, its first item, the chosen reason, the note text and the
     * stored image URLs. It runs either straight from submit or after the last upload succeeds.
     */
    fun uploadData() {
        reason = entityReason!!.name
        val map = mutableMapOf<String, Any>()
        // The note is read at send time, so edits made while the images upload are included.
        map["description"] = findViewById<EditText>(R.id.et_back_up_msg).text.toString()
        map["orderId"] = orderMsg!!.id
        map["orderSn"] = orderMsg!!.orderSn
        map["productId"] = orderMsg!!.orderItemList!![0].productId
        map["productName"] = orderMsg!!.orderItemList!![0].productName
        map["productPic"] = orderMsg!!.orderItemList!![0].productPic
        map["productPrice"] = orderMsg!!.orderItemList!![0].productPrice
        map["productCount"] = orderMsg!!.orderItemList!![0].productQuantity
        map["productAttr"] = orderMsg!!.orderItemList!![0].productAttr
        map["payType"] = orderMsg!!.payType
        map["reason"] = reason
        map["returnName"] = orderMsg!!.receiverName
        map["productRealPrice"] = orderMsg!!.payAmount
        map["returnPhone"] = orderMsg!!.receiverPhone
        //以逗号分隔
        var join = ""
        if (listImage.isNotEmpty()) {
            listImage.forEach {
                join += "$it,"
            }
        }
        if (!TextUtils.isEmpty(join)) {
            join = join.substring(0, join.length - 1)
        }
        map["proofPics"] = join
        ShopApi.getInstance()
            .applyAfterSale(map)
            .compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<Any>() {
                // On failure the loading popup closes, so the user can press submit again.
                override fun _onError(error: String?) {
                    super._onError(error)
                    loadingPop?.dismiss()
                }

                override fun _onNext(entity: Any) {
                    ToastUtils.show("申请成功")
                    // Posts the value 1 under the tag REFRESH_ORDER, so subscribers registered for
                    // that tag can reload their orders before this screen closes.
                    EventBus.getDefault().post(1, "REFRESH_ORDER")
                    finish()
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderMsg: OrderEntity.ListEntity) {
            // Puts the order into the orderMsg extra, which initDatas reads back.
            context.startActivity(Intent(context, ApplyAfterSaleActivity::class.java).putExtra("orderMsg", orderMsg))
        }
    }
}
