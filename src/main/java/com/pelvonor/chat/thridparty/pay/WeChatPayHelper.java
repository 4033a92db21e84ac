/*
 * Pays through the WeChat app itself. doPay acts only for payment types whose code is "wx" in any
 * case. It takes the app id and partner id from the payment type, or from the values last stored
 * in Constants when the type has none, then creates and registers the wxapi handle before
 * requesting the order URL. The response's app_data fields become a PayReq, which toWXPay sends
 * through that same handle, so doPay must run before toWXPay. startPay only sets the activity and
 * an order number for doPayStart.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.utils.ApiUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeChatPayHelper extends BasePay {

    /**
     * Set by doPay for each "wx" payment and read later by toWXPay inside the response callback;
     * it stays null until doPay first runs.
     */
    private IWXAPI wxapi;

    public void startPay(Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean) {
        startPay(activity, rmb, payType, payMethod, payTypeListBean, null);
    }

    public void startPay(Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean, String toUid) {
        this.activity = activity;
        long userId = PreferenceManager.getInstance().getUserId();
        // Time-and-user order number, e.g. "1234567890123_42" for user 42.
        String orderNo = System.currentTimeMillis() + "_" + userId;
        doPayStart(orderNo, payType, payTypeListBean, rmb, payMethod, toUid);
    }

    /**
     * Requests the order URL and turns the app_data object in the response into a WeChat pay
     * request. Errors go to showVolleyError.
     */
    private void payToWxApp(final Activity activity, String payUrl) {
        JsonObjectRequest request = new JsonObjectRequest(payUrl, null, response -> {
            try {
                boolean err = MySingleton.showErrorCode(activity, response);
                // When showErrorCode returns true, the response is dropped.
                if (err) return;
                if (response.has("data")) {
                    // optJSONObject returns null for a missing data or app_data, so the next
                    // optString call throws, the catch below absorbs it, and no payment starts.
                    JSONObject dataJson = response.optJSONObject("data");
                    JSONObject appDataJson = dataJson.optJSONObject("app_data");
                    // A missing app_data key becomes an empty string rather than an error, so the
                    // PayReq is still sent with that field blank.
                    String appId = appDataJson.optString("appid", "");
                    String channelId = appDataJson.optString("partnerid", "");
                    String prepayId = appDataJson.optString("prepayid", "");
                    String nonceStr = appDataJson.optString("noncestr", "");
                    String timeStamp = appDataJson.optString("timestamp", "");
                    String sign = appDataJson.optString("sign", "");
                    String packageValue = appDataJson.optString("package", "");
                    toWXPay(prepayId, appId, channelId, nonceStr, timeStamp, sign, packageValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        // Each attempt gets 5000 ms, with up to 3 retries and no backoff growth.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void toWXPay(String prepayId, String appId, String channelId, String nonce_str, String timestamp, String sign, String packageValue) {
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = channelId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonce_str;
        request.timeStamp = timestamp;
        request.sign = sign;
        // Stores the server's app id in the shared Constants, replacing what doPay stored, so a
        // later payment type without app_id falls back to it.
        Constants._WE_CHAT_PAY_APP_ID_ = appId;
        wxapi.sendReq(request);
    }

    @Override
    public void doPay(Activity activity, int rmb, PayTypeListBean payTypeListBean, String toUid) {
        String url = ApiUtils.getApiPayCommon("&rmb=" + rmb);

        url += "&rmb=" + rmb;
        if (!TextUtils.isEmpty(toUid)) {
            url += "&to_uid=" + toUid;
        }

        if (!TextUtils.isEmpty(createdFrom)) {
            url += "&action_from=" + createdFrom;
        }

        url = payTypeListBean.getUrl() + url;

        // Any other code returns without a request.
        if (payTypeListBean.getCode().equalsIgnoreCase("wx")) { // 微信app支付
            String app_id = payTypeListBean.getApp_id();
            String channelId = payTypeListBean.getChannel_id();
            // When the bean carries an app_id, it and the channel id are saved for later payments.
            // When app_id is empty, the pair saved earlier is reused, e.g. "wxabc" from a previous
            // payment.
            if (!TextUtils.isEmpty(app_id)) {
                Constants._WE_CHAT_PAY_APP_ID_ = app_id;
                Constants._WE_CHAT_PAY_PARTNER_ID_ = channelId;
            } else {
                app_id = Constants._WE_CHAT_PAY_APP_ID_;
                channelId = Constants._WE_CHAT_PAY_PARTNER_ID_;
            }
            // The third argument turns off the SDK's signature check. The handle is kept in wxapi
            // for toWXPay.
            wxapi = WXAPIFactory.createWXAPI(activity, app_id, false);
            // 将该app注册到微信
            wxapi.registerApp(app_id);
            payToWxApp(activity, url);
        }
    }

    /**
     * Calls doPay with no recipient, so only "wx" codes lead to a request.
     */
    @Override
    public void vipPay(Activity activity, int rmb, String toUid, PayTypeListBean payTypeListBean) {
        doPay(activity, rmb, payTypeListBean, null);
    }

}
