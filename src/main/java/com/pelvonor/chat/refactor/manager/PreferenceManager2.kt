/*
 * Keeps three per-user settings in a private SharedPreferences file. Each key joins a fixed prefix
 * with the current user id from PreferenceManager.instance, so every user gets separate values.
 * Getters read directly, and setters write synchronously with commit. init must run before
 * getInstance or instance, or a RuntimeException is thrown.
 */
package com.pelvonor.chat.refactor.manager

import android.content.Context
import android.content.SharedPreferences

class PreferenceManager2 private constructor(cxt: Context) {

    /**
     * Defaults to true when nothing is stored for the current user id.
     */
    var luckyStarGiftTips: Boolean
        get() = mSharedPreferences.getBoolean(LUCKY_STAR_GIFT_TIPS + PreferenceManager.instance.userId, true)
        set(value) {
            // commit blocks the calling thread until the write finishes.
            editor.putBoolean(LUCKY_STAR_GIFT_TIPS + PreferenceManager.instance.userId, value).commit()
        }

    var avChatKanTa: Boolean
        get() = mSharedPreferences.getBoolean(AV_CHAT_KAN_TA + PreferenceManager.instance.userId, true)
        set(value) {
            editor.putBoolean(AV_CHAT_KAN_TA + PreferenceManager.instance.userId, value).commit()
        }

    /**
     * Defaults to -1 when nothing is stored for this user.
     */
    var avChatOpenMask: Int
        get() = mSharedPreferences.getInt(AV_CHAT_OPEN_MASK + PreferenceManager.instance.userId, -1)
        set(value) {
            editor.putInt(AV_CHAT_OPEN_MASK + PreferenceManager.instance.userId, value).commit()
        }

    init {
        // Fills the companion's lateinit fields, so they exist only after the constructor has run
        // once.
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        editor = mSharedPreferences.edit()
    }

    companion object {
        private const val PREFERENCE_NAME = "saveInfo2"

        /**
         * 幸运星礼物提示
         */
        private const val LUCKY_STAR_GIFT_TIPS = "_lucky_star_gift_tips_"

        /**
         * 语音聊天 看他
         */
        private const val AV_CHAT_KAN_TA = "_av_chat_kan_ta_"

        private const val AV_CHAT_OPEN_MASK = "_av_chat_open_mask_"

        private lateinit var editor: SharedPreferences.Editor
        private lateinit var mSharedPreferences: SharedPreferences

        private var mPreferenceManager: PreferenceManager2? = null

        @Synchronized
        fun init(cxt: Context) {
            // Later calls keep the first instance and ignore their context.
            if (mPreferenceManager == null) {
                mPreferenceManager = PreferenceManager2(cxt)
            }
        }

        internal val instance get() = getInstance()
        @Synchronized
        fun getInstance(): PreferenceManager2 {
            if (mPreferenceManager == null) {
                throw RuntimeException("please init preferenceManager2 first!")
            }
            return mPreferenceManager!!
        }
    }
}
