/*
 * Holds one chat message parsed from a JSON payload and renders it as a styled line of text. The
 * constructor copies the sender, level, badge and count fields out of the JSON into plain fields,
 * which setters can also fill. getSpannableString then builds a plain string: one placeholder word
 * for each badge to show, then the sender name, then the content. It covers each placeholder with
 * an image span and colours the name and content. The isShow* checks decide which placeholders
 * exist, and the get*ImgSpan helpers size each drawable in sp units through ScreenUtil.
 */
package com.pelvonor.chatlibrary.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import com.example.chatlibrary.R;
import com.pelvonor.chatlibrary.util.JSONUtil;
import com.pelvonor.chatlibrary.util.ScreenUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommonChatEntity implements ChatEntity {
    private String grpSendName;
    private String content;
    private String type;
    private long uid;
    private int wealth_level;
    private int rich_level;
    private int live_level;
    private String avatar;
    private Vip_data vip_data;
    private Ward_data ward_data;
    private long updated_at;
    private String in_room;
    private String view_count;
    private String like_count;
    /**
     * Defaults to VIDEO when the no-argument constructor is used; the parsing constructor
     * overwrites it.
     */
    protected UIType ui_type = UIType.VIDEO;
    private int gender=0;
    private String club_name;
    private int club_level;
    private String is_stealth;
    private String room_road_type;

    /**
     * Starts as an empty list and setRole refills this same instance in place, so getRole never
     * returns null.
     */
    private List<String> role = new ArrayList<>();
    private List<RoleExt> role_ext = new ArrayList<>();

    private String formattedContent;

    /**
     * Raw payload as passed to the parsing constructor, kept unchanged and returned by
     * getJsonData.
     */
    protected String jsonData;

    private boolean isPk = false;

   public enum UIType{
        VIDEO,AUDIO
    }

    public CommonChatEntity(){}
    /**
     * Parsing stops at the first exception, which is caught and printed, so fields after the
     * failing read keep their defaults. getJSONObject throws when "user" is absent rather than
     * returning null. club_name and club_level are read with throwing getters, so a payload
     * without them also leaves like_count and view_count unset.
     */
    public CommonChatEntity(UIType ui_type,String type, String data) {
        this.ui_type = ui_type;
        this.jsonData = data;
        setType(type);
        try {
            JSONObject jsonObject = new JSONObject(data);

            // URL-decoding failures are swallowed, leaving formattedContent null.
            if (jsonObject.has("formatted_content")) {
                try {
                    formattedContent = URLDecoder.decode(jsonObject.getString("formatted_content"), "UTF-8");
                } catch (Throwable e) {

                }
            }

            if (jsonObject.getJSONObject("user") != null) {


                String sendName = jsonObject.getJSONObject("user").getString("nickname");

                long sendUid = jsonObject.getJSONObject("user").getLong("id");
                // opt returns null only for an absent key, so each optional user field is set only
                // when present; optInt then yields 0 for a value that is not a number.
                if (jsonObject.getJSONObject("user").opt("avatar") != null) {
                    setAvatar(jsonObject.getJSONObject("user").getString("avatar"));
                }

                if (jsonObject.getJSONObject("user").opt("wealth_level") != null) {
                    setWealth_level(jsonObject.getJSONObject("user").optInt("wealth_level"));
                }

                if (jsonObject.getJSONObject("user").opt("live_level") != null) {
                    setLive_level(jsonObject.getJSONObject("user").optInt("live_level"));
                }

                if (jsonObject.getJSONObject("user").opt("gender") !=null){
                    setGender(jsonObject.getJSONObject("user").optInt("gender"));
                }

                setUid(sendUid);
                setSenderName(sendName);

                if (jsonObject.getJSONObject("user").opt("vip_data") != null) {
                    setVip_data(JSONUtil.fromJSON(jsonObject.getJSONObject("user").getString("vip_data"), Vip_data.class));
                }

                if (jsonObject.getJSONObject("user").opt("rich_level") !=null){
                    setRich_level(jsonObject.getJSONObject("user").optInt("rich_level"));
                }

                if (jsonObject.getJSONObject("user").opt("ward_data") != null) {
                    setWard_data(JSONUtil.fromJSON(jsonObject.getJSONObject("user").getString("ward_data"), Ward_data.class));
                }

                if (jsonObject.getJSONObject("user").opt("role") != null) {
                    setRole(JSONUtil.fromJson2List(jsonObject.getJSONObject("user").getString("role"), String.class));
                }
                if (jsonObject.getJSONObject("user").opt("role_ext") != null) {
                    setRole_ext(JSONUtil.fromJson2List(jsonObject.getJSONObject("user").getString("role_ext"), RoleExt.class));
                }

                if (jsonObject.getJSONObject("user").opt("is_stealth") != null) {
                    setIs_stealth(jsonObject.getJSONObject("user").getString("is_stealth"));
                }

                // These two keys are read from the top-level object, not from "user".
                setClub_name(jsonObject.getString("club_name"));
                setClub_level(jsonObject.getInt("club_level"));
            }
            setLike_Count( jsonObject.getString("like_count"));
            setView_count( jsonObject.getString("view_count"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getJsonData() {
        return jsonData;
    }

    public String getLike_Count() {
        return like_count;
    }

    public void setLike_Count(String like_count) {
        this.like_count = like_count;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    @Override
    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    @Override
    public int getLive_level() {
        return live_level;
    }
    public void setRich_level(int rich_level) {
        this.rich_level = rich_level;

    }

    @Override
    public int getRich_level() {
        return rich_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public Vip_data getVip_data() {
        return vip_data;
    }

    public void setVip_data(Vip_data vip_data) {
        this.vip_data = vip_data;
    }

    @Override
    public Ward_data getWard_data() {
        return ward_data;
    }

    public void setWard_data(Ward_data ward_data) {
        this.ward_data = ward_data;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    protected String room_id;
    @Override
    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }


    public List<String> getRole() {
        return role;
    }

    /**
     * Clears and refills the existing list rather than replacing it, so references already handed
     * out by getRole see the new roles; the argument must be non-null.
     */
    public void setRole(List<String> role) {
        this.role.clear();
        this.role.addAll(role);
    }

    public List<RoleExt> getRole_ext() {
        return role_ext;
    }

    /**
     * Same in-place replacement as setRole, for the extended role entries.
     */
    public void setRole_ext(List<RoleExt> role_ext) {
        this.role_ext.clear();
        this.role_ext.addAll(role_ext);
    }

    //===========布局绘制===========start
    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // Each text segment built here must be appended in the same order as the span loop below
        // walks it. The spans are placed purely by running character offsets, so any mismatch in
        // order or length shifts every later span.
        StringBuilder Rol = new StringBuilder();
        if (!getRole().isEmpty()) {
            for (String role : getRole()) {
                Rol.append(role);
            }
        }

        StringBuilder Role_ext = new StringBuilder();
        if (getRole_ext()!=null&&!getRole_ext().isEmpty()){
            for (RoleExt role_ext : getRole_ext()){
                // The entry's type string itself is the placeholder text, so its length decides
                // how many characters its image span covers.
                Role_ext.append(role_ext.getType());
            }
        }
        String vipContent = isShowVipLevel() ? "vip" : "";
        String Stealth = isShowStealth() ? "stealth" : "";
        String ward = isShowWardLevel() ? "ward" : "";
        
        String genderContent=isShowGender()?"gender":"";
        String fansClubContent=isShowFansClub()?"fansClub":"";

        String rich=isShowRichLevel()?"rich":"";


        // Example: rich level 3, no ward, vip, roles, stealth or extra badges, name "Alice",
        // content "hi" gives the message "richlv Alice: hi". The spans then fall on rich [0,4),
        // level [4,6), name [6,14) and content [14,16).
        String senderNameMsg = getSenderNameLeftEmpty() + getSenderName() + ": ";
        // Content must be non-null here, because its length is taken further down.
        String content = getContent();
        String msg = rich+ward + "lv" + Rol + Role_ext + vipContent + Stealth + genderContent + fansClubContent + senderNameMsg + content;
        SpannableString ss = new SpannableString(msg);

        int start = 0;

        if(isShowRichLevel()){
            int end = start + rich.length();
            ss.setSpan(getRichImgSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }

        if (isShowWardLevel()) {

            int end = start + ward.length();
            ss.setSpan(getWardLevelImgSpan(context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }


        //财富等级
        int end = start + 2;
        ss.setSpan(getLevelImgSpan(context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;

        //Role
        if (!getRole().isEmpty()) {
            for (String role : getRole()) {
                end = start + role.length();
                ss.setSpan(getRoleImgSpan(context, role), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            }
        }

        // role ext
        if (getRole_ext() != null && !getRole_ext().isEmpty()) {
            for (RoleExt role_ext : getRole_ext()) {
                end = start + role_ext.getType().length();
                ss.setSpan(getRoleExtImgSpan(context, role_ext.getType(), role_ext.getText(), role_ext.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            }
        }

        if (isShowVipLevel()) {
            end = start + vipContent.length();
            ss.setSpan(getVipLevelImgSpan(context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }

        if (isShowStealth()) {
            end = start + Stealth.length();
            ss.setSpan(getStealthImgSpan(context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }

        if (isShowGender()){
            end = start + genderContent.length();
            ss.setSpan(getGenderImgSpan(context),  start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;

        }

        if(isShowFansClub()){
            end = start + fansClubContent.length();
            ss.setSpan(getFansClubImgSpan(context),  start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }


        //sender
        end = start + senderNameMsg.length();
        // getNameColor must return a colour resource id, since it is resolved through
        // Resources.getColor.
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(getNameColor())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isShowWardLevel()) {

        }

        ShadowColorSpan shadowColorSpan = getNameShadowColorSpan(context);
        if (shadowColorSpan != null) {
            ss.setSpan(shadowColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //content
        start = end;
        // The content colour span is added only when a ward level is shown; otherwise the content
        // keeps the view's default colour. The shadow below is applied in both cases.
        end = start + content.length();
        if (isShowWardLevel()) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(getTextColor())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        shadowColorSpan = getContentShadowColorSpan(context);
        if (shadowColorSpan != null) {
            ss.setSpan(shadowColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return new SpannableStringBuilder(ss);
    }

    /**
     * Computed once per instance when it is created, through ScreenUtil's sp conversion.
     */
    int richWidth =ScreenUtil.sp2px(32);

    int richHeight = ScreenUtil.sp2px(14);

    /**
     * Produces a GradientDrawable with no colour or shape set, positioned 2sp from the left and
     * richWidth by richHeight in size. It occupies the four "rich" placeholder characters.
     */
    protected CenterImageSpan getRichImgSpan() {
        GradientDrawable drawable = new GradientDrawable();
        int width = richWidth;
        drawable.setBounds(ScreenUtil.sp2px(2), 0, width + ScreenUtil.sp2px(2), richHeight);
        int ALIGN;
        ALIGN = DynamicDrawableSpan.ALIGN_BASELINE;
        return new CenterImageSpan(drawable, ALIGN);
    }



    //等级
    protected CenterImageSpan getLevelImgSpan(Context context) {
        // Gender 2 picks the live-level image set and every other gender picks the wealth set. A
        // "room_user_level_up" message always uses the live set. The level is clamped to the last
        // array index, so a level of 99 with 50 images shows image 49. getType must be non-null.
        int level = getLive_level();
        int wealthLevel = getWealth_level();
        Drawable drawlevel;
        if(getGender()==2){
            drawlevel = ResourcesCompat.getDrawable(context.getResources(), ImageRes.imageLiveLevelRes[Math.min(level, ImageRes.imageLiveLevelRes.length - 1)], null);
            drawlevel = getLevelDrawable(drawlevel);
        }else{
            drawlevel = ResourcesCompat.getDrawable(context.getResources(), ImageRes.imageWealthRes[Math.min(wealthLevel, ImageRes.imageWealthRes.length - 1)], null);
            drawlevel = getLevelDrawable(drawlevel);
        }


        if (getType().equalsIgnoreCase("room_user_level_up")) {
            drawlevel = ResourcesCompat.getDrawable(context.getResources(), ImageRes.imageLiveLevelRes[Math.min(level, ImageRes.imageLiveLevelRes.length - 1)], null);
            drawlevel = getLevelDrawable(drawlevel);
        }

        int ALIGN;
        ALIGN = DynamicDrawableSpan.ALIGN_BASELINE;
        return new CenterImageSpan(drawlevel, ALIGN);
    }

    //role定义
    int roleHeight = ScreenUtil.sp2px(20);
    /**
     * Roles are scaled to roleHeight with their aspect ratio kept. An intrinsic 60x40 drawable
     * gets rate 20sp/40, so with 20sp equal to 40px it becomes 60px wide. The whole box is shifted
     * right by 2sp. "super_admin" uses the fixed super_admin_width and super_admin_height bounds
     * instead.
     */
    protected CenterImageSpan getRoleImgSpan(Context context, String roleName) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), ImageRes.getRoleDrawable(roleName), null);
        if (drawable != null) {
            if (roleName.equals("super_admin")) {
                drawable.setBounds(ScreenUtil.sp2px(2), 0, super_admin_width, super_admin_height);
            } else {
                int oldHeight = drawable.getIntrinsicHeight();
                int oldWidth = drawable.getIntrinsicWidth();
                float height_rate = (float) roleHeight * 1.0f / (float) oldHeight;
                int width = (int) (oldWidth * height_rate);
                drawable.setBounds(ScreenUtil.sp2px(2), 0, width + ScreenUtil.sp2px(2), roleHeight);
            }
        }
        // A null drawable, when the resource lookup yields none, is still wrapped in a span.
        return new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    /**
     * The color argument goes through Color.parseColor, which throws IllegalArgumentException for
     * text it cannot parse. des is drawn as text on top of the fixed-size role_ext badge.
     */
    protected ImageTextSpan getRoleExtImgSpan(Context context, String type, String des, String color) {
        Drawable drawable = context.getResources().getDrawable(ImageRes.getRoleDrawable(type));
        if (drawable != null) {

            drawable.setBounds(ScreenUtil.sp2px(2), 0, role_ext_width, role_ext_height);
        }
        ImageTextSpan imageTextSpan = new ImageTextSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        imageTextSpan.setText(des, role_ext_Size, Color.parseColor(color), ScreenUtil.sp2px(31), 0, null);
        return imageTextSpan;
    }

    /**
     * The same woman icon is used whatever the gender value; this span is only reached when
     * isShowGender returns true.
     */
    protected CenterImageSpan getGenderImgSpan(Context context) {
        Drawable genderDrawable = context.getResources().getDrawable(R.drawable.user_home_zhuye_woman_icon);
        genderDrawable = getGenderDrawable(genderDrawable);
        return new CenterImageSpan(genderDrawable, DynamicDrawableSpan.ALIGN_BASELINE);

    }

    /**
     * Scales a drawable to scale_height keeping its aspect ratio, with the same 2sp left offset as
     * the other badges. It is also used for the stealth icon.
     */
    protected Drawable getLevelDrawable(Drawable drawable) {
        if (drawable != null) {
            int oldHeight = drawable.getIntrinsicHeight();
            int oldWidth = drawable.getIntrinsicWidth();
            float height_rate = (float) scale_height * 1.0f / (float) oldHeight;
            int width = (int) (oldWidth * height_rate);
            drawable.setBounds(ScreenUtil.sp2px(2), 0, width + ScreenUtil.sp2px(2), scale_height);
        }
        return drawable;
    }


    //rich等级大于0时显示
    protected boolean isShowRichLevel(){
        // Any positive rich level shows the badge; zero or negative hides it.
        return  getRich_level() > 0;
    }


    /**
     * The badge shows only when vip_data and its level exist and the level is not the string "0".
     */
    protected boolean isShowVipLevel() {
        if (getVip_data() == null) {
            return false;
        }
        if (getVip_data().getLevel() == null) {
            return false;
        }
        return !"0".equalsIgnoreCase(getVip_data().getLevel());
    }

    /**
     * Only called after isShowVipLevel returned true, so vip_data and its level are non-null here.
     */
    protected CenterImageSpan getVipLevelImgSpan(Context context) {
        Drawable drawable = context.getResources().getDrawable(ImageRes.getVipLevel(getVip_data().getLevel()));
        return new CenterImageSpan(getVipLevelDrawable(drawable), DynamicDrawableSpan.ALIGN_BASELINE);
    }

    protected Drawable getVipLevelDrawable(Drawable drawable) {
        if (drawable != null) {
            // The VIP badge is a square of vip_height on each side after the 2sp offset.
            drawable.setBounds(ScreenUtil.sp2px(2), 0, vip_height + ScreenUtil.sp2px(2), vip_height);
        }
        return drawable;
    }

    protected Drawable getGenderDrawable(Drawable drawable) {
        if (drawable != null) {
            // Width comes from gender_height and height from gender_width.
            drawable.setBounds(ScreenUtil.sp2px(2), 0, gender_height + ScreenUtil.sp2px(2), gender_width);
        }
        return drawable;
    }

    /**
     * Same rule as isShowVipLevel, applied to ward_data; it also switches on the content colour
     * and the ward-based name shadow.
     */
    protected boolean isShowWardLevel() {
        if (getWard_data() == null) {
            return false;
        }
        if (getWard_data().getLevel() == null) {
            return false;
        }
        return !"0".equalsIgnoreCase(getWard_data().getLevel());
    }

    protected CenterImageSpan getWardLevelImgSpan(Context context) {
        Drawable drawable = context.getResources().getDrawable(ImageRes.getWardLevel(getWard_data().getLevel()));
        return new CenterImageSpan(getWardLevelDrawable(drawable), DynamicDrawableSpan.ALIGN_BASELINE);
    }

    protected Drawable getWardLevelDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(ScreenUtil.sp2px(2), 0, ward_width + ScreenUtil.sp2px(2), ward_height);
        }
        return drawable;
    }

    //===========布局绘制===========end


    @Override
    public int getTextColor() {
        return R.color.white;
    }
    @Override
    public int getAnnTextColor() {
        return Color.parseColor("#81E6E0");
    }

    /**
     * An empty or null room_id gives 0. A non-numeric room_id throws NumberFormatException from
     * Long.parseLong.
     */
    protected long getRoomId() {
        if (!TextUtils.isEmpty(room_id)) {
            return Long.parseLong(room_id);
        }
        return 0;
    }

    @Override
    public int getNameColor() {
        return (getGender() == 1)
                ? R.color.room_msg_name_color_gender_man : R.color.room_msg_name_color_gender_woman;
    }

    @Override
    public ShadowColorSpan getNameShadowColorSpan(Context context) {
        if (isShowWardLevel()) {
            ShadowColorSpan shadowColorSpan = new ShadowColorSpan();
            if (TextUtils.equals("1", getWard_data().getLevel())) {
                shadowColorSpan.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(R.color.room_msg_ward_nickname_shadow_color1));
            } else if (TextUtils.equals("2", getWard_data().getLevel())) {
                shadowColorSpan.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(R.color.room_msg_ward_nickname_shadow_color2));
            } else if (TextUtils.equals("3", getWard_data().getLevel())) {
                shadowColorSpan.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(R.color.room_msg_ward_nickname_shadow_color3));
            } else {
                return null;
            }
            return shadowColorSpan;
        } else {
            ShadowColorSpan shadowColorSpan = new ShadowColorSpan();
            if (getGender() == 1) {
                shadowColorSpan.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(R.color.room_msg_name_color_gender_man_shadow));
            } else if (getGender() == 2) {
                shadowColorSpan.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(R.color.room_msg_name_color_gender_woman_shadow));
            } else {
                return null;
            }
            return shadowColorSpan;
        }
    }

    @Override
    public ShadowColorSpan getContentShadowColorSpan(Context context) {
        if (isShowWardLevel()) {
            ShadowColorSpan shadowColorSpan = new ShadowColorSpan();
            shadowColorSpan.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(R.color.black30));
            return shadowColorSpan;
        } else {
            ShadowColorSpan shadowColorSpan = new ShadowColorSpan();
            shadowColorSpan.setShadowLayer(2f, 0f, 2f, context.getResources().getColor(R.color.black30));
            return shadowColorSpan;
        }
    }

    @Override
    public String getFormattedContent() {
        return formattedContent;
    }

    /**
     * On a decoding failure, including a null argument, the previous value is kept. URLDecoder
     * also turns '+' into a space.
     */
    public void setFormattedContent(String formattedContent) {
        try {
            this.formattedContent = URLDecoder.decode(formattedContent, "UTF-8");
        } catch (Throwable e) {

        }
    }

    protected ImageTextSpan getFansClubImgSpan(Context context) {
        // The club name is drawn in white on a fans_club_width by fans_club_height badge chosen by
        // club level.
        Drawable drawable = context.getResources().getDrawable(ImageRes.getFransGroupLevel(getClub_level()));
        if (drawable != null) {

            drawable.setBounds(ScreenUtil.sp2px(2), 0, fans_club_width + ScreenUtil.sp2px(2), fans_club_height);
        }
        ImageTextSpan imageTextSpan = new ImageTextSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        imageTextSpan.setText(getClub_name(), fabsClubSize, Color.WHITE, ScreenUtil.sp2px(16), 0);
        return imageTextSpan;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public int getClub_level() {
        return club_level;
    }

    public void setClub_level(int club_level) {
        this.club_level = club_level;
    }


    public String getIs_stealth() {
        return is_stealth;
    }

    public void setIs_stealth(String is_stealth) {
        this.is_stealth = is_stealth;
    }

    protected boolean isShowStealth() {
        // Stealth is shown only for the exact string "1"; null or any other value hides it.
        return TextUtils.equals("1", getIs_stealth());
    }

    protected CenterImageSpan getStealthImgSpan(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_yinshen_vip);
        drawable = getLevelDrawable(drawable);
        return new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    /**
     * Returns false here, so the fans-club placeholder and span are never added. Being protected,
     * a subclass can override it to enable them.
     */
    protected boolean isShowFansClub(){
        return false;
    }

    /**
     * Same as isShowFansClub: the gender badge appears only in a subclass that overrides this.
     */
    protected boolean isShowGender() {
        return false;
    }




    public void setPk(boolean pk) {
        isPk = pk;
    }

    public boolean isPk() {
        return isPk;
    }

    public String getRoom_road_type() {
        return room_road_type;
    }

    public void setRoom_road_type(String room_road_type) {
        this.room_road_type = room_road_type;
    }
    /**
     * Prefix placed before the name inside the name span, giving one space between the last badge
     * and the name.
     */
    public String getSenderNameLeftEmpty() {
        return " ";
    }

}
