package com.pelvonor.chat.modules.chatroom.helper;

import android.content.Context;

import com.pelvonor.chat.modules.chatroom.model.Danmu;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 直播间弹幕（飞屏）控制器：把弹幕消息以“昵称：内容”送到弹幕层。
 */
public class DanmuControl {
    private DanmakuView danmakuView;

    public DanmuControl(Context context) {
    }

    public void setDanmakuView(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public void addDanmuList(List<Danmu> danmuList) {
        if (danmakuView == null || danmuList == null) return;
        for (Danmu danmu : danmuList) {
            danmakuView.addDanmaku(danmu.nickname + "：" + danmu.content);
        }
    }

    public void destroy() {
        if (danmakuView != null) danmakuView.clear();
    }
}
