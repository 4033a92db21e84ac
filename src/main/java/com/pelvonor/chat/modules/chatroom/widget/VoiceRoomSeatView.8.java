package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.android.lkvolley.DefaultRetryPolicy;
import com.android.lkvolley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.chatroom.model.RoomGameData;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMsgListPanel;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {
    public static final String TAG;
    public int layoutMode = -1;
    boolean isFoldRoomMessageList = true;
    private ImageView mLockView;
    private TextView mRoomTitleView;
    private TextView mViewCount;
    private TextView mOnlineCount;
    private TextView mOnlineCountTop;
    private String mLockedPassword;
    private Context context;
    private TextView tv_voice_host_name;
    private View voice_classify_layout;
    private TextView tv_voice_notice;
    private View ivVoiceNotice;
    private SimpleDraweeView user_sign_in;
    private TextView mGameNameView;

    private RoomGameWebView roomGameWebView;
    private FrameLayout roomGameWebViewLayout;
    private ConstraintLayout mRoomGameView;
    private ArrayList<RoomGameData> roomGameDataList = new ArrayList<>();

    private void checkUserGameStateShowDialog() {
        SelectDialog.Builder(getContext()).setTitle(context.getString(R.string.hint))
                .setMessage(context.getString(R.string.voice_room_exit_confirm))
                .setOnSelectedListener((position, which) -> {
                    // Only the choice at position 1 logs out; any other choice just closes the
                    // dialog.
                    if (position == 1) {
                        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().logout();
                    }
                })
                .build()
                .show();
    }


    private void setLockPwd() {
        // A non-empty password opens the dialog prefilled, with removal offered. A null password,
        // before getRoomPassword has answered, also takes this branch.
        if (!"".equals(mLockedPassword)) {
            VoiceRoomEditInforDialog inforDialog = new VoiceRoomEditInforDialog();
            inforDialog.showRoomInforDialog(getContext(), mLockedPassword, "room_locked", password -> upDataRoomLockedForNet(password));

            inforDialog.setOnResultRemoveListener(() -> removeRoomLockedForNet());
        } else {
            new VoiceRoomEditInforDialog().showRoomInforDialog(getContext(), null, "room_uklock", password -> upDataRoomLockedForNet(password));
        }
    }

    private void pressedRename() {
        new VoiceRoomEditInforDialog().showRoomInforDialog(getContext(), getRoomStateInfo().getRoom_title(), "room_name", roomName -> {
            upDataRoomNameForNet(roomName);
        });
    }

    private void roomLockOrOpen() {
        String url = ApiUtils.getApiUserInfo("room_lock&uid=" + getRoomStateInfo().getId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // The lock shows as open only for "0"; any other value shows it closed. A missing
                // key throws, is caught, and leaves the icon unchanged.
                if (response.getString("room_lock").equals("0")) {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_open);
                } else {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_close);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        // 5000 ms timeout, 3 retries, backoff multiplier 1. The error listener is empty, so
        // network failures leave the state unchanged without telling the user.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void getRoomPassword() {
        String url = ApiUtils.getApiUserInfo("room_password");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                mLockedPassword = response.getString("room_password");
                // An empty password means the room is unlocked.
                if ("".equals(mLockedPassword)) {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_open);
                } else {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_close);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void upDataRoomLockedForNet(String password) {
        String url = ApiUtils.getApiRoomSetPassword("&id=" + getRoomStateInfo().getId() + "&password=" + password);
        JsonObjectRequest lockRoomRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.has("status") && response.getString("status").equals("ok")) {
                    // Local state and the icon change only after the server answers status "ok".
                    // Otherwise err_msg is shown, and a missing err_msg throws and is caught.
                    mLockedPassword = password;
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_close);
                    if (response.has("msg")) {
                        ToastUtils.getInstance().showToast(getContext(), response.getString("msg"));
                    }
                } else {
                    ToastUtils.getInstance().showToast(getContext(), response.getString("err_msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        lockRoomRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(lockRoomRequest);
    }

    private void removeRoomLockedForNet() {
        String url = ApiUtils.getApiRoomRemovePassword("&id=" + getRoomStateInfo().getId());
        JsonObjectRequest lockRoomRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.has("status") && response.getString("status").equals("ok")) {
                    // Clearing to "" puts setLockPwd back on the new-lock branch.
                    mLockedPassword = "";
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_open);
                    if (response.has("msg")) {
                        ToastUtils.getInstance().showToast(getContext(), response.getString("msg"));
                    }
                } else {
                    ToastUtils.getInstance().showToast(getContext(), response.getString("err_msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        lockRoomRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(lockRoomRequest);
    }

    private void upDataRoomNameForNet(String roomName) {
        String url = ApiUtils.getApiUserSet("&uid=" + getRoomStateInfo().getId() + "&key=room_title&value=" + roomName);
        JsonObjectRequest setRoomTitleRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.has("status") && response.getString("status").equals("ok")) {
                    // The title is stored in the room state and the view only on success.
                    getRoomStateInfo().setRoom_title(roomName);
                    mRoomTitleView.setText(roomName);
                } else {
                    ToastUtils.getInstance().showToast(getContext(), response.getString("err_msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        setRoomTitleRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(setRoomTitleRequest);
    }


    public boolean isCloseUserVolume(String setMicId) {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            // With no room helper, no user counts as muted.
            return baseRoomHelper.isCloseUserVolume(setMicId);
        }
        return false;
    }

    private void initRoomGameListView() {
        String url = ApiUtils.getApiUserInfo("show_room_game_list|room_game_list&uid=" + getRoomId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // optInt yields 0 when the key is missing, so the game entry is hidden unless the
                // server sends 1.
                int show_room_game_list = response.optInt("show_room_game_list");
                mRoomGameView.setVisibility(show_room_game_list == 1 ? VISIBLE : GONE);

                List<RoomGameData> list = JSONUtil.fromJson2List(response.optString("room_game_list"), RoomGameData.class);
                roomGameDataList = (ArrayList<RoomGameData>) list;
                // Only the first entry with can_show_game 1 is started.
                if (list.size() > 0) {
                    for (RoomGameData roomGameData : list) {
                        if (roomGameData.getCan_show_game() == 1) {
                            handleRoomGameData(roomGameData);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Any current video stream is stopped and its id cleared, and this user's own video is ended,
     * before the game layout and page are shown. An exception stops the remaining steps.
     */
    private void startRoomGame(RoomGameData roomGameData) {
        try {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                String currentPlayingVideoStreamID = roomManager.getCurrentPlayingVideoStreamID();
                if (!TextUtils.isEmpty(currentPlayingVideoStreamID)) {
                    roomManager.stopPlay(currentPlayingVideoStreamID);
                    roomManager.setCurrentPlayingVideoStreamID(null);
                }
            }
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null && baseRoomHelper.isVideoPlaying()) {
                // The anchor ends video with seat -1; everyone else passes their own seat.
                int seat = RoomController.getInstance().isAnchor() ? -1 : baseRoomHelper.getSeat();
                baseRoomHelper.endVideo(seat);
            }
            // switchLayout ignores a request for the mode it is already in, so going through mode
            // 0 first makes the default layout get applied before the game layout. That way the
            // game layout always starts from the same base, even when the view is already in mode
            // 2.
            switchLayout(0);
            switchLayout(2);

            mGameNameView.setText(roomGameData.getTitle());
            if (roomGameWebViewLayout != null) {
                roomGameWebViewLayout.setVisibility(VISIBLE);
            }

            if (roomGameWebView != null) {
                roomGameWebView.setOnOperateListener(new RoomGameWebView.OnOperateListener() {
                    @Override
                    public void onStartTalk() {
                        // The anchor is never moved on or off mic by the game page. Other users go
                        // up only after audio permission is granted.
                        if (!RoomController.getInstance().isAnchor()) {
                            RoomController.checkAudioPermissions(context, granted -> {
                                if (granted) {
                                    doUpMicFromH5Game(PreferenceManager.getInstance().getUserId());
                                }
                                return null;
                            });
                        }
                    }

                    @Override
                    public void onEndTalk() {
                        if (!RoomController.getInstance().isAnchor()) {
                            closeUserMicFromH5Game(PreferenceManager.getInstance().getUserId());
                        }
                    }
                });
                roomGameWebView.setUrl(roomGameData.getUrl());
                roomGameWebView.loadUrl();
            }

            if (baseRoomHelper != null) {
                VoiceWidgetsHelper widgetsHelper = baseRoomHelper.getVoiceRoomPresenter().getWidgetsHelper();
                if (widgetsHelper != null && widgetsHelper.getIvVoiceRoomBg() != null) {
                    OtherUtils.displayImage(getContext(), roomGameData.getBackground(), widgetsHelper.getIvVoiceRoomBg(), R.drawable.default_slide_cover);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to the default layout and restores the room background from the room state. Only the
     * anchor gets the game entry view back.
     */
    public void overRoomGame() {
        try {
            switchLayout(0);
            if (RoomController.getInstance().isAnchor()) {
                mRoomGameView.setVisibility(VISIBLE);
            }
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                VoiceWidgetsHelper widgetsHelper = baseRoomHelper.getVoiceRoomPresenter().getWidgetsHelper();
                if (widgetsHelper != null && widgetsHelper.getIvVoiceRoomBg() != null && getRoomStateInfo() != null) {
                    OtherUtils.displayImage(getContext(), getRoomStateInfo().getRoom_background(), widgetsHelper.getIvVoiceRoomBg(), R.drawable.default_slide_cover);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleCanShowGameMessage(JSONObject messageObject) {
        // The message goes through the same start/stop rule as the initial game list.
        RoomGameData roomGameData = JSONUtil.fromJSON(messageObject, RoomGameData.class);
        handleRoomGameData(roomGameData);
    }

    public void handleRoomGameData(RoomGameData roomGameData) {
        if (roomGameData.getCan_show_game() == 1) {
            // A game starts only while the game container exists and is GONE. A can-show message
            // that arrives while it is visible is ignored, so it does not restart the running
            // game.
            if (roomGameWebViewLayout != null && roomGameWebViewLayout.getVisibility() == GONE) {
                startRoomGame(roomGameData);
            }
        } else {
            overRoomGame();
        }
    }

    public void switchLayout(final int mode) {
        Log.d(TAG, "switchLayout: mode: " + mode + " current layoutMode: " + layoutMode);

        // A repeated request for the current mode does nothing. A caller that needs a layout
        // applied again has to switch away first, as startRoomGame does with 0 and then 2.
        if (layoutMode == mode) {
            return;
        }
        layoutMode = mode;
        // 1: video layout, 2: game layout, anything else: default layout
        switch (mode) {
            case 1:
                switchVideoLayout();
                break;
            case 2:
                switchGameLayout();
                break;
            default:
                switchDefaultLayout();
                break;
        }
    }

    /**
     * 切换为游戏皮肤布局
     */
    private void switchGameLayout() {
        // The notice icon is shown only when the notice text carries a tag, because the text
        // itself is hidden below.
        Object ivVoiceNoticeTag = tv_voice_notice.getTag();
        if (ivVoiceNoticeTag != null) {
            ivVoiceNotice.setVisibility(VISIBLE);
        }
        tv_voice_host_name.setVisibility(GONE);
        mGameNameView.setVisibility(VISIBLE);
        mOnlineCountTop.setVisibility(VISIBLE);
        voice_classify_layout.setVisibility(GONE);
        tv_voice_notice.setVisibility(GONE);
        mViewCount.setVisibility(GONE);
        mOnlineCount.setVisibility(GONE);
        mRoomGameView.setVisibility(GONE);
        findViewById(R.id.linearLayout_jifen_audience).setVisibility(GONE);
        user_sign_in.setVisibility(GONE);
        SeatView topLeftSeat = getSeatView(1);
        SeatView seat4 = getSeatView(4);
        SeatView seat5 = getSeatView(5);
        SeatView topRightSeat = getSeatView(8);
        View gameLayoutSeatSpace = findViewById(R.id.gameLayoutSeatSpace);
        LayoutParams layoutParams = null;
        //1号位
        layoutParams = (LayoutParams) topLeftSeat.getLayoutParams();
        layoutParams.topToTop = gameLayoutSeatSpace.getId();
        // -1 clears a constraint. Seat 1 is pinned between the top of gameLayoutSeatSpace and the
        // parent bottom.
        layoutParams.bottomToTop = -1;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.topMargin = 0;
        layoutParams.setMarginStart(OtherUtils.dpToPx(9));
        topLeftSeat.setLayoutParams(layoutParams);
        //4号位
        layoutParams = (LayoutParams) seat4.getLayoutParams();
        // Seat 4's end and seat 5's start point at each other, which makes a horizontal chain. The
        // old end/start anchors are cleared so they do not compete with it.
        layoutParams.endToStart = seat5.getId();
        layoutParams.endToEnd = -1;
        seat4.setLayoutParams(layoutParams);
        //5号位
        layoutParams = (LayoutParams) seat5.getLayoutParams();
        layoutParams.startToEnd = seat4.getId();
        layoutParams.startToStart = -1;
        layoutParams.topToTop = gameLayoutSeatSpace.getId();
        layoutParams.bottomMargin = OtherUtils.dpToPx(0);
        seat5.setLayoutParams(layoutParams);
        //8号位
        layoutParams = (LayoutParams) topRightSeat.getLayoutParams();
        layoutParams.setMarginEnd(OtherUtils.dpToPx(9));
        topRightSeat.setLayoutParams(layoutParams);

        // Seats are addressed 1 to 8; getSeatView takes these 1-based indexes.
        for (int seatIndex = 1; seatIndex <= 8; ++seatIndex) {
            //麦位大小
            View seatMicLayout = getSeatView(seatIndex).getSeatMicLayout();
            ViewGroup.LayoutParams miclayoutParams = seatMicLayout.getLayoutParams();
            miclayoutParams.width = OtherUtils.dpToPx(40);
            miclayoutParams.height = OtherUtils.dpToPx(40);
            seatMicLayout.setLayoutParams(miclayoutParams);
            //座位状态动画图片大小，隐藏并停止动画
            View seatStateAnimImg = getSeatView(seatIndex).getSeatStateAnimImg();
            ViewGroup.LayoutParams VoNameV1layoutparams = seatStateAnimImg.getLayoutParams();
            VoNameV1layoutparams.width = OtherUtils.dpToPx(40);
            VoNameV1layoutparams.height = OtherUtils.dpToPx(40);
            seatStateAnimImg.setLayoutParams(VoNameV1layoutparams);
            // The animation image is hidden, and its animation is cancelled and detached so it
            // does not keep running while invisible.
            seatStateAnimImg.setVisibility(View.INVISIBLE);
            if (seatStateAnimImg.getAnimation() != null) {
                seatStateAnimImg.getAnimation().cancel();
                seatStateAnimImg.setAnimation(null);
            }
            //默认背景大小
            View defaultBackground = getSeatView(seatIndex).getDefaultBackground();
            ViewGroup.LayoutParams VomaskV8Layoutparams = defaultBackground.getLayoutParams();
            VomaskV8Layoutparams.width = OtherUtils.dpToPx(30);
            VomaskV8Layoutparams.height = OtherUtils.dpToPx(30);
            defaultBackground.setLayoutParams(VomaskV8Layoutparams);
            //用户头像大小
            View seatAvatar = getSeatView(seatIndex).getSeatAvatar();
            ViewGroup.LayoutParams seatAvatarLayoutParams = seatAvatar.getLayoutParams();
            seatAvatarLayoutParams.width = OtherUtils.dpToPx(30);
            seatAvatarLayoutParams.height = OtherUtils.dpToPx(30);
            seatAvatar.setLayoutParams(seatAvatarLayoutParams);
            //守护标大小
            View seatShouHu = getSeatView(seatIndex).getSeatShouHu();
            ViewGroup.LayoutParams seatShouHuLayoutParams = seatShouHu.getLayoutParams();
            seatShouHuLayoutParams.width = OtherUtils.dpToPx(36);
            seatShouHuLayoutParams.height = OtherUtils.dpToPx(36);
            seatShouHu.setLayoutParams(seatShouHuLayoutParams);
            //麦序动画
            View seatVoiceMotion = getSeatView(seatIndex).getSeatVoiceMotion();
            ViewGroup.LayoutParams seatVoiceMotionLayoutParams = seatVoiceMotion.getLayoutParams();
            seatVoiceMotionLayoutParams.width = OtherUtils.dpToPx(30);
            seatVoiceMotionLayoutParams.height = OtherUtils.dpToPx(30);
            seatVoiceMotion.setLayoutParams(seatVoiceMotionLayoutParams);
            //隐藏seatView上的文字
            getSeatView(seatIndex).getSeatNameText().setVisibility(INVISIBLE);
            getSeatView(seatIndex).getSeatTipText().setVisibility(INVISIBLE);
        }

        // Any null in this helper chain throws and is caught here, and the rest of this block is
        // skipped, including the fold reset.
        try {
            VoiceWidgetsHelper widgetsHelper = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper();

            //房间奖励 礼物控件高度调整
            View roomAwardLayout = widgetsHelper.getRoomAwardLayout();
            layoutParams = (LayoutParams) roomAwardLayout.getLayoutParams();
            layoutParams.bottomMargin = OtherUtils.dpToPx(180);
            roomAwardLayout.setLayoutParams(layoutParams);

            //设置消息列表固定高度
            RoomMessageList roomMessageList = widgetsHelper.getRoomMessageList();
            ViewGroup.LayoutParams roomMessageListlayoutParams = roomMessageList.getLayoutParams();
            // Height is the real screen height minus 100dp minus 1.2533333 times the screen width.
            // Example: 2340 px tall, 1080 px wide, density 3 gives 2340 - 300 - 1353 = 687 px,
            // since the int cast truncates 1353.6 to 1353.
            int newMessageListSize = OtherUtils.getRealHeight(getContext())//全屏高度
                    - OtherUtils.dpToPx(100)
                    - ((int) (OtherUtils.getScreenWidth(getContext()) * 1.2533333f));
            int statusBarHeight = OtherUtils.getStatusBarHeight(getContext());
            // On notched screens the status bar height is taken off as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && OtherUtils.hasNotchScreen(MyApplication.getInstance().getTopActivityStance())) {
                newMessageListSize -= statusBarHeight;
            }
            // The params are reset only when the height actually changes, so repeated switches
            // cause no relayout or forced scroll. Scrolling to the bottom keeps the newest
            // messages in view after a resize.
            if (roomMessageListlayoutParams.height != newMessageListSize) {
                roomMessageListlayoutParams.height = newMessageListSize;
                roomMessageList.setLayoutParams(roomMessageListlayoutParams);
                ChatRoomMsgListPanel chatRoomMsgListPanel = roomMessageList.getChatRoomMsgListPanel();
                if (chatRoomMsgListPanel != null) {
                    chatRoomMsgListPanel.scrollToBottom();
                }
            }

            View msgSpace = widgetsHelper.getMsgSpace();
            ViewGroup.LayoutParams msgSpacelayoutParams = msgSpace.getLayoutParams();
            // msgSpace always gets the same height as the message list.
            if (msgSpacelayoutParams.height != newMessageListSize) {
                msgSpacelayoutParams.height = newMessageListSize;
                msgSpace.setLayoutParams(msgSpacelayoutParams);
            }

            roomMessageList.setOnInterceptTouchListener((view, event) -> {
                // Touches are intercepted only in game layout while the list is folded. y is
                // measured from the top of the list, so height is the distance from the touch to
                // the list's bottom edge. A touch more than 42dp above the bottom unfolds the list
                // and consumes the event; touches in the bottom 42dp reach the list.
                if (layoutMode == 2 && isFoldRoomMessageList) {
                    float y = event.getY();
                    float height = view.getHeight() - y;
                    if (height > OtherUtils.dpToPx(42)) {
                        unFoldRoomMessageList();
                        return true;
                    }
                }
                return false;
            });

            ImageView msgFoldImageView = widgetsHelper.getMsgFoldImageView();
            msgFoldImageView.setVisibility(INVISIBLE);
            msgFoldImageView.setOnClickListener(view -> {
                if (isFoldRoomMessageList) {
                    unFoldRoomMessageList();
                } else {
                    foldRoomMessageList();
                }
            });

            // Every time the game layout is applied, the message list starts folded.
            isFoldRoomMessageList = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
