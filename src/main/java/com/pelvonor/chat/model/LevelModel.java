package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 财富 / 直播等级表中的一级，随 User 下发；目前没有调用方读取其中的字段。
 */
public class LevelModel implements Serializable {
}
