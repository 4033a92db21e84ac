package com.pelvonor.chat.modules.chatroom.model;

/**
 * 自己在房间里的状态；value 作为 created_in_action 上报。
 */
public enum RoomStateType {
    STATE_UNKNOWN("unknown"),
    ROOM_LIVE("live"),
    ROOM_VOICE("voice"),
    ROOM_WANT_TALK("want_talk"),
    ROOM_TALK("talk");

    private final String value;

    RoomStateType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
