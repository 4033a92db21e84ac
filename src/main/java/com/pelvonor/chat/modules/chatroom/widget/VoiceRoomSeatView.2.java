package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomNoticeDialogFragment;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.main.SignInDialog;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.TagUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Header and eight-seat panel of a voice room. Which actions are offered depends on whether the
 * current user is the host.
 */
public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {

    private NoDoubleClickListener noDoubleClickListener;
    private TextView mIdView;
    /**
     * 房间标题
     */
    private TextView mRoomTitleView;

    /* 房间标题编辑按钮 */
    private ImageView mRoomTitleEditView;

    /* 房间锁按钮 */
    private ImageView mLockView;
    /* 在线人数 */
    private TextView mOnlineCount;
    private TextView mOnlineCountTop;
    private TextView mViewCount;
    private String currentOnlineCount;

    private RelativeLayout rl_voice_up_mic_queue;
    private View voice_classify_layout;
    private TextView tv_voice_classify;
    private SimpleDraweeView civ_voice_host_avatar;
    private TextView tv_voice_host_name;
    private View ivVoiceNotice;
    private TextView tv_voice_notice;
    private Context context;

    private SeatView seat1, seat2, seat3, seat4, seat5, seat6, seat7, seat8;
    private ImageView iv_voice_classify_arrow;

    private Map<Integer, TalkUserList.SeatData> seat_map = getSeatMap();
    private long room_id;

    private Typeface mTypeface;

    private long lastIntervalTime;

    private SimpleDraweeView user_sign_in;//签到

    /**
     * A single listener shared by the room's controls drops a second tap within 300 ms.
     */
    private void initNoDoubleClickListener() {//房间内各控件的防重复点击处理
        noDoubleClickListener = new NoDoubleClickListener(300) {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.civ_voice_host_avatar:
                        // The room id equals the host's user id, so this comparison is how the
                        // code tells the host from a visitor. The same test recurs throughout the
                        // class.
                        if (room_id == PreferenceManager.getInstance().getUserId()) {//主持人自己查看
                            hostOperateHost();
                        } else {
                            userOperateHost();
                        }
                        break;
                    case R.id.voice_classify_layout://点击设置标签
                        if (room_id == PreferenceManager.getInstance().getUserId()) {
                            // Only the host opens the classify dialog, and it receives the label's
                            // current text.
                            RoomClassifyDialog roomClassifyDialog = new RoomClassifyDialog(context, room_id, tv_voice_classify.getText().toString());
                            roomClassifyDialog.show();
                        }
                        break;
                    case R.id.ivVoiceNotice:
                    case R.id.tv_voice_notice:
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            Activity activity = baseRoomHelper.getActivity();
                            // getSupportFragmentManager() is needed for the host's dialog
                            // fragment, so the activity must be an AppCompatActivity.
                            if (activity != null && activity instanceof AppCompatActivity) {
                                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                                if (roomManager != null) {
                                    // getRoomId() is a string, so the user id is converted before
                                    // comparing. The host gets the editable notice fragment and
                                    // everyone else gets the read-only dialog.
                                    if (String.valueOf(PreferenceManager.getInstance().getUserId()).equalsIgnoreCase(roomManager.getRoomId())) {
                                        VoiceRoomNoticeDialogFragment voiceRoomNoticeDialogFragment = new VoiceRoomNoticeDialogFragment();
                                        voiceRoomNoticeDialogFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "VoiceRoomNoticeDialogFragment");
                                    } else {
                                        new VoiceRoomNoticeDialog(activity).show();
                                    }
                                }
                            }
                        }
                        break;
                    // Seat ids map to seat_map keys 1 to 8. A null entry ignores the tap. A closed
                    // seat (getClose() == 1) takes precedence over an occupant, and uid 0 means
                    // the seat is empty.
                    case R.id.seat1:
                        if (seat_map.get(1) != null) {
                            if (seat_map.get(1).getClose() == 1) {//关闭
                                onCloseSeat(1);
                            } else if (seat_map.get(1).getUid() != 0) {
                                onSeatClicked(1);
                            } else {
                                onEmptySeatClicked(1);
                            }
                        }
                        break;
                    case R.id.seat2:
                        if (seat_map.get(2) != null) {
                            if (seat_map.get(2).getClose() == 1) {//关闭
                                onCloseSeat(2);
                            } else if (seat_map.get(2).getUid() != 0) {
                                onSeatClicked(2);
                            } else {
                                onEmptySeatClicked(2);
                            }
                        }

                        break;
                    case R.id.seat3:
                        if (seat_map.get(3) != null) {
                            if (seat_map.get(3).getClose() == 1) {//关闭
                                onCloseSeat(3);
                            } else if (seat_map.get(3).getUid() != 0) {
                                onSeatClicked(3);
                            } else {
                                onEmptySeatClicked(3);
                            }
                        }
                        break;
                    case R.id.seat4:
                        if (seat_map.get(4) != null) {
                            if (seat_map.get(4).getClose() == 1) {//关闭
                                onCloseSeat(4);
                            } else if (seat_map.get(4).getUid() != 0) {
                                onSeatClicked(4);
                            } else {
                                onEmptySeatClicked(4);
                            }
                        }
                        break;
                    case R.id.seat5:
                        if (seat_map.get(5) != null) {
                            if (seat_map.get(5).getClose() == 1) {//关闭
                                onCloseSeat(5);
                            } else if (seat_map.get(5).getUid() != 0) {
                                onSeatClicked(5);
                            } else {
                                onEmptySeatClicked(5);
                            }
                        }
                        break;
                    case R.id.seat6:
                        if (seat_map.get(6) != null) {
                            if (seat_map.get(6).getClose() == 1) {//关闭
                                onCloseSeat(6);
                            } else if (seat_map.get(6).getUid() != 0) {
                                onSeatClicked(6);
                            } else {
                                onEmptySeatClicked(6);
                            }
                        }
                        break;
                    case R.id.seat7:
                        if (seat_map.get(7) != null) {
                            if (seat_map.get(7).getClose() == 1) {//关闭
                                onCloseSeat(7);
                            } else if (seat_map.get(7).getUid() != 0) {
                                onSeatClicked(7);
                            } else {
                                onEmptySeatClicked(7);
                            }
                        }
                        break;
                    case R.id.seat8:
                        if (seat_map.get(8) != null) {
                            if (seat_map.get(8).getClose() == 1) {//关闭
                                onCloseSeat(8);
                            } else if (seat_map.get(8).getUid() != 0) {
                                onSeatClicked(8);
                            } else {
                                onEmptySeatClicked(8);
                            }
                        }
                        break;
                    case R.id.rl_voice_up_mic_queue:
                        // The anchor never joins the mic queue, and the request is dropped without
                        // a room helper or activity.
                        if (RoomController.getInstance().isAnchor()) {
                            return;
                        }

                        BaseRoomHelper roomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (roomHelper == null) {
                            return;
                        }
                        Activity activity = roomHelper.getActivity();
                        if (activity == null) {
                            return;
                        }

                        // The request runs only when permission is granted and the room is not
                        // already in ROOM_TALK. The callback type requires a return value, so null
                        // is returned.
                        RoomController.checkAudioPermissions(activity, isGrant -> {
                            if (isGrant) {
                                if (RoomController.getInstance().getRoomManager().getRoomStateType() != RoomStateType.ROOM_TALK) {
                                    roomHelper.doRequestMic(room_id, PreferenceManager.getInstance().getUserId());
                                }
                            }
                            return null;
                        });
                        break;
                    case R.id.close:
                        if (getRoomStateInfo() != null) {
                            addMenu(getRoomStateInfo().getId(), (int) getRoomStateInfo().getId() == PreferenceManager.getInstance().getUserId());
                        }
                        break;

                }
            }
        };


    }

    public void init(boolean isShowFirstVideo) {
        RoomStateInfo roomStateInfo = getRoomStateInfo();
        // Without room state nothing is initialised, and room_id keeps its previous value.
        if (roomStateInfo == null) {
            return;
        }

        setTitle();

        // room_id must be set before the host checks below and before setRoomTag(), which compare
        // it with the current user id. setTitle() above does not depend on it.
        room_id = roomStateInfo.getId();

        // Only the host can edit the title and toggle the lock. Visitors have the edit button
        // hidden and the lock state shown only.
        if (room_id == PreferenceManager.getInstance().getUserId()) {
            mRoomTitleEditView.setOnClickListener(this);
            mLockView.setOnClickListener(this);
            getRoomPassword();
        } else {
            mRoomTitleEditView.setVisibility(GONE);
            roomLockOrOpen();
        }
        GiftModel giftModel = new GiftModel();
        giftModel.setRoom_rank(roomStateInfo.getRoom_rank());
        giftModel.setRoom_exp_text(roomStateInfo.getRoom_exp_text());
        updateRankAndIntegral(giftModel);

        // A queue value of 1 opens the mic queue. Any other value closes it.
        if (roomStateInfo.getQueue() == 1) {
            openQueue();
        } else {
            closeQueue();
        }

        mIdView.setText("ID:" + room_id);

        setViewCount(roomStateInfo.getView_count());
        civ_voice_host_avatar.setImageURI(OtherUtils.getFileUrl(roomStateInfo.getAvatar()));
        tv_voice_host_name.setText(context.getString(R.string.voice_room_room_host) + roomStateInfo.getNickname());
        setRoomTag();
        setNotice();
        refreshOnlineCount(String.valueOf(room_id));
        // The map is emptied before getMicList() so the fresh mic list is not wiped after it
        // arrives.
        clearSeatMap();

        getMicList(roomStateInfo.getId());

        initSignIn();//签到

        showVoiceRoomBG();

        switchLayout(0);

        // This is assigned after switchLayout(0) and the other setup calls, so anything those
        // calls read from isShowFirstVideo still sees the previous value.
        this.isShowFirstVideo = isShowFirstVideo;

        initRoomGameListView();
    }

    private boolean isShowFirstVideo = false;

    private TextView tvJifenAudience;

    /**
     * 设置房间标签
     */
    public void setRoomTag() {
        RoomStateInfo roomStateInfo = getRoomStateInfo();
        if (roomStateInfo == null) {
            return;
        }
        // With no tag, only the host sees the classify layout so a tag can be set. Visitors see
        // nothing.
        if (roomStateInfo.getTag() == null || roomStateInfo.getTag().size() == 0) {
            if (room_id == PreferenceManager.getInstance().getUserId()) {//主持人自己查看
                voice_classify_layout.setVisibility(VISIBLE);
            } else {
                voice_classify_layout.setVisibility(GONE);
            }
        } else {
            voice_classify_layout.setVisibility(VISIBLE);
            String tag = roomStateInfo.getTag().get(0);
            tv_voice_classify.setText(tag);
            TagUtils.getTagColors(tag);
            if (room_id != PreferenceManager.getInstance().getUserId()) {
                iv_voice_classify_arrow.setVisibility(GONE);
            }
        }
        //0表示不显示
        if ("0".equals(roomStateInfo.getShow_tag())) {
            voice_classify_layout.setVisibility(GONE);
        }
    }

    /**
     * 初始化默认标题
     */
    public void setTitle() {
        if (mRoomTitleView != null) {
            mRoomTitleView.setText(getRoomStateInfo().getRoom_title().trim());
        }
    }

    /**
     * 更新锁状态
     */
    public void updateLockState() {
        if (mLockView != null) {
            String lockState = getRoomStateInfo().getRoom_lock();
            if (lockState != null) {
                // "0" means unlocked. Any other non-null value shows the closed lock, and null
                // leaves the icon as it was.
                if ("0".equals(lockState)) {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_open);
                } else {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_close);
                }
            }
        }
    }

    /**
     * 关闭在线用户列表弹窗
     */
    public void closeRoomVoiceOnlineDialog() {
        VoiceRoomOnlineDialog.getInstance().closeDialog();
    }

    private CharSequence getCharSequence(CharSequence sequence, int startIndex, int endIndex) {
        SpannableString styledText = new SpannableString(sequence);
        // The typeface and 12sp size are reapplied on every draw. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge unstyled.
        styledText.setSpan(new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTypeface(mTypeface);
                ds.setTextSize(OtherUtils.sp2px(12));

            }
        }, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    public void setOnlineCount(String count) {
        // The same count as last time returns early and skips rebuilding both spans. A null or
        // empty count is stored but leaves both text views unchanged.
        if (currentOnlineCount != null && currentOnlineCount.equals(count)) return;
        currentOnlineCount = count;
        if (mOnlineCount != null && !TextUtils.isEmpty(currentOnlineCount)) {
            String content = context.getString(R.string.voice_room_online);
            String sequObj = content + count;
            // Only the number after the label is styled. For example, a 3-character label plus
            // "128" gives a span of 3 to 6.
            int startIndex = content.length();
            int endIndex = sequObj.length();
            mOnlineCount.setText(getCharSequence(sequObj, startIndex, endIndex));
        }

        if (mOnlineCountTop != null && !TextUtils.isEmpty(currentOnlineCount)) {
            String content = context.getString(R.string.voice_room_online);
            String sequObj = content + count;
            int startIndex = content.length();
            int endIndex = sequObj.length();
            mOnlineCountTop.setText(getCharSequence(sequObj, startIndex, endIndex));
        }

    }

    public void setViewCount(String count) {
        if (mViewCount != null && !TextUtils.isEmpty(count)) {
            String content = context.getString(R.string.voice_room_cumulative);
            String sequObj = content + count;
            int startIndex = content.length();
            int endIndex = sequObj.length();
            mViewCount.setText(getCharSequence(sequObj, startIndex, endIndex));
        }
    }

    public void clearSeatMap() {
        if (null == seat_map) return;

        for (int i = 0; i < seat_map.size(); i++) {
            removeSeat(i);
        }
        // The map is emptied and lastIntervalTime reset to 0 after the per-index removeSeat()
        // calls.
        seat_map.clear();
        lastIntervalTime = 0;
    }

    public void setNotice() {
        if (tv_voice_notice == null) {
            return;
        }
        String notice = getRoomStateInfo().getRoom_notice().trim();

        // The host always sees the notice view. When empty it shows a prompt, and the tag then
        // holds the string resource id rather than notice text.
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(getRoomId())) {
            tv_voice_notice.setVisibility(VISIBLE);
            if (notice.isEmpty()) {
                tv_voice_notice.setText(R.string.pls_set_room_topic);
                tv_voice_notice.setTag(R.string.pls_set_room_topic);
            } else {
                tv_voice_notice.setText(notice);
                tv_voice_notice.setTag(notice);
            }
        } else {
            // For visitors an empty notice hides the view and clears its tag.
            if (notice.isEmpty()) {
                tv_voice_notice.setVisibility(GONE);
                tv_voice_notice.setTag(null);
            } else {
                tv_voice_notice.setVisibility(VISIBLE);
                tv_voice_notice.setText(notice);
                tv_voice_notice.setTag(notice);
            }
        }
    }


    public void setRoomTag(String classify) {
        // A null classify changes nothing.
        if (classify != null) {
            tv_voice_classify.setText(classify);
            TagUtils.getTagColors(classify);
            if (room_id != PreferenceManager.getInstance().getUserId()) {
                iv_voice_classify_arrow.setVisibility(GONE);
            }
            // Keeps the first element of the room state's tag list in step with the label,
            // creating the list if it is null.
            if (getRoomStateInfo().getTag() == null) {
                getRoomStateInfo().setTag(new ArrayList<String>());
            }
            if (getRoomStateInfo().getTag().size() == 0) {
                getRoomStateInfo().getTag().add(classify);
            } else {
                getRoomStateInfo().getTag().set(0, classify);
            }
            voice_classify_layout.setVisibility(VISIBLE);
        }
    }

    public void updateRankAndIntegral(GiftModel giftModel) {
        // A rank that is null, empty or "0" leaves the stored rank unchanged.
        if (giftModel.getRoom_rank() != null && !giftModel.getRoom_rank().isEmpty() && !"0".equals(giftModel.getRoom_rank())) {
            String room_rank = giftModel.getRoom_rank();
            RoomStateInfo roomStateInfo = getRoomStateInfo();
            if (roomStateInfo != null) {
                roomStateInfo.setRoom_rank(room_rank);
            }
        }

        // An empty or null points text hides the whole points row.
        if (giftModel.getRoom_exp_text() != null && !giftModel.getRoom_exp_text().isEmpty()) {
            String room_exp = giftModel.getRoom_exp_text();
            findViewById(R.id.linearLayout_jifen_audience).setVisibility(VISIBLE);
            tvJifenAudience.setText(room_exp);
            RoomStateInfo roomStateInfo = getRoomStateInfo();
            if (roomStateInfo != null) {
                roomStateInfo.setRoom_rank(room_exp);
            }
        } else {
            findViewById(R.id.linearLayout_jifen_audience).setVisibility(GONE);
        }
    }


    private void initSignIn() {
        // Any exception, such as from a null room state, is printed and the sign-in icon is left
        // as it was.
        try {
            String show_check_in = getRoomStateInfo().getRoom_show_check_in();
            // The sign-in entry is shown only when the flag is exactly "1". Its clicks are
            // throttled at 500 ms, longer than the 300 ms used elsewhere.
            if ("1".equals(show_check_in)) {
                user_sign_in.setVisibility(View.VISIBLE);
                user_sign_in.setActualImageResource(R.drawable.zbj_qd);
                user_sign_in.setOnClickListener(new NoDoubleClickListener(500) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showSignInDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showSignInDialog() {
        Activity activity = RoomController.getInstance().getBaseRoomHelper().getActivity();
        // The dialog is shown only from a BaseRoomActivity. Any other activity ignores the tap.
        if (activity instanceof BaseRoomActivity) {
            SignInDialog signInDialog = new SignInDialog("voice", getRoomId(), () -> {
                // The flag is reset to "0" after signing in, so a later init() will not show the
                // icon again.
                getRoomStateInfo().setRoom_show_check_in("0");
                if (user_sign_in != null) {
                    user_sign_in.setVisibility(View.GONE);
                }
                return null;
            });
            signInDialog.show(((BaseRoomActivity) activity).getSupportFragmentManager(), "SignInDialog");
        }
    }

    private void measureView() {
        // UNSPECIFIED specs measure the seat and host avatar at their natural size, independent of
        // the parent.
        seat1.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        civ_voice_host_avatar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);


    }

    private void setIvMicLayout(int width) {
        // Seats are numbered 1 to 8, and each mic layout is made square at the given width.
        for (int i = 1; i <= 8; i++) {
            View avatarLayout = getSeatView(i).getSeatMicLayout();
            ViewGroup.LayoutParams avatarParams = avatarLayout.getLayoutParams();
            avatarParams.width = width;
            avatarParams.height = width;
            avatarLayout.setLayoutParams(avatarParams);
        }
    }
}
