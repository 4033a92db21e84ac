package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 音视频配置，随 User 下发；目前没有调用方读取其中的字段。
 */
public class ZegoData implements Serializable {
}
