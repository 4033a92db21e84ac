package com.pelvonor.chat.model;

/**
 * 师徒奖励弹窗：user 为徒弟，win 为 "1" 时可按 winner_id 领取 money。
 */
public class TeacherWinBean {
    private User user;
    private String money;
    private String tips;
    private String win;
    private String winner_id;

    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getTips() { return tips; }
    public void setTips(String tips) { this.tips = tips; }
    public String getWin() { return win; }
    public void setWin(String win) { this.win = win; }
    public String getWinner_id() { return winner_id; }
    public void setWinner_id(String winner_id) { this.winner_id = winner_id; }
}
