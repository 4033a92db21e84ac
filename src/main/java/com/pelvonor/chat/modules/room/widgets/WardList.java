package com.pelvonor.chat.modules.room.widgets;

import java.util.List;

/**
 * 主播守护列表
 */
public class WardList {
    public int ward_count;
    public List<WardListBean> ward_list;

    public static class WardListBean {
        public String id;
        public String nickname;
        public String end_at;
        public String order;
        public String rmb;
    }
}
