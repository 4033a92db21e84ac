package com.pelvonor.chat.model;

/**
 * 新主播礼包任务（first_show_spree_task）中的一项；status 为 "1" 时可领取。
 */
public class NewAnchorGiftListModel {
    private String code;
    private String status;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
