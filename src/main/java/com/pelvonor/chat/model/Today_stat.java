package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 今日统计：win 收到，pay 充值，send 送出（均为金币数的字符串）。
 */
public class Today_stat implements Serializable {
    private String win;
    private String pay;
    private String send;

    public String getWin() { return win; }
    public void setWin(String win) { this.win = win; }
    public String getPay() { return pay; }
    public void setPay(String pay) { this.pay = pay; }
    public String getSend() { return send; }
    public void setSend(String send) { this.send = send; }
}
