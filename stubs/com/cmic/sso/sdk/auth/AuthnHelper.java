// Stand-in for the China Mobile one-key login SDK's AuthnHelper: no carrier service, so every request fails (resultCode "-1").
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONObject;

import java.util.Collections;

public class AuthnHelper {
    private static final AuthnHelper INSTANCE = new AuthnHelper();

    public static void setDebugMode(boolean debug) {}

    public static AuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    public JSONObject getNetworkType(Context context) {
        return new JSONObject();
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {}

    private void fail(TokenListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(-1, new JSONObject(Collections.singletonMap("resultCode", "-1"))));
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        fail(listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        fail(listener);
    }

    public void quitAuthActivity() {}
}
