/*
 * Holds one user's profile, account, room and configuration values as a serializable bag of
 * fields, filled and read only through plain getters and setters. Identity rests on uid alone:
 * equals and hashCode both read that one int, so two instances with the same uid act as the same
 * key in hash-based collections and match in list lookups. Many fields hold further Users in
 * lists, so one instance can carry a nested graph of other users. Some collection fields start as
 * empty lists and others start null. Setters store the given reference as-is, and getters hand
 * back that same reference.
 */
package com.pelvonor.chat.model;

import com.pelvonor.chat.modules.room.model.SkillList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Java serialization of a User walks every non-transient field, including the nested User lists,
 * and succeeds only if each non-null value reached is itself serializable. No serialVersionUID is
 * declared, so the runtime derives one from the class shape. Adding, removing or retyping a field
 * therefore changes that id, and streams written by the old shape then fail to deserialize.
 */
public class User implements Serializable {
    /**
     * The only value equals and hashCode look at. It defaults to 0, so every instance whose uid
     * was never set compares equal to every other such instance.
     */
    private int uid;
    private String token;
    private String tls_sign;
    private String nickname;
    private int gender;
    private String avatar;
    /**
     * Starts null, unlike photo_list and video_list below, so callers must null-check it before
     * iterating.
     */
    private ArrayList<Photo> avatar_list;
    private int age;
    private String sign;
    private String introduction;
    /**
     * coins and money are long while view_coins near the end is an int. Values copied from here
     * into that field must fit the int range or they will be cut off.
     */
    private long coins;
    private long money;
    private String in_room;
    private String in_room_text;
    private Vip_data vip_data;
    private Ward_data ward_data;
    private String ward_count;
    /**
     * Each element is a full User, so lookups such as contains or indexOf match on uid only.
     * ward_list and to_ward_list both start null.
     */
    private ArrayList<User> ward_list;
    private String to_ward_count;
    private ArrayList<User> to_ward_list;
    private Today_stat today_stat;
    private Vip_level_data vip_level_data;
    private ViewNew view_new;
    private String view_at_text;
    /**
     * The wealth values come in four types: wealth_level, wealth_next_level and the progress value
     * are int, the percent is a String, and the coins still needed are a long. A caller that wants
     * the percent as a number must parse that string itself, because nothing in this class derives
     * one value from another.
     */
    private int wealth_level;
    private int wealth_next_level_progress;
    private int wealth_next_level;
    private String wealth_level_percent;
    private long wealth_next_level_need_coins;
    //头衔别名
    private String title_alias;
    //密友
    private int relation_score;
    /**
     * The explicit 0 here matches the default an int field would get anyway. The same holds for
     * can_lock and can_stop_live further down.
     */
    private int is_new = 0;

    /**
     * The field initializers on this and the other collection fields run in both constructors, so
     * a new instance gets its own empty lists. Java deserialization does not rerun them, though:
     * the value comes from the stream, so a list that was null when written is null again when
     * read back.
     */
    private ArrayList<Photo> photo_list = new ArrayList<>();
    private ArrayList<Video> video_list = new ArrayList<>();

    private String domain;
    private String vip_server_domain;
    private String file_domain;
    private String created_at;//注册时间

    /**
     * birthday is kept as an int next to a separate int birthday_type. Nothing in this class
     * converts the int into a date or checks the two against each other.
     */
    private int birthday;
    private int birthday_type;
    /**
     * is_auth and is_fav are int flags, while the later is_* fields such as is_online and
     * is_in_live are Strings. Each flag has to be tested in the type it is declared with.
     */
    private int is_auth;
    private int is_fav;
    private ArrayList<Dynamic> dynamic_list = new ArrayList<>();
    private String job;
    private String phone;
    private ArrayList<Job> job_list;
    private ArrayList<Tag> tag_list = new ArrayList<>();
    /**
     * The list starts empty, so iterating a fresh instance is fine. A setter call with null
     * replaces it, though, and then iteration fails.
     */
    private ArrayList<String> display_contact = new ArrayList<>();
    /**
     * These three Contact_gift fields have no initializer and stay null until their setters run.
     */
    private Contact_gift qq_gift;
    private Contact_gift wechat_gift;
    private Contact_gift phone_gift;
    /**
     * Height, weight and the other detail values are all kept as text. This class does no numeric
     * parsing or unit handling on them.
     */
    private String detail_height;//身高
    private String detail_weight;//体重
    private String detail_love;//婚恋状态
    private String detail_mate;//择偶标准
    private String detail_mate_require;//择偶要求
    private String detail_qq;//QQ
    private String detail_wechat;//微信
    private String detail_phone;//常用手机
    /**
     * Starts null, unlike display_contact just above it, which starts as an empty list.
     */
    private ArrayList<String> last_pay_list;
    private String constellation;
    private String province;
    private String city;

    /**
     * Each construction creates a fresh Auth, so getAuth returns non-null until setAuth(null) is
     * called. The object is shared with whoever calls getAuth, and changes made through it show up
     * here.
     */
    private Auth auth = new Auth();
    private ArrayList<String> auth_bank_list = new ArrayList<>();
    private User_setting user_setting;

    /**
     * The live-level group mirrors the wealth group: an int level, an int progress and a long
     * amount still needed. It has no percent string.
     */
    private int live_level;
    private int live_next_level_progress;
    private long live_next_level_need_money;
    private String room_notice;

    private String room_notice_content;
    private String room_cover;
    private String room_background;
    private String room_enter_cover;

    /**
     * These four User lists all start empty. Each holds references that other lists or instances
     * may also hold, since setters store what they are given without copying.
     */
    private ArrayList<User> live_list = new ArrayList<>();
    private ArrayList<User> live_list_history = new ArrayList<>();
    private ArrayList<User> near = new ArrayList<>();
    private ArrayList<User> invite_user = new ArrayList<>();
    private int online_count;
    /**
     * state is a bare int with no constants defined in this class, so any value passes through
     * unchecked.
     */
    private int state;
    private int is_black;
    private RoomAnnounce ann;
    /**
     * A long held apart from money, coins and the String sys_money. No method here relates the
     * four values to each other.
     */
    private long rmb;
    private WithdrawInfo withdraw_info;
    private int rich_level;

    private Msg_top_ann msg_top_ann;

    private String last_online_at_text;
    /**
     * These counts are stored separately from the matching lists further down. Setting friend_list
     * to three users leaves friend_count at whatever it held before, because nothing here keeps a
     * count equal to a list size.
     */
    private int dynamic_count;
    private int video_count;
    private int photo_count;
    private int fav_count;
    private int follow_count;
    private int friend_count;
    /**
     * Lookups in these lists use the uid-only equals. friend_list.contains(x) is true when any
     * element has x's uid, even if its nickname or avatar differ.
     */
    private ArrayList<User> fav_list = new ArrayList<>();
    private ArrayList<User> follow_list = new ArrayList<>();
    private ArrayList<User> friend_list = new ArrayList<>();
    private String background;
    private String chat_background;
    private PayConfig pay_config;

    private int can_lock = 0;
    private int can_stop_live = 0;

    /**
     * A String, while uid itself is an int. Comparing the two needs an explicit conversion.
     */
    private String staff_uid;
    //历史备注名
    private String remark_name;

    private DisplayConfig display_config;

    /**
     * Kept as text, unlike the long money field. Any arithmetic on it needs parsing first.
     */
    private String sys_money;

    private int dating_time_display;
    private SysConfig sys_config;

    private int is_show;
    private String button_click;
    private String button_text;
    private String prize_text;
    /**
     * A long, unlike most of the int counters in this class.
     */
    private long score;
    private ShowCaptcha show_captcha;
    private ZegoData zego_data;

    private String dating_cover;
    private String inviter_number;
    private String new_notice_count;
    private String exp;

    private String income;
    /**
     * A Set with no initializer, so getWhite_domain returns null until a set is supplied.
     * Membership rules and iteration order are those of whatever Set implementation the caller
     * passes in.
     */
    private Set<String> white_domain;
    private SplashAd splash_ad;
    private String lucky_wheel;
    private String is_police;
    private IndexDating index_dating;
    private String auth_rest_times;
    private String banks_picture;
    private PetData pet_data;
    private String ward_discountable;
    private int can_send_invite;
    /**
     * Starts null. Its element order is whatever the assigned List keeps.
     */
    private List<String> role;
    private String squad_name;
    private VoiceSign voice_sign;

    /**
     * The push, play and audio address parts are five separate Strings. No method here joins a
     * prefix and a suffix, so any assembly happens in the caller.
     */
    private String live_push_prefix;
    private String live_push_suffix;
    private String live_play_prefix;
    private String live_play_suffix;

    private String live_audio_suffix;
    /**
     * Declared as List rather than ArrayList, like the other lists from here down, so any List
     * implementation can be stored.
     */
    private List<PayTypeListBean> pay_type_list;
    private int voice_sign_status;
    private String club_pick;
    private String pk_level_name;
    private String pk_level_icon;
    private String pk_level_star;
    /**
     * The is_* fields from here on are Strings, unlike the int is_auth and is_fav above. They must
     * be compared with equals, since == tests identity and not content.
     */
    private String is_stealth;
    private String club_name;
    private String club_level;
    private String ward_sign_img;
    private String distance_text;
    private String is_in_dating;
    private String is_in_live;
    private String is_online;
    private String show_video_verification;
    private String is_video_verification;
    private String is_staff_ser;
    private String reg_date;
    /**
     * An int flag, in contrast to the String flags just above it.
     */
    private int channel_check;
    /**
     * SkillList comes from the imported room package. GameList on the next line has no import, so
     * it is resolved in this class's own package.
     */
    private List<SkillList.SkillListBean> skill_list;
    private List<GameList.GameListBean> game_list;
    private int dating_always_interval;
    private String chat_accost_state;
    private String demand_gift_show_state;
    /**
     * Both level lists start null and are stored and returned by reference.
     */
    private List<LevelModel> wealth_level_list;
    private List<LevelModel> live_level_list;
    private InviterStatConfig inviter_stat_config;

    private String avatar_blur;
    /**
     * An int, so it holds at most 2147483647, a much smaller range than the long coins field.
     */
    private int view_coins;
    private String is_accost_city;
    private String accost_msg_content;
    private String access_token;

    /**
     * Leaves every field at its declared initial value. uid is therefore 0, which makes the result
     * equal to any other User whose uid was never set.
     */
    public User() {
    }

    /**
     * Sets only nickname and avatar. The field initializers still run first, so the lists and auth
     * are filled in as usual, but uid stays 0. Two users built this way, for example with
     * nicknames "a" and "b", are equal and share hash 0.
     */
    public User(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    /**
     * The result depends on uid alone and ignores every other field. A null argument fails the
     * instanceof test and yields false. An instance of a subclass of User passes the test and is
     * compared by uid like any other User.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof User && this.getUid() == ((User) obj).getUid();
    }

    /**
     * Returns uid, which keeps it consistent with equals. Because uid is mutable, changing it
     * while the object sits in a HashSet or serves as a HashMap key leaves it filed under the old
     * hash, so lookups by the new uid will not find it.
     */
    @Override
    public int hashCode() {
        return uid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getSys_money() {
        return sys_money;
    }

    public void setSys_money(String sys_money) {
        this.sys_money = sys_money;
    }

    public int getRich_level() {
        return rich_level;
    }

    public void setRich_level(int rich_level) {
        this.rich_level = rich_level;
    }

    public String getDating_cover() {
        return dating_cover;
    }

    public void setDating_cover(String dating_cover) {
        this.dating_cover = dating_cover;
    }

    /**
     * This value decides equality, so any code that looks users up in lists or sets depends on it
     * being set before the lookup.
     */
    public int getUid() {
        return uid;
    }

    /**
     * Changing uid changes both equals and hashCode at once. Remove the object from any hash-based
     * collection before calling this, then add it back afterwards.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTls_sign() {
        return tls_sign;
    }

    public void setTls_sign(String tls_sign) {
        this.tls_sign = tls_sign;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * May return null, since avatar_list has no initializer.
     */
    public ArrayList<Photo> getAvatar_list() {
        return avatar_list;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are visible through
     * getAvatar_list.
     */
    public void setAvatar_list(ArrayList<Photo> avatar_list) {
        this.avatar_list = avatar_list;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public String getIn_room_text() {
        return in_room_text;
    }

    public void setIn_room_text(String in_room_text) {
        this.in_room_text = in_room_text;
    }

    public Vip_data getVip_data() {
        return vip_data;
    }

    public void setVip_data(Vip_data vip_data) {
        this.vip_data = vip_data;
    }

    public Ward_data getWard_data() {
        return ward_data;
    }

    public void setWard_data(Ward_data ward_data) {
        this.ward_data = ward_data;
    }

    public String getWard_count() {
        return ward_count;
    }

    public void setWard_count(String ward_count) {
        this.ward_count = ward_count;
    }

    /**
     * May return null until setWard_list runs, unlike the lists that start empty.
     */
    public ArrayList<User> getWard_list() {
        return ward_list;
    }

    public void setWard_list(ArrayList<User> ward_list) {
        this.ward_list = ward_list;
    }

    public String getTo_ward_count() {
        return to_ward_count;
    }

    public void setTo_ward_count(String to_ward_count) {
        this.to_ward_count = to_ward_count;
    }

    public ArrayList<User> getTo_ward_list() {
        return to_ward_list;
    }

    public void setTo_ward_list(ArrayList<User> to_ward_list) {
        this.to_ward_list = to_ward_list;
    }

    public Today_stat getToday_stat() {
        return today_stat;
    }

    public void setToday_stat(Today_stat today_stat) {
        this.today_stat = today_stat;
    }

    public Vip_level_data getVip_level_data() {
        return vip_level_data;
    }

    public void setVip_level_data(Vip_level_data vip_level_data) {
        this.vip_level_data = vip_level_data;
    }

    public ViewNew getView_new() {
        return view_new;
    }

    public void setView_new(ViewNew view_new) {
        this.view_new = view_new;
    }

    public String getView_at_text() {
        return view_at_text;
    }

    public void setView_at_text(String view_at_text) {
        this.view_at_text = view_at_text;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getWealth_next_level_progress() {
        return wealth_next_level_progress;
    }

    public void setWealth_next_level_progress(int wealth_next_level_progress) {
        this.wealth_next_level_progress = wealth_next_level_progress;
    }

    public int getWealth_next_level() {
        return wealth_next_level;
    }

    public void setWealth_next_level(int wealth_next_level) {
        this.wealth_next_level = wealth_next_level;
    }

    public String getWealth_level_percent() {
        return wealth_level_percent;
    }

    public void setWealth_level_percent(String wealth_level_percent) {
        this.wealth_level_percent = wealth_level_percent;
    }

    public long getWealth_next_level_need_coins() {
        return wealth_next_level_need_coins;
    }

    public void setWealth_next_level_need_coins(long wealth_next_level_need_coins) {
        this.wealth_next_level_need_coins = wealth_next_level_need_coins;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to the result changes this User's photos
     * directly.
     */
    public ArrayList<Photo> getPhoto_list() {
        return photo_list;
    }

    /**
     * Accepts null, which replaces the empty list the field started with. After that,
     * getPhoto_list returns null.
     */
    public void setPhoto_list(ArrayList<Photo> photo_list) {
        this.photo_list = photo_list;
    }

    public ArrayList<Video> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(ArrayList<Video> video_list) {
        this.video_list = video_list;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getVip_server_domain() {
        return vip_server_domain;
    }

    public void setVip_server_domain(String vip_server_domain) {
        this.vip_server_domain = vip_server_domain;
    }

    public String getFile_domain() {
        return file_domain;
    }

    public void setFile_domain(String file_domain) {
        this.file_domain = file_domain;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getBirthday_type() {
        return birthday_type;
    }

    public void setBirthday_type(int birthday_type) {
        this.birthday_type = birthday_type;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public int getIs_fav() {
        return is_fav;
    }

    /**
     * Returns the live stored list. It starts empty, but it may be null if setTag_list(null) was
     * called.
     */
    public ArrayList<Tag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(ArrayList<Tag> tag_list) {
        this.tag_list = tag_list;
    }

    public ArrayList<String> getDisplay_contact() {
        return display_contact;
    }

    public void setDisplay_contact(ArrayList<String> display_contact) {
        this.display_contact = display_contact;
    }

    public Contact_gift getQq_gift() {
        return qq_gift;
    }

    public void setQq_gift(Contact_gift qq_gift) {
        this.qq_gift = qq_gift;
    }

    public Contact_gift getWechat_gift() {
        return wechat_gift;
    }

    public void setWechat_gift(Contact_gift wechat_gift) {
        this.wechat_gift = wechat_gift;
    }

    public Contact_gift getPhone_gift() {
        return phone_gift;
    }

    public void setPhone_gift(Contact_gift phone_gift) {
        this.phone_gift = phone_gift;
    }

    public String getDetail_height() {
        return detail_height;
    }

    public void setDetail_height(String detail_height) {
        this.detail_height = detail_height;
    }

    public String getDetail_love() {
        return detail_love;
    }

    public void setDetail_love(String detail_love) {
        this.detail_love = detail_love;
    }

    public String getDetail_mate() {
        return detail_mate;
    }

    public void setDetail_mate(String detail_mate) {
        this.detail_mate = detail_mate;
    }

    public String getDetail_mate_require() {
        return detail_mate_require;
    }

    public void setDetail_mate_require(String detail_mate_require) {
        this.detail_mate_require = detail_mate_require;
    }

    public String getDetail_phone() {
        return detail_phone;
    }

    public void setDetail_phone(String detail_phone) {
        this.detail_phone = detail_phone;
    }

    public String getDetail_qq() {
        return detail_qq;
    }

    public void setDetail_qq(String detail_qq) {
        this.detail_qq = detail_qq;
    }

    public String getDetail_wechat() {
        return detail_wechat;
    }

    public void setDetail_wechat(String detail_wechat) {
        this.detail_wechat = detail_wechat;
    }

    public String getDetail_weight() {
        return detail_weight;
    }

    public void setDetail_weight(String detail_weight) {
        this.detail_weight = detail_weight;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    /**
     * Replaces the whole list reference. The old list is not cleared, and other holders of it keep
     * their own view of it.
     */
    public void setDynamic_list(ArrayList<Dynamic> dynamic_list) {
        this.dynamic_list = dynamic_list;
    }

    public ArrayList<Dynamic> getDynamic_list() {
        return dynamic_list;
    }

    public ArrayList<Job> getJob_list() {
        return job_list;
    }

    public void setJob_list(ArrayList<Job> job_list) {
        this.job_list = job_list;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Non-null unless setAuth(null) was called, because the field starts with a fresh Auth.
     */
    public Auth getAuth() {
        return auth;
    }

    /**
     * Replaces the Auth created at construction. Passing null makes later getAuth callers
     * responsible for a null check.
     */
    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    public ArrayList<String> getAuth_bank_list() {
        return auth_bank_list;
    }

    public void setAuth_bank_list(ArrayList<String> auth_bank_list) {
        this.auth_bank_list = auth_bank_list;
    }

    public User_setting getUser_setting() {
        return user_setting;
    }

    public void setUser_setting(User_setting user_setting) {
        this.user_setting = user_setting;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public String getStaff_uid() {
        return staff_uid;
    }

    public void setStaff_uid(String staff_uid) {
        this.staff_uid = staff_uid;
    }

    public int getLive_next_level_progress() {
        return live_next_level_progress;
    }

    public void setLive_next_level_progress(int live_next_level_progress) {
        this.live_next_level_progress = live_next_level_progress;
    }

    public long getLive_next_level_need_money() {
        return live_next_level_need_money;
    }

    public void setLive_next_level_need_money(long live_next_level_need_money) {
        this.live_next_level_need_money = live_next_level_need_money;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public String getRoom_notice_content() {
        return room_notice_content;
    }

    public void setRoom_notice_content(String room_notice_content) {
        this.room_notice_content = room_notice_content;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getRoom_background() {
        return room_background;
    }

    public void setRoom_background(String room_background) {
        this.room_background = room_background;
    }

    public String getRoom_enter_cover() {
        return room_enter_cover;
    }

    public void setRoom_enter_cover(String room_enter_cover) {
        this.room_enter_cover = room_enter_cover;
    }

    /**
     * The returned list is this object's own. Sorting or filtering it in place reorders this
     * User's data too.
     */
    public ArrayList<User> getLive_list() {
        return live_list;
    }

    public void setLive_list(ArrayList<User> live_list) {
        this.live_list = live_list;
    }

    public ArrayList<User> getLive_list_history() {
        return live_list_history;
    }

    public void setLive_list_history(ArrayList<User> live_list_history) {
        this.live_list_history = live_list_history;
    }

    public ArrayList<User> getInvite_user() {
        return invite_user;
    }

    public void setInvite_user(ArrayList<User> invite_user) {
        this.invite_user = invite_user;
    }

    public ArrayList<User> getNear() {
        return near;
    }

    public void setNear(ArrayList<User> near) {
        this.near = near;
    }

    /**
     * Stored as a plain int with no link to the size of any list here.
     */
    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * An int flag, like is_auth and is_fav.
     */
    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public RoomAnnounce getAnn() {
        return ann;
    }

    public void setAnn(RoomAnnounce ann) {
        this.ann = ann;
    }

    public long getRmb() {
        return rmb;
    }

    public void setRmb(long rmb) {
        this.rmb = rmb;
    }

    public WithdrawInfo getWithdraw_info() {
        return withdraw_info;
    }

    public void setWithdraw_info(WithdrawInfo withdraw_info) {
        this.withdraw_info = withdraw_info;
    }

    public int getRelation_score() {
        return relation_score;
    }

    public void setRelation_score(int relation_score) {
        this.relation_score = relation_score;
    }

    public Msg_top_ann getMsg_top_ann() {
        return msg_top_ann;
    }

    public void setMsg_top_ann(Msg_top_ann msg_top_ann) {
        this.msg_top_ann = msg_top_ann;
    }

    public String getLast_online_at_text() {
        return last_online_at_text;
    }

    public void setLast_online_at_text(String last_online_at_text) {
        this.last_online_at_text = last_online_at_text;
    }

    /**
     * Kept separately from dynamic_list. It is not recomputed when that list changes.
     */
    public int getDynamic_count() {
        return dynamic_count;
    }

    public void setDynamic_count(int dynamic_count) {
        this.dynamic_count = dynamic_count;
    }

    public int getVideo_count() {
        return video_count;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public int getPhoto_count() {
        return photo_count;
    }

    public void setPhoto_count(int photo_count) {
        this.photo_count = photo_count;
    }

    /**
     * Kept separately from fav_list. The two can disagree if only one of them is updated.
     */
    public int getFav_count() {
        return fav_count;
    }

    public void setFav_count(int fav_count) {
        this.fav_count = fav_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    /**
     * contains and remove on this list match by uid through User.equals, so removing a freshly
     * built User with uid 0 removes the first element whose uid was never set.
     */
    public ArrayList<User> getFav_list() {
        return fav_list;
    }

    public void setFav_list(ArrayList<User> fav_list) {
        this.fav_list = fav_list;
    }

    public ArrayList<User> getFollow_list() {
        return follow_list;
    }

    public void setFollow_list(ArrayList<User> follow_list) {
        this.follow_list = follow_list;
    }

    public ArrayList<User> getFriend_list() {
        return friend_list;
    }

    public void setFriend_list(ArrayList<User> friend_list) {
        this.friend_list = friend_list;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getChat_background() {
        return chat_background;
    }

    public void setChat_background(String chat_background) {
        this.chat_background = chat_background;
    }

    public PayConfig getPay_config() {
        return pay_config;
    }

    public void setPay_config(PayConfig pay_config) {
        this.pay_config = pay_config;
    }

    public int getCan_lock() {
        return can_lock;
    }

    public void setCan_lock(int can_lock) {
        this.can_lock = can_lock;
    }

    public int getCan_stop_live() {
        return can_stop_live;
    }

    public void setCan_stop_live(int can_stop_live) {
        this.can_stop_live = can_stop_live;
    }

    /**
     * Returns 0 unless setIs_new stored another value, since the field is explicitly set to 0.
     */
    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public DisplayConfig getDisplay_config() {
        return display_config;
    }

    public void setDisplay_config(DisplayConfig display_config) {
        this.display_config = display_config;
    }

    public ArrayList<String> getLast_pay_list() {
        return last_pay_list;
    }

    public void setLast_pay_list(ArrayList<String> last_pay_list) {
        this.last_pay_list = last_pay_list;
    }

    public int getDating_time_display() {
        return dating_time_display;
    }

    public void setDating_time_display(int dating_time_display) {
        this.dating_time_display = dating_time_display;
    }

    public SysConfig getSys_config() {
        return sys_config;
    }

    public void setSys_config(SysConfig sys_config) {
        this.sys_config = sys_config;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getButton_click() {
        return button_click;
    }

    public void setButton_click(String button_click) {
        this.button_click = button_click;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public String getPrize_text() {
        return prize_text;
    }

    public void setPrize_text(String prize_text) {
        this.prize_text = prize_text;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public ShowCaptcha getShow_captcha() {
        return show_captcha;
    }

    public void setShow_captcha(ShowCaptcha show_captcha) {
        this.show_captcha = show_captcha;
    }

    /**
     * Returns null until setWhite_domain runs. Otherwise it returns the stored Set itself, so
     * adding to the result changes this User.
     */
    public Set<String> getWhite_domain() {
        return white_domain;
    }

    public void setWhite_domain(Set<String> white_domain) {
        this.white_domain = white_domain;
    }

    public ZegoData getZego_data() {
        return zego_data;
    }

    public void setZego_data(ZegoData zego_data) {
        this.zego_data = zego_data;
    }


    public String getInviter_number() {
        return inviter_number;
    }

    public void setInviter_number(String inviter_number) {
        this.inviter_number = inviter_number;
    }

    public String getNew_notice_count() {
        return new_notice_count;
    }

    public void setNew_notice_count(String new_notice_count) {
        this.new_notice_count = new_notice_count;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * May be null, since wealth_level_list has no initializer. The elements keep the order of the
     * list that was passed in.
     */
    public List<LevelModel> getWealth_level_list() {
        return wealth_level_list;
    }

    public void setWealth_level_list(List<LevelModel> wealth_level_list) {
        this.wealth_level_list = wealth_level_list;
    }

    public List<LevelModel> getLive_level_list() {
        return live_level_list;
    }

    public void setLive_level_list(List<LevelModel> live_level_list) {
        this.live_level_list = live_level_list;
    }

    public List<PayTypeListBean> getPay_type_list() {
        return pay_type_list;
    }

    public void setPay_type_list(List<PayTypeListBean> pay_type_list) {
        this.pay_type_list = pay_type_list;
    }

    public SplashAd getSplash_ad() {
        return splash_ad;
    }

    public void setSplash_ad(SplashAd splash_ad) {
        this.splash_ad = splash_ad;
    }

    public String getLucky_wheel() {
        return lucky_wheel;
    }

    public void setLucky_wheel(String lucky_wheel) {
        this.lucky_wheel = lucky_wheel;
    }

    public String getIs_police() {
        return is_police;
    }

    public void setIs_police(String is_police) {
        this.is_police = is_police;
    }

    public IndexDating getIndex_dating() {
        return index_dating;
    }

    public void setIndex_dating(IndexDating index_dating) {
        this.index_dating = index_dating;
    }

    public String getAuth_rest_times() {
        return auth_rest_times;
    }

    public void setAuth_rest_times(String auth_rest_times) {
        this.auth_rest_times = auth_rest_times;
    }

    public String getBanks_picture() {
        return banks_picture;
    }

    public void setBanks_picture(String banks_picture) {
        this.banks_picture = banks_picture;
    }

    public PetData getPet_data() {
        return pet_data;
    }

    public void setPet_data(PetData pet_data) {
        this.pet_data = pet_data;
    }

    public String getWard_discountable() {
        return ward_discountable;
    }

    public void setWard_discountable(String ward_discountable) {
        this.ward_discountable = ward_discountable;
    }

    public int getCan_send_invite() {
        return can_send_invite;
    }

    public void setCan_send_invite(int can_send_invite) {
        this.can_send_invite = can_send_invite;
    }

    /**
     * Null until setRole is called, so a membership test on the result needs a null check first.
     */
    public List<String> getRole() {
        return role;
    }

    public void setRole(List<String> role) {
        this.role = role;
    }

    public String getSquad_name() {
        return squad_name;
    }

    public void setSquad_name(String squad_name) {
        this.squad_name = squad_name;
    }

    public VoiceSign getVoice_sign() {
        return voice_sign;
    }

    public void setVoice_sign(VoiceSign voice_sign) {
        this.voice_sign = voice_sign;
    }

    /**
     * Returns only the stored fragment. Callers combine a prefix and a suffix themselves.
     */
    public String getLive_push_prefix() {
        return live_push_prefix;
    }

    public void setLive_push_prefix(String live_push_prefix) {
        this.live_push_prefix = live_push_prefix;
    }

    public String getLive_push_suffix() {
        return live_push_suffix;
    }

    public void setLive_push_suffix(String live_push_suffix) {
        this.live_push_suffix = live_push_suffix;
    }

    public String getLive_play_prefix() {
        return live_play_prefix;
    }

    public void setLive_play_prefix(String live_play_prefix) {
        this.live_play_prefix = live_play_prefix;
    }

    public String getLive_play_suffix() {
        return live_play_suffix;
    }

    public void setLive_play_suffix(String live_play_suffix) {
        this.live_play_suffix = live_play_suffix;
    }

    public String getLive_audio_suffix() {
        return live_audio_suffix;
    }

    public void setLive_audio_suffix(String live_audio_suffix) {
        this.live_audio_suffix = live_audio_suffix;
    }

    /**
     * An int status stored next to the separate voice_sign object. This class does not keep the
     * two consistent.
     */
    public int getVoice_sign_status() {
        return voice_sign_status;
    }

    public void setVoice_sign_status(int voice_sign_status) {
        this.voice_sign_status = voice_sign_status;
    }

    public String getClub_pick() {
        return club_pick;
    }

    public void setClub_pick(String club_pick) {
        this.club_pick = club_pick;
    }

    public String getPk_level_name() {
        return pk_level_name;
    }

    public void setPk_level_name(String pk_level_name) {
        this.pk_level_name = pk_level_name;
    }

    public String getPk_level_icon() {
        return pk_level_icon;
    }

    public void setPk_level_icon(String pk_level_icon) {
        this.pk_level_icon = pk_level_icon;
    }

    public String getPk_level_star() {
        return pk_level_star;
    }

    public void setPk_level_star(String pk_level_star) {
        this.pk_level_star = pk_level_star;
    }

    /**
     * A String flag, so a test for a particular value needs equals, not ==.
     */
    public String getIs_stealth() {
        return is_stealth;
    }

    public void setIs_stealth(String is_stealth) {
        this.is_stealth = is_stealth;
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

    public String getWard_sign_img() {
        return ward_sign_img;
    }

    public void setWard_sign_img(String ward_sign_img) {
        this.ward_sign_img = ward_sign_img;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public String getIs_in_dating() {
        return is_in_dating;
    }

    public void setIs_in_dating(String is_in_dating) {
        this.is_in_dating = is_in_dating;
    }

    public String getIs_in_live() {
        return is_in_live;
    }

    public void setIs_in_live(String is_in_live) {
        this.is_in_live = is_in_live;
    }

    /**
     * A String, unlike the int flags such as is_auth. Compare it with equals against the expected
     * text.
     */
    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getShow_video_verification() {
        return show_video_verification;
    }

    public void setShow_video_verification(String show_video_verification) {
        this.show_video_verification = show_video_verification;
    }

    public String getIs_video_verification() {
        return is_video_verification;
    }

    public void setIs_video_verification(String is_video_verification) {
        this.is_video_verification = is_video_verification;
    }

    public String getIs_staff_ser() {
        return is_staff_ser;
    }

    public void setIs_staff_ser(String is_staff_ser) {
        this.is_staff_ser = is_staff_ser;
    }

    public String getReg_date() {
        return reg_date;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
    }

    public int getChannel_check() {
        return channel_check;
    }

    public void setChannel_check(int channel_check) {
        this.channel_check = channel_check;
    }

    /**
     * May be null. Each element is the SkillListBean type from the imported room package.
     */
    public List<SkillList.SkillListBean> getSkill_list() {
        return skill_list;
    }

    public void setSkill_list(List<SkillList.SkillListBean> skill_list) {
        this.skill_list = skill_list;
    }

    /**
     * May be null. GameList is resolved in this class's own package.
     */
    public List<GameList.GameListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameList.GameListBean> game_list) {
        this.game_list = game_list;
    }

    public int getDating_always_interval() {
        return dating_always_interval;
    }

    public void setDating_always_interval(int dating_always_interval) {
        this.dating_always_interval = dating_always_interval;
    }

    public String getChat_accost_state() {
        return chat_accost_state;
    }

    public void setChat_accost_state(String chat_accost_state) {
        this.chat_accost_state = chat_accost_state;
    }

    public String getDemand_gift_show_state() {
        return demand_gift_show_state;
    }

    public void setDemand_gift_show_state(String demand_gift_show_state) {
        this.demand_gift_show_state = demand_gift_show_state;
    }

    public InviterStatConfig getInviter_stat_config() {
        return inviter_stat_config;
    }

    public void setInviter_stat_config(InviterStatConfig inviter_stat_config) {
        this.inviter_stat_config = inviter_stat_config;
    }

    public String getAvatar_blur() {
        return avatar_blur;
    }

    public void setAvatar_blur(String avatar_blur) {
        this.avatar_blur = avatar_blur;
    }

    public String getTitle_alias() {
        return title_alias;
    }

    public void setTitle_alias(String title_alias) {
        this.title_alias = title_alias;
    }

    /**
     * Returns an int, unlike getCoins, which returns a long.
     */
    public int getView_coins() {
        return view_coins;
    }

    public void setView_coins(int view_coins) {
        this.view_coins = view_coins;
    }

    public String getIs_accost_city() {
        return is_accost_city;
    }

    public void setIs_accost_city(String is_accost_city) {
        this.is_accost_city = is_accost_city;
    }

    public String getAccost_msg_content() {
        return accost_msg_content;
    }

    public void setAccost_msg_content(String accost_msg_content) {
        this.accost_msg_content = accost_msg_content;
    }

    /**
     * Independent of getToken and getTls_sign. Each of the three strings is set only through its
     * own setter.
     */
    public String getAccess_token() {
        return access_token;
    }

    /**
     * Stores the value without checking it, so null or empty input is kept as-is.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

}
