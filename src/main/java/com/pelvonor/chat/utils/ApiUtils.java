/*
 * Builds the request URLs the app sends to its chat backend. Each endpoint method joins the host
 * from Apis, a fixed path, a shared block of client, session and device query parameters, and
 * usually some caller-supplied query text. It then logs the result with Log.d and returns it. The
 * shared block comes from getApiCommon for signed-in calls, which adds the user id, token and a
 * fresh millisecond timestamp, or from getApiCommonBeforeLogin, which leaves those three out. Both
 * blocks take a query id from the cn.shuzilm Main SDK (cached in SMID), a device id from
 * SmAntiFraud, and the coordinates held in x and y since class load. Helpers near the top derive a
 * signature through OtherUtils.md5_code and turn query text back into a JSONObject or a HashMap.
 */
package com.pelvonor.chat.utils;

import android.text.TextUtils;

import cn.shuzilm.core.DUListener;
import cn.shuzilm.core.Main;

import com.ishumei.smantifraud.SmAntiFraud;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.refactor.net.Apis;
import com.pelvonor.common.log.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtils {
    /**
     * Cached id from Main.getQueryID. It stays empty until the SDK hands back a non-empty value,
     * either as the direct return or through the callback. After that, getSMID returns it without
     * calling the SDK again.
     */
    private static String SMID = "";
    /**
     * Secret text placed between the timestamp and the token in the string that getSign hashes, so
     * changing it changes every signature getSign produces.
     */
    private static final String KEY = "<SIGN_KEY>";
    /**
     * Fills the p slot, the first value of both common blocks.
     */
    public static final String PLATFORM = "android";
    /**
     * Latitude for the x slot, read from PreferenceManager once when the class initialises. A
     * location saved later does not reach the URLs unless code reassigns this public field. A null
     * value is formatted by %s as the text null.
     */
    public static String x = PreferenceManager.getInstance().getLatitude();
    /**
     * Longitude for the y slot, captured at class load under the same rule as x.
     */
    public static String y = PreferenceManager.getInstance().getLongitude();

    public static final String CONNECTOR = "&";
    public static final String QUESTION_MARK = "?";
    /**
     * Fourteen %s slots in the order p, v, c, vs, real_v, n, _uid, token, _mtime, sm_id, smei_id,
     * x, y, device_id. getApiCommon passes its arguments by position in this order in two separate
     * format calls, so a new slot needs a matching argument at the same position in both calls.
     */
    public static final String COMMON_PARAMS_NO_SIGN = "p=%s&v=%s&c=%s&vs=%s&real_v=%s&n=%s&_uid=%s&token=%s&_mtime=%s&sm_id=%s&smei_id=%s&x=%s&y=%s&device_id=%s";
    /**
     * Alternative layout, also with fourteen slots, that puts _sign after _mtime and has no
     * device_id at the end. getApiCommon formats COMMON_PARAMS_NO_SIGN rather than this one.
     */
    public static final String COMMON_PARAMS = "p=%s&v=%s&c=%s&vs=%s&real_v=%s&n=%s&_uid=%s&token=%s&_mtime=%s&_sign=%s&sm_id=%s&smei_id=%s&x=%s&y=%s";

    /**
     * Before-login layout: it already starts with ? and leaves out _uid, token and _mtime. That
     * leaves eleven slots, which getApiCommonBeforeLogin fills in this order.
     */
    private static final String COMMON_PARAMS_BEFORE_LOGIN = "?p=%s&v=%s&c=%s&vs=%s&real_v=%s&n=%s&sm_id=%s&smei_id=%s&x=%s&y=%s&device_id=%s";

    private static final String TAG = ApiUtils.class.getSimpleName();

    /**
     * Reads the online flag from com.pelvonor.chat.refactor.manager.PreferenceManager. That is a
     * different class from the imported PreferenceManager, which supplies the user id, token and
     * coordinates to the URL builders.
     */
    public static boolean isOnline()
    {
        return com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().getOnline();
    }

    /**
     * 获取 HOST
     * @return
     */
    public static String getHost() {
        // Fetched on every call rather than stored here, so after Apis switches host the next URL
        // built uses the new host.
        return Apis.INSTANCE.getApiHost();
    }

    /**
     * 获取 AssetHost
     * @return
     */
    public static String getAssetHost() {
        // Same delegation as getHost, but for the separate asset host; no method in this class
        // combines it with a common block.
        return Apis.INSTANCE.getAssetHost();
    }

    /**
     * 获取sign
     *
     * @param mTime
     * @return
     */
    public static String getSign(String mTime) {
        // Concatenates the user id, mTime, KEY and token with no separators and passes that string
        // to OtherUtils.md5_code. For user 42, mTime 1000 and token abc, the input is 42, then
        // 1000, then KEY, then abc. The result depends on the exact mTime text, so a signature
        // matches only the timestamp it was built from. A null token enters as the text null.
        return OtherUtils.md5_code((PreferenceManager.getInstance().getUserId()) + mTime + KEY + PreferenceManager.getInstance().getUserToken());
    }

    /**
     * 获取数盟id
     *
     * @return
     */
    public static String getSMID(String smOrg) {
        // Passes no listener, so a value the SDK delivers later only reaches SMID for future
        // calls, not for this caller.
        return getSMID(smOrg, null);
    }

    /**
     * Returns SMID at once when it is already set. Otherwise it calls Main.getQueryID with the
     * channel name and smOrg. Both the direct return and the later callback can fill SMID, and the
     * returned value can still be empty if neither has produced an id yet. smOrg and listener
     * matter only while the cache is empty; once SMID is set, a listener passed later is never
     * called.
     */
    public static String getSMID(String smOrg, final DUListener.Stub listener) {
        if (TextUtils.isEmpty(SMID)) {
            String smid = Main.getQueryID(MyApplication.CHANNEL_NAME, smOrg, new DUListener.Stub() {
                @Override
                public void handle(String string) {
                    // Stores whatever the callback receives, even an empty string. An empty value
                    // makes the next getSMID call ask the SDK again.
                    SMID = string;
                    if (listener != null) {
                        listener.handle(string);
                    }
                }
            });
            // Keeps the direct result only when it is non-empty, so an empty return cannot wipe a
            // value the callback already wrote.
            if (!TextUtils.isEmpty(smid))
                SMID = smid;
        }
        return SMID;
    }

    /**
     * Asks SmAntiFraud on every call, with no caching in this class. The value fills the smei_id
     * slot in both common blocks.
     */
    public static String getSmAntiFraudDeviceId() {
        return SmAntiFraud.getDeviceId();
    }

    /**
     * 获取通用参数，直接放在链接后面
     *
     * @return
     */
    public static String getApiCommon() {
        // Equivalent to getApiCommon(true, null): the signed-in block starting with ?, for
        // endpoints whose query begins right after the path.
        return getApiCommon(null);
    }

    /**
     * Takes the ?-prefixed branch. Endpoint methods append their own query text after this block,
     * so that text needs a leading & to form separate parameters.
     */
    public static String getApiCommon(String android_id) {
        return getApiCommon(true, android_id);
    }

    /**
     * 获取通用参数，需要接在&后面
     *
     * @return
     */
    public static String getApiPayCommon(String android_id) {
        // Returns the &-prefixed signed-in block, for appending to a URL whose query string has
        // already started.
        return getApiCommonNoQuestionMark(android_id);
    }

    public static String getApiCommonNoQuestionMark(String device_id) {
        // The false flag selects the & branch of getApiCommon. The fields and their order are the
        // same as in the ? version.
        return getApiCommon(false, device_id);
    }

    /**
     * 获取通用参数
     *
     * @param isHaveQuestionMark 是否拼接? or &
     * @return
     */
    private static String getApiCommon(boolean isHaveQuestionMark, String device_id) {
        // Taken fresh on each call as epoch milliseconds, so two URLs built moments apart carry
        // different _mtime values.
        String mTime = String.valueOf(System.currentTimeMillis());
        String params = "";
        if (isHaveQuestionMark) {
            // Example for user 42 with token abc:
            // ?p=android&v=...&c=...&vs=...&real_v=171&n=...&_uid=42&token=abc&_mtime=<now>&sm_id=...&smei_id=...&x=...&y=...&device_id=<OAID>.
            // real_v is the literal 171 in both branches. The sm_id lookup passes the user id as
            // text, which is used as smOrg only while SMID is still empty.
            params += String.format("?" + COMMON_PARAMS_NO_SIGN, PLATFORM, MyApplication.VERSION_CODE, MyApplication.CHANNEL_NAME,
                    MyApplication.VERSION_NAME, "171", MyApplication.getInstance().getPackageNameEnum().getN(), PreferenceManager.getInstance().getUserId(),
                    PreferenceManager.getInstance().getUserToken(), mTime, getSMID(String.valueOf(PreferenceManager.getInstance().getUserId())), getSmAntiFraudDeviceId(), x, y, MyApplication.getOAID());
        } else {
            // Same argument list as the branch above, with only the leading character changed, so
            // any edit to one list has to be copied to the other.
            params += String.format("&" + COMMON_PARAMS_NO_SIGN, PLATFORM, MyApplication.VERSION_CODE, MyApplication.CHANNEL_NAME,
                    MyApplication.VERSION_NAME, "171", MyApplication.getInstance().getPackageNameEnum().getN(), PreferenceManager.getInstance().getUserId(),
                    PreferenceManager.getInstance().getUserToken(), mTime, getSMID(String.valueOf(PreferenceManager.getInstance().getUserId())), getSmAntiFraudDeviceId(), x, y, MyApplication.getOAID());
        }
        return params;
    }

    /**
     * Splits query-style text on & and then on =, and writes each pair into params; a=1&b=x=y
     * gives a:1 and b:x=y. Segments without a value are skipped, unlike in getMapParams. A
     * repeated key keeps its last value because JSONObject.put replaces. The try surrounds the
     * whole loop, so a JSONException stops the loop at that pair, and pairs already written stay
     * in params.
     */
    public static void setJsonParams(String device_id, JSONObject params) {
        try {
            if (!TextUtils.isEmpty(device_id)) {
                String[] parameList = device_id.split("&");
                for (String param : parameList) {
                    // String.split drops trailing empty pieces, so both a bare key and key= give a
                    // one-element array and fall through both branches.
                    String[] keyValue = param.split("=");
                    if (keyValue.length == 2) {
                        params.put(keyValue[0], keyValue[1]);
                    } else if (keyValue.length > 2) {
                        // More than two pieces means the value itself contains =. Cutting at the
                        // first = keeps the rest whole: sig=ab==cd gives key sig and value ab==cd.
                        int index = param.indexOf("=");
                        params.put(param.substring(0, index), param.substring(index + 1));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses like setJsonParams but into a new HashMap, and keeps valueless segments with an empty
     * string, so a=1&flag gives a:1 and flag mapped to an empty string. Null or empty input
     * returns an empty map. Any Throwable is caught outside the loop, so on a failure the map
     * holds the pairs added so far. Duplicate keys keep the last value.
     */
    public static HashMap<String, String> getMapParams(String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(deviceId)) {
                String[] parameList = deviceId.split("&");
                for (String param : parameList) {
                    String[] keyValue = param.split("=");
                    if (keyValue.length == 2) {
                        params.put(keyValue[0], keyValue[1]);
                    } else if (keyValue.length > 2) {
                        int index = param.indexOf("=");
                        params.put(param.substring(0, index), param.substring(index + 1));
                    } else if (keyValue.length == 1) {
                        // Reached for both flag and flag=, because split removes the empty
                        // trailing piece.
                        params.put(keyValue[0], "");
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Builds a different block of thirteen parameters, including _random, _public, _req_id, _sign
     * and _secret, purely from its arguments, with no stored state read. Arguments are placed by
     * position, and the int v is rendered by %s as decimal text.
     */
    public static String getCommonParam(String p, int v, String c, String vs, String _uid, String _mtime, String _random, String _public, String _req_id, String _sign, String _secret, String smei_id, String sm_id, boolean isHaveQuestionMark) {
        String connector = "&";
        if (isHaveQuestionMark) {
            connector = "?";
        }
        // The pattern is appended to the one-character prefix, so the result starts with ?p= when
        // isHaveQuestionMark is true and with &p= otherwise. In this block sm_id comes last, after
        // smei_id, unlike in the other blocks.
        connector += "p=%s&v=%s&c=%s&vs=%s&_uid=%s&_mtime=%s&_random=%s&_public=%s&_req_id=%s&_sign=%s&_secret=%s&smei_id=%s&sm_id=%s";
        String params = "";
        params += String.format(connector, p, v, c, vs, _uid, _mtime, _random, _public, _req_id, _sign, _secret, smei_id, sm_id);
        return params;
    }

    /**
     * Before-login block for calls made without a session. sm_id is looked up with an empty smOrg.
     * If this runs before any signed-in block, it is the call that first asks the SDK and fills
     * the SMID cache.
     */
    private static String getApiCommonBeforeLogin() {
        String params = "";
        // Eleven arguments fill the eleven slots of COMMON_PARAMS_BEFORE_LOGIN by position, from
        // PLATFORM through the OAID for device_id.
        params += String.format(COMMON_PARAMS_BEFORE_LOGIN, PLATFORM, MyApplication.VERSION_CODE, MyApplication.CHANNEL_NAME,
                MyApplication.VERSION_NAME, "171", MyApplication.getInstance().getPackageNameEnum().getN(), getSMID(""), getSmAntiFraudDeviceId(), x, y, MyApplication.getOAID());
        return params;
    }

    public static String getApiUserVisit() {
        // Shows the layout that most builders below share: host, path, then the common block
        // starting with ?, giving <host>/user/visit?p=android&...&device_id=<OAID>. Log here is
        // com.pelvonor.common.log.Log, not android.util.Log.
        String url = getHost() + "/user/visit" + getApiCommon();
        Log.d(TAG, "getApiUserVisit: " + url);
        return url;
    }

    /**
     * 用户协议（固定域名）
     *
     * @return
     */
    public static String getApiUserAgreement() {
        // Uses a fixed host rather than getHost, so a host switch in Apis does not move this page.
        // It also uses the before-login block, so no _uid or token is sent.
        String url = "http://z.service-host.example" + "/user/agreement" + getApiCommonBeforeLogin();
        Log.d(TAG, "getApiUserAgreement: " + url);
        return url;
    }

    /**
     * 隐私协议（固定域名）
     *
     * @return
     */
    public static String getApiUserPrivacyAgreement() {
        // Built like the user agreement URL: a fixed host and no session fields.
        String url = "http://z.service-host.example" + "/user/privacy-agreement" + getApiCommonBeforeLogin();
        Log.d(TAG, "getApiUserPrivacyAgreement: " + url);

        return url;
    }

    /**
     * 登录接口
     *
     * @param loginParams  登录参数
     * @return
     */
    public static String getApiUserLogin(String loginParams) {
        // loginParams is appended raw right after the device_id value, so it has to start with &,
        // as in &k=v. Nothing here URL-encodes it, so values containing & or = must be encoded by
        // the caller.
        String url = getHost() + "/user/login" + getApiCommonBeforeLogin() + loginParams;
        Log.d(TAG, "getApiUserLogin: " + url);
        return url;
    }

    /**
     * 登陆 - 一键认证接口
     *
     * @param loginParams  登录参数
     * @return
     */
    public static String getApiUserLoginPhoneToken(String loginParams) {
        // Same layout as getApiUserLogin with the /user/login-phone-token path; loginParams again
        // needs a leading &.
        String url = getHost() + "/user/login-phone-token" + getApiCommonBeforeLogin() + loginParams;
        Log.d(TAG, "getApiUserLoginPhoneToken: " + url);
        return url;
    }

    /**
     * 绑定手机号接口
     *
     * @param phone
     * @return
     */
    public static String getApiBandPhone(String phone) {
        // Shares the /user/login path with getApiUserLogin but uses the signed-in block, so _uid,
        // token and _mtime are sent along with the phone text.
        String url = getHost() + "/user/login" + getApiCommon(phone) + phone;
        Log.d(TAG, "getApiBandPhone: " + url);
        return url;
    }

    /**
     * 发送验证码接口
     *
     * @return
     */
    public static String getApiUserSmsBeforeLogin(String userSms) {
        // No session fields, so the code can be requested before a user id and token exist.
        String url = getHost() + "/user/sms" + getApiCommonBeforeLogin() + userSms;
        Log.d(TAG, "getApiUserSmsBeforeLogin: " + url);
        return url;
    }

    /**
     * 发送验证码接口
     *
     * @return
     */
    public static String getApiUserSms(String userSms) {
        // Signed-in twin of getApiUserSmsBeforeLogin. The choice between the two decides whether
        // _uid and token are sent.
        String url = getHost() + "/user/sms" + getApiCommon(userSms) + userSms;
        Log.d(TAG, "getApiUserSms: " + url);
        return url;
    }

    /**
     * 验证电话号码
     *
     * @return
     */
    public static String checkPhone(String checkPhone) {
        // The signed-in block is followed by checkPhone, which needs its own leading &.
        String url = getHost() + "/tools/check-phone" + getApiCommon(checkPhone) + checkPhone;
        Log.d(TAG, "getApiUserSms: " + url);
        return url;
    }

    /**
     * 用户的信息
     * POST 方式
     *
     * @return
     */
    public static String getApiUserInfoPost(String apiUserInfo) {
        // Nothing follows the common block, so this URL has no infos parameter. getApiUserInfo
        // below appends &infos= and the value instead.
        String url = getHost() + "/user/info" + getApiCommon("&infos=" + apiUserInfo);
        Log.d(TAG, "getApiUserInfo: " + url);
        return url;
    }

    /**
     * 用户的信息
     *
     * @return
     */
    public static String getApiUserInfo(String apiUserInfo) {
        // The &infos= prefix is added here, so callers pass only the value: avatar gives
        // ...&device_id=<OAID>&infos=avatar.
        String url = getHost() + "/user/info" + getApiCommon("&infos=" + apiUserInfo) + "&infos=" + apiUserInfo;
        Log.d(TAG, "getApiUserInfo: " + url);
        return url;
    }

    /**
     * 聊天列表
     *
     * @param param
     * @return
     */
    public static String getChatList(String param) {
        // param follows device_id directly; an empty string leaves the common block as the whole
        // query.
        String url = getHost() + "/chat/list" + getApiCommon(param) + param;
        Log.d(TAG, "chat/list: " + url);

        return url;
    }

    /**
     * Path /chat/msg-list. param carries the listing's query text and is appended after device_id
     * without any encoding.
     */
    public static String getMessageList(String param) {
        String url = getHost() + "/chat/msg-list" + getApiCommon(param) + param;
        Log.d(TAG, "chat/msg-list: " + url);

        return url;
    }

    /**
     * Group counterpart on /group-chat/msg-list, with the same host, common block and
     * appended-text layout.
     */
    public static String getGroupMessageList(String param) {
        String url = getHost() + "/group-chat/msg-list" + getApiCommon(param) + param;
        Log.d(TAG, "chat/msg-list: " + url);

        return url;
    }

    /**
     * Path /group-chat/video with the signed-in block; param must begin with & to be read as its
     * own parameter.
     */
    public static String getGroupVideoMessage(String param) {
        String url = getHost() + "/group-chat/video" + getApiCommon(param) + param;
        Log.d(TAG, "getGroupVideoMessage: " + url);

        return url;
    }

    /**
     * 用户信息查询（登陆前）
     *
     * @param apiUserInfoBeforeLogin
     * @return
     */
    public static String getApiUserInfoBeforeLogin(String apiUserInfoBeforeLogin) {
        // Before-login block followed by &infos= and the value, for profile lookups without a
        // session. The ? comes from COMMON_PARAMS_BEFORE_LOGIN itself.
        String url = getHost() + "/user/info" + getApiCommonBeforeLogin() + "&infos=" + apiUserInfoBeforeLogin;
        Log.d(TAG, "getApiUserInfoBeforeLogin: " + url);

        return url;
    }

    /**
     * 个人动态列表
     *
     * @return
     */
    public static String getApiDynamicGroupList(String getApiDynamicGroupList) {
        // Goes to /user/info like getApiUserInfo, with the argument used as the infos value.
        String url = getHost() + "/user/info" + getApiCommon("&infos=" + getApiDynamicGroupList) + "&infos=" + getApiDynamicGroupList;
        Log.d(TAG, "getApiDynamicGroupList: " + url);
        return url;
    }

    /**
     * 关注、粉丝、好友、邀请数量
     *
     * @return
     */
    public static String getApiDynamicNumber() {
        // The infos value is fixed, giving
        // <host>/user/info?p=android&...&device_id=<OAID>&infos=fav_follow_friend_inviter_count.
        String url = getHost() + "/user/info" + getApiCommon("&infos=fav_follow_friend_inviter_count") + "&infos=fav_follow_friend_inviter_count";
        Log.d(TAG, "getApiDynamicNumber: " + url);
        return url;
    }

    /**
     * 修改用户信息
     *
     * @param apiUserUpdate
     * @return
     */
    public static String getApiUserUpdate(String apiUserUpdate) {
        // Overload that appends the caller's update fields. The no-argument overload below builds
        // the same path with nothing after the common block.
        String url = getHost() + "/user/update" + getApiCommon(apiUserUpdate) + apiUserUpdate;
        Log.d(TAG, "getApiUserUpdate: " + url);

        return url;
    }

    /**
     * 修改用户信息
     *
     * @return
     */
    public static String getApiUserUpdate() {
        // The URL ends at the device_id value; no fields are appended.
        String url = getHost() + "/user/update" + getApiCommon();
        Log.d(TAG, "getApiUserUpdate: " + url);
        return url;
    }

    /**
     * 设置头像
     *
     * @param apiAvatarCreate
     * @return
     */
    public static String getApiAvatarCreate(String apiAvatarCreate) {
        // apiAvatarCreate is appended unencoded after device_id, so a value like &k=v becomes the
        // last parameter.
        String url = getHost() + "/avatar/create" + getApiCommon(apiAvatarCreate) + apiAvatarCreate;
        Log.d(TAG, "getApiAvatarCreate: " + url);
        return url;
    }

    /**
     * 填写资料接口
     */
    public static String getApiUserSettingCreate(String apiUserSettingCreate) {
        // Path /user-setting/create; the caller's text needs a leading &, because the block
        // already opened the query with ?.
        String url = getHost() + "/user-setting/create" + getApiCommon(apiUserSettingCreate) + apiUserSettingCreate;
        Log.d(TAG, "getApiUserSettingCreate: " + url);
        return url;
    }

    /**
     * 文件签名
     *
     * @return
     */
    public static String getApiFileSign() {
        // With no argument, the query is just the signed-in block, whose fresh _mtime makes each
        // returned URL differ.
        String url = getHost() + "/file/sign" + getApiCommon();
        Log.d(TAG, "getApiFileSign: " + url);

        return url;
    }

    /**
     * 检查文件在服务器端是否已存在
     *
     * @param apiFileCheck
     * @return
     */
    public static String getApiFileCheck(String apiFileCheck) {
        // apiFileCheck follows device_id directly, so it needs a leading &.
        String url = getHost() + "/file/check" + getApiCommon(apiFileCheck) + apiFileCheck;
        Log.d(TAG, "getApiFileCheck: " + url);

        return url;
    }

    /**
     * 获取文件token
     *
     * @param apiFileToken
     * @return
     */
    public static String getApiFileToken(String apiFileToken) {
        // Same host, block and appended-text layout as getApiFileCheck, on /file/get-token.
        String url = getHost() + "/file/get-token" + getApiCommon(apiFileToken) + apiFileToken;
        Log.d(TAG, "getApiFileToken: " + url);

        return url;
    }

    /**
     * 设置聊天背景
     *
     * @return
     */
    public static String getApiBackgroundCreate(String apiBackgroundCreate) {
        // The caller's text goes after device_id; an empty string yields just the common block.
        String url = getHost() + "/background/create" + getApiCommon(apiBackgroundCreate) + apiBackgroundCreate;
        Log.d(TAG, "getApiBackgroundCreate: " + url);

        return url;
    }

    /**
     * 上传照片
     *
     * @return
     */
    public static String getApiPhotoCreate() {
        // No argument: the URL ends with the common block.
        String url = getHost() + "/photo/create" + getApiCommon();
        Log.d(TAG, "getApiPhotoCreate: " + url);
        return url;
    }

    /**
     * 删除照片
     *
     * @param apiPhotoDelete
     * @return
     */
    public static String getApiPhotoDelete(String apiPhotoDelete) {
        // Path /photo/delete with the signed-in block, so _uid and token are sent with the
        // caller's text.
        String url = getHost() + "/photo/delete" + getApiCommon(apiPhotoDelete) + apiPhotoDelete;
        Log.d(TAG, "getApiPhotoDelete: " + url);
        return url;
    }

    /**
     * 新增视频
     *
     * @return
     */
    public static String getApiVideoCreate() {
        // No argument, like getApiPhotoCreate: only the common block follows /video/create.
        String url = getHost() + "/video/create" + getApiCommon();
        Log.d(TAG, "getApiVideoCreate: " + url);
        return url;
    }

    /**
     * 删除视频
     *
     * @param apiVideoDelete
     * @return
     */
    public static String getApiVideoDelete(String apiVideoDelete) {
        // Signed-in block plus apiVideoDelete, which must start with & to be parsed as its own
        // parameter.
        String url = getHost() + "/video/delete" + getApiCommon(apiVideoDelete) + apiVideoDelete;
        Log.d(TAG, "getApiVideoDelete: " + url);
        return url;
    }

    /**
     * 发送礼物
     *
     * @param apiGiftLogCreate
     * @return
     */
    public static String getApiGiftLogCreate(String apiGiftLogCreate) {
        // Path /gift-log/create; the argument is appended raw, so any value containing & must be
        // encoded first.
        String url = getHost() + "/gift-log/create" + getApiCommon(apiGiftLogCreate) + apiGiftLogCreate;
        Log.d(TAG, "getApiGiftLogCreate: " + url);
        return url;
    }

    /**
     * 消耗金币 - 发文本
     *
     * @param coinText 参数
     * @return
     */
    public static String getApiCoinText(String coinText) {
        // The coinText parameters follow device_id, e.g. &k=v gives ...&device_id=<OAID>&k=v.
        String url = getHost() + "/coin/text" + getApiCommon(coinText) + coinText;
        Log.d(TAG, "getApiCoinText: " + url);
        return url;
    }

    /**
     * 发文本
     *
     * @param apiGroupText
     * @return
     */
    public static String getApiGroupText(String apiGroupText) {
        // Group text goes to /group-chat/text; the chat text path below is /chat/text, so the two
        // differ only in path.
        String url = getHost() + "/group-chat/text" + getApiCommon(apiGroupText) + apiGroupText;
        Log.d(TAG, "getApiGroupText: " + url);
        return url;
    }

    /**
     * 取得视频聊天广告
     *
     * @return
     */
    public static String getApiAdSysVideoChat() {
        // No argument: the query is only the signed-in block.
        String url = getHost() + "/ad/sys-video-chat" + getApiCommon();
        Log.d(TAG, "getApiAdSysVideoChat: " + url);
        return url;
    }

    /**
     * 发送信息
     *
     * @param apiUserSendMsg
     * @return
     */
    public static String getApiUserSendMsg(String apiUserSendMsg) {
        // Path /user/send-msg; the caller's text follows the common block unchanged.
        String url = getHost() + "/user/send-msg" + getApiCommon(apiUserSendMsg) + apiUserSendMsg;
        Log.d(TAG, "getApiUserSendMsg: " + url);
        return url;
    }

    /**
     * Bug提交
     *
     * @return
     */
    public static String getApiHelpBug() {
        // No argument; the URL ends with device_id.
        String url = getHost() + "/help/bug" + getApiCommon();
        Log.d(TAG, "getApiHelpBug: " + url);
        return url;
    }

    /**
     * 使用道具
     *
     * @param userBagUse
     * @return
     */
    public static String getApiUserBagUse(String userBagUse) {
        // userBagUse is appended after the block, so it needs a leading &.
        String url = getHost() + "/user-bag/use" + getApiCommon(userBagUse) + userBagUse;
        Log.d(TAG, "getApiUserBagUse: " + url);
        return url;
    }

    /**
     * 获取VIP奖励
     *
     * @return
     */
    public static String getApiUserGetVipPrize() {
        // No argument; the user is identified by the _uid and token in the block.
        String url = getHost() + "/user/get-vip-prize" + getApiCommon();
        Log.d(TAG, "getApiUserGetVipPrize: " + url);
        return url;
    }

    /**
     * 获取钻石排行奖励
     *
     * @return
     */
    public static String getApiRankGetDiamondPrize() {
        // No argument: path /rank/get-diamond-prize followed only by the common block.
        String url = getHost() + "/rank/get-diamond-prize" + getApiCommon();
        Log.d(TAG, "getApiRankGetDiamondPrize: " + url);
        return url;
    }

    /**
     * 钻石排行
     *
     * @return
     */
    public static String getApiRankDiamond() {
        // No argument: path /rank/diamond followed only by the common block.
        String url = getHost() + "/rank/diamond" + getApiCommon();
        Log.d(TAG, "getApiRankDiamond: " + url);
        return url;
    }

    /**
     * 拼接后端提供的路径和参数
     *
     * @param apiPath，路径
     * @param entireUrl，参数
     * @return
     */
    public static String getApiMiddle(String apiPath, String entireUrl) {
        // Joins a server-supplied path and parameters. If apiPath already contains ?, the
        // &-prefixed block is used so the query is not opened twice: /a?id=3 gives
        // <host>/a?id=3&p=android&... followed by entireUrl. An empty or null apiPath takes the
        // other branch.
        String url = getHost() + apiPath;
        if (!TextUtils.isEmpty(apiPath) && apiPath.contains("?")) {
            //有 ? 不需要追加 ?
            url += getApiCommonNoQuestionMark(entireUrl) + entireUrl;
        } else {
            // With no ? in the path, the block opens the query: /a gives <host>/a?p=android&...
            // followed by entireUrl.
            url += getApiCommon(entireUrl) + entireUrl;
        }
        Log.d(TAG, "getApiMiddle: " + url);

        return url;
    }

    /**
     * Path /user/set with the caller's text appended; the no-argument overload below leaves it
     * off.
     */
    public static String getApiUserSet(String userSet) {
        String url = getHost() + "/user/set" + getApiCommon(userSet) + userSet;
        Log.d(TAG, "getApiUserSet: " + url);
        return url;
    }

    /**
     * Same path as the overload above, with nothing appended after device_id.
     */
    public static String getApiUserSet() {
        String url = getHost() + "/user/set" + getApiCommon();
        Log.d(TAG, "getApiUserSet: " + url);

        return url;
    }

    /**
     * 恢复默认背景
     */
    public static String getApiDefaultBackground() {
        // No argument: the signed-in block alone follows /user/reset-chat-background.
        String url = getHost() + "/user/reset-chat-background" + getApiCommon();
        Log.d(TAG, "getApiDefaultBackground: " + url);
        return url;
    }

    /**
     * 领取奖励
     */
    public static String getApiWardCreate(String apiWardCreate) {
        // apiWardCreate follows device_id and must start with &.
        String url = getHost() + "/ward/create" + getApiCommon(apiWardCreate) + apiWardCreate;
        Log.d(TAG, "getApiWardCreate: " + url);

        return url;
    }

    /**
     * 定位
     */
    public static String getApiUserLocate(String apiUserLocate) {
        // The caller's locate parameters follow device_id. The block still carries x and y as
        // captured at class load, so any fresher coordinates have to travel in apiUserLocate.
        String url = getHost() + "/user/locate" + getApiCommon(apiUserLocate) + apiUserLocate;
        Log.d(TAG, "getApiUserLocate: " + url);
        return url;
    }

    /**
     * 点击用户
     *
     * @param apiUserClick
     * @return
     */
    public static String getApiUserClick(String apiUserClick) {
        // Path /user/click; the appended text is not encoded here.
        String url = getHost() + "/user/click" + getApiCommon(apiUserClick) + apiUserClick;
        Log.d(TAG, "getApiUserClick: " + url);
        return url;
    }

    /**
     * Path /user/send, distinct from /user/send-msg; the same layout with the caller's text last.
     */
    public static String getApiUserSend(String apiUserSend) {
        String url = getHost() + "/user/send" + getApiCommon(apiUserSend) + apiUserSend;
        Log.d(TAG, "getApiUserSend: " + url);

        return url;
    }

    /**
     * GIF列表
     */
    public static String getApiGif(String apiGif) {
        // Path /gif with the common block directly after it, then apiGif.
        String url = getHost() + "/gif" + getApiCommon(apiGif) + apiGif;
        Log.d(TAG, "getApiGif: " + url);
        return url;
    }

    /**
     * Path /chat/sort; apiChatSort follows device_id.
     */
    public static String getApiChatSort(String apiChatSort) {
        String url = getHost() + "/chat/sort" + getApiCommon(apiChatSort) + apiChatSort;
        Log.d(TAG, "getApiChatSort: " + url);

        return url;
    }

    /**
     * Path /chat/del; the caller's text needs a leading & to stay a separate parameter.
     */
    public static String getApiChatDel(String apiChatDel) {
        String url = getHost() + "/chat/del" + getApiCommon(apiChatDel) + apiChatDel;
        Log.d(TAG, "getApiChatDel: " + url);

        return url;
    }

    /**
     * Path /chat/read; the read-all variants below take no argument.
     */
    public static String getApiChatRead(String apiChatRead) {
        String url = getHost() + "/chat/read" + getApiCommon(apiChatRead) + apiChatRead;
        Log.d(TAG, "getApiChatRead: " + url);

        return url;
    }

    /**
     * No argument: only the signed-in block follows /chat/read-all.
     */
    public static String getApiChatReadAll() {
        String url = getHost() + "/chat/read-all" + getApiCommon();
        Log.d(TAG, "getApiChatReadAll: " + url);

        return url;
    }

    /**
     * 房间内全部已读
     */
    public static String getApiChatRoomReadAll() {
        // No argument, like getApiChatReadAll, but on /chat/read-all-at-room.
        String url = getHost() + "/chat/read-all-at-room" + getApiCommon();
        Log.d(TAG, "getApiChatRoomReadAll: " + url);
        return url;
    }

    /**
     * No argument; path /chat/del-all with the common block only.
     */
    public static String getApiChatDelAll() {
        String url = getHost() + "/chat/del-all" + getApiCommon();
        Log.d(TAG, "getApiChatDelAll: " + url);
        return url;
    }

    /**
     * Path /chat/text; the caller's text follows device_id.
     */
    public static String getApiChatText(String apiChatText) {
        String url = getHost() + "/chat/text" + getApiCommon(apiChatText) + apiChatText;
        Log.d(TAG, "getApiChatText: " + url);

        return url;
    }

    /**
     * Path /staff/read with the signed-in block and the caller's text.
     */
    public static String getApiStaffRead(String apiStaffRead) {
        String url = getHost() + "/staff/read" + getApiCommon(apiStaffRead) + apiStaffRead;
        Log.d(TAG, "getApiStaffRead: " + url);

        return url;
    }

    public static String getApiCoinGroup(String apiCoinGroup) {
        String url = getHost() + "/coin/group" + getApiCommon(apiCoinGroup);
        Log.d(TAG, "getApiCoinGroup: " + url);
        return url;
    }

    /**
     * apiChatReport is appended raw after the block.
     */
    public static String getApiChatReport(String apiChatReport) {
        String url = getHost() + "/chat/report" + getApiCommon(apiChatReport) + apiChatReport;
        Log.d(TAG, "getApiChatReport: " + url);

        return url;
    }

    /**
     * Path /chat/del-all-text; same layout as getApiChatDelText below.
     */
    public static String getApiChatDelAllText(String apiChatDelAllText) {
        String url = getHost() + "/chat/del-all-text" + getApiCommon(apiChatDelAllText) + apiChatDelAllText;
        Log.d(TAG, "getApiChatDelAllText: " + url);
        return url;
    }

    /**
     * Path /chat/del-text; the caller's text needs a leading &.
     */
    public static String getApiChatDelText(String apiChatDelText) {
        String url = getHost() + "/chat/del-text" + getApiCommon(apiChatDelText) + apiChatDelText;
        Log.d(TAG, "getApiChatDelText: " + url);
        return url;
    }

    /**
     * Room builders from here share one layout: host, /room/ path, signed-in block, caller's text.
     * For example, &k=v gives <host>/room/on-talk?p=android&...&device_id=<OAID>&k=v.
     */
    public static String getApiRoomOnTalk(String apiRoomOnTalk) {
        String url = getHost() + "/room/on-talk" + getApiCommon(apiRoomOnTalk) + apiRoomOnTalk;
        Log.d(TAG, "getApiRoomOnTalk: " + url);
        return url;
    }

    /**
     * Path /room/off-talk with the shared room layout.
     */
    public static String getApiRoomOffTalk(String apiRoomOffTalk) {
        String url = getHost() + "/room/off-talk" + getApiCommon(apiRoomOffTalk) + apiRoomOffTalk;
        Log.d(TAG, "getApiRoomOffTalk: " + url);
        return url;
    }

    /**
     * Path /room/talk-user-list; the caller's text carries the listing parameters after device_id.
     */
    public static String getApiRoomTalkUserList(String apiRoomTalkUserList) {
        String url = getHost() + "/room/talk-user-list" + getApiCommon(apiRoomTalkUserList) + apiRoomTalkUserList;
        Log.d(TAG, "getApiRoomTalkUserList: " + url);

        return url;
    }

    public static String getApiRoomStartTalk(String apiRoomStartTalk) {
        String url = getHost() + "/room/start-talk" + getApiCommon(apiRoomStartTalk) + apiRoomStartTalk;
        Log.d(TAG, "getApiRoomStartTalk: " + url);
        return url;
    }

    public static String getApiRoomEndTalk(String apiRoomEndTalk) {
        String url = getHost() + "/room/end-talk" + getApiCommon(apiRoomEndTalk) + apiRoomEndTalk;
        Log.d(TAG, "getApiRoomEndTalk: " + url);

        return url;
    }

    /**
     * Path /room/want-talk; the end-want-talk path below takes the same layout.
     */
    public static String getApiRoomWantTalk(String apiRoomWantTalk) {
        String url = getHost() + "/room/want-talk" + getApiCommon(apiRoomWantTalk) + apiRoomWantTalk;
        Log.d(TAG, "getApiRoomWantTalk: " + url);
        return url;
    }

    public static String getApiRoomRefuseTalk(String apiRoomRefuseTalk) {
        String url = getHost() + "/room/refuse-talk" + getApiCommon(apiRoomRefuseTalk) + apiRoomRefuseTalk;
        Log.d(TAG, "getApiRoomRefuseTalk: " + url);
        return url;
    }

    public static String getApiRoomEndWantTalk(String apiRoomEndWantTalk) {
        String url = getHost() + "/room/end-want-talk" + getApiCommon(apiRoomEndWantTalk) + apiRoomEndWantTalk;
        Log.d(TAG, "getApiRoomEndWantTalk: " + url);
        return url;
    }

    public static String getApiRoomInviteTalk(String apiRoomInviteTalk) {
        String url = getHost() + "/room/invite-talk" + getApiCommon(apiRoomInviteTalk) + apiRoomInviteTalk;
        Log.d(TAG, "getApiRoomInviteTalk: " + url);
        return url;
    }

    /**
     * Queue, seat and mic open and close builders differ only in path.
     */
    public static String getApiRoomOpenQueue(String apiRoomOpenQueue) {
        String url = getHost() + "/room/open-queue" + getApiCommon(apiRoomOpenQueue) + apiRoomOpenQueue;
        Log.d(TAG, "getApiRoomOpenQueue: " + url);
        return url;
    }

    public static String getApiRoomCloseQueue(String apiRoomCloseQueue) {
        String url = getHost() + "/room/close-queue" + getApiCommon(apiRoomCloseQueue) + apiRoomCloseQueue;
        Log.d(TAG, "getApiRoomCloseQueue: " + url);
        return url;
    }

    public static String getApiRoomOpenSeat(String apiRoomOpenSeat) {
        String url = getHost() + "/room/open-seat" + getApiCommon(apiRoomOpenSeat) + apiRoomOpenSeat;
        Log.d(TAG, "getApiRoomOpenSeat: " + url);
        return url;
    }

    public static String getApiRoomCloseSeat(String apiRoomCloseSeat) {
        String url = getHost() + "/room/close-seat" + getApiCommon(apiRoomCloseSeat) + apiRoomCloseSeat;
        Log.d(TAG, "getApiRoomCloseSeat: " + url);
        return url;
    }

    public static String getApiRoomOpenMic(String apiRoomOpenMic) {
        String url = getHost() + "/room/open-mic" + getApiCommon(apiRoomOpenMic) + apiRoomOpenMic;
        Log.d(TAG, "getApiRoomOpenMic: " + url);
        return url;
    }

    public static String getApiRoomCloseMic(String apiRoomCloseMic) {
        String url = getHost() + "/room/close-mic" + getApiCommon(apiRoomCloseMic) + apiRoomCloseMic;
        Log.d(TAG, "getApiRoomCloseMic: " + url);
        return url;
    }

    /**
     * The caller's text is appended unencoded, so a value containing & or = has to be encoded
     * before it is passed in.
     */
    public static String getApiRoomSetPassword(String apiRoomSetPassword) {
        String url = getHost() + "/room/set-password" + getApiCommon(apiRoomSetPassword) + apiRoomSetPassword;
        Log.d(TAG, "getApiRoomSetPassword: " + url);
        return url;
    }

    public static String getApiRoomRemovePassword(String apiRoomRemovePassword) {
        String url = getHost() + "/room/remove-password" + getApiCommon(apiRoomRemovePassword) + apiRoomRemovePassword;
        Log.d(TAG, "getApiRoomRemovePassword: " + url);
        return url;
    }

    /**
     * Path /room/motion with the shared room layout.
     */
    public static String getApiRoomMotion(String apiRoomMotion) {
        String url = getHost() + "/room/motion" + getApiCommon(apiRoomMotion) + apiRoomMotion;
        Log.d(TAG, "getApiRoomMotion: " + url);
        return url;
    }

    //开始相亲
    public static String getApiRoomStartDating() {
        // No argument: start-dating, end-dating, join-dating and join-dating-rand each end with
        // the common block.
        String url = getHost() + "/room/start-dating" + getApiCommon();
        Log.d(TAG, "getApiRoomStartDating: " + url);
        return url;
    }

    public static String getApiRoomEndDating() {
        String url = getHost() + "/room/end-dating" + getApiCommon();
        Log.d(TAG, "getApiRoomEndDating: " + url);
        return url;
    }

    public static String getApiRoomJoinDating() {
        String url = getHost() + "/room/join-dating" + getApiCommon();
        Log.d(TAG, "getApiRoomJoinDating: " + url);
        return url;
    }

    /**
     * Unlike the dating builders around it, this one takes the caller's text after the block.
     */
    public static String getApiRoomJoinDatingFromIndex(String apiRoomJoinDatingFromIndex) {
        String url = getHost() + "/room/join-dating-from-index" + getApiCommon(apiRoomJoinDatingFromIndex) + apiRoomJoinDatingFromIndex;
        Log.d(TAG, "getApiRoomJoinDatingFromIndex: " + url);
        return url;
    }

    public static String getApiRoomJoinDatingRand() {
        String url = getHost() + "/room/join-dating-rand" + getApiCommon();
        Log.d(TAG, "getApiRoomJoinDatingRand: " + url);
        return url;
    }

    /**
     * Path /room/refuse-dating; the caller's text follows device_id.
     */
    public static String getApiRoomRefuseDating(String apiRoomRefuseDating) {
        String url = getHost() + "/room/refuse-dating" + getApiCommon(apiRoomRefuseDating) + apiRoomRefuseDating;
        Log.d(TAG, "getApiRoomRefuseDating: " + url);
        return url;
    }

    /**
     * Path /user/lock; the unlock builder below takes the same layout.
     */
    public static String getApiUserLock(String userLock) {
        String url = getHost() + "/user/lock" + getApiCommon(userLock) + userLock;
        Log.d(TAG, "getApiUserLock: " + url);

        return url;
    }

    public static String getApiUserUnlock(String userUnlock) {
        String url = getHost() + "/user/unlock" + getApiCommon(userUnlock) + userUnlock;
        Log.d(TAG, "getApiUserUnlock: " + url);

        return url;
    }

    /**
     * Path /room/stop; the caller's text needs a leading &.
     */
    public static String getApiRoomStop(String roomStop) {
        String url = getHost() + "/room/stop" + getApiCommon(roomStop) + roomStop;
        Log.d(TAG, "getApiRoomStop: " + url);

        return url;
    }

    /**
     * Dynamic create, view, delete and like differ only in path and each appends the caller's
     * text.
     */
    public static String getApiDynamicCreate(String apiDynamicCreate) {
        String url = getHost() + "/dynamic/create" + getApiCommon(apiDynamicCreate) + apiDynamicCreate;
        Log.d(TAG, "getApiDynamicCreate: " + url);
        return url;
    }

    public static String getApiDynamicView(String apiDynamicView) {
        String url = getHost() + "/dynamic/view" + getApiCommon(apiDynamicView) + apiDynamicView;
        Log.d(TAG, "getApiDynamicView: " + url);

        return url;
    }

    public static String getApiDynamicDelete(String apiDynamicDelete) {
        String url = getHost() + "/dynamic/delete" + getApiCommon(apiDynamicDelete) + apiDynamicDelete;
        Log.d(TAG, "getApiDynamicDelete: " + url);

        return url;
    }

    public static String getApiDynamicLike(String apiDynamicLike) {
        String url = getHost() + "/dynamic/like" + getApiCommon(apiDynamicLike) + apiDynamicLike;
        Log.d(TAG, "getApiDynamicLike: " + url);

        return url;
    }

    /**
     * Path /comment/create; the delete-comment path sits under /dynamic instead.
     */
    public static String getApiCommentCreate(String apiCommentCreate) {
        String url = getHost() + "/comment/create" + getApiCommon(apiCommentCreate) + apiCommentCreate;
        Log.d(TAG, "getApiCommentCreate: " + url);

        return url;
    }

    public static String getApiDynamicDeleteComment(String apiDynamicDeleteComment) {
        String url = getHost() + "/dynamic/delete-comment" + getApiCommon(apiDynamicDeleteComment) + apiDynamicDeleteComment;
        Log.d(TAG, "getApiDynamicDeleteComment: " + url);
        return url;
    }

    /**
     * 发起付费通话
     *
     * @param coinChatTo
     * @return
     */
    public static String getApiCoinChatTo(String coinChatTo) {
        // The paid-call builders chat-to, chat-cancel, chat-refuse, chat-start, chat-in and
        // chat-end share one layout on /coin/ paths.
        String url = getHost() + "/coin/chat-to" + getApiCommon(coinChatTo) + coinChatTo;
        Log.d(TAG, "getApiCoinChatTo: " + url);
        return url;
    }

    /**
     * 通话取消
     *
     * @param apiCoinChatCancel
     * @return
     */
    public static String getApiCoinChatCancel(String apiCoinChatCancel) {
        String url = getHost() + "/coin/chat-cancel" + getApiCommon(apiCoinChatCancel) + apiCoinChatCancel;
        Log.d(TAG, "getApiCoinChatCancel: " + url);
        return url;
    }

    public static String getApiCoinChatRefuse(String apiCoinChatRefuse) {
        String url = getHost() + "/coin/chat-refuse" + getApiCommon(apiCoinChatRefuse) + apiCoinChatRefuse;
        Log.d(TAG, "getApiCoinChatRefuse: " + url);
        return url;
    }

    /**
     * chat_start 接通
     *
     * @param apiCoinChatStart
     * @return
     */
    public static String getApiCoinChatStart(String apiCoinChatStart) {
        String url = getHost() + "/coin/chat-start" + getApiCommon(apiCoinChatStart) + apiCoinChatStart;
        Log.d(TAG, "getApiCoinChatStart: " + url);
        return url;
    }

    /**
     * 通话中
     * @param apiCoinChatIn
     * @return
     */
    public static String getApiCoinChatIn(String apiCoinChatIn) {
        String url = getHost() + "/coin/chat-in" + getApiCommon(apiCoinChatIn) + apiCoinChatIn;
        Log.d(TAG, "getApiCoinChatIn: " + url);
        return url;
    }
    /**
     * Path /coin/chat-end; apiCoinChatEnd is appended after device_id.
     */
    public static String getApiCoinChatEnd(String apiCoinChatEnd) {
        String url = getHost() + "/coin/chat-end" + getApiCommon(apiCoinChatEnd) + apiCoinChatEnd;
        Log.d(TAG, "getApiCoinChatEnd: " + url);
        return url;
    }

    /**
     * 添加关注
     *
     * @param apiUserFavCreate
     * @return
     */
    public static String getApiUserFavCreate(String apiUserFavCreate) {
        // Follow create and delete differ only in path; the caller's text needs a leading &.
        String url = getHost() + "/user-fav/create" + getApiCommon(apiUserFavCreate) + apiUserFavCreate;
        Log.d(TAG, "getApiUserFavCreate: " + url);
        return url;
    }

    /**
     * 删除关注
     *
     * @param apiUserFavDelete
     * @return
     */
    public static String getApiUserFavDelete(String apiUserFavDelete) {
        String url = getHost() + "/user-fav/delete" + getApiCommon(apiUserFavDelete) + apiUserFavDelete;
        Log.d(TAG, "getApiUserFavDelete: " + url);
        return url;
    }

    /**
     * 添加举报
     *
     * @param apiUserReportCreate
     * @return
     */
    public static String getApiUserReportCreate(String apiUserReportCreate) {
        // Path /user-report/create with the signed-in block.
        String url = getHost() + "/user-report/create" + getApiCommon(apiUserReportCreate) + apiUserReportCreate;
        Log.d(TAG, "getApiUserReportCreate: " + url);
        return url;
    }

    /**
     * 用户拉黑
     *
     * @param apiUserBlacklistCreate
     * @return
     */
    public static String getApiUserBlacklistCreate(String apiUserBlacklistCreate) {
        // Blacklist create and the delete builder below differ only in path.
        String url = getHost() + "/user-blacklist/create" + getApiCommon(apiUserBlacklistCreate) + apiUserBlacklistCreate;
        Log.d(TAG, "getApiUserBlacklistCreate: " + url);
        return url;
    }

    /**
     * 移除黑名单用户
     *
     * @param apiUserBlacklistDelete
     * @return
     */
    public static String getApiUserBlacklistDelete(String apiUserBlacklistDelete) {
        String url = getHost() + "/user-blacklist/delete" + getApiCommon(apiUserBlacklistDelete) + apiUserBlacklistDelete;
        Log.d(TAG, "getApiUserBlacklistDelete: " + url);

        return url;
    }

    /**
     * 提现
     *
     * @param apiWithdrawCreate
     * @return
     */
    public static String getApiWithdrawCreate(String apiWithdrawCreate) {
        // Path /withdraw/create; the caller's text follows device_id unencoded.
        String url = getHost() + "/withdraw/create" + getApiCommon(apiWithdrawCreate) + apiWithdrawCreate;
        Log.d(TAG, "getApiWithdrawCreate: " + url);

        return url;
    }

    /**
     * 看照片
     *
     * @param apiPhotoView
     * @return
     */
    public static String getApiPhotoView(String apiPhotoView) {
        // Photo view, mai and send, and the three matching video builders, differ only in path.
        String url = getHost() + "/photo/view" + getApiCommon(apiPhotoView) + apiPhotoView;

        Log.d(TAG, "getApiPhotoView: " + url);
        return url;
    }

    /**
     * 约照片
     *
     * @param apiPhotoMai
     * @return
     */
    public static String getApiPhotoMai(String apiPhotoMai) {
        String url = getHost() + "/photo/mai" + getApiCommon(apiPhotoMai) + apiPhotoMai;
        Log.d(TAG, "getApiPhotoMai: " + url);
        return url;
    }

    /**
     * 给照片
     *
     * @param apiPhotoSend
     * @return
     */
    public static String getApiPhotoSend(String apiPhotoSend) {
        String url = getHost() + "/photo/send" + getApiCommon(apiPhotoSend) + apiPhotoSend;
        Log.d(TAG, "getApiPhotoSend: " + url);
        return url;
    }

    /**
     * 看视频
     *
     * @param apiVideoView
     * @return
     */
    public static String getApiVideoView(String apiVideoView) {
        String url = getHost() + "/video/view" + getApiCommon(apiVideoView) + apiVideoView;

        Log.d(TAG, "getApiVideoView: " + url);
        return url;
    }

    /**
     * 约视频
     *
     * @param apiVideoMai
     * @return
     */
    public static String getApiVideoMai(String apiVideoMai) {
        String url = getHost() + "/video/mai" + getApiCommon(apiVideoMai) + apiVideoMai;
        Log.d(TAG, "getApiVideoMai: " + url);

        return url;
    }

    /**
     * 给视频
     *
     * @param apiVideoSend
     * @return
     */
    public static String getApiVideoSend(String apiVideoSend) {
        String url = getHost() + "/video/send" + getApiCommon(apiVideoSend) + apiVideoSend;
        Log.d(TAG, "getApiVideoSend: " + url);
        return url;
    }

    /**
     * Path /room/start-live; the end-live builder below uses /room/end-live.
     */
    public static String getApiRoomStartLive(String apiRoomStartLive) {
        String url = getHost() + "/room/start-live" + getApiCommon(apiRoomStartLive) + apiRoomStartLive;
        Log.d(TAG, "getApiRoomStartLive: " + url);
        return url;
    }

    /**
     * 结束直播
     *
     * @param apiRoomEndLive
     * @return
     */
    public static String getApiRoomEndLive(String apiRoomEndLive) {
        String url = getHost() + "/room/end-live" + getApiCommon(apiRoomEndLive) + apiRoomEndLive;
        Log.d(TAG, "getApiRoomEndLive: " + url);
        return url;
    }

    /**
     * 进入语音聊天室时检测密码
     *
     * @param apiRoomVoiceCheckPwd
     * @return
     */
    public static String getApiRoomVoiceCheckPwd(String apiRoomVoiceCheckPwd) {
        // Path /room/voice-check-pwd; the caller's text follows the block unencoded.
        String url = getHost() + "/room/voice-check-pwd" + getApiCommon(apiRoomVoiceCheckPwd) + apiRoomVoiceCheckPwd;
        Log.d(TAG, "getApiRoomVoiceCheckPwd: " + url);

        return url;
    }

    /**
     * Room in, window-mini and out differ only in path.
     */
    public static String getApiRoomIn(String roomIn) {
        String url = getHost() + "/room/in" + getApiCommon(roomIn) + roomIn;
        Log.d(TAG, "getApiRoomIn: " + url);
        return url;
    }

    public static String getApiRoomWindowMini(String roomWindowMini) {
        String url = getHost() + "/room/window-mini" + getApiCommon(roomWindowMini) + roomWindowMini;
        Log.d(TAG, "getApiRoomWindowMini: " + url);
        return url;
    }

    public static String getApiRoomOut(String roomOut) {
        String url = getHost() + "/room/out" + getApiCommon(roomOut) + roomOut;
        Log.d(TAG, "getApiRoomOut: " + url);
        return url;
    }

    /**
     * Bullet and speaker sends differ only in path.
     */
    public static String getApiRoomSendBullet(String roomSendBullet) {
        String url = getHost() + "/room/send-bullet" + getApiCommon(roomSendBullet) + roomSendBullet;
        Log.d(TAG, "getApiRoomSendBullet: " + url);
        return url;
    }

    public static String getApiRoomSendSpeaker(String roomSendSpeaker) {
        String url = getHost() + "/room/send-speaker" + getApiCommon(roomSendSpeaker) + roomSendSpeaker;
        Log.d(TAG, "getApiRoomSendSpeaker: " + url);
        return url;
    }

    public static String getApiRoomSetAdmin(String roomSetAdmin) {
        String url = getHost() + "/room/set-admin" + getApiCommon(roomSetAdmin) + roomSetAdmin;
        Log.d(TAG, "getApiRoomSetAdmin: " + url);
        return url;
    }

    /**
     * Path /room/kick with the shared room layout.
     */
    public static String getApiRoomKick(String roomKick) {
        String url = getHost() + "/room/kick" + getApiCommon(roomKick) + roomKick;
        Log.d(TAG, "getApiRoomKick: " + url);

        return url;
    }

    public static String getApiRoomShutUp(String roomShutUp) {
        String url = getHost() + "/room/shut-up" + getApiCommon(roomShutUp) + roomShutUp;
        Log.d(TAG, "getApiRoomShutUp: " + url);
        return url;
    }

    public static String getApiRoomShared(String roomShared) {
        String url = getHost() + "/room/shared" + getApiCommon(roomShared) + roomShared;
        Log.d(TAG, "getApiRoomShared: " + url);

        return url;
    }

    /**
     * Path /room/user-list; the caller's text follows device_id.
     */
    public static String getApiRoomUserList(String roomUserList) {
        String url = getHost() + "/room/user-list" + getApiCommon(roomUserList) + roomUserList;
        Log.d(TAG, "getApiRoomUserList: " + url);

        return url;
    }

    public static String getApiRoomSend(String roomSend) {
        String url = getHost() + "/room/send" + getApiCommon(roomSend) + roomSend;
        Log.d(TAG, "getApiRoomSend: " + url);

        return url;
    }

    /**
     * 取得最近几天的榜单
     *
     * @return
     */
    public static String getApiRankLastDaysMoney() {
        // No argument: only the common block follows /rank/last-days-money.
        String url = getHost() + "/rank/last-days-money" + getApiCommon();
        Log.d(TAG, "getApiRankLastDaysMoney: " + url);

        return url;
    }

    /**
     * The path is just /rank, so the URL is <host>/rank?p=android&... followed by rank.
     */
    public static String getApiRank(String rank) {
        String url = getHost() + "/rank" + getApiCommon(rank) + rank;
        Log.d(TAG, "getApiRank: " + url);
        return url;
    }

    public static String getApiRankLast(String rankLast) {
        String url = getHost() + "/rank/last" + getApiCommon(rankLast) + rankLast;
        Log.d(TAG, "getApiRankLast: " + url);
        return url;
    }

    /**
     * Path /task-log/create; the caller's text needs a leading &.
     */
    public static String getApiTaskLogCreate(String taskLogCreate) {
        String url = getHost() + "/task-log/create" + getApiCommon(taskLogCreate) + taskLogCreate;
        Log.d(TAG, "getApiTaskLogCreate: " + url);
        return url;
    }

    /**
     * 生成支付订单
     * **/
    public static String getApiPayStart(String payStart) {
        // Uses the ?-prefixed block; getApiPayCommon returns the &-prefixed one for a URL whose
        // query has already begun.
        String url = getHost() + "/pay/start" + getApiCommon(payStart) + payStart;
        Log.d(TAG, "getApiPayStart: " + url);
        return url;
    }

    /**
     * Path /pay/exchange with the same layout as getApiPayStart.
     */
    public static String getApiPayExchange(String payExchange) {
        String url = getHost() + "/pay/exchange" + getApiCommon(payExchange) + payExchange;
        Log.d(TAG, "getApiPayExchange: " + url);
        return url;
    }

    /**
     * No argument: send, find, index and clear on /bottle/ each end with the common block.
     */
    public static String getApiBottleSend() {
        String url = getHost() + "/bottle/send" + getApiCommon();
        Log.d(TAG, "getApiBottleSend: " + url);

        return url;
    }

    /**
     * 查找漂流瓶
     *
     * @return
     */
    public static String getApiBottleFind() {
        String url = getHost() + "/bottle/find" + getApiCommon();
        Log.d(TAG, "getApiBottleFind: " + url);
        return url;
    }

    /**
     * Unlike the no-argument bottle builders, reply, delete and list append the caller's text.
     */
    public static String getApiBottleReply(String bottleReply) {
        String url = getHost() + "/bottle/reply" + getApiCommon(bottleReply) + bottleReply;
        Log.d(TAG, "getApiBottleReply: " + url);
        return url;
    }

    /**
     * 获取漂流瓶首页
     *
     * @return
     */
    public static String getApiBottleIndex() {
        String url = getHost() + "/bottle/index" + getApiCommon();
        Log.d(TAG, "getApiBottleIndex: " + url);
        return url;
    }

    public static String getApiBottleClear() {
        String url = getHost() + "/bottle/clear" + getApiCommon();
        Log.d(TAG, "getApiBottleClear: " + url);

        return url;
    }

    public static String getApiBottleDelete(String bottleDelete) {
        String url = getHost() + "/bottle/delete" + getApiCommon(bottleDelete) + bottleDelete;
        Log.d(TAG, "getApiBottleDelete: " + url);
        return url;
    }

    public static String getApiBottleList(String bottleList) {
        String url = getHost() + "/bottle/list" + getApiCommon(bottleList) + bottleList;
        Log.d(TAG, "getApiBottleList: " + url);
        return url;
    }

    /**
     * 获取官方ID,聊天连接
     *
     * @return
     */
    public static String getApiStaffIndex() {
        // No argument: path /staff/index followed only by the common block.
        String url = getHost() + "/staff/index" + getApiCommon();
        Log.d(TAG, "getApiStaffIndex: " + url);
        return url;
    }

    /**
     * 发起视频通话
     *
     * @return
     */
    public static String getApiRoomStartVideo(String roomStartVideo) {
        // Path /room/start-video; the end-video builder below uses /room/end-video.
        String url = getHost() + "/room/start-video" + getApiCommon(roomStartVideo) + roomStartVideo;
        Log.d(TAG, "getApiRoomStartVideo: " + url);
        return url;
    }

    /**
     * 结束视频
     *
     * @param roomEndVideo
     * @return
     */
    public static String getApiRoomEndVideo(String roomEndVideo) {
        String url = getHost() + "/room/end-video" + getApiCommon(roomEndVideo) + roomEndVideo;
        Log.d(TAG, "getApiRoomEndVideo: " + url);
        return url;
    }

    public static String getApiGiftLogGroup(String giftLogGroup) {
        String url = getHost() + "/gift-log/group" + getApiCommon(giftLogGroup) + giftLogGroup;
        Log.d(TAG, "getApiGiftLogGroup: " + url);
        return url;
    }

    /**
     * The captcha text follows device_id and needs a leading &.
     */
    public static String getApiUserIsTrueCaptcha(String captcha) {
        String url = getHost() + "/user/is-true-captcha" + getApiCommon(captcha) + captcha;
        Log.d(TAG, "getApiUserIsTrueCaptcha: " + url);
        return url;
    }

    public static String getApiLimoCreate(String apiLimoCreate) {
        String url = getHost() + "/limo/create" + getApiCommon(apiLimoCreate) + apiLimoCreate;
        Log.d(TAG, "getApiLimoCreate: " + url);
        return url;
    }

    /**
     * Path /limo/set-default, although the method name says Seat.
     */
    public static String getApiLimoSeatDefault(String apiLimoSeatDefault) {
        String url = getHost() + "/limo/set-default" + getApiCommon(apiLimoSeatDefault) + apiLimoSeatDefault;
        Log.d(TAG, "getApiLimoSeatDefault: " + url);
        return url;
    }

    /* 签到
     * */
    public static String getApiRoomCheckIn(String signIn) {
        String url = getHost() + "/room/check-in" + getApiCommon(signIn);
        Log.d(TAG, "getApiRoomCheckIn: " + url);
        return url;
    }

    /**
     * 查看签到信息
     *
     * @return
     */
    public static String getApiRankCheckIn(String checkIn) {
        // Path /rank/check-in; the caller's text follows device_id.
        String url = getHost() + "/rank/check-in" + getApiCommon(checkIn) + checkIn;
        Log.d(TAG, "getApiRankCheckIn: " + url);
        return url;
    }

    /**
     * 提交邀请页面的 邀请码
     *
     * @return
     */
    public static String getApiRankInviteWinner(String rankInviteWinner) {
        // Invite-winner submit, get, prize and history differ only in path.
        String url = getHost() + "/rank/invite-winner" + getApiCommon(rankInviteWinner) + rankInviteWinner;
        Log.d(TAG, "getApiRankInviteWinner: " + url);
        return url;
    }

    /**
     * 获取邀请页面的 邀请码
     *
     * @return
     */
    public static String getApiRankGetInviteWinner(String rankGetGetInviteWinner) {
        String url = getHost() + "/rank/get-invite-winner" + getApiCommon(rankGetGetInviteWinner) + rankGetGetInviteWinner;
        Log.d(TAG, "getApiRankGetInviteWinner: " + url);
        return url;
    }

    /**
     * 领取邀请奖励
     */
    public static String getApiRankGetInviteWinnerPrize(String rankGetInviteWinnerPrize) {
        String url = getHost() + "/rank/get-invite-winner-prize" + getApiCommon(rankGetInviteWinnerPrize) + rankGetInviteWinnerPrize;
        Log.d(TAG, "getApiRankGetInviteWinnerPrize: " + url);

        return url;
    }

    /**
     * 邀请奖励历史
     */
    public static String getApiRankInviteWinnerHistory(String rankInviteWinnerHistory) {
        String url = getHost() + "/rank/invite-winner-history" + getApiCommon(rankInviteWinnerHistory) + rankInviteWinnerHistory;
        Log.d(TAG, "getApiRankInviteWinnerHistory: " + url);
        return url;
    }

    /**
     * 邀请 获取佣金
     */
    public static String getApiUserGetInviteMoney() {
        // No argument; the signed-in block alone identifies the user.
        String url = getHost() + "/user/get-invite-money" + getApiCommon();
        Log.d(TAG, "getApiUserGetInviteMoney: " + url);
        return url;
    }

    /**
     * 取得其它直播间
     */
    public static String getApiRoomNext(String roomNext) {
        // Path /room/next; the caller's text follows device_id.
        String url = getHost() + "/room/next" + getApiCommon(roomNext) + roomNext;
        Log.d(TAG, "getApiRoomNext: " + url);

        return url;
    }

    /**
     * 设置标签
     *
     * @return
     */
    public static String getApiRoomSetTags(String roomSetTags) {
        String url = getHost() + "/room/set-tags" + getApiCommon(roomSetTags) + roomSetTags;
        Log.d(TAG, "getApiRoomSetTags: " + url);
        return url;
    }

    /**
     * 结束语音
     *
     * @param stopVoice
     * @return
     */
    public static String getApiRoomStopVoice(String stopVoice) {
        // Path /room/stop-voice with the shared room layout.
        String url = getHost() + "/room/stop-voice" + getApiCommon(stopVoice) + stopVoice;
        Log.d(TAG, "getApiRoomStopVoice: " + url);
        return url;
    }

    //直播PK接口
    /*
     * 直播PK规则
     * */
    public static String getApiLivePKRule() {
        // No argument: rule, user-list, refuse, fans-rank, punish-options, quit, cancel and
        // play-options on /live-pk/ each end with the common block.
        String url = getHost() + "/live-pk/rule" + getApiCommon();
        Log.d(TAG, "getApiLivePKRule: " + url);
        return url;
    }

    /*
     * 直播pk开关
     * */
    public static String getApiLivePKStatus(String status) {
        // The switch state is passed as query text after device_id, for example &k=v.
        String url = getHost() + "/live-pk/switch" + getApiCommon(status) + status;
        Log.d(TAG, "getApiLivePKStatus: " + url);
        return url;
    }

    /*
     * 直播pk用户列表
     * */
    public static String getApiLivePKUserList() {
        String url = getHost() + "/live-pk/user-list" + getApiCommon();
        Log.d(TAG, "getApiLivePKUserList: " + url);
        return url;
    }

    /*
     * 直播pk申请
     * */
    public static String getApiLivePkApply(String sendApply) {
        // Apply, history, accept, assist and punish append the caller's text after the block.
        String url = getHost() + "/live-pk/apply" + getApiCommon(sendApply) + sendApply;

        Log.d(TAG, "getApiLivePkApply: " + url);
        return url;
    }

    /*
     * 直播pk历史
     * */
    public static String getApiLivePKHistory(String livePKHistory) {
        String url = getHost() + "/live-pk/history" + getApiCommon(livePKHistory) + livePKHistory;
        Log.d(TAG, "getApiLivePKHistory: " + url);

        return url;
    }

    /*
     * 接受PK
     * */
    public static String getApiLivePKAccept(String acceptPK) {
        String url = getHost() + "/live-pk/accept" + getApiCommon(acceptPK) + acceptPK;
        Log.d(TAG, "getApiLivePKAccept: " + url);

        return url;
    }

    /*
     * 拒绝PK
     * */
    public static String getApiLivePKRefuse() {
        String url = getHost() + "/live-pk/refuse" + getApiCommon();
        Log.d(TAG, "getApiLivePKRefuse: " + url);
        return url;
    }

    /*
     * pk粉丝榜
     * */
    public static String getApiLivePKFansRank() {
        String url = getHost() + "/live-pk/fans-rank" + getApiCommon();
        Log.d(TAG, "getApiLivePKFansRank: " + url);
        return url;
    }

    /*
     * pk的惩罚选择
     * */
    public static String getApiLivePKPunishOptions() {
        String url = getHost() + "/live-pk/punish-options" + getApiCommon();
        Log.d(TAG, "getApiLivePKPunishOptions: " + url);

        return url;
    }

    /*
     * 离开直播pk
     * */
    public static String getApiLivePKQuit() {
        String url = getHost() + "/live-pk/quit" + getApiCommon();
        Log.d(TAG, "getApiLivePKQuit: " + url);
        return url;
    }

    /*
     * 直播pk协助
     * */
    public static String getApiLivePKAssist(String livePKAssist) {
        String url = getHost() + "/live-pk/assist" + getApiCommon(livePKAssist) + livePKAssist;
        Log.d(TAG, "getApiLivePKAssist: " + url);
        return url;
    }

    /*
     * pk开始后的惩罚接口
     * */
    public static String getApiLivePKPunish(String punish) {
        String url = getHost() + "/live-pk/punish" + getApiCommon(punish) + punish;
        Log.d(TAG, "getApiLivePKPunish: " + url);

        return url;
    }

    /*
     * pk 取消接口
     * */
    public static String getApiLivePKCancel() {
        String url = getHost() + "/live-pk/cancel" + getApiCommon();
        Log.d(TAG, "getApiLivePKCancel: " + url);
        return url;
    }

    /*
     * 是否够条件参加王者PK
     * */
    public static String getApiUserCanJoinKingPK() {
        // No argument: path /user/can-join-king-pk followed only by the common block.
        String url = getHost() + "/user/can-join-king-pk" + getApiCommon();
        Log.d(TAG, "getApiUserCanJoinKingPK: " + url);
        return url;
    }

    /*
     * 王者PK获取显示模板
     * */
    public static String getApiLivePKPlayOptions() {
        String url = getHost() + "/live-pk/play-options" + getApiCommon();
        Log.d(TAG, "getApiLivePKPlayOptions: " + url);
        return url;
    }

    /* 通知
     **/
    public static String getApiNoticeList(String noticeList) {
        // Path /notice/list; the caller's text follows device_id.
        String url = getHost() + "/notice/list" + getApiCommon(noticeList) + noticeList;
        Log.d(TAG, "getApiNoticeList: " + url);

        return url;
    }

    public static String getApiNoticeClear(String noticeClear) {
        String url = getHost() + "/notice/clear" + getApiCommon(noticeClear);
        Log.d(TAG, "getApiNoticeClear: " + url);

        return url;
    }

    /**
     * Pre-create and create under /auth differ only in path.
     */
    public static String getApiAuthPreCreate(String authPreCreate) {
        String url = getHost() + "/auth/pre-create" + getApiCommon(authPreCreate) + authPreCreate;
        Log.d(TAG, "getApiAuthPreCreate: " + url);

        return url;
    }

    public static String getApiAuthCreate(String authCreate) {
        String url = getHost() + "/auth/create" + getApiCommon(authCreate) + authCreate;
        Log.d(TAG, "getApiAuthCreate: " + url);

        return url;
    }

    /**
     * &type= is added here, so callers pass the bare value: 2 gives ...&device_id=<OAID>&type=2.
     */
    public static String getApiAuthPage(String authPage) {
        String url = getHost() + "/auth/page" + getApiCommon("&type=" + authPage) + "&type=" + authPage;
        Log.d(TAG, "getApiAuthPage: " + url);
        return url;
    }

    public static String getApiUserSetGender(String apiUserSetGender) {
        String url = getHost() + "/user/set-gender" + getApiCommon(apiUserSetGender) + apiUserSetGender;
        Log.d(TAG, "getApiUserSetGender: " + url);

        return url;
    }

    /**
     * Card, bank and alipay creation under /auth differ only in path.
     */
    public static String getApiRealName(String realName) {
        String url = getHost() + "/auth/card-create" + getApiCommon(realName) + realName;
        Log.d(TAG, "getApiRealName: " + url);
        return url;
    }

    public static String getApiBankCard(String bankCard) {
        String url = getHost() + "/auth/bank-create" + getApiCommon(bankCard) + bankCard;
        Log.d(TAG, "getApiBankCard: " + url);
        return url;
    }

    public static String getApiAlipay(String alipay) {
        String url = getHost() + "/auth/ali-create" + getApiCommon(alipay) + alipay;
        Log.d(TAG, "getApiAlipay: " + url);
        return url;
    }

    /**
     * Path /room/set-live-tags; the caller's text follows device_id.
     */
    public static String getApiRoomSetLiveTags(String apiRoomSetLiveTags) {
        String url = getHost() + "/room/set-live-tags" + getApiCommon(apiRoomSetLiveTags) + apiRoomSetLiveTags;
        Log.d(TAG, "getApiRoomSetLiveTags: " + url);
        return url;
    }


    /*获取首充奖励*/
    public static String getApiGiftLogFirstPayPrize() {
        // No argument: path /gift-log/first-pay-prize with the common block only.
        String url = getHost() + "/gift-log/first-pay-prize" + getApiCommon();
        Log.d(TAG, "getApiGiftLogFirstPayPrize: " + url);
        return url;
    }

    /**
     * No argument; lock-state is read for the user named by _uid.
     */
    public static String getApiUserLockState() {
        String url = getHost() + "/user/lock-state" + getApiCommon();
        Log.d(TAG, "getApiUserLockState: " + url);

        return url;
    }

    /**
     * No argument: path /app/login-page-media followed by the signed-in block.
     */
    public static String getApiAppLoginPageMedia(){
        String url = getHost() + "/app/login-page-media" + getApiCommon();
        Log.d(TAG, "getApiAppLoginPageMedia: " + url);

        return url;
    }

    /**
     * &invite_id= is added here around the bare id, so 7 gives ...&invite_id=7.
     */
    public static String getApiSquadAcceptInvite(String inviteId) {
        String url = getHost() + "/squad/accept-invite" + getApiCommon("&invite_id="+inviteId) + "&invite_id="+inviteId;
        Log.d(TAG, "getSquadAcceptInvite: "+url);

        return url;
    }

    /**
     * Same wrapping as the accept builder, on /squad/reject-invite.
     */
    public static String getApiSquadRejectInvite(String inviteId) {
        String url = getHost() + "/squad/reject-invite" + getApiCommon("&invite_id="+inviteId) + "&invite_id="+inviteId;
        Log.d(TAG, "getSquadRejectInvite: "+url);

        return url;
    }

    /**
     * Appends &squad_id= with the bare id, so 12 gives ...&squad_id=12.
     */
    public static String getApiSquadSubmitJoinReq(String squadId) {
        String url = getHost() + "/squad/submit-join-req" + getApiCommon("&invite_id="+squadId)+ "&squad_id="+squadId;
        Log.d(TAG, "getApiSquadSubmitJoinReq: "+url);

        return url;
    }

    /**
     * From here the squad builders append the caller's text as given, so it needs its own leading
     * &.
     */
    public static String getApiSquadCreate(String apiSquadCreate) {
        String url = getHost() + "/squad/create" + getApiCommon(apiSquadCreate) + apiSquadCreate;
        Log.d(TAG, "getApiSquadCreate: "+url);

        return url;
    }

    public static String getApiSquadSendInvite(String apiSquadSendInvite) {
        String url = getHost() + "/squad/send-invite" + getApiCommon(apiSquadSendInvite) + apiSquadSendInvite;
        Log.d(TAG, "getApiSquadSendInvite: "+url);

        return url;
    }

    public static String getApiSquadUpdateAvatar(String apiSquadUpdateAvatar) {
        String url = getHost() + "/squad/update-avatar" + getApiCommon(apiSquadUpdateAvatar) + apiSquadUpdateAvatar;
        Log.d(TAG, "getApiSquadUpdateAvatar: "+url);

        return url;
    }

    public static String getApiSquadUpdateDesc(String apiSquadUpdateDesc) {
        String url = getHost() + "/squad/update-desc" + getApiCommon(apiSquadUpdateDesc) + apiSquadUpdateDesc;
        Log.d(TAG, "getApiSquadUpdateDesc: "+url);

        return url;
    }

    public static String getApiSquadUpdateBroadcast(String apiSquadUpdateBroadcast) {
        String url = getHost() + "/squad/update-broadcast" + getApiCommon(apiSquadUpdateBroadcast) + apiSquadUpdateBroadcast;
        Log.d(TAG, "getApiSquadUpdateBroadcast: "+url);

        return url;
    }

    public static String getApiSquadAcceptReq(String apiSquadAcceptReq) {
        String url = getHost() + "/squad/accept-req" + getApiCommon(apiSquadAcceptReq) + apiSquadAcceptReq;
        Log.d(TAG, "getApiSquadAcceptReq: "+url);

        return url;
    }

    public static String getApiSquadRejectReq(String apiSquadRejectReq) {
        String url = getHost() + "/squad/reject-req" + getApiCommon(apiSquadRejectReq) + apiSquadRejectReq;
        Log.d(TAG, "getApiSquadRejectReq: "+url);

        return url;
    }

    public static String getApiSquadSetManager(String apiSquadSetManager) {
        String url = getHost() + "/squad/set-manager" + getApiCommon(apiSquadSetManager) + apiSquadSetManager;
        Log.d(TAG, "getApiSquadSetManager: "+url);

        return url;
    }

    public static String getApiSquadSetMember(String apiSquadSetMember) {
        String url = getHost() + "/squad/set-member" + getApiCommon(apiSquadSetMember) + apiSquadSetMember;
        Log.d(TAG, "getApiSquadSetMember: "+url);

        return url;
    }

    public static String getApiSquadTransfer(String apiSquadTransfer) {
        String url = getHost() + "/squad/transfer" + getApiCommon(apiSquadTransfer) + apiSquadTransfer;
        Log.d(TAG, "getApiSquadTransfer: "+url);

        return url;
    }

    public static String getApiSquadDeleteMember(String apiSquadDeleteMember) {
        String url = getHost() + "/squad/delete-member" + getApiCommon(apiSquadDeleteMember) + apiSquadDeleteMember;
        Log.d(TAG, "getApiSquadDeleteMember: "+url);

        return url;
    }

    /**
     * No argument: destroy-squad and exit-squad end with the common block.
     */
    public static String getApiSquadDestroySquad() {
        String url = getHost() + "/squad/destroy-squad" + getApiCommon();
        Log.d(TAG, "getApiSquadDestroySquad: "+url);

        return url;
    }

    public static String getApiSquadExitSquad() {
        String url = getHost() + "/squad/exit-squad" + getApiCommon();
        Log.d(TAG, "getApiSquadExitSquad: "+url);

        return url;
    }

    /**
     * 用户拉取转盘
     */
    public static String getApiGameWheel(String apiGameWheel) {
        // Wheel and wheel-result under /game differ only in path.
        String url = getHost() + "/game/wheel" + getApiCommon(apiGameWheel) + apiGameWheel;
        Log.d(TAG, "getApiGameWheel: " + url);
        return url;
    }

    /**
     * 获取转盘结果
     */
    public static String getApiGameWheelResult(String apiGameWheelResult) {
        String url = getHost() + "/game/wheel-result" + getApiCommon(apiGameWheelResult) + apiGameWheelResult;
        Log.d(TAG, "getApiGameWheelResult: " + url);
        return url;
    }

    /**
     * 在聊天界面点击关闭用户
     */
    public static String getApiUserClose(String apiUserClose) {
        String url = getHost() + "/user/close" + getApiCommon(apiUserClose) + apiUserClose;
        Log.d(TAG, "getApiUserClose: " + url);
        return url;
    }

    /**
     * 照片点赞
     */
    public static String getApiPhotoLike(String apiPhotoLike) {
        // Photo and video like and dislike differ only in path.
        String url = getHost() + "/photo/like" + getApiCommon(apiPhotoLike) + apiPhotoLike;
        Log.d(TAG, "getApiPhotoLike: " + url);
        return url;
    }

    /**
     * 照片点踩
     */
    public static String getApiPhotoDislike(String apiPhotoDislike) {
        String url = getHost() + "/photo/dislike" + getApiCommon(apiPhotoDislike) + apiPhotoDislike;
        Log.d(TAG, "getApiPhotoDislike: " + url);
        return url;
    }

    /**
     * 视频点赞
     */
    public static String getApiVideoLike(String apiVideoLike) {
        String url = getHost() + "/video/like" + getApiCommon(apiVideoLike) + apiVideoLike;
        Log.d(TAG, "getApiVideoLike: " + url);
        return url;
    }

    /**
     * 视频点踩
     */
    public static String getApiVideoDislike(String apiVideoDislike) {
        String url = getHost() + "/video/dislike" + getApiCommon(apiVideoDislike) + apiVideoDislike;
        Log.d(TAG, "getApiVideoDislike: " + url);
        return url;
    }

    /**
     * 许愿墙愿望列表
     */
    public static String getApiWishingWishList() {
        // No argument: path /wishing/wish-list with the common block only.
        String url = getHost() + "/wishing/wish-list" + getApiCommon();
        Log.d(TAG, "getApiWishingWishList: " + url);
        return url;
    }

    /**
     * 许愿墙刷新愿望
     */
    public static String getApiWishingRefreshWish(String apiWishingRefreshWish) {
        String url = getHost() + "/wishing/refresh-wish" + getApiCommon(apiWishingRefreshWish) + apiWishingRefreshWish;
        Log.d(TAG, "getApiWishingRefreshWish: " + url);
        return url;
    }

    /**
     * 许愿墙展示愿望
     */
    public static String getApiWishingPerform(String apiWishingPerform) {
        String url = getHost() + "/wishing/perform" + getApiCommon(apiWishingPerform) + apiWishingPerform;
        Log.d(TAG, "getApiWishingPerform: " + url);
        return url;
    }

    /**
     * 设置声音签名
     */
    public static String getApiUserEditVoiceSign(String apiUserEditVoiceSign) {
        // The edit builder appends the caller's text; the delete builder below takes no argument.
        String url = getHost() + "/user/edit-voice-sign" + getApiCommon(apiUserEditVoiceSign) + apiUserEditVoiceSign;
        Log.d(TAG, "getApiUserEditVoiceSign: " + url);
        return url;
    }

    /**
     * 删除声音签名
     */
    public static String getApiUserDeleteVoiceSign() {
        String url = getHost() + "/user/delete-voice-sign" + getApiCommon();
        Log.d(TAG, "getApiUserDeleteVoiceSign: " + url);
        return url;
    }

    /**
     * 取得魅力收礼规则
     */
    public static String getApiGiftLogLzRule() {
        // No argument: path /gift-log/lz-rule with the common block only.
        String url = getHost() + "/gift-log/lz-rule" + getApiCommon();
        Log.d(TAG, "getApiGiftLogLzRule: " + url);
        return url;
    }

    /**
     * 获取粉丝团信息
     */
    public static String getApiFansClubDetail(String apiFansClubDetail) {
        // Fans-club detail, join, edit-name, rank, card-list and pick differ only in path.
        String url = getHost() + "/fans-club/detail" + getApiCommon(apiFansClubDetail) + apiFansClubDetail;
        Log.d(TAG, "getApiFansClubDetail: " + url);
        return url;
    }

    /**
     * 加入粉丝团
     */
    public static String getApiFansClubJoin(String apiFansClubJoin) {
        String url = getHost() + "/fans-club/join" + getApiCommon(apiFansClubJoin) + apiFansClubJoin;
        Log.d(TAG, "getApiFansClubJoin: " + url);
        return url;
    }

    /**
     * 修改粉丝团名字
     */
    public static String getApiFansClubEditName(String apiFansClubEditName) {
        String url = getHost() + "/fans-club/edit-name" + getApiCommon(apiFansClubEditName) + apiFansClubEditName;
        Log.d(TAG, "getApiFansClubEditName: " + url);
        return url;
    }

    /**
     * 粉丝团排行榜
     */
    public static String getApiFansClubRank(String apiFansClubRank) {
        String url = getHost() + "/fans-club/rank" + getApiCommon(apiFansClubRank) + apiFansClubRank;
        Log.d(TAG, "getApiFansClubRank: " + url);
        return url;
    }

    /**
     * 用户领取奖励状态
     */
    public static String getApiWardStatus(String apiWardStatus) {
        String url = getHost() + "/ward/status" + getApiCommon(apiWardStatus) + apiWardStatus;
        Log.d(TAG, "getApiWardStatus: " + url);
        return url;
    }

    /**
     * 获取用户粉丝团卡列表
     */
    public static String getApiFansClubCardList(String apiFansClubCardList) {
        String url = getHost() + "/fans-club/card-list" + getApiCommon(apiFansClubCardList) + apiFansClubCardList;
        Log.d(TAG, "getApiFansClubCardList: " + url);
        return url;
    }

    /**
     * 主播抽取粉丝
     */
    public static String getApiFansClubPick(String apiFansClubPick) {
        String url = getHost() + "/fans-club/pick" + getApiCommon(apiFansClubPick) + apiFansClubPick;
        Log.d(TAG, "getApiFansClubPick: " + url);
        return url;
    }

    /**
     视频通话是否可以聊
     */
    public static String getApiUserSendVideo(String apiUserSendVideo) {
        // Path /user/send-video; the caller's text follows device_id.
        String url = getHost() + "/user/send-video" + getApiCommon(apiUserSendVideo) + apiUserSendVideo;
        Log.d(TAG, "getApiUserSendVideo: " + url);
        return url;
    }

    /**
     * 直播pk领取奖励
     */
    public static String getApiLivePkGetBonus(String apiLivePkGetBonus) {
        String url = getHost() + "/live-pk/get-bonus" + getApiCommon(apiLivePkGetBonus) + apiLivePkGetBonus;
        Log.d(TAG, "getApiLivePkGetBonus: " + url);
        return url;
    }

    /**
     * 相亲加入房间
     */
    public static String getApiRoomDatingIn(String apiRoomDatingIn) {
        String url = getHost() + "/room/dating-in" + getApiCommon(apiRoomDatingIn) + apiRoomDatingIn;
        Log.d(TAG, "getApiRoomDatingIn: " + url);
        return url;
    }

    public static String getApiRoomDatingSend(String apiRoomDatingSend) {
        String url = getHost() + "/room/dating-send" + getApiCommon(apiRoomDatingSend) + apiRoomDatingSend;
        Log.d(TAG, "getApiRoomDatingSend: " + url);
        return url;
    }

    /**
     * 设置支付对象
     */
    public static String getApiUserSetPayToUid(String apiUserSetPayToUid) {
        // Path /user/set-pay-to-uid; the caller's text needs a leading &.
        String url = getHost() + "/user/set-pay-to-uid" + getApiCommon(apiUserSetPayToUid) + apiUserSetPayToUid;
        Log.d(TAG, "getApiUserSetPayToUid: " + url);
        return url;
    }

    /**
     * 主播和用户等级变更时通知服务端
     */
    public static String getApiCoinGrade(String apiCoinGrade) {
        // Coin grade and the room grade builder below differ only in path.
        String url = getHost() + "/coin/grade" + getApiCommon(apiCoinGrade) + apiCoinGrade;
        Log.d(TAG, "getApiCoinGrade: " + url);
        return url;
    }

    public static String getApiRoomGrade(String apiRoomGrade) {
        String url = getHost() + "/room/grade" + getApiCommon(apiRoomGrade) + apiRoomGrade;
        Log.d(TAG, "getApiRoomGrade: " + url);
        return url;
    }

    /**
     * 获取vip佣金
     */
    public static String getApiUserGetVipCharge(String apiUserGetVipCharge) {
        String url = getHost() + "/user/get-vip-charge" + getApiCommon(apiUserGetVipCharge) + apiUserGetVipCharge;
        Log.d(TAG, "getApiUserGetVipCharge: " + url);
        return url;
    }

    /**
     * 主播删除技能
     */
    public static String getApiUserDeleteSkill(String apiUserDeleteSkill) {
        String url = getHost() + "/user/delete-skill" + getApiCommon(apiUserDeleteSkill) + apiUserDeleteSkill;
        Log.d(TAG, "getApiUserDeleteSkill: " + url);
        return url;
    }

    /**
     * 创建技能
     */
    public static String getApiUserCreateSkill() {
        // No argument; only the common block follows /user/create-skill.
        String url = getHost() + "/user/create-skill" + getApiCommon();
        Log.d(TAG, "getApiUserCreateSkill: " + url);
        return url;
    }

    /**
     * 在房间里发送技能邀请消息
     */
    public static String getApiRoomSendSkillInvite(String apiRoomSendSkillInvite) {
        String url = getHost() + "/room/send-skill-invite" + getApiCommon(apiRoomSendSkillInvite) + apiRoomSendSkillInvite;
        Log.d(TAG, "getApiRoomSendSkillInvite: " + url);
        return url;
    }

    /**
     * 获取登录页信息
     */
    public static String getApiUserLoginPage(String apiUserLoginPage) {
        String url = getHost() + "/user/login-page" + getApiCommon(apiUserLoginPage) + apiUserLoginPage;
        Log.d(TAG, "getApiUserLoginPage: " + url);
        return url;
    }

    /**
     * 更新分享信息
     */
    public static String getApiUserShare(String apiUserShare) {
        String url = getHost() + "/user/share" + getApiCommon(apiUserShare) + apiUserShare;
        Log.d(TAG, "getApiUserShare: " + url);
        return url;
    }

    /**
     * 个人认证信息
     */
    public static String getApiVideoVerificationInfo() {
        // No argument: path /video-verification/info; create and update below append the caller's
        // text.
        String url = getHost() + "/video-verification/info" + getApiCommon();
        Log.d(TAG, "getApiVideoVerificationInfo: " + url);
        return url;
    }

    /**
     * 新建个人认证
     */
    public static String getApiVideoVerificationCreate(String apiVideoVerificationCreate) {
        String url = getHost() + "/video-verification/create" + getApiCommon(apiVideoVerificationCreate) + apiVideoVerificationCreate;
        Log.d(TAG, "getApiVideoVerificationCreate: " + url);
        return url;
    }

    /**
     * 编辑个人认证
     */
    public static String getApiVideoVerificationUpdate(String apiVideoVerificationUpdate) {
        String url = getHost() + "/video-verification/update" + getApiCommon(apiVideoVerificationUpdate) + apiVideoVerificationUpdate;
        Log.d(TAG, "getApiVideoVerificationUpdate: " + url);
        return url;
    }

    /**
     * 清除麦位数据
     */
    public static String getApiRoomClearFigure(String apiRoomClearFigure) {
        String url = getHost() + "/room/clear-figure" + getApiCommon(apiRoomClearFigure) + apiRoomClearFigure;
        Log.d(TAG, "getApiRoomClearFigure: " + url);
        return url;
    }


    /**
     * 榜单数据
     */
    public static String getApiRankList(String apiRankList) {
        String url = getHost() + "/rank/list" + getApiCommon(apiRankList) + apiRankList;
        Log.d(TAG, "getApiRankList: " + url);
        return url;
    }

    /**
     * 官方账号登录
     */
    public static String getApiStaffLogin() {
        // No argument; the staff login uses the signed-in block rather than the before-login one.
        String url = getHost() + "/staff/login" + getApiCommon();
        Log.d(TAG, "getApiStaffLogin: " + url);
        return url;
    }

    /**
     * 主播和用户等级变更时通知服务端
     */
    public static String getApiStaffGrade(String apiStaffGrade) {
        String url = getHost() + "/staff/grade" + getApiCommon(apiStaffGrade) + apiStaffGrade;
        Log.d(TAG, "getApiStaffGrade: " + url);
        return url;
    }

    /**
     * 上报设备信息
     */
    public static String getApiUserSetDeviceInfo() {
        // No argument: path /user/set-device-info with the common block only.
        String url = getHost() + "/user/set-device-info" + getApiCommon();
        Log.d(TAG, "getApiUserSetDeviceInfo: " + url);
        return url;
    }

    //一起玩
    //声音预设列表
    public static String getApiVoiceEffectList(String apiVoiceEffect) {
        // Voice-effect list, create and send differ only in path.
        String url = getHost() + "/voice-effect/list" + getApiCommon(apiVoiceEffect) + apiVoiceEffect;
        Log.d(TAG, "getApiVoiceEffectList: " + url);
        return url;
    }

    //声音预设 - 自定义录制
    public static String getApiVoiceEffectCreate(String apiVoiceEffectCreate) {
        String url = getHost() + "/voice-effect/create" + getApiCommon(apiVoiceEffectCreate) + apiVoiceEffectCreate;
        Log.d(TAG, "getApiVoiceEffectCreate: " + url);
        return url;
    }

    //声音预设 - 语音消息
    public static String getApiVoiceEffectSend(String apiVoiceEffectSend) {
        String url = getHost() + "/voice-effect/send" + getApiCommon(apiVoiceEffectSend) + apiVoiceEffectSend;
        Log.d(TAG, "getApiVoiceEffectSend: " + url);
        return url;
    }

    //自己的游戏数据
    public static String getApiUserGameList() {
        // No argument; the user-game del, create and edit builders append the caller's text.
        String url = getHost() + "/user-game/list" + getApiCommon();
        Log.d(TAG, "getApiUserGameList: " + url);
        return url;
    }

    //自己的游戏数据 - 删除游戏
    public static String getApiUserGameDel(String apiUserGameDel) {
        String url = getHost() + "/user-game/del" + getApiCommon(apiUserGameDel) + apiUserGameDel;
        Log.d(TAG, "getApiUserGameDel: " + url);
        return url;
    }

    //自己的游戏数据 - 添加游戏
    public static String getApiUserGameCreate(String apiUserGameCreate) {
        String url = getHost() + "/user-game/create" + getApiCommon(apiUserGameCreate) + apiUserGameCreate;
        Log.d(TAG, "getApiUserGameCreate: " + url);
        return url;
    }

    //自己的游戏数据 - 编辑游戏
    public static String getApiUserGameEdit(String apiUserGameEdit) {
        String url = getHost() + "/user-game/edit" + getApiCommon(apiUserGameEdit) + apiUserGameEdit;
        Log.d(TAG, "getApiUserGameEdit: " + url);
        return url;
    }


    /**
     * 停止招呼通知
     */
    public static String getApiUserStopAccostNotice(String apiUserStopAccostNotice) {
        String url = getHost() + "/user/stop-accost-notice" + getApiCommon(apiUserStopAccostNotice) + apiUserStopAccostNotice;
        Log.d(TAG, "getApiUserStopAccostNotice: " + url);
        return url;
    }

    /**
     * 索要礼物
     */
    public static String getApiCoinDemandGift(String apiCoinDemandGift) {
        String url = getHost() + "/coin/demand-gift" + getApiCommon(apiCoinDemandGift) + apiCoinDemandGift;
        Log.d(TAG, "getApiCoinDemandGift: " + url);
        return url;
    }

    public static String getApiGameQuickGame(String apiGameQuickGame) {
        String url = getHost() + "/game/quick-game" + getApiCommon(apiGameQuickGame) + apiGameQuickGame;
        Log.d(TAG, "getApiGameQuickGame: " + url);
        return url;
    }


    /**
     * 客服工单 - 问题列表
     */
    public static String getApiTicketList(String apiTicketList) {
        // Ticket list, view and reply append the caller's text; ticket create below takes none.
        String url = getHost() + "/ticket/list" + getApiCommon(apiTicketList) + apiTicketList;
        Log.d(TAG, "getApiTicketList: " + url);
        return url;
    }

    /**
     * 客服工单 - 详情
     */
    public static String getApiTicketView(String apiTicketView) {
        String url = getHost() + "/ticket/view" + getApiCommon(apiTicketView) + apiTicketView;
        Log.d(TAG, "getApiTicketView: " + url);
        return url;
    }

    /**
     * 客服工单 - 新增
     */
    public static String getApiTicketCreate() {
        String url = getHost() + "/ticket/create" + getApiCommon();
        Log.d(TAG, "getApiTicketCreate: " + url);
        return url;
    }

    /**
     * 客服工单 - 回复
     */
    public static String getApiTicketReply(String apiTicketReply) {
        String url = getHost() + "/ticket/reply" + getApiCommon(apiTicketReply) + apiTicketReply;
        Log.d(TAG, "getApiTicketReply: " + url);
        return url;
    }

    /**
     * 用户招呼语功能 - 新增
     */
    public static String getApiUserMsgCreate(String apiUserMsgCreate) {
        // Path /user-msg/create; createUserAccostMsg further down builds the same URL apart from
        // its own _mtime.
        String url = getHost() + "/user-msg/create" + getApiCommon(apiUserMsgCreate) + apiUserMsgCreate;
        Log.d(TAG, "getApiUserMsgCreate: " + url);
        return url;
    }

    /**
     * 用户招呼语功能 - 删除
     */
    public static String getApiUserMsgDel(String apiUserMsgDel) {
        String url = getHost() + "/user-msg/del" + getApiCommon(apiUserMsgDel) + apiUserMsgDel;
        Log.d(TAG, "getApiUserMsgDel: " + url);
        return url;
    }

    /**
     * 获取用户分享信息
     */
    public static String getApiUserShareData(String apiUserShareData) {
        String url = getHost() + "/user/share-data" + getApiCommon(apiUserShareData) + apiUserShareData;
        Log.d(TAG, "getApiUserShareData: " + url);
        return url;
    }


    /**
     * 个人认证结果查询
     */
    public static String getApiUserRealAuthResult(String apiUserRealAuthResult) {
        String url = getHost() + "/user/real-auth-result" + getApiCommon(apiUserRealAuthResult) + apiUserRealAuthResult;
        Log.d(TAG, "getApiUserRealAuthResult: " + url);
        return url;
    }

    /**
     * 日志分析上报
     */
    public static String getApiLogAnalysis() {
        // No argument: path /user/log-analysis followed by the signed-in block.
        String url = getHost() + "/user/log-analysis" + getApiCommon();
        Log.d(TAG, "getApiLogAnalysis: " + url);
        return url;
    }

    /**
     * 获取配置的招呼语列表相关数据
     **/
    public static String getUserMsgList(String getParams) {
        // Uses the no-argument getApiCommon, which yields the same ?-prefixed block, then
        // getParams, which needs its own leading &.
        String url = getHost() + "/user-msg/list" + getApiCommon() + getParams;
        Log.d(TAG, "getUserMsgList: " + url);
        return url;
    }

    /**
     * 新增招呼语
     **/
    public static String createUserAccostMsg(String createParams) {
        // Same URL as getApiUserMsgCreate for the same text, apart from the timestamp.
        String url = getHost() + "/user-msg/create" + getApiCommon() + createParams;
        Log.d(TAG, "createUserAccostMsg: " + url);
        return url;
    }

    /**
     * 删除招呼语
     **/
    public static String delUserAccostMsg(String delParams) {
        // Same URL as getApiUserMsgDel for the same text, apart from the timestamp.
        String url = getHost() + "/user-msg/del" + getApiCommon() + delParams;
        Log.d(TAG, "delUserAccostMsg: " + url);
        return url;
    }

    /**
     * 编辑招呼语
     **/
    public static String editUserAccostMsg(String editParams) {
        // Path /user-msg/edit; editParams follows device_id.
        String url = getHost() + "/user-msg/edit" + getApiCommon() + editParams;
        Log.d(TAG, "editUserAccostMsg: " + url);
        return url;
    }

    /**缘分招呼
     * */
    public static String getApiCoinFateAccost(String coinText) {
        String url = getHost() + "/coin/fate-accost" + getApiCommon(coinText);
        Log.d(TAG, "getApiCoinFateAccost: " + url);
        return url;
    }

    public static String getApiPayToViewVisitRecords(String recordsParams) {
        // Path /user/view-record-mai; the caller's text follows the block.
        String url = getHost() + "/user/view-record-mai" + getApiCommon(recordsParams) + recordsParams;
        Log.d(TAG, "getApiPayToViewVisitRecords: " + url);
        return url;
    }

    /**
     * 查询总代理条件
     */
    public static String getApiInviterCheckMaster() {
        // No argument; the signed-in block identifies the user through _uid and token.
        String url = getHost() + "/inviter/check-master" + getApiCommon();
        Log.d(TAG, "getApiPayToViewVisitRecords: " + url);
        return url;
    }

    /**
     * 下级数量
     */
    public static String getApiInviterCountSon() {
        String url = getHost() + "/inviter/count-son" + getApiCommon();
        Log.d(TAG, "getApiInviterCountSon: " + url);
        return url;
    }

    /**
     * 获取皮肤
     */
    public static String getApiSystemSkin() {
        // No argument; the skin-mark builder below appends the caller's text.
        String url = getHost() + "/system/skin" + getApiCommon();
        Log.d(TAG, "getApiSystemSkin: " + url);
        return url;
    }

    /**
     * 皮肤点击打开标识
     */
    public static String getApiSystemSkinMark(String unlockParams) {
        // unlockParams is appended after the no-argument block and needs a leading &.
        String url = getHost() + "/system/skin-mark" + getApiCommon() + unlockParams;
        Log.d(TAG, "getApiSystemLinkMark: " + url);
        return url;
    }

    /**
     * 支付协议
     */
    public static String getApiUserAgreementPay() {
        // Unlike the two agreement pages near the top, this one uses getHost and the signed-in
        // block.
        String url = getHost() + "/user/agreement-pay" + getApiCommon();
        Log.d(TAG, "getApiUserAgreementPay: " + url);
        return url;
    }
}
