/*
 * Stores the signed-in user's session data and app settings in one private SharedPreferences file.
 * Each entry is a property whose getter reads with a fixed default and whose setter writes through
 * one shared editor and commits at once. The companion holds the single instance, the
 * SharedPreferences and the editor; the init block assigns the last two when init(Context) first
 * builds the instance. init must run before instance is read, or instance throws. Some keys embed
 * userId, so they follow whichever userId is stored at the time of the call.
 */
package com.pelvonor.chat.refactor.manager

import android.content.Context
import android.content.SharedPreferences
import com.pelvonor.chat.refactor.util.ScreenUtil

/**
 * 用户信息管理
 */
class PreferenceManager private constructor(cxt: Context) {
    /**
     * Defaults to 0 when unset. Per-user keys further down are built from this value, so it should
     * be written before those properties are used.
     */
    var userId: Int
        get() = mSharedPreferences.getInt(SHARED_KEY_USER_ID_, 0)
        set(userId) {
            // commit() writes to disk synchronously and blocks the calling thread. Every setter in
            // this class follows the same put-then-commit pattern on the shared editor.
            editor.putInt(SHARED_KEY_USER_ID_, userId).commit()
        }

    /**
     * Removes every key in the file, including the per-user flags of every userId, so all getters
     * fall back to their defaults afterwards.
     */
    fun clear() {
        editor.clear().commit()
    }

    /**
     * getString returns the "" default when the key is absent, so the !! does not throw for a
     * value that was never set.
     */
    var userToken: String
        get() = mSharedPreferences.getString(SHARED_KEY_USER_TOKEN, "")!!
        set(userToken) {
            editor.putString(SHARED_KEY_USER_TOKEN, userToken).commit()
        }
    var accessToken: String
        get() = mSharedPreferences.getString(SHARED_KEY_ACCESS_TOKEN, "")!!
        set(access) {
            editor.putString(SHARED_KEY_ACCESS_TOKEN, access).commit()
        }
    /**
     * -1 is the value read before any gender has been stored.
     */
    var userGender: Int
        get() = mSharedPreferences.getInt(SHARED_KEY_USER_GENDER, -1)
        set(userGender) {
            editor.putInt(SHARED_KEY_USER_GENDER, userGender).commit()
        }
    var userNickName: String
        get() = mSharedPreferences.getString(SHARED_KEY_USER_NICKNAME, "")!!
        set(userNickName) {
            editor.putString(SHARED_KEY_USER_NICKNAME, userNickName).commit()
        }
    var userAvatar: String
        get() = mSharedPreferences.getString(SHARED_KEY_USER_AVATAR, "")!!
        set(userAvatar) {
            editor.putString(SHARED_KEY_USER_AVATAR, userAvatar).commit()
        }
    /**
     * Reads true until a value is written, unlike pro below, which starts false.
     */
    var online: Boolean
        get() = mSharedPreferences.getBoolean(ONLINE_, true)
        set(online) {
            editor.putBoolean(ONLINE_, online).commit()
        }
    var pro: Boolean
        get() = mSharedPreferences.getBoolean(PRO_, false)
        set(pro) {
            editor.putBoolean(PRO_, pro).commit()
        }

    /**
     * Stored as a string rather than a boolean, with "1" as the default.
     */
    var showCaptchaPhone: String
        get() = mSharedPreferences.getString(SHOW_CAPTCHA_PHONE_, "1")!!
        set(show_captcha_phone) {
            editor.putString(SHOW_CAPTCHA_PHONE_, show_captcha_phone).commit()
        }
    var fileDomain: String
        get() = mSharedPreferences.getString(FILE_DOMAIN_, "")!!
        set(file_domain) {
            editor.putString(FILE_DOMAIN_, file_domain).commit()
        }
    var domain: String
        get() = mSharedPreferences.getString(DOMAIN_, "")!!
        set(domain) {
            editor.putString(DOMAIN_, domain).commit()
        }
    var splashAd: String
        get() = mSharedPreferences.getString(SPLASH_AD_, "")!!
        set(splash_ad) {
            editor.putString(SPLASH_AD_, splash_ad).commit()
        }
    var staffUid: String
        get() = mSharedPreferences.getString(STAFF_UID_, "")!!
        set(staff_uid) {
            editor.putString(STAFF_UID_, staff_uid).commit()
        }
    var awardSound: Int
        get() = mSharedPreferences.getInt(AWARD_SOUND_, 1)
        set(status) {
            editor.putInt(AWARD_SOUND_, status).commit()
        }
    /**
     * Coordinates are kept as strings; both read "0" until set.
     */
    var latitude: String
        get() = mSharedPreferences.getString(LATITUDE_, "0")!!
        set(latitude) {
            editor.putString(LATITUDE_, latitude).commit()
        }

    var longitude: String
        get() = mSharedPreferences.getString(LONGITUDE_, "0")!!
        set(longitude) {
            editor.putString(LONGITUDE_, longitude).commit()
        }
    var audioMode: Int
        get() = mSharedPreferences.getInt(AUDIO_MODE_, 1)
        set(audio_mode) {
            editor.putInt(AUDIO_MODE_, audio_mode).commit()
        }
    var vipServerDomain: String
        get() = mSharedPreferences.getString(VIP_SERVER_DOMAIN, "")!!
        set(vip_server_domain) {
            editor.putString(VIP_SERVER_DOMAIN, vip_server_domain).commit()
        }
    /**
     * The key is the prefix, an underscore and userId. For example, userId 42 gives
     * "new_boy_first_into_42", so each user starts at true. Before userId is set, the key ends in
     * "_0".
     */
    var newBoyFirstInto: Boolean
        get() = mSharedPreferences.getBoolean("${NEW_BOY_FIRST_INTO}_$userId", true)
        set(first_into) {
            editor.putBoolean("${NEW_BOY_FIRST_INTO}_$userId", first_into).commit()
        }

    /**
     * When nothing is stored, the default is ScreenUtil.dp2px(240), computed on each read. A
     * stored value is returned as is.
     */
    var softKeyboardHeight: Int
        get() = mSharedPreferences.getInt(SOFT_KEYBOARD_HEIGHT, ScreenUtil.dp2px(240))
        set(keyboard_height) {
            editor.putInt(SOFT_KEYBOARD_HEIGHT, keyboard_height).commit()
        }

    /**
     * Read-only: no setter in this class writes USER_VIBRATION, so it reads false until that key
     * holds a value.
     */
    fun useVibration(): Boolean = mSharedPreferences.getBoolean(USER_VIBRATION, false)

    var canPlayHdEffect: Boolean
        get() = mSharedPreferences.getBoolean(CAN_PLAY_HD_EFFECT, true)
        set(status) {
            editor.putBoolean(CAN_PLAY_HD_EFFECT, status).commit()
        }
    var agreeAgreement: Boolean
        get() = mSharedPreferences.getBoolean(AGREE_AGREEMENT, false)
        set(agree_agreement) {
            editor.putBoolean(AGREE_AGREEMENT, agree_agreement).commit()
        }

    /**
     * The string template turns the nullable lookup into a String without !!. With the "" default,
     * an absent key reads as empty.
     */
    var oaid: String
        get() = "${mSharedPreferences.getString(OAID, "")}"
        set(oaid) {
            editor.putString(OAID, oaid).commit()
        }

    var installId: String
        get() = mSharedPreferences.getString(INSTALL_ID, "")!!
        set(installId) {
            editor.putString(INSTALL_ID, installId).commit()
        }

    var launchBg: Int
        get() = mSharedPreferences.getInt(LAUNCH_BG, -1)
        set(launch_bg) {
            editor.putInt(LAUNCH_BG, launch_bg).commit()
        }

    /**
     * Here userId comes first, so userId 42 gives "42_register_time". This is the reverse of the
     * newBoyFirstInto key order.
     */
    var registerTime: String
        get() = mSharedPreferences.getString("${userId}_$REGISTER_TIME", "") ?: ""
        set(registerTime) {
            editor.putString("${userId}_$REGISTER_TIME", registerTime).commit()
        }

    /**
     * Per-user flag with the same userId-first key layout as registerTime; it reads true for a
     * user who has no stored value.
     */
    var showFirstRecharge1YuanGift: Boolean
        get() = mSharedPreferences.getBoolean("${userId}_$SHOW_FIRST_RECHARGE_1_YUAN", true)
        set(show_first_recharge_1_yuan_gift) {
            editor.putBoolean(
                "${userId}_$SHOW_FIRST_RECHARGE_1_YUAN",
                show_first_recharge_1_yuan_gift
            ).commit()
        }

    companion object {
        /**
         * Stays null until init runs; after that, every caller shares this one object.
         */
        private var mPreferenceManager: PreferenceManager? = null

        @JvmStatic
        val instance: PreferenceManager
            /**
             * Throws instead of creating the instance lazily, because creating it needs a Context
             * that only init receives.
             */
            @Synchronized
            get() = mPreferenceManager ?: throw RuntimeException("please init preferenceManager first!")
        /**
         * Internal alias that returns the same object as instance.
         */
        internal fun getInstance() = instance

        @JvmStatic
        @Synchronized
        fun init(cxt: Context) {
            // Later calls keep the first instance and ignore the Context they pass in.
            if (mPreferenceManager == null) {
                mPreferenceManager = PreferenceManager(cxt)
            }
        }

        // 用户ID
        private const val SHARED_KEY_USER_ID_ = "SHARED_KEY_USER_ID_"
        // 用户token
        private const val SHARED_KEY_USER_TOKEN = "SHARED_KEY_USER_TOKEN"
        // 访问token
        private const val SHARED_KEY_ACCESS_TOKEN = "SHARED_KEY_ACCESS_TOKEN"
        // 性别
        private const val SHARED_KEY_USER_GENDER = "SHARED_KEY_USER_GENDER"
        // 昵称
        private const val SHARED_KEY_USER_NICKNAME = "SHARED_KEY_USER_NICKNAME"
        // 头像
        private const val SHARED_KEY_USER_AVATAR = "SHARED_KEY_USER_AVATAR"
        // 是否上线
        private const val ONLINE_ = "_ONLINE_"
        // 是否是VIP
        private const val PRO_ = "_PRO_"
        private const val SHOW_CAPTCHA_PHONE_ = "_SHOW_CAPTCHA_PHONE_"
        // 文件域名
        private const val FILE_DOMAIN_ = "_FILE_DOMAIN_"
        // 域名
        private const val DOMAIN_ = "_DOMAIN_"
        // 开屏广告
        private const val SPLASH_AD_ = "_SPLASH_AD_"
        private const val STAFF_UID_ = "_STAFF_UID_"
        private const val AWARD_SOUND_ = "_award_sound_"


        // 编辑文件
        private lateinit var editor: SharedPreferences.Editor
        // SharedPreferences
        private lateinit var mSharedPreferences: SharedPreferences
        // 文件名称
        private const val PREFERENCE_NAME = "saveInfo"

        // 纬度
        private const val LATITUDE_ = "_latitude_"
        // 经度
        private const val LONGITUDE_ = "_longitude_"

        private const val AUDIO_MODE_ = "_audio_mode_"

        // VIP服务器域名
        private const val VIP_SERVER_DOMAIN = "vip_server_domain"

        // 按用户ID区分的键前缀
        private const val NEW_BOY_FIRST_INTO = "new_boy_first_into"

        private const val SOFT_KEYBOARD_HEIGHT = "soft_keyboard_height"

        private const val USER_VIBRATION = "user_vibration"

        private const val CAN_PLAY_HD_EFFECT = "can_play_hd_effect"

        private const val AGREE_AGREEMENT = "agree_agreement"

        private const val OAID = "oaid"

        private const val INSTALL_ID = "install_id"

        private const val LAUNCH_BG = "launch_bg"

        //注册时间
        private const val REGISTER_TIME = "register_time"

        //首充1元礼包是否显示
        private const val SHOW_FIRST_RECHARGE_1_YUAN = "show_first_recharge_1_yuan"
    }

    init {
        // MODE_PRIVATE limits the "saveInfo" file to this app. These companion fields are assigned
        // only here, so no property works before construction.
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        // The same editor is used by every setter for the object's whole lifetime.
        editor = mSharedPreferences.edit()
    }
}
