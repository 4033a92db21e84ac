package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 一个支付渠道：code 决定走哪个支付实现，client 为客户端类型（如 weixin_app / weixin_h5），url 为下单或跳转地址。
 */
public class PayTypeListBean implements Serializable {
    private String code;
    private String client;
    private String url;
    private String system;
    private String app_id;
    private String channel_id;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getClient() { return client; }
    public void setClient(String client) { this.client = client; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSystem() { return system; }
    public void setSystem(String system) { this.system = system; }
    public String getApp_id() { return app_id; }
    public void setApp_id(String app_id) { this.app_id = app_id; }
    public String getChannel_id() { return channel_id; }
    public void setChannel_id(String channel_id) { this.channel_id = channel_id; }
}
