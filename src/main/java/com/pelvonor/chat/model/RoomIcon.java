package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 房间里的活动图标按钮。有 custom 时按其 action 跳转，否则打开 url；type 为 "allstar" 时带上主播 id。
 */
public class RoomIcon implements Serializable {
    private String type;
    private String icon;
    private String url;
    private Custom custom;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Custom getCustom() { return custom; }
    public void setCustom(Custom custom) { this.custom = custom; }
}
