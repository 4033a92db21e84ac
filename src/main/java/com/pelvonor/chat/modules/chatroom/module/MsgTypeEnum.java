/*
 * Lists the chat room message types, each pairing an int value with a string key. Message entities
 * pass getKey() to setType; for example, the room text entity stores "room_text" and the mention
 * entity stores "room_user_at".
 */
package com.pelvonor.chat.modules.chatroom.module;

/**
 * Values are not contiguous: 52 is followed by 54. Several constants share the empty key, so a key
 * alone cannot tell them apart.
 */
public enum MsgTypeEnum {
    UNKNOWN(-1, ""),
    TEXT_TYPE(0, "room_text"),
    MEMBER_ENTER(1, ""),
    MEMBER_EXIT(2, ""),
    HOST_LEAVE(3, ""),
    HOST_BACK(4, ""),
    ROOM_ANN(5, "room_ann"),
    ROOM_GIFT_AWARD(6, "draw_log"),
    ROOM_GIFT_MSG(7, "gift_log"),
    ROOM_SYS_MSG(8, "text"),
    ROOM_IN(9,"room_in"),
    ROOM_FAV(10,"user_fav"),
    ROOM_SHARE(11,"room_shared"),
    ROOM_USERLIST(12,"room_user_list"),
    ROOM_SET_ADMIN(13,"room_set_admin"),
    ROOM_UNSET_ADMIN(14,"room_unset_admin"),
    ROOM_SET_SHUT_UP(15,"room_set_shut_up"),
    ROOM_UNSET_SHUT_UP(16,"room_unset_shut_up"),
    ROOM_KICK(17,"room_kick"),
    ROOM_END_LIVE(18,"room_end_live"),
    ROOM_BULLET(19,"bullet"),
    ROOM_LEVEL_UP(20,"room_user_level_up"),
    ROOM_PRAISE(21,"room_user_praise"),
    ROOM_START_LIVE(22,"start_live"),
    ROOM_DELAY_END_LIVE(23,"delay_end_live"),
    ROOM_ROAD(24,"room_road"),
    ROOM_FIREWORK_DATA(25,"firework_data"),
    ROOM_SPEAKER(26,"room_speaker"),
    ROOM_ALERT(27,"alert"),
    ROOM_USER_AT(28,"room_user_at"),
    ROOM_INVITE_MIC(29,"room_invite_mic"),
    ROOM_MIC_AGREE(30,"room_mic_agree"),
    ROOM_MIC_FORCE_OFF(31,"end_talk"),
    ROOM_INVITE_MIC_REFUSE(32,"room_invite_mic_refuse"),
    ROOM_MIC_LIST(33,"room_talk_user_list"),
    END_DATING(34,"end_dating"),
    ROOM_MOTION(35,"motion"),
    ROOM_OPEN_QUEUE(36,"open_queue"),
    ROOM_CLOSE_QUEUE(37,"close_queue"),
    ROOM_INFO(38,"info"),
    ROOM_RANK_TOP(39,"room_rank_top"),
    ROOM_GROUP_GIFT_MSG(40,"group_gift_log"),
    ROOM_OPEN(41,"open"),
    PK_APPLY(42,"pk_apply"),
    PK_REFUSE(43,"pk_refuse"),
    PK_PUNISH(44,"pk_punish"),
    PK_QUIT(45,"pk_quit"),
    PK_INFO(46,"pk_info"),
    TASK_STATUS(47,"task_status"),
    WISH_CHANGED(48,"re_wishing"),
    WISH_PROGRESS_CHANGED(49,"wishing"),
    FANS_CLUB(50,"fans_club"),
    USER_WEALTH_LEVEL_UP(51,"user_wealth_level_up"),
    ROOM_UPDATE(52,"room_update"),
    PK_CONN(54,"pk_conn"),
    PK_CANCEL(55,"pk_cancel"),
    PK_ASSIST(56,"pk_assist"),
    RED_PACKET(57,"red_packet"),
    DEMAND_GIFT_DATING(58,"demand_gift_dating"),
    RED_PACKET_INCOME(59,"red_packet_income"),
    INCOME_DIALOG(60,"income_dialog"),
    ACTIVE_AT_NEW(61,"active_at_new"),
    ACTIVE_AT_AFTER_WITHDRAW(62,"active_at_after_withdraw"),
    FIRST_WITHDRAW_GIVING_20(63,"first_withdraw_prize_v2"),
    LOG_ANALYSIS(64,"log_analysis"),
    NEW_BOY_TASK_FLIP_CARD(65,"flop_prize_alert"),
    POP_DIALOG(66,"pop_dialog"),
    SYSTEM(67,"system"),
    IMG_BUTTON_DIALOG(68,"img_button_dialog"),
    ;

    /**
     * Enum constructors are private by language rule, so the explicit modifier changes nothing.
     */
    private MsgTypeEnum(int value, String key) {
        this.value = value;
        this.key = key;
    }

    /**
     * Package-private, so code in this package can read value and key directly as well as through
     * the getters.
     */
    int value;

    String key;

    public int getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
