/*
 * Pays through a web page supplied by the server. startPay registers the order through
 * BasePay.doPayStart, doPay builds the payment request URL, and payTo fetches it behind a loading
 * popup and opens the returned data.url in MyWebActivity. vipPay goes straight to doPay without a
 * recipient.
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

public class HeLiPayHelper extends BasePay {

    public void startPay(Activity activity, int price, int pay_config_id, int number, PayTypeListBean payTypeListBean) {
        startPay(activity, price, pay_config_id, number, payTypeListBean, null);
    }
    public void startPay(Activity activity, int price, int pay_config_id, int number, PayTypeListBean payTypeListBean, String to_uid) {
        this.activity = activity;
        long uid = PreferenceManager.getInstance().getUserId();
        long time = System.currentTimeMillis();
        String orderId = time + "_" + uid;
        doPayStart(orderId, pay_config_id, payTypeListBean, price, number, to_uid);

    }

    private void payTo(Activity activity, String url) {
        // The loading popup is hidden as soon as the request succeeds or fails.
        PopLoading.INSTANCE.setText(activity.getString(R.string.pop_loading)).show(activity);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            PopLoading.INSTANCE.hide();
            try {
                // The response is not passed to showErrorCode here. A response without data opens
                // nothing, and data without a url key throws, is caught, and also opens nothing.
                if (response.has("data")) {
                    String payUrl = response.getJSONObject("data").getString("url");
                    // The page is opened without a referer.
                    MyWebActivity.toWebView(activity, "充值", payUrl, null, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(activity, error);
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void doPay(Activity activity, int price, PayTypeListBean payTypeListBean, String to_uid) {

        String commonUrl = ApiUtils.getApiPayCommon("&rmb=" + price);

        // rmb goes into getApiPayCommon and is appended again. to_uid and action_from are added
        // only when non-empty, so to_uid "7" appends "&to_uid=7". The pay type's base URL is put
        // in front last.
        String payUrl = commonUrl + "&rmb=" + price;


        if (!TextUtils.isEmpty(to_uid)) {
            payUrl = payUrl + "&to_uid=" + to_uid;   //送给谁 为空就给自己
        }

        if (createdFrom != null && !"".equals(createdFrom)) {
            payUrl = payUrl + "&action_from=" + createdFrom;  //充值方式
        }

        payUrl = payTypeListBean.getUrl() + payUrl;//支付完整地址
        payTo(activity, payUrl);
    }


    // 会员支付
    @Override
    public void vipPay(Activity activity, int price, String orderId, PayTypeListBean payTypeListBean) {
        // orderId is not used, and with to_uid null the payment is for the current user.
        doPay(activity, price, payTypeListBean, null);
    }
}
