package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 各登录方式（手机 / QQ / 微信）是否需要先过图形验证，"1" 为需要。
 */
public class ShowCaptcha implements Serializable {
    private String phone;
    private String qq;
    private String wx;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getQq() { return qq; }
    public void setQq(String qq) { this.qq = qq; }
    public String getWx() { return wx; }
    public void setWx(String wx) { this.wx = wx; }
}
