package com.pelvonor.chat.modules.chatroom.widget;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.RoomGameData;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMsgListPanel;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.widgets.AlertDialog;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;

/**
 * Voice room seat area for eight seats plus the host. It switches layouts and drives per-seat talk
 * animations through MyHandler.
 */
public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {

    boolean isFoldRoomMessageList = true;

    // 声音提示
    private View ivVoiceNotice;
    private TextView tv_voice_host_name; // 房主名头
    private ImageView iv_voice_host_anim; // 房主说话动画

    private TextView mGameNameView;
    private ImageView mIvRoomGameArrowView; // 房间游戏箭头
    private TextView mOnlineCountTop; // 头部在线人数
    private TextView mOnlineCount; // 底部在线人数
    private TextView mViewCount; // 围观人数

    private FrameLayout roomGameWebViewLayout;
    private RoomGameWebView roomGameWebView;

    private ArrayList<RoomGameData> roomGameDataList = new ArrayList<>();
    private RoomGamePopupWindow mPopupWindow;

    private String hostUserGameState;
    private String myUserGameState;

    /**
     * -1 until a layout mode is chosen; minimize() treats mode 2 specially.
     */
    public int layoutMode = -1;

    /**
     * 默认布局显示
     */
    private void switchDefaultLayout() {
        ivVoiceNotice.setVisibility(View.GONE);
        tv_voice_host_name.setVisibility(View.VISIBLE);
        mGameNameView.setVisibility(View.GONE);
        mOnlineCountTop.setVisibility(View.GONE);
        setRoomTag();
        setNotice();
        mViewCount.setVisibility(View.VISIBLE);
        mOnlineCount.setVisibility(View.VISIBLE);
        // Only room_exp_text is filled; the new model carries just that value into the rank
        // update.
        GiftModel giftModel = new GiftModel();
        giftModel.setRoom_exp_text(getRoomStateInfo().getRoom_exp_text());
        updateRankAndIntegral(giftModel);
        initSignIn();
        iv_voice_host_anim.setVisibility(View.GONE);
        if (iv_voice_host_anim.getAnimation() != null) {
            iv_voice_host_anim.getAnimation().cancel();
            iv_voice_host_anim.setAnimation(null);
        }
        if (roomGameWebViewLayout != null) {
            roomGameWebViewLayout.setVisibility(GONE);
            if (roomGameWebView != null) {
                // The listener is detached before clear() so the web view cannot call back into
                // this layout.
                roomGameWebView.setOnOperateListener(null);
                roomGameWebView.clear();
            }
        }
        SeatView seatView1 = getSeatView(1);
        SeatView seatView4 = getSeatView(4);
        SeatView seatView5 = getSeatView(5);
        SeatView seatView8 = getSeatView(8);
        // Constraints from the other layout are cleared with UNSET before the default ones are
        // set. Seat 1 sits above seat 5, and 0 is the parent id in ConstraintLayout.
        LayoutParams layoutParams1 = (LayoutParams) seatView1.getLayoutParams();
        layoutParams1.topToTop = LayoutParams.UNSET;
        layoutParams1.bottomToTop = seatView5.getId();
        layoutParams1.bottomToBottom = LayoutParams.UNSET;
        layoutParams1.topMargin = OtherUtils.dpToPx(12);
        layoutParams1.setMarginStart(0);
        seatView1.setLayoutParams(layoutParams1);
        LayoutParams layoutParams4 = (LayoutParams) seatView4.getLayoutParams();
        layoutParams4.endToStart = LayoutParams.UNSET;
        layoutParams4.endToEnd = 0;
        seatView4.setLayoutParams(layoutParams4);
        LayoutParams layoutParams5 = (LayoutParams) seatView5.getLayoutParams();
        layoutParams5.startToEnd = LayoutParams.UNSET;
        layoutParams5.startToStart = 0;
        layoutParams5.topToTop = LayoutParams.UNSET;
        layoutParams5.bottomMargin = OtherUtils.dpToPx(24);
        seatView5.setLayoutParams(layoutParams5);
        LayoutParams layoutParams8 = (LayoutParams) seatView8.getLayoutParams();
        layoutParams8.setMarginEnd(OtherUtils.dpToPx(0));
        seatView8.setLayoutParams(layoutParams8);

        // Seats are indexed 1 to 8.
        for (int i = 1; i <= 8; i++) {
            SeatView seatView = getSeatView(i);
            View seatMicLayout = seatView.getSeatMicLayout();
            ViewGroup.LayoutParams layoutParams = seatMicLayout.getLayoutParams();
            // A zero size collapses the mic layout in this mode.
            layoutParams.width = 0;
            layoutParams.height = 0;
            seatMicLayout.setLayoutParams(layoutParams);

            View seatStateAnimImg = seatView.getSeatStateAnimImg();
            layoutParams = seatStateAnimImg.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(70);
            layoutParams.height = OtherUtils.dpToPx(70);
            seatStateAnimImg.setLayoutParams(layoutParams);
            seatStateAnimImg.setVisibility(INVISIBLE);
            if (seatStateAnimImg.getAnimation() != null) {
                seatStateAnimImg.getAnimation().cancel();
                seatStateAnimImg.setAnimation(null);
            }

            View defaultBackground = seatView.getDefaultBackground();
            layoutParams = defaultBackground.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(50);
            layoutParams.height = OtherUtils.dpToPx(50);
            defaultBackground.setLayoutParams(layoutParams);

            View seatAvatar = seatView.getSeatAvatar();
            layoutParams = seatAvatar.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(50);
            layoutParams.height = OtherUtils.dpToPx(50);
            seatAvatar.setLayoutParams(layoutParams);

            View seatShouHu = seatView.getSeatShouHu();
            layoutParams = seatShouHu.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(60);
            layoutParams.height = OtherUtils.dpToPx(60);
            seatShouHu.setLayoutParams(layoutParams);

            View seatVoiceMotion = seatView.getSeatVoiceMotion();
            layoutParams = seatVoiceMotion.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(50);
            layoutParams.height = OtherUtils.dpToPx(50);
            seatVoiceMotion.setLayoutParams(layoutParams);

            TextView seatNameText = seatView.getSeatNameText();
            seatNameText.setVisibility(VISIBLE);
            // The tip text is shown only on seats whose name is empty.
            if (TextUtils.isEmpty(seatNameText.getText())) {
                seatView.getSeatTipText().setVisibility(VISIBLE);
            }
        }

        // Any failure along the controller chain is caught here. Steps after the failing one are
        // skipped, but the seat changes above stay applied.
        try {
            VoiceWidgetsHelper widgetsHelper = RoomController.getInstance().getBaseRoomHelper()
                    .getVoiceRoomPresenter().getWidgetsHelper();
            View roomAwardLayout = widgetsHelper.getRoomAwardLayout();
            LayoutParams layoutParams = (LayoutParams) roomAwardLayout.getLayoutParams();
            layoutParams.bottomMargin = OtherUtils.dpToPx(10);
            roomAwardLayout.setLayoutParams(layoutParams);

            RoomMessageList roomMessageList = widgetsHelper.getRoomMessageList();
            ViewGroup.LayoutParams messageListLayoutParams = roomMessageList.getLayoutParams();
            // In the default layout the list is a third of the screen height, e.g. 2340px gives
            // 780px. msgSpace is kept at the same height.
            int screenHeight = OtherUtils.getScreenHeight(MyApplication.applicationContext) / 3;
            if (messageListLayoutParams.height != screenHeight) {
                messageListLayoutParams.height = screenHeight;
                roomMessageList.setLayoutParams(messageListLayoutParams);

                ChatRoomMsgListPanel chatRoomMsgListPanel = roomMessageList.getChatRoomMsgListPanel();
                if (chatRoomMsgListPanel != null) {
                    chatRoomMsgListPanel.scrollToBottom();
                }
            }
            roomMessageList.setOnInterceptTouchListener(null);
            View msgSpace = widgetsHelper.getMsgSpace();
            ViewGroup.LayoutParams msgSpaceLayoutParams = msgSpace.getLayoutParams();
            if (msgSpaceLayoutParams.height != screenHeight) {
                msgSpaceLayoutParams.height = screenHeight;
                msgSpace.setLayoutParams(msgSpaceLayoutParams);
            }

            widgetsHelper.getMsgFoldImageView().setVisibility(INVISIBLE);
            isFoldRoomMessageList = true;
            widgetsHelper.getMsgView().setBackground(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void foldRoomMessageList() {
        try {
            isFoldRoomMessageList = true;
            VoiceWidgetsHelper widgetsHelper = RoomController.getInstance().getBaseRoomHelper()
                    .getVoiceRoomPresenter().getWidgetsHelper();
            widgetsHelper.getMsgFoldImageView().setVisibility(INVISIBLE);
            widgetsHelper.getMsgView().setBackground(null);
            RoomMessageList roomMessageList = widgetsHelper.getRoomMessageList();
            ViewGroup.LayoutParams layoutParams1 = roomMessageList.getLayoutParams();
            // List height is the real screen height minus 100dp minus 1.2533333 times the screen
            // width, truncated to int. E.g. 2340px high, 1080px wide, density 3: 2340 - 300 - 1353
            // = 687px.
            int realHeight = OtherUtils.getRealHeight(getContext()) - OtherUtils.dpToPx(100) - (int) (OtherUtils.getScreenWidth(getContext()) * 1.2533333f);
            int statusBarHeight = OtherUtils.getStatusBarHeight(getContext());
            // On API 21+ with a notch, the status bar height is also taken off.
            if (Build.VERSION.SDK_INT >= 21) {
                if (OtherUtils
                        .hasNotchScreen(MyApplication.getInstance().getTopActivityStance())) {
                    realHeight -= statusBarHeight;
                }
            }
            // Only a real change triggers relayout and the scroll, so repeated fold calls leave
            // the list position alone.
            if (layoutParams1.height != realHeight) {
                layoutParams1.height = realHeight;
                roomMessageList.setLayoutParams(layoutParams1);

                ChatRoomMsgListPanel chatRoomMsgListPanel = roomMessageList.getChatRoomMsgListPanel();
                if (chatRoomMsgListPanel != null) {
                    // Scrolls after the resize so the newest messages stay in view.
                    chatRoomMsgListPanel.scrollToBottom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unFoldRoomMessageList() {
        try {
            // The flag is set before the helper lookups, so it changes even if a lookup below
            // throws.
            isFoldRoomMessageList = false;
            VoiceWidgetsHelper widgetsHelper = RoomController.getInstance().getBaseRoomHelper()
                    .getVoiceRoomPresenter().getWidgetsHelper();
            widgetsHelper.getMsgFoldImageView().setVisibility(VISIBLE);
            widgetsHelper.getMsgView().setBackgroundResource(R.drawable.room_game_msg_bg);
            RoomMessageList roomMessageList = widgetsHelper.getRoomMessageList();
            ViewGroup.LayoutParams layoutParams1 = roomMessageList.getLayoutParams();
            // The unfolded list has a fixed height of 214dp.
            int realHeight = OtherUtils.dpToPx(214);
            if (layoutParams1.height != realHeight) {
                layoutParams1.height = realHeight;
                roomMessageList.setLayoutParams(layoutParams1);

                ChatRoomMsgListPanel chatRoomMsgListPanel = roomMessageList.getChatRoomMsgListPanel();
                if (chatRoomMsgListPanel != null) {
                    chatRoomMsgListPanel.scrollToBottom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRoomGamePop(View v) {
        mIvRoomGameArrowView.setImageResource(R.drawable.icon_up_arrow);
        // A new popup is built on each call. The arrow points up while it shows and resets on
        // dismiss.
        mPopupWindow = new RoomGamePopupWindow(getContext());
        mPopupWindow.setOnDismissListener(() -> mIvRoomGameArrowView.setImageResource(R.drawable.icon_down_arrow));
        mPopupWindow.setOnClickRoomGameListener(roomGameData -> {
            // The popup is dismissed before the chosen game is started or stopped.
            hideRoomGamePop();
            clickRoomGame(roomGameData);
        });
        mPopupWindow.setData(roomGameDataList);
        // The negative offset pulls the popup 20dp up over the anchor.
        mPopupWindow.showAsDropDown(v, 0, OtherUtils.dpToPx(-20));
    }

    public void clickRoomGame(RoomGameData roomGameData) {
        // This toggles the game: it starts only when the layout exists and is hidden. A visible or
        // null layout ends the game.
        if (roomGameWebViewLayout != null && roomGameWebViewLayout.getVisibility() == GONE) {
            startRoomGame(roomGameData); // 开始游戏
        } else {
            overRoomGame(); // 结束游戏
        }
    }

    /**
     * Dismisses the popup created by showRoomGamePop.
     */
    public void hideRoomGamePop() {
        mPopupWindow.dismiss();
    }

    public boolean onBackPressed() {
        return minimize();
    }

    /**
     * In layoutMode 2, leaving is refused while the relevant game state is "3". The host checks
     * hostUserGameState, everyone else myUserGameState. Always returns true, so the back press is
     * consumed either way.
     */
    public boolean minimize() {
        if (layoutMode == 2) {
            if (RoomController.getInstance().isAnchor()) {
                if (TextUtils.equals("3", hostUserGameState)) {
                    AlertDialog.Builder(getContext())
                            .setTitle(getContext().getString(R.string.hint))
                            .setMessage(getContext().getString(R.string.dialog_at_play_game_not_small))
                            .build().show();
                    return true;
                }
            } else {
                if (TextUtils.equals("3", myUserGameState)) {
                    AlertDialog.Builder(getContext())
                            .setTitle(getContext().getString(R.string.hint))
                            .setMessage(getContext().getString(R.string.dialog_at_play_game_not_small))
                            .build().show();
                    return true;
                }
            }
        }
        RoomController.getInstance().getBaseRoomHelper().finishActivity();
        return true;
    }

    public void onClose() {
        try {
            // The web view is detached from its container before destroy(). The field is then
            // nulled so later calls skip it.
            if (roomGameWebViewLayout != null) {
                roomGameWebViewLayout.removeAllViews();
            }
            if (roomGameWebView != null) {
                roomGameWebView.stopLoading();
                roomGameWebView.removeAllViews();
                roomGameWebView.destroy();
                roomGameWebView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void switchVideoLayout() {

    }

    public void updateRoomMoney(long roomMoney) {

    }

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any missing room helper, activity or room manager, a room type other than "voice",
            // or a finishing activity drops every pending message. This is the only place the
            // one-second loops below are cut off when the room goes away.
            if (RoomController.getInstance().getBaseRoomHelper() == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (RoomController.getInstance().getBaseRoomHelper().getActivity() == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (RoomController.getInstance().getRoomManager() == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (!"voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (RoomController.getInstance().getBaseRoomHelper().getActivity().isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }

            switch (msg.what) {
                case 201:// 关闭1号坐麦的动画
                case 202:// 关闭2号坐麦的动画
                case 203:// 关闭3号坐麦的动画
                case 204:// 关闭4号坐麦的动画
                case 205:// 关闭5号坐麦的动画
                case 206:// 关闭6号坐麦的动画
                case 207:// 关闭7号坐麦的动画
                case 208: // 关闭8号坐麦的动画
                    // The seat number is the code minus 200, e.g. 205 stops seat 5.
                    int seat = msg.what - 200;
                    updateSeatMicStatus(seat, false);
                    break;
                case 101:// 执行1号坐麦的动画
                case 102:// 执行2号坐麦的动画
                case 103:// 执行3号坐麦的动画
                case 104:// 执行4号坐麦的动画
                case 105:// 执行5号坐麦的动画
                case 106:// 执行6号坐麦的动画
                case 107:// 执行7号坐麦的动画
                case 108: // 执行8号坐麦的动画
                    // msg.obj must be a Bundle holding "streamID", "seat" and a Serializable
                    // "seatData", or the casts and reads here fail.
                    Bundle data = (Bundle) msg.obj;
                    String streamID = data.getString("streamID");
                    int seatPage = data.getInt("seat");
                    TalkUserList.SeatData seatData = (TalkUserList.SeatData) data.getSerializable("seatData");
                    playQualityUpdateAnim(streamID, seatPage, seatData);
                    // A fresh Message is obtained because the one being handled is recycled after
                    // dispatch. The same Bundle is passed on, so this seat's animation repeats
                    // every 1000 ms until its messages are removed.
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = data;
                    sendMessageDelayed(message, 1000);
                    break;
                case 100: // 发布流质量更新动画
                    Bundle data1 = (Bundle) msg.obj;
                    int seatPage1 = data1.getInt("seat");
                    TalkUserList.SeatData seatData1 = (TalkUserList.SeatData) data1.getSerializable("seatData");
                    publishQualityUpdateAnim(seatPage1, seatData1);
                    // Same self-rescheduling loop as the seat codes, fixed to code 100 with the
                    // same Bundle.
                    Message message1 = Message.obtain();
                    message1.what = 100;
                    message1.obj = data1;
                    sendMessageDelayed(message1, 1000);
                    break;
                case 211:// 关闭房主的动画
                    updateHostMicStatus(false);
                    break;
                case 111:
                    playQualityUpdateAnimForHost();
                    // Host loops 111 and 110 repeat every second with no payload.
                    sendEmptyMessageDelayed(111, 1000);
                    break;
                case 110:
                    publishQualityUpdateAnimForHost();
                    sendEmptyMessageDelayed(110, 1000);
                    break;
                default:
                    break;
            }
        }
    }

}
