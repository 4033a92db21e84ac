package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 提现信息，随 User 下发；目前没有调用方读取其中的字段。
 */
public class WithdrawInfo implements Serializable {
}
