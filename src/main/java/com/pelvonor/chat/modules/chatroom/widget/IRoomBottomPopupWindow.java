package com.pelvonor.chat.modules.chatroom.widget;

/**
 * 房间底部“更多”弹窗
 */
public interface IRoomBottomPopupWindow {
    void dismiss();
}
