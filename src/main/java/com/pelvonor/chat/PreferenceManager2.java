package com.pelvonor.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按用户区分的提示开关和消息同步时间，存于 saveInfo2。键名后接当前用户 id。
 */
public class PreferenceManager2 {
    private static final String PREFERENCE_NAME = "saveInfo2",
            FIRST_PAY_CLOSE = "_first_pay_close_",
            LUCKY_STAR_GIFT_TIPS = "_lucky_star_gift_tips_",
            OTHER_ROOM_GRAND_PRIZE_JUMP_TIPS = "_other_room_grand_prize_jump_tips_",
            REAL_AUTH_STATEMENT_AGREE = "_real_auth_statement_agree_",
            MSG_LIST_SYNC_TIME = "_msg_list_sync_time_";
    private static PreferenceManager2 instance;
    private final SharedPreferences sp;

    private PreferenceManager2(Context context) {
        sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new PreferenceManager2(context);
    }

    public static synchronized PreferenceManager2 getInstance() {
        if (instance == null) throw new RuntimeException("please init preferenceManager2 first!");
        return instance;
    }

    private String key(String name) {
        return name + PreferenceManager.getInstance().getUserId();
    }

    public boolean getFirstPayClose() {
        return sp.getBoolean(key(FIRST_PAY_CLOSE), false);
    }

    public void setFirstPayClose(boolean close) {
        sp.edit().putBoolean(key(FIRST_PAY_CLOSE), close).apply();
    }

    public boolean getLuckyStarGiftTips() {
        return sp.getBoolean(key(LUCKY_STAR_GIFT_TIPS), true);
    }

    public void setLuckyStarGiftTips(boolean show) {
        sp.edit().putBoolean(key(LUCKY_STAR_GIFT_TIPS), show).apply();
    }

    public boolean getOtherRoomGrandPrizeJumpTips() {
        return sp.getBoolean(key(OTHER_ROOM_GRAND_PRIZE_JUMP_TIPS), true);
    }

    public void setOtherRoomGrandPrizeJumpTips(boolean show) {
        sp.edit().putBoolean(key(OTHER_ROOM_GRAND_PRIZE_JUMP_TIPS), show).apply();
    }

    public boolean getRealAuthStatementAgree() {
        return sp.getBoolean(key(REAL_AUTH_STATEMENT_AGREE), false);
    }

    public void setRealAuthStatementAgree(boolean agree) {
        sp.edit().putBoolean(key(REAL_AUTH_STATEMENT_AGREE), agree).apply();
    }

    /**
     * 与对方的消息上次同步时间，未同步过为 0
     */
    public long getMsgListSyncTime(String toUid) {
        return sp.getLong(key(MSG_LIST_SYNC_TIME) + "_" + toUid, 0);
    }

    public void setMsgListSyncTime(String toUid, long time) {
        sp.edit().putLong(key(MSG_LIST_SYNC_TIME) + "_" + toUid, time).apply();
    }
}
