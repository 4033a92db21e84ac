package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条动态。两条动态 id 相同即视为同一条（列表去重用）。
 * width / height 是单图或视频封面的尺寸，服务端未给时由列表测量后写入。
 */
public class Dynamic implements Serializable {
    private int id;
    private int uid;
    private User created_by_user;
    private String created_at_text;
    private String content;
    private Permission permission;
    private ArrayList<Photo> photo_list;
    private ArrayList<Video> video_list;
    private int width;
    private int height;
    private int rotation;
    private int like_count;
    // 当前用户点赞时间，0 表示未点赞
    private long like_at;
    private ArrayList<User> likes;
    private int comment_count;
    private ArrayList<Comment> comment_list;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public User getCreated_by_user() { return created_by_user; }
    public void setCreated_by_user(User created_by_user) { this.created_by_user = created_by_user; }
    public String getCreated_at_text() { return created_at_text; }
    public void setCreated_at_text(String created_at_text) { this.created_at_text = created_at_text; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Permission getPermission() { return permission; }
    public void setPermission(Permission permission) { this.permission = permission; }
    public ArrayList<Photo> getPhoto_list() { return photo_list; }
    public void setPhoto_list(ArrayList<Photo> photo_list) { this.photo_list = photo_list; }
    public ArrayList<Video> getVideo_list() { return video_list; }
    public void setVideo_list(ArrayList<Video> video_list) { this.video_list = video_list; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }
    public int getLike_count() { return like_count; }
    public void setLike_count(int like_count) { this.like_count = like_count; }
    public long getLike_at() { return like_at; }
    public void setLike_at(long like_at) { this.like_at = like_at; }
    public ArrayList<User> getLikes() { return likes; }
    public void setLikes(ArrayList<User> likes) { this.likes = likes; }
    public int getComment_count() { return comment_count; }
    public void setComment_count(int comment_count) { this.comment_count = comment_count; }
    public ArrayList<Comment> getComment_list() { return comment_list; }
    public void setComment_list(ArrayList<Comment> comment_list) { this.comment_list = comment_list; }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Dynamic && ((Dynamic) o).id == id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * 可见范围：public 公开，private 仅自己，protected 部分可见，disabled 部分不可见。
     */
    public static class Permission implements Serializable {
        private String type;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
    }
}
