// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent: QQ is not available, so login is cancelled and sharing fails.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    static void fail(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ not available", null)));
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }

    public void logout(Context context) {}

    public boolean isSessionValid() {
        return false;
    }

    public void setAccessToken(String token, String expiresIn) {}

    public void setOpenId(String openId) {}

    public QQToken getQQToken() {
        return new QQToken();
    }

    public void handleLoginData(Intent data, IUiListener listener) {
        fail(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }
}
