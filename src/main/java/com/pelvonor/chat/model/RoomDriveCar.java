package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * 座驾。既是商城里的一件座驾（id / image / coins / days），也是进房时播放的座驾特效
 * （animation_android 播放 animation_android_time 毫秒，或 video_effect_*），并带上进房用户的头像、昵称与等级。
 */
public class RoomDriveCar implements Serializable {
    private String id;
    private String name;
    private String image;
    private String coins;
    private String days;
    private String ride;
    private String expensive;
    private String effect_pic;
    private String animation_android;
    private long animation_android_time;
    private String video_effect_1080p;
    private String video_effect_540p;
    private String sound;
    private String avatar;
    private String nickname;
    private int wealth_level;
    private Vip_data vip_data;
    private Ward_data ward_data;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getCoins() { return coins; }
    public void setCoins(String coins) { this.coins = coins; }
    public String getDays() { return days; }
    public void setDays(String days) { this.days = days; }
    public String getRide() { return ride; }
    public void setRide(String ride) { this.ride = ride; }
    public String getExpensive() { return expensive; }
    public void setExpensive(String expensive) { this.expensive = expensive; }
    public String getEffect_pic() { return effect_pic; }
    public void setEffect_pic(String effect_pic) { this.effect_pic = effect_pic; }
    public String getAnimation_android() { return animation_android; }
    public void setAnimation_android(String animation_android) { this.animation_android = animation_android; }
    public long getAnimation_android_time() { return animation_android_time; }
    public void setAnimation_android_time(long animation_android_time) { this.animation_android_time = animation_android_time; }
    public String getVideo_effect_1080p() { return video_effect_1080p; }
    public void setVideo_effect_1080p(String video_effect_1080p) { this.video_effect_1080p = video_effect_1080p; }
    public String getVideo_effect_540p() { return video_effect_540p; }
    public void setVideo_effect_540p(String video_effect_540p) { this.video_effect_540p = video_effect_540p; }
    public String getSound() { return sound; }
    public void setSound(String sound) { this.sound = sound; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getWealth_level() { return wealth_level; }
    public void setWealth_level(int wealth_level) { this.wealth_level = wealth_level; }
    public Vip_data getVip_data() { return vip_data; }
    public void setVip_data(Vip_data vip_data) { this.vip_data = vip_data; }
    public Ward_data getWard_data() { return ward_data; }
    public void setWard_data(Ward_data ward_data) { this.ward_data = ward_data; }
}
