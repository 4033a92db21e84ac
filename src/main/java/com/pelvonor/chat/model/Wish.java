package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 直播间心愿。wid 为 0 表示当前没有心愿；wish_id 为心愿种类 id，coin 为实现所需金币，progress 为进度文字；
 * status 为 1 进行中，2 已完成。
 */
public class Wish implements Serializable {
    public int wid;
    public String wish_id;
    public String icon;
    public String intro;
    public long coin;
    public String progress;
    public int status;
}
