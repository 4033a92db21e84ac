package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 我所在帮派的详情（squad_detail），为 null 表示还没有加入帮派。
 */
public class SquadDetailModel {

    public SquadDetailBean squad_detail;

    /**
     * rank 为我在帮派中的身份：201 帮主，200 管理，0 成员；is_checked 为 0 表示帮派还在审核中。
     */
    public static class SquadDetailBean implements Serializable {
        public String name;
        public String avatar;
        public String desc;
        public String broadcast;
        public int rank;
        public int is_checked;
    }
}
