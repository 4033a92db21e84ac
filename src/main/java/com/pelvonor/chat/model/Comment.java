package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 动态评论；to_user 不为空时是对某人的回复。
 */
public class Comment implements Serializable {
    private String id;
    private String content;
    private String created_at_text;
    private User created_by_user;
    private User to_user;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreated_at_text() { return created_at_text; }
    public void setCreated_at_text(String created_at_text) { this.created_at_text = created_at_text; }
    public User getCreated_by_user() { return created_by_user; }
    public void setCreated_by_user(User created_by_user) { this.created_by_user = created_by_user; }
    public User getTo_user() { return to_user; }
    public void setTo_user(User to_user) { this.to_user = to_user; }
}
