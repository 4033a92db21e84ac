package com.pelvonor.chat.modules.chatroom.model;

import com.pelvonor.chat.model.Group;
import com.pelvonor.chat.model.Vip_data;

import java.util.List;

/**
 * 一条礼物记录（房间送礼、全麦送礼）或中奖记录。键名即字段名；
 * type 为展示方式（0 连击条，1~3 中奖横幅/全屏），all_draw_effect 为全站中奖特效档位。
 */
public class GiftModel {
    private long id;
    private int type;
    private int gift_id;
    private String gift_name;
    private String gift_img;
    private long gift_price;
    private int number;
    private int combo;
    private String combo_new = "0";
    private int seq;
    private int luxury;
    private String pack;
    private String is_group = "0";
    private List<Group> group;
    private String msg_show;
    private String msg_text;
    private long created_at;
    private long from_uid;
    private String from_nickname;
    private String from_avatar;
    private long to_uid;
    private String to_nickname;
    private long roomid;
    private long room_money;
    private String room_rank;
    private String room_exp_text;
    private String like_count;
    private String effect;
    private String effect_pic;
    private String effect_audio;
    private long effect_length;
    private int video_effect;
    private String video_effect_1080p;
    private String video_effect_540p;
    private List<List<DoodleBean>> doodle;
    private String pk_lucky_text;
    private String skill_content;
    private long win_coin;
    private String coin;
    private String user_coins;
    private String user_nickname;
    private Vip_data user_vip_data;
    private int user_live_level;
    private int user_wealth_level;
    private int user_wealth_next_level;
    private String user_wealth_level_percent;
    private int to_user_live_level;
    private int to_user_live_next_level;
    private String to_user_live_level_percent;
    private int all_draw_effect;
    private int ball_type;
    private int ball_percent;
    private String ball_dragon_img;
    private String ball_wave_img;

    public long getId() { return id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getGift_id() { return gift_id; }
    public String getGift_name() { return gift_name; }
    public void setGift_name(String gift_name) { this.gift_name = gift_name; }
    public String getGift_img() { return gift_img; }
    public void setGift_img(String gift_img) { this.gift_img = gift_img; }
    public long getGift_price() { return gift_price; }
    public int getNumber() { return number; }
    public int getCombo() { return combo; }
    public String getCombo_new() { return combo_new; }
    public int getSeq() { return seq; }
    public int getLuxury() { return luxury; }
    public String getPack() { return pack; }
    public String getIs_group() { return is_group; }
    public List<Group> getGroup() { return group; }
    public String getMsg_show() { return msg_show; }
    public String getMsg_text() { return msg_text; }
    public void setMsg_text(String msg_text) { this.msg_text = msg_text; }
    public long getCreated_at() { return created_at; }
    public long getFrom_uid() { return from_uid; }
    public void setFrom_uid(long from_uid) { this.from_uid = from_uid; }
    public String getFrom_nickname() { return from_nickname; }
    public void setFrom_nickname(String from_nickname) { this.from_nickname = from_nickname; }
    public String getFrom_avatar() { return from_avatar; }
    public void setFrom_avatar(String from_avatar) { this.from_avatar = from_avatar; }
    public long getTo_uid() { return to_uid; }
    public void setTo_uid(long to_uid) { this.to_uid = to_uid; }
    public String getTo_nickname() { return to_nickname; }
    public void setTo_nickname(String to_nickname) { this.to_nickname = to_nickname; }
    public long getRoomid() { return roomid; }
    public void setRoomid(long roomid) { this.roomid = roomid; }
    public long getRoom_money() { return room_money; }
    public String getRoom_rank() { return room_rank; }
    public void setRoom_rank(String room_rank) { this.room_rank = room_rank; }
    public String getRoom_exp_text() { return room_exp_text; }
    public void setRoom_exp_text(String room_exp_text) { this.room_exp_text = room_exp_text; }
    public String getLike_Count() { return like_count; }
    public void setLike_Count(String like_count) { this.like_count = like_count; }
    public String getEffect() { return effect; }
    public String getEffect_pic() { return effect_pic; }
    public String getEffect_audio() { return effect_audio; }
    public void setEffect_audio(String effect_audio) { this.effect_audio = effect_audio; }
    public long getEffect_length() { return effect_length; }
    public int getVideo_effect() { return video_effect; }
    public String getVideo_effect_1080p() { return video_effect_1080p; }
    public String getVideo_effect_540p() { return video_effect_540p; }
    public List<List<DoodleBean>> getDoodle() { return doodle; }
    public String getPk_lucky_text() { return pk_lucky_text; }
    public String getSkill_content() { return skill_content; }
    public long getWin_coin() { return win_coin; }
    public void setWin_coin(long win_coin) { this.win_coin = win_coin; }
    public String getCoin() { return coin; }
    public void setCoin(String coin) { this.coin = coin; }
    public String getUser_coins() { return user_coins; }
    public void setUser_coins(String user_coins) { this.user_coins = user_coins; }
    public String getUser_nickname() { return user_nickname; }
    public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
    public Vip_data getUser_vip_data() { return user_vip_data; }
    public void setUser_vip_data(Vip_data user_vip_data) { this.user_vip_data = user_vip_data; }
    public int getUser_live_level() { return user_live_level; }
    public int getUser_wealth_level() { return user_wealth_level; }
    public void setUser_wealth_level(int user_wealth_level) { this.user_wealth_level = user_wealth_level; }
    public int getUser_wealth_next_level() { return user_wealth_next_level; }
    public String getUser_wealth_level_percent() { return user_wealth_level_percent; }
    public int getTo_user_live_level() { return to_user_live_level; }
    public int getTo_user_live_next_level() { return to_user_live_next_level; }
    public String getTo_user_live_level_percent() { return to_user_live_level_percent; }
    public int getAll_draw_effect() { return all_draw_effect; }
    public void setAll_draw_effect(int all_draw_effect) { this.all_draw_effect = all_draw_effect; }
    public int getBall_type() { return ball_type; }
    public void setBall_type(int ball_type) { this.ball_type = ball_type; }
    public int getBall_percent() { return ball_percent; }
    public void setBall_percent(int ball_percent) { this.ball_percent = ball_percent; }
    public String getBall_dragon_img() { return ball_dragon_img; }
    public void setBall_dragon_img(String ball_dragon_img) { this.ball_dragon_img = ball_dragon_img; }
    public String getBall_wave_img() { return ball_wave_img; }
    public void setBall_wave_img(String ball_wave_img) { this.ball_wave_img = ball_wave_img; }

    /**
     * 涂鸦礼物的一个点，x / y 为占屏幕宽高的比例
     */
    public static class DoodleBean {
        private float x;
        private float y;

        public float getX() { return x; }
        public float getY() { return y; }
    }
}
