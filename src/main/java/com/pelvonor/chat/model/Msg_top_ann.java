package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 消息页顶部公告，随 User 下发；目前没有调用方读取其中的字段。
 */
public class Msg_top_ann implements Serializable {
}
