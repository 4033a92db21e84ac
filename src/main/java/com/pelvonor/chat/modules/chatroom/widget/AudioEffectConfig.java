package com.pelvonor.chat.modules.chatroom.widget;

/**
 * 本地音效配置：va 变声、sabEff 混响、vc 音量
 */
public class AudioEffectConfig {
    private int va;
    private int sabEff;
    private int vc;

    public int getVa() { return va; }
    public int getSabEff() { return sabEff; }
    public int getVc() { return vc; }
}
