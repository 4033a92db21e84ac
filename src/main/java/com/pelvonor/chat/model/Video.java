package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 视频 / 私密视频。length 为毫秒；like：0 未表态，1 赞，2 踩；pay 非 0 表示已付费，is_seen 为 "1" 表示已查看。
 */
public class Video implements Serializable {
    public int id;
    public String filename;
    public String url;
    public String cover;
    public String cover_filename;
    public String width;
    public String height;
    public int length;
    public int price;
    public int pay;
    public long public_at;
    public String is_seen;
    public int like;
    public int like_count;
    public int dislike_count;

    public int getId() { return id; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public String getUrl() { return url; }
    public String getCover() { return cover; }
    public String getCover_filename() { return cover_filename; }
    public void setCover_filename(String cover_filename) { this.cover_filename = cover_filename; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public int getLength() { return length; }
    public int getPrice() { return price; }
    public void setPay(int pay) { this.pay = pay; }
    public long getPublic_at() { return public_at; }
    public String getIs_seen() { return is_seen; }
}
