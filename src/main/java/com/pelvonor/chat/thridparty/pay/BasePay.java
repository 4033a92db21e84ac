/*
 * Two-step payment flow. A start request registers the order on the server, and only a response
 * that passes MySingleton.showErrorCode moves on to the subclass's doPay or vipPay, which opens
 * the actual payment. The shown subclasses assign the activity field before they call doPayStart.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.utils.ApiUtils;

/**
 * 支付实现步骤
 *
 */

public abstract class BasePay {
    /**
     * Static, so one value is shared by every helper. doPayStart always sends it as action_from,
     * even when it is empty, while the subclasses' doPay add it only when it is non-empty.
     */
    public static String createdFrom = "";
    /**
     * Null until a subclass assigns it; doPayStart's callback depends on it.
     */
    protected Activity activity;

    public void doPayStart(final String orderId, int pay_config_id, final PayTypeListBean payTypeListBean, final int price, int number, final String to_uid) {
        String startUrl = ApiUtils.getApiPayStart("&sys_pay_type=" + payTypeListBean.getCode() + "&oid="
                + orderId + "&price=" + price + "&number=" + number + "&pay_config_id=" + pay_config_id + "&action_from=" + createdFrom);
        // The handler reads the activity field, not a parameter, so it uses whichever Activity was
        // stored last.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(startUrl, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    doPay(activity, price, payTypeListBean, to_uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        // A 5000 ms timeout and up to 3 retries. The backoff multiplier of 1 keeps the timeout
        // unchanged between attempts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * 会员支付下单
     */
    public void startVipPay(Activity activity, int price, String code, int number, int pay_config_id, PayTypeListBean payTypeListBean) {
        long uid = PreferenceManager.getInstance().getUserId();
        long time = System.currentTimeMillis();
        String orderId = time + "_" + uid;
        String startUrl = ApiUtils.getApiPayStart("&type=vip&" + "oid=" + orderId
                + "&sys_pay_type=" + payTypeListBean.getCode() + "&type_id=" + code + "&price=" + price + "&number=" +
                number + "&pay_config_id=" + pay_config_id);
        // This lambda captures the activity parameter, which shadows the field. vipPay receives
        // the total price * number (for example, 30 and 3 give 90), whereas doPayStart passes
        // price unchanged to doPay.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(startUrl, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    vipPay(activity, price * number, orderId, payTypeListBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * 执行支付
     *
     * @param payTypeListBean，支付类型
     * @param to_uid，可为空
     */
    public abstract void doPay(Activity activity, int price, PayTypeListBean payTypeListBean, String to_uid);

    /**
     * 会员支付
     */
    public abstract void vipPay(Activity activity, int price, String orderId, PayTypeListBean payTypeListBean);
}
