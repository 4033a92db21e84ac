package com.pelvonor.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.common.BroadCastAction;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.IMManager;
import com.pelvonor.chat.model.OpenQQInfo;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.refactor.RefactorLibrary;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 当前登录用户：各种方式登录（user/login、user/login-phone-token），保存登录态，缓存并刷新用户信息
 */
public class UserHelper {
    /** 用户信息接口请求的字段 */
    private static final String USER_INFO_FIELDS = "uid|nickname|avatar|gender|age|coins|money|vip_data|ward_data|wealth_level"
            + "|live_level|rich_level|room_cover|room_enter_cover|staff_uid|is_stealth|user_setting|splash_ad";

    public interface OnLoginListener {
        /**
         * @param isNewUser 新注册用户
         */
        void onLogin(boolean isNewUser, String msg);
    }

    private static UserHelper instance;
    /** 图形验证码结果，登录前由界面填入 */
    public String c_appid = "";
    public String c_ticket = "";
    public String c_randstr = "";
    private User user = new User();
    private OnLoginListener onLoginListener;
    private String lastLoginUrl;

    public static synchronized UserHelper getInstance() {
        if (instance == null) instance = new UserHelper();
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        onLoginListener = listener;
    }

    // ---------------- 登录 ----------------

    public void loginByPhone(Context context, String smsCode, String phone) {
        login(context, ApiUtils.getApiUserLogin("&type=phone&phone=" + phone + "&code=" + smsCode), "");
    }

    public void loginByWX(Context context, String code) {
        login(context, ApiUtils.getApiUserLogin("&type=wx&code=" + code), captchaParams());
    }

    public void loginByQQ(Context context, OpenQQInfo info, String userInfo) {
        login(context, ApiUtils.getApiUserLogin("&type=qq&openid=" + info.getOpenid() + "&access_token=" + info.getAccess_token()
                + "&user_info=" + encode(userInfo)), captchaParams());
    }

    /**
     * 运营商一键登录
     */
    public void loginByQuick(Context context, String type, String token) {
        login(context, ApiUtils.getApiUserLoginPhoneToken("&type=" + type + "&token=" + encode(token)), "");
    }

    /**
     * 登录接口要求验证码时，验证通过后带上验证结果重发上一次登录
     */
    public void needCaptcha(Context context, String appId, String route, String key, String ticket, String randstr) {
        if (lastLoginUrl == null || TextUtils.isEmpty(route) || !lastLoginUrl.contains(route)) return;
        login(context, lastLoginUrl, "&c_id=" + appId + "&c_ticket=" + ticket + "&c_rand=" + randstr + "&c_route=" + route + "&c_key=" + key);
    }

    private String captchaParams() {
        if (TextUtils.isEmpty(c_appid) || TextUtils.isEmpty(c_ticket) || TextUtils.isEmpty(c_randstr)) return "";
        return "&c_id=" + c_appid + "&c_ticket=" + c_ticket + "&c_rand=" + c_randstr + "&c_route=/user/login";
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private void login(Context context, String url, String captcha) {
        lastLoginUrl = url;
        JsonObjectRequest request = new JsonObjectRequest(url + captcha, null, response -> {
            if (MySingleton.showErrorCode(context, response)) {
                loginFailed(context);
                return;
            }
            try {
                saveLogin(response);
            } catch (Exception e) {
                e.printStackTrace();
                loginFailed(context);
                return;
            }
            if (onLoginListener != null) onLoginListener.onLogin(response.optInt("is_new") == 1, "login");
        }, error -> {
            loginFailed(context);
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void loginFailed(Context context) {
        PopLoading.INSTANCE.hide();
        if (context instanceof LoginActivity) ((LoginActivity) context).isClick = false;
    }

    /**
     * 保存登录返回的身份与域名，刷新请求头和 IM 资料
     */
    private void saveLogin(JSONObject response) {
        User loginUser = JSON.parseObject(response.toString(), User.class);
        if (loginUser.getUid() <= 0 || TextUtils.isEmpty(loginUser.getToken())) throw new IllegalStateException("no uid or token");
        PreferenceManager pm = PreferenceManager.getInstance();
        pm.setUserId(loginUser.getUid());
        pm.setUserToken(loginUser.getToken());
        pm.setAccessToken(response.optString("access_token"));
        pm.setUserTlsSign(loginUser.getTls_sign() == null ? "" : loginUser.getTls_sign());
        pm.setUserGender(loginUser.getGender());
        pm.setUserNickName(loginUser.getNickname() == null ? "" : loginUser.getNickname());
        pm.setUserAvatar(loginUser.getAvatar() == null ? "" : loginUser.getAvatar());
        if (!TextUtils.isEmpty(loginUser.getDomain())) pm.setDomain(loginUser.getDomain());
        if (!TextUtils.isEmpty(loginUser.getFile_domain())) pm.setFileDomain(loginUser.getFile_domain());
        if (!TextUtils.isEmpty(loginUser.getVip_server_domain())) pm.setVipServerDomain(loginUser.getVip_server_domain());
        user = loginUser;
        RefactorLibrary.INSTANCE.updateUserInfo();
        IMManager.INSTANCE.updateUserInfo();
    }

    // ---------------- 用户信息 ----------------

    /**
     * 拉取用户信息，完成后回调登录监听
     */
    public void getUserInfo() {
        requestUserInfo(true);
    }

    public void refreshUserInfo() {
        requestUserInfo(false);
    }

    private void requestUserInfo(boolean notify) {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo(USER_INFO_FIELDS), null, response -> {
            if (MySingleton.showErrorCode(response)) return;
            user = JSON.parseObject(response.toString(), User.class);
            PreferenceManager.getInstance().setUserNickName(user.getNickname() == null ? "" : user.getNickname());
            PreferenceManager.getInstance().setUserAvatar(user.getAvatar() == null ? "" : user.getAvatar());
            PreferenceManager.getInstance().setStaffUid(user.getStaff_uid());
            // 开屏广告缓存起来，下次启动时闪屏页据此进入广告页
            PreferenceManager.getInstance().setSplashAd(user.getSplash_ad() == null ? "" : JSON.toJSONString(user.getSplash_ad()));
            if (notify && onLoginListener != null) onLoginListener.onLogin(false, "");
        }, MySingleton::showVolleyError);
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * 数盟设备 id，以用户 id 为机构参数查询并缓存
     */
    public void getQueryID() {
        ApiUtils.getSMID(String.valueOf(PreferenceManager.getInstance().getUserId()));
    }

    /**
     * 重新拉取用户设置
     */
    public static void initSettingInfo() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("user_setting"), null, response -> {
            if (MySingleton.showErrorCode(response)) return;
            User setting = JSON.parseObject(response.toString(), User.class);
            getInstance().user.setUser_setting(setting.getUser_setting());
        }, MySingleton::showVolleyError);
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    // ---------------- 广播 ----------------

    /**
     * 金币变化：更新缓存并通知各页面
     */
    public void sendRefreshCoinsMsgReceive(int uid, long coins) {
        if (uid == PreferenceManager.getInstance().getUserId()) user.setCoins(coins);
        Intent intent = new Intent(BroadCastAction.ACTION_REFRESH_COINS).putExtra("uid", uid).putExtra("coins", coins);
        LocalBroadcastManager.getInstance(MyApplication.applicationContext).sendBroadcast(intent);
    }

    public static void sendReloadMenuConfigReceive() {
        LocalBroadcastManager.getInstance(MyApplication.applicationContext).sendBroadcast(new Intent(BroadCastAction.ACTION_RELOAD_MENU_CONFIG));
    }
}
