/*
 * Lets a logged-in user attach an inviter by reading a QR code, either live through the embedded
 * ZXingView, through ScanActivity, or from a gallery image decoded by the same view. Every string
 * this view decodes comes back through the QRCode delegate, where the superiorId query parameter
 * is pulled out and sent with the Bearer token. The view's camera is started in onStart and
 * stopped in onStop, and the view is destroyed before the activity. On success the token given at
 * launch becomes the session id and a fresh MainActivity replaces any existing one.
 */
package com.data.yjh.ui.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.tools.AppPreferences
import com.data.yjh.tools.GlideEngine
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.callback.PermissionCallback
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

class EditInviteCodeActivity: NewBaseActivity(), QRCodeView.Delegate {
    var token=""
    /**
     * Splits the text after the first '?' on '&' and each piece on '='. A piece without '=' maps
     * to an empty value, extra '=' segments are dropped, a later duplicate key overwrites an
     * earlier one, and nothing is percent-decoded. With no '?', indexOf gives -1, so index is 0
     * and the whole string is parsed; for example 'p?superiorId=12&x' gives superiorId=12 and
     * x='', while 'a=b=c' gives a=b.
     */
    private fun parseQueryParams(url: String): HashMap<String, String> {
        val index = url.indexOf("?", 0, false) + 1
        val subString = url.substring(index)
        val split = subString.split("&")
        val params: HashMap<String, String> =
            HashMap()
        for (s in split) {
            val keyValue = s.split("=")
            if (keyValue.size == 1) {
                params[keyValue[0]] = ""
            } else {
                params[keyValue[0]] = keyValue[1]
            }
        }
        return params
    }
    /**
     * Opens the gallery for one compressed image and returns it under CHOOSE_REQUEST, the request
     * code that onActivityResult matches.
     */
    private fun openImagePicker(sum: Int) {
        PictureSelector.create(mContext)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .isWithVideoImage(true)// 图片和视频是否可以同选
            .maxSelectNum(1)// 最大图片选择数量 int
            .maxVideoSelectNum(1)// 视频最大选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
            .isOriginalImageControl(false)// 是否显示原图控制按钮
            .selectionMode(PictureConfig.SINGLE)// 多选or单选
            .previewImage(false)// 是否可预览图片
            .previewVideo(true)// 是否可预览视频
            .isCamera(false)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .enableCrop(false)
            .compress(true)// 是否压缩
            .compressQuality(80)// 图片压缩后输出质量
            .synOrAsy(true)//同步true或异步false 压缩
            .cutOutQuality(90)// 裁剪输出质量
            .minimumCompressSize(100)// 小于多少kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
    override fun getLayoutId(): Int {
        return R.layout.edit_invite_code_activity
    }

    override fun initDatas() {
        token=intent.getStringExtra("token").toString()
    }

    override fun initView() {
        titleBar!!.setTitleMainText("").setBackgroundColor(
                resources.getColor(
                        R.color.white
                )
        )
        // Camera permission is checked against AppManager's top activity. When it is missing, a
        // confirm dialog explains why before asking, and ScanActivity opens with the token only
        // once the permission is granted, either already or after the request.
        findViewById<ImageView>(R.id.iv_scan).setOnClickListener {
            val topActivity = AppManager.getInstance().topActivity
            val cameraPermission = ContextCompat.checkSelfPermission(
                    topActivity,
                    Manifest.permission.CAMERA
            )
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                XPopup.Builder(mContext)
                    .asConfirm(
                        "提示", "为了能正常使用请同意相机权限\n否则将无法正常扫描二维码！", "取消", "确认",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                BaseActivty.requestPresmision(object : PermissionCallback {
                                    override fun permissionDenied(deniedPermissions: List<String?>?) {
                                        ToastUtils.showLongToast("拒绝了相机权限，无法正常扫描二维码，请重试或者前往设置打开权限后再试")
                                    }

                                    override fun permissionSuccess() {
                                        ScanActivity.start(mContext, token)
                                    }
                                }, Manifest.permission.CAMERA)
                            }
                        }, NoOpCancelListener, false
                    ).show()
            }else{
                ScanActivity.start(mContext,token)
            }
        }
        // This view delivers both live-camera and gallery decodes to onScanQRCodeSuccess, and
        // brightness changes to onCameraAmbientBrightnessChanged.
        findViewById<ZXingView>(R.id.zbarview).setDelegate(this)
        // Both storage permissions must be granted before the picker opens; a denial only shows a
        // toast.
        findViewById<TextView>(R.id.tv_choose_pic).setOnClickListener {
            BaseActivty.requestPresmision(object : PermissionCallback {
                override fun permissionDenied(deniedPermissions: List<String?>?) {
                    ToastUtils.showLongToast("拒绝了读写内存权限，无法打开相册，请重试或者前往设置打开权限后再试")
                }

                override fun permissionSuccess() {
                    openImagePicker(1)
                }

            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    override fun loadData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                // A cancelled pick decodes nothing.
                if(resultCode==Activity.RESULT_OK){
                    // Only the first selected item is used, matching the single-selection picker;
                    // its file path is decoded by the same ZXingView, so the result arrives at
                    // onScanQRCodeSuccess.
                    val localmedia = PictureSelector.obtainMultipleResult(data)[0]
                    val path = localmedia.path
                    LogUtils.e(">>>> $path")
                    findViewById<ZXingView>(R.id.zbarview).decodeQRCode(path)
                }
            }
        }
    }

    /**
     * The dark-light hint is appended at most once, and when light returns the tip is cut at the
     * hint's first occurrence, dropping the hint and anything after it.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val zbarView = findViewById<ZXingView>(R.id.zbarview)
        val oldTipText = zbarView.scanBoxView.tipText
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            if (!oldTipText.contains(ambientBrightnessTip)) {
                zbarView.scanBoxView.tipText = oldTipText + ambientBrightnessTip
            }
        } else {
            if (oldTipText.contains(ambientBrightnessTip)) {
                zbarView.scanBoxView.tipText = oldTipText.substring(0, oldTipText.indexOf(ambientBrightnessTip))
            }
        }
    }

    override fun onDestroy() {
        // The scanner view is released before super.onDestroy() runs.
        findViewById<ZXingView>(R.id.zbarview).onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeOpenCameraError() {}
    override fun onScanQRCodeSuccess(result: String) {
        LogUtils.e(">>> $result")
        // Only the superiorId parameter of the scanned link is sent to the server; a link without
        // it is refused here.
        val superiorId = parseQueryParams(result)["superiorId"]
        if (superiorId == null) {
            ToastUtils.show("未识别到邀请码")
            return
        }
        // On success the launch token, not one from the reply, is stored as session id, and any
        // existing MainActivity is closed so the one started next is fresh.
        ShopApi.getInstance().bindSuperId(superiorId,"Bearer $token")
            .compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<LoginInfoEntity>() {
                override fun _onNext(entity: LoginInfoEntity) {
                    ToastUtils.show("绑定成功")
                    AppPreferences.getInstence(mContext).putSeesionId(token)
                    AppManager.getInstance().killActivity(MainActivity::class.java)
                    MainActivity.start(mContext)
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // Preview and scanning start on each onStart and the camera is released in onStop, so
        // scanning runs only while the activity is visible.
        findViewById<ZXingView>(R.id.zbarview).startCamera()
        findViewById<ZXingView>(R.id.zbarview).startSpotAndShowRect()
    }

    override fun onStop() {
        findViewById<ZXingView>(R.id.zbarview).stopCamera()
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun start(context: Context,token:String) {
            val intent = Intent(context, EditInviteCodeActivity::class.java).putExtra("token",token)
            context.startActivity(intent)
        }
    }
}
