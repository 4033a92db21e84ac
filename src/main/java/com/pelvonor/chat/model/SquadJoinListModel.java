/*
 * Holds a status string and a list of join requests as public mutable fields with no accessors.
 * Each request carries identity, display and level fields.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class SquadJoinListModel {


    public String status;
    public List<SquadJoinRequestBean> squad_join_request;


    public static class SquadJoinRequestBean {
        public String event_id;
        public String uid;
        public String avatar;
        public String nickname;
        public int wealth_level;

    }
}
