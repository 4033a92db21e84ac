package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 用户的宠物，effect_pic 为进房时座驾上展示的宠物特效图。
 */
public class PetData implements Serializable {
    private String effect_pic;

    public String getEffect_pic() { return effect_pic; }
    public void setEffect_pic(String effect_pic) { this.effect_pic = effect_pic; }
}
