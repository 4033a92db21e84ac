package com.pelvonor.chat.modules.chatroom.widget;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.OtherUtils;
import java.util.List;
import java.util.Map;

public class VoiceRoomSeatView extends ConstraintLayout implements  View.OnClickListener, View.OnLongClickListener {

    private SimpleDraweeView civ_voice_host_leave;
    private Context context;
    private String hostUserGameState;
    private ImageView iv_host_mic_close;
    private ImageView iv_host_user_game_state;
    private ImageView iv_host_video_icon;
    private long lastIntervalTime;
    private String myUserGameState;
    private long room_id;
    private SeatView seat1;
    private SeatView seat2;
    private SeatView seat3;
    private SeatView seat4;
    private SeatView seat5;
    private SeatView seat6;
    private SeatView seat7;
    private SeatView seat8;
    private TextView tv_host_leave;
    private TextView tv_voice_up_mic_queue;
    private Map<Integer, TalkUserList.TalkUser> new_talk_map = getNewTalkMap();
    private Map<Integer, TalkUserList.TalkUser> old_talk_map = getOldTalkMap();
    private Map<Integer, TalkUserList.SeatData> seat_map = getSeatMap();
    private boolean isUpdateUid = false;
    private boolean isUpdateNickname = false;
    private boolean isUpdateAvatar = false;
    private boolean isUpdateVipData = false;
    private boolean isUpdateWardData = false;
    private boolean isMasterMute = false;
    private boolean isShowFirstVideo = false;
    public int layoutMode = -1;

    /**
     * The anchor always sees the plain queue label. An audience member sees the in-progress label
     * while requesting or already talking. The queue flag is set open even when there is no
     * RoomManager.
     */
    public void openQueue() {
        if (RoomController.getInstance().isAnchor()) {
            setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai));
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().setOpenQueue(true);
        } else {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (roomManager.getRoomStateType() == RoomStateType.ROOM_WANT_TALK) {
                    setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai_ing));
                } else if (RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_TALK) {
                    setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai_ing));
                } else {
                    setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai));
                }

            }
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().setOpenQueue(true);
        }
    }

    /**
     * A user still waiting in the queue gets the up-mic button back, the waiting avatar and icon
     * hidden, and the pending request cancelled.
     */
    public void closeQueue() {
        setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai));
        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().setOpenQueue(false);
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null && roomManager.getRoomStateType() == RoomStateType.ROOM_WANT_TALK) {
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(VISIBLE);
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(GONE);
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(GONE);
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().cancelRequestMic(roomManager.getRoomId(), PreferenceManager.getInstance().getUserId());
        }
    }

    public void setTvVoiceUpMicQueueText(String text) {
        if (tv_voice_up_mic_queue != null) {
            tv_voice_up_mic_queue.setText(text);
        }
    }


    /**
     * Seats are numbered 1 to 8; any other index falls back to seat1.
     */
    private SeatView getSeatView(int index) {
        switch (index) {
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

    public void updateMicList(TalkUserList talkUserList) {
        List<TalkUserList.TalkUser> talkUserEntityList = talkUserList.getTalk_user();
        List<TalkUserList.SeatData> seatList = talkUserList.getSeat_list_data();

        boolean hostOnLine = talkUserList.getMaster_online() == 1 ? true : false;
        boolean hostVideoOn = TextUtils.equals("1", talkUserList.getMaster_video());
        isMasterMute = TextUtils.equals("1", talkUserList.getOwner_mute());
        iv_host_mic_close.setVisibility(isMasterMute ? VISIBLE : GONE);
        if (getRoomStateInfo().getQueue() == 1) {
            openQueue();
        } else {
            closeQueue();
        }
        // Another user's view mutes the host stream when the host is muted or its volume was
        // closed locally. The host's own device applies the mute to its microphone instead.
        if (!TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), getHostUid())) {
            setMasterOnline(hostOnLine);
            boolean mute = isCloseUserVolume(getHostUid()) || isMasterMute;
            muteRemoteAudioStream(getHostUid(), mute);
        } else {
            setMasterMuteMic(isMasterMute);
        }
        setHostIcon(hostOnLine, hostVideoOn);
        hostUserGameState = talkUserList.getUser_game_state();
        setUserGameState(iv_host_user_game_state, talkUserList.getUser_game_state());
        setTalkList(talkUserEntityList, seatList, hostOnLine, hostVideoOn);
        // One-shot: the flag is cleared before the channel check, so it is consumed even when the
        // automatic video is not shown.
        if (isShowFirstVideo) {
            isShowFirstVideo = false;
            if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                showFirstVideo(hostOnLine, hostVideoOn);
            }
        }


    }

    /**
     * Prefers the host's video when the host is online with video on, the room is not this user's
     * own, and the room gender is "2". Otherwise it picks the first seat in seat_map's iteration
     * with video on, a gender 2 user, and a uid that is neither 0 nor this user.
     */
    private void showFirstVideo(boolean hostOnLine, boolean hostVideoOn) {
        //默认展示主播画面
        if (hostOnLine && hostVideoOn && room_id != 0L && room_id != PreferenceManager.getInstance().getUserId() && getRoomStateInfo() != null && TextUtils.equals("2", getRoomStateInfo().getGender())) {
            clickHostVideoIcon();
            return;
        }
        //默认切换到有摄像头 且女的用户
        for (Map.Entry<Integer, TalkUserList.SeatData> seatEntry : seat_map.entrySet()) {
            int key = seatEntry.getKey();
            TalkUserList.SeatData value = seatEntry.getValue();
            if (value.getUid() != 0L && value.getUid() != PreferenceManager.getInstance().getUserId() && value.getVideo() == 1 && value.getUser().getGender() == 2) {
                clickVideoIcon(key);
                break;
            }
        }
    }

    /**
     * icon_guanshipin is shown while the host's video is what is on screen. That is either the
     * host stream playing with no publish preview showing, or this user's own publish preview in
     * their own room. In every other case the host stream is passed to activateVideoPlayStream
     * with false.
     */
    private void setHostIcon(boolean hostOnLine, boolean hostVideoOn) {
        String hostStreamId = getHostStreamId();
        String hostUid = getHostUid();
        if (hostOnLine) {
            if (hostVideoOn) {//主播已打开摄像头视频
                iv_host_video_icon.setVisibility(VISIBLE);
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    boolean isPlayVideo = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), hostStreamId);
                    if (isPlayVideo && !roomManager.isShowPublishingVideo()) {//当前正在播放视频并且没有展示推流视频
                        iv_host_video_icon.setImageResource(R.drawable.icon_guanshipin);
                    } else if (!isPlayVideo && roomManager.isShowPublishingVideo() && roomManager.isPublishingVideo() && TextUtils.equals(getRoomId(), String.valueOf(PreferenceManager.getInstance().getUserId()))) {//当前没有播放视频并且展示推流视频
                        iv_host_video_icon.setImageResource(R.drawable.icon_guanshipin);
                    } else {
                        iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
                        roomManager.activateVideoPlayStream(hostStreamId, false);
                    }
                }
            } else {
                iv_host_video_icon.setVisibility(GONE);
                iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    // If the host stream is the one playing, switchVideoPlay moves off it;
                    // otherwise it is only passed to activateVideoPlayStream with false.
                    if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), hostStreamId)) {//当前播放的是主播视频
                        roomManager.switchVideoPlay(hostUid, hostStreamId, false);
                    } else {
                        roomManager.activateVideoPlayStream(hostStreamId, false);
                    }
                }
            }
        } else {
            iv_host_video_icon.setVisibility(GONE);
            iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), hostStreamId)) {//当前播放的是主播视频
                    roomManager.switchVideoPlay(hostUid, hostStreamId, false);
                } else {
                    roomManager.activateVideoPlayStream(hostStreamId, false);
                }

            }
        }
    }

    private void setMasterOnline(boolean hostOnLine) {
        if (hostOnLine) {
            civ_voice_host_leave.setVisibility(GONE);
            tv_host_leave.setVisibility(GONE);
        } else {
            civ_voice_host_leave.setVisibility(VISIBLE);
            tv_host_leave.setVisibility(VISIBLE);
        }
    }

    public void setTalkList(List<TalkUserList.TalkUser> talkUserList, List<TalkUserList.SeatData> seatList, boolean hostOnLine, boolean hostVideoOn) {
        if (talkUserList != null && seatList != null) {
            // Updates that arrive within 300 ms of the last accepted one are dropped, not
            // deferred, so a later list must carry the full state. The timer only advances when
            // both lists are non-null.
            if (System.currentTimeMillis() - lastIntervalTime < 300) {
                return;
            }
            lastIntervalTime = System.currentTimeMillis();

            new_talk_map.clear();
            // Maps seat number to talk user. Each user lands on the first seat whose uid matches
            // their id, and users who sit on no seat are left out.
            for (int i = 0; i < talkUserList.size(); i++) {
                for (int i1 = 0; i1 < seatList.size(); i1++) {
                    if (talkUserList.get(i).getId() == seatList.get(i1).getUid()) {
                        new_talk_map.put(seatList.get(i1).getSeat(), talkUserList.get(i));
                        break;
                    }
                }
            }

            boolean isSelfOnMic = false;
            boolean isVideoPlaying = false;
            for (int i = 0; i < seatList.size(); i++) {
                TalkUserList.SeatData data = seatList.get(i);
                int seat = data.getSeat();
                // status holds the seat uid as an int; 0 means the seat is empty.
                int status = (int) data.getUid();
                if (setVideoIcon(data)) {
                    isVideoPlaying = true;
                }
                boolean isMute = data.getMute() == 1 ? true : false;
                // The mute icon's visibility is set before removeSeat runs, because removeSeat
                // reads it. A muted empty seat shows the seat-closed icon and hides the add button
                // and default background.
                ImageView seatImgMicCLose = getSeatView(seat).getSeatImgMicCLose();
                seatImgMicCLose.setVisibility(isMute ? ImageView.VISIBLE : ImageView.INVISIBLE);
                setSeatCapNum(seat, data.getCap_figure_state(), data.getCap_figure_num(), data.getCap_state());
                setUserGameState(getSeatView(seat).getSeatUserGameState(), data.getUser_game_state());
                // removeSeat resets the seat first, and the locked avatar and hidden overlays
                // below then override that reset. Swapping the order would leave the empty-seat
                // look on a closed seat.
                if (data.getClose() == 1) {//1为封麦 0为开麦
                    removeSeat(seat);
                    seatImgMicCLose.setVisibility(INVISIBLE);
                    SimpleDraweeView seatAvatar = getSeatView(seat).getSeatAvatar();
                    seatAvatar.setImageResource(R.drawable.icon_yyl_fengjin);
                    seatAvatar.setVisibility(VISIBLE);
                    getSeatView(seat).getDefaultBackground().setVisibility(INVISIBLE);
                    getSeatView(seat).getAddImageView().setVisibility(INVISIBLE);
                    if ((int) room_id != PreferenceManager.getInstance().getUserId()) {
                        seatImgMicCLose.setVisibility(INVISIBLE);
                    }
                    resetSeatMotion(seat, false);
                } else {
                    // seat_map only reaches eight entries after every seat has been stored once.
                    // Until then each seat gets a full redraw through the isUpdateUid path;
                    // afterwards only changed fields are redrawn.
                    if (seat_map.size() == 8) {
                        if (status == 0) {//空麦位
                            removeSeat(seat);
                            resetSeatMotion(seat, true);
                        } else {
                            setUpdateSeatInfo(data, seat);
                        }
                    } else {
                        // Before seat_map is full, a seat is drawn only when it has both a uid and
                        // a matching talk user.
                        if (status != 0 && new_talk_map.get(seat) != null) {
                            isUpdateUid = true;
                            updateSeat(seat, new_talk_map.get(seat));
                        } else {
                            removeSeat(seat);
                        }
                    }
                    // This user's own stream is never muted here; other occupied seats are muted
                    // when seat-muted or closed locally.
                    if (status != 0 && status != PreferenceManager.getInstance().getUserId()) {
                        boolean value = isCloseUserVolume(String.valueOf(status)) || isMute;
                        muteRemoteAudioStream(String.valueOf(status), value);
                    }
                }
                // Seats with no matching talk user, or whose user lacks a nickname, avatar or id,
                // are stored with uid 0. The next diff in setUpdateSeatInfo then sees an
                // empty-to-filled change and redraws the whole seat. This mutates the caller's
                // SeatData, so the later setVideoIcon loop and showFirstVideo also see uid 0.
                if (new_talk_map.get(seat) == null) {
                    data.setUid(0L);
                    data.setStream_id("");
                } else if (new_talk_map.get(seat).getNickname().isEmpty() || new_talk_map.get(seat).getAvatar().isEmpty() || new_talk_map.get(seat).getId() == 0L) {
                    data.setUid(0L);
                    data.setStream_id("");
                }
                seat_map.put(seat, data);
                // status was read before the uid could be cleared above, so self-detection follows
                // the server's uid even when the talk user is incomplete.
                if (status == PreferenceManager.getInstance().getUserId()) {
                    //开麦或闭麦
                    setMuteMic(seat);
                    myUserGameState = data.getUser_game_state();
                    isSelfOnMic = true;
                }
            }
            // Snapshot of this pass, used by setUpdateSeatInfo on the next list to tell which
            // fields changed.
            old_talk_map.clear();
            old_talk_map.putAll(new_talk_map);

            //是观众且不在麦位上时 移除连麦层
            if (!RoomController.getInstance().isAnchor()) {
                if (!isSelfOnMic) {
                    toggleMic(false);
                }
            }

            // A playing host video counts even when no seat reported one.
            isVideoPlaying = isHostVideoPlaying() ? true : isVideoPlaying;
            // Neither the host nor any seat has video playing, so the current stream is stopped
            // and its id cleared. If this user is publishing video, the view switches back to its
            // own preview and every icon is recomputed, since icon state depends on
            // isShowPublishingVideo.
            if (!isVideoPlaying) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    String currentPlayingVideoStreamID = roomManager.getCurrentPlayingVideoStreamID();
                    if (!TextUtils.isEmpty(currentPlayingVideoStreamID)) {
                        roomManager.stopPlay(currentPlayingVideoStreamID);
                        roomManager.setCurrentPlayingVideoStreamID(null);
                        if (roomManager.isPublishingVideo()) {
                            roomManager.showSmallViewPublish();
                            roomManager.setShowPublishingVideo(true);
                            for (TalkUserList.SeatData data : seatList) {
                                setVideoIcon(data);
                            }
                            setHostIcon(hostOnLine, hostVideoOn);
                        }
                    }
                }
            }
            // The room background is hidden while any video shows; it is restored only in
            // layoutMode 1.
            if (isVideoPlaying || isMyVideoPlaying()) {
                hideVoiceRoomBG();
            } else {
                if (layoutMode == 1) {
                    showVoiceRoomBG();
                }
            }
            refreshVoiceAnim(seatList);
        }
    }

    /**
     * Decides which parts of an occupied seat to redraw. A new or changed uid forces everything.
     * With the same uid, a field counts as changed only when both old and new values are non-empty
     * and differ, so an empty value never clears what is shown. With no previous user on the seat,
     * every field is flagged.
     */
    private void setUpdateSeatInfo(TalkUserList.SeatData seatData, int index) {
        TalkUserList.SeatData oldSeatData = seat_map.get(index);
        if (seatData != null && oldSeatData != null) {
            if ((oldSeatData.getUid() == 0L && seatData.getUid() != 0L)
                    || (oldSeatData.getUid() != 0L && seatData.getUid() != 0L && oldSeatData.getUid() != seatData.getUid())) {
                isUpdateUid = true;
            } else {
                TalkUserList.TalkUser newTalkUser = new_talk_map.get(index);
                TalkUserList.TalkUser oldTalkUser = old_talk_map.get(index);
                if (oldTalkUser == null) {
                    isUpdateNickname = true;
                    isUpdateAvatar = true;
                    isUpdateVipData = true;
                    isUpdateWardData = true;
                } else if (newTalkUser != null) {
                    if (!newTalkUser.getNickname().isEmpty() && !oldTalkUser.getNickname().isEmpty() && !oldTalkUser.getNickname().equals(newTalkUser.getNickname())) {
                        isUpdateNickname = true;
                    }
                    if (!newTalkUser.getAvatar().isEmpty() && !oldTalkUser.getAvatar().isEmpty() && !oldTalkUser.getAvatar().equals(newTalkUser.getAvatar())) {
                        isUpdateAvatar = true;
                    }
                    Vip_data newVipData = newTalkUser.getVip_data();
                    Vip_data oldVipData = oldTalkUser.getVip_data();
                    if (newVipData != null && oldVipData != null && !newVipData.getLevel().isEmpty() && !oldVipData.getLevel().isEmpty() && !oldVipData.getLevel().equals(newVipData.getLevel())) {
                        isUpdateVipData = true;
                    }
                    Ward_data newWardData = newTalkUser.getWard_data();
                    Ward_data oldWardData = oldTalkUser.getWard_data();
                    if (newWardData != null && oldWardData != null && !newWardData.getLevel().isEmpty() && !oldWardData.getLevel().isEmpty() && !oldWardData.getLevel().equals(newWardData.getLevel())) {
                        isUpdateWardData = true;
                    }
                }
            }
            updateSeat(index, new_talk_map.get(index));
        }
    }

    /**
     * Driven by the isUpdate* fields set by the caller; each field flag is reset once its part is
     * drawn.
     */
    private void updateSeat(int index, TalkUserList.TalkUser talkUser) {
        if (isUpdateUid) {
            ImageView seatStateAnimImg = getSeatView(index).getSeatStateAnimImg();
            seatStateAnimImg.setVisibility(INVISIBLE);
            Animation animation = seatStateAnimImg.getAnimation();
            if (animation != null) {
                animation.cancel();
                seatStateAnimImg.setAnimation(null);
            }
            getSeatView(index).getSeatImgMicCLose().setImageResource(R.drawable.icon_yyl_fengmai);
            getSeatView(index).getDefaultBackground().setVisibility(INVISIBLE);
        }
        if (talkUser == null) {
            return;
        }
        TextView seatNameText = getSeatView(index).getSeatNameText();
        if (isUpdateUid || isUpdateNickname) {
            seatNameText.setVisibility(VISIBLE);
            seatNameText.setText(talkUser.getNickname());
            getSeatView(index).getSeatTipText().setVisibility(INVISIBLE);
            isUpdateNickname = false;
        }
        if (isUpdateUid || isUpdateAvatar) {
            SimpleDraweeView seatAvatar = getSeatView(index).getSeatAvatar();
            seatAvatar.setImageURI(OtherUtils.getFileUrl(talkUser.getAvatar()));
            seatAvatar.getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.transparent));
            seatAvatar.setVisibility(VISIBLE);
            getSeatView(index).getDefaultBackground().setVisibility(INVISIBLE);
            getSeatView(index).getAddImageView().setVisibility(INVISIBLE);
            isUpdateAvatar = false;
        }
        if (isUpdateUid || isUpdateWardData) {
            setSeatShouhu(index, talkUser.getWard_data().getLevel(), talkUser.getClub_level());
            isUpdateWardData = false;
        }
        if (isUpdateUid || isUpdateVipData) {
            if (talkUser.getVip_data() != null) {
                // Level "0" removes the VIP icon. Other levels get a 14x14 dp icon, and its bounds
                // must be set because setCompoundDrawables does not size the drawable.
                if ("0".equalsIgnoreCase(talkUser.getVip_data().getLevel())) {
                    seatNameText.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable vipIcon = getContext().getResources().getDrawable(ImageRes.getVipLevel(talkUser.getVip_data().getLevel()));
                    vipIcon.setBounds(0, 0, OtherUtils.dpToPx(14), OtherUtils.dpToPx(14));
                    seatNameText.setCompoundDrawables(vipIcon, null, null, null);
                }
            }
            isUpdateVipData = false;
        }
        isUpdateUid = false;
    }

    private void removeSeat(int index) {
        ImageView seatShouHu = getSeatView(index).getSeatShouHu();
        seatShouHu.setImageDrawable(null);
        seatShouHu.setVisibility(INVISIBLE);
        getSeatView(index).getSeatNameText().setVisibility(INVISIBLE);
        // In layoutMode 2 the empty-seat tip text stays hidden.
        if (layoutMode != 2) {
            getSeatView(index).getSeatTipText().setVisibility(VISIBLE);
        }
        SimpleDraweeView seatAvatar = getSeatView(index).getSeatAvatar();
        seatAvatar.getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.transparent));
        seatAvatar.setVisibility(INVISIBLE);
        ImageView defaultBackground = getSeatView(index).getDefaultBackground();
        defaultBackground.setVisibility(VISIBLE);

        ImageView seatImgMicCLose = getSeatView(index).getSeatImgMicCLose();
        if (seatImgMicCLose.getVisibility() == VISIBLE) {
            seatImgMicCLose.setImageResource(R.drawable.icon_yyl_fengmai);
            getSeatView(index).getAddImageView().setVisibility(INVISIBLE);
            defaultBackground.setVisibility(INVISIBLE);
        } else {
            getSeatView(index).getAddImageView().setVisibility(VISIBLE);
        }
        ImageView seatStateAnimImg = getSeatView(index).getSeatStateAnimImg();
        seatStateAnimImg.setVisibility(INVISIBLE);
        Animation animation = seatStateAnimImg.getAnimation();
        if (animation != null) {
            animation.cancel();
            seatStateAnimImg.setAnimation(null);
        }
    }

}
