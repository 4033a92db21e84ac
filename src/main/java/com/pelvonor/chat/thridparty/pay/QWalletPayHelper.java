/*
 * Starts a payment through mobile QQ's wallet. Both entry points first use the QQ open API to
 * confirm that mobile QQ is installed and supports the "pay" API; if either check fails they show
 * a toast and stop. startPay then records the activity, builds an order number and hands off to
 * the inherited doPayStart. vipPay goes straight to doPay, which requests the order URL with
 * Volley and opens the returned code_url in the in-app web view.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

import org.json.JSONObject;

public class QWalletPayHelper extends BasePay {

    /**
     * Tencent app id from Constants, used by both entry points to obtain the IOpenApi instance.
     */
    final String APP_ID = Constants._TENCENT_APP_ID_;

    /**
     * Overload for payments without a recipient; it forwards null as toUid.
     */
    public void startPay(Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean) {
        startPay(activity, rmb, payType, payMethod, payTypeListBean, null);
    }

    public void startPay(final Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean, String toUid) {
        final IOpenApi api = OpenApiFactory.getInstance(activity, APP_ID);
        if (!api.isMobileQQInstalled()) {
            ToastUtils.getInstance().showToast(activity, "请先安装手机QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!api.isMobileQQSupportApi("pay")) {
            ToastUtils.getInstance().showToast(activity, "请先更新手机QQ", Toast.LENGTH_SHORT).show();
            return;
        }

        // The activity is stored only after both QQ checks pass, so a failed check leaves the
        // earlier value in place.
        this.activity = activity;
        long userId = PreferenceManager.getInstance().getUserId();
        // The order number is the current time in milliseconds, an underscore and the user id;
        // time 1234567890123 and user 42 give "1234567890123_42".
        String orderNo = System.currentTimeMillis() + "_" + userId;
        doPayStart(orderNo, payType, payTypeListBean, rmb, payMethod, toUid);
    }

    /**
     * The URL is the payment type's base URL, then ApiUtils' common pay query, the amount, an
     * optional to_uid and an optional action_from. For example, rmb 30, toUid "7" and an empty
     * createdFrom give getUrl() + common + "&rmb=30&to_uid=7".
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
                // When showErrorCode returns true, the response is dropped and no page opens.
                if (err) return;
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    // A response without data or code_url ends silently.
                    if (data.has("code_url")) {
                        MyWebActivity.toWebView(activity, "跳转", data.getString("code_url"), null, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        // Volley waits 5000 ms per attempt and retries up to 3 times; the backoff multiplier of
        // 1.0 keeps every attempt at 5 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Repeats the QQ checks, then calls doPay with no recipient, so no to_uid is appended and no
     * order number is built.
     */
    @Override
    public void vipPay(Activity activity, int rmb, String toUid, PayTypeListBean payTypeListBean) {
        IOpenApi api = OpenApiFactory.getInstance(activity, APP_ID);
        if (!api.isMobileQQInstalled()) {
            ToastUtils.getInstance().showToast(activity, "请先安装手机QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!api.isMobileQQSupportApi("pay")) {
            ToastUtils.getInstance().showToast(activity, "请先更新手机QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        doPay(activity, rmb, payTypeListBean, null);
    }

}
