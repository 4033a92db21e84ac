/*
 * Shows the result of a WeChat payment. The intent WeChat delivers is passed to an IWXAPI built
 * with the payment app id. onResp turns a pay response into a success or failure toast and then
 * closes the activity.
 */
package com.torvalia.qingshu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torvalia.shengyue.R;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.util.ActivityFixO;
import com.pelvonor.common.log.Log;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityFixO.hookOrientation(this);
        super.onCreate(savedInstanceState);
        // Uses the two-argument overload, which passes no signature-check flag, unlike the login
        // and share entry activity.
        api = WXAPIFactory.createWXAPI(this, Constants._WE_CHAT_PAY_APP_ID_);
        api.handleIntent(getIntent(), this);
        Log.i(TAG, "onCreate----------------------------->");
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A fresh IWXAPI is built for each new intent rather than reusing the one from onCreate.
        api = WXAPIFactory.createWXAPI(this, Constants._WE_CHAT_PAY_APP_ID_);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any nonzero code, a user cancel included, shows the failure text; only 0 shows
            // success.
            if (resp.errCode != 0) {
                ToastUtils.getInstance().showToast(this, getString(R.string.pay_failure), Toast.LENGTH_SHORT).show();
            } else {
                ToastUtils.getInstance().showToast(this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
            }
        }
        // Finishes on every response, including types other than a pay result.
        finish();
    }
}
