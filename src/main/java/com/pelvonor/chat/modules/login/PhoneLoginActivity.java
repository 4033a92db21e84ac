/*
 * Runs phone-number login with an SMS code. An 11-character number enables the get-code button.
 * Tapping it may first show a captcha, whose results are stored on UserHelper, then requests an
 * SMS and starts a countdown on a Handler that re-posts itself each second. The text watcher and
 * the request callbacks share the num counter with that countdown. The confirm button checks both
 * fields and passes them to UserHelper.loginByPhone. The listener registered in setCallBack gets
 * the outcome; on success a gender request runs before MainActivity opens.
 */
package com.pelvonor.chat.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.captcha.Captcha;
import com.pelvonor.chat.common.util.NetworkUtil;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.IMManager;
import com.pelvonor.chat.modules.GenderSelectActivity;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.BuriedPointHelper;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

public class PhoneLoginActivity extends BaseActivity {

    private EditText et_phoneNum;
    private EditText et_code;
    private TextView tv_get_code;

    /**
     * Seconds left in the resend countdown; 60 means no countdown is running, which the
     * phone-number watcher checks before enabling the button.
     */
    private int num = 60;

    private Handler handler = new Handler();
    /**
     * Each tick shows num, then decrements it. Starting at 60, the label runs from 60 down to 0,
     * which is 61 ticks about a second apart. When num drops below 0 the label resets, the button
     * is re-enabled and num returns to 60. Setting num to 0 elsewhere makes the next tick the
     * last.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Dropping queued copies first keeps a single tick chain, even if the runnable is
            // posted again during a countdown.
            handler.removeCallbacks(runnable);
            tv_get_code.setText("重新获取(" + num + ")");
            // On the first tick num is still 60, so this does not disable the button; sendSms
            // disables it before posting.
            if (num < 60 && num >= 0)
                tv_get_code.setEnabled(false);
            num--;
            if (num < 0) {
                handler.removeCallbacks(runnable);
                tv_get_code.setText("重新获取");
                tv_get_code.setEnabled(true);
                num = 60;
            } else {
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        hideStatusBar();
        View floatTop = findViewById(R.id.floatTop);
        // Grows the top bar to 44dp plus the status bar height and pads it by that height, so its
        // content starts below the status bar area.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) floatTop.getLayoutParams();
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            params.height = OtherUtils.dpToPx(44) + statusBarHeight;
            floatTop.setPadding(0, statusBarHeight, 0, 0);
            floatTop.setLayoutParams(params);
        }
        initTitle();
        initLayout();
        // Registers the login listener before any login can be started.
        setCallBack();
        OtherUtils.onEvent("手机登录界面", "phone_login_page");
    }

    private void initTitle() {
        TextView title = findViewById(R.id.title);
        title.setText("手机号登录");
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        findViewById(R.id.backBtn).setOnClickListener(v -> onBackPressed());
    }

    private void initLayout() {
        et_phoneNum = findViewById(R.id.et_phoneNum);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);

        et_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the button only for exactly 11 characters after trimming and only while
                // no countdown runs, so editing the number mid-countdown keeps it disabled.
                if (et_phoneNum.getText().toString().trim().length() == 11 && num == 60) {
                    tv_get_code.setEnabled(true);
                } else {
                    tv_get_code.setEnabled(false);
                }
            }
        });

        tv_get_code.setOnClickListener(v -> {
            if (et_phoneNum.getText().toString().trim().length() == 11) {
                if (NetworkUtil.isNetAvailable(PhoneLoginActivity.this)) {
                    check();
                } else {
                    ToastUtils.getInstance().showToast(PhoneLoginActivity.this, "网络不可用，请先连接网络");
                }
            } else {
                // This checks the untrimmed length, so input of only spaces gets the wrong-length
                // toast instead of the empty one.
                if (et_phoneNum.getText().length() == 0) {
                    ToastUtils.getInstance().showToast(PhoneLoginActivity.this, "请先填写手机号");
                } else {
                    ToastUtils.getInstance().showToast(PhoneLoginActivity.this, "手机号位数不对");
                }
            }
        });
        findViewById(R.id.tv_phoneLogin_sure).setOnClickListener(v -> {
            if (et_phoneNum.getText().toString().trim().length() != 11) {
                ToastUtils.getInstance().showToast(PhoneLoginActivity.this, "请先输入正确的手机号码");
                return;
            }
            // The code must be non-empty and at least 4 characters; longer codes pass through
            // unchanged.
            if (et_code.getText().toString().isEmpty()) {
                ToastUtils.getInstance().showToast(PhoneLoginActivity.this, "请先输入短信验证码");
                return;
            }
            if (et_code.getText().toString().length() < 4) {
                ToastUtils.getInstance().showToast(PhoneLoginActivity.this, "请先输入4位短信验证码");
                return;
            }
            login();
        });
        // Posting defers focus and the soft keyboard until the view is attached.
        et_phoneNum.post(() -> {
            et_phoneNum.requestFocus();
            OtherUtils.showSoftInputFromWindow(et_phoneNum);
        });
    }

    private void login() {
        // Rapid repeated taps are dropped before any event is logged.
        if (OtherUtils.isFastDoubleClick()) {
            return;
        }
        OtherUtils.onEvent("手机登录界面点击登录", "phone_login_page_click_login");
        UploadActionUtils.INSTANCE.addAction("login:phone_code_login", "手机号-登录", "click");
        PopLoading.INSTANCE.setText("正在登录").show(this);
        String smsCode = et_code.getText().toString().trim();
        String phoneNum = et_phoneNum.getText().toString().trim();
        // The result arrives later through the listener from setCallBack; the loading popup stays
        // up until that listener hides it.
        UserHelper.getInstance().loginByPhone(PhoneLoginActivity.this, smsCode, phoneNum);
    }

    private void setUserGender() {
        // Sends gender value 1 after every successful login from this screen.
        String api = ApiUtils.getApiUserSetGender("&gender=" + 1);
        JsonObjectRequest request = new JsonObjectRequest(api, null, response -> {
            PopLoading.INSTANCE.hide(this);
            // When showErrorCode reports an error, the callback returns here without navigating,
            // leaving this screen open.
            if (MySingleton.showErrorCode(this, response)) {
                return;
            }
            // Avatar and nickname are saved and pushed to IM only when the response has a
            // non-empty avatar.
            if (!response.optString("avatar").isEmpty()) {
                PreferenceManager.getInstance().setUserAvatar(response.optString("avatar"));
                PreferenceManager.getInstance().setUserNickName(response.optString("nickname"));
                IMManager.INSTANCE.updateUserInfo();
            }
            PreferenceManager.getInstance().setUserGender(1);
            OtherUtils.onEvent("登录成功新用户男", "login_success_new_user_boy");
            // Navigation waits for the skin fetch to call back; the returned skin is not used
            // here.
            SystemSkinHelper.INSTANCE.getSystemSkinByServer(skinModel -> {
                toMainActivity(true);
                return null;
            });
        }, error -> {
            // A network failure still moves on to the main screen as a new user.
            MySingleton.showVolleyError(this, error);
            toMainActivity(true);
        });
        // 5-second timeout with zero retries, so a slow server falls into the error callback once.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void setCallBack() {
        // Replaces whatever listener the UserHelper singleton held. Because the lambda captures
        // this activity, it is cleared in toMainActivity and onBackPressed.
        UserHelper.getInstance().setOnLoginListener((success, msg) -> {
            if (PopLoading.INSTANCE != null) {
                PopLoading.INSTANCE.hide(this);
            }
            if (success) {
                setUserGender();
            } else {
                toMainActivity(false);
            }
        });
    }

    private void toGenderSelectActivity() {
        BuriedPointHelper.doBuriedPoint("110");
        Intent intent = new Intent(this, GenderSelectActivity.class);
        if (getIntent().getBooleanExtra("login_dialog", false)) {
            intent.putExtra("login_dialog", true);
        }
        startActivity(intent);
    }

    private void toMainActivity(boolean isNewUser) {
        // Clears the singleton's listener so it no longer refers to this finishing activity.
        UserHelper.getInstance().setOnLoginListener(null);
        Intent intent = new Intent(PhoneLoginActivity.this, MainActivity.class);
        intent.putExtra("from", "login");
        intent.putExtra("isNewUser", isNewUser);
        if (getIntent().getBooleanExtra("login_dialog", false)) {
            intent.putExtra("startSpeedDatingActivity", true);
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and the
        // activities above it are removed, instead of a new instance being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back explicitly reopens LoginActivity after dropping the listener.
        UserHelper.getInstance().setOnLoginListener(null);
        startActivity(new Intent(this, LoginActivity.class));
        super.onBackPressed();
    }

    private void sendSms() {
        // The countdown starts before the request is sent. Both failure paths set num to 0 so it
        // ends on the next tick.
        handler.post(runnable);
        tv_get_code.setEnabled(false);
        String phoneNum = et_phoneNum.getText().toString().trim();
        // The key is the MD5 of a fixed prefix plus the number plus the current Unix time in
        // seconds. The same time is sent alongside it, so the server can recompute the key.
        long time = System.currentTimeMillis() / 1000;
        String key = OtherUtils.md5_code("YOUR_SMS_KEY_SALT" + phoneNum + time);
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String requestUrl = "&type=login&phone=" + phoneNum + "&time=" + time + "&key=" + key;
        // Captcha parameters are appended only when all three are non-empty; check() clears them
        // first, so values from an earlier captcha are not resent.
        if (!TextUtils.isEmpty(UserHelper.getInstance().c_appid) && !TextUtils.isEmpty(UserHelper.getInstance().c_ticket)
                && !TextUtils.isEmpty(UserHelper.getInstance().c_randstr)) {
            requestUrl += "&c_id=" + UserHelper.getInstance().c_appid + "&c_ticket=" + UserHelper.getInstance().c_ticket + "&c_rand=" + UserHelper.getInstance().c_randstr + "&c_route=/user/sms";
        }
        String api = ApiUtils.getApiUserSmsBeforeLogin(requestUrl);
        JsonObjectRequest request = new JsonObjectRequest(api, null, response -> {
            // Any exception from the popup, the views or the toast is printed and swallowed, so
            // the countdown keeps running.
            try {
                PopLoading.INSTANCE.hide(this);
                if (MySingleton.showErrorCode(this, response)) {
                    // error
                    tv_get_code.setEnabled(true);
                    num = 0;
                } else {
                    //success
                    ToastUtils.getInstance().showToast(getString(R.string.verification_code_has_been_sent));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            tv_get_code.setEnabled(true);
            num = 0;
            PopLoading.INSTANCE.hide(this);
            MySingleton.showVolleyError(this, error);
            ToastUtils.getInstance().showToast(this, "获取验证码失败，请重试");
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void check() {
        if (OtherUtils.isFastDoubleClick()) {
            return;
        }
        OtherUtils.onEvent("手机登录界面点击获取验证码", "phone_login_page_click_get_sms_code");
        UploadActionUtils.INSTANCE.addAction("login:phone_code_get", "手机号-获取验证码", "click");
        // Resets the captcha values before each attempt, so a skipped or abandoned captcha leaves
        // them empty.
        UserHelper.getInstance().c_appid = "";
        UserHelper.getInstance().c_ticket = "";
        UserHelper.getInstance().c_randstr = "";
        // The captcha is shown only when the stored preference is exactly "1"; sendSms then runs
        // from its callback after storing the results.
        if ("1".equals(PreferenceManager.getInstance().getShowCaptchaPhone())) {
            Captcha.INSTANCE.showTCaptchaDialog(PhoneLoginActivity.this, "YOUR_CAPTCHA_APP_ID", "", "", (c_appid, c_ticket, c_randstr) -> {
                UserHelper.getInstance().c_appid = c_appid;
                UserHelper.getInstance().c_ticket = c_ticket;
                UserHelper.getInstance().c_randstr = c_randstr;
                sendSms();
            });
        } else {
            sendSms();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops queued ticks so the runnable no longer updates the views after destruction, and
        // resets num to its idle value.
        handler.removeCallbacks(runnable);
        num = 60;
        super.onDestroy();
    }
}
