/*
 * Receives WeChat Open SDK callbacks for this app. The activity hands its launching intent to an
 * IWXAPI, which calls back onReq or onResp on this handler. A successful share response notifies
 * the static listener held by ShareHelper. A login response is rebroadcast locally with its error
 * code and auth code. The activity then closes.
 */
package com.torvalia.qingshu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.common.BroadCastAction;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.thridparty.ShareHelper;
import com.pelvonor.chatlibrary.util.ActivityFixO;
import com.pelvonor.common.log.Log;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "WXEntryActivity";
    /**
     * Built in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityFixO.hookOrientation(this);
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate<-----------------------------");
        TextView tv = new TextView(this);
        tv.setText("no code");
        // The third argument asks the SDK to check the calling app's signature.
        api = WXAPIFactory.createWXAPI(this, Constants._WE_CHAT_APP_ID_, true);
        // Parses the SDK extras in the intent and dispatches them to onReq or onResp below.
        api.handleIntent(getIntent(), this);
        Log.i(TAG, "onCreate----------------------------->");
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onReq<------------------------------");
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Only errCode 0 counts as a successful share; failed or cancelled shares notify
            // nothing, and nothing happens while no listener is set.
            if (0 == resp.errCode && null != ShareHelper.wxShareListener) {
                ShareHelper.wxShareListener.shareWXSuccess();
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Intent intent = new Intent();
            intent.setAction(BroadCastAction.ACTION_LOGIN_CODE);
            intent.putExtra("errCode", resp.errCode);
            // The "code" extra is added only on ERR_OK, so a receiver that gets a nonzero errCode
            // finds no code. The cast below holds because the type was COMMAND_SENDAUTH.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                intent.putExtra("code", ((SendAuth.Resp) resp).code);
            }
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // Sent through the application context, so the broadcast does not depend on this
            // activity, which finishes right after.
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).sendBroadcast(intent);
        }
        // Runs for every response type, including ones neither branch handles.
        finish();
    }
}
