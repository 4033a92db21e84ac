package com.pelvonor.chat.modules.chatroom.module;

import android.app.Activity;

/**
 * 聊天消息面板的宿主：所在的 activity 与房间 id
 */
public class TContainer {
    public final Activity activity;
    public final String roomId;

    public TContainer(Activity activity, String roomId) {
        this.activity = activity;
        this.roomId = roomId;
    }
}
