/*
 * Holds two strings, can_show and intro; can_show is text rather than a boolean, so callers
 * compare its value instead of testing a flag.
 */
package com.pelvonor.chat.model;

public class InviterStatConfig {
    private String can_show, intro;

    public String getCan_show() {
        return can_show;
    }

    public void setCan_show(String can_show) {
        this.can_show = can_show;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
