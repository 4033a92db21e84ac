package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 查看联系方式（QQ / 微信 / 手机）所需礼物，随 User 下发；目前没有调用方读取其中的字段。
 */
public class Contact_gift implements Serializable {
}
