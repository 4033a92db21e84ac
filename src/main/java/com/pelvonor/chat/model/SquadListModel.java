/*
 * Holds a status string plus two independent lists, invitations and squad entries, as public
 * fields. The entries carry display text, a submitted flag and a member count.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class SquadListModel {

    public String status;
    public List<SquadInvitationBean> squad_invitation;
    public List<SquadListBean> squad_list;


    public static class SquadInvitationBean {
        public String avatar;
        public String event_id;
        public String message;
    }

    public static class SquadListBean {
        public String avatar;
        public String desc;
        public boolean has_submitted;
        public String name;
        public String squad_id;
        public int users_count;
    }
}
