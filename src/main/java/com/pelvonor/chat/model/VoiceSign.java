package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 语音签名，随 User 与附近列表下发；目前没有调用方读取其中的字段。
 */
public class VoiceSign implements Serializable {
}
