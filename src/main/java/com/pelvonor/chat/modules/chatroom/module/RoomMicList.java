/*
 * Drives the eight-seat microphone strip of a voice room. Each seat-list update from the server
 * redraws seat avatars, badges, mute icons and video icons, and syncs the local mic and remote
 * audio muting through RoomController. Speaking rings on each seat follow either stream sound
 * levels or volume reports, and a Handler times out the volume-based rings. While the strip is
 * folded, a collapsed mic button mirrors any speaking seat. Tapping a seat opens a user-info popup
 * or, for a non-anchor's own seat, an action menu whose items send kick, mute and admin requests
 * through the shared Volley queue.
 */
package com.pelvonor.chat.modules.chatroom.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.FastJsonRequest;
import com.pelvonor.chat.http.HttpListenerWithHeaders;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.Room_User_Info;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.widget.AudioEffectDialog;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomOnlineDialog;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Listens for clicks on the eight seat views and on the fold and mic buttons. Every view lookup
 * goes through getSeatView, so a seat number outside 1–8 falls back to seat1.
 */
public class RoomMicList implements View.OnClickListener {
    private Activity activity;

    /**
     * Last seat list received by updateMicList. hasDataSeat compares new data against it, and most
     * lookups by seat, stream or uid search it only when it holds exactly 8 entries.
     */
    private List<TalkUserList.SeatData> seatDataList;

    /**
     * Delay in milliseconds after the last loud volume report before mHandler closes that seat's
     * speaking ring.
     */
    private final static int MSG_CLOSE_ANIMATION_DELAYED = 1200;
    /**
     * Message codes are 100 plus the seat number. updateAudioVolumeIndication and closeAnimation
     * build them as seat + 100, and MyHandler recovers the seat as what - 100.
     */
    private static final int WHAT_CLOSE_ANIMATION_1 = 101;
    private static final int WHAT_CLOSE_ANIMATION_2 = 102;
    private static final int WHAT_CLOSE_ANIMATION_3 = 103;
    private static final int WHAT_CLOSE_ANIMATION_4 = 104;
    private static final int WHAT_CLOSE_ANIMATION_5 = 105;
    private static final int WHAT_CLOSE_ANIMATION_6 = 106;
    private static final int WHAT_CLOSE_ANIMATION_7 = 107;
    private static final int WHAT_CLOSE_ANIMATION_8 = 108;

    /**
     * Seat containers; each holds the avatar, badge, mute, video and animation children found
     * through getSeatView.
     */
    private View seat1, seat2, seat3, seat4, seat5, seat6, seat7, seat8;
    private LinearLayout linear_mic;
    /**
     * iv_fold collapses the strip and iv_mic expands it again; iv_mic_anim pulses over iv_mic
     * while the strip is collapsed and a seat is speaking.
     */
    private View iv_fold, iv_mic;
    private ImageView iv_mic_anim;

    /**
     * Threshold for levels read from RoomManager in updateAnimation; a seat counts as speaking
     * only strictly above it.
     */
    private final static float SOUND_LEVEL = 5.0f;
    /**
     * Threshold for the volume values passed to updateAudioVolumeIndication. For example, 30
     * starts the ring, while exactly 28 closes it.
     */
    private final static float AGORA_SOUND_LEVEL = 28.0f;
    /**
     * One flag per index 0 through 8, so seats 1–8 index directly. startMicAnim sets a flag, and
     * cancelMicAnim stops iv_mic_anim once all flags sum to zero.
     */
    private int[] micAnim = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    private LiveRoomPresenter liveRoomPresenter;

    /**
     * The presenter's activity is kept for loading animations, showing popups and starting
     * activities; rootView must contain every seat and button id looked up here.
     */
    public RoomMicList(LiveRoomPresenter liveRoomPresenter, View rootView) {
        this.liveRoomPresenter = liveRoomPresenter;
        this.activity = liveRoomPresenter.getActivity();

        linear_mic = rootView.findViewById(R.id.linear_mic);
        seat1 = rootView.findViewById(R.id.seat_1);
        seat2 = rootView.findViewById(R.id.seat_2);
        seat3 = rootView.findViewById(R.id.seat_3);
        seat4 = rootView.findViewById(R.id.seat_4);
        seat5 = rootView.findViewById(R.id.seat_5);
        seat6 = rootView.findViewById(R.id.seat_6);
        seat7 = rootView.findViewById(R.id.seat_7);
        seat8 = rootView.findViewById(R.id.seat_8);
        seat1.setOnClickListener(this);
        seat2.setOnClickListener(this);
        seat3.setOnClickListener(this);
        seat4.setOnClickListener(this);
        seat5.setOnClickListener(this);
        seat6.setOnClickListener(this);
        seat7.setOnClickListener(this);
        seat8.setOnClickListener(this);

        // The loop starts at 0, and getSeatView(0) returns seat1 through its default branch. The
        // listener set for i = 1 then replaces the one set for i = 0, so each icon ends up calling
        // clickVideoIcon with its own seat number 1–8.
        for (int i = 0; i <= 8; i++) {
            final int finalSeat = i;
            getVideo(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickVideoIcon(finalSeat);
                }
            });
        }

        iv_fold = rootView.findViewById(R.id.imageView_fold);
        iv_mic = rootView.findViewById(R.id.imageView_mic);
        iv_fold.setOnClickListener(this);
        iv_mic.setOnClickListener(this);
        iv_mic_anim = rootView.findViewById(R.id.iv_mic_anim);
    }

    /**
     * Maps seat numbers 1–8 to their views; any other number, including 0, returns seat1.
     */
    private View getSeatView(int seat) {
        switch (seat) {
            case 1:
                return seat1;
            case 2:
                return seat2;
            case 3:
                return seat3;
            case 4:
                return seat4;
            case 5:
                return seat5;
            case 6:
                return seat6;
            case 7:
                return seat7;
            case 8:
                return seat8;
            default:
                return seat1;
        }
    }

    /**
     * These lookups run findViewById on the seat view on every call, and return null if that seat
     * layout has no child with the id.
     */
    private SimpleDraweeView getAvatar(int seat) {
        return getSeatView(seat).findViewById(R.id.sdv_avatar);
    }

    private VoiceRoomMotionView getVoiceRoomMotionView(int seat) {
        return getSeatView(seat).findViewById(R.id.mic_animation);
    }

    private ImageView getSeatStateAnimImg(int seat) {
        return getSeatView(seat).findViewById(R.id.iv_anim);
    }

    private ImageView getShouHu(int seat) {
        return getSeatView(seat).findViewById(R.id.iv_shouhu);
    }

    private ImageView getMicCLose(int seat) {
        return getSeatView(seat).findViewById(R.id.iv_mic_close);
    }

    private ImageView getVideo(int seat) {
        return getSeatView(seat).findViewById(R.id.iv_video);
    }

    /**
     * Resets to an empty seat list and hides all eight seats, their rings, and both fold and mic
     * buttons. Because the list is now empty, the size checks in later methods fail until
     * updateMicList supplies eight entries.
     */
    public void clearTalkUserList() {
        seatDataList = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            noDataSeat(i);
        }
        iv_fold.setVisibility(View.GONE);
        iv_mic.setVisibility(View.GONE);
    }

    public void updateMicList(TalkUserList talkUser) {
        // Captured before the loop so the loop can check whether any seat still carries the stream
        // being watched.
        String currentPlayingVideoStreamID = getCurrentPlayingVideoStreamID();
        boolean isInSeatList = false;
        boolean hasSeatUser = false;
        boolean hasCurrentPlayingVideo = false;
        List<TalkUserList.SeatData> seat_list_data = talkUser.getSeat_list_data();
        List<TalkUserList.TalkUser> talk_user = talkUser.getTalk_user();
        // A seat with uid 0 or no user is hidden. Occupied seats are drawn by hasDataSeat against
        // the previous list, which is still held in seatDataList at this point.
        for (TalkUserList.SeatData seatData : seat_list_data) {
            int seat = seatData.getSeat();
            long uid = seatData.getUid();
            if (uid != 0 && seatData.getUser() != null) {
                TalkUserList.TalkUser matchedUser = null;
                // The matching talk user supplies the club level for the badge. If the uid appears
                // twice the last match wins; with no match matchedUser stays null and no club level
                // is used.
                for (TalkUserList.TalkUser talkUser1 : talk_user) {
                    if (uid == talkUser1.getUid()) {
                        matchedUser = talkUser1;
                    }
                }
                hasDataSeat(seat, seatData, matchedUser);
                boolean isMuteMic = seatData.getMute() == 1;
                // For the own seat, the server's mute flag drives the local mic. For other seats,
                // the remote stream is muted if the seat is muted or this user closed that
                // person's volume locally; for example, mute 0 with a locally closed volume still
                // mutes.
                if (uid == PreferenceManager.getInstance().getUserId()) {
                    setMuteMic(isMuteMic);
                    isInSeatList = true;
                } else {
                    muteRemoteAudioStream(String.valueOf(uid), isCloseUserVolume(String.valueOf(uid)) || isMuteMic);
                }
                hasSeatUser = true;
            } else {
                noDataSeat(seat);
            }
            // Checked for every seat, occupied or not, since the watched stream only needs to
            // match some seat's stream_id.
            if (isEqualsStreamId(currentPlayingVideoStreamID, seatData.getStream_id())) {
                hasCurrentPlayingVideo = true;
            }
        }
        // A non-anchor who has no seat in the list has the mic switched off; the anchor's mic is
        // left alone.
        if (!RoomController.getInstance().isAnchor() && !isInSeatList) {
            toggleMic(false);
        }
        // Stored only after the loop because hasDataSeat must compare each seat against the
        // previous list. Assigning it earlier would make every seat match itself and take the
        // unchanged-occupant path.
        this.seatDataList = seat_list_data;

        // When the watched seat stream has disappeared, playback is stopped and cleared. If this
        // user is publishing video, their own video returns to the small view and, with a full
        // list, all eight video icons are redrawn against the cleared state.
        if (!TextUtils.isEmpty(currentPlayingVideoStreamID) && !hasCurrentPlayingVideo) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.stopPlay(currentPlayingVideoStreamID);
                roomManager.setCurrentPlayingVideoStreamID(null);
                if (roomManager.isPublishingVideo()) {
                    roomManager.showSmallViewPublish();
                    roomManager.setShowPublishingVideo(true);
                    if (this.seatDataList != null && this.seatDataList.size() == 8) {
                        for (TalkUserList.SeatData seatData : this.seatDataList) {
                            setVideoIcon(seatData);
                        }
                    }
                }
            }
        }

        // With at least one seated user, the button matching the strip's current state is shown:
        // fold when expanded, mic when collapsed. With no seated users both are hidden.
        if (hasSeatUser) {
            if (linear_mic.getVisibility() == View.VISIBLE) {
                iv_fold.setVisibility(View.VISIBLE);
            } else {
                iv_mic.setVisibility(View.VISIBLE);
            }
        } else {
            iv_fold.setVisibility(View.GONE);
            iv_mic.setVisibility(View.GONE);
        }

        // Re-read because the earlier step may have cleared the watched stream. With neither a
        // watched stream nor own publishing, the big view is shown.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            if (TextUtils.isEmpty(getCurrentPlayingVideoStreamID()) && !roomManager.isPublishingVideo()) {
                roomManager.showBigView();
            }
        }
    }

    /**
     * Draws one occupied seat. With a full previous list it finds the entry with the same seat
     * number: a different uid means a new occupant, so the old ring is closed and everything is
     * redrawn. The same uid reloads the avatar only when its URL changed, and the badge only when
     * the stored tag differs. If no previous entry has this seat number, nothing is drawn. tmp may
     * be null, and then no club level is passed.
     */
    private void hasDataSeat(int seat, TalkUserList.SeatData seatData, TalkUserList.TalkUser tmp) {
        if (seatDataList != null && seatDataList.size() == 8) {
            for (TalkUserList.SeatData seatData2 : seatDataList) {
                if (seat != seatData2.getSeat()) continue;
                if (seatData.getUid() != seatData2.getUid()) {
                    closeAnimation(seat);
                    TalkUserList.SeatData.User seatDataUser = seatData.getUser();
                    getAvatar(seat).setImageURI(OtherUtils.getFileUrl(seatDataUser.getAvatar()));
                    getAvatar(seat).setVisibility(View.VISIBLE);
                    setShowHuRes(seat, getShowHuRes(seatDataUser.getWard_data().getLevel(), tmp != null ? tmp.getClub_level() : null));
                    getShouHu(seat).setVisibility(View.VISIBLE);
                    boolean isMuteMic = seatData.getMute() == 1;
                    getMicCLose(seat).setVisibility(isMuteMic ? View.VISIBLE : View.GONE);
                    setVideoIcon(seatData);
                    getSeatView(seat).setVisibility(View.VISIBLE);
                } else {
                    TalkUserList.SeatData.User seatDataUser = seatData.getUser();
                    TalkUserList.SeatData.User seatDataUser2 = seatData2.getUser();
                    if (!TextUtils.equals(seatDataUser.getAvatar(), seatDataUser2.getAvatar())) {
                        getAvatar(seat).setImageURI(OtherUtils.getFileUrl(seatDataUser.getAvatar()));
                    }
                    getAvatar(seat).setVisibility(View.VISIBLE);
                    int showHuRes = getShowHuRes(seatDataUser.getWard_data().getLevel(), tmp != null ? tmp.getClub_level() : null);
                    // The tag holds the resource id last set by setShowHuRes; comparing it avoids
                    // resetting the image on every update. This needs setShowHuRes to have run for
                    // this seat before.
                    if ((int) getShouHu(seat).getTag() != showHuRes) {
                        setShowHuRes(seat, showHuRes);
                    }
                    getShouHu(seat).setVisibility(View.VISIBLE);
                    boolean isMuteMic = seatData.getMute() == 1;
                    getMicCLose(seat).setVisibility(isMuteMic ? View.VISIBLE : View.GONE);
                    setVideoIcon(seatData);
                    getSeatView(seat).setVisibility(View.VISIBLE);
                }
                return;
            }
        } else {
            // No full previous list to compare with (first update, or after clearTalkUserList), so
            // every part of the seat is set.
            TalkUserList.SeatData.User seatDataUser = seatData.getUser();
            getAvatar(seat).setImageURI(OtherUtils.getFileUrl(seatDataUser.getAvatar()));
            getAvatar(seat).setVisibility(View.VISIBLE);
            setShowHuRes(seat, getShowHuRes(seatDataUser.getWard_data().getLevel(), tmp != null ? tmp.getClub_level() : null));
            getShouHu(seat).setVisibility(View.VISIBLE);
            boolean isMuteMic = seatData.getMute() == 1;
            getMicCLose(seat).setVisibility(isMuteMic ? View.VISIBLE : View.GONE);
            setVideoIcon(seatData);
            getSeatView(seat).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the badge: a ward level other than "0" wins, else a non-empty club level picks the
     * fan-group icon, else R.drawable.yy_pt. For example, ward "0" and club "3" gives
     * getFansGroupVoiceRoomIcon(3), while ward "2" ignores the club. Integer.valueOf throws
     * NumberFormatException on a non-numeric club level.
     */
    private int getShowHuRes(String wardLevel, String clubLevel) {
        if (!TextUtils.equals("0", wardLevel)) {
            return ImageRes.getLiveRoomConnectMicWardRes(wardLevel);
        } else if (!TextUtils.isEmpty(clubLevel)) {
            return ImageRes.getFansGroupVoiceRoomIcon(Integer.valueOf(clubLevel));
        } else {
            return R.drawable.yy_pt;
        }
    }

    /**
     * Keeps the resource id as the view tag beside the image so hasDataSeat can skip unchanged
     * badges.
     */
    private void setShowHuRes(int seat, int showHuRes) {
        ImageView ivShouHu = getShouHu(seat);
        ivShouHu.setImageResource(showHuRes);
        ivShouHu.setTag(showHuRes);
    }

    /**
     * Closing the animation first also drops this seat's pending close message and clears its
     * micAnim flag before the seat is hidden.
     */
    private void noDataSeat(int seat) {
        closeAnimation(seat);
        getSeatView(seat).setVisibility(View.GONE);
    }

    /**
     * Level-based path keyed by stream id. The level is read from RoomManager, and the local
     * capture level counts as 0 while the mic is off. A level of 7.5 is above SOUND_LEVEL 5.0 and
     * starts the ring; 5.0 or below closes it. No timeout is scheduled here, so the ring stays
     * until a later call reports a low level. The seat redrawn is data's own seat, and only the
     * first matching entry is used.
     */
    public void updateAnimation(TalkUserList.SeatData data, boolean isLocal) {
        String stream_id = data.getStream_id();
        int seat = data.getSeat();
        if (seatDataList != null && seatDataList.size() == 8) {
            for (TalkUserList.SeatData seatData2 : seatDataList) {
                if (TextUtils.equals(stream_id, seatData2.getStream_id())) {
                    float soundLevel = 0F;
                    if (isLocal) {
                        soundLevel = RoomController.getInstance().getRoomManager().getCaptureSoundLevel();
                        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
                            soundLevel = 0F;
                        }
                    } else {
                        soundLevel = RoomController.getInstance().getRoomManager().getSoundLevelOfStream(stream_id);
                    }
                    if (soundLevel > SOUND_LEVEL) {
                        ImageView iv_used_anim = getSeatStateAnimImg(seat);
                        iv_used_anim.setVisibility(View.VISIBLE);
                        // Loaded only when no animation is attached, so repeated loud reports keep
                        // one running animation instead of restarting it.
                        if (iv_used_anim.getAnimation() == null) {
                            Animation anim_audio_used = AnimationUtils.loadAnimation(this.activity, R.anim.audio_used_anim);
                            iv_used_anim.setAnimation(anim_audio_used);
                            anim_audio_used.start();
                        }

                        startMicAnim(seat);
                    } else {
                        closeAnimation(seat);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Volume-based path keyed by uid. Above AGORA_SOUND_LEVEL, the ring starts and a close message
     * is rescheduled 1200 ms ahead; at or below it, the ring closes at once. For example, seat 4
     * reporting 40 queues message 104. Another 40 after 500 ms replaces it, so the ring stops 1200
     * ms after the last loud report.
     */
    public void updateAudioVolumeIndication(TalkUserList.SeatData data, int volume, boolean isLocal) {
        long uid = data.getUid();
        int seat = data.getSeat();
        if (seatDataList != null && seatDataList.size() == 8) {
            for (TalkUserList.SeatData seatData2 : seatDataList) {
                if (uid == seatData2.getUid()) {
                    float soundLevel = volume;
                    if (isLocal) {
                        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
                            soundLevel = 0F;
                        }
                    }
                    if (soundLevel > AGORA_SOUND_LEVEL) {
                        ImageView iv_used_anim = getSeatStateAnimImg(seat);
                        iv_used_anim.setVisibility(View.VISIBLE);
                        if (iv_used_anim.getAnimation() == null) {
                            Animation anim_audio_used = AnimationUtils.loadAnimation(this.activity, R.anim.audio_used_anim);
                            iv_used_anim.setAnimation(anim_audio_used);
                            anim_audio_used.start();
                        }

                        startMicAnim(seat);

                        // Turns the seat into its WHAT_CLOSE_ANIMATION code; seat is not read
                        // again afterwards.
                        seat += 100;
                        mHandler.removeMessages(seat);
                        mHandler.sendEmptyMessageDelayed(seat, MSG_CLOSE_ANIMATION_DELAYED);
                    } else {
                        closeAnimation(seat);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Stops one seat's speaking ring: drops its pending timeout, hides and detaches the animation,
     * and clears its flag for the collapsed mic icon.
     */
    private void closeAnimation(int seat) {
        mHandler.removeMessages(seat + 100);
        ImageView iv_used_anim = getSeatStateAnimImg(seat);
        iv_used_anim.setVisibility(View.GONE);
        if (iv_used_anim.getAnimation() != null) {
            iv_used_anim.getAnimation().cancel();
            iv_used_anim.setAnimation(null);
        }

        cancelMicAnim(seat);
    }

    /**
     * Drops every pending timeout at once, then resets only seats whose ring is visible and has an
     * attached animation. Other seats keep their micAnim flags.
     */
    public void clearAnimation() {
        mHandler.removeCallbacksAndMessages(null);
        for (int i = 1; i <= 8; i++) {
            if (getSeatStateAnimImg(i) != null && getSeatStateAnimImg(i).getVisibility() == View.VISIBLE
                    && getSeatStateAnimImg(i).getAnimation() != null) {
                getSeatStateAnimImg(i).setVisibility(View.GONE);
                getSeatStateAnimImg(i).getAnimation().cancel();
                getSeatStateAnimImg(i).setAnimation(null);

                cancelMicAnim(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_fold:
                fold();
                break;
            // Expanding the strip also folds the room activity list through the widgets helper.
            // Any exception there is only printed, and the strip stays expanded since its
            // visibility was already set.
            case R.id.imageView_mic:
                iv_mic.setVisibility(View.GONE);
                iv_fold.setVisibility(View.VISIBLE);
                linear_mic.setVisibility(View.VISIBLE);

                try {
                    RoomActivityList roomActivityList = liveRoomPresenter.getWidgetsHelper().getRoomActivityList();
                    if (roomActivityList != null) {
                        roomActivityList.fold();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Each seat opens a menu or popup for whoever occupies it, found by seat number in
            // seatDataList.
            case R.id.seat_1:
                showUserMenu(1);
                break;
            case R.id.seat_2:
                showUserMenu(2);
                break;
            case R.id.seat_3:
                showUserMenu(3);
                break;
            case R.id.seat_4:
                showUserMenu(4);
                break;
            case R.id.seat_5:
                showUserMenu(5);
                break;
            case R.id.seat_6:
                showUserMenu(6);
                break;
            case R.id.seat_7:
                showUserMenu(7);
                break;
            case R.id.seat_8:
                showUserMenu(8);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until a full eight-entry list exists; the first entry with this seat number is
     * handed to doSeatUser.
     */
    private void showUserMenu(int seat) {
        if (seatDataList != null && seatDataList.size() == 8) {
            for (TalkUserList.SeatData data : seatDataList) {
                if (seat == data.getSeat()) {
                    doSeatUser(seat, data);
                    break;
                }
            }
        }
    }

    /**
     * Collapses only when currently expanded, judged by whether the fold button is visible.
     */
    public void fold() {
        if (iv_fold.getVisibility() == View.VISIBLE) {
            iv_fold.setVisibility(View.GONE);
            iv_mic.setVisibility(View.VISIBLE);
            linear_mic.setVisibility(View.GONE);
        }
    }

    /**
     * Both helpers require RoomController to already hold a room manager; no null check is made.
     */
    private String getRoomId() {
        return RoomController.getInstance().getRoomManager().getRoomId();
    }

    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    /**
     * true silences the given remote user's audio; the call is skipped when no room manager
     * exists.
     */
    private void muteRemoteAudioStream(String uid, boolean isVolumeClosed) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null)
            roomManager.muteRemoteAudioStream(uid, isVolumeClosed);
    }

    /**
     * The anchor gets the info popup for every seat. A non-anchor gets the action menu only for
     * their own seat, and the info popup for anyone else.
     */
    private void doSeatUser(int seat, TalkUserList.SeatData seatData) {
        if (RoomController.getInstance().isAnchor()) {
            showUserInfoPopSeatUser(seatData);
        } else if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
            showMenuPopSeatUser(seat, seatData);
        } else {
            showUserInfoPopSeatUser(seatData);
        }
    }

    /**
     * Fetches this user's rights and the target's state for the room, then builds the menu inside
     * the response. A request failure shows a Volley error. An exception while building is
     * printed, and the menu is then not shown because show is the last step.
     */
    private void showMenuPopSeatUser(int seat, TalkUserList.SeatData seatData) {
        final long uid = seatData.getUid();
        // Requested field names are joined with '|', followed by the uid and the room as creation
        // context. These fields feed the Room_User_Info getters read below.
        String url = ApiUtils.getApiUserInfo("shut_up_state|can_close_seat|can_mute_seat|can_kick|can_shut_up|is_admin&uid=" + uid + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId());
        HttpListenerWithHeaders listener = new HttpListenerWithHeaders<Room_User_Info>() {
            @Override
            public void onResponse(final Room_User_Info user_info, Map<String, String> headers) {
                try {
                    // Obtained through getInstance, so colours and the cancel item are set again
                    // on every build before items are added.
                    PopMenuView instance = PopMenuView.getInstance();
                    instance.setBgColor(R.color.white);
                    instance.setTextColor(R.color.gray_3);
                    instance.setLineColor(R.color.gray_f7);
                    instance.setHasCancelItem(true);
                    if (seatData.getUser() != null && seatData.getUser().getNickname() != null) {
                        instance.addMenu(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, OtherUtils.dpToPx(25), 12, 0, R.color.white50, seatData.getUser().getNickname(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }

                    // Video items need the room state. For the own seat, the item appears only
                    // when the room's talk_video is "1"; for another seat, only when that seat has
                    // video on.
                    if (getRoomStateInfo() != null) {
                        if (uid == PreferenceManager.getInstance().getUserId()) {
                            if ("1".equals(getRoomStateInfo().getTalk_video())) {
                                instance.addMenu(isMyVideoPlaying() ? MyApplication.getInstance().getString(R.string.close_video) : MyApplication.getInstance().getString(R.string.open_video), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switchVideo(seat);
                                    }
                                });
                            }
                        } else {
                            if (1 == seatData.getVideo()) {
                                // The text depends on whether this seat's stream is the watched
                                // one; tapping goes through clickVideoIcon, which toggles it.
                                instance.addMenu(TextUtils.equals(getCurrentPlayingVideoStreamID(), seatData.getStream_id()) ? "关闭Ta的视频" : "开启Ta的视频", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        clickVideoIcon(seat);
                                    }
                                });
                            }
                        }
                    }

                    // The room owner is recognised by the room id equalling their own user id as a
                    // string; the owner, or the seated user themself, gets the mic-down item.
                    if (TextUtils.equals(getRoomId(), String.valueOf(PreferenceManager.getInstance().getUserId())) ||
                            uid == PreferenceManager.getInstance().getUserId()) {
                        instance.addMenu(MyApplication.getInstance().getString(R.string.room_mic_down), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeUserMic(uid);
                            }
                        });
                    }

                    // The voice_room_unseal_mic item is added only for other users and opens the
                    // gift view for them.
                    if (uid != PreferenceManager.getInstance().getUserId()) {
                        instance.addMenu(R.color.pink_1, MyApplication.getInstance().getString(R.string.voice_room_unseal_mic), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showGiftView(uid, seatData.getUser().getNickname(), seatData.getUser().getAvatar());
                            }
                        });
                    }

                    // The own user gets the audio effect dialog, which plays effects through the
                    // room manager and can switch the mic through the base room helper. Other
                    // users get a homepage link.
                    if (uid == PreferenceManager.getInstance().getUserId()) {
                        instance.addMenu(MyApplication.getInstance().getString(R.string.voice_package), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AudioEffectDialog(activity).show(activity, !RoomController.getInstance().isAnchor(), RoomController.getInstance().getBaseRoomHelper().isMicOn(), new AudioEffectDialog.OnPlayAudioEffectListener() {
                                    @Override
                                    public void onPlayAudioEffect(int effectId, String musicUrl) {
                                        RoomController.getInstance().getRoomManager().playAudioEffect(effectId, musicUrl);
                                    }

                                    @Override
                                    public void onChangeMic(boolean isMicOn) {
                                        RoomController.getInstance().getBaseRoomHelper().toggleMic(isMicOn);
                                    }
                                });
                            }
                        });
                    } else {
                        instance.addMenu(activity.getString(R.string.pop_see_home_page), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, HomepageActivity.class);
                                intent.putExtra("uid", (int) uid);
                                activity.startActivity(intent);
                            }
                        });
                    }

                    // Kick is offered only for other users when the server's can_kick allows it;
                    // the tap still asks for confirmation.
                    if (uid != PreferenceManager.getInstance().getUserId() && user_info.isCan_kick()) {
                        instance.addMenu(activity.getString(R.string.kick_out_from_room), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doRequestKickOutByList(uid, seat);
                            }
                        });
                    }
                    if (TextUtils.equals(getRoomId(), String.valueOf(PreferenceManager.getInstance().getUserId()))) {
                        // The label follows the current admin state, and setAdmin receives that
                        // same current state so its toast reports removal when the user was admin.
                        instance.addMenu(user_info.getIs_admin() > 0 ? activity.getResources().getString(R.string.manager_cancel) : activity.getResources().getString(R.string.manager_set), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAdmin(user_info.getIs_admin() > 0, uid);
                            }
                        });
                    }
                    if (uid != PreferenceManager.getInstance().getUserId() && user_info.isCan_shut_up()) {
                        // isMute is the current shut-up state, and setTempMute gets its negation,
                        // so the toast names the new state.
                        boolean isMute = user_info.getShut_up_state() > 0;
                        instance.addMenu((isMute ? MyApplication.getInstance().getString(R.string.cancel_ban_talk) : MyApplication.getInstance().getString(R.string.ban_talk)), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTempMute(!isMute, uid);
                            }
                        });
                    }
                    instance.show(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        FastJsonRequest request = new FastJsonRequest<>(url, Room_User_Info.class, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
            }
        });
        // Volley's DefaultRetryPolicy here means a 5000 ms first timeout and up to 3 retries, with
        // a multiplier of 1.0 doubling the timeout on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Opens the widgets helper's user popup. Its callbacks route kick and video actions back here
     * using this entry's seat number, not the position argument.
     */
    public void showUserInfoPopSeatUser(TalkUserList.SeatData seatData) {
        String uid = String.valueOf(seatData.getUser().getUid());
        String uname = seatData.getUser().getNickname();
        String picture = seatData.getUser().getAvatar();
        liveRoomPresenter.getWidgetsHelper().showUserInfoPopWindow(uid, uname, picture, null, seatData, new UserInfoPopwindow2.OnOperateListener() {
            @Override
            public void onDoRequestKickOutByList(long uid) {
                doRequestKickOutByList(uid, seatData.getSeat());
            }

            @Override
            public void onClickVideoIcon(int position) {
                clickVideoIcon(seatData.getSeat());
            }
        });
    }

    /**
     * Only the yes button of the confirmation sends the kick request.
     */
    public void doRequestKickOutByList(final long uid, int seat) {
        PopConfirmView.getInstance().setText("是否踢出？").setYesClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRequestKickOut(uid, seat);
            }
        }).show(activity);
    }

    /**
     * The seat is appended only when positive, so 0 sends the kick without a seat. On "ok" in any
     * letter case, a toast is shown and an open online-user dialog drops the user. Other statuses
     * toast err_msg unless err_code is uid_or_token_err. A missing JSON key throws and is only
     * printed.
     */
    private void doRequestKickOut(final long user_id, int seat) {
        String params = "&uid=" + user_id + "&id=" + getRoomId();
        if (seat > 0) params += "&seat=" + seat;
        String url = ApiUtils.getApiRoomKick(params);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("ok")) {
                        ToastUtils.getInstance().showToast(activity, "踢出成功！", 0).show();
                        if (VoiceRoomOnlineDialog.getInstance().getDialog() != null && VoiceRoomOnlineDialog.getInstance().getDialog().isShowing()) {
                            VoiceRoomOnlineDialog.getInstance().kickUserRefresh(user_id);
                        }
                    } else {
                        String err_code = jsonObject.getString("err_code");
                        String err_msg = jsonObject.getString("err_msg");

                        if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                            ToastUtils.getInstance().showToast(activity, err_msg, 0).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
            }
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * isMute is the state being set and only selects the toast text; responses are handled like
     * the kick request.
     */
    private void setTempMute(final boolean isMute, final long uid) {
        String url = ApiUtils.getApiRoomShutUp("&uid=" + uid + "&id=" + getRoomId());
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("ok")) {
                        ToastUtils.getInstance().showToast(activity, isMute ? "禁言成功" : "已取消禁言");
                    } else {
                        String err_code = jsonObject.getString("err_code");
                        String err_msg = jsonObject.getString("err_msg");

                        if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                            ToastUtils.getInstance().showToast(activity, err_msg, 0).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
            }
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * isAdmin is the state before the change: true selects the removal toast, false the granted
     * toast.
     */
    private void setAdmin(final boolean isAdmin, long uid) {
        String url = ApiUtils.getApiRoomSetAdmin("&uid=" + uid + "&id=" + getRoomId());
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, jsonObject -> {
            try {
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("ok")) {
                    ToastUtils.getInstance().showToast(activity, isAdmin ? activity.getString(R.string.unset_admin_success) : activity.getString(R.string.set_admin_success), 0).show();
                } else {
                    String err_code = jsonObject.getString("err_code");
                    String err_msg = jsonObject.getString("err_msg");

                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(activity, err_msg, 0).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * Takes the user off the mic through the base room helper; used by the mic-down menu item.
     */
    public void closeUserMic(long uid) {
        RoomController.getInstance().getBaseRoomHelper().closeUserMic(uid);
    }

    /**
     * Treated as not playing when no base room helper exists.
     */
    private boolean isMyVideoPlaying() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        return baseRoomHelper != null ? baseRoomHelper.isVideoPlaying() : false;
    }

    /**
     * Toggles this user's own video on the given seat; does nothing without a base room helper.
     */
    public void switchVideo(int seat) {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            if (baseRoomHelper.isVideoPlaying()) {
                baseRoomHelper.endVideo(seat);
            } else {
                baseRoomHelper.startVideo(seat);
            }
        }
    }

    /**
     * Reaches the widgets helper through the base room helper's presenter rather than through
     * liveRoomPresenter.
     */
    public void showGiftView(long uid, String nickname, String imgUrl) {
        RoomController.getInstance().getBaseRoomHelper().getARoomPresenter().getWidgetsHelper().showGiftView(uid, nickname, imgUrl);
    }

    /**
     * True only when both ids are non-empty and equal, so two empty or null ids never match. For
     * example, ("a","a") is true and ("","") is false.
     */
    private boolean isEqualsStreamId(String streamId1, String streamId2) {
        return (!TextUtils.isEmpty(streamId1) && !TextUtils.isEmpty(streamId2) && streamId1.equals(streamId2));
    }

    /**
     * Returns "" rather than null without a room manager, so callers can pass it straight to
     * TextUtils checks.
     */
    private String getCurrentPlayingVideoStreamID() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        return roomManager != null ? roomManager.getCurrentPlayingVideoStreamID() : "";
    }

    /**
     * Redraws one seat's video icon and returns whether that seat's stream is the watched one. An
     * empty stream id leaves the icon untouched and returns false. For a seated user with video
     * on, icon_guanshipin shows when the stream is watched and own published video is not shown,
     * or on this user's own seat while their published video is shown; otherwise icon_kaishipin
     * shows and the stream is activated with false. With video off or no user, the icon is hidden.
     */
    private boolean setVideoIcon(TalkUserList.SeatData data) {
        int seat = data.getSeat();
        String stream_id = data.getStream_id();
        String uid = String.valueOf(data.getUid());
        boolean isSeatPlay = false;
        if (TextUtils.isEmpty(stream_id)) return isSeatPlay;
        ImageView video = getVideo(seat);
        if (data.getUid() != 0 && data.getVideo() == 1) {
            video.setVisibility(View.VISIBLE);
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                isSeatPlay = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), stream_id);
                if (isSeatPlay && !roomManager.isShowPublishingVideo()) {
                    video.setImageResource(R.drawable.icon_guanshipin);
                } else if (!isSeatPlay && roomManager.isShowPublishingVideo() && roomManager.isPublishingVideo() && data.getUid() == PreferenceManager.getInstance().getUserId()) {
                    video.setImageResource(R.drawable.icon_guanshipin);
                } else {
                    video.setImageResource(R.drawable.icon_kaishipin);
                    roomManager.activateVideoPlayStream(stream_id, false);
                }
            }
        } else {
            video.setVisibility(View.GONE);
            video.setImageResource(R.drawable.icon_kaishipin);
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                // A watched stream whose video went off is switched with false; any other stream
                // is activated with false.
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), stream_id)) {
                    roomManager.switchVideoPlay(uid, stream_id, false);
                } else {
                    roomManager.activateVideoPlayStream(stream_id, false);
                }
            }
        }
        return isSeatPlay;
    }

    /**
     * Finds the seat carrying this stream and runs the same toggle as tapping its video icon. Does
     * nothing for an empty id or without a full list.
     */
    public void closeVideoByStreamID(String streamId) {
        if (TextUtils.isEmpty(streamId)) return;
        if (seatDataList != null && seatDataList.size() == 8) {
            for (TalkUserList.SeatData data : seatDataList) {
                if (TextUtils.equals(streamId, data.getStream_id())) {
                    clickVideoIcon(data.getSeat());
                    break;
                }
            }
        }
    }

    /**
     * For the own seat, starts publishing video unless own published video is already shown, then
     * marks the icon and resets the other seats. For another seat, watching is toggled through
     * switchVideoPlay: an already-watched stream passes isShowPublishingVideo, any other passes
     * true. The icon then reflects the state after the call, and other seats are reset only when
     * this one ended up watched.
     */
    public void clickVideoIcon(int seat) {
        if (seatDataList != null && seatDataList.size() == 8) {
            for (TalkUserList.SeatData data : seatDataList) {
                if (seat == data.getSeat()) {
                    if (data.getUid() == PreferenceManager.getInstance().getUserId()) {
                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        if (roomManager != null && !roomManager.isShowPublishingVideo()) {
                            roomManager.startVideo();
                            getVideo(seat).setImageResource(R.drawable.icon_guanshipin);
                            changeOtherVideoIcon(seat);
                        }
                    } else {
                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        if (roomManager != null) {
                            String stream_id = data.getStream_id();
                            String uid = String.valueOf(data.getUid());
                            if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), stream_id)) {
                                roomManager.switchVideoPlay(uid, stream_id, roomManager.isShowPublishingVideo());
                            } else {
                                roomManager.switchVideoPlay(uid, stream_id, true);
                            }
                            boolean equalsStreamId = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), stream_id);
                            getVideo(seat).setImageResource(equalsStreamId ? R.drawable.icon_guanshipin : R.drawable.icon_kaishipin);
                            if (equalsStreamId) changeOtherVideoIcon(seat);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sets icon_kaishipin on every other seat whose stream is not the watched one, and on all
     * other seats while own published video is shown. An empty stream id never counts as watched,
     * and nothing here sets the watched look.
     */
    public void changeOtherVideoIcon(int seat) {
        if (seatDataList != null && seatDataList.size() == 8) {
            for (TalkUserList.SeatData data : seatDataList) {
                int anotherSeat = data.getSeat();
                if (anotherSeat != seat) {
                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null) {
                        String stream_id = data.getStream_id();
                        if (!isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), stream_id)
                                || (roomManager.isShowPublishingVideo() && roomManager.isPublishingVideo())) {
                            getVideo(anotherSeat).setImageResource(R.drawable.icon_kaishipin);
                        }
                    }
                }
            }
        }
    }

    /**
     * Showing video calls showBackViewLive and sets icon_guanshipin; hiding sets icon_kaishipin.
     * Either way the other seats are reset, and nothing happens without a room manager.
     */
    public void changeMyVideoIcon(int seat, boolean isShowVideo) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            ImageView video = getVideo(seat);
            if (isShowVideo) {
                roomManager.showBackViewLive();
                video.setImageResource(R.drawable.icon_guanshipin);
            } else {
                video.setImageResource(R.drawable.icon_kaishipin);
            }
            changeOtherVideoIcon(seat);
        }
    }

    /**
     * Matches uid against each seat's uid as a decimal string, ignoring case, and passes the three
     * motion values to the first match. seatDataList must already be set by updateMicList or
     * clearTalkUserList, since it is iterated without a null check. An unknown uid changes
     * nothing.
     */
    public void setMotion(String uid, String motion1, String motion2, String motion3) {
        for (TalkUserList.SeatData seatData : seatDataList) {
            if (String.valueOf(seatData.getUid()).equalsIgnoreCase(uid)) {
                int seat = seatData.getSeat();
                VoiceRoomMotionView voiceRoomMotionView = getVoiceRoomMotionView(seat);
                if (voiceRoomMotionView != null) {
                    voiceRoomMotionView.setMotion(motion1, motion2, motion3);
                }
                break;
            }
        }
    }

    /**
     * The shared mic-button animation plays only while the strip is collapsed, that is, while
     * iv_mic is visible. A seat's flag is set only by the call that attaches a new animation, so
     * seats that start speaking while it runs keep their flags at 0.
     */
    private void startMicAnim(int seat) {
        if (iv_mic == null) return;

        if (iv_mic.getVisibility() == View.VISIBLE) {
            if (iv_mic_anim != null) {
                iv_mic_anim.setVisibility(View.VISIBLE);
                if (iv_mic_anim.getAnimation() == null) {
                    Animation anim_audio_used = AnimationUtils.loadAnimation(activity, R.anim.audio_used_anim);
                    iv_mic_anim.setAnimation(anim_audio_used);
                    anim_audio_used.start();
                    micAnim[seat] = 1;
                }
            }
        }
    }

    /**
     * Clears the seat's flag and stops the shared animation once all nine flags sum to 0; for
     * example, with only seat 3 flagged, cancelMicAnim(3) stops it. Nothing changes while the
     * strip is expanded, so flags set before expanding stay set.
     */
    private void cancelMicAnim(int seat) {
        if (iv_mic == null) return;

        if (iv_mic.getVisibility() == View.VISIBLE) {
            micAnim[seat] = 0;
            if (OtherUtils.sumArray(micAnim, micAnim.length) == 0) {
                if (iv_mic_anim != null) {
                    iv_mic_anim.setVisibility(View.GONE);
                    if (iv_mic_anim.getAnimation() != null) {
                        iv_mic_anim.getAnimation().cancel();
                        iv_mic_anim.setAnimation(null);
                    }
                }
            }
        }
    }

    /**
     * Whether this user turned the given user's volume off locally; false without a base room
     * helper.
     */
    public boolean isCloseUserVolume(String uid) {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null)
            return baseRoomHelper.isCloseUserVolume(uid);
        else
            return false;
    }

    /**
     * Records the server's mute flag in the base room helper, then brings the real mic in line: a
     * muted seat closes a mic that is on.
     */
    private void setMuteMic(boolean isMuteMic) {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null)
            baseRoomHelper.setMuteMic(isMuteMic);

        // Read after the helper is updated so the decision uses the mic's current state.
        boolean currentMicOn = isMicOn();

        if (isMuteMic) {
            if (currentMicOn) toggleMic(false);
        } else {
            // Reopen the mic only if the user had switched it on themselves
            if (baseRoomHelper != null && baseRoomHelper.isUserMicToggle() && !currentMicOn)
                toggleMic(true);
        }
    }

    /**
     * Unlike the other helper lookups, these two require a base room helper to exist.
     */
    private boolean isMicOn() {
        return RoomController.getInstance().getBaseRoomHelper().isMicOn();
    }

    public void toggleMic(boolean isOn) {
        RoomController.getInstance().getBaseRoomHelper().toggleMic(isOn);
    }

    /**
     * Static with a weak reference so queued close messages do not keep RoomMicList alive; a
     * message arriving after it is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RoomMicList> mRoomMicList;

        public MyHandler(RoomMicList roomMicList) {
            mRoomMicList = new WeakReference<>(roomMicList);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomMicList roomMicList = mRoomMicList.get();
            if (roomMicList == null) {
                return;
            }

            switch (msg.what) {
                case WHAT_CLOSE_ANIMATION_1:
                case WHAT_CLOSE_ANIMATION_2:
                case WHAT_CLOSE_ANIMATION_3:
                case WHAT_CLOSE_ANIMATION_4:
                case WHAT_CLOSE_ANIMATION_5:
                case WHAT_CLOSE_ANIMATION_6:
                case WHAT_CLOSE_ANIMATION_7:
                case WHAT_CLOSE_ANIMATION_8:
                    // Subtracting 100 reverses the seat + 100 encoding; for example, 107 closes
                    // seat 7.
                    roomMicList.closeAnimation(msg.what - 100);
                    break;
            }
        }
    }

    /**
     * Declared last but still initialised before the constructor body runs, since field
     * initialisers run first. Handler() binds to the creating thread's Looper, so RoomMicList must
     * be built on a thread that has one.
     */
    private MyHandler mHandler = new MyHandler(this);

}
