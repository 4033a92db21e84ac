/*
 * Handles a local broadcast that carries a WeChat authorization result. Whatever the result, it
 * first hides the loading popup and unregisters itself, so it acts at most once. When errCode is 0
 * and a code is present, it hands that code to UserHelper.loginByWX. For any other errCode it
 * resets LoginActivity's isClick flag so the login button can be used again.
 */
package com.pelvonor.chat.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;

public class WeChatLoginReceiver extends BroadcastReceiver {

    private Activity activity;

    public WeChatLoginReceiver(Activity activity, boolean hasBoundPhone) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PopLoading.INSTANCE.hide();
        LocalBroadcastManager.getInstance(MyApplication.applicationContext).unregisterReceiver(this);
        // Without an errCode extra, only the hide and unregister steps above take effect.
        if (intent.hasExtra("errCode")) {
            if (intent.getIntExtra("errCode", 0) == 0 && intent.hasExtra("code")) {
                String code = intent.getStringExtra("code");
                UserHelper.getInstance().loginByWX(context, code);
            } else {
                if (activity instanceof LoginActivity) {
                    ((LoginActivity) activity).isClick = false;
                }
            }
        }
    }

}
