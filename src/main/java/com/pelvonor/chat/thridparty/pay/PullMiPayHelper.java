/*
 * Pays through a web page chosen by pay type. startPay registers the order through
 * BasePay.doPayStart, then doPay builds the payment URL. It opens that URL directly when the type
 * code is "ali"; otherwise payToWx fetches it to get a page url and a referer. Only the
 * six-argument startPay exists here, so callers pass to_uid, which may be null.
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

import org.json.JSONObject;

public class PullMiPayHelper extends BasePay {

    public void startPay(Activity activity, int price, int pay_config_id, int number, PayTypeListBean payTypeListBean, String to_uid) {
        this.activity = activity;
        long uid = PreferenceManager.getInstance().getUserId();
        long time = System.currentTimeMillis();
        String orderId = time + "_" + uid;
        doPayStart(orderId, pay_config_id, payTypeListBean, price, number, to_uid);
    }

    /**
     * 支付宝 支付
     */
    private void payToAli(Activity activity, String url) {
        // The built URL is opened as the payment page itself, with no request and no popup.
        MyWebActivity.toWebView(activity, "充值", url, null, true);
    }

    /**
     * 微信支付
     */
    private void payToWx(Activity activity, String url) {
        // The popup is hidden once the request has finished, whether or not the page opens.
        PopLoading.INSTANCE.setText(activity.getString(R.string.pop_loading)).show(activity);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                // Only a response that passes showErrorCode and carries a data object is used; any
                // other response opens nothing.
                if (!MySingleton.showErrorCode(activity, response)) {
                    if (response.has("data")) {
                        JSONObject data = response.getJSONObject("data");
                        // Both keys are required. If either is missing, nothing opens.
                        if (data.has("url") && data.has("referer")) {
                            String url1 = data.getString("url");
                            String referer = data.getString("referer");
                            // The referer from the response is passed along with the URL.
                            MyWebActivity.toWebView(activity, "充值", url1, referer, true);
                        }
                    }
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
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void doPay(Activity activity, final int price, PayTypeListBean payTypeListBean, String to_uid) {

        String commonUrl = ApiUtils.getApiPayCommon("&rmb=" + price);

        String payUrl = commonUrl + "&rmb=" + price;

        if (!TextUtils.isEmpty(to_uid)) {
            payUrl = payUrl + "&to_uid=" + to_uid;   //送给谁 为空就给自己
        }

        if (createdFrom != null && !"".equals(createdFrom)) {
            payUrl = payUrl + "&action_from=" + createdFrom;  //充值方式
        }

        payUrl = payTypeListBean.getUrl() + payUrl;//支付完整地址

        // The comparison ignores case, so "ALI" and "Ali" also open directly. Every other code
        // goes through payToWx.
        if (payTypeListBean.getCode().equalsIgnoreCase("ali")) {  //支付宝支付
            payToAli(activity,payUrl);
        }else {
            payToWx(activity,payUrl);
        }
    }

    // 会员支付
    @Override
    public void vipPay(Activity activity, int price, String orderId, PayTypeListBean payTypeListBean) {
        // orderId is ignored, and with to_uid null the payment is for the current user.
        doPay(activity, price, payTypeListBean, null);
    }
}
