/*
 * Voice-room version of the widgets helper built on AWidgetsHelper. setRootView stores the root
 * and runs initViews at once. initViews looks up the seat view, award views and mic controls and
 * wires their click handlers. The up_mic button acts on the anchor role and on isOpenQueue, which
 * setOpenQueue changes. A loading popup shows while the seat view is hidden and is removed after
 * one second. onBackPressed gives back presses first to the message list and then to the seat
 * view.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.widget.DragonBallBoomAnimationView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomSeatView;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.widgets.CurrentConnectMicListDialog;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.OtherUtils;

public class VoiceWidgetsHelper extends AWidgetsHelper {

    private ImageView ivVoiceRoomBg;
    private FrameLayout roomGameWebViewLayout;
    private VoiceRoomSeatView voiceRoomSeatView;
    private View roomAwardLayout;
    private DragonBallBoomAnimationView dragonBallBoomAnimationView;
    private View up_mic;
    private ImageView iv_up_mic;
    private ConstraintLayout connectMicLayout;
    private SimpleDraweeView connectMicAvatar;
    private SimpleDraweeView sdv_wait_up_mic_avatar;
    private View iv_wait_up_mic_icon;
    private View iv_huanyihuan;

    private RoomCommonAwardView room_common_award_view_big;

    /**
     * Read by the up_mic click handler; false until setOpenQueue is called.
     */
    private boolean isOpenQueue = false;

    public void setOpenQueue(boolean openQueue) {
        isOpenQueue = openQueue;

        boolean isAnchor = RoomController.getInstance().isAnchor();

        // For the anchor the mic button shows only while the queue is open, with the queue icon;
        // when the queue closes the connect-mic layout is hidden too.
        if (isAnchor) {//主播
            if (getIv_up_mic() != null) {
                getIv_up_mic().setVisibility(openQueue ? View.VISIBLE : View.GONE);
                getIv_up_mic().setImageResource(openQueue ? R.drawable.paimai : R.drawable.lianmai);
            }

            if (getConnectMicLayout() != null && !openQueue) {
                getConnectMicLayout().setVisibility(View.GONE);
            }


        } else {//用户
            // For other users only the icon changes, to the queue or the up-mic image; visibility
            // is left as it is.
            if (getIv_up_mic() != null) {
                getIv_up_mic().setImageResource(openQueue ? R.drawable.paimai : R.drawable.shangmai);
            }
        }


    }

    public VoiceWidgetsHelper(ARoomPresenter aRoomPresenter) {
        // Stores the presenter in the base class field that the click handlers use.
        super.aRoomPresenter = aRoomPresenter;
    }

    @Override
    public void setRootView(View root) {
        super.setRootView(root);
        // Views are resolved as soon as the root is set, so the getters return null before
        // setRootView.
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        ivVoiceRoomBg = (ImageView) findViewById(R.id.iv_voice_room_bg);
        roomGameWebViewLayout = (FrameLayout) findViewById(R.id.roomGameWebViewLayout);

        voiceRoomSeatView = (VoiceRoomSeatView) findViewById(R.id.voice_seat_view);
        voiceRoomSeatView.setRoomGameWebViewLayout(roomGameWebViewLayout);

        roomAwardLayout = findViewById(R.id.room_award_layout);
        // A coloured loading popup is shown using the award layout's context.
        PopLoading.INSTANCE.setText(roomAwardLayout.getContext().getString(R.string.data_loading)).isColours(true)
                .show(roomAwardLayout.getContext());

        // After 1000ms the popup is hidden and the seat view is shown; the null check skips this
        // if the field is null by then.
        voiceRoomSeatView.postDelayed(() -> {
                if (voiceRoomSeatView != null) {
                    PopLoading.INSTANCE.hide(voiceRoomSeatView.getContext());
                    voiceRoomSeatView.setVisibility(View.VISIBLE);
                }
            }, 1000) ;

        dragonBallBoomAnimationView = (DragonBallBoomAnimationView) findViewById(R.id.dragonBallBoom);

        room_common_award_view_big = (RoomCommonAwardView) findViewById(R.id.room_common_award_view_big);

        //初始化房间礼物管理
        RoomGiftsManager.getInstance().setLocalRoomCommonAwardView(room_common_award_view_big);

        up_mic = findViewById(R.id.up_mic);
        // The anchor opens the list of connected mics. Other users request the mic while the queue
        // is open or the room state is ROOM_WANT_TALK, and otherwise go up on the mic directly.
        // Any exception is caught and printed, so a tap cannot crash the screen.
        up_mic.setOnClickListener(v -> {
            try {
                if (RoomController.getInstance().isAnchor()) {
                    CurrentConnectMicListDialog currentConnectMicListDialog = new CurrentConnectMicListDialog(aRoomPresenter.getActivity());
                    currentConnectMicListDialog.show(aRoomPresenter.getActivity());
                } else {
                    if (isOpenQueue) {
                        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().doRequestMic(RoomController.getInstance().getRoomManager().getRoomId(), PreferenceManager.getInstance().getUserId());
                    } else {

                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        if (roomManager != null && roomManager.getRoomStateType() == RoomStateType.ROOM_WANT_TALK) {
                            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().doRequestMic(RoomController.getInstance().getRoomManager().getRoomId(), PreferenceManager.getInstance().getUserId());
                        } else {
                            RoomController.getInstance().getBaseRoomHelper().doUpMic(PreferenceManager.getInstance().getUserId());
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        iv_up_mic = (ImageView) findViewById(R.id.iv_up_mic);
        // Starting icon by role; setOpenQueue replaces it later.
        iv_up_mic.setImageResource(RoomController.getInstance().isAnchor() ? R.drawable.lianmai : R.drawable.shangmai);
        connectMicLayout = (ConstraintLayout) findViewById(R.id.connectMicLayout);
        connectMicAvatar = (SimpleDraweeView) findViewById(R.id.connectMicAvatar);

        sdv_wait_up_mic_avatar = (SimpleDraweeView) findViewById(R.id.sdv_wait_up_mic_avatar);
        // The waiting avatar shows the current user's own avatar, with the URL built by
        // OtherUtils.getFileUrl.
        sdv_wait_up_mic_avatar.setImageURI(OtherUtils.getFileUrl(PreferenceManager.getInstance().getUserAvatar()));

        iv_wait_up_mic_icon = findViewById(R.id.iv_wait_up_mic_icon);

        iv_huanyihuan = findViewById(R.id.iv_huanyihuan);
        // Taps closer than 2000ms apart are ignored, and the room only switches when the activity
        // is a BaseRoomActivity.
        iv_huanyihuan.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            public void onNoDoubleClick(View v) {
                if (aRoomPresenter.getActivity() instanceof BaseRoomActivity) {
                    ((BaseRoomActivity) aRoomPresenter.getActivity()).clickNavNextRoom();
                }
            }
        });

    }

    public RoomCommonAwardView getRoomCommonAwardViewBig() {
        return room_common_award_view_big;
    }

    @Override
    public void updateLiveLevel(int liveLevel, int vipType, String roomLeaderOutcome) {
    }

    @Override
    public void initRoomGiftsManager() {
        super.initRoomGiftsManager();

        // Registers the big award view again after the base class setup.
        RoomGiftsManager.getInstance().setLocalRoomCommonAwardView(getRoomCommonAwardViewBig());

    }

    public ImageView getIvVoiceRoomBg() {
        return ivVoiceRoomBg;
    }

    public VoiceRoomSeatView getVoiceRoomSeatView() {
        return voiceRoomSeatView;
    }

    public View getRoomAwardLayout() {
        return roomAwardLayout;
    }

    /**
     * Returns true when the back press was handled. The message list first gets onBackPressed,
     * then hideRoomMessageView, and the seat view is asked only if neither handled it.
     */
    public boolean onBackPressed() {
        //语音房
        boolean roomMessageViewShowing = false;
        if (getRoomMessageList() != null) {
            roomMessageViewShowing = getRoomMessageList().onBackPressed();
            if (!roomMessageViewShowing) {
                roomMessageViewShowing = getRoomMessageList().hideRoomMessageView();
            }
        }

        if (!roomMessageViewShowing && getVoiceRoomSeatView() != null && getVoiceRoomSeatView().onBackPressed()) {
            return true;
        } else {
            return roomMessageViewShowing;
        }
    }

    public DragonBallBoomAnimationView getDragonBallBoomAnimationView() {
        return dragonBallBoomAnimationView;
    }

    public View getUp_mic() {
        return up_mic;
    }

    public ImageView getIv_up_mic() {
        return iv_up_mic;
    }

    public View getConnectMicLayout() {
        return connectMicLayout;
    }

    public SimpleDraweeView getConnectMicAvatar() {
        return connectMicAvatar;
    }

    public SimpleDraweeView getSdv_wait_up_mic_avatar() {
        return sdv_wait_up_mic_avatar;
    }

    public View getIv_wait_up_mic_icon() {
        return iv_wait_up_mic_icon;
    }

    public View getIv_huanyihuan() {
        return iv_huanyihuan;
    }

    public RoomStateInfo getRoomStateInfo() {
        // Reads through the shared RoomController and assumes its room manager exists.
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    public ImageView getMsgFoldImageView() {
        // The fold icon is looked up again on each call rather than cached.
        return (ImageView) findViewById(R.id.iv_fold);
    }

}
