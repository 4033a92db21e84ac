/*
 * Sends the user to this channel's payment page in the in-app web view after checking that WeChat
 * is present and recent enough. startPay and vipPay both stop when isWXAppInstalled returns true.
 * Past that check, startPay sets the activity and a time-and-user order number for doPayStart,
 * while vipPay calls doPay with no recipient. doPay sends no request; it opens the assembled URL
 * under the recharge title.
 */
package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShengWxPayHelper extends BasePay {

    public void startPay(Activity activity, int rmb, int payType, int payMethod, PayTypeListBean payTypeListBean, String toUid) {
        // A true result means WeChat is missing or too old, so the method returns before any state
        // is set.
        if (isWXAppInstalled(activity)) return;

        this.activity = activity;
        long userId = PreferenceManager.getInstance().getUserId();
        String orderNo = System.currentTimeMillis() + "_" + userId;
        doPayStart(orderNo, payType, payTypeListBean, rmb, payMethod, toUid);
    }

    // Returns true (after showing a toast) when WeChat is missing or too old to pay
    private boolean isWXAppInstalled(Activity activity) {
        // A new SDK handle is made on every check, using the WeChat app id from Constants.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, Constants._WE_CHAT_APP_ID_, true);
        boolean b = msgApi.isWXAppInstalled();
        if (!b) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.pls_install_wechat_first), Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any supported-API value below this constant counts as too old.
        if (msgApi.getWXAppSupportAPI() < 570425345) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.pls_update_wechat_first), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * The URL is built the same way as in the other helpers. For example, rmb 50, no recipient and
     * createdFrom "vip" give getUrl() + common + "&rmb=50&action_from=vip".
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

        MyWebActivity.toWebView(activity, activity.getString(R.string.recharge), url, null, true);
    }

    @Override
    public void vipPay(Activity activity, int rmb, String toUid, PayTypeListBean payTypeListBean) {
        if (isWXAppInstalled(activity)) return;
        doPay(activity, rmb, payTypeListBean, null);
    }

}
