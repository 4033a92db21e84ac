/*
 * Shows a bottom popup card with one room user's profile and the actions the current viewer may
 * take on them. The card covers mic seat, audio and video, moderation, follow, chat, gift and
 * report actions. The first show inflates the layout and creates the PopupWindow, and later shows
 * reuse them. Each show stores the target user, hides the action buttons, displays the window and
 * calls initData. initData requests the profile, and setData turns the response into labels,
 * visibility and enabled state. That state depends on whether the target is the viewer, whether
 * the target is the PK host, whether the viewer is the anchor, the room type and the server's
 * permission flags. Every click goes through one shared listener to a click method, which either
 * calls RoomController and its helpers or sends a Volley request.
 */
package com.pelvonor.chat.modules.chatroom.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopLockAccountView;
import com.pelvonor.chat.customview.PopStopLiveView;
import com.pelvonor.chat.http.FastJsonRequest;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.model.FansClubPick;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.Room_User_Info;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.homepage.widget.SetRemarksDialog;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.widgets.FansGroupDialog;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.util.ScreenUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.List;

/**
 * One instance can be shown again and again for different users. The per-user fields are
 * overwritten on each show, but the views and the PopupWindow are kept.
 */
public class UserInfoPopwindow2 {

    /**
     * Fallback anchor: used by show when it gets a null anchorView, so the window can still be
     * attached to this view's window.
     */
    private final View view;
    private final Activity activity;
    private OnMenuClickListener onMenuClickListener;
    private NoDoubleClickListener noDoubleClickListener;
    private OnOperateListener onOperateListener;
    /**
     * Seat snapshot passed to the seven-argument show, or null from the five-argument one. It
     * drives the mic mute label and the video button, and clickJinMai and clickFengMai need it to
     * know the seat index.
     */
    private TalkUserList.SeatData seatData;
    /**
     * Null until the first show. After that it holds the inflated content view, which all the view
     * fields below point into.
     */
    private PopupWindow popupWindow;
    private SimpleDraweeView civ_avatar;
    private ImageView loading_img;
    private ImageView iv_level;
    private ImageView iv_vip_level;
    private ImageView iv_wealth_level;
    private TextView tv_nickname, tv_nickname2, goToRoom, tv_uid, tv_sign, tv_fans_name, tv_fans, tv_location;
    private ImageView fans_club_level;
    private TextView fans_club_name;
    private GenderAgeView genderAgeView;
    private TextView tv_gag, tv_admin, tv_jinmai, tv_xiamai, tv_fengmai, tv_shield_video_and_audio, tv_shield_video, tv_shield_audio, tv_mute_video, tv_mute_audio, tv_remarks;
    private View btn_gifts, btn_shield_video_and_audio, btn_mute_video, btn_mute_audio, btn_shield_video, btn_shield_audio, btn_xiamai, btn_private_chat, btn_at, btn_report, btn_kick, btn_admin, btn_gag, btn_fenghao, btn_jinmai, btn_tingbo, btn_fav, btn_fengmai, btn_fans;
    private View loading_layout, btn_ward;
    private View locationLine;
    /**
     * Target user id as a string. It is compared with the viewer id (PreferenceManager user id),
     * the room id and the PK host uid to decide most visibility rules.
     */
    private String user_id;
    private String user_nickname;
    /**
     * Starts as the value passed to show and is replaced by the server avatar in setData.
     * clickGift and clickPrivateChat send this value on.
     */
    private String avatar;
    private String room_id;
    /**
     * Last profile response applied by setData. It is null before the first successful response,
     * and show does not clear it, so it keeps the previous user's data until the new response
     * arrives.
     */
    private Room_User_Info user_info;

    /**
     * Needs an Activity for inflation, strings, toasts and starting screens. The listener has to
     * exist before show, because show hands it to every clickable view.
     */
    public UserInfoPopwindow2(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        initListener();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Opens the card with no seat snapshot and no operate listener. The video mute button stays
     * disabled, mic mute does nothing server-side, and kick goes through doKickOut.
     */
    public void show(String user_id, String user_nickname, String avatar, String room_id, View anchorView) {
        this.show(user_id, user_nickname, avatar, room_id, anchorView, null, null);
    }

    /**
     * Order matters. The fields are set first because initData and the click handlers read them,
     * then the buttons are reset, the window is shown, and the profile is requested.
     */
    public void show(String user_id, String user_nickname, String avatar, String room_id, View anchorView, TalkUserList.SeatData seatData, OnOperateListener onOperateListener) {
        this.user_id = user_id;
        this.user_nickname = user_nickname;
        this.avatar = avatar;
        this.room_id = room_id;
        this.seatData = seatData;
        this.onOperateListener = onOperateListener;

        // Lazy one-time inflation. The views are found and the listener is attached only here, so
        // later calls only change text, visibility and enabled state.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.room_user_info_popwindow_layout, null);
            // A click on the root layout, which means outside the card's own views, dismisses the
            // popup through the R.id.root case.
            contentView.findViewById(R.id.root).setOnClickListener(noDoubleClickListener);
            loading_layout = contentView.findViewById(R.id.room_user_loading_layout);
            loading_img = contentView.findViewById(R.id.room_user_loading_img);
            iv_level = contentView.findViewById(R.id.iv_level);
            iv_wealth_level = contentView.findViewById(R.id.iv_wealth_level);
            //本期守护
            fans_club_level = contentView.findViewById(R.id.fans_club_level);
            fans_club_name = contentView.findViewById(R.id.fans_club_name);

            tv_nickname = contentView.findViewById(R.id.tv_nickname);
            tv_nickname2 = contentView.findViewById(R.id.tv_nickname2);
            goToRoom = contentView.findViewById(R.id.goToRoom);

            iv_vip_level = contentView.findViewById(R.id.iv_vip_level);
            genderAgeView = contentView.findViewById(R.id.genderAgeView);//合成性别年龄
            tv_location = contentView.findViewById(R.id.tv_location);
            locationLine = contentView.findViewById(R.id.locationLine);

            tv_sign = contentView.findViewById(R.id.tv_sign);
            // ScrollingMovementMethod lets a long signature scroll inside its TextView instead of
            // stretching the card.
            tv_sign.setMovementMethod(ScrollingMovementMethod.getInstance());

            tv_uid = contentView.findViewById(R.id.tv_uid);
            tv_uid.setTypeface(FontsUtil.INSTANCE.getCenturyGothicRegular());
            // Tapping the id text and tapping img_copy do the same thing: both copy user_id to the
            // clipboard.
            tv_uid.setOnClickListener(noDoubleClickListener);
            btn_report = contentView.findViewById(R.id.btn_report);
            tv_remarks = contentView.findViewById(R.id.tv_remarks);

            civ_avatar = contentView.findViewById(R.id.civ_avatar);

            btn_ward = contentView.findViewById(R.id.btn_ward);
            btn_fans = contentView.findViewById(R.id.btn_fans);
            tv_fans_name = contentView.findViewById(R.id.tv_fans_name);
            tv_fans = contentView.findViewById(R.id.tv_fans);

            btn_jinmai = contentView.findViewById(R.id.btn_jinmai);
            btn_fengmai = contentView.findViewById(R.id.btn_fengmai);
            tv_fengmai = contentView.findViewById(R.id.tv_fengmai);
            btn_xiamai = contentView.findViewById(R.id.btn_xiamai);
            tv_xiamai = contentView.findViewById(R.id.tv_xiamai);

            btn_mute_video = contentView.findViewById(R.id.btn_mute_video);
            btn_mute_audio = contentView.findViewById(R.id.btn_mute_audio);

            btn_shield_video = contentView.findViewById(R.id.btn_shield_video);
            btn_shield_audio = contentView.findViewById(R.id.btn_shield_audio);
            btn_shield_video_and_audio = contentView.findViewById(R.id.btn_shield_video_and_audio);

            btn_admin = contentView.findViewById(R.id.btn_admin);
            btn_kick = contentView.findViewById(R.id.btn_kick);
            btn_gag = contentView.findViewById(R.id.btn_gag);
            btn_fenghao = contentView.findViewById(R.id.btn_fenghao);
            btn_tingbo = contentView.findViewById(R.id.btn_tingbo);

            btn_fav = contentView.findViewById(R.id.btn_fav);
            btn_at = contentView.findViewById(R.id.btn_at);
            btn_private_chat = contentView.findViewById(R.id.btn_private_chat);
            btn_gifts = contentView.findViewById(R.id.btn_gifts);

            tv_jinmai = contentView.findViewById(R.id.tv_jinmai);
            tv_mute_video = contentView.findViewById(R.id.tv_mute_video);
            tv_mute_audio = contentView.findViewById(R.id.tv_mute_audio);
            tv_gag = contentView.findViewById(R.id.tv_gag);
            tv_admin = contentView.findViewById(R.id.tv_admin);

            tv_shield_video = contentView.findViewById(R.id.tv_shield_video);
            tv_shield_audio = contentView.findViewById(R.id.tv_shield_audio);
            tv_shield_video_and_audio = contentView.findViewById(R.id.tv_shield_video_and_audio);

            btn_report.setOnClickListener(noDoubleClickListener);
            tv_remarks.setOnClickListener(noDoubleClickListener);
            goToRoom.setOnClickListener(noDoubleClickListener);
            civ_avatar.setOnClickListener(noDoubleClickListener);
            contentView.findViewById(R.id.img_copy).setOnClickListener(noDoubleClickListener);
            //守护主播
            btn_ward.setOnClickListener(noDoubleClickListener);
            //粉丝团
            btn_fans.setOnClickListener(noDoubleClickListener);

            btn_jinmai.setOnClickListener(noDoubleClickListener);
            btn_fengmai.setOnClickListener(noDoubleClickListener);
            btn_xiamai.setOnClickListener(noDoubleClickListener);

            btn_mute_video.setOnClickListener(noDoubleClickListener);
            btn_mute_audio.setOnClickListener(noDoubleClickListener);

            btn_shield_video.setOnClickListener(noDoubleClickListener);
            btn_shield_audio.setOnClickListener(noDoubleClickListener);
            btn_shield_video_and_audio.setOnClickListener(noDoubleClickListener);

            btn_admin.setOnClickListener(noDoubleClickListener);
            btn_kick.setOnClickListener(noDoubleClickListener);
            btn_gag.setOnClickListener(noDoubleClickListener);
            btn_fenghao.setOnClickListener(noDoubleClickListener);
            btn_tingbo.setOnClickListener(noDoubleClickListener);

            btn_fav.setOnClickListener(noDoubleClickListener);
            btn_at.setOnClickListener(noDoubleClickListener);
            btn_private_chat.setOnClickListener(noDoubleClickListener);
            btn_gifts.setOnClickListener(noDoubleClickListener);


            // Full screen width, height wrapped to content, focusable. A focusable window takes
            // key input, so the back key can close it.
            popupWindow = new PopupWindow(contentView, OtherUtils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            // PopupWindow needs a non-null background for touches outside the window and the back
            // key to dismiss it. An empty BitmapDrawable gives it one without painting anything.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.UniversalDialogAnimationStyle);
        }

        // Report and remarks stay hidden until initData knows whether the target is the viewer.
        btn_report.setVisibility(View.GONE);
        tv_remarks.setVisibility(View.GONE);
        // Ward and fan-club buttons show only when the target owns this room (user_id equals
        // room_id) and is not the viewer. Example: room_id "500", user_id "500", viewer 42 gives
        // both VISIBLE. If the viewer is user 500, both are GONE.
        if (TextUtils.equals(user_id, room_id) && !TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            //本人进入自己房间不显示此功能 相反则显示
            btn_ward.setVisibility(View.VISIBLE);
            btn_fans.setVisibility(View.VISIBLE);

        } else {
            btn_ward.setVisibility(View.GONE);
            btn_fans.setVisibility(View.GONE);
        }

        //先隐藏所有按钮
        btn_jinmai.setVisibility(View.GONE);
        btn_fengmai.setVisibility(View.GONE);
        btn_xiamai.setVisibility(View.GONE);

        btn_mute_video.setVisibility(View.GONE);
        btn_mute_audio.setVisibility(View.GONE);

        btn_shield_video.setVisibility(View.GONE);
        btn_shield_audio.setVisibility(View.GONE);
        btn_shield_video_and_audio.setVisibility(View.GONE);

        btn_admin.setVisibility(View.GONE);
        btn_kick.setVisibility(View.GONE);
        btn_gag.setVisibility(View.GONE);
        btn_fenghao.setVisibility(View.GONE);
        btn_tingbo.setVisibility(View.GONE);

        btn_fav.setVisibility(View.GONE);
        btn_at.setVisibility(View.GONE);
        btn_private_chat.setVisibility(View.GONE);
        btn_gifts.setVisibility(View.GONE);

        // When the activity is finishing the window is not shown, but initData still runs and its
        // request still goes out.
        if (!activity.isFinishing()) {
            // Gravity.BOTTOM with 0,0 places the window at the bottom of the anchor's window. The
            // anchor only supplies the window to attach to, not a position.
            popupWindow.showAtLocation(anchorView == null ? view : anchorView, Gravity.BOTTOM, 0, 0);
        }
        initData();
        // Hides the soft keyboard 100 ms later, once the focusable window is attached, so a
        // keyboard left open by the room's input box does not cover the card.
        popupWindow.getContentView().postDelayed(() -> {
            OtherUtils.hideSoftInputFromWindow(popupWindow.getContentView());
        }, 100);
    }

    /**
     * Starts the loading overlay, sets the buttons that depend only on whether the target is the
     * viewer, and sends the profile request. The request's callbacks then finish through setData.
     * btn_fav is left for setData because it depends on is_fav.
     */
    private void initData() {
        // Setting the resource again each time gives a fresh drawable, which the next line casts
        // to AnimationDrawable. So loading_img_anim must stay an animation-list drawable, or the
        // cast throws.
        loading_img.setImageResource(R.drawable.loading_img_anim);
        ((AnimationDrawable) loading_img.getDrawable()).start();
        loading_layout.setVisibility(View.VISIBLE);

        //1、设置显示内容
        if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            btn_report.setVisibility(View.GONE);
            tv_remarks.setVisibility(View.GONE);

            btn_fav.setVisibility(View.GONE);
            btn_at.setVisibility(View.GONE);
            btn_private_chat.setVisibility(View.GONE);
            btn_gifts.setVisibility(View.GONE);
        } else {
            btn_report.setVisibility(View.VISIBLE);
            tv_remarks.setVisibility(View.VISIBLE);

            btn_at.setVisibility(View.VISIBLE);
            btn_private_chat.setVisibility(View.VISIBLE);
            btn_gifts.setVisibility(View.VISIBLE);
        }

        //2、获取数据
        String url = ApiUtils.getApiUserInfo("in_room|avatar|state|vip_data|nickname|remark_name" +
                "|gender|age|wealth_level|live_level|live_grade_score|chat_grade_score|province|city|distance_text|sign|club_is_join_history|can_kick|is_admin" +
                "|room_in_talk|is_police|is_fav|can_shut_up|shut_up_state|voice_sign|has_club|club_name|club_pick|user_show_check_in|can_lock|can_stop_voice|can_mute_seat|can_close_seat" +
                "&uid=" + user_id + "&to_uid=" + user_id
                + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId()
        );
        // Captures the id this request is for. If show is called for user B before A's response
        // returns, A's callback sees requestUid "A" against user_id "B" and drops the response.
        final String requestUid = user_id;
        FastJsonRequest request = new FastJsonRequest<>(url, Room_User_Info.class, (useInfo, map) -> {
            if (TextUtils.equals(requestUid, user_id)) setData(useInfo);
        }, error -> {
            // Stale errors are dropped too, so a late failure for A neither shows an error toast
            // nor hides B's loading overlay.
            if (!TextUtils.equals(requestUid, user_id)) return;
            MySingleton.showVolleyError(activity, error);
            ((AnimationDrawable) loading_img.getDrawable()).stop();
            loading_layout.setVisibility(View.GONE);
        });
        // Volley's DefaultRetryPolicy: a 5000 ms first timeout, up to 3 retries, and the timeout
        // grows by the multiplier on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);

    }

    /**
     * 屏蔽声音按钮是否可见
     */
    private void setMuteAudioVisibility() {
        btn_mute_audio.setVisibility(View.GONE);

        if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            return;
        }
        TalkUserList micList = RoomController.getInstance().getBaseRoomHelper().getMicList();
        if (micList == null) return;
        List<TalkUserList.SeatData> seat_list_data = micList.getSeat_list_data();
        if (seat_list_data == null) return;
        for (TalkUserList.SeatData item : seat_list_data) {
            if (TextUtils.equals(user_id, String.valueOf(item.getUid()))) {
                btn_mute_audio.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Applies one profile response to the views. Everything runs in one try block, so an exception
     * partway through is only printed. Views after that point keep the state they had before this
     * call.
     */
    private void setData(Room_User_Info user_info) {
        try {
            ((AnimationDrawable) loading_img.getDrawable()).stop();
            loading_layout.setVisibility(View.GONE);

            this.user_info = user_info;

            GenericDraweeHierarchy hierarchy;
            // Avatar is a circle with a 2 dp border. The border is red for the PK host and white
            // for everyone else.
            RoundingParams params = new RoundingParams();
            params.setRoundAsCircle(true);
            params.setBorderWidth(ScreenUtil.INSTANCE.dp2px(2));
            if (TextUtils.equals(user_id, RoomController.getInstance().getRoomManager().getPkHostUid())) {
                params.setBorderColor(ContextCompat.getColor(activity, R.color.red_FF4D81));
            } else {
                params.setBorderColor(ContextCompat.getColor(activity, R.color.white));
            }
            hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources()).build();
            hierarchy.setRoundingParams(params);
            civ_avatar.setHierarchy(hierarchy);
            //头像
            if (this.user_info.getState() == -1) {
                civ_avatar.setImageURI(ApiUtils.getAssetHost() + "/img/title_mark.png");
            } else {
                civ_avatar.setImageURI(OtherUtils.getFileUrl(this.user_info.getAvatar()));
            }

            // The go-to-room entry appears only for the PK host, so the viewer can jump to the
            // opponent's room.
            if (TextUtils.equals(user_id, RoomController.getInstance().getRoomManager().getPkHostUid())) {
                goToRoom.setVisibility(View.VISIBLE);
            } else {
                goToRoom.setVisibility(View.GONE);
            }

            // Replaces the avatar given to show with the server's value, so gift and chat actions
            // use the fresh one.
            avatar = this.user_info.getAvatar();

            int live_level = this.user_info.getLive_level();
            int wealth_level = this.user_info.getWealth_level();
            // Level indexes are capped at the last image. Example: an array of length 50 with
            // live_level 73 gives index min(73, 49) = 49.
            iv_level.setImageResource(ImageRes.imageLiveLevelRes[Math.min(live_level, ImageRes.imageLiveLevelRes.length - 1)]);
            iv_wealth_level.setImageResource(ImageRes.imageWealthRes[Math.min(wealth_level, ImageRes.imageWealthRes.length - 1)]);

            //守护团
            String club_pick = this.user_info.getClub_pick();
            if (TextUtils.isEmpty(club_pick)) {
                fans_club_level.setVisibility(View.GONE);
                fans_club_name.setVisibility(View.GONE);
            } else {
                FansClubPick module = JSON.parseObject(club_pick, FansClubPick.class);
                if (TextUtils.equals("0", module.getPick())) {
                    //Pick 为 0 不显示粉丝团
                    fans_club_level.setVisibility(View.GONE);
                    fans_club_name.setVisibility(View.GONE);
                } else {
                    //显示粉丝团等级和名称
                    fans_club_level.setVisibility(View.VISIBLE);
                    fans_club_name.setVisibility(View.VISIBLE);
                    fans_club_level.setImageResource(ImageRes.getFransGroupLevel(Integer.parseInt(module.getClub_level())));
                    fans_club_name.setText(module.getClub_name());
                }
            }

            //昵称
            if (this.user_info.getRemark_name() == null || this.user_info.getRemark_name().trim().isEmpty()) {
                tv_nickname.setText(this.user_info.getNickname());
                tv_nickname2.setVisibility(View.GONE);
                tv_nickname2.setText("");
            } else {
                tv_nickname.setText(this.user_info.getRemark_name());
                tv_nickname2.setVisibility(View.VISIBLE);
                String nickname = "(" + activity.getString(R.string.nickname) + ":" + this.user_info.getNickname() + ")";
                tv_nickname2.setText(nickname);
            }

            // A null nickname keeps the value passed to show, so chat and gift still get a name.
            if (this.user_info.getNickname() != null) {
                user_nickname = this.user_info.getNickname();
            }

            // A level of "0", compared ignoring case, hides the VIP badge. When vip_data or its
            // level is null, the badge keeps the visibility from the previous user.
            if (this.user_info.getVip_data() != null && this.user_info.getVip_data().getLevel() != null) {
                if (!"0".equalsIgnoreCase(this.user_info.getVip_data().getLevel())) {
                    iv_vip_level.setImageResource(ImageRes.getVipLevel(this.user_info.getVip_data().getLevel()));
                    iv_vip_level.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_level.setVisibility(View.GONE);
                }
            }

            // A negative age hides the gender and age badge. Otherwise gender and age are passed
            // on as strings.
            if (this.user_info.getAge() < 0) {
                genderAgeView.setVisibility(View.GONE);
            } else {
                genderAgeView.setVisibility(View.VISIBLE);
                genderAgeView.setGenderAge(String.valueOf(this.user_info.getGender()), String.valueOf(this.user_info.getAge()), 1);
            }

            // The id line uses the requested user_id, not a value from the response.
            String uidText = "ID:" + user_id;
            tv_uid.setText(uidText);

            // Location is built from city and distance_text, either of which may be empty.
            // Example: "Paris" and "3km" give "Paris  •  3km", "" and "3km" give "3km", and both
            // empty hide the text and its divider line.
            if (TextUtils.isEmpty(this.user_info.getCity()) && TextUtils.isEmpty(this.user_info.getDistance_text())) {
                tv_location.setVisibility(View.GONE);
                locationLine.setVisibility(View.GONE);
            } else {
                tv_location.setVisibility(View.VISIBLE);
                locationLine.setVisibility(View.VISIBLE);

                String location = "";
                if (!TextUtils.isEmpty(this.user_info.getCity())) {
                    location = this.user_info.getCity();
                }

                if (TextUtils.isEmpty(location)) {
                    if (!TextUtils.isEmpty(this.user_info.getDistance_text())) {
                        location = this.user_info.getDistance_text();
                    }
                } else {
                    if (!TextUtils.isEmpty(this.user_info.getDistance_text())) {
                        location += "  •  " + this.user_info.getDistance_text();
                    }
                }

                tv_location.setText(location);
            }

            //签名
            if (this.user_info.getSign().isEmpty()) {
                tv_sign.setVisibility(View.GONE);
            } else {
                tv_sign.setText(this.user_info.getSign());
                tv_sign.setVisibility(View.VISIBLE);
            }

            // A join history of 0 shows the join prompt labels. Any other value shows the club's
            // name.
            if (this.user_info.getClub_is_join_history() == 0) {
                tv_fans_name.setText(activity.getString(R.string.join_fans_club));
                tv_fans.setText(activity.getString(R.string.fans_label));
            } else {
                tv_fans_name.setText(this.user_info.getClub_name());
                tv_fans.setText(activity.getString(R.string.fans_label_2));
            }

            // btn_xiamai is hidden for the viewer and for the PK host. Otherwise its label follows
            // room_in_talk (1 means on mic). The anchor sees it in every case. Others see it only
            // in a voice room with can_kick and without can_lock.
            if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId())) || TextUtils.equals(user_id, RoomController.getInstance().getRoomManager().getPkHostUid())) {
                btn_xiamai.setVisibility(View.GONE);
            } else {
                tv_xiamai.setText(this.user_info.getRoom_in_talk() == 1 ? activity.getString(R.string.off_mic) : activity.getString(R.string.voice_room_invite_mic));
                if (RoomController.getInstance().isAnchor()) {
                    btn_xiamai.setVisibility(View.VISIBLE);
                } else {
                    if (RoomController.getInstance().isVoice() && this.user_info.isCan_kick() && !this.user_info.isCan_lock()) {
                        btn_xiamai.setVisibility(View.VISIBLE);
                    } else {
                        btn_xiamai.setVisibility(View.GONE);
                    }
                }
            }

            // Enabled state is separate from visibility. The button is clickable for the anchor or
            // when the server sets can_invite_talk, and greyed otherwise.
            if (RoomController.getInstance().isAnchor() || this.user_info.isCan_invite_talk()) {
                btn_xiamai.setEnabled(true);
                tv_xiamai.setTextColor(ContextCompat.getColor(activity, R.color.gray_3));
            } else {
                btn_xiamai.setEnabled(false);
                tv_xiamai.setTextColor(ContextCompat.getColor(activity, R.color.gray_b));
            }

            // Same hiding rules as btn_xiamai, but the label comes from the seat snapshot's mute
            // flag, not from the profile. Non-anchors need can_kick without can_lock, with no
            // room-type check.
            if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId())) || TextUtils.equals(user_id, RoomController.getInstance().getRoomManager().getPkHostUid())) {
                btn_jinmai.setVisibility(View.GONE);
            } else {
                //麦位是否已被禁麦
                boolean seatMuted = seatData != null && seatData.getMute() == 1;
                tv_jinmai.setText(seatMuted ? activity.getString(R.string.allow_microphone) : activity.getString(R.string.ban_microphone));
                if (RoomController.getInstance().isAnchor()) {
                    btn_jinmai.setVisibility(View.VISIBLE);
                } else {
                    if (this.user_info.isCan_kick() && !this.user_info.isCan_lock()) {
                        btn_jinmai.setVisibility(View.VISIBLE);
                    } else {
                        btn_jinmai.setVisibility(View.GONE);
                    }
                }
            }

            // Clickability comes only from can_mute_seat, whichever branch above set the
            // visibility.
            if (this.user_info.isCan_mute_seat()) {
                btn_jinmai.setEnabled(true);
                tv_jinmai.setTextColor(ContextCompat.getColor(activity, R.color.gray_3));
            } else {
                btn_jinmai.setEnabled(false);
                tv_jinmai.setTextColor(ContextCompat.getColor(activity, R.color.gray_b));
            }

            // Voice rooms with can_close_seat show this button. It is enabled only while the
            // target is on mic (room_in_talk 1), because there is no seat to close otherwise.
            if (RoomController.getInstance().isVoice() && this.user_info.isCan_close_seat()) {
                btn_fengmai.setVisibility(View.VISIBLE);

                //该用户在麦位上
                if (this.user_info.getRoom_in_talk() == 1) {
                    btn_fengmai.setEnabled(true);
                    tv_fengmai.setTextColor(ContextCompat.getColor(activity, R.color.gray_3));
                } else {
                    btn_fengmai.setEnabled(false);
                    tv_fengmai.setTextColor(ContextCompat.getColor(activity, R.color.gray_b));
                }
            } else {
                btn_fengmai.setVisibility(View.GONE);
            }

            setVoiceAndVideo();

            // Any is_admin above 0 counts as an admin and sets the label to the cancel form.
            setAdminOperaInfo(this.user_info.getIs_admin() > 0);

            if (this.user_info.isCan_kick()) {
                btn_kick.setVisibility(View.VISIBLE);
            } else {
                btn_kick.setVisibility(View.GONE);
            }

            //禁言
            if (this.user_info.isCan_shut_up()) {
                btn_gag.setVisibility(View.VISIBLE);
                // The label shows cancel or set based on the current shut_up_state, through
                // isMuted.
                setGagOperaInfo(isMuted());
            } else {
                btn_gag.setVisibility(View.GONE);
            }

            //封号
            if (this.user_info.isCan_lock()) {
                btn_fenghao.setVisibility(View.VISIBLE);
            } else {
                btn_fenghao.setVisibility(View.GONE);
            }

            //停播
            if (this.user_info.isCan_stop_voice()) {
                btn_tingbo.setVisibility(View.VISIBLE);
            } else {
                btn_tingbo.setVisibility(View.GONE);
            }

            //收藏
            if (!TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
                if (this.user_info.isIs_fav()) {
                    btn_fav.setVisibility(View.GONE);
                } else {
                    btn_fav.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置音视频
     */
    private void setVoiceAndVideo() {
        if (!TextUtils.isEmpty(user_id) && TextUtils.equals(user_id, RoomController.getInstance().getRoomManager().getPkHostUid())) {
            btn_shield_video.setVisibility(View.VISIBLE);
            btn_shield_audio.setVisibility(View.VISIBLE);
            btn_shield_video_and_audio.setVisibility(View.VISIBLE);

            btn_mute_video.setVisibility(View.GONE);
            btn_mute_audio.setVisibility(View.GONE);

            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            boolean shieldPkHostVideo = roomManager.isShieldPkHostVideo();
            boolean shieldPkHostAudio = roomManager.isShieldPkHostAudio();

            tv_shield_video.setText(shieldPkHostVideo ? this.activity.getString(R.string.open_video) : this.activity.getString(R.string.close_video));
            tv_shield_audio.setText(shieldPkHostAudio ? this.activity.getString(R.string.turn_on_audio) : this.activity.getString(R.string.shield_audio));
            // The combined label offers to open only when both video and audio are shielded. If
            // only one is shielded, it still offers to block.
            tv_shield_video_and_audio.setText((shieldPkHostVideo && shieldPkHostAudio) ? this.activity.getString(R.string.open_audio_and_video) : this.activity.getString(R.string.block_audio_and_video));
        } else {
            btn_shield_video.setVisibility(View.GONE);
            btn_shield_audio.setVisibility(View.GONE);
            btn_shield_video_and_audio.setVisibility(View.GONE);

            // Must run before the next line, which copies the audio button's visibility, so video
            // mute appears only for seated users.
            setMuteAudioVisibility();

            btn_mute_video.setVisibility(btn_mute_audio.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

            boolean closeUserVolume = RoomController.getInstance().getBaseRoomHelper().isCloseUserVolume(String.valueOf(user_id));
            tv_mute_audio.setText(closeUserVolume ? this.activity.getString(R.string.turn_on_audio) : this.activity.getString(R.string.shield_audio));

            // True when there is no seat snapshot or when the seat's stream id matches the stream
            // now playing. Example: playing "s1" and a seat stream of "s2" gives false, so the
            // label offers to open video.
            boolean isCurrentVideo = !(seatData != null && !TextUtils.equals(getCurrentPlayingVideoStreamID(), seatData.getStream_id()));
            tv_mute_video.setText(isCurrentVideo ? this.activity.getString(R.string.block_video) : this.activity.getString(R.string.open_video));

            // The video button is clickable only when the seat reports video == 1. With no seat
            // snapshot it is disabled.
            if (seatData != null) {
                if (seatData.getVideo() == 1) {
                    btn_mute_video.setEnabled(true);
                    tv_mute_video.setTextColor(ContextCompat.getColor(activity, R.color.gray_3));
                } else {
                    btn_mute_video.setEnabled(false);
                    tv_mute_video.setTextColor(ContextCompat.getColor(activity, R.color.gray_b));
                }
            } else {
                btn_mute_video.setEnabled(false);
                tv_mute_video.setTextColor(ContextCompat.getColor(activity, R.color.gray_b));
            }
        }
    }

    /**
     * Starts GONE. The viewer, the PK host and any user with is_police of 1 or more get no admin
     * button. Otherwise only the anchor sees it, labelled by isAdmin.
     */
    private void setAdminOperaInfo(boolean isAdmin) {
        btn_admin.setVisibility(View.GONE);
        if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId())) || TextUtils.equals(user_id, RoomController.getInstance().getRoomManager().getPkHostUid())) {
            return;
        }
        if (user_info.getIs_police() >= 1) {
            return;
        }
        if (RoomController.getInstance().isAnchor()) {
            btn_admin.setVisibility(View.VISIBLE);
            tv_admin.setText(activity.getResources().getString(isAdmin ? R.string.manager_cancel : R.string.manager_set));
        }
    }

    private void setGagOperaInfo(boolean isMuted) {
        tv_gag.setText(activity.getResources().getString(isMuted ? R.string.gag_cancel : R.string.gag_set));
    }

    /**
     * Any non-zero shut_up_state counts as muted, not just 1.
     */
    private boolean isMuted() {
        return user_info.getShut_up_state() != 0;
    }

    /**
     * Local mirror of a successful request, so the next gag click toggles the right way without
     * fetching the profile again.
     */
    private void setMuted(boolean muted) {
        user_info.setShut_up_state(muted ? 1 : 0);
    }

    /**
     * 设置、取消管理员
     */
    private void doSetAdmin(final boolean isAdmin) {
        String url = ApiUtils.getApiRoomSetAdmin("&uid=" + user_id + "&id=" + room_id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                boolean succeed = response.getString("status").equalsIgnoreCase("ok");
                if (succeed) {
                    ToastUtils.getInstance().showToast(activity,
                            isAdmin ? activity.getString(R.string.unset_admin_success) : activity.getString(R.string.set_admin_success),
                            Toast.LENGTH_SHORT).show();
                    if (isAdmin) dismiss();
                    user_info.setIs_admin(isAdmin ? 0 : 1);
                    setAdminOperaInfo(!isAdmin);
                } else {
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    // The uid_or_token_err code produces no toast. Every other failure shows the
                    // server's err_msg.
                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(activity, err_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 踢出房间
     */
    private void doKickOut() {
        String url = ApiUtils.getApiRoomKick("&uid=" + user_id + "&id=" + room_id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                boolean succeed = response.getString("status").equalsIgnoreCase("ok");
                if (succeed) {
                    ToastUtils.getInstance().showToast(activity, "踢出成功！", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(activity, err_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 关注
     */
    private void doFav() {
        String url = ApiUtils.getApiUserFavCreate("&fuid=" + user_id + "&roomid=" + room_id
                + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                boolean succeed = response.getString("status").equalsIgnoreCase("ok");
                if (succeed) {
                    ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.do_fav_tips_ok),
                            Toast.LENGTH_SHORT).show();
                    btn_fav.setSelected(true);
                    btn_fav.setVisibility(View.GONE);

                    if (TextUtils.equals(user_id, room_id)) {
                        getRoomStateInfo().setIs_fav(true);
                        RoomController.getInstance().getBaseRoomHelper().removeShowFavAnchorDialogMsg();
                        RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().setFav();
                    }
                } else {
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(activity, err_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 禁言
     */
    private void doMute(boolean value) {
        String url = ApiUtils.getApiRoomShutUp("&uid=" + user_id + "&id=" + room_id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                boolean succeed = response.getString("status").equalsIgnoreCase("ok");
                if (succeed) {
                    ToastUtils.getInstance().showToast(activity,
                            value ? "禁言成功" : "已取消禁言");
                    setMuted(value);
                    setGagOperaInfo(value);
                } else {
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(activity, err_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 设置备注
     */
    private void showRemarks() {
        if (user_info == null) return;
        boolean hasRemark = false;
        if (user_info.getRemark_name() != null && !user_info.getRemark_name().trim().isEmpty()) {
            hasRemark = true;
        }

        SetRemarksDialog dialog = new SetRemarksDialog(activity, user_id, R.layout.dialog_live_remark_name_edit);
        dialog.setTitle(activity.getResources().getString((hasRemark ? R.string.remarks_modify :
                R.string.remarks_add)));
        if (hasRemark) {
            dialog.setEditText(user_info.getRemark_name());
        }
        dialog.setOnRemarksSuccessListener(remarkName -> initData());
        dialog.show();
    }

    /**
     * Room id from RoomManager. It is used by the mic, seat and stop requests and by the profile's
     * created_in_id, and it can differ from the room_id passed to show.
     */
    private String getRoomId() {
        return RoomController.getInstance().getRoomManager().getRoomId();
    }

    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    /**
     * Without a registered OnMenuClickListener, the gift action does nothing beyond the dismiss in
     * clickGift.
     */
    private void showGiftView(String user_id, String user_nickname, String avatar) {
        if (onMenuClickListener != null) {
            onMenuClickListener.showGiftView(user_id, user_nickname, avatar);
        }
    }

    private void showInputWindow(String user_id, String user_nickname, String avatar) {
        if (onMenuClickListener != null) {
            onMenuClickListener.onShowInputWindow(user_id, user_nickname, avatar);
        }
    }

    /**
     * user_id must be numeric: Long.parseLong throws NumberFormatException on anything else.
     */
    private void closeUserMic(String user_id) {
        RoomController.getInstance().getBaseRoomHelper().closeUserMic(Long.parseLong(user_id));
    }

    private void inviteMic(String user_id) {
        RoomController.getInstance().getBaseRoomHelper().inviteMic(Long.parseLong(user_id));
    }

    /**
     * Passes straight to RoomManager. With no manager the call does nothing.
     */
    private void setHostVolume(boolean isPlayer, String uid, boolean isAudio) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) roomManager.switchShieldAudio(isPlayer, uid, isAudio);
    }

    /**
     * Returns an empty string when there is no RoomManager, so stream-id comparisons just fail to
     * match.
     */
    private String getCurrentPlayingVideoStreamID() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        return roomManager != null ? roomManager.getCurrentPlayingVideoStreamID() : "";
    }

    /**
     * Unmutes a seat by index. A retry count of 0 means the request is not resent on timeout, and
     * showErrorCode reports any failure in the response.
     */
    private void doRequestOpenMic(int seat) {
        String url = ApiUtils.getApiRoomOpenMic("&id=" + getRoomId() + "&" + "seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(activity, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void doRequestCloseMic(int seat) {
        String url = ApiUtils.getApiRoomCloseMic("&id=" + getRoomId() + "&" + "seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(activity, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Does nothing when the window was never created, is not showing, or the activity is
     * finishing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (activity.isFinishing()) {
                return;
            }
            popupWindow.dismiss();
        }
    }

    private void initListener() {
        // A single listener, built with the value 1000, handles every clickable view and
        // dispatches on view id.
        noDoubleClickListener = new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_at:
                        clickAt();
                        break;
                    case R.id.btn_gifts:
                        clickGift();
                        break;
                    case R.id.btn_private_chat:
                        clickPrivateChat();
                        break;
                    case R.id.btn_gag:
                        clickGag();
                        break;
                    case R.id.btn_kick:
                        clickKick();
                        break;
                    case R.id.btn_fav:
                        clickFav();
                        break;
                    case R.id.root:
                    case R.id.btn_close:
                        dismiss();
                        break;
                    case R.id.goToRoom:
                        clickGo2Room();
                        break;
                    case R.id.btn_admin:
                        clickAdmin();
                        break;
                    case R.id.civ_avatar:
                        clickAvatar();
                        break;
                    case R.id.tv_uid:
                    case R.id.img_copy:
                        OtherUtils.copyToClipboard(activity, user_id);
                        ToastUtils.getInstance().showToast(activity.getString(R.string.copy_success));
                        break;
                    case R.id.btn_xiamai:
                        // One button, two actions: a user on mic (room_in_talk 1) is taken off,
                        // and anyone else is invited.
                        if (user_info.getRoom_in_talk() == 1) {
                            clickXiaMai();
                        } else {
                            clickInviteMic();
                        }
                        break;
                    case R.id.btn_jinmai:
                        clickJinMai();
                        break;
                    case R.id.btn_fengmai:
                        clickFengMai();
                        break;
                    case R.id.btn_tingbo:
                        clickTingBo();
                        break;
                    case R.id.btn_ward:
                        dismiss();
                        // Dismisses first, then opens the H5 store dialog for this room.
                        H5.INSTANCE.storeDialog(room_id);
                        break;
                    case R.id.fansGroupLayout://粉丝团点击进入 粉丝列表
                        new FansGroupDialog(RoomController.getInstance().getBaseRoomHelper().getActivity())
                                .show(user_id, RoomController.getInstance().getBaseRoomHelper().getActivity());
                        break;
                    case R.id.btn_fans:
                        dismiss();
                        FansGroupDialog fansGroupDialog = new FansGroupDialog(RoomController.getInstance().getBaseRoomHelper().getActivity());
                        fansGroupDialog.show(user_id, RoomController.getInstance().getBaseRoomHelper().getActivity());
                        break;
                    case R.id.btn_fenghao:
                        clickFengHao();
                        break;
                    case R.id.tv_remarks:
                        showRemarks();
                        break;
                    case R.id.btn_mute_video:
                        clickMuteVideo();
                        break;
                    case R.id.btn_mute_audio:
                        clickMuteAudio();
                        break;
                    case R.id.btn_shield_video_and_audio:
                        operateShieldVideoAndAudio();
                        break;
                    case R.id.btn_shield_video:
                        operateShieldVideo();
                        break;
                    case R.id.btn_shield_audio:
                        operateShieldAudio();
                        break;
                    // Report type is "room" when the target owns room_id and "user" otherwise.
                    // sub_type_id is "31" in voice rooms and "29" otherwise.
                    case R.id.btn_report:
                        H5.INSTANCE.feedback("type=report&report_uid=" + user_id +
                                "&report_type=" + (TextUtils.equals(room_id, user_id) ? "room" : "user") +
                                "&sub_type_id=" + (RoomController.getInstance().isVoice() ? "31" : "29") +
                                "&created_in_from=room" +
                                "&created_in=" + "live" +
                                "&created_in_id=" + room_id
                        );
                        dismiss();
                        break;
                }
            }
        };
    }

    /**
     * Opens the target's homepage. For the room owner it uses startActivityForResult with request
     * code 100, so the hosting activity gets a result back.
     */
    private void clickAvatar() {
        dismiss();
        Intent intent = new Intent(activity, HomepageActivity.class);
        intent.putExtra("uid", user_id);
        intent.putExtra("created_in", "room");
        if (TextUtils.equals(room_id, user_id)) {
            activity.startActivityForResult(intent, 100);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Starts the target's voice room only when it differs from the current room id, and dismisses
     * in either case.
     */
    private void clickGo2Room() {
        if (!TextUtils.equals(RoomController.getInstance().getRoomManager().getRoomId(), String.valueOf(user_id))) {
            RoomController.getInstance().startVoiceRoom(activity, String.valueOf(user_id));
        }
        dismiss();
    }

    /**
     * For the viewer's own card this shows a tip and keeps the popup open. Otherwise it opens the
     * chat screen with the cached nickname and avatar.
     */
    private void clickPrivateChat() {
        if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.do_private_chat_tips));
        } else {
            ChatActivity.toChat(activity, user_id, user_nickname, avatar);
            dismiss();
        }
    }

    /**
     * 关注点击事件
     */
    private void clickFav() {
        if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.do_fav_tips));
        } else {
            doFav();
            dismiss();
        }
    }

    /**
     * With a loaded profile, a target of gender 2 who is not in this room gets a toast and the
     * card stays open. Example: in_room "700" against room_id "500" is blocked. With no profile
     * yet, the card just closes.
     */
    private void clickAt() {
        if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.do_at_tips));
        } else {
            if (user_info != null) {
                if (user_info.getGender() == 2 && !TextUtils.equals(room_id, user_info.getIn_room())) {
                    ToastUtils.getInstance().showToast(activity, activity.getString(R.string.toast_not_at_room));
                    return;
                }
                showInputWindow("" + user_id, user_info.getNickname(), user_info.getAvatar());
            }
            dismiss();
        }
    }

    private void clickGift() {
        if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.send_gift_to_own_tips));
        } else {
            showGiftView(user_id, user_nickname, avatar);
            dismiss();
        }
    }

    /**
     * isMuted is read again when Yes is tapped, so doMute gets the opposite of the state at that
     * moment.
     */
    private void clickGag() {
        PopConfirmView.getInstance().setText(isMuted() ? activity.getString(R.string.pop_no_ban) :
                activity.getString(R.string.pop_is_ban)).setYesClickListener(v -> doMute(!isMuted())).show(activity);
    }

    /**
     * A listener from the seven-argument show handles the kick itself with a numeric uid.
     * Otherwise doKickOut calls the kick endpoint directly.
     */
    private void clickKick() {
        if (TextUtils.equals(user_id, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.kick_tips));
        } else {
            PopConfirmView.getInstance().setText(activity.getString(R.string.pop_kick_out)).setYesClickListener(v -> {
                if (onOperateListener != null) {
                    onOperateListener.onDoRequestKickOutByList(Long.parseLong(user_id));
                } else {
                    doKickOut();
                }
            }).show(activity);
        }
    }

    /**
     * The confirm text and the value passed to doSetAdmin both read is_admin. The second read
     * happens when Yes is tapped.
     */
    private void clickAdmin() {
        PopConfirmView.getInstance().setText(user_info.getIs_admin() > 0 ?
                activity.getString(R.string.whether_unset_admin) : activity.getString(R.string.whether_set_admin)).setYesClickListener(v -> doSetAdmin(user_info.getIs_admin() > 0)).show(activity);
    }

    /**
     * Invites only when the target is not already on mic and the activity is alive. The card is
     * dismissed whenever activity is not null.
     */
    private void clickInviteMic() {
        if (activity != null) {
            if (!activity.isFinishing()) {
                if (user_info.getRoom_in_talk() != 1) {
                    inviteMic(user_id);
                }
            }
            dismiss();
        }
    }

    private void clickXiaMai() {
        if (activity != null) {
            if (user_info.getRoom_in_talk() == 1) {
                closeUserMic(user_id);
            }
            dismiss();
        }
    }

    /**
     * Toggles the seat's mute by seat index, based on the snapshot's mute flag. Without a snapshot
     * no request is sent, but the card still closes.
     */
    private void clickJinMai() {
        if (seatData != null) {
            //禁麦
            if (seatData.getMute() == 1) {
                doRequestOpenMic(seatData.getSeat());
            } else {
                doRequestCloseMic(seatData.getSeat());
            }
        }
        dismiss();
    }

    /**
     * Closes the target's seat by index. Unlike most actions it leaves the card open and sends
     * nothing without a snapshot.
     */
    private void clickFengMai() {
        if (seatData != null) doRequestCloseSeat(seatData.getSeat());
    }

    private void doRequestCloseSeat(int seat) {
        String url = ApiUtils.getApiRoomCloseSeat("&id=" + getRoomId() + "&" + "seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(activity, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        // Not retried on timeout, the same as the other seat and mic requests.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Acts only on a seat with video. The listener does the switch, then the label is read back
     * from the stream now playing: a match offers to block, no match offers to open.
     */
    private void clickMuteVideo() {
        //点击关闭视频
        if (seatData != null && seatData.getVideo() == 1) {
            if (onOperateListener != null) onOperateListener.onClickVideoIcon(seatData.getSeat());
            boolean closeUserVideo = TextUtils.equals(getCurrentPlayingVideoStreamID(), seatData.getStream_id());
            tv_mute_video.setText(closeUserVideo ? this.activity.getString(R.string.block_video) : this.activity.getString(R.string.open_video));
        }
    }

    /**
     * Toggles the target's audio. A closed volume is opened (isAudio false) and an open one closed
     * (true), in both RoomManager and the room helper. Then the label is read back from the
     * helper.
     */
    private void clickMuteAudio() {
        BaseRoomHelper roomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (roomHelper != null) {
            if (roomHelper.isCloseUserVolume(user_id)) {
                setHostVolume(false, user_id, false);
                roomHelper.openOrCloseUserVolume(user_id, false);
            } else {
                setHostVolume(false, user_id, true);
                roomHelper.openOrCloseUserVolume(user_id, true);
            }
            boolean closeVolume = RoomController.getInstance().getBaseRoomHelper().isCloseUserVolume(user_id);
            tv_mute_audio.setText(closeVolume ? this.activity.getString(R.string.turn_on_audio) : this.activity.getString(R.string.shield_audio));
        }
    }

    private void clickFengHao() {
        // user_id must parse as a long for the lock dialog.
        PopLockAccountView.getInstance().setUid(Long.parseLong(user_id)).show(activity);
    }

    /**
     * Voice rooms ask for confirmation, then call stopVoice. Other rooms open PopStopLiveView with
     * user_id parsed as an int.
     */
    private void clickTingBo() {
        if (RoomController.getInstance().isVoice()) {
            PopConfirmView.getInstance().setTitle(activity.getString(R.string.pop_voice_stop)).setText(activity.getString(R.string.pop_whether_voice_stop)).setYesClickListener(v -> {
                stopVoice();
            }).show(activity);
        } else {
            PopStopLiveView.getInstance().setRoomId(Integer.parseInt(user_id)).show(activity);
        }
    }

    /**
     * Sends the stop request for the target in the current room, without retries.
     */
    private void stopVoice() {
        String url = ApiUtils.getApiRoomStopVoice("&uid=" + user_id + "&id=" + getRoomId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(activity, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Flips video, then audio, each on its own. Example: video shielded and audio open become
     * video open and audio shielded. Both change in the same direction only when they start out
     * equal.
     */
    private void operateShieldVideoAndAudio() {
        operateShieldVideo();
        operateShieldAudio();
    }

    /**
     * Flips RoomManager's PK host video flag, relabels all three shield buttons from the new
     * flags, and passes the new video state to the PK fragment when one exists.
     */
    private void operateShieldVideo() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            roomManager.switchShieldPKHostVideo();
            boolean shieldPkHostVideo = roomManager.isShieldPkHostVideo();
            boolean shieldPkHostAudio = roomManager.isShieldPkHostAudio();
            tv_shield_video.setText(this.activity.getString(shieldPkHostVideo ? R.string.open_video : R.string.block_video));
            tv_shield_audio.setText(this.activity.getString(shieldPkHostAudio ? R.string.turn_on_audio : R.string.turn_off_audio));
            tv_shield_video_and_audio.setText((shieldPkHostVideo && shieldPkHostAudio) ? this.activity.getString(R.string.open_audio_and_video) : this.activity.getString(R.string.close_audio_and_video));
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                PKRoomFragment pkRoomFragment = baseRoomHelper.getPkRoomFragment();
                if (pkRoomFragment != null) pkRoomFragment.switchShieldPKHostVideo(shieldPkHostVideo);
            }
        }
    }

    /**
     * Flips the PK host audio flag and relabels the three buttons. Unlike the video switch, it
     * does not notify the PK fragment.
     */
    private void operateShieldAudio() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            roomManager.switchShieldPKHostAudio();
            boolean shieldPkHostVideo = roomManager.isShieldPkHostVideo();
            boolean shieldPkHostAudio = roomManager.isShieldPkHostAudio();
            tv_shield_video.setText(this.activity.getString(shieldPkHostVideo ? R.string.open_video : R.string.block_video));
            tv_shield_audio.setText(this.activity.getString(shieldPkHostAudio ? R.string.turn_on_audio : R.string.turn_off_audio));
            tv_shield_video_and_audio.setText((shieldPkHostVideo && shieldPkHostAudio) ? this.activity.getString(R.string.open_audio_and_video) : this.activity.getString(R.string.close_audio_and_video));
        }
    }

    /**
     * Set by the host to open its gift panel or its input box with a target user. Without it, gift
     * and @ do nothing but dismiss.
     */
    public interface OnMenuClickListener {
        void showGiftView(String fuid, String funame, String favatar);

        void onShowInputWindow(String fuid, String funame, String favatar);
    }

    /**
     * Passed only through the seven-argument show. It lets the caller take over kicks and video
     * switches for a seat.
     */
    public interface OnOperateListener {
        void onDoRequestKickOutByList(long uid);

        void onClickVideoIcon(int seat);
    }
}
