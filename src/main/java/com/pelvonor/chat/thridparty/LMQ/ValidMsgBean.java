package com.pelvonor.chat.thridparty.LMQ;

import java.util.HashSet;

/**
 * 房间消息的可见范围：hide 为 1 时只有 show_uid 可见，否则 hide_uid 不可见
 */
public class ValidMsgBean {
    private int hide;
    private HashSet<String> hide_uid;
    private HashSet<String> show_uid;

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public HashSet<String> getHide_uid() {
        return hide_uid;
    }

    public void setHide_uid(HashSet<String> hide_uid) {
        this.hide_uid = hide_uid;
    }

    public HashSet<String> getShow_uid() {
        return show_uid;
    }

    public void setShow_uid(HashSet<String> show_uid) {
        this.show_uid = show_uid;
    }
}
