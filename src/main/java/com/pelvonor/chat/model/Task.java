package com.pelvonor.chat.model;

/**
 * 一项任务。is_finish 为 "1" 时点按钮领取奖励，否则按 action（video / live / bottle / invite / rank_diamond / link）去完成；
 * style 为 "0" 时按钮用描边样式。
 */
public class Task {
    private String id;
    private String text;
    private String pic;
    private String intro;
    private String prize_intro;
    private String style;
    private String is_finish;
    private String action;
    private String link;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getPrize_intro() { return prize_intro; }
    public void setPrize_intro(String prize_intro) { this.prize_intro = prize_intro; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
    public String getIs_finish() { return is_finish; }
    public void setIs_finish(String is_finish) { this.is_finish = is_finish; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
