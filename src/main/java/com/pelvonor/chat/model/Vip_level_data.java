package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * VIP 等级进度，随 User 下发；目前没有调用方读取其中的字段。
 */
public class Vip_level_data implements Serializable {
}
