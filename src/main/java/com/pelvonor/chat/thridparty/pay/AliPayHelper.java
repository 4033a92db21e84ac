/*
 * Pays through the Alipay SDK. startPay registers the order through BasePay.doPayStart, then doPay
 * requests the order string from the server, and doAliPay hands it to PayTask on a background
 * thread and shows a success or failure toast on the UI thread. vipPay enters at doPay directly.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.Map;

public class AliPayHelper extends BasePay {


    public void startPay(Activity activity, int price, int pay_config_id, int number, PayTypeListBean payTypeListBean) {
        startPay(activity, price, pay_config_id, number, payTypeListBean, null);
    }

    /**
     * The Activity goes into the shared field first, because doPayStart's callback and doAliPay
     * both read the field rather than a parameter.
     */
    public void startPay(Activity activity, int price, int pay_config_id, int number, PayTypeListBean payTypeListBean, String to_uid) {
        this.activity = activity;
        long uid = PreferenceManager.getInstance().getUserId();
        long time = System.currentTimeMillis();
        String orderId = time + "_" + uid;
        doPayStart(orderId, pay_config_id, payTypeListBean, price, number, to_uid);
    }

    /**
     * 支付宝支付业务
     *
     */
    private void doAliPay(final String orderInfo) {
        // payV2 returns the result map directly, so the call runs on a new thread, and the toasts
        // are posted back with runOnUiThread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showToast(activity, "支付成功");
                    }
                });
            } else {
                // Any status other than "9000", including null or empty, shows the failure toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showToast(activity, "支付失败");
                    }
                });
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void doPay(final Activity activity, final int price, PayTypeListBean payTypeListBean, String to_uid) {

        String commonUrl = ApiUtils.getApiPayCommon("&rmb=" + price);

        String payUrl = commonUrl + "&rmb=" + price;

        if (!TextUtils.isEmpty(to_uid)) {
            payUrl = payUrl + "&to_uid=" + to_uid;   //送给谁 为空就给自己
        }

        if (createdFrom != null && !"".equals(createdFrom)) {
            payUrl = payUrl + "&action_from=" + createdFrom;  //充值方式
        }

        payUrl = payTypeListBean.getUrl() + payUrl;

        // The "data" string is taken as the order info only when showErrorCode returns false. If
        // the data key is missing, the exception is caught below and no payment starts.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(payUrl, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    String orderInfo = response.getString("data");
                    doAliPay(orderInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        // A 5000 ms initial timeout and up to 3 retries. Because the backoff multiplier is 1,
        // every attempt keeps the 5000 ms timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    // 会员支付
    @Override
    public void vipPay(Activity activity, int price, String orderId, PayTypeListBean payTypeListBean) {
        // doAliPay reads the activity field, and BasePay.startVipPay, which leads here, never
        // assigns it, so it is set before doPay.
        this.activity = activity;
        doPay(activity, price, payTypeListBean, null);
    }
}
