/*
 * Wraps the Tencent QQ SDK for one Activity: starting a QQ login, storing the returned token and
 * open id on the Tencent instance, logging out, and sharing to QQ. Results come back through the
 * host Activity, which forwards its onActivityResult to onActivityResult after a login or to
 * onActivityResultShare after a share. loginListener and shareListener are both BaseUiListener
 * instances, and only loginListener overrides doComplete, so a completed login reaches the app
 * through the QQLoginCallBack saved by doQQLogin.
 */
package com.pelvonor.chat.thridparty.openqq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvonor.chat.config.Constants;
import com.pelvonor.common.log.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginHelper {
    private Activity mActivity;
    private Tencent mTencent;
    /**
     * Read by loginListener when a login completes, so the callback from the latest doQQLogin call
     * is the one notified.
     */
    private QQLoginCallBack qqLoginCallBack;
    /**
     * Stays null until setQqShareListener is called, and is notified only when a share returns
     * RESULT_OK.
     */
    private QQShareListener qqShareListener;

    public QQLoginHelper(Activity activity) {
        mActivity = activity;
        mTencent = Tencent.createInstance(Constants._TENCENT_APP_ID_, mActivity);
    }

    public interface QQLoginCallBack {
        void loginSuccess();
    }

    //登录
    public void doQQLogin(final QQLoginCallBack qqLoginCallBack) {
        // An existing session is logged out first. The second check re-reads the session state
        // after that logout, and the login with scope "all" starts only if it now reports invalid.
        if (mTencent.isSessionValid()) {
            mTencent.logout(mActivity);
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(mActivity, "all", loginListener);
        }
        this.qqLoginCallBack = qqLoginCallBack;
    }

    //登录监听是事件回调
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(Object values) {
            try {
                // If any of the six keys is missing, getString throws, the catch below prints the
                // trace, and loginSuccess is not called.
                JSONObject jsonObject = (JSONObject) values;

                String expires_in = jsonObject.getString("expires_in");
                long expires_time = System.currentTimeMillis() + Long.parseLong(expires_in);

                String access_token = jsonObject.getString("access_token");
                String openid = jsonObject.getString("openid");
                String pay_token = jsonObject.getString("pay_token");
                String pf = jsonObject.getString("pf");
                String pfkey = jsonObject.getString("pfkey");

                // The token and open id are stored only when all three values are non-empty, but
                // loginSuccess below still fires when they are not, as long as every key was
                // present.
                if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in)
                        && !TextUtils.isEmpty(openid)) {
                    mTencent.setAccessToken(access_token, expires_in);
                    mTencent.setOpenId(openid);

                }
                if (qqLoginCallBack != null) {
                    qqLoginCallBack.loginSuccess();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public void setQqShareListener(QQShareListener qqShareListener) {
        this.qqShareListener = qqShareListener;
    }

    //退出登录
    public void logout() {
        mTencent.logout(mActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Recreated with the same app id if null, so the SDK calls below have an instance.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constants._TENCENT_APP_ID_, mActivity);
        }
        // Only request code 10100 reaches the instance handlers, and handleLoginData runs only
        // with result code 11101. The static onActivityResultData call below runs for every
        // request code.
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                mTencent.handleLoginData(data, loginListener);
            }
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    /**
     * 分享
     */
    private BaseUiListener shareListener = new BaseUiListener();

    public void doShare(Bundle params) {
        mTencent.shareToQQ(mActivity, params, shareListener);
    }

    public void onActivityResultShare(int requestCode, int resultCode, Intent data) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constants._TENCENT_APP_ID_, mActivity);
        }
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                mTencent.handleLoginData(data, loginListener);
            }
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        // Success is judged from RESULT_OK and the request code alone, and nothing is notified
        // when no listener is set.
        if (resultCode == Activity.RESULT_OK) {
            // 10103: QQ分享, 10104: QQ空间分享
            if (requestCode == 10103) {
                if (qqShareListener != null) {
                    qqShareListener.shareQQSuccess("qq");
                }
            } else if (requestCode == 10104) {
                if (qqShareListener != null) {
                    qqShareListener.shareQQSuccess("qzone");
                }
            }
        }
        // The result is forwarded with shareListener, whose doComplete is empty, so the check
        // above is the only place the app learns of a completed share.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    public interface QQShareListener {
        void shareQQSuccess(String type);
    }

    /**
     * onComplete forwards to doComplete, which is empty here and overridden only by loginListener.
     * Errors and cancels are only logged, and warnings are ignored.
     */
    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            doComplete(response);
        }

        protected void doComplete(Object values) {

        }

        @Override
        public void onError(UiError e) {
            Log.e("onError:", "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.e("onCancel", "");
        }

        @Override
        public void onWarning(int code) {
        }
    }
}
