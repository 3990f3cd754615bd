/*
 * Starts an Alipay payment on a worker thread and reports its outcome through a PayCallback.
 * aliPay stores the callback in the singleton, startPay runs the blocking SDK call and posts the
 * result map to a Handler, and the Handler turns the status string into a success or failure
 * message for that callback. Because one callback field is shared, a second payment begun before
 * the first returns replaces it, and both results go to the newer callback.
 */
package com.data.yjh.tools.k;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.data.yjh.entity.PayResult;
import com.zaltatia.libs.callback.PayCallback;

import java.util.Map;

/**
 * 描述：支付宝支付工具类
 */
public class AliPayManager {

    private static final AliPayManager instance = new AliPayManager();

    private AliPayManager() {

    }

    public static AliPayManager getInstance() {
        return instance;
    }

    PayCallback callback;

    public void aliPay(Activity activity, String orderInfo, PayCallback callback) {
        this.callback = callback;
        startPay(orderInfo, activity);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();//同步返回需要验证的信息

                    final int OTHER_ERROR = -1;
                    final int PAY_SUCCESS = 0;
                    final int DEALING = 1;
                    final int PAY_FAILED = 2;
                    final int REPEAT_REQUEST = 3;
                    final int PAY_CANCEL = 4;
                    final int NETWORK_ERROR = 5;
                    final int UNKNOWN = 6;

                    // Every branch of the next switch overwrites this start value; a status not
                    // listed falls to OTHER_ERROR.
                    int payResultCode = DEALING;
                    String resultStatus = payResult.getResultStatus();
                    switch (resultStatus) {
                        // 判断resultStatus 为“9000”则代表支付成功
                        case "9000"://接口调用成功
                            payResultCode = PAY_SUCCESS;
                            break;
                        case "8000"://正在处理中
                            payResultCode = DEALING;
                            break;
                        case "4000"://订单支付失败
                            payResultCode = PAY_FAILED;
                            break;
                        case "5000"://重复请求
                            payResultCode = REPEAT_REQUEST;
                            break;
                        case "6001"://支付取消
                            payResultCode = PAY_CANCEL;
                            break;
                        case "6002"://网络连接出错
                            payResultCode = NETWORK_ERROR;
                            break;
                        case "6004"://支付结果未知
                            payResultCode = UNKNOWN;
                            break;
                        default:    //其他支付错误
                            payResultCode = OTHER_ERROR;
                            break;
                    }

                    String resultSummary = "支付错误，请稍后再试";
                    // Only PAY_SUCCESS calls paySuccess; every other code calls payFail with its
                    // own text, so "6001" maps to PAY_CANCEL and reports 支付取消, while OTHER_ERROR
                    // keeps the generic text set above.
                    switch (payResultCode) {
                        case DEALING:
                            resultSummary = "订单正在处理中";
                            callback.payFail(resultSummary);
                            break;
                        case PAY_FAILED:
                            resultSummary = "订单支付失败";
                            callback.payFail(resultSummary);
                            break;
                        case REPEAT_REQUEST:
                            resultSummary = "重复请求";
                            callback.payFail(resultSummary);
                            break;
                        case PAY_CANCEL:
                            resultSummary = "支付取消";
                            callback.payFail(resultSummary);
                            break;
                        case NETWORK_ERROR:
                            resultSummary = "网络连接出错";
                            callback.payFail(resultSummary);
                            break;
                        case UNKNOWN:
                            resultSummary = "支付结果未知";
                            callback.payFail(resultSummary);
                            break;
                        case PAY_SUCCESS:
                            resultSummary = "支付成功";
                            callback.paySuccess(resultSummary);
                            break;
                        default:
                            callback.payFail(resultSummary);
                            break;
                    }
                    break;
                }
            }
        }
    };

    private void startPay(String orderInfo, Activity activity) {
        // payV2 blocks until the payment UI finishes, so it runs on a new thread and hands its
        // result back in a message with what = 1, the only code the handler acts on.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        new Thread(payRunnable).start();//在子线程中调用
    }
}
