/*
 * Drives the login screen: it builds the views and a stored background, then lets the user pick
 * phone, WeChat, QQ or carrier one-tap login. Each button records analytics, stores the chosen
 * method in the login field and passes a READ_PHONE_STATE check; if that check defers,
 * onRequestPermissionsResult resumes the same method from the login field. WeChat and QQ may first
 * pass a captcha, gated by per-channel flags that initData caches from the server. A login
 * listener registered on each resume sends new users through a default-gender request and everyone
 * to MainActivity, while onResume also runs a one-time version check that can open an update
 * dialog.
 */
package com.pelvonor.chat.modules.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.shuzilm.core.DUListener;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.BroadCastAction;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.common.captcha.Captcha;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.IMManager;
import com.pelvonor.chat.model.ShowCaptcha;
import com.pelvonor.chat.model.SoftVersion;
import com.pelvonor.chat.model.SystemSkinModel;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.GenderSelectActivity;
import com.pelvonor.chat.modules.QuickLoginHelper;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.version.NewVersionDialog;
import com.pelvonor.chat.modules.widgets.AgreementDialog;
import com.pelvonor.chat.receiver.WeChatLoginReceiver;
import com.pelvonor.chat.refactor.manager.PreferenceManager;
import com.pelvonor.chat.refactor.module.avchat.PopChatHelper;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.BuriedPointHelper;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once on first WeChat login, registered on the app-wide LocalBroadcastManager, and
     * unregistered in onDestroy.
     */
    private WeChatLoginReceiver weChatLoginReceiver;
    /**
     * True while a QQ, WeChat or one-tap login is in flight; onResume uses it to show the
     * signing-in popup again when the user returns from the external app, and phoneLogin resets
     * it.
     */
    public boolean isClick = false;
    /**
     * Passed to openQQLogin and to the WeChat receiver's constructor.
     */
    private boolean isShowGender = false;
    /**
     * Built lazily on the first showAgreementDialog call and reused afterwards.
     */
    private AgreementDialog agreementDialog;
    private IWXAPI wxapi;
    /**
     * Kept so that a storage-permission grant under request code 10 can be forwarded to the dialog
     * that is open.
     */
    private NewVersionDialog newVersionDialog;
    /**
     * Matches case 10 in onRequestPermissionsResult.
     */
    private int requestCodeUpdateVersion = 10;
    private RadioButton rb_online;
    /**
     * Checked before every login method with request code 1; phone, WeChat, QQ and one-tap all
     * pass through this same list.
     */
    private String[] permissionMustNeedManifest = {
            Manifest.permission.READ_PHONE_STATE,
    };
    private TextView agreementCheckBox;
    private View quick_login;
    /**
     * Holds "phone", "wx", "qq" or "quick_login"; it survives a permission round trip so
     * onRequestPermissionsResult can resume the same method, and the one-tap callbacks compare
     * against it to drop results after the user has switched methods.
     */
    private String login;
    /**
     * Set in initBG and sent as the pic_id query parameter on every login-page report.
     */
    private int pic_id;
    /**
     * Seven backgrounds; the index stored by PreferenceManager.getLaunchBg must lie in 0..6 or
     * initBG will fail on the array lookup.
     */
    private int[] bgArray = new int[]
            {
                    R.mipmap.bg_1, R.mipmap.bg_2, R.mipmap.bg_3,
                    R.mipmap.bg_4, R.mipmap.bg_5, R.mipmap.bg_6,
                    R.mipmap.bg_7
            };
    /**
     * Remembers which one-tap branch to take (environment check or real login) when the flow
     * resumes after a permission prompt.
     */
    private boolean isCheckLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // The layout must be set before initView and initBG look up views by id.
        setContentView(R.layout.activity_login);
        hideStatusBar();
        initView();
        initBG();
        initData();

        OtherUtils.onEvent("登录界面", "login_page");
        PopChatHelper.INSTANCE.closePopChatHandle();
    }

    private void initView() {
        // All four login buttons and both agreement links share onClick, which switches on the
        // view id.
        findViewById(R.id.btn_wx).setOnClickListener(this);
        findViewById(R.id.btn_phone).setOnClickListener(this);
        findViewById(R.id.btn_quick_login).setOnClickListener(this);
        findViewById(R.id.btn_qq).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.login_subtitle));

        TextView textServiceAgreementTextView = findViewById(R.id.userAgreementButton);
        textServiceAgreementTextView.setOnClickListener(this);
        textServiceAgreementTextView.setText("《" + getString(R.string.application_name) + getString(R.string.text_service_agreement) + "》");
        TextView textPrivacyTextView = findViewById(R.id.privacyAgreementButton);
        textPrivacyTextView.setText("《" + getString(R.string.privacy_policy) + "》");
        textPrivacyTextView.setOnClickListener(this);

        View rlLogo = findViewById(R.id.rl_logo);
        View llTitle = findViewById(R.id.ll_title);
        // The group is hidden, but its buttons are still checked to mirror the current
        // ApiUtils.isOnline state and the stored Pro flag.
        RadioGroup debugRadioGroup = findViewById(R.id.rg_switch_for_debug);
        debugRadioGroup.setVisibility(View.GONE);
        rb_online = findViewById(R.id.rb_online);
        rb_online.setChecked(ApiUtils.isOnline());
        RadioButton rb_test = findViewById(R.id.rb_test);
        RadioButton rb_pro = findViewById(R.id.rb_pro);
        rb_test.setChecked(!ApiUtils.isOnline());
        rb_pro.setChecked(PreferenceManager.getInstance().getPro());
        debugRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
        });
        // Only when the is_change_icon resource is true does the state of the AliasSplashActivity1
        // component decide whether the logo and title show.
        if (getResources().getBoolean(R.bool.is_change_icon)) {
            if (OtherUtils.isComponentDisEnabled(getPackageName() + ".AliasSplashActivity1")) {
                rlLogo.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.VISIBLE);
            } else {
                rlLogo.setVisibility(View.INVISIBLE);
                llTitle.setVisibility(View.INVISIBLE);
            }
        }
        // The logo's top margin grows by the status bar height, so with a 24 px status bar a 16 px
        // margin becomes 40 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = OtherUtils.getStatusBarHeight(this);
            ((ConstraintLayout.LayoutParams) rlLogo.getLayoutParams()).topMargin += statusBarHeight;
        }
        quick_login = findViewById(R.id.quick_login);
        // These lines run after the icon-alias block and decide the final visibility: any channel
        // starting with "fangyuan" hides the logo and title and shows the content text instead.
        rlLogo.setVisibility(isChannelNameFangYuan() ? View.INVISIBLE : View.VISIBLE);
        llTitle.setVisibility(isChannelNameFangYuan() ? View.INVISIBLE : View.VISIBLE);
        TextView title = findViewById(R.id.content);
        title.setText(R.string.login_content_text);
        title.setVisibility(isChannelNameFangYuan() ? View.VISIBLE : View.INVISIBLE);

        TextView tv = findViewById(R.id.channel);
        tv.setText("channel:" + MyApplication.CHANNEL_NAME);
        int i = OtherUtils.getStatusBarHeight(this);
        ((ConstraintLayout.LayoutParams) tv.getLayoutParams()).topMargin = i;
        tv.setVisibility(View.GONE);
    }

    private void initBG() {
        // The value goes to the server with each login-page report; initBG itself picks the image
        // from the launch-background preference, not from this value.
        pic_id = 20;
        FrameLayout bg = findViewById(R.id.bg);
        ImageView view = new ImageView(this);
        // The view is added before its layout params are changed, because getLayoutParams returns
        // null until the view has a parent.
        bg.addView(view);
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setColorFilter(getResources().getColor(R.color.black50));
        view.setImageDrawable(getDrawable(bgArray[PreferenceManager.getInstance().getLaunchBg()]));
    }

    private void initData() {
        // Fetches the per-channel captcha switches before the user logs in, so that check() can
        // read them from preferences without waiting for a request.
        String url = ApiUtils.getApiUserInfoBeforeLogin("show_captcha");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // showErrorCode returning true means the server reported an error, and the cached
                // flags keep their previous values.
                if (MySingleton.showErrorCode(LoginActivity.this, response))
                    return;
                User user = JSON.parseObject(response.toString(), User.class);
                ShowCaptcha show_captcha = user.getShow_captcha();
                // Each of the phone, QQ and WeChat flags is written only when it differs from the
                // cached copy; check() later treats a value of "1" as needing a captcha.
                if (show_captcha != null) {
                    if (!com.pelvonor.chat.PreferenceManager.getInstance().getShowCaptchaPhone().equals(show_captcha.getPhone())) {
                        com.pelvonor.chat.PreferenceManager.getInstance().setShowCaptchaPhone(show_captcha.getPhone());
                    }
                    if (!com.pelvonor.chat.PreferenceManager.getInstance().getShowCaptchaQq().equals(show_captcha.getQq())) {
                        com.pelvonor.chat.PreferenceManager.getInstance().setShowCaptchaQq(show_captcha.getQq());
                    }
                    if (!com.pelvonor.chat.PreferenceManager.getInstance().getShowCaptchaWx().equals(show_captcha.getWx())) {
                        com.pelvonor.chat.PreferenceManager.getInstance().setShowCaptchaWx(show_captcha.getWx());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // Volley starts with a 5000 ms timeout and, with multiplier 1.0, doubles it on each of the
        // 3 retries: 5000, 10000, 20000 and 40000 ms across up to four attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login listener is installed again on every resume, so it is in place when an
        // external login app returns control here.
        setCallBack();
        // Runs at most once per process because of CheckUpdateVersionHelper.checked.
        soft_version();
        if (isClick) {
            PopLoading.INSTANCE.setText(getString(R.string.pop_signing_in)).show(this);
        }
    }

    private void showAgreementDialog(AgreementDialog.OnCallBack callBack, String eventId, String eventLabel) {
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(LoginActivity.this);
        }
        // The analytics show listener is attached only when an event id is given.
        if (!StringUtil.isEmpty(eventId)) {
            agreementDialog.setOnShowListener(dialogInterface -> {
                OtherUtils.onEvent(eventId, eventLabel);
                //click_attr:弹出隐私协议
                UploadActionUtils.INSTANCE.addAction("launch:login:privacy_policy_pop", "弹出隐私协议", "click");

            });
        }
        // The caller's callback runs first, then the choice is logged; any result other than AGREE
        // is logged as a rejection.
        agreementDialog.setOnCallBack(callBackEnum -> {
            callBack.onCallBack(callBackEnum);
            if (callBackEnum == AgreementDialog.CallBackEnum.AGREE) {
                //click_attr:同意隐私协议
                UploadActionUtils.INSTANCE.addAction("login:privacy_policy_agree", "同意隐私协议", "click");

            } else {
                //click_attr:拒绝隐私协议
                UploadActionUtils.INSTANCE.addAction("login:privacy_policy_reject", "拒绝隐私协议", "click");
            }
        });
        // Guards against showing the reused dialog a second time while it is already open.
        if (!agreementDialog.isShowing())
            agreementDialog.show();
    }

    private void setUserGender() {
        String params = "&gender=1";
        String url = ApiUtils.getApiUserSetGender(params);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PopLoading.INSTANCE.hide(LoginActivity.this);
                // Even on a server error code the user still reaches MainActivity as a new user;
                // every path through this request ends in toMainActivity(true).
                if (MySingleton.showErrorCode(LoginActivity.this, response)) {
                    toMainActivity(true);
                    return;
                }
                // Avatar and nickname are stored and pushed to the IM layer only when the response
                // carries a non-empty avatar.
                if (!response.optString("avatar").isEmpty()) {
                    com.pelvonor.chat.PreferenceManager.getInstance().setUserAvatar(response.optString("avatar"));
                    com.pelvonor.chat.PreferenceManager.getInstance().setUserNickName(response.optString("nickname"));
                    IMManager.INSTANCE.updateUserInfo();
                }
                com.pelvonor.chat.PreferenceManager.getInstance().setUserGender(1);
                OtherUtils.onEvent("登录成功新用户男", "login_success_new_user_boy");
                // Navigation waits for the skin fetch to call back, so the main screen opens with
                // the server skin already requested.
                SystemSkinHelper.INSTANCE.getSystemSkinByServer(new Function1<SystemSkinModel, Unit>() {
                    @Override
                    public Unit invoke(SystemSkinModel model) {
                        toMainActivity(true);
                        return null;
                    }
                });
            }
        }, error -> {
            MySingleton.showVolleyError(LoginActivity.this, error);
            toMainActivity(true);
        });
        // A single 5000 ms attempt with no retries, so a slow network sends the user on through
        // the error path quickly.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    //设置用户-登录
    private void setCallBack() {
        // When a login succeeds, the listener sends existing users straight to MainActivity and
        // new users through setUserGender.
        UserHelper.getInstance().setOnLoginListener(new UserHelper.OnLoginListener() {
            @Override
            public void onLogin(boolean isNewUser, String TAG) {
                if (isNewUser) {
                    //新用户性别默认为男
                    setUserGender();
                } else {
                    // 进行主页面
                    toMainActivity(false);
                }
                // finish runs right after the gender request is queued; that request's callbacks
                // still start MainActivity through LoginActivity.this.
                finish();
            }
        });
    }

    private void toGenderSelectActivity() {
        BuriedPointHelper.doBuriedPoint("110");
        startActivity(new Intent(LoginActivity.this, GenderSelectActivity.class));
    }

    private void toMainActivity(boolean isNewUser) {
        // Hides the signing-in popup before leaving so that it does not stay attached to this
        // activity.
        PopLoading.INSTANCE.hide(this);
        Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
        mainIntent.putExtra("from", "login");
        mainIntent.putExtra("isNewUser", isNewUser);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it cleared and gets these extras through onNewIntent instead of being recreated.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed with a toast asking the user to pick a login method, so
        // back never leaves this screen; held-key repeats and other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ToastUtils.getInstance().showToast(this, getString(R.string.toast_select_login_type));
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 comes from every login button; after the loop, the stored login value
            // alone decides which flow resumes, whatever the grant results were.
            case 1:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])
                                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                        ) {
                        } else if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                        }
                    }
                }

                if (TextUtils.equals("phone", login)) {
                    phoneLogin();
                } else if (TextUtils.equals("wx", login)) {
                    check();
                } else if (TextUtils.equals("qq", login)) {
                    check();
                } else if (TextUtils.equals("quick_login", login)) {
                    // The one-tap path resumes the branch saved by checkQuickLogin, so the user
                    // lands in the same step that was interrupted.
                    if (isCheckLogin) {
                        checkLogin();
                    } else {
                        quickLogin();
                    }
                }
                break;
            case 10:
                // Only the first result is inspected; a grant is forwarded only to a dialog that
                // is currently showing, and a denial shows the storage toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (newVersionDialog != null && newVersionDialog.isShowing()) {
                        newVersionDialog.permissionGranted();
                    }
                } else {
                    ToastUtils.getInstance().showToast(MyApplication.getInstance().getResources().getString(R.string.no_write_external_storage));
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each case logs its own action; the login cases also report "click" to the login-page
            // endpoint before starting their flow.
            case R.id.privacyAgreementButton: {
                H5.INSTANCE.agreementPrivacy();
                UploadActionUtils.INSTANCE.addAction("login:privacy_policy", "隐私协议", "click");
            }
            break;
            case R.id.userAgreementButton: {
                H5.INSTANCE.agreement();
                UploadActionUtils.INSTANCE.addAction("login:register_policy", "注册协议", "click");
            }
            break;
            case R.id.btn_phone: {
                OtherUtils.onEvent("登录界面点击手机登录", "login_page_click_phone");
                //click_attr:手机登录
                UploadActionUtils.INSTANCE.addAction("login:phone_code", "登录界面点击手机登录", "click");
                report("click");
                goPhoneLogin();
            }
            break;
            case R.id.btn_wx: {
                OtherUtils.onEvent("登录界面点击微信登录", "login_page_click_wx");
                //click_attr:微信登录
                UploadActionUtils.INSTANCE.addAction("login:weixin", "登录界面点击微信登录", "click");
                report("click");
                // login is set before the permission check so that a deferred permission result
                // resumes WeChat login.
                login = "wx";
                if (permissionCheck(permissionMustNeedManifest, 1)) {
                    AppHelper.getLBRootCachePathDir();
                    check();
                }
            }
            break;
            case R.id.btn_qq: {
                OtherUtils.onEvent("登录界面点击QQ登录", "login_page_click_qq");
                //click_attr:QQ登录
                UploadActionUtils.INSTANCE.addAction("login:qq", "登录界面点击QQ登录", "click");
                report("click");
                login = "qq";
                if (permissionCheck(permissionMustNeedManifest, 1)) {
                    AppHelper.getLBRootCachePathDir();
                    check();
                }
            }
            break;
            case R.id.btn_quick_login:
                OtherUtils.onEvent("登录界面点击一键登录", "login_page_click_quick_login");
                //click_attr:手机一键登录
                UploadActionUtils.INSTANCE.addAction("login:onekey", "手机一键登录", "click");
                report("click");
                // The button always passes false, so it goes straight to the real one-tap login
                // rather than the environment check.
                checkQuickLogin(false);
                break;
        }
    }

    private void goPhoneLogin() {
        login = "phone";
        if (permissionCheck(permissionMustNeedManifest, 1)) {
            AppHelper.getLBRootCachePathDir();
            phoneLogin();
        }
    }

    /**
     * Clears isClick so that onResume on a later visit does not show a stale signing-in popup,
     * then closes this screen behind the phone login screen.
     */
    private void phoneLogin() {
        isClick = false;
        startActivity(new Intent(LoginActivity.this, PhoneLoginActivity.class));
        finish();
    }

    private void check() {
        // Tokens from an earlier captcha are wiped first, so a login that skips the captcha does
        // not send stale values.
        UserHelper.getInstance().c_appid = "";
        UserHelper.getInstance().c_ticket = "";
        UserHelper.getInstance().c_randstr = "";
        // Defaults to requiring a captcha; only a QQ or WeChat flag cached as something other than
        // "1" turns it off, for example a cached WeChat flag of "0" goes straight to login().
        boolean checkCaptcha = true;
        if ("qq".equalsIgnoreCase(login)) {
            checkCaptcha = "1".equals(com.pelvonor.chat.PreferenceManager.getInstance().getShowCaptchaQq());
        } else if ("wx".equalsIgnoreCase(login)) {
            checkCaptcha = "1".equals(com.pelvonor.chat.PreferenceManager.getInstance().getShowCaptchaWx());
        }
        if (checkCaptcha) {
            // On success the three captcha values are stored on UserHelper for the login request
            // to use, and then login() continues.
            Captcha.INSTANCE.showTCaptchaDialog(this, "YOUR_CAPTCHA_APP_ID", "", "", (c_appid, c_ticket, c_randstr) -> {
                UserHelper.getInstance().c_appid = c_appid;
                UserHelper.getInstance().c_ticket = c_ticket;
                UserHelper.getInstance().c_randstr = c_randstr;
                if ("qq".equalsIgnoreCase(login)) {
                    OtherUtils.onEvent("登录界面点击QQ登录安全验证成功", "login_page_click_qq_captcha_success");
                } else if ("wx".equalsIgnoreCase(login)) {
                    OtherUtils.onEvent("登录界面点击微信登录安全验证成功", "login_page_click_wx_captcha_success");
                }
                login();
            });
        } else {
            login();
        }
    }

    private void login() {
        if ("qq".equalsIgnoreCase(login)) {
            // QQ shows the signing-in popup itself; the WeChat branch leaves that to
            // sendAuthRequest after the request is sent.
            openQQLogin(isShowGender);
            PopLoading.INSTANCE.setText(getString(R.string.pop_signing_in)).show(this);
            isClick = true;
        } else if ("wx".equalsIgnoreCase(login)) {
            wxLogin();
        }
    }

    public void wxLogin() {
        try {
            wxapi = WXAPIFactory.createWXAPI(this, Constants._WE_CHAT_APP_ID_, true);
            boolean isWXAppInstalled = wxapi.isWXAppInstalled();
            // A missing WeChat app or one whose supported API level is below the threshold stops
            // the flow with a toast and no popup.
            if (!isWXAppInstalled) {
                ToastUtils.getInstance().showToast(this, getString(R.string.pls_install_wechat_first), Toast.LENGTH_SHORT).show();
                return;
            }
            int supportApi = wxapi.getWXAppSupportAPI();
            if (supportApi < 570425345) {
                ToastUtils.getInstance().showToast(this, getString(R.string.pls_update_wechat_first), Toast.LENGTH_SHORT).show();
                return;
            }
            // The receiver must be registered before the auth request goes out, so the login-code
            // broadcast from the WeChat callback is not missed.
            registerBroadcastReceiver();
            wxapi.registerApp(Constants._WE_CHAT_APP_ID_);

            sendAuthRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerBroadcastReceiver() {
        // The receiver is created once and reused across taps.
        if (null == weChatLoginReceiver) {
            weChatLoginReceiver = new WeChatLoginReceiver(this, isShowGender);
        }
        IntentFilter appIntentFilter = new IntentFilter();
        appIntentFilter.addAction(BroadCastAction.ACTION_LOGIN_CODE);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.applicationContext);
        // Unregistering first keeps repeated WeChat taps from stacking duplicate registrations of
        // the same receiver.
        localBroadcastManager.unregisterReceiver(weChatLoginReceiver);
        localBroadcastManager.registerReceiver(weChatLoginReceiver, appIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only after a WeChat attempt, so it is unregistered only in that
        // case.
        if (weChatLoginReceiver != null) {
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).unregisterReceiver(weChatLoginReceiver);
        }
        super.onDestroy();
    }

    private void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope; the state value is sent with the request and comes back with
        // the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        wxapi.sendReq(req);
        PopLoading.INSTANCE.setText(getString(R.string.pop_signing_in)).show(this);
        // Set after sending so that onResume shows the popup again when the user returns from
        // WeChat.
        isClick = true;
    }

    private void checkQuickLogin(boolean checkLogin) {
        // Both values are saved before the permission check so that a deferred permission result
        // can pick the same branch.
        isCheckLogin = checkLogin;
        login = "quick_login";
        if (permissionCheck(permissionMustNeedManifest, 1)) {
            AppHelper.getLBRootCachePathDir();
            if (checkLogin) {
                checkLogin();
            } else {
                quickLogin();
            }
        }
    }

    /**
     * Probes the environment only when QuickLoginHelper reports network type 1 or 3 and operator
     * type 1, 2 or 3; in every other case it does nothing and the one-tap entry stays as it is.
     */
    private void checkLogin() {
        int networkType = QuickLoginHelper.getNetworkType();
        if (networkType == 1 || networkType == 3) {
            int operatorType = QuickLoginHelper.getOperatorType();
            if (operatorType == 1 || operatorType == 2 || operatorType == 3) {
                showQuickLoginPopLoading(getString(R.string.check_login_env));
                QuickLoginHelper.initAuthHelper();
                // After initAuthHelper, the probe result comes back to checkCM's callback.
                checkCM();
            }
        }
    }

    /**
     * Uses the same network and operator gate as checkLogin, but any unsupported case falls back
     * to phone login instead of doing nothing.
     */
    private void quickLogin() {
        int networkType = QuickLoginHelper.getNetworkType();
        if (networkType == 1 || networkType == 3) {
            int operatorType = QuickLoginHelper.getOperatorType();
            if (operatorType == 1 || operatorType == 2 || operatorType == 3) {
                showQuickLoginPopLoading(getString(R.string.prepare_to_login));
                QuickLoginHelper.initAuthHelper();
                quickLoginCM();
            } else goPhoneLogin();
        } else goPhoneLogin();
    }

    private void showQuickLoginPopLoading(String content) {
        // The popup appears only while one-tap is still the chosen method.
        if (TextUtils.equals("quick_login", login)) {
            PopLoading.INSTANCE.setText(content).show(this);
        }
    }

    private void checkCM() {
        QuickLoginHelper.getCMPhoneInfo(new QuickLoginHelper.CallBack() {
            @Override
            public void onCallBack(int code) {
                // A result that arrives after the user has switched methods is ignored and leaves
                // the popup alone.
                if (TextUtils.equals("quick_login", login)) {
                    PopLoading.INSTANCE.hide(LoginActivity.this);
                    // Only code 0 reveals the one-tap entry; other codes just hide the popup.
                    if (code == 0) {
                        if (quick_login != null) {
                            quick_login.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void quickLoginCM() {
        QuickLoginHelper.loginAuthCM(new QuickLoginHelper.CallBack() {
            @Override
            public void onCallBack(int code, String token) {
                if (TextUtils.equals("quick_login", login)) {
                    // On success the popup stays up and isClick is set, while UserHelper finishes
                    // the login and the registered listener handles navigation.
                    if (code == 0 && !TextUtils.isEmpty(token)) {
                        isClick = true;
                        UserHelper.getInstance().loginByQuick(LoginActivity.this, "mobile", token);
                    } else {
                        // Code 200020 only hides the popup and keeps the user here; any other
                        // failure, including code 0 with an empty token, falls back to phone
                        // login.
                        if (code == 200020) {
                            PopLoading.INSTANCE.hide(LoginActivity.this);
                        } else {
                            PopLoading.INSTANCE.hide(LoginActivity.this);
                            goPhoneLogin();
                        }
                    }
                }
            }
        });
    }

    private void report(String s) {
        // If no SMID is cached yet, one is fetched asynchronously and the report is sent once it
        // arrives; the fetched value itself is not used here.
        String smid = ApiUtils.getSMID(String.valueOf(com.pelvonor.chat.PreferenceManager.getInstance().getUserId()));
        if (TextUtils.isEmpty(smid)) {
            ApiUtils.getSMID(String.valueOf(com.pelvonor.chat.PreferenceManager.getInstance().getUserId()), new DUListener.Stub() {
                @Override
                public void handle(String value) {
                    reportLoginPage(s);
                }
            });
        } else {
            reportLoginPage(s);
        }
    }

    private void reportLoginPage(String action) {
        // With pic_id 20 and action "click" the params become "&pic_id=20&action=click"; an empty
        // action leaves only the pic_id part.
        String params = "&pic_id=" + pic_id;
        if (!TextUtils.isEmpty(action)) {
            params += "&action=" + action;
        }
        String url = ApiUtils.getApiUserLoginPage(params);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, error -> {
            PopLoading.INSTANCE.hide(LoginActivity.this);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private boolean isChannelNameFangYuan() {
        // A prefix match, so "fangyuan" and "fangyuan89" both count.
        return MyApplication.CHANNEL_NAME.startsWith("fangyuan");
    }

    private boolean isChannelNameFangYuan89() {
        return MyApplication.CHANNEL_NAME.equals("fangyuan89");
    }

    private void soft_version() {
        // The static flag is set before the request is sent, so a failed or empty check is not
        // repeated on later resumes in the same process.
        if (CheckUpdateVersionHelper.checked) {
            return;
        } else {
            CheckUpdateVersionHelper.checked = true;
        }
        String url = ApiUtils.getApiUserInfo("soft_version&manual=1");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (MySingleton.showErrorCode(LoginActivity.this, response))
                return;
            if (response.has("soft_version")) {
                SoftVersion softVersion = JSONUtil.fromJSON(response, SoftVersion.class);
                // A server support_number above the installed version code forces the update;
                // otherwise a higher number offers an optional one. For example, with version code
                // 50, support_number 48 and number 52, an optional dialog opens. Both cases need a
                // non-empty filename.
                if (softVersion.getSoft_version() != null &&
                        softVersion.getSoft_version().getSupport_number() > OtherUtils.getVersionCode(this)
                        && !TextUtils.isEmpty(softVersion.getSoft_version().getFilename())) {
                    newUpdate(LoginActivity.this, softVersion.getSoft_version().getIntro(), softVersion.getSoft_version().getFilename(),
                            softVersion.getSoft_version().getName(), true);
                } else if (softVersion.getSoft_version() != null &&
                        softVersion.getSoft_version().getNumber() > OtherUtils.getVersionCode(this)
                        && !TextUtils.isEmpty(softVersion.getSoft_version().getFilename())) {
                    newUpdate(LoginActivity.this, softVersion.getSoft_version().getIntro(), softVersion.getSoft_version().getFilename(),
                            softVersion.getSoft_version().getName(), false);
                }
            } else {
                // A response without a soft_version key counts as a failed check and shows a
                // toast.
                ToastUtils.getInstance().showToast(LoginActivity.this, LoginActivity.this.getString(R.string.update_check_failed));
            }
        }, error -> MySingleton.showVolleyError(LoginActivity.this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void newUpdate(Activity context, String content, String url, String version_name, boolean mustUpdate) {
        // A new dialog is built for each offer and stored so that the case-10 permission result
        // can reach the one currently shown.
        newVersionDialog = new NewVersionDialog(context);
        newVersionDialog.show(version_name, content, url, mustUpdate);
    }
}
