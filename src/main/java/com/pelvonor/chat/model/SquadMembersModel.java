/*
 * Holds a status string and a list of members as public fields. Each member carries identity,
 * display, level, live-state, rank and identity fields.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class SquadMembersModel {


    public String status;
    public List<SquadMembersBean> squad_members;

    public static class SquadMembersBean {
        public String uid;
        public String avatar;
        public String nickname;
        public int wealth_level;
        public int is_in_live;
        public int rank;
        public int identity_id;
    }
}
