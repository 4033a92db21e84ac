package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 开屏广告。is_show 为 "1" 时展示，time 为展示时长（毫秒），url 为点击后打开的网页。
 */
public class SplashAd implements Serializable {
    private String is_show;
    private String image;
    private long time;
    private String title;
    private String url;

    public String getIs_show() { return is_show; }
    public void setIs_show(String is_show) { this.is_show = is_show; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
