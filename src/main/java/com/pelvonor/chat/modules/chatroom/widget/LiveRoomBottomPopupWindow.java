/*
 * Opens a small popup of room controls centred above an anchor view and routes each tap to the
 * room state reached through RoomController. showPopUp inflates the layout, lets initView wire the
 * controls to this object and show or hide them by whether the user is the anchor, then measures
 * the content so it can sit over the anchor. onClick reads the toggle states, which have already
 * flipped by the time the listener runs, and compares them with the live mic state or the stored
 * audio mode before acting. The activity, toggles and popup are kept in fields that showPopUp
 * fills and onClick reads, so showPopUp must run before any tap.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.widgets.RoomAdminListDialog;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

/**
 * Acts as the single click listener for all seven controls and dispatches on the view id.
 */
public class LiveRoomBottomPopupWindow implements IRoomBottomPopupWindow, View.OnClickListener {

    private TextView audioAGCView;
    private Activity activity;
    private ToggleButton modeView;
    private ToggleButton micView;
    private PopupWindow mPopupWindow;
    private OnShareClickListener mOnShareClickListener;


    public void showPopUp(Activity activity, View view, OnShareClickListener onShareClickListener) {
        this.activity = activity;
        this.mOnShareClickListener = onShareClickListener;
        // The layout is inflated without a parent, so its size comes from the WRAP_CONTENT values
        // given to the PopupWindow below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_live_room_bottom, null, false);
        initView(contentView);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable and has a background and outside touch enabled, so a tap outside
        // it closes it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.UniversalDialogAnimationStyle);
        // The content is measured with no constraints before showing, because its width and height
        // are needed to place it and the popup has not been laid out yet.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        int [] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup horizontally on the anchor and puts its bottom 4dp above the anchor's
        // top, e.g. an anchor at x=100 that is 80px wide with a 200px popup gives x = 100 - 100 +
        // 40 = 40.
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWidth / 2 + view.getWidth() / 2, location[1] - popupHeight - OtherUtils.dpToPx(4));
    }

    private void initView(View contentView) {
        View mRootView = contentView.findViewById(R.id.root);
        TextView mCameraView = contentView.findViewById(R.id.camera);
        TextView mBeautyView = contentView.findViewById(R.id.beauty);
        TextView mShareView = contentView.findViewById(R.id.share);
        micView = contentView.findViewById(R.id.mic);
        TextView mAdminListView = contentView.findViewById(R.id.admin);
        modeView = contentView.findViewById(R.id.mode);
        audioAGCView = contentView.findViewById(R.id.audioAGC);
        mCameraView.setOnClickListener(this);
        mBeautyView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        micView.setOnClickListener(this);
        mAdminListView.setOnClickListener(this);
        modeView.setOnClickListener(this);
        audioAGCView.setOnClickListener(this);
        mRootView.setBackgroundResource(R.drawable.room_rq_four_w);
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        // Camera and beauty are shown for the anchor or while video plays; when no room helper
        // exists they keep their layout visibility and the mic toggle keeps its default state.
        if (baseRoomHelper != null) {
            mCameraView.setVisibility((RoomController.getInstance().isAnchor() || baseRoomHelper.isVideoPlaying()) ? View.VISIBLE : View.GONE);
            mBeautyView.setVisibility((RoomController.getInstance().isAnchor() || baseRoomHelper.isVideoPlaying()) ? View.VISIBLE : View.GONE);
            micView.setChecked(baseRoomHelper.isMicOn());
        }
        // The mic toggle is shown only to non-anchors, while the admin list and the mode toggle
        // are shown only to the anchor.
        micView.setVisibility(RoomController.getInstance().isAnchor() ? View.GONE : View.VISIBLE);
        mAdminListView.setVisibility(RoomController.getInstance().isAnchor() ? View.VISIBLE : View.GONE);
        // The mode toggle starts checked exactly when the stored audio mode equals 1.
        modeView.setChecked(PreferenceManager.getInstance().getAudioMode() == 1);
        modeView.setVisibility(RoomController.getInstance().isAnchor() ? View.VISIBLE : View.GONE);
        // The audio AGC entry is hidden for every role.
        audioAGCView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Camera, mic and admin leave the popup open, while beauty, share, mode and audio AGC
            // close it.
            case R.id.camera:
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    roomManager.switchCamera();
                }
                break;
            case R.id.beauty:
                BaseRoomHelper baseRoomHelper1 = RoomController.getInstance().getBaseRoomHelper();
                if (baseRoomHelper1 != null) {
                    baseRoomHelper1.getBaseRoomPresenter().getWidgetsHelper().showBeautyPanel();
                }
                mPopupWindow.dismiss();
                break;
            case R.id.share:
                if(mOnShareClickListener != null){
                    mOnShareClickListener.onShareClick();
                }
                mPopupWindow.dismiss();
                break;
            case R.id.mic:
                BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                if(baseRoomHelper != null){
                    // On mic but muted: the toggle has already flipped on the tap, so flipping it
                    // back keeps it matching the unchanged mic, and the early return skips saving
                    // the user's choice.
                    if(baseRoomHelper.isOnMic() && baseRoomHelper.isMuteMic()){
                        ToastUtils.getInstance().showToast(activity.getString(R.string.toast_you_have_ban_microphone));
                        micView.setChecked(!micView.isChecked());
                        return;
                    }

                    // toggleMic runs only when the requested state differs from the real one, so a
                    // tap that changes nothing does not toggle again, while setUserMicToggle
                    // records the choice every time.
                    if(micView.isChecked() != baseRoomHelper.isMicOn()){
                        baseRoomHelper.toggleMic(micView.isChecked());
                    }
                    baseRoomHelper.setUserMicToggle(micView.isChecked());
                }
                break;
            case R.id.admin:
                // Opens the admin list for the current room id.
                RoomAdminListDialog roomAdminListManager = new RoomAdminListDialog(activity);
                roomAdminListManager.show(activity, RoomController.getInstance().getRoomManager().getRoomId());
                break;
            case R.id.mode:
                // Example: with mode 2 stored and the toggle now checked, the states differ, so
                // mode 1 is saved and AGC and ANS are both enabled; unchecking saves 2 and
                // disables both. With no room manager nothing is saved, though the toggle stays
                // flipped.
                boolean isModeOne = PreferenceManager.getInstance().getAudioMode() == 1;
                if(modeView.isChecked() != isModeOne){
                    RoomManager roomManager2 = RoomController.getInstance().getRoomManager();
                    if(roomManager2 != null){
                        PreferenceManager.getInstance().setAudioMode(!modeView.isChecked() ? 2 : 1);
                        roomManager2.trtcEnableAGC(modeView.isChecked());
                        roomManager2.trtcEnableANS(modeView.isChecked());
                    }
                }
                mPopupWindow.dismiss();
                break;
            case R.id.audioAGC:
                // Opens the volume dialog only in mode 1 with a room manager present, seeded with
                // the current AGC level; each volume change looks the room manager up again and is
                // skipped if it is gone.
                if (PreferenceManager.getInstance().getAudioMode() == 1) {
                    RoomManager roomManager4 = RoomController.getInstance().getRoomManager();
                    if (roomManager4 != null) {
                        AudioAGCVolumeBarDialog audioAGCVolumeBarDialog = new AudioAGCVolumeBarDialog();
                        audioAGCVolumeBarDialog.setVolume(roomManager4.trtcGetAudioAGCLevel());
                        audioAGCVolumeBarDialog.setVolumeChangeListener(volume -> {
                            RoomManager roomManager3 = RoomController.getInstance().getRoomManager();
                            if (roomManager3 != null) {
                                roomManager3.trtcEnableAGC(true, volume);
                            }
                        });
                        // A fragment manager is needed to show the dialog, so it is shown only
                        // from an AppCompatActivity; the popup closes either way.
                        if (activity instanceof AppCompatActivity) {
                            audioAGCVolumeBarDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "AudioAGCVolumeBarDialog");
                        }
                    }
                }

                mPopupWindow.dismiss();
                break;

        }
    }

    @Override
    public void dismiss() {
        // Clearing the field makes repeated calls do nothing; showPopUp builds a fresh popup each
        // time.
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Called from the share entry just before the popup closes.
     */
    public interface OnShareClickListener {
        void onShareClick();
    }
}
