/*
 * Lets the user view and edit their profile: loadData fills four string fields (birthday, headImg,
 * name, personalizedSignature) from the server and shows them, and the title bar's save text sends
 * the current values of all four to updateUserInfo. Edits only change those fields until save is
 * tapped: the date picker sets birthday, the text watcher sets the signature, an "EDIT_NAME" event
 * sets name, and a finished avatar upload sets headImg. The avatar path runs from a permission
 * request to the action sheet, then to the camera or gallery picker, then to onActivityResult with
 * CHOOSE_REQUEST, and ends in uploadAvatar. uploadAvatar first fetches an upload signature, then
 * posts the picked file as a signed multipart form.
 */
package com.data.yjh.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.OssSignEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.RetrofitClient
import com.data.yjh.http.ShopApi
import com.data.yjh.tools.GlideEngine
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.callback.PermissionCallback
import com.zaltatia.libs.ui.DateUtils
import com.zaltatia.libs.ui.ToastUtils
import com.zaltatia.libs.common.widget.actionsheet.ActionSheet
import com.zaltatia.libs.common.widget.actionsheet.listener.ActionSheetClickListener
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty
import com.ui.newbase.NewBaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import kotlinx.android.synthetic.main.activity_edit_profile.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * description：编辑资料
 */
class EditProfileActivity : NewBaseActivity() {
    var year = 0
    var month = 0

    private var pictureStyle: PictureParameterStyle? = null
    private var cropStyle: PictureCropParameterStyle? = null
    private var animationStyle: PictureWindowAnimationStyle? = null
    /**
     * Index order must match showAction: which 0 opens the camera and which 1 opens the gallery.
     */
    private val actionItems = arrayOf("拍照", "从手机上传图片")
    private var choosetype = 1

    /**
     * These four values are sent together on save; until loadData's response arrives they stay
     * empty, so saving before then sends empty strings.
     */
    var birthday = ""
    var headImg = ""
    var name = ""
    var personalizedSignature = ""

    companion object Launcher {
         @JvmStatic
         fun start(context: Context) {
            context.startActivity(Intent(context, EditProfileActivity::class.java))
        }
    }

    /**
     * Single-choice picker for one image (type 0) or one video, with no camera tile and no crop;
     * images above 100 KB are compressed at quality 80. The result comes back to onActivityResult
     * under PictureConfig.CHOOSE_REQUEST.
     */
    private fun openGallery(type: Int) {
        PictureSelector.create(getMContext())
            .openGallery(if (type == 0) PictureMimeType.ofImage() else PictureMimeType.ofVideo())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .setPictureStyle(pictureStyle) // 动态自定义相册主题
            .setPictureCropStyle(cropStyle) // 动态自定义裁剪主题
            .setPictureWindowAnimationStyle(animationStyle)
            .isWithVideoImage(true)
            .maxSelectNum(1)
            .maxVideoSelectNum(1) // 视频上传最大数
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(false)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .isOriginalImageControl(false)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .previewVideo(true) ////是否可以预览视频
            .isCamera(false)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true)
            .compressQuality(80)
            .synOrAsy(true)
            .selectionMedia(if (type == 0) imageList else videoList) // 是否传选中过的列表
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100) // 小于多少kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_profile
    }

    override fun initDatas() {

    }

    override fun initView() {
        stv_birthday.setOnClickListener {
            showTimeDialog()
        }

        // Sends the field values as they are at tap time, so a headImg whose upload has not
        // finished yet is sent with its old value; bindToLifecycle ties the request to this
        // activity's lifecycle.
        getTitleBar()!!.setRightText("保存")
            .setOnRightTextClickListener {
                ShopApi.getInstance()
                    .updateUserInfo(
                        headImg, birthday, name,
                        personalizedSignature
                    )
                    .compose(bindToLifecycle())
                    .safeSubscribe(SaveResultSubscriber())
            }

        // onTextChanged reads the whole field rather than the changed range; it also fires when
        // loadData calls setText, which leaves the same value in place.
        tv_sign.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                personalizedSignature = tv_sign.text.toString()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // The action sheet only opens once storage and camera permissions are granted; on denial
        // only a toast is shown.
        stv_head_img.setOnClickListener {
            BaseActivty.requestPresmision(
                object : PermissionCallback {
                    override fun permissionSuccess() {
                        showAction()
                    }

                    override fun permissionDenied(deniedPermissions: List<String>) {
                        ToastUtils.show("权限被拒绝，无法打开相册")
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        // The new name comes back through the EDIT_NAME event handled by editname, not through an
        // activity result.
        stv_work.setOnClickListener {
            EditNameActivity.start(getMContext(),name)
        }

    }

    /**
     * Each umsMember access asserts non-null, so a response without umsMember throws instead of
     * filling the fields.
     */
    override fun loadData() {
        ShopApi.getInstance()
            .getUserInfo()
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    birthday = entity.umsMember!!.birthday
                    headImg = entity.umsMember!!.headImg
                    name = entity.umsMember!!.nickName
                    personalizedSignature = entity.umsMember!!.personalizedSignature

                    ImageLoader.loadRoundImg(
                        getMContext(),
                        entity.umsMember!!.headImg,
                        stv_head_img.rightIconIV
                    )
                    stv_birthday.setRightString(birthday)
                    stv_work.setRightString(name)
                    tv_sign.setText(personalizedSignature)
                }
            })
    }

    /**
     * Built on first use and reused, so later opens keep the last wheel position.
     */
    var pvTime: TimePickerView? = null
    @SuppressLint("SimpleDateFormat")
    fun showTimeDialog() {
        if (pvTime == null) { //时间选择器
            val format =
                SimpleDateFormat("yyyy-MM-dd")
            var startDate = Calendar.getInstance()
            var endDate: Calendar = Calendar.getInstance()
            var selectedDate: Calendar = Calendar.getInstance()
            selectedDate.set(2050, 1, 1)
            // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900; setRangDate below
            // uses it as the earliest date and startDate, the current time, as the latest date and
            // the preselected one.
            endDate.set(1900, 0, 1)
            // Only year, month and day wheels are shown; hours, minutes and seconds are hidden.
            val typeArr =
                booleanArrayOf(true, true, true, false, false, false) //显示 年月日时分秒的标签 对应typeArr索引 0~5
            //时间选择器
            pvTime = TimePickerBuilder(getMContext(),
                OnTimeSelectListener { date, v -> //选中事件回调
                    var calendar = Calendar.getInstance()
                    calendar.time = date
                    LogUtils.e(">>> " + calendar.time.time)
                    LogUtils.e(">>> " + DateUtils.timeStampYMD(date.time))
                    stv_birthday.setRightString(DateUtils.timeStampYMD(date.time))
                    // Formatted from the picked date's milliseconds by DateUtils.timeStampYMD; the
                    // same text is shown and later sent on save.
                    birthday = DateUtils.timeStampYMD(date.time)
                }) //年月日时分秒的显示与否
                .setType(typeArr)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(
                    Color.parseColor(
                        "#091545"
                    )
                ) //选中的字体颜色
                .setDate(startDate)
                .setRangDate(endDate, startDate)
                .setTextColorOut(Color.parseColor("#a8abd8"))
                .setDividerColor(Color.parseColor("#a8abd8")) //滚轮线的颜色
                .setLabel("年", "月", "日", "时", "分", "")
                .build()
        }
        pvTime!!.show()
    }


    /**
     * Captures one photo (type 0) or a video of up to 60 seconds; output is compressed at quality
     * 60 and returned under the same CHOOSE_REQUEST code as the gallery.
     */
    fun openCamera(
        activity: Activity?,
        type: Int
    ) {
        PictureSelector.create(activity)
            .openCamera(if (type == 0) PictureMimeType.ofImage() else PictureMimeType.ofVideo())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .setPictureStyle(pictureStyle) // 动态自定义相册主题
            .setPictureCropStyle(cropStyle) // 动态自定义裁剪主题
            .setPictureWindowAnimationStyle(animationStyle) // 自定义相册启动退出动画
            .maxSelectNum(1)
            .minSelectNum(1)
            .maxVideoSelectNum(1) // 视频上传最大数
            .videoMaxSecond(60)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true) // 是否可预览图片
            .previewVideo(true) // 是否可预览视频
            .enablePreviewAudio(true) // 是否可播放音频
            .isCamera(true) // 是否显示拍照按钮
            .enableCrop(false)
            .compress(true) // 压缩
            .compressQuality(60) // 图片压缩后输出质量 0~ 100
            .glideOverride(160, 160) // glide 加载宽高
            .selectionMedia(if (type == 0) imageList else videoList) // 是否传选中过的列表
            .previewEggs(false) // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100) // 小于多少kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    private var imageList: MutableList<LocalMedia> = ArrayList()
    private val videoList: MutableList<LocalMedia> = ArrayList()

    /**
     * Both choices ask for images (type 0); any other index does nothing.
     */
    fun showAction() {
        ActionSheet.show(
            getMContext(),
            actionItems,
            object : ActionSheetClickListener {
                override fun onClick(which: Int) {
                    when (which) {
                        0 -> {
                            choosetype = 0
                            openCamera(getMContext(), 0)
                        }
                        1 -> {
                            openGallery(0)
                        }
                    }
                }
            }
        )
    }


    /**
     * Only a RESULT_OK result with CHOOSE_REQUEST is handled; cancelled pickers and other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    LogUtils.e(">>>" + PictureSelector.obtainMultipleResult(data)[0].path)
                    // Only the first selected item is used, which fits the single-selection mode
                    // both pickers set.
                    uploadAvatar(PictureSelector.obtainMultipleResult(data)[0].path)
                }
                else -> {}
            }
            else -> {}
        }
    }

    /**
     * Two steps: getOssSign returns policy, signature, key id, host and dir, and then the file is
     * posted as a form to the upload service.
     */
    private fun uploadAvatar(userPath: String) {
        // Each outcome (signature error, upload failure, upload success) calls hideLoading.
        showLoading()
        ShopApi.getInstance()
            .getOssSign()
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<OssSignEntity>() {
                override fun _onError(e: String?) {
                    super._onError(e)
                    hideLoading()
                }

                override fun _onNext(entity: OssSignEntity) {

                    var file: File? = null

                    // A content: URI is turned into a file path through the MediaStore DATA
                    // column; anything else is used as a plain file path.
                    if (userPath.startsWith("content:")) {
                        val uri = Uri.parse(userPath)
                        val proj = arrayOf(MediaStore.Images.Media.DATA)
                        val cursor = getMContext().managedQuery(uri, proj, null, null, null)
                        val actual_image_column_index =
                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        cursor.moveToFirst()
                        val img_path = cursor.getString(actual_image_column_index)
                        file = File(img_path)
                    } else {
                        file = File(userPath)
                    }

                    // Prefixing the current milliseconds keeps repeated uploads of the same file
                    // name apart; for millis 1234 and a.jpg the key is "1234_a.jpg".
                    val key = System.currentTimeMillis().toString() + "_" + file.name

                    // The signed fields go first and the file part is appended last; "key" carries
                    // the full object path dir/key.
                    val multipartBody: MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("policy", entity.policy)
                        .addFormDataPart("signature", entity.signature)
                        .addFormDataPart("ossaccessKeyId", entity.accessKeyId)
                        .addFormDataPart("key", entity.dir + "/" + key)// 这里要拼全路径
                        .addFormDataPart("dir", entity.dir)
                        .addFormDataPart("host", entity.host)
                        // 上传的文件
                        .addFormDataPart(
                            "file",
                            file.name,
                            RequestBody.create("image/*".toMediaTypeOrNull(), file)
                        )
                        .build()

                    // Runs asynchronously; Retrofit on Android delivers these callbacks on the
                    // main thread, so they can update views.
                    RetrofitClient.getIns().service.uploadImage(multipartBody)
                        .enqueue(object : Callback<ResponseBody?> {
                            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                                ToastUtils.show("图片上传失败")
                                LogUtils.e(">>>> $t")
                                LogUtils.e(">>>> $call")
                                hideLoading()
                            }

                            // onResponse runs for any HTTP status the server returns; only a
                            // stored file (a success status) replaces headImg.
                            override fun onResponse(
                                call: Call<ResponseBody?>,
                                response: Response<ResponseBody?>
                            ) {
                                // A non-success status goes through onFailure, so the user gets
                                // the same toast and the loading indicator is hidden.
                                if (!response.isSuccessful) {
                                    onFailure(call, Throwable("HTTP " + response.code()))
                                    return
                                }
                                LogUtils.e(">>" + entity.host + "/" + entity.dir + "/" + key)
                                // The public address is host/dir/key; for host "h", dir "d" and
                                // key "1234_a.jpg" it becomes "h/d/1234_a.jpg". It only reaches
                                // the profile when save is tapped.
                                headImg = entity.host + "/" + entity.dir + "/" + key
                                hideLoading()
                                ImageLoader.loadRoundImg(
                                    getMContext(),
                                    headImg,
                                    stv_head_img.rightIconIV
                                )
                            }
                        })
                }
            })
    }

    /**
     * description：修改name
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EDIT_NAME")
    fun editname(name: String) {
        // Runs on the main thread for events tagged EDIT_NAME, updating both the value sent on
        // save and the displayed row.
        this.name = name
        stv_work.setRightString(name)
    }
}
