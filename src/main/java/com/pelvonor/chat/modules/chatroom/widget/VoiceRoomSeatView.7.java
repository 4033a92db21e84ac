package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.android.lkvolley.DefaultRetryPolicy;
import com.android.lkvolley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.FastJsonRequest;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.widgets.AlertDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity;
import java.util.Map;

public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {
    public static final String TAG;
    /**
     * Layout mode -1 is the start value. Mode 1 allows the default background, and mode 2 blocks
     * switching to live and changing the background.
     */
    public int layoutMode = -1;//语音房的布局模式
    private long room_id;
    private Context context;
    private String myUserGameState;//我的用户状态
    private String hostUserGameState;//主持人状态

    /**
     * Keys are seat numbers. The map is filled in the field initializer, before any constructor
     * body runs.
     */
    private Map<Integer, TalkUserList.SeatData> seat_map = getSeatMap();//麦位号对应的麦位用户信息
    private String currentAccumulationCount;//当前累计人数

    private SimpleDraweeView civ_voice_host_avatar;//主持人头像
    private ImageView iv_host_video_icon;//主持人的播放图标
    private SeatView seat1;
    private DragonBall2 dragonBall;
    private VoiceRoomMotionView voice_host_motion;//主持人动效

    public void setMotion(String motionName, String motionId, String motionExtra) {
        // The motion is built as audio in a voice room and as video otherwise.
        CommonChatEntity.UIType uiType = (RoomController.getInstance().isVoice()) ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO;
        RoomMotionEntity mRoomMotionEntity = new RoomMotionEntity(uiType, motionId, motionExtra);
        String created_by = mRoomMotionEntity.getCreated_by();
        // The host is matched by comparing the creator with the room id, so the host's uid equals
        // the room id (clickHostVideoIcon relies on the same rule). Any other creator is looked up
        // among the seated uids. Only the first matching seat gets the motion, and an unknown
        // creator gets none.
        if (!created_by.equalsIgnoreCase(getRoomId())) {
            for (Map.Entry<Integer, TalkUserList.SeatData> next : seat_map.entrySet()) {
                int key = next.getKey();
                if (String.valueOf(next.getValue().getUid()).equalsIgnoreCase(created_by)) {
                    VoiceRoomMotionView seatVoiceMotion = getSeatView(key).getSeatVoiceMotion();
                    if (seatVoiceMotion != null) {
                        seatVoiceMotion.setMotion(motionName, motionId, motionExtra);
                    }
                    return;
                }
            }
        } else if (voice_host_motion != null) {
            voice_host_motion.setMotion(motionName, motionId, motionExtra);
        }
    }

    public void resetMotionView() {
        Log.v(TAG, "resetMotionView");
        if (voice_host_motion != null) {
            voice_host_motion.reset(false);
        }
        // Seats are numbered 1 to 8. Motions are reset with video off.
        for (int i = 1; i < 9; i++) {
            resetSeatMotion(i, false);
        }
    }

    private void resetSeatMotion(int seatNumber, boolean isUserVideo) {
        SeatView seatView = getSeatView(seatNumber);
        if (seatView == null) return;

        VoiceRoomMotionView seatVoiceMotion = seatView.getSeatVoiceMotion();
        if (seatVoiceMotion != null) {
            seatVoiceMotion.reset(isUserVideo);
        }
    }

    /**
     * With no room helper, my video counts as not playing.
     */
    private boolean isMyVideoPlaying() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.isVideoPlaying();
        } else {
            return false;
        }
    }

    /**
     * 开关视频
     */
    public void switchVideo(int seat) {
        // Does nothing without a room helper. Otherwise it ends the video if it is playing, or
        // starts it.
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            if (baseRoomHelper.isVideoPlaying()) {
                baseRoomHelper.endVideo(seat);
            } else {
                baseRoomHelper.startVideo(seat);
            }
        }
    }

    //主持人的视频播放器是否接收主播视频流
    private boolean isHostVideoPlaying() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        boolean currentPlayingStream = false;
        if (roomManager != null) {
            String hostStreamId = getHostStreamId();
            // This is false when there is no RoomManager or no host stream id.
            currentPlayingStream = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), hostStreamId);
        }
        return currentPlayingStream;
    }

    //获取当前播放器的视频流id
    private String getCurrentPlayingVideoStreamID() {
        RoomManager mRoomManager = RoomController.getInstance().getRoomManager();
        // An empty id means no RoomManager is available.
        if (mRoomManager != null) return mRoomManager.getCurrentPlayingVideoStreamID();
        return "";
    }

    //根据麦位，返回主播的视频流id
    private String getStreamIdBySeat(int seat) {
        // Null means the map is missing or the seat is empty.
        if (seat_map == null) {
            return null;
        } else if (seat_map.get(seat) == null) {
            return null;
        } else {
            return seat_map.get(seat).getStream_id();
        }
    }

    //根据麦位，返回主播uid
    private String getUidBySeat(int seat) {
        if (seat_map == null) {
            return null;
        } else if (seat_map.get(seat) == null) {
            return null;
        }

        TalkUserList.SeatData seatData = seat_map.get(seat);
        if (seatData == null) {
            return null;
        } else {
            return String.valueOf(seatData.getUid());
        }
    }

    public void clickVideoIcon(int seat) {
        // Clicks on empty seats are ignored, so the later seat_map.get(seat) calls are non-null.
        if (seat_map == null) {
            return;
        } else if (seat_map.get(seat) == null) {
            return;
        }

        long clickVideoIconUid = seat_map.get(seat).getUid();
        long userId = PreferenceManager.getInstance().getUserId();
        // On my own seat, the first tap starts publishing and marks this seat "close" while
        // resetting the others. Once my video is shown, later taps toggle it through the helper.
        if (clickVideoIconUid == userId) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (!roomManager.isShowPublishingVideo()) {
                    roomManager.startVideo();
                    getSeatView(seat).getSeatImgVideoIcon().setImageResource(R.drawable.icon_guanshipin);
                    changeOtherVideoIcon(seat);
                } else {
                    switchVideo(seat);
                }
            }
        } else {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                String streamId = getStreamIdBySeat(seat);
                String uid = getUidBySeat(seat);
                // If this stream is already playing, the third argument follows
                // isShowPublishingVideo. If another stream is playing, it is always true.
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), streamId)) {
                    roomManager.switchVideoPlay(uid, streamId, roomManager.isShowPublishingVideo());
                } else {
                    roomManager.switchVideoPlay(uid, streamId, true);
                }

                // The playing stream is read again after switchVideoPlay, because the switch may
                // have turned the stream on or off. The icon shows "close" only when this seat's
                // stream ends up playing.
                String mLastVideoStreamId = roomManager.getCurrentPlayingVideoStreamID();
                boolean isSamePlayingStream = isEqualsStreamId(mLastVideoStreamId, streamId);
                getSeatView(seat).getSeatImgVideoIcon().setImageResource(isSamePlayingStream ? R.drawable.icon_guanshipin : R.drawable.icon_kaishipin);
                if (isSamePlayingStream) {
                    changeOtherVideoIcon(seat);
                }
                //没有正在播放的视频流，且没有在推送视频流
                if (TextUtils.isEmpty(mLastVideoStreamId) && !roomManager.isPublishingVideo()) {
                    if (layoutMode == 1) {
                        //显示默认背景图片
                        showVoiceRoomBG();
                    }
                } else {
                    hideVoiceRoomBG();
                }
            }
        }
    }

    public void clickHostVideoIcon() {
        long clickVideoIconUid = room_id;
        long userId = PreferenceManager.getInstance().getUserId();
        if (clickVideoIconUid == userId) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (!roomManager.isShowPublishingVideo()) {
                    roomManager.startVideo();
                    iv_host_video_icon.setImageResource(R.drawable.icon_guanshipin);
                    changeOtherVideoIcon(-1);
                } else {
                    switchVideo(-1);
                }
            }
        } else {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                String streamId = getHostStreamId();
                String uid = getHostUid();
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), streamId)) {
                    roomManager.switchVideoPlay(uid, streamId, roomManager.isShowPublishingVideo());
                } else {
                    roomManager.switchVideoPlay(uid, streamId, true);
                }

                String mLastVideoStreamId = roomManager.getCurrentPlayingVideoStreamID();
                boolean isSamePlayingStream = isEqualsStreamId(mLastVideoStreamId, streamId);
                iv_host_video_icon.setImageResource(isSamePlayingStream ? R.drawable.icon_guanshipin : R.drawable.icon_kaishipin);
                if (isSamePlayingStream) {
                    changeOtherVideoIcon(-1);//点击主持人视频播放按钮,更新其它麦位视频播放按钮
                }

                //是否展示默认背景图片
                //没有正在播放的视频流，且没有在推送视频流
                if (TextUtils.isEmpty(mLastVideoStreamId)
                        && !roomManager.isPublishingVideo()) {
                    if (layoutMode == 1) {
                        //显示默认背景图片
                        showVoiceRoomBG();
                    }
                } else {
                    hideVoiceRoomBG();
                }
            }
        }
    }

    public void changeMyVideoIcon(int seat, boolean isPublish) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            // Seat -1 is the host position. Publishing there shows the small publish view, while
            // publishing on a seat shows the back live view.
            if (seat == -1) {
                if (isPublish) {
                    roomManager.showSmallViewPublish();
                    iv_host_video_icon.setImageResource(R.drawable.icon_guanshipin);
                } else {
                    iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
                }
                //刷新其它麦位的播放按钮
                changeOtherVideoIcon(-1);
            } else {
                ImageView seatImgVideoIcon = getSeatView(seat).getSeatImgVideoIcon();
                if (isPublish) {
                    roomManager.showBackViewLive();
                    seatImgVideoIcon.setImageResource(R.drawable.icon_guanshipin);
                } else {
                    seatImgVideoIcon.setImageResource(R.drawable.icon_kaishipin);
                }
                //更新其它麦位的播放按钮
                changeOtherVideoIcon(seat);
            }
        }
    }

    //刷新其它麦位的播放按钮
    public void changeOtherVideoIcon(int exceptIndex) {
        // Index -1 stands for the host. When a seat is the one kept, the host icon is reset to
        // "open". When the host is kept, its icon is left as it is.
        if (exceptIndex != -1) {
            iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
        }
        if (seat_map == null) {
            return;
        }
        for (Map.Entry<Integer, TalkUserList.SeatData> entry : seat_map.entrySet()) {
            int key = entry.getKey();
            if (key != exceptIndex) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {

                    //别的麦位没有播放视频则刷新
                    //我正在推送视频流时也刷新
                    if (!isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), seat_map.get(key).getStream_id())
                            || (roomManager.isShowPublishingVideo() && roomManager.isPublishingVideo())) {
                        ImageView seatImgVideoIcon = getSeatView(key).getSeatImgVideoIcon();
                        seatImgVideoIcon.setImageResource(R.drawable.icon_kaishipin);
                    }
                }
            }
        }
    }

    /**
     * Two ids match only when both are non-empty and equal. An empty seat and an idle player
     * therefore never count as "playing the same stream", even though both ids are blank.
     */
    private boolean isEqualsStreamId(String path, String streamId) {
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(streamId) && path.equals(streamId);
    }

    //设置麦位上视播放按钮
    private boolean setVideoIcon(TalkUserList.SeatData seatData) {
        int seat = seatData.getSeat();
        String streamId = seatData.getStream_id();
        String uid = String.valueOf(seatData.getUid());
        ImageView seatImgVideoIcon = getSeatView(seat).getSeatImgVideoIcon();
        boolean isCurrentPlayingSeat = false;
        // A seat shows the video icon only when it has a user (uid not 0) and video equals 1.
        // Otherwise the icon is hidden and reset. The seat's stream is either switched off in the
        // player, if it was the one playing, or deactivated.
        if (seatData.getUid() != 0 && seatData.getVideo() == 1) {
            seatImgVideoIcon.setVisibility(VISIBLE);
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                isCurrentPlayingSeat = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), streamId);
                //如果当前播放器播放的是这个麦位 并且没有推送视频流
                if (isCurrentPlayingSeat && !roomManager.isShowPublishingVideo()) {
                    seatImgVideoIcon.setImageResource(R.drawable.icon_guanshipin);
                } else if (!isCurrentPlayingSeat && roomManager.isShowPublishingVideo()
                        && roomManager.isPublishingVideo() && seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    //播放器播放的不是这个麦位 并且我正在推视频流
                    seatImgVideoIcon.setImageResource(R.drawable.icon_guanshipin);
                } else {
                    seatImgVideoIcon.setImageResource(R.drawable.icon_kaishipin);
                    // Streams that are not shown in the player are deactivated, so only the
                    // displayed stream stays active.
                    roomManager.activateVideoPlayStream(streamId, false);
                }
            }
        } else {
            seatImgVideoIcon.setVisibility(INVISIBLE);
            seatImgVideoIcon.setImageResource(R.drawable.icon_kaishipin);
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), streamId)) {
                    roomManager.switchVideoPlay(uid, streamId, false);
                } else {
                    roomManager.activateVideoPlayStream(streamId, false);
                }
            }
        }
        // This is true only when the seat has video, a RoomManager exists, and the player is
        // showing this seat's stream.
        return isCurrentPlayingSeat;
    }

    public void showVoiceRoomBG() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            baseRoomHelper.showVoiceRoomBG();
        }
    }

    public void hideVoiceRoomBG() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            baseRoomHelper.hideVoiceRoomBG();
        }
    }


    /**
     * These are screen coordinates of the seat's top-left corner, as x then y.
     */
    public int[] getlocation(int seatId) {
        int[] location = new int[2];
        getSeatView(seatId).getLocationOnScreen(location);
        return location;
    }

    public int[] getlocation() {
        int[] location = new int[2];
        civ_voice_host_avatar.getLocationOnScreen(location);
        return location;
    }

    public int getSeatViewMeasure() {
        // The measured width is 0 until layout has run, so measure once and fall back to the
        // layout size.
        if (seat1.getMeasuredWidth() != 0) {
            return seat1.getMeasuredWidth();
        }

        measureView();
        if (seat1.getMeasuredWidth() != 0) {
            return seat1.getMeasuredWidth();
        }
        return OtherUtils.dpToPx(75);//从布局中复制的尺寸
    }

    public int getAnchorAvatorViewMeasure() {
        if (civ_voice_host_avatar.getMeasuredWidth() != 0) {
            return civ_voice_host_avatar.getMeasuredWidth();
        }

        measureView();
        if (civ_voice_host_avatar.getMeasuredWidth() != 0) {
            return civ_voice_host_avatar.getMeasuredWidth();
        }
        return OtherUtils.dpToPx(85);//从布局中复制的尺寸
    }

    public DragonBall2 getDragonBall() {
        return dragonBall;
    }

    /**
     * 刷新直播在线人数
     */
    private void refreshOnlineCount(String roomId) {
        String apiRoomUserList = ApiUtils.getApiRoomUserList("&id=" + roomId);
        FastJsonRequest<ChatRoomMemberList> request;
        request = new FastJsonRequest<>(apiRoomUserList, ChatRoomMemberList.class, (response, headers) -> {
            ChatRoomMemberList mChatRoomMemberList = response;
            int count = 0;
            if (mChatRoomMemberList != null) {
                count = mChatRoomMemberList.getCount();
            }
            setOnlineCount(String.valueOf(count));
        }, error -> MySingleton.showVolleyError(context, error));
        // Timeout is 5000 ms with up to 3 retries. A null response counts as 0 online users.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 更新累计人数
     */
    public void updateViewCount(String view_count) {
        // Repeated values are skipped. An empty value is still stored, but it is not displayed or
        // copied into the room state.
        if (currentAccumulationCount != null && currentAccumulationCount.equals(view_count)) {
            return;
        }
        currentAccumulationCount = view_count;
        if (!TextUtils.isEmpty(view_count)) {
            setViewCount(view_count);
            if (getRoomStateInfo() != null) {
                getRoomStateInfo().setView_count(view_count);
            }
        }
    }

    //显示菜单，要传房主的uid
    private void addMenu(long hostUid, boolean isHost) {
        if (isHost) {
            // Gender 2 enables the video configuration item without asking the server. Every other
            // host fetches is_show, and the item is enabled only when is_show is 1. A parse
            // failure or a network error shows the menu without it.
            if (PreferenceManager.getInstance().getUserGender() == 2) {
                showMenu(hostUid, true, true);
            } else {
                String apiUserInfo = ApiUtils.getApiUserInfo("is_show");
                JsonObjectRequest request = new JsonObjectRequest(apiUserInfo, null, response -> {
                    boolean openHostConfig;
                    try {
                        User realUser = JSON.parseObject(response.toString(), User.class);
                        openHostConfig = realUser.getIs_show() == 1;
                        showMenu(hostUid, true, openHostConfig);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMenu(hostUid, true, false);
                    }
                    // 根据个人信息接口返回的is_show确定是否开启视频配置
                }, error -> showMenu(hostUid, true, false));
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
                MySingleton.getInstance().getRequestQueue().add(request);
            }
        } else {
            showMenu(hostUid, false, false);
        }

    }

    //显示菜单，要传房主的uid,是否主持人,是否开启配置
    private void showMenu(long hostUid, boolean isHost, boolean openHostConfig) {
        PopMenuView instance = PopMenuView.getInstance();
        if (isHost) {
            // The start-video item needs both is_show enabled and a channel check of 0.
            if (openHostConfig && PreferenceManager.getInstance().getChannelCheck() == 0) {
                instance.addMenu(R.color.pink_1, context.getResources().getString(R.string.room_speak_dialog_setting_start), view -> {
                    // Switching to live is refused while in layout mode 2, and a hint dialog is
                    // shown instead.
                    if (layoutMode != 2) {
                        RoomController.getInstance().getBaseRoomHelper().changeToLive();
                    } else {
                        AlertDialog.Builder(getContext()).setTitle(context.getString(R.string.hint))
                                .setMessage(context.getString(R.string.dialog_at_play_game_not_open_video))
                                .build().show();
                    }
                });
            }
            instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_set_room_pwd), view -> setLockPwd());
            instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_change_room_name), view -> pressedRename());
            instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_change_room_bg), view -> {
                if (layoutMode != 2) {
                    Intent intent_cb = new Intent(context, ChatBackgroundActivity.class);
                    intent_cb.putExtra("type", "speek");
                    context.startActivity(intent_cb);
                } else {
                    AlertDialog.Builder(getContext()).setTitle(context.getString(R.string.hint))
                            .setMessage(context.getString(R.string.dialog_at_play_game_not_change_bg))
                            .build().show();
                }
            });
            // A queue value other than 0 means the queue is open, so the close item is offered.
            // Otherwise the open item is offered.
            if (getRoomStateInfo() != null && getRoomStateInfo().getQueue() != 0) {
                instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_close_pai_mai), view ->
                        RoomController.getInstance().getBaseRoomHelper().closeQueue());
            } else {
                instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_open_pai_mai), view ->
                        RoomController.getInstance().getBaseRoomHelper().openQueue());
            }
            if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                instance.addMenu(R.color.gray_3, context.getString(R.string.fans_rank), view -> {
                    String id = getRoomId();
                    // An id of "0" opens no fans rank page.
                    if (!TextUtils.equals("0", id))
                        H5.INSTANCE.rankFans(id);
                });
            }
        }

        instance.addMenu(R.color.gray_3, context.getResources().getString(R.string.room_speak_dialog_setting_share), view -> {
            if (context instanceof BaseRoomActivity) {
                VoiceRoomShareDialog.getInstance().showShareRoomDialog((BaseRoomActivity) context, hostUid);
            }
        });
        instance.addMenu(R.color.gray_3, context.getResources().getString(R.string.room_speak_dialog_setting_minimize), view -> minimize());
        instance.addMenu(R.color.gray_3, context.getResources().getString(R.string.room_speak_dialog_setting_out), view -> {
            if (isHost) {
                // State "3" blocks leaving and shows the game-state dialog instead. The host is
                // checked against the host state, and everyone else against their own state.
                if (TextUtils.equals("3", hostUserGameState)) {
                    //如果在游戏状态内
                    checkUserGameStateShowDialog();
                    return;
                }
            } else {
                if (TextUtils.equals("3", myUserGameState)) {
                    //如果在游戏状态内
                    checkUserGameStateShowDialog();
                    return;
                }
            }
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().logout();
        });
        // The cancel item is added last, after every action item.
        instance.setHasCancelItem(true);
        instance.setBgColor(R.color.white).setTextColor(R.color.gray_3).setLineColor(R.color.gray_f7).show(context);
    }
}
