package com.pelvonor.chat.model;

import java.util.List;

/**
 * 领取师徒奖励成功后得到的奖品。
 */
public class TeacherWinSuccessBean {
    private List<PrizeBean> prize;

    public List<PrizeBean> getPrize() { return prize; }
    public void setPrize(List<PrizeBean> prize) { this.prize = prize; }
}
