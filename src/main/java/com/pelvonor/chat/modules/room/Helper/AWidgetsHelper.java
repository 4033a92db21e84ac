/*
 * Looks up and caches the live room's on-screen widgets and dialogs from one root view, and gives
 * the room presenter one place to show, hide and animate them. A subclass sets the presenter and
 * calls setRootView before initViews, because every lookup goes through rootView and several
 * widgets receive the presenter when they are created. Some widgets are found eagerly in initViews
 * and others lazily in their getters. The rest of the class works on those cached widgets: it
 * builds and shows the local user's entrance message and car, moves the message area when the
 * keyboard or gift panel opens, and opens or closes the user card, notice popup, emoji dialog,
 * gift picker and the text input, which runs as a separate activity.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.model.PetData;
import com.pelvonor.chat.model.RoomDriveCar;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.fragment.MotionDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity;
import com.pelvonor.chat.modules.chatroom.module.RoomMicList;
import com.pelvonor.chat.modules.chatroom.module.UserInfoPopwindow2;
import com.pelvonor.chat.modules.chatroom.widget.InputRoomDialogActivity;
import com.pelvonor.chat.modules.chatroom.widget.RoomAllMicGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDriveCarView;
import com.pelvonor.chat.modules.chatroom.widget.RoomHaliluyaView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageList;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserInContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserList;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomSeatView;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.widgets.OtherRoomGrandPrizeAnimationView;
import com.pelvonor.chat.modules.room.widgets.RoomGrandPrizeAnimationView;
import com.pelvonor.chat.modules.room.widgets.RoomLevelUpAnimationView;
import com.pelvonor.chat.modules.room.widgets.WealthLevelUpAnimationView;
import com.pelvonor.chat.modules.session.widget.GiftPickerViewOfUserOperatePanel;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;

import java.util.List;

/**
 * 直播间组件
 */

public abstract class AWidgetsHelper{

    /**
     * Set by the subclass; initViews, the lazy getters and every popup use it, so it must be
     * assigned before any of them run.
     */
    protected ARoomPresenter aRoomPresenter;
    /**
     * Spacer under the message list; getRoomMessageList gives it the same height as the list.
     */
    private View msg_space;
    private View msgView;
    /**
     * Intent that starts InputRoomDialogActivity; it is created lazily or replaced by
     * initInputTextMsgDialog.
     */
    private Intent inputTextIntent;//输入框窗口
    private GiftPickerDialogFragment giftPickerDialogFragment;//礼物支付窗口
    private View rootView;
    private RoomUserInContainerView roomUserInContainerView;
    private ImageView animEffectView;
    private RoomHaliluyaView roomHaliluyaView_small;
    private RoomHaliluyaView roomHaliluyaView_big;

    private OtherRoomGrandPrizeAnimationView otherRoomGrandPrizeAnimationView;
    private RoomGrandPrizeAnimationView roomGrandPrizeAnimationView;//房间特效
    private RoomLevelUpAnimationView roomLevelUpAnimationView;
    private WealthLevelUpAnimationView wealthLevelUpAnimationView;
    private RoomLuxuryGiftView roomLuxuryGiftView;
    private RoomAllMicGiftView roomAllMicGiftView;
    private RoomDoodleGiftView roomDoodleGiftView;
    private VoiceRoomSeatView voiceRoomSeatView;
    private MotionDialogFragment motionDialogFragment;
    private RoomUserList roomUserList;
    private UserInfoPopwindow2 userInfoPopwindow; //用户信息弹窗
    private PopupWindow roomAlertPop; //公告弹窗
    private TextView tv_content;
    private RoomMessageList roomMessageList;//消息列表
    private RoomContinueGiftContainerView roomContinueGiftContainerView;
    private RoomDriveCarView mDriveCar;//用户进入房间座驾

    /**
     * True while setMessageListBottomMargin's padding animation is running; it blocks new raise
     * requests until the animation reaches its last frame.
     */
    private boolean isAnim = false;

    public void setRootView(View view){
        this.rootView = view;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Throws a NullPointerException if setRootView has not been called yet.
     */
    protected View findViewById(int viewId) {
        return rootView.findViewById(viewId);
    }

    /**
     * 初始化直播间组件 -基础组件
     */
    protected void initViews() {
        // The view with id msg_view must be a ViewGroup, because it is cast below to attach the
        // layout transition.
        msgView = findViewById(R.id.msg_view);
        LayoutTransition layoutTransition = new LayoutTransition();
        // LayoutTransition sets the target of this animator to each appearing child, so a new
        // child's translationY animates to 0.
        layoutTransition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "TranslationY", 0f));// 出现动画

        roomUserList = (RoomUserList) findViewById(R.id.users_container);
        voiceRoomSeatView = (VoiceRoomSeatView) findViewById(R.id.voice_seat_view);

        ((ViewGroup) msgView).setLayoutTransition(layoutTransition);

        // The gift picker is created once here and keeps the presenter it is given now, so
        // aRoomPresenter must already be set.
        giftPickerDialogFragment = new GiftPickerDialogFragment();
        giftPickerDialogFragment.setRoomPresenter(aRoomPresenter);

        roomUserInContainerView = (RoomUserInContainerView) findViewById(R.id.room_in_container);
        mDriveCar = (RoomDriveCarView) findViewById(R.id.my_car_view);
        animEffectView = (ImageView) findViewById(R.id.animation_view);
        roomHaliluyaView_small = (RoomHaliluyaView) findViewById(R.id.haliluya_small_view);
        roomHaliluyaView_big = (RoomHaliluyaView) findViewById(R.id.haliluya_big_view);
        roomLuxuryGiftView = (RoomLuxuryGiftView) findViewById(R.id.luxury_gift_view);
        roomDoodleGiftView = (RoomDoodleGiftView) findViewById(R.id.doodle_gift_view);
        roomAllMicGiftView = (RoomAllMicGiftView) findViewById(R.id.allmic_gift_view);

        // The emoji dialog fragment is also created once and reused by toggleMotionView and
        // hideMotionView.
        motionDialogFragment = new MotionDialogFragment();

        otherRoomGrandPrizeAnimationView = (OtherRoomGrandPrizeAnimationView) findViewById(R.id.otherRoomGrandPrizeAnimationView);
        roomGrandPrizeAnimationView = (RoomGrandPrizeAnimationView) findViewById(R.id.roomGrandPrizeAnimationView);
        roomLevelUpAnimationView = (RoomLevelUpAnimationView) findViewById(R.id.roomLevelUpAnimationView);
        wealthLevelUpAnimationView = (WealthLevelUpAnimationView) findViewById(R.id.wealthLevelUpAnimationView);
    }

    /**
     * Returns null until initViews has run.
     */
    public View getMsgView(){
        return msgView;
    }

    /**
     * Finds the message list on first use and sizes it. Returns null while rootView is unset;
     * after that the cached list is returned and the size is not set again.
     */
    public RoomMessageList getRoomMessageList() {
        if(roomMessageList==null && rootView!=null){
            roomMessageList = (RoomMessageList) findViewById(R.id.chat_container);
            ViewGroup.LayoutParams layoutParams = roomMessageList.getLayoutParams();
            // The list takes one third of the screen height; for example, a 2400 px screen gives
            // 800 px.
            layoutParams.height = OtherUtils.getScreenHeight(MyApplication.applicationContext) / 3;
            roomMessageList.setLayoutParams(layoutParams);
            roomMessageList.setRoomPresenter(aRoomPresenter);

            // The spacer is optional in the layout; when present it gets the same height as the
            // list, so the space it reserves matches the list.
            msg_space = findViewById(R.id.msg_space);
            if (msg_space != null) {
                ViewGroup.LayoutParams space_layoutParams = msg_space.getLayoutParams();
                space_layoutParams.height = layoutParams.height;
                msg_space.setLayoutParams(space_layoutParams);
            }
        }
        return roomMessageList;
    }

    /**
     * Returns the cached spacer, which getRoomMessageList may already have resized, or looks it up
     * without resizing it.
     */
    public View getMsgSpace(){
        if(msg_space == null){
            msg_space = findViewById(R.id.msg_space);
        }
        return msg_space;
    }

    /**
     * The intent is built once from the presenter's activity and reused for every later call.
     */
    public Intent getInputTextMsgDialog() {
        if(inputTextIntent == null){
            inputTextIntent = new Intent(aRoomPresenter.getActivity(), InputRoomDialogActivity.class);
        }
        return inputTextIntent;
    }

    public GiftPickerDialogFragment getGiftPickerDialogFragment() {
        return giftPickerDialogFragment;
    }

    public RoomUserInContainerView getRoomUserInContainerView() {
        return roomUserInContainerView;
    }

    public RoomDriveCarView getmDriveCar() {
        return mDriveCar;
    }

    /**
     * Found lazily and bound to the presenter on first access; it throws if the layout has no
     * continue_gift_container.
     */
    public RoomContinueGiftContainerView getRoomContinueGiftContainerView() {
        if(roomContinueGiftContainerView == null){
            roomContinueGiftContainerView = (RoomContinueGiftContainerView) findViewById(R.id.continue_gift_container);
            roomContinueGiftContainerView.setRoomPresenter(aRoomPresenter);
        }
        return roomContinueGiftContainerView;
    }

    public ImageView getAnimEffectView() {
        return animEffectView;
    }

    public RoomHaliluyaView getRoomHaliluyaViewBig() {
        return roomHaliluyaView_big;
    }
    public RoomHaliluyaView getRoomHaliluyaViewSmall() {
        return roomHaliluyaView_small;
    }

    public OtherRoomGrandPrizeAnimationView getOtherRoomGrandPrizeAnimationView(){
        return otherRoomGrandPrizeAnimationView;
    }
    public RoomGrandPrizeAnimationView getRoomGrandPrizeAnimationView(){
        return roomGrandPrizeAnimationView;
    }

    public RoomLuxuryGiftView getRoomLuxuryGiftView(){
        return roomLuxuryGiftView;
    }

    public RoomAllMicGiftView getRoomAllMicGiftView(){
        return roomAllMicGiftView;
    }

    public RoomDoodleGiftView getRoomDoodleGiftView(){
        return roomDoodleGiftView;
    }

    public MotionDialogFragment getMotionDialogFragment() {
        return motionDialogFragment;
    }

    /**
     * The animation views are optional in the layout, so each show call does nothing when its view
     * was not found.
     */
    public void showRoomLevelUp(int level,String nickname){
        if(roomLevelUpAnimationView!=null){
            roomLevelUpAnimationView.show(level,nickname);
        }
    }

    public void showUserWealthLevelUp(String sender_name, String nickname,
                                      String avatar, String level, String content){
        if(wealthLevelUpAnimationView!=null){
            wealthLevelUpAnimationView.show(sender_name,nickname,avatar,level,content);
        }
    }

    /**
     * 自定义输入弹窗 -- 避免键盘跳闪
     */
    public void  initInputTextMsgDialog(ARoomPresenter roomPresenter){
        // Replaces any cached intent, so the input activity is started from the given presenter's
        // activity.
        this.inputTextIntent = new Intent(roomPresenter.getActivity(), InputRoomDialogActivity.class);
    }

    /**
     * 礼物连发控件
     */
    public void initRoomGiftsManager() {
        // RoomGiftsManager is a singleton shared across rooms, so it is cleared and given the
        // current room id before the new room's views are attached.
        RoomGiftsManager instance = RoomGiftsManager.getInstance();
        instance.clear();
        instance.setRoomId(Long.valueOf(RoomController.getInstance().getRoomManager().getRoomId()));

        // The getters must return views from initViews, so run this after initViews; the
        // continue-gift container is resolved here if it has not been already.
        instance.setRoomContinueGiftsManager(getRoomContinueGiftContainerView().getRoomGiftsManager());
        instance.setAnimationView(getAnimEffectView());
        instance.setRoomHaliluyaView(getRoomHaliluyaViewSmall(),getRoomHaliluyaViewBig());
        instance.setOtherRoomGrandPrizeAnimationView(getOtherRoomGrandPrizeAnimationView());
        instance.setRoomGrandPrizeAnimationView(getRoomGrandPrizeAnimationView());
        instance.setRoomLuxuryGiftView(getRoomLuxuryGiftView());
        instance.setRoomAllMicGiftView(getRoomAllMicGiftView());
        instance.setRoomDoodleGiftView(getRoomDoodleGiftView());
    }


    /**
     * Does nothing here; a subclass may override it.
     */
    public void updateLiveLevel(int liveLevel,int wealthLevel,String avatar){}

    public void showLocalRoomIn(RoomStateInfo roomInfo){
        // Any exception while building or showing the entrance (such as bad room_in_content)
        // is printed and the entrance is dropped, so the caller never sees a failure.
        try {
            // A user whose is_stealth is "1" enters with no message, car or banner.
            if (roomInfo.getUser() != null && TextUtils.equals("1", roomInfo.getUser().getIs_stealth())) {
                return;
            }
            // The user fields come from the locally signed-in profile, so this builds the entrance
            // message for the current user and not for another room member.
            int live_level = UserHelper.getInstance().getUser().getLive_level();
            int wealth_level = UserHelper.getInstance().getUser().getWealth_level();
            String avatar = UserHelper.getInstance().getUser().getAvatar();
            Vip_data vipData = UserHelper.getInstance().getUser().getVip_data();

            JSONObject user = new JSONObject();
            user.put("gender", PreferenceManager.getInstance().getUserGender());
            user.put("live_level", live_level);
            int rich_level = UserHelper.getInstance().getUser().getRich_level();
            user.put("rich_level", rich_level);
            user.put("wealth_level", wealth_level);
            user.put("nickname", PreferenceManager.getInstance().getUserNickName());
            user.put("id", PreferenceManager.getInstance().getUserId());
            user.put("avatar", avatar);
            // The value is read back below through entity.getRoom_show_in(), where 1 forces the
            // entrance banner.
            user.put("room_show_in", roomInfo.getRoom_show_in());
            if (vipData != null) {
                user.put("vip_data", vipData);
            }
            Ward_data roomInfoWardData = roomInfo.getWard_data();
            if (roomInfoWardData != null) {
                user.put("ward_data", roomInfoWardData);
            }
            User roomInfoUser = roomInfo.getUser();
            if(roomInfoUser != null) {
                List<String> role = roomInfoUser.getRole();
                if (role != null && !role.isEmpty()) {
                    user.put("role", role);
                }
                String squad_name = roomInfoUser.getSquad_name();
                if(!TextUtils.isEmpty(squad_name)) {
                    user.put("squad_name", squad_name);
                }
                PetData pet_data = roomInfoUser.getPet_data();
                if (pet_data != null) {
                    user.put("pet_data", pet_data);
                }
                // is_stealth is copied only when the room info carries a user.
                user.put("is_stealth", roomInfo.getUser().getIs_stealth());
            }

            JSONObject content = new JSONObject();
            content.put("user", user);
            content.put("like_count", roomInfo.getLike_count());
            content.put("view_count", roomInfo.getView_count());
            // Keys from room_in_content are merged last, so any key it shares with user,
            // like_count or view_count replaces the value set above.
            content.putAll(JSON.parseObject(roomInfo.getRoom_in_content()));

            // The entity is tagged AUDIO when the controller reports a voice room and VIDEO
            // otherwise.
            RoomInEntity entity = new RoomInEntity(RoomController.getInstance().isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO,
                    String.valueOf(roomInfo.getId()), content.toString());

            if (getRoomMessageList() != null) {
                // The text entrance line goes into the message list only when the room type is not
                // "voice". This string check is separate from isVoice().
                if (!("voice").equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                    getRoomMessageList().showLocalRoomIn(entity);
                }

                // The car plays only when the room info id differs from the local user id, a limo
                // is present and getChannelCheck() returns 0. The limo is then filled with the
                // local user's avatar, nickname, level, VIP, ward and pet effect picture.
                if(roomInfo.getId()!= PreferenceManager.getInstance().getUserId()) {
                    if (roomInfo.getLimo() != null && PreferenceManager.getInstance().getChannelCheck()==0){
                        RoomDriveCar limo = roomInfo.getLimo();
                        limo.setAvatar(avatar);
                        limo.setNickname(PreferenceManager.getInstance().getUserNickName());
                        limo.setWealth_level(wealth_level);
                        if (vipData != null) {
                            limo.setVip_data(vipData);
                        }
                        if (roomInfoWardData != null) {
                            limo.setWard_data(roomInfoWardData);
                        }
                        if(roomInfoUser!=null){
                            PetData petData = roomInfoUser.getPet_data();
                            if(petData!=null){
                                limo.setEffect_pic(petData.getEffect_pic());
                            }
                        }
                        showUserCarIn(limo);
                    }
                }
                // The entrance banner is considered for a voice room, for room_show_in equal to 1,
                // or for a ward level other than "0". For example, a video room with ward level
                // "3" passes this check.
                if (RoomController.getInstance().isVoice() || entity.getRoom_show_in() == 1 || (entity.getWard_data() != null && !entity.getWard_data().getLevel().equalsIgnoreCase("0"))) {
                    Log.w("showLocalRoomIn", "showLocalRoomIn: showUserIn");
                    // In a "voice" room the banner always shows. Otherwise it shows only when the
                    // limo is missing or has no Android animation.
                    if (("voice").equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                        showUserIn(entity.getAvatar(), entity.getWealth_level(), entity.getSenderName(),
                                entity.getVip_data(), entity.getWard_data(), entity.getEffect_pic(), rich_level);
                    }else {
                        if (roomInfo.getLimo() == null || roomInfo.getLimo().getAnimation_android() == null ||
                                roomInfo.getLimo().getAnimation_android().isEmpty()) {
                            showUserIn(entity.getAvatar(), entity.getWealth_level(), entity.getSenderName(),
                                    entity.getVip_data(), entity.getWard_data(), entity.getEffect_pic(), rich_level);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当键盘弹出显示，收起时间
     */
    public void setMessageListBottomMargin(int bottomMargin){
        // A margin of 0 means the keyboard or panel is closing, so the input activity is finished
        // before anything else is checked.
        if (bottomMargin == 0) {
            getRoomMessageList().hideInputWindow();
        }
        // During a running animation, further raise requests are dropped but a lower-to-zero
        // request still goes through.
        if (isAnim){
            if (bottomMargin>0){
                return;
            }
        }

        // If the padding is already at the target, there is nothing to animate; this also keeps
        // isAnim from being set without an animation to clear it.
        if (getMsgView().getPaddingBottom()==bottomMargin){
            return;
        }

        // In a voice room with seat layoutMode 2, the message area is not moved; only the input is
        // closed.
        if (RoomController.getInstance().isVoice() && voiceRoomSeatView != null && voiceRoomSeatView.layoutMode == 2) {
            getRoomMessageList().hideInputWindow();
            return;
        }

        isAnim = true;

        ValueAnimator valueAnimator;
        // Closing animates from the current padding down to 0. Opening always starts from 0. For
        // example, a 780 px request animates the bottom padding 0 to 780 over 300 ms.
        if (bottomMargin == 0) {
            valueAnimator = ObjectAnimator.ofInt(getMsgView().getPaddingBottom(), 0);
        } else {
            valueAnimator = ObjectAnimator.ofInt(0,bottomMargin );

        }
        // On Android, ObjectAnimator.ofInt with only values is ValueAnimator's static factory, so
        // it has no target. The listener below applies each value as bottom padding.
        valueAnimator.setDuration(300l);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getMsgView().setPadding(0, 0, 0, (int)animation.getAnimatedValue());
                // isAnim is cleared only on the frame where the fraction reaches 1. The seat view
                // or user list then becomes visible when closed and is hidden when opened.
                if (animation.getAnimatedFraction()==1f){
                    isAnim = false;
                    if(RoomController.getInstance().isVoice()){
                        if(voiceRoomSeatView!=null){
                            voiceRoomSeatView.setVisibility((bottomMargin == 0 ? View.VISIBLE : View.GONE));
                        }
                    } else {
                        if(roomUserList!=null){
                            roomUserList.setVisibility((bottomMargin == 0 ? View.VISIBLE : View.GONE));
                        }
                        // In a non-voice room, the PK fragment is told whether the area is back
                        // down.
                        RoomController.getInstance().getBaseRoomHelper().getPkRoomFragment().setMarginShow(bottomMargin == 0);
                    }
                }
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();

    }


    /**
     * 显示入场消息
     */
    public void showUserIn(String avatar, int level, String nickname, Vip_data vipData, Ward_data wardData, String effectPic,int rich_level) {
        // Does nothing when the layout has no room_in_container.
        Log.w("showUserIn", "showUserIn: addUserInfo");
        if (getRoomUserInContainerView() != null) {
            getRoomUserInContainerView().addUserInfo(avatar,level, nickname, vipData,wardData ,effectPic,rich_level);
        }
    }

    /**
     * 显示入场座驾特效
     */
    public void showUserCarIn(RoomDriveCar roomDriveCar) {
        // Null limo data and a missing car view are both ignored.
        if (getmDriveCar() != null) {
            if (roomDriveCar != null) {
                getmDriveCar().addDriveCarView(roomDriveCar);
            }
        }
    }

    /**
     * 显示用户信息弹框
     */
    public void showUserInfoPopWindow(final String userId, final String nickname, final String avatar) {
        showUserInfoPopWindow(userId, nickname, avatar, null);
    }

    /**
     * Shows the card only when the base room helper and its mic list exist. The seat list is
     * searched for a uid whose string form equals userId.
     */
    public void showUserInfoPopWindow(final String userId, final String nickname, final String avatar, View anchorView) {
        BaseRoomHelper broomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (broomHelper != null) {
            TalkUserList micList = broomHelper.getMicList();
            if (micList != null) {
                for (TalkUserList.SeatData listMic : micList.getSeat_list_data()) {
                    if (String.valueOf(listMic.getUid()).equals(userId)) {
                        // For a seated user, the presenter's mic list widget shows the card if it
                        // exists; otherwise the card gets that seat's data. The return stops the
                        // fallback below.
                        RoomMicList roomMicList = broomHelper.getLiveRoomPresenter().getWidgetsHelper().getRoomMicList();
                        if (roomMicList != null) {
                            roomMicList.showUserInfoPopSeatUser(listMic);
                        } else {
                            showUserInfoPopWindow(userId, nickname, avatar, anchorView, listMic, null);
                        }
                        return;
                    }
                }
                // A user who is not on any seat gets the card with no seat data.
                showUserInfoPopWindow(userId, nickname, avatar, anchorView, null, null);
            }
        }
    }


    /**
     * 显示用户信息弹框
     */
    public void showUserInfoPopWindow(final String userId, final String nickname, final String avatar, View anchorView, TalkUserList.SeatData micData, UserInfoPopwindow2.OnOperateListener onOperateListener) {
        // The text input activity is finished first, so it does not stay above the card.
        hideInputWindow();
        if (userInfoPopwindow == null) {
            // The card is built once per helper and anchored to the activity's decor view. Its
            // menu listener is bound only then, while onOperateListener is passed fresh on every
            // show.
            userInfoPopwindow = new UserInfoPopwindow2(aRoomPresenter.getActivity(), aRoomPresenter.getActivity().getWindow().getDecorView());
            userInfoPopwindow.setOnMenuClickListener(new UserInfoPopwindow2.OnMenuClickListener() {
                @Override
                public void showGiftView(String nickname, String avatar,String skup) {
                    // The card's gift action opens the gift picker. Its first String argument is
                    // converted to a long for the target, and Long.valueOf throws if that value is
                    // not numeric.
                    aRoomPresenter.getWidgetsHelper().showGiftView(Long.valueOf(nickname), avatar,skup);
                }

                @Override
                public void onShowInputWindow(String sendTo, String content, String channelType) {
                    aRoomPresenter.getWidgetsHelper().getRoomMessageList().showInputWindow(sendTo, content, channelType);
                }

            });
        }
        // The current room id is read at show time, so a reused card always shows the room the
        // user is in now.
        userInfoPopwindow.show(userId, nickname, avatar, RoomController.getInstance().getRoomManager().getRoomId(), anchorView, micData, onOperateListener);
    }


    /**
     * 隐藏用户信息
     */
    public void hideUserInfoPopWindow() {
        if(userInfoPopwindow!= null) {
            userInfoPopwindow.dismiss();
        }
    }


    /**
     * 显示公告
     */
    public void showAlert(String content) {
        // Like the user card, the notice first finishes any open input activity.
        hideInputWindow();
        if (roomAlertPop == null) {
            // The full-screen focusable notice is inflated once. Later calls only replace the text
            // in the cached tv_content.
            View contentView = LayoutInflater.from(aRoomPresenter.getActivity()).inflate(R.layout.room_alert_pop_layout, null);
            roomAlertPop = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            roomAlertPop.setFocusable(true);
            roomAlertPop.setBackgroundDrawable(new BitmapDrawable());
            tv_content = contentView.findViewById(R.id.tv_content);
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the dimmed root or on OK closes the notice, unless the activity is
                    // finishing.
                    if (roomAlertPop != null && roomAlertPop.isShowing()) {
                        if(!aRoomPresenter.getActivity().isFinishing()) {
                            roomAlertPop.dismiss();
                        }
                    }
                }
            };
            contentView.findViewById(R.id.root).setOnClickListener(listener);
            contentView.findViewById(R.id.tv_ok).setOnClickListener(listener);
        }
        tv_content.setText(content);
        // A finishing activity can no longer show a window, so the notice is skipped then.
        if(!aRoomPresenter.getActivity().isFinishing()) {
            roomAlertPop.showAtLocation(aRoomPresenter.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示 隐藏 表情 --
     */
    public void toggleMotionView() {
        if(getMotionDialogFragment()!=null) {
            // isVisible switches between dismiss and show; the fragment is shown under the tag
            // "MotionDialogFragment". The presenter's activity must be an AppCompatActivity.
            if (getMotionDialogFragment().isVisible()) {
                getMotionDialogFragment().dismiss();
            } else {
                getMotionDialogFragment().show(((AppCompatActivity) aRoomPresenter.getActivity()).getSupportFragmentManager(), "MotionDialogFragment");
            }
        }
    }

    /**
     * 隐藏表情
     */
    public void hideMotionView() {
        if(getMotionDialogFragment()!=null) {
            // isAdded is used here, so the dialog is dismissed even if it is attached but not
            // visible yet.
            if (getMotionDialogFragment().isAdded()) {
                getMotionDialogFragment().dismiss();
            }
        }
    }

    /**
     * 显示：隐藏送礼窗口
     */
    public void toggleGiftView() {
        // Throws if called before initViews, because the gift picker is created there.
        if (getGiftPickerDialogFragment().isVisible()) {
            hideGiftPickerView();
        } else {
            // Opening from the toggle passes target 0 with an empty avatar and skup.
            showGiftView(0,"","");
        }
    }

    /**
     * 显示送礼物弹窗
     */
    public void showGiftView(long nickname,String avatar,String skup) {
        showGiftView(nickname, avatar, skup,null);
    }


    public void showGiftView(long nickname, String avatar,String skup, String anim) {
        // Quick repeated taps are dropped by isFastDoubleClick before the picker opens.
        if (OtherUtils.isFastDoubleClick()){
            return;
        }
        GiftPickerDialogFragment giftPickerDialogFragment = getGiftPickerDialogFragment();
        // This call passes false for both flags and no seat data or listener, as the plain gift
        // picker.
        giftPickerDialogFragment.show(((AppCompatActivity) aRoomPresenter.getActivity()).getSupportFragmentManager(),"",nickname,avatar,skup,false,false,null,null, anim);
    }


    public void showGiftOperatePanel(long nickname, String avatar, String skup, TalkUserList.SeatData seatData, GiftPickerViewOfUserOperatePanel.OnOperateListener onOperateListener) {
        GiftPickerDialogFragment giftPickerDialogFragment = getGiftPickerDialogFragment();
        // Unlike showGiftView, this skips the double-click check. It opens the picker with both
        // flags true and the given seat data and listener.
        giftPickerDialogFragment.show(((AppCompatActivity) aRoomPresenter.getActivity()).getSupportFragmentManager(),"",nickname,avatar,skup,true,true,seatData,onOperateListener,null);
    }
    /**
     * 礼物面板向上偏移
     */
    public void giftViewSlideShow() {
        // 260 dp is the same offset used below, so the padding raise and the slide match in size.
        setMessageListBottomMargin(OtherUtils.dpToPx(260));
        // Only Y moves: from 260 dp down to its own position, over 500 ms after a 100 ms delay.
        // setFillAfter keeps the final position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, OtherUtils.dpToPx(260),
                Animation.RELATIVE_TO_SELF, 0f);

        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartOffset(100);
        getMsgView().startAnimation(translateAnimation);
    }
    /**
     * 礼物面板向下偏移
     */
    public void giftViewSlideHide(){
        // Drops the padding to 0, which also finishes the input activity and restores the seat
        // view or user list once the animation ends.
        setMessageListBottomMargin(OtherUtils.dpToPx(0));
        // The view starts 260 dp up and slides back to its own position over 200 ms, while the
        // padding falls.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, -OtherUtils.dpToPx(260),
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        getMsgView().startAnimation(translateAnimation);
    }
    /**
     * 隐藏送礼窗口
     */
    public void hideGiftPickerView() {
        // Calls hideGiftDialog on the still-added fragment, while dismissGiftPickerView removes
        // the fragment.
        if (getGiftPickerDialogFragment().isAdded()) {
            getGiftPickerDialogFragment().hideGiftDialog();
        }

    }

    /**
     * 关闭送礼物窗口
     */
    public void dismissGiftPickerView() {
        if (getGiftPickerDialogFragment().isAdded()) {
            getGiftPickerDialogFragment().dismiss();
        }
    }

    /**
     * 隐藏输入框
     */
    public boolean hideInputWindow() {
        // The input runs as its own activity, so it is closed by finishing that activity when it
        // is on top. Returns true only when something was closed.
        Activity activity = MyApplication.getInstance().getTopActivityStance();
        if (activity instanceof InputRoomDialogActivity) {
            activity.finish();
            return true;
        } else {
            return false;
        }
    }

}
