package com.pelvonor.chat.model;

/**
 * 一件奖品：pic 图片，name 名称，number 数量。
 */
public class PrizeBean {
    private String pic;
    private String name;
    private String number;

    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
