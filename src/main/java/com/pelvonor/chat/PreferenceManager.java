/*
 * Persists account credentials, user settings, per-user flags and cached server values in one
 * private SharedPreferences file named by PREFERENCE_NAME. init must run once with a Context
 * before getInstance; getInstance throws otherwise. The constructor binds the file and a single
 * shared Editor into static fields. Every setter writes through that Editor and calls commit, so
 * the value is written synchronously before the setter returns. Every getter reads straight from
 * SharedPreferences with a fixed default for absent keys. Many keys are built by appending an id,
 * url, chat uid or group key to a constant prefix, so one setting is stored separately per user,
 * chat or group.
 */
package com.pelvonor.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvonor.chat.im.Login;
import com.pelvonor.chat.utils.OtherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds no state beyond the static singleton, file and editor. All accessors are instance methods,
 * so callers must go through getInstance, which enforces the init-first rule. Each accessor pair
 * maps one key, or one key family, to one SharedPreferences type. Reading a key with a different
 * type than it was written with makes the platform throw ClassCastException, so a key string must
 * keep one type across all callers.
 */
@Deprecated
public class PreferenceManager {
    /**
     * Each constant's value, not its name, is the key in the file. Renaming a constant is
     * harmless, but changing its string leaves saved values unreachable, and the getter then
     * returns its default. Constants such as _P2P_TIP_, _launcher_count_, GROUP_ANN,
     * TEENAGER_MODEL_OPEN and CHAT_BG are never stored alone: accessors concatenate an id or other
     * string onto them to form the real key.
     */
    private static final String
            SHARED_KEY_USER_ID_ = "SHARED_KEY_USER_ID_",
            SHARED_KEY_USER_TOKEN = "SHARED_KEY_USER_TOKEN",
            SHARED_KEY_ACCESS_TOKEN = "SHARED_KEY_ACCESS_TOKEN",
            SHARED_KEY_USER_TLS_SIGN = "SHARED_KEY_USER_TLS_SIGN",
            SHARED_KEY_USER_GENDER = "SHARED_KEY_USER_GENDER",
            SHARED_KEY_USER_NICKNAME = "SHARED_KEY_USER_NICKNAME",
            SHARED_KEY_USER_AVATAR = "SHARED_KEY_USER_AVATAR",
            PREFERENCE_NAME = "saveInfo",
            _ONLINE_ = "_ONLINE_",
            _FIRST_INSTALL_ = "_FIRST_INSTALL_",
            _MSG_TOP_NOTIFY_VISIBILITY = "_MSG_TOP_NOTIFY_VISIBILITY",
            _MSG_TOP_NOTIFY = "_MSG_TOP_NOTIFY",
            _SETTING_VOICE_NOTICE = "_SETTING_VOIDE_NOTICE",
            _SETTING_VIBRATION_NOTICE = "_SETTING_VIBRATION_NOTICE",
            _ANONYMOUS_SEND_ = "_ANONYMOUS_SEND_",
            _PHOTO_PROMPT_PAY_ = "_PHOTO_PROMPT_PAY_",
            _VIDEO_PROMPT_PAY_ = "_VIDEO_PROMPT_PAY_",
            _P2P_TIP_ = "_P2P_TIP_",
            _P2P_TIP_ID_ = "_P2P_TIP_ID_",
            _fake_avchat_require_ = "_fake_avchat_require_",
            _room_beauty_style_ = "_room_beauty_style_",
            _room_beauty_set_ = "_room_beauty_set_",
            _recharge_pre_selected_ = "_recharge_pre_selected_",
            _bag_new_tip_ = "_bag_new_tip_",
            _ROOM_GIFT_FILE_ = "_ROOM_GIFT_FILE_",
            _dating_next_time_ = "_dating_next_time_",
            _dating_time_display_ = "_dating_time_display_",
            _first_menu_ = "_first_menu_",
            _show_dating_price_ = "_show_dating_price_",
            _show_girl_income_ = "_show_girl_income_",
            _buried_point_uuid_ = "_buried_point_uuid_",
            _NEED_LOCATE_PERMIT_ = "need_locate_permit",
            _room_enter_cover_ = "_room_enter_cover_",
            _launcher_count_ = "_launcher_count_",
            _first_launcher_time_ = "_first_launcher_time_",
            _SHOW_CAPTCHA_PHONE_ = "_SHOW_CAPTCHA_PHONE_",
            _SHOW_CAPTCHA_QQ_ = "_SHOW_CAPTCHA_QQ_",
            _SHOW_CAPTCHA_WX_ = "_SHOW_CAPTCHA_WX_",
            _FILE_DOMAIN_ = "_FILE_DOMAIN_",
            _DOMAIN_ = "_DOMAIN_",
            _WHITE_DOMAIN_ = "_WHITE_DOMAIN_",
            _INDEX_DATING_ = "_INDEX_DATING_",
            _chat_list_message_error_ = "_chat_list_message_error_",
            _SPLASH_AD_ = "_SPLASH_AD_",
            _STAFF_UID_ = "_STAFF_UID_",
            _END_TALK_CDN_ = "_end_talk_cdn_",
            _comment_permission = "_comment_permission",
            _slot_machine_sound_ = "_slot_machine_sound_",
            _limo_sound_ = "_limo_sound_",
            _award_sound_ = "_award_sound_",
            _red_packet_sound_ = "_red_packet_sound_",
            _chat_push_notice_ = "_chat_push_notice_",
            _zego_data_domain_ = "_zego_data_domain_",
            _zego_data_enable_ = "_zego_data_enable_",
            _zego_data_enable_prefix_ = "_zego_data_enable_prefix_",
            _latitude_ = "_latitude_",
            _longitude_ = "_longitude_",
            _fans_club_pick_ = "_fans_club_pick_",
            _grade_chat_video_ = "_grade_chat_video_",
            _GDT_UPLOAD_STAY_TIME = "_GDT_UPLOAD_STAY_TIME",
            _chat_gif_on_ = "_chat_gif_on_",
            _audio_mode_ = "_audio_mode_",
            _staff_id_ = "_staff_id_",
            _is_staff_ser_ = "_is_staff_ser_",
            _lian_song_ti_shi_yu_ = "_lian_song_ti_shi_yu_",
            fmmr_so_loaded = "fmmr_so_loaded",
            zego_so_loaded = "zego_so_loaded",
            USER_VIBRATION = "user_vibration",
            CHAT_BG = "chat_bg",
            GIFT_MUSIC = "gift_music",
            NEAR_COUNT = "near_count",
            GROUP_ANN = "group_ann",
            REGISTER_TIME = "register_time",
            CHAT_UP_WORDS_POSITION = "chat_up_words_position_",
            CHANNEL_CHECK = "channel_check",
            VIP_SERVER_DOMAIN = "vip_server_domain",
            SEND_GIFT_VIBRATION = "send_gift_vibration",
            IS_SHOW_AGREEMENT_DIALOG = "is_show_agreement_dialog",
            DATING_ALWAYS_INTERVAL = "dating_always_interval",
            TEENAGER_PWD = "teenager_pwd",
            TEENAGER_MODEL_DIALOG = "teenager_model_dialog",
            TEENAGER_MODEL_OPEN = "teenager_model_open",
            NEW_BOY_FIRST_INTO = "new_boy_first_into",
            SOFT_KEYBOARD_HEIGHT = "soft_keyboard_height",
            SERVICE_PUBLIC_KEY = "service_public_key",
            FIRST_INTO_MAIN = "first_into_main",
            SHOW_CITY_GUIDE = "show_city_guide",
            CHAT_INPUT_PANEL_PAY_VIEW = "chat_input_panel_pay_view",
            CHAT_INPUT_PANEL_ICON1 = "chat_input_panel_icon1",
            CHAT_INPUT_PANEL_ICON2 = "chat_input_panel_icon2",
            CHAT_INPUT_PANEL_ICON3 = "chat_input_panel_icon3",
            CHAT_INPUT_PANEL_ICON4 = "chat_input_panel_icon4",
            CHAT_INPUT_PANEL_ICON5 = "chat_input_panel_icon5",
            CHAT_INPUT_PANEL_ICON6 = "chat_input_panel_icon6",
            CHAT_INPUT_PANEL_ICON7 = "chat_input_panel_icon7";

    /**
     * Singleton created by the first init call. It is null until then, and getInstance turns that
     * into a RuntimeException.
     */
    private static PreferenceManager mPreferenceManager;

    /**
     * Static, so every getter reads the same file. Assigned only in the constructor, which init
     * runs at most once.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * One Editor shared by every setter. Each put is followed at once by commit, so no pending
     * change is left behind for another setter's commit to write out later.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Private, so instances come only from init. The Context is used here and not kept in a field.
     * MODE_PRIVATE limits the file to this app, and getSharedPreferences returns the same
     * in-memory object for the same name within a process.
     */
    private PreferenceManager(Context mContext) {
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();

    }

    /**
     * Synchronized on the class, as getInstance is, so concurrent first calls create a single
     * instance. Only the first call's Context is used; later calls return without touching the
     * stored fields.
     */
    public synchronized static void init(Context mContext) {
        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(mContext);
        }
    }

    /**
     * Throws instead of returning null, so a call made before init fails at the caller rather than
     * later. Each call takes the class lock, and the per-user accessors below call it again
     * internally to read the user id.
     */
    public synchronized static PreferenceManager getInstance() {
        if (mPreferenceManager == null) {
            throw new RuntimeException("please init first!");
        }

        return mPreferenceManager;
    }

    /**
     * Removes every key in the file, not just the current user's. That includes the user id,
     * tokens, _FIRST_INSTALL_ and all per-user entries. Afterwards each getter returns its
     * default: for example, getFirstInstall becomes true again and getUserId returns 0.
     */
    public void clear() {
        editor.clear().commit();
    }

    public void setUserId(int userId) {
        editor.putInt(SHARED_KEY_USER_ID_, userId).commit();
    }

    /**
     * Returns 0 when unset or after clear. That 0 then also becomes the suffix of every key built
     * from getUserId below.
     */
    public int getUserId() {
        return mSharedPreferences.getInt(SHARED_KEY_USER_ID_, 0);
    }

    /**
     * Passing null to a String setter removes the key on the platform, so the matching getter then
     * returns its default.
     */
    public void setUserToken(String userToken) {
        editor.putString(SHARED_KEY_USER_TOKEN, userToken).commit();
    }

    /**
     * Returns an empty string, not null, when absent, as does every String getter here whose
     * default is "". Callers therefore test for emptiness rather than null.
     */
    public String getUserToken() {
        return mSharedPreferences.getString(SHARED_KEY_USER_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        editor.putString(SHARED_KEY_ACCESS_TOKEN, accessToken).commit();
    }

    public String getAccessToken() {
        return mSharedPreferences.getString(SHARED_KEY_ACCESS_TOKEN, "");
    }

    public void setUserTlsSign(String tlsSign) {
        editor.putString(SHARED_KEY_USER_TLS_SIGN, tlsSign).commit();
    }

    public String getUserTlsSign() {
        return mSharedPreferences.getString(SHARED_KEY_USER_TLS_SIGN, "");
    }

    public void setUserGender(int gender) {
        editor.putInt(SHARED_KEY_USER_GENDER, gender).commit();
    }

    /**
     * Defaults to -1 so an unset gender is distinguishable from any stored non-negative value.
     */
    public int getUserGender() {
        return mSharedPreferences.getInt(SHARED_KEY_USER_GENDER, -1);
    }

    public void setUserNickName(String nickName) {
        editor.putString(SHARED_KEY_USER_NICKNAME, nickName).commit();
    }

    public String getUserNickName() {
        return mSharedPreferences.getString(SHARED_KEY_USER_NICKNAME, "");
    }

    public void setUserAvatar(String avatar) {
        editor.putString(SHARED_KEY_USER_AVATAR, avatar).commit();
    }

    public String getUserAvatar() {
        return mSharedPreferences.getString(SHARED_KEY_USER_AVATAR, "");
    }

    public void setOnline(boolean online) {
        editor.putBoolean(_ONLINE_, online).commit();
    }

    /**
     * Defaults to true, so a fresh or cleared file reports online until false is stored.
     */
    public boolean getOnline() {
        return mSharedPreferences.getBoolean(_ONLINE_, true);
    }

    public void setFirstInstall(boolean isInstall) {
        editor.putBoolean(_FIRST_INSTALL_, isInstall).commit();
    }

    /**
     * Reads true until false is stored. Because clear removes the key, it reads true again after
     * clear.
     */
    public boolean getFirstInstall() {
        return mSharedPreferences.getBoolean(_FIRST_INSTALL_, true);
    }

    /**
     * The key is the prefix followed directly by uid and then type; for uid 12 and type 3 it is
     * "_MSG_TOP_NOTIFY_VISIBILITY123". Each combination is stored under its own key.
     */
    public void setMsgTopNotifyVisibility(int uid, int type, boolean isShow) {
        editor.putBoolean(_MSG_TOP_NOTIFY_VISIBILITY + uid + type, isShow).commit();
    }

    /**
     * Unset combinations read as true, so a notice counts as visible until hidden for that uid and
     * type.
     */
    public boolean getMsgTopNotifyVisibility(int uid, int type) {
        return mSharedPreferences.getBoolean(_MSG_TOP_NOTIFY_VISIBILITY + uid + type, true);
    }

    /**
     * Keyed by uid alone; uid 12 gives "_MSG_TOP_NOTIFY12". The getter returns 0 when no id is
     * stored.
     */
    public void setMsgTopNotifyId(int uid, int top_id) {
        editor.putInt(_MSG_TOP_NOTIFY + uid, top_id).commit();
    }

    public int getMsgTopNotifyId(int uid) {
        return mSharedPreferences.getInt(_MSG_TOP_NOTIFY + uid, 0);
    }

    /**
     * Writes under the constant's stored string "_SETTING_VOIDE_NOTICE", which
     * getSettingVoiceNotice reads back through the same constant. Changing that string would drop
     * saved settings.
     */
    public void setSettingVoideNotice(boolean enabled) {
        editor.putBoolean(_SETTING_VOICE_NOTICE, enabled).commit();
    }

    public boolean getSettingVoiceNotice() {
        return mSharedPreferences.getBoolean(_SETTING_VOICE_NOTICE, false);
    }

    public void setSettingVibrationNotice(boolean enabled) {
        editor.putBoolean(_SETTING_VIBRATION_NOTICE, enabled).commit();
    }

    public boolean getSettingVibrationNotice() {
        return mSharedPreferences.getBoolean(_SETTING_VIBRATION_NOTICE, false);
    }

    public void setAnonymous(boolean isAnonymous) {
        editor.putBoolean(_ANONYMOUS_SEND_, isAnonymous).commit();
    }

    /**
     * Defaults to true, so sending counts as anonymous until false is stored.
     */
    public boolean getAnonymous() {
        return mSharedPreferences.getBoolean(_ANONYMOUS_SEND_, true);
    }

    public void setPhotoPromptPay(boolean isPayPrompt) {
        editor.putBoolean(_PHOTO_PROMPT_PAY_, isPayPrompt).commit();
    }

    public boolean getPhotoPromptPay() {
        return mSharedPreferences.getBoolean(_PHOTO_PROMPT_PAY_, false);
    }

    public void setVideoPromptPay(boolean isPayPrompt) {
        editor.putBoolean(_VIDEO_PROMPT_PAY_, isPayPrompt).commit();
    }

    public boolean getVideoPromptPay() {
        return mSharedPreferences.getBoolean(_VIDEO_PROMPT_PAY_, false);
    }

    /**
     * Stores a visibility string per chat under "_P2P_TIP_" + chatUid. getP2PTip returns "VISIBLE"
     * when nothing is stored, so a caller comparing with that literal treats unset chats as
     * visible.
     */
    public void setP2PTip(String chatUid, String visibility) {
        editor.putString(_P2P_TIP_ + chatUid, visibility).commit();
    }

    public String getP2PTip(String chatUid) {
        return mSharedPreferences.getString(_P2P_TIP_ + chatUid, "VISIBLE");
    }

    /**
     * Per-chat int under "_P2P_TIP_ID_" + chatUid; the getter returns 0 when absent.
     */
    public void setP2PTipId(String chatUid, int tipId) {
        editor.putInt(_P2P_TIP_ID_ + chatUid, tipId).commit();
    }

    public int getP2PTipId(String chatUid) {
        return mSharedPreferences.getInt(_P2P_TIP_ID_ + chatUid, 0);
    }

    public void setNeedQueryAvchatInfo(boolean need) {
        editor.putBoolean(_fake_avchat_require_, need).commit();
    }

    public boolean getNeedQueryAvchatInfo() {
        // Defaults to true, so the query counts as needed until false is stored.
        return mSharedPreferences.getBoolean(_fake_avchat_require_, true);
    }

    public void setRoomBeautyStyle(int style) {
        editor.putInt(_room_beauty_style_, style).commit();
    }

    public int getRoomBeautyStyle() {
        // Unset style reads as 1, not 0.
        return mSharedPreferences.getInt(_room_beauty_style_, 1);
    }

    /**
     * Stores the whole set under one key. Passing null removes the key, and the getter then yields
     * an empty set.
     */
    public void setRoomBeautySet(Set<String> set) {
        editor.putStringSet(_room_beauty_set_, set).commit();
    }

    /**
     * Copies the stored set into a new HashSet, so the caller may modify the result; the platform
     * says the set returned by getStringSet must not be modified. Returns an empty set, never
     * null, when the key is absent.
     */
    public Set<String> getRoomBeautySet() {
        Set<String> set = new HashSet<>();
        set.addAll(mSharedPreferences.getStringSet(_room_beauty_set_, new HashSet<>()));
        return set;
    }

    public void setRechargePreSelected(int selected) {
        editor.putInt(_recharge_pre_selected_, selected).commit();
    }

    public int getRechargePreSelect() {
        // Defaults to -1, so "nothing chosen" is distinguishable from a stored selection of 0.
        return mSharedPreferences.getInt(_recharge_pre_selected_, -1);
    }

    /**
     * Holds the ids as one string in whatever format the caller builds; nothing here parses it.
     */
    public void setBagNewTip(String ids) {
        editor.putString(_bag_new_tip_, ids).commit();
    }

    public String getBagNewTip() {
        return mSharedPreferences.getString(_bag_new_tip_, "");
    }

    public void setGiftFileInfo(String giftFileInfo) {
        editor.putString(_ROOM_GIFT_FILE_, giftFileInfo).commit();
    }

    public String getGiftFileInfo() {
        return mSharedPreferences.getString(_ROOM_GIFT_FILE_, "");
    }

    public void setDatingNextTime(int time) {
        editor.putInt(_dating_next_time_, time).commit();
    }

    public int getDatingNextTime() {
        // Unset reads as 10.
        return mSharedPreferences.getInt(_dating_next_time_, 10);
    }

    public void setDatingTimeDisplay(int time) {
        editor.putInt(_dating_time_display_, time).commit();
    }

    public int getDatingTimeDisplay() {
        // Unset reads as 1.
        return mSharedPreferences.getInt(_dating_time_display_, 1);
    }

    public void setFirstMenu(String firstMenu) {
        editor.putString(_first_menu_, firstMenu).commit();
    }

    public String getFirstMenu() {
        // String default "0", the same as getShowDatingPrice and getShowGirlIncome below.
        return mSharedPreferences.getString(_first_menu_, "0");
    }

    public void setShowDatingPrice(String text) {
        editor.putString(_show_dating_price_, text).commit();
    }

    public String getShowDatingPrice() {
        return mSharedPreferences.getString(_show_dating_price_, "0");
    }

    public void setShowGirlIncome(String income) {
        editor.putString(_show_girl_income_, income).commit();
    }

    public String getShowGirlIncome() {
        return mSharedPreferences.getString(_show_girl_income_, "0");
    }

    public void setBuriedPointUuid(String uuid) {
        editor.putString(_buried_point_uuid_, uuid).commit();
    }

    public String getBuriedPointUuid() {
        return mSharedPreferences.getString(_buried_point_uuid_, "");
    }

    /**
     * Only the value 1 maps to true; 0, 2 or -1 all store false. The int itself is not kept.
     */
    public void setNeedLocatePermit(int permission) {
        editor.putBoolean(_NEED_LOCATE_PERMIT_, permission == 1).commit();
    }

    public boolean getNeedLocatePermit() {
        // Defaults to true, so before the first setNeedLocatePermit the answer is true.
        return mSharedPreferences.getBoolean(_NEED_LOCATE_PERMIT_, true);
    }

    public void setRoomEnterCover(String cover) {
        editor.putString(_room_enter_cover_, cover).commit();
    }

    public String getRoomEnterCover() {
        return mSharedPreferences.getString(_room_enter_cover_, "");
    }

    /**
     * One counter per url. The key is "_launcher_count_" followed by the whole url string, so urls
     * that differ in any character get separate counts. The setter stores the value as given, so
     * incrementing means reading getLauncherCount, adding, and writing back.
     */
    public void setLauncherCount(String url, int count) {
        editor.putInt(_launcher_count_ + url, count).commit();
    }

    public int getLauncherCount(String url) {
        return mSharedPreferences.getInt(_launcher_count_ + url, 0);
    }

    /**
     * Long keyed per url, like the count. Returns 0 when no time is stored; the unit is whatever
     * the caller passes.
     */
    public void setFirstLauncherTime(String url, long time) {
        editor.putLong(_first_launcher_time_ + url, time).commit();
    }

    public long getFirstLauncherTime(String url) {
        return mSharedPreferences.getLong(_first_launcher_time_ + url, 0);
    }

    /**
     * Flags are kept as strings. The phone, QQ and WX captcha getters all default to "1", so a
     * caller comparing with "1" treats an unset flag as shown.
     */
    public void setShowCaptchaPhone(String isShow) {
        editor.putString(_SHOW_CAPTCHA_PHONE_, isShow).commit();
    }

    public String getShowCaptchaPhone() {
        return mSharedPreferences.getString(_SHOW_CAPTCHA_PHONE_, "1");
    }

    public void setShowCaptchaQq(String isShow) {
        editor.putString(_SHOW_CAPTCHA_QQ_, isShow).commit();
    }

    public String getShowCaptchaQq() {
        return mSharedPreferences.getString(_SHOW_CAPTCHA_QQ_, "1");
    }

    public void setShowCaptchaWx(String isShow) {
        editor.putString(_SHOW_CAPTCHA_WX_, isShow).commit();
    }

    public String getShowCaptchaWx() {
        return mSharedPreferences.getString(_SHOW_CAPTCHA_WX_, "1");
    }

    public void setFileDomain(String domain) {
        editor.putString(_FILE_DOMAIN_, domain).commit();
    }

    public String getFileDomain() {
        return mSharedPreferences.getString(_FILE_DOMAIN_, "");
    }

    public void setDomain(String domain) {
        editor.putString(_DOMAIN_, domain).commit();
    }

    public String getDomain() {
        return mSharedPreferences.getString(_DOMAIN_, "");
    }

    /**
     * Stores the whole set under one key. Passing null removes it.
     */
    public void setWhiteDomain(Set<String> domain) {
        editor.putStringSet(_WHITE_DOMAIN_, domain).commit();
    }

    /**
     * Returns the set SharedPreferences holds, not a copy as getRoomBeautySet makes, so a caller
     * that needs to change it must copy it first. Returns a fresh empty HashSet when the key is
     * absent.
     */
    public Set<String> getWhiteDomain() {
        return mSharedPreferences.getStringSet(_WHITE_DOMAIN_, new HashSet<>());
    }

    public void setIndexDating(String indexDating) {
        editor.putString(_INDEX_DATING_, indexDating).commit();
    }

    public String getIndexDating() {
        return mSharedPreferences.getString(_INDEX_DATING_, "");
    }

    /**
     * Per uid: uid 5 gives "_chat_list_message_error_5". Unset reads as false.
     */
    public void setChatListMessageError(int uid, boolean messageError) {
        editor.putBoolean(_chat_list_message_error_ + uid, messageError).commit();
    }

    public boolean getChatListMessageError(int uid) {
        return mSharedPreferences.getBoolean(_chat_list_message_error_ + uid, false);
    }

    public void setSplashAd(String splashAd) {
        editor.putString(_SPLASH_AD_, splashAd).commit();
    }

    public String getSplashAd() {
        return mSharedPreferences.getString(_SPLASH_AD_, "");
    }

    public void setStaffUid(String uid) {
        editor.putString(_STAFF_UID_, uid).commit();
    }

    public String getStaffUid() {
        return mSharedPreferences.getString(_STAFF_UID_, "");
    }

    public void setEndTalkCdn(String cdn) {
        editor.putString(_END_TALK_CDN_, cdn).commit();
    }

    public String getEndTalkCdn() {
        // Defaults to "0", whereas the domain getters above default to "". Callers detect "unset"
        // by comparing with the matching default.
        return mSharedPreferences.getString(_END_TALK_CDN_, "0");
    }

    public void setCommentPermission(int permission) {
        editor.putInt(_comment_permission, permission).commit();
    }

    /**
     * Unset reads as 0.
     */
    public int getCommentPermission() {
        return mSharedPreferences.getInt(_comment_permission, 0);
    }

    public void setSlotMachineSound(int enable) {
        editor.putInt(_slot_machine_sound_, enable).commit();
    }

    /**
     * The sound switches are ints defaulting to 1; so are the limo, award and red packet sounds
     * and getChatPushNotice. An unset switch therefore reads as 1.
     */
    public int getSlotMachineSound() {
        return mSharedPreferences.getInt(_slot_machine_sound_, 1);
    }

    public void setLimoSound(int enable) {
        editor.putInt(_limo_sound_, enable).commit();
    }

    public int getLimoSound() {
        return mSharedPreferences.getInt(_limo_sound_, 1);
    }

    public void setAwardSound(int enable) {
        editor.putInt(_award_sound_, enable).commit();
    }

    public int getAwardSound() {
        return mSharedPreferences.getInt(_award_sound_, 1);
    }

    public void setRedPacketSound(int enable) {
        editor.putInt(_red_packet_sound_, enable).commit();
    }

    public int getRedPacketSound() {
        return mSharedPreferences.getInt(_red_packet_sound_, 1);
    }

    public void setChatPushNotice(int notice) {
        editor.putInt(_chat_push_notice_, notice).commit();
    }

    public int getChatPushNotice() {
        return mSharedPreferences.getInt(_chat_push_notice_, 1);
    }

    public void setZegoDataDomain(String domain) {
        editor.putString(_zego_data_domain_, domain).commit();
    }

    public String getZegoDataDomain() {
        return mSharedPreferences.getString(_zego_data_domain_, "");
    }

    public void setZegoDataEnable(String enable) {
        editor.putString(_zego_data_enable_, enable).commit();
    }

    public String getZegoDataEnable() {
        return mSharedPreferences.getString(_zego_data_enable_, "");
    }

    public void setZegoDataEnablePrefix(String enable) {
        editor.putString(_zego_data_enable_prefix_, enable).commit();
    }

    public String getZegoDataEnablePrefix() {
        return mSharedPreferences.getString(_zego_data_enable_prefix_, "");
    }

    public void setLatitude(String latitude) {
        editor.putString(_latitude_, latitude).commit();
    }

    /**
     * Coordinates are stored as strings and default to "0". Parsing an unset value with
     * Double.parseDouble gives 0.0 instead of the NumberFormatException an empty string would
     * cause.
     */
    public String getLatitude() {
        return mSharedPreferences.getString(_latitude_, "0");
    }

    public void setLongitude(String longitude) {
        editor.putString(_longitude_, longitude).commit();
    }

    public String getLongitude() {
        return mSharedPreferences.getString(_longitude_, "0");
    }

    public void setFansClubPick(String pick) {
        editor.putString(_fans_club_pick_, pick).commit();
    }

    public String getFansClubPick() {
        return mSharedPreferences.getString(_fans_club_pick_, "");
    }

    public void setGradeChatVideo(String grade) {
        editor.putString(_grade_chat_video_, grade).commit();
    }

    public String getGradeChatVideo() {
        // Unset reads as "0".
        return mSharedPreferences.getString(_grade_chat_video_, "0");
    }

    /**
     * Stores today's date as a number. The yyyyMMdd pattern in the default time zone yields eight
     * digits, equal to year*10000 + month*100 + day, which Long.valueOf parses. For year Y, month
     * 5, day 7 that is Y*10000 + 507, so later days compare as larger longs. The formatter is
     * local, so concurrent calls never share one SimpleDateFormat, which is not thread-safe.
     */
    public void setStayUploadTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(time);
        String date = formatter.format(curDate);
        editor.putLong(_GDT_UPLOAD_STAY_TIME, Long.valueOf(date)).commit();
    }

    public boolean getChatGifOn() {
        // Defaults to true.
        return mSharedPreferences.getBoolean(_chat_gif_on_, true);
    }

    public void setChatGifOn(boolean on) {
        editor.putBoolean(_chat_gif_on_, on).commit();
    }

    public int getAudioMode() {
        // Unset mode reads as 1.
        return mSharedPreferences.getInt(_audio_mode_, 1);
    }

    public void setAudioMode(int mode) {
        editor.putInt(_audio_mode_, mode).commit();
    }

    public String getStaffId() {
        return mSharedPreferences.getString(_staff_id_, "");
    }

    public void setStaffId(String staffId) {
        editor.putString(_staff_id_, staffId).commit();
    }

    public String getIsStaffSer() {
        // String flag; unset reads as "0".
        return mSharedPreferences.getString(_is_staff_ser_, "0");
    }

    public void setIsStaffSer(String isStaffSer) {
        editor.putString(_is_staff_ser_, isStaffSer).commit();
    }

    public boolean getLianSongTiShiYu() {
        // Defaults to true.
        return mSharedPreferences.getBoolean(_lian_song_ti_shi_yu_, true);
    }

    public void setLianSongTiShiYu(boolean on) {
        editor.putBoolean(_lian_song_ti_shi_yu_, on).commit();
    }

    /**
     * Defaults to false, so a fresh or cleared file reports not loaded. The same holds for
     * isZegoSoLoaded.
     */
    public boolean isFmmrSoLoaded() {
        return mSharedPreferences.getBoolean(fmmr_so_loaded, false);
    }

    public void setFmmrSoLoaded(boolean loaded) {
        editor.putBoolean(fmmr_so_loaded, loaded).commit();
    }

    public boolean isZegoSoLoaded() {
        return mSharedPreferences.getBoolean(zego_so_loaded, false);
    }

    public void setZegoSoLoaded(boolean loaded) {
        editor.putBoolean(zego_so_loaded, loaded).commit();
    }

    /**
     * The default comes from MyApplication and, being a method argument, is computed on every call
     * even when a value is stored. So MyApplication.getInstance() must be usable whenever this
     * getter runs.
     */
    public int getChannelCheck() {
        return mSharedPreferences.getInt(CHANNEL_CHECK, MyApplication.getInstance().getChannel_check_default());
    }

    public void setChannelCheck(int channel) {
        editor.putInt(CHANNEL_CHECK, channel).commit();
    }

    public String getVipServerDomain() {
        return mSharedPreferences.getString(VIP_SERVER_DOMAIN, "");
    }

    public void setVipServerDomain(String vipServerDomain) {
        editor.putString(VIP_SERVER_DOMAIN, vipServerDomain).commit();
    }

    public boolean getSendGiftVibration() {
        return mSharedPreferences.getBoolean(SEND_GIFT_VIBRATION, true);
    }

    public void setSendGiftVibration(boolean sendGiftVibration) {
        editor.putBoolean(SEND_GIFT_VIBRATION, sendGiftVibration).commit();
    }

    public boolean isShowAgreementDialog() {
        return mSharedPreferences.getBoolean(IS_SHOW_AGREEMENT_DIALOG, true);
    }

    public void setIsShowAgreementDialog(boolean isShowAgreementDialog) {
        editor.putBoolean(IS_SHOW_AGREEMENT_DIALOG, isShowAgreementDialog).commit();
    }

    public int getDatingAlwaysInterval() {
        // Unset interval reads as 3.
        return mSharedPreferences.getInt(DATING_ALWAYS_INTERVAL, 3);
    }

    public void setDatingAlwaysInterval(int interval) {
        editor.putInt(DATING_ALWAYS_INTERVAL, interval).commit();
    }

    /**
     * One key for the whole file, not per user, unlike the teenager-mode switch below.
     */
    public void setTeenagePwd(String pwd) {
        editor.putString(TEENAGER_PWD, pwd).commit();
    }

    public String getTeenagePwd() {
        return mSharedPreferences.getString(TEENAGER_PWD, "");
    }

    public void setShowTeenageModelDialog(boolean show) {
        editor.putBoolean(TEENAGER_MODEL_DIALOG, show).commit();
    }

    public boolean getShowTeenageModelDialog() {
        // Defaults to true, under one key shared by every user of the file.
        return mSharedPreferences.getBoolean(TEENAGER_MODEL_DIALOG, true);
    }

    /**
     * The key is TEENAGER_MODEL_OPEN, "_" and the current getUserId(); user 42 gives
     * "teenager_model_open_42", and with no id stored it is "teenager_model_open_0". The id is
     * read at call time, so setUserId must already hold the intended user, or the value lands
     * under another user's key.
     */
    public void setOpenTeenageModel(boolean open) {
        editor.putBoolean(TEENAGER_MODEL_OPEN + "_" + PreferenceManager.getInstance().getUserId(), open).commit();
    }

    public boolean getOpenTeenageModel() {
        // Reads the same per-user key; unset reads as false.
        return mSharedPreferences.getBoolean(TEENAGER_MODEL_OPEN + "_" + PreferenceManager.getInstance().getUserId(), false);
    }

    /**
     * Same per-user key scheme as the teenager switch: NEW_BOY_FIRST_INTO, "_" and getUserId().
     */
    public void setNewBoyFirstInto(boolean isFirst) {
        editor.putBoolean(NEW_BOY_FIRST_INTO + "_" + PreferenceManager.getInstance().getUserId(), isFirst).commit();
    }

    public boolean getNewBoyFirstInto() {
        // Unset reads as true, so each new user id starts out as first entry.
        return mSharedPreferences.getBoolean(NEW_BOY_FIRST_INTO + "_" + PreferenceManager.getInstance().getUserId(), true);
    }

    public void setSoftKeyboardHeight(int height) {
        editor.putInt(SOFT_KEYBOARD_HEIGHT, height).commit();
    }

    /**
     * When unset, returns whatever OtherUtils.dpToPx(240) yields, recomputed on each call.
     */
    public int getSoftKeyboardHeight() {
        return mSharedPreferences.getInt(SOFT_KEYBOARD_HEIGHT, OtherUtils.dpToPx(240));
    }

    public String getServicePublicKey() {
        return mSharedPreferences.getString(SERVICE_PUBLIC_KEY, "");
    }

    public void setServicePublicKey(String key) {
        editor.putString(SERVICE_PUBLIC_KEY, key).commit();
    }

    /**
     * Per-user key built from getUserId(), like the teenager switch.
     */
    public void setFirstIntoMain(boolean isFirst) {
        editor.putBoolean(FIRST_INTO_MAIN + "_" + PreferenceManager.getInstance().getUserId(), isFirst).commit();
    }

    public boolean getFirstIntoMain() {
        // Defaults to true for each user id not yet stored.
        return mSharedPreferences.getBoolean(FIRST_INTO_MAIN + "_" + PreferenceManager.getInstance().getUserId(), true);
    }

    /**
     * Same per-user scheme, but the getter defaults to false rather than true.
     */
    public void setShowCityGuide(boolean show) {
        editor.putBoolean(SHOW_CITY_GUIDE + "_" + PreferenceManager.getInstance().getUserId(), show).commit();
    }

    public boolean getShowCityGuide() {
        return mSharedPreferences.getBoolean(SHOW_CITY_GUIDE + "_" + PreferenceManager.getInstance().getUserId(), false);
    }

    /**
     * The pay view and icons 1 to 7 each have their own boolean key, all defaulting to false. Each
     * panel item reads as hidden until its flag is set to true.
     */
    public boolean isShowChatInputPayView() {
        return mSharedPreferences.getBoolean(CHAT_INPUT_PANEL_PAY_VIEW, false);
    }

    public void setIsShowChatInputPayView(boolean isShow) {
        editor.putBoolean(CHAT_INPUT_PANEL_PAY_VIEW, isShow).commit();
    }

    public boolean isShowChatInputIcon1() {
        return mSharedPreferences.getBoolean(CHAT_INPUT_PANEL_ICON1, false);
    }

    public void setIsShowChatInputIcon1(boolean isShow) {
        editor.putBoolean(CHAT_INPUT_PANEL_ICON1, isShow).commit();
    }

    public boolean isShowChatInputIcon2() {
        return mSharedPreferences.getBoolean(CHAT_INPUT_PANEL_ICON2, false);
    }

    public void setIsShowChatInputIcon2(boolean isShow) {
        editor.putBoolean(CHAT_INPUT_PANEL_ICON2, isShow).commit();
    }

    public boolean isShowChatInputIcon3() {
        return mSharedPreferences.getBoolean(CHAT_INPUT_PANEL_ICON3, false);
    }

    public void setIsShowChatInputIcon3(boolean isShow) {
        editor.putBoolean(CHAT_INPUT_PANEL_ICON3, isShow).commit();
    }

    public boolean isShowChatInputIcon4() {
        return mSharedPreferences.getBoolean(CHAT_INPUT_PANEL_ICON4, false);
    }

    public void setIsShowChatInputIcon4(boolean isShow) {
        editor.putBoolean(CHAT_INPUT_PANEL_ICON4, isShow).commit();
    }

    public boolean isShowChatInputIcon5() {
        return mSharedPreferences.getBoolean(CHAT_INPUT_PANEL_ICON5, false);
    }

    public void setIsShowChatInputIcon5(boolean isShow) {
        editor.putBoolean(CHAT_INPUT_PANEL_ICON5, isShow).commit();
    }

    public boolean isShowChatInputIcon6() {
        return mSharedPreferences.getBoolean(CHAT_INPUT_PANEL_ICON6, false);
    }

    public void setIsShowChatInputIcon6(boolean isShow) {
        editor.putBoolean(CHAT_INPUT_PANEL_ICON6, isShow).commit();
    }

    public boolean isShowChatInputIcon7() {
        return mSharedPreferences.getBoolean(CHAT_INPUT_PANEL_ICON7, false);
    }

    public void setIsShowChatInputIcon7(boolean isShow) {
        editor.putBoolean(CHAT_INPUT_PANEL_ICON7, isShow).commit();
    }

    /**
     * The key is Login's uid, "_", to_uid, "_" and CHAT_BG; uid 7 and to_uid 9 give "7_9_chat_bg".
     * It uses Login.INSTANCE.getUid() rather than getUserId, so the key follows whatever Login
     * reports at call time.
     */
    public String getCurrentChatBg(String to_uid) {
        return mSharedPreferences.getString(Login.INSTANCE.getUid() + "_" + to_uid + "_" + CHAT_BG, "");
    }

    /**
     * Takes bg first and to_uid second, and builds the same key as getCurrentChatBg.
     */
    public void setCurrentChatBg(String bg, String to_uid) {
        editor.putString(Login.INSTANCE.getUid() + "_" + to_uid + "_" + CHAT_BG, bg).commit();
    }

    public boolean useVibration() {
        // Separate from _SETTING_VIBRATION_NOTICE and SEND_GIFT_VIBRATION, each of which keeps its
        // own value. Defaults to false.
        return mSharedPreferences.getBoolean(USER_VIBRATION, false);
    }

    public void setUserVibration(boolean enabled) {
        editor.putBoolean(USER_VIBRATION, enabled).commit();
    }

    public String getGiftMusic() {
        return mSharedPreferences.getString(GIFT_MUSIC, "");
    }

    public void setGiftMusic(String music) {
        editor.putString(GIFT_MUSIC, music).commit();
    }

    /**
     * The key is Login's uid, "_" and "chat_up_words_position_"; uid 7 gives
     * "7_chat_up_words_position_".
     */
    public void setChatUpWordsPosition(int pos) {
        editor.putInt(Login.INSTANCE.getUid() + "_" + CHAT_UP_WORDS_POSITION, pos).commit();
    }

    public int getChatUpWordsPosition() {
        // Returns position 0 when nothing is stored for the current Login uid.
        return mSharedPreferences.getInt(Login.INSTANCE.getUid() + "_" + CHAT_UP_WORDS_POSITION, 0);
    }

    public String getNearCount() {
        // The count is a string defaulting to "0".
        return mSharedPreferences.getString(NEAR_COUNT, "0");
    }

    public void setNearCount(String count) {
        editor.putString(NEAR_COUNT, count).commit();
    }

    /**
     * GROUP_ANN directly followed by groupAnnKey; "g1" gives "group_anng1". Returns an empty
     * string when absent.
     */
    public String getGroupAnn(String groupAnnKey) {
        return mSharedPreferences.getString(GROUP_ANN + groupAnnKey, "");
    }

    public void setGroupAnn(String groupAnnKey, String ann) {
        editor.putString(GROUP_ANN + groupAnnKey, ann).commit();
    }

    /**
     * Keyed per Login uid, like the chat-up position.
     */
    public void setRegisterTime(String registerTime) {
        editor.putString(Login.INSTANCE.getUid() + "_" + REGISTER_TIME, registerTime).commit();
    }

    public String getRegisterTime() {
        // Returns an empty string when nothing is stored for the current Login uid.
        return mSharedPreferences.getString(Login.INSTANCE.getUid() + "_" + REGISTER_TIME, "");
    }
}
