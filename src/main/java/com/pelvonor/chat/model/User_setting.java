package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 用户设置开关，大于 0 为开：视频 / 语音接听，消息提示音 / 振动，接收群发消息，显示位置，隐身，显示邀请入口。
 */
public class User_setting implements Serializable {
    private int video_online;
    private int voice_online;
    private int voice_notice;
    private int vibration_notice;
    private int get_mass_msg;
    private int show_location;
    private int stealth;
    private int show_inviter;

    public int getVideo_online() { return video_online; }
    public void setVideo_online(int video_online) { this.video_online = video_online; }
    public int getVoice_online() { return voice_online; }
    public void setVoice_online(int voice_online) { this.voice_online = voice_online; }
    public int getVoice_notice() { return voice_notice; }
    public void setVoice_notice(int voice_notice) { this.voice_notice = voice_notice; }
    public int getVibration_notice() { return vibration_notice; }
    public void setVibration_notice(int vibration_notice) { this.vibration_notice = vibration_notice; }
    public int getGet_mass_msg() { return get_mass_msg; }
    public void setGet_mass_msg(int get_mass_msg) { this.get_mass_msg = get_mass_msg; }
    public int getShow_location() { return show_location; }
    public void setShow_location(int show_location) { this.show_location = show_location; }
    public int getStealth() { return stealth; }
    public void setStealth(int stealth) { this.stealth = stealth; }
    public int getShow_inviter() { return show_inviter; }
    public void setShow_inviter(int show_inviter) { this.show_inviter = show_inviter; }
}
