/*
 * Pays through this channel by asking the server for a pay_info address and opening it in the
 * in-app web view. startPay stops when isWXAppInstalled reports that WeChat is missing or too old.
 * Otherwise it sets the activity and a time-and-user order number for the inherited doPayStart.
 * doPay builds the order URL and sends it with Volley, and vipPay calls doPay directly with no
 * recipient.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class TongLePayHelper extends BasePay {

    public void startPay(Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean, String toUid) {
        // A true result stops the payment before the activity or order number is touched.
        if (isWXAppInstalled(activity)) return;

        this.activity = activity;
        long userId = PreferenceManager.getInstance().getUserId();
        String orderNo = System.currentTimeMillis() + "_" + userId;
        doPayStart(orderNo, payType, payTypeListBean, rmb, payMethod, toUid);
    }

    // Returns true (after showing a toast) when WeChat is missing or too old to pay
    private boolean isWXAppInstalled(Activity activity) {
        // A new SDK handle is made on each call, with the WeChat app id from Constants.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, Constants._WE_CHAT_APP_ID_, true);
        boolean b = msgApi.isWXAppInstalled();
        if (!b) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.pls_install_wechat_first), Toast.LENGTH_SHORT).show();
            return true;
        }
        // A supported-API value below this constant is rejected as too old.
        if (msgApi.getWXAppSupportAPI() < 570425345) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.pls_update_wechat_first), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * The request URL is the payment type's base URL followed by the common pay query, the amount,
     * an optional to_uid and an optional action_from. The server's answer decides which page
     * opens.
     */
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
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                boolean err = MySingleton.showErrorCode(activity, response);
                // When showErrorCode returns true, the response is dropped.
                if (err) return;
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    // Without data or pay_info, nothing opens. The pay_info string is passed both
                    // as the page URL and as the fourth argument of toWebView.
                    if (data.has("pay_info")) {
                        String pay_info = data.getString("pay_info");
                        MyWebActivity.toWebView(activity, "跳转", pay_info, pay_info, true);
                    }
                }
            } catch (Exception e) {
                // JSON errors are only printed; network failures go to showVolleyError instead.
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        // Each attempt gets 5000 ms, with up to 3 retries at the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void vipPay(Activity activity, int rmb, String toUid, PayTypeListBean payTypeListBean) {
        doPay(activity, rmb, payTypeListBean, null);
    }

}
