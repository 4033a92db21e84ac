package com.pelvonor.chat.model;

import java.util.ArrayList;

/**
 * 赚钱榜：近几日收益最多的用户（金额见各用户的 rmb）。
 */
public class User_make_money_list {
    private ArrayList<User> last_days_money;

    public ArrayList<User> getLast_days_money() { return last_days_money; }
    public void setLast_days_money(ArrayList<User> last_days_money) { this.last_days_money = last_days_money; }
}
