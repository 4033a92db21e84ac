package com.pelvonor.chat.modules.room.widgets;

import java.util.List;

/**
 * 粉丝团成员排行：user_rank 为当前用户的排名文字（空表示不显示加入栏）
 */
public class FansList {
    public String user_rank;
    public List<FansListBean> data;

    public static class FansListBean {
        public String uid;
        public String name;
    }
}
