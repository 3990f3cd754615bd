/*
 * Scans a QR code and uses its superiorId query value to bind a superior through bindSuperId. It
 * authorises that call with the token passed in by start and read in initDatas. On success it
 * saves that token as the session id. It then removes any running MainActivity and starts a fresh
 * one. The camera is started in onStart, stopped in onStop and released in onDestroy. A tip asking
 * for the flashlight is added or removed as the ambient brightness changes.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.tools.AppPreferences
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_scan.*

class ScanActivity : NewBaseActivity(), QRCodeView.Delegate {

    // Stays empty until initDatas copies the "token" extra into it.
    var token = "";
    companion object {
        @JvmStatic
        fun start(context: Context, token: String) {
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("token", token)
            context.startActivity(intent)
        }
    }

    override fun onScanQRCodeSuccess(result: String) {
        LogUtils.e(">>> $result")
        // A QR without superiorId is refused here, not sent.
        val superiorId: String? = parseQuery(result)["superiorId"];
        if (superiorId == null) {
            ToastUtils.show("未识别到邀请码")
            return
        }
        // The "Bearer " prefix is added only for this request; the stored session id is the bare
        // token.
        ShopApi.getInstance().bindSuperId(superiorId, "Bearer $token")
            .compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<LoginInfoEntity>() {
                override fun _onNext(entity: LoginInfoEntity?) {
                    AppPreferences.getInstence(mContext).putSeesionId(token)
                    ToastUtils.show("绑定成功")
                    // MainActivity is killed before it is started, so the user lands on a new
                    // instance.
                    AppManager.getInstance().killActivity(MainActivity::class.java)
                    MainActivity.start(mContext)

                }
            })
    }

    // Splits on "&" and then "=". For example, "s?superiorId=12&x" gives superiorId=12 and x="".
    // With no "?", indexOf returns -1, so i is 0 and the whole string is parsed. Text after a
    // second "=" is dropped, and a repeated key keeps its last value.
    private fun parseQuery(string: String): HashMap<String, String> {
        val i: Int = string.indexOf("?", 0, false) + 1
        var pairs = string.substring(i).split("&".toRegex())
            .toTypedArray();
        val map = HashMap<String, String>()
        for (item in pairs) {
            val kv = item.split("=".toRegex()).toTypedArray();
            if (kv.size == 1) {
                map.put(kv[0], "")
            } else {
                map.put(kv[0], kv[1])
            }
        }
        return map
    }

    override fun onScanQRCodeOpenCameraError() {

    }
    //    环境过暗时在提示文字后追加打开闪光灯的提示，变亮后去掉
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = zbarview.scanBoxView.getTipText()
        if (isDark) {
            if (!tipText.contains("\n" + "环境过暗，请打开闪光灯")) {
                zbarview.scanBoxView.setTipText(tipText + "\n环境过暗，请打开闪光灯")
            }
        } else {
            if (tipText.contains("\n" + "环境过暗，请打开闪光灯")) {
                // Cutting at the hint also drops any text that follows it.
                val i = tipText.indexOf("\n" + "环境过暗，请打开闪光灯");
                zbarview.scanBoxView.setTipText(tipText.substring(0, i))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        zbarview.startCamera()
        // Starts recognition and draws the scan box.
        zbarview.startSpotAndShowRect()
    }

    override fun onStop() {
        // The camera is stopped before the superclass's onStop runs.
        zbarview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zbarview.onDestroy()
        super.onDestroy()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

    override fun initDatas() {
        // If the extra is missing, toString turns the null into the text "null".
        token = intent.getStringExtra("token").toString()
    }

    override fun initView() {
        // Results and brightness callbacks come back to this activity.
        zbarview.setDelegate(this)
    }

    override fun loadData() {

    }
}
