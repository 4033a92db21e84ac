/*
 * Lists the message content kinds. Each kind pairs a string value with a numeric index, and the
 * indexes run from 0 to 32 in declaration order. Both are fixed constructor values, so turning
 * either form back into an entry means scanning the entries, and no lookup helper is defined here.
 */
package com.pelvonor.chat.im.vo

/**
 * Each entry's index equals its ordinal, so reordering entries or inserting one mid-list would
 * break that match.
 */
enum class DataType(val value: String, val index: Int) {
    UNKNOWN(value = "unknown", index = 0),
    TEXT(value = "text", index = 1),
    GIFT(value = "gift", index = 2),
    CHAT(value = "chat", index = 3),
    PRIVATE_PHOTO(value = "private_photo", index = 4),
    PRIVATE_VIDEO(value = "private_video", index = 5),
    TIP(value = "tip", index = 6),
    USER_GIFT_LOG(value = "user_gift_log", index = 7),
    PHOTO_PAY(value = "photo_pay", index = 8),
    VIDEO_PAY(value = "video_pay", index = 9),
    USER_BLOCK(value = "user_block", index = 10),
    USER_RELATION(value = "user_relation", index = 11),
    USER_BAG_NEW_ITEM(value = "user_bag_new_item", index = 12),
    NOTICE(value = "notice", index = 13),
    PRIVATE_PAY(value = "private_pay", index = 14),
    AUDIO(value = "audio", index = 15),
    GIF_FACE(value = "gif_face", index = 16),
    CUSTOM(value = "custom", index = 17),
    PICTURE(value = "picture", index = 18),
    VIDEO(value = "video", index = 19),
    VIDEO_CHAT_TIPS(value = "video_chat_tips", index = 20),
    SHARE_DATING(value = "share_dating", index = 21),
    DEMAND_GIFT_CHAT(value = "demand_gift_chat", index = 22),
    GIRL_DYNAMIC_UPDATE(value = "girl_dynamic_update", index = 23),
    ROOM_AT(value = "room_at", index = 24),
    BOTTLE(value = "bottle", index = 25),
    ACCOST_GIFT(value = "accost_gift", index = 26),
    BOTTON(value = "botton", index = 27),
    ERROR(value = "error", index = 28),
    SUPER_TIP(value = "super_tip", index = 29),
    EMOTION(value = "emotion", index = 30),
    /**
     * The constant name differs from its string value, which is pm_gift_tips.
     */
    CLICK_GIVE_TIP(value = "pm_gift_tips", index = 31),
    /**
     * The name also differs from its value, system_auto_reply_refuse.
     */
    AUTO_REPLY_REFUSE(value = "system_auto_reply_refuse", index = 32);
}
