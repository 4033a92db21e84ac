package com.pelvonor.chat.model;

/**
 * QQ 登录成功后 SDK 回调的授权信息，expires_in 为有效期（秒）。
 */
public class OpenQQInfo {
    private String openid;
    private String access_token;
    private long expires_in;

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public long getExpires_in() { return expires_in; }
    public void setExpires_in(long expires_in) { this.expires_in = expires_in; }
}
