/*
 * Pays through a web page. startPay registers the order through BasePay.doPayStart, and once the
 * server accepts it, doPay builds the payment URL and opens it in MyWebActivity with the title 充值.
 * vipPay goes straight to doPay without a recipient.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.utils.ApiUtils;

public class AibeiPayHelper extends BasePay {


    public void startPay(Activity activity, int price, int pay_config_id, int number, PayTypeListBean payTypeListBean) {
        startPay(activity, price, pay_config_id, number, payTypeListBean, null);
    }

    public void startPay(Activity activity, int price, int pay_config_id, int number, PayTypeListBean payTypeListBean, String to_uid) {
        this.activity = activity;
        long uid = PreferenceManager.getInstance().getUserId();
        long time = System.currentTimeMillis();
        // The current time in milliseconds, an underscore, then the stored user id; for example,
        // time 1000 and uid 42 give "1000_42".
        String orderId = time + "_" + uid;
        doPayStart(orderId, pay_config_id, payTypeListBean, price, number, to_uid);
    }


    @Override
    public void doPay(final Activity activity, final int price, PayTypeListBean payTypeListBean, String to_uid) {

        String commonUrl = ApiUtils.getApiPayCommon("&rmb=" + price);
        // rmb is passed into getApiPayCommon and appended once more. payTypeListBean.getUrl() is
        // put in front of the whole string at the end.
        String payUrl = commonUrl + "&rmb=" + price;


        if (!TextUtils.isEmpty(to_uid)) {
            payUrl = payUrl + "&to_uid=" + to_uid;   //送给谁 为空就给自己
        }

        if (createdFrom != null && !"".equals(createdFrom)) {
            payUrl = payUrl + "&action_from=" + createdFrom;  //充值方式
        }

        payUrl = payTypeListBean.getUrl() + payUrl;
        MyWebActivity.toWebView(activity, "充值", payUrl, null, true);
    }

    // 会员支付
    @Override
    public void vipPay(Activity activity, int price, String orderId, PayTypeListBean payTypeListBean) {
        doPay(activity, price, payTypeListBean, null);
    }
}
