/*
 * Holds one fans club record as eight strings with plain getters and setters. Every field,
 * including exp, end_at and club_level, is text and stays null until set.
 */
package com.pelvonor.chat.model;

public class FansClubPick {

    private String id, uid, to_uid, exp, end_at, club_name, club_level;
    /**
     * pick is declared apart from the others but is stored and accessed the same way.
     */
    private String pick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    /**
     * exp is returned exactly as stored, so compare it numerically only after parsing it.
     */
    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getClub_level() {
        return club_level;
    }

    public void setClub_level(String club_level) {
        this.club_level = club_level;
    }

    public String getPick() {
        return pick;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }
}
