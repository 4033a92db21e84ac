/*
 * Wraps a one-tap phone login SDK, reached through the shared AuthnHelper instance for the
 * application context. getOperatorType and getNetworkType each read one key from the same
 * network-info JSON, log the value and return it. Both return 0 when the JSON or the key is
 * absent. initAuthHelper stores the login page theme on that shared instance, which loginAuthCM
 * then calls. getCMPhoneInfo and loginAuthCM are asynchronous: each turns the SDK's JSON reply
 * into an int code, plus a token for login, and passes it to a CallBack subclass.
 */
package com.pelvonor.chat.modules;

import android.text.TextUtils;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import org.json.JSONObject;

public class QuickLoginHelper {
    public static final String TAG = "QuickLoginHelper";

    public static QuickLoginHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initialises this nested class once, on the first getInstance call, so
     * INSTANCE is built lazily with no explicit locking.
     */
    private static class SingletonHolder {
        private static final QuickLoginHelper INSTANCE = new QuickLoginHelper();
    }

    private QuickLoginHelper() {

    }

    /**
     * 返回运营商类型
     * 0表示无法获取。
     * 1代表中国移动。
     * 2代表中国联通。
     * 3代表中国电信。
     */
    public static int getOperatorType() {
        JSONObject jsonObject = AuthnHelper.getInstance(MyApplication.applicationContext).getNetworkType(MyApplication.applicationContext);
        if (jsonObject == null) return 0;
        if (jsonObject.has("operatorType")) {
            // optInt also accepts a numeric string and yields 0 for a non-numeric value. Any
            // value, including one outside 1 to 3 such as 5, is returned after the default log
            // line.
            int operatorType = jsonObject.optInt("operatorType");
            switch (operatorType) {
                case 1:
                    Log.w(TAG, "getOperatorType: 中国移动");
                    break;
                case 2:
                    Log.w(TAG, "getOperatorType: 中国联通");
                    break;
                case 3:
                    Log.w(TAG, "getOperatorType: 中国电信");
                    break;
                default:
                    Log.w(TAG, "getOperatorType: 不是三大运营商");
                    break;
            }
            return operatorType;
        }
        return 0;
    }

    /**
     * 网络类型：1：流量 2：WIFI 3：流量数据和WIFI同开
     */
    public static int getNetworkType() {
        JSONObject jsonObject = AuthnHelper.getInstance(MyApplication.applicationContext).getNetworkType(MyApplication.applicationContext);
        if (jsonObject == null) return 0;
        if (jsonObject.has("networkType")) {
            // Same lookup as getOperatorType on the networkType key. A reported 0 and a missing
            // key both return 0, so callers cannot tell them apart.
            int networkType = jsonObject.optInt("networkType");
            switch (networkType) {
                case 1:
                    Log.w(TAG, "getNetworkType: 流量");
                    break;
                case 2:
                    Log.w(TAG, "getNetworkType: WIFI");
                    break;
                case 3:
                    Log.w(TAG, "getNetworkType: 流量数据 WIFI 同开");
                    break;
                default:
                    Log.w(TAG, "getNetworkType: 没开wifi，没有流量");
                    break;
            }
            return networkType;
        }
        return 0;
    }

    public static void initAuthHelper(){
        AuthnHelper.setDebugMode(false);
        // Colours are ARGB ints, with the alpha byte first. The privacy text interleaves three
        // string resources with the user agreement and privacy agreement URLs from ApiUtils.
        AuthThemeConfig config = new AuthThemeConfig.Builder()
                .setNumberColor(0xFF333333)
                .setNumberSize(18)
                .setNumFieldOffsetY(200)
                .setLogBtnText(MyApplication.getInstance().getString(R.string.login_with_one_click_phone_num), 0xFFFFFFFF, 18)
                .setLogBtnImgPath("selector_quick_login")
                .setLogBtn(-1, 44)
                .setLogBtnOffsetY(400)
                .setPrivacyAlignment(MyApplication.getInstance().getString(R.string.quick_login_privacy1),
                        MyApplication.getInstance().getString(R.string.quick_login_privacy2), ApiUtils.getApiUserAgreement(),
                        MyApplication.getInstance().getString(R.string.quick_login_privacy3), ApiUtils.getApiUserPrivacyAgreement())
                .setPrivacyText(10, 0xFF666666, 0xFFFFA940, false)
                .setPrivacyOffsetY_B(30)
                .setPrivacyState(true)
                .build();
        // The theme is kept on the same shared instance that loginAuthCM later calls loginAuth on.
        AuthnHelper.getInstance(MyApplication.applicationContext).setAuthThemeConfig(config);
    }

    public static void getCMPhoneInfo(final CallBack callBack) {
        AuthnHelper.getInstance(MyApplication.applicationContext).getPhoneInfo(Constants._CM_APP_ID_, Constants._CM_APP_KEY_, (i, jsonObject) -> {
            // -1 remains when the reply is null, lacks resultCode or carries a non-numeric code.
            // "103000" becomes 0, and any other numeric string passes through, so "500" gives 500.
            int resultCode = -1;
            if (jsonObject != null) {
                Log.w(TAG, "getCMPhoneInfo: SDKRequestCode: " + i + " JSONObject:" + jsonObject.toString());
                if (jsonObject.has("resultCode")) {
                    String res = jsonObject.optString("resultCode");
                    if (TextUtils.equals("103000", res)) {
                        resultCode = 0;
                    } else {
                        try {
                            resultCode = Integer.parseInt(res);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // callBack may be null, in which case the reply is only logged.
            if (callBack != null) {
                callBack.onCallBack(resultCode);
            }
        });
    }

    public static void loginAuthCM(final CallBack callBack) {
        AuthnHelper.getInstance(MyApplication.applicationContext).loginAuth(Constants._CM_APP_ID_, Constants._CM_APP_KEY_, (i, jsonObject) -> {
            // Uses the same code mapping as getCMPhoneInfo. The token stays "" unless the code is
            // "103000" and the reply has a token key.
            int resultCode = -1;
            String token = "";
            if (jsonObject != null) {
                Log.w(TAG, "loginAuthCM: SDKRequestCode: " + i + " resultCode:" + jsonObject.optString("resultCode"));
                if (jsonObject.has("resultCode")) {
                    String res = jsonObject.optString("resultCode");
                    if (TextUtils.equals("103000", res)) {
                        resultCode = 0;
                        if (jsonObject.has("token")) {
                            token = jsonObject.optString("token");
                        }
                    } else {
                        try {
                            resultCode = Integer.parseInt(res);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A reply without resultCode, or a null reply, is shown to the user as a toast
                    // with the raw JSON, and the callback still receives -1.
                    ToastUtils.getInstance().showToast(MyApplication.getInstance().getString(R.string.one_click_login) + " jsonObject: " + jsonObject.toString());
                }
            } else {
                ToastUtils.getInstance().showToast(MyApplication.getInstance().getString(R.string.one_click_login) + " jsonObject: null");
            }
            // The SDK's auth activity is closed on every outcome, before the callback runs.
            AuthnHelper.getInstance(MyApplication.applicationContext).quitAuthActivity();
            if (callBack != null) {
                callBack.onCallBack(resultCode, token);
            }
        });
    }


    /**
     * Callers override only the overload they expect: getCMPhoneInfo calls onCallBack(int) and
     * loginAuthCM calls onCallBack(int, String). The other overloads stay no-ops.
     */
    public static abstract class CallBack {
        public void onCallBack(int cstCode) {
        }

        public void onCallBack(int cstCode, String cstResult) {
        }

        public void onCallBack(int cstCode, String c1, String c2) {
        }
    }

}
