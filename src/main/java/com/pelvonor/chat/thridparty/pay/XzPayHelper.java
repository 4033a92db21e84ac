/*
 * Pays by asking the server for a page address and opening it in the in-app web view, with a
 * loading popup shown while the request runs. startPay records the activity and a time-and-user
 * order number for the inherited doPayStart. doPay and vipPay build the order URL and always pass
 * it to payToWx, whatever the payment type's code.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;

public class XzPayHelper extends BasePay {

    /**
     * Overload for payments without a recipient; it forwards null as toUid.
     */
    public void startPay(Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean) {
        startPay(activity, rmb, payType, payMethod, payTypeListBean, null);
    }

    public void startPay(Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean, String toUid) {
        this.activity = activity;
        long userId = PreferenceManager.getInstance().getUserId();
        String orderNo = System.currentTimeMillis() + "_" + userId;
        doPayStart(orderNo, payType, payTypeListBean, rmb, payMethod, toUid);
    }

    private void payToWx(final Activity activity, String payUrl) {
        // The loading popup is shown before the request and hidden once the request has finished.
        PopLoading.INSTANCE.setText(activity.getString(R.string.pop_loading)).show(activity);
        // The finally block hides the popup after success, after the early return on an error code
        // and after an exception. Network errors are handled in the separate listener below.
        JsonObjectRequest request = new JsonObjectRequest(payUrl, null, response -> {
            try {
                boolean err = MySingleton.showErrorCode(activity, response);
                if (err) return;
                if (response.has("data")) {
                    // The data value is read as a string and opened directly as the page address,
                    // titled "充值". A response without data hides the popup and opens nothing.
                    String dataUrl = response.getString("data");
                    MyWebActivity.toWebView(activity, "充值", dataUrl, null, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                PopLoading.INSTANCE.hide();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(activity, error);
        });
        // Each attempt gets 5000 ms, with up to 3 retries, while the popup stays visible.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * For example, rmb 10, toUid "9" and an empty createdFrom give getUrl() + common +
     * "&rmb=10&to_uid=9".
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
        payToWx(activity, url);
    }

    /**
     * Calls doPay with no recipient, so the request carries no to_uid.
     */
    @Override
    public void vipPay(Activity activity, int rmb, String toUid, PayTypeListBean payTypeListBean) {
        doPay(activity, rmb, payTypeListBean, null);
    }

}
