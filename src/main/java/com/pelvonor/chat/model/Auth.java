package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 实名认证信息，随 User 与 AuthPage 一起下发；目前没有调用方读取其中的字段。
 */
public class Auth implements Serializable {
}
