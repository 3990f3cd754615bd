/*
 * Starts a WeChat app payment and relays its result. weChatPay stores the order in data along with
 * the callback. run then registers the order's app id and sends a PayReq built from the order's
 * fields. The result arrives later through callback and goes to the payCallback of the latest
 * weChatPay call, since each call replaces the stored order and callback.
 */
package com.data.yjh.tools.k.c;

import android.content.Context;

import com.data.yjh.entity.OrderMsgEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltatia.libs.callback.PayCallback;

/**
 * 微信支付: hands the server's prepay order to the WeChat app through the WeChat open SDK. WeChat's
 * answer comes back through callback: errCode 0 is paid, anything else is reported as a failure.
 */
public class WeChatPay extends BasePayTask<OrderMsgEntity.OrderInfoBean, BaseResp> {
    private static WeChatPay instance;
    private final IWXAPI api;
    private PayCallback payCallback;

    private WeChatPay(Context context) {
        super(null);
        // Built from the application context, so the shared instance holds no Activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static WeChatPay getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatPay(context);
        }
        return instance;
    }

    public void weChatPay(OrderMsgEntity.OrderInfoBean order, PayCallback callback) {
        this.data = order;
        this.payCallback = callback;
        run();
    }

    @Override
    protected void run() {
        api.registerApp(data.getAppId());
        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimestamp();
        // The fixed package value that WeChat's app payment requires, not a field of the order.
        req.packageValue = "Sign=WXPay";
        req.sign = data.getPaySign();
        // The SDK refuses the request when WeChat is missing; no answer will come back then.
        if (!api.sendReq(req)) {
            payCallback.payFail("请先安装微信");
        }
    }

    @Override
    public void callback(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Cancel is told apart from other failures only by its message.
            payCallback.paySuccess("支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payCallback.payFail("支付取消");
        } else {
            payCallback.payFail("支付失败");
        }
    }
}
