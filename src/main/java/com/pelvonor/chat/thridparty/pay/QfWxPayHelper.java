/*
 * Opens this channel's payment page in the in-app web view and makes no network call of its own.
 * startPay records the activity and builds a time-and-user order number for the inherited
 * doPayStart. doPay and vipPay only assemble the page URL and open it.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.utils.ApiUtils;

public class QfWxPayHelper extends BasePay {

    public void startPay(Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean, String toUid) {
        this.activity = activity;
        long userId = PreferenceManager.getInstance().getUserId();
        String orderNo = System.currentTimeMillis() + "_" + userId;
        doPayStart(orderNo, payType, payTypeListBean, rmb, payMethod, toUid);
    }

    /**
     * The URL is the payment type's base URL, then ApiUtils' common pay query, the amount, an
     * optional to_uid and action_from. The page is titled "扫码支付", and nothing here waits for a
     * payment result.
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

        MyWebActivity.toWebView(activity, "扫码支付", payTypeListBean.getUrl() + url, null, true);
    }

    @Override
    public void vipPay(Activity activity, int rmb, String toUid, PayTypeListBean payTypeListBean) {
        doPay(activity, rmb, payTypeListBean, null);
    }

}
