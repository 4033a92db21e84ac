package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.android.lkvolley.DefaultRetryPolicy;
import com.android.lkvolley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.FastJsonRequest;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Room_User_Info;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import java.util.Map;

public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    private Map<Integer, TalkUserList.SeatData> seat_map = getSeatMap();
    private SimpleDraweeView civ_voice_host_avatar;
    private ImageView iv_voice_host_anim;
    private long room_id;
    private MyHandler handler = new MyHandler();
    /**
     * A ward integral other than "0" takes priority, then the fan group level, then the default
     * icon. The icon is made visible in every branch. groupLevel must be numeric when it is not
     * empty, or parseInt throws.
     */
    public void setSeatShouhu(int userSeat, String integral, String groupLevel) {
        ImageView seatShouHu = getSeatView(userSeat).getSeatShouHu();
        if (!TextUtils.equals("0", integral)) {
            seatShouHu.setVisibility(VISIBLE);
            seatShouHu.setImageResource(ImageRes.getVoiceWardLevel(integral));
        } else {
            if (!TextUtils.isEmpty(groupLevel)) {
                seatShouHu.setVisibility(VISIBLE);
                seatShouHu.setImageResource(ImageRes.getFansGroupVoiceRoomIcon(Integer.parseInt(groupLevel)));
            } else {
                seatShouHu.setVisibility(VISIBLE);
                seatShouHu.setImageResource(R.drawable.yy_pt);
            }
        }
    }

    /**
     * The cap ImageView's tag caches the drawable id last set, with 0 meaning no image, so the
     * same image is not decoded again on every update. A capType other than "1" hides the count
     * and clears the cap.
     */
    public void setSeatCapNum(int userSeat, String capType, String capNum, String capThemeType) {
        ImageView seatCap = getSeatView(userSeat).getSeatCap();
        TextView seatCapNum = getSeatView(userSeat).getSeatCapNum();
        View seatCapNumLayout = getSeatView(userSeat).getSeatCapNumLayout();
        if (TextUtils.equals("1", capType)) {
            if (seatCapNumLayout.getVisibility() != VISIBLE) seatCapNumLayout.setVisibility(VISIBLE);
            if (!TextUtils.equals(seatCapNum.getText(), capNum)) seatCapNum.setText(capNum);
            if (TextUtils.equals("1", capThemeType)) {
                // A missing tag counts as 0, so the first call always sets the image.
                if (((seatCap.getTag() != null ? (int) seatCap.getTag() : 0) != R.drawable.gj_maozi))
                    seatCap.setImageResource(R.drawable.gj_maozi);
                seatCap.setTag(R.drawable.gj_maozi);
            } else if (TextUtils.equals("-1", capThemeType)) {
                if (((seatCap.getTag() != null ? (int) seatCap.getTag() : 0) != R.drawable.dj_maozi))
                    seatCap.setImageResource(R.drawable.dj_maozi);
                seatCap.setTag(R.drawable.dj_maozi);

            } else {
                // A null tag means the state is unknown, so the drawable is cleared to be sure.
                if (seatCap.getTag() == null || (int) seatCap.getTag() != 0)
                    seatCap.setImageDrawable(null);
                seatCap.setTag(0);
            }
        } else {
            if (seatCapNumLayout.getVisibility() != GONE) seatCapNumLayout.setVisibility(GONE);
            if (!TextUtils.equals(seatCapNum.getText(), "")) seatCapNum.setText("");
            if (seatCap.getTag() == null || (int) seatCap.getTag() != 0) {
                seatCap.setImageDrawable(null);
            }
            seatCap.setTag(0);
        }
    }

    /**
     * Maps rui_state "1", "2" and "3" to three icons, and any other value hides the view.
     * rui_state must not be null, because a switch on a null String throws.
     */
    public void setUserGameState(ImageView vip_type, String rui_state) {
        switch (rui_state) {
            case "1":
                vip_type.setImageResource(R.drawable.weizhunbei);
                vip_type.setVisibility(VISIBLE);
                break;
            case "2":
                vip_type.setImageResource(R.drawable.yizhunbei);
                vip_type.setVisibility(VISIBLE);
                break;
            case "3":
                vip_type.setImageResource(R.drawable.game_ing);
                vip_type.setVisibility(VISIBLE);
                break;
            default:
                vip_type.setVisibility(GONE);
                break;
        }
    }

    /**
     * 显示或隐藏麦位说话动画
     *
     * @param userSeat
     * @param isMicOn
     */
    private void updateSeatMicStatus(int userSeat, boolean isMicOn) {
        final ImageView ivAnim = getSeatView(userSeat).getSeatStateAnimImg();
        if (isMicOn) {
            if (ivAnim.getAnimation() != null) {
                return;
            }
            //设置Avatar颜色
            getSeatView(userSeat).getSeatAvatar().getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.room_mic_used));
            if (ivAnim.getVisibility() != VISIBLE) {
                ivAnim.setVisibility(VISIBLE);
            }
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.audio_used_anim);
            ivAnim.setAnimation(animation);
            animation.start();
        } else {
            //移除延迟任务
            handler.removeMessages(userSeat + 200);
            getSeatView(userSeat).getSeatAvatar().getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.transparent));
            if (ivAnim.getVisibility() != INVISIBLE) {
                ivAnim.setVisibility(INVISIBLE);
            }
            if (ivAnim.getAnimation() != null) {
                ivAnim.getAnimation().cancel();
                ivAnim.setAnimation(null);
            }
        }
    }

    /**
     * Unlike the seats, the host checks visibility rather than the attached animation to detect an
     * indicator that is already running. Nothing happens until both host views are set.
     */
    private void updateHostMicStatus(boolean isMicOn) {
        if (civ_voice_host_avatar != null && iv_voice_host_anim != null) {
            if (isMicOn) {
                if (iv_voice_host_anim.getVisibility() == VISIBLE) {
                    return;
                }
                civ_voice_host_avatar.getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.room_mic_used));
                if (iv_voice_host_anim.getVisibility() != VISIBLE) {
                    iv_voice_host_anim.setVisibility(VISIBLE);
                }
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.audio_used_anim);
                iv_voice_host_anim.setAnimation(animation);
                animation.start();
            } else {
                handler.removeMessages(211);
                // The idle host border is white30, while idle seats use a transparent border.
                civ_voice_host_avatar.getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.white30));
                if (iv_voice_host_anim.getVisibility() != INVISIBLE) {
                    iv_voice_host_anim.setVisibility(INVISIBLE);
                }
                if (iv_voice_host_anim.getAnimation() != null) {
                    iv_voice_host_anim.getAnimation().cancel();
                    iv_voice_host_anim.setAnimation(null);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lock:
                //设置密码
                setLockPwd();
                break;
            case R.id.roomTitleEdit:
                //修改房间标题
                pressedRename();
                break;
            case R.id.linearLayout_jifen_audience:
                //房间贡献
                H5.INSTANCE.rankFans(String.valueOf(room_id));
                break;
            case R.id.iv_host_video_icon:
                clickHostVideoIcon();
                break;
            case R.id.onlineCountTop:
            case R.id.onlineCount:
                //显示房间内观众列表
                try {
                    // 0 is passed where the invite paths pass a target seat number.
                    VoiceRoomOnlineDialog.getInstance().showOnlineDialog(getContext(), getRoomStateInfo(), 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

        }
    }

    /**
     * A seat with no entry in seat_map is ignored, and a uid of 0 marks an empty seat. The method
     * always returns true, so the long press is consumed and no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.seat1: {
                if (seat_map.get(1) != null) {
                    if (seat_map.get(1).getUid() != 0) {
                        onSeatLongClicked(1);
                    } else {
                        onEmptySeatLongClicked(1);
                    }
                }
            }
            break;
            case R.id.seat2: {
                if (seat_map.get(2) != null) {
                    if (seat_map.get(2).getUid() != 0) {
                        onSeatLongClicked(2);
                    } else {
                        onEmptySeatLongClicked(2);
                    }
                }
            }
            break;
            case R.id.seat3: {
                if (seat_map.get(3) != null) {
                    if (seat_map.get(3).getUid() != 0) {
                        onSeatLongClicked(3);
                    } else {
                        onEmptySeatLongClicked(3);
                    }
                }
            }
            break;
            case R.id.seat4: {
                if (seat_map.get(4) != null) {
                    if (seat_map.get(4).getUid() != 0) {
                        onSeatLongClicked(4);
                    } else {
                        onEmptySeatLongClicked(4);
                    }
                }
            }
            break;
            case R.id.seat5: {
                if (seat_map.get(5) != null) {
                    if (seat_map.get(5).getUid() != 0) {
                        onSeatLongClicked(5);
                    } else {
                        onEmptySeatLongClicked(5);
                    }
                }
            }
            break;
            case R.id.seat6: {
                if (seat_map.get(6) != null) {
                    if (seat_map.get(6).getUid() != 0) {
                        onSeatLongClicked(6);
                    } else {
                        onEmptySeatLongClicked(6);
                    }
                }
            }
            break;
            case R.id.seat7: {
                if (seat_map.get(7) != null) {
                    if (seat_map.get(7).getUid() != 0) {
                        onSeatLongClicked(7);
                    } else {
                        onEmptySeatLongClicked(7);
                    }
                }
            }
            break;
            case R.id.seat8: {
                if (seat_map.get(8) != null) {
                    if (seat_map.get(8).getUid() != 0) {
                        onSeatLongClicked(8);
                    } else {
                        onEmptySeatLongClicked(8);
                    }
                }
            }
            break;
        }
        return true;
    }
    private void onCloseSeat(int seat) {
        onEmptySeatLongClicked(seat);
    }
    private void onSeatLongClicked(int seat) {
        doSeatUser(seat);
    }

    /**
     * A room_id equal to the current user's id is handled through onEmptySeatClicked. Anyone else
     * first asks the server for their permissions, and the menu appears only when is_admin is
     * above 0. Non-admins get no feedback.
     */
    private void onEmptySeatLongClicked(int seat) {
        if (room_id == PreferenceManager.getInstance().getUserId()) {
            onEmptySeatClicked(seat);
        } else {
            // The requested fields are joined by '|', and created_in/created_in_id tie the lookup
            // to this room.
            String url = ApiUtils.getApiUserInfo("shut_up_state|can_close_seat|can_mute_seat|can_kick|can_shut_up|is_admin" + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id);
            FastJsonRequest<Room_User_Info> request = new FastJsonRequest<Room_User_Info>(url, Room_User_Info.class, (info, map) -> {
                try {
                    if (info.getIs_admin() > 0) {
                        PopMenuView popMenu = PopMenuView.getInstance();
                        popMenu.setBgColor(R.color.white);
                        popMenu.setTextColor(R.color.gray_3);
                        popMenu.setLineColor(R.color.gray_f7);
                        popMenu.setHasCancelItem(true);
                        TalkUserList.SeatData data = seat_map.get(seat);
                        if (data != null) {
                            popMenu.addMenu(context.getString(R.string.voice_room_invite_mic), v -> {
                                VoiceRoomOnlineDialog dialog = VoiceRoomOnlineDialog.getInstance();
                                dialog.showOnlineDialog(getContext(), getRoomStateInfo(), seat);
                                // The listener clears itself before dismissing, and it only acts
                                // while the dialog is showing, so a second callback does nothing.
                                dialog.setOnClickDistoryedViewListener(() -> {
                                    if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                                        dialog.setOnClickDistoryedViewListener(null);
                                        dialog.getDialog().dismiss();
                                        dialog.closeDialog();
                                    }
                                });
                            });
                            handleData(seat, popMenu, data);
                        }
                        // The menu is shown even when the seat has no data, and then it holds only
                        // the cancel item.
                        popMenu.show(getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                MySingleton.showVolleyError(context, error);
            });
            // 5000 ms timeout, up to 3 retries, backoff multiplier 1.0. The same request may reach
            // the server up to four times.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.getInstance().getRequestQueue().add(request);
        }
    }

    private void onSeatClicked(int seat) {
        doSeatUser(seat);
    }

    /**
     * The same check on room_id decides the path here. That user gets the manage menu, and anyone
     * else asks for audio permission and takes this seat only if it is granted.
     */
    private void onEmptySeatClicked(int seat) {
        if (room_id == PreferenceManager.getInstance().getUserId()) {
            PopMenuView popMenu = PopMenuView.getInstance();
            popMenu.setBgColor(R.color.white);
            popMenu.setTextColor(R.color.gray_3);
            popMenu.setLineColor(R.color.gray_f7);
            popMenu.setHasCancelItem(true);
            TalkUserList.SeatData data = seat_map.get(seat);
            if (data != null) {
                popMenu.addMenu(context.getString(R.string.voice_room_invite_mic), v -> {
                    VoiceRoomOnlineDialog dialog = VoiceRoomOnlineDialog.getInstance();
                    dialog.showOnlineDialog(getContext(), getRoomStateInfo(), seat);
                    dialog.setOnClickDistoryedViewListener(() -> {
                        if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                            dialog.setOnClickDistoryedViewListener(null);
                            dialog.getDialog().dismiss();
                            dialog.closeDialog();
                        }
                    });
                });
                handleData(seat, popMenu, data);
            }
            popMenu.show(context);
        } else {
            RoomController.checkAudioPermissions(context, aBoolean -> {
                if (aBoolean) {
                    doUpMicBySeat(PreferenceManager.getInstance().getUserId(), seat);
                }
                // The permission callback must return null to satisfy its function type.
                return null;
            });
        }
    }

    /**
     * Each menu entry offers the opposite of the current state: close == 0 offers closing the
     * seat, mute == 0 offers muting the mic.
     */
    private void handleData(int seat, PopMenuView popMenu, TalkUserList.SeatData data) {
        if (data.getClose() == 0) {
            popMenu.addMenu(context.getString(R.string.voice_room_ban_this_mic), v -> doRequestCloseSeat(seat));
        } else {
            popMenu.addMenu(context.getString(R.string.voice_room_unseal_this_mic), v -> doRequestOpenSeat(seat));
        }
        if (data.getMute() == 0) {
            popMenu.addMenu(context.getString(R.string.voice_room_ban_mic), v -> doRequestCloseMic(seat));
        } else {
            popMenu.addMenu(context.getString(R.string.voice_room_unseal_mic), v -> doRequestOpenMic(seat));
        }
    }

    /**
     * Muting always turns the mic off. Unmuting turns it back on only if the user had switched it
     * on.
     */
    public void setMasterMuteMic(boolean isMasterMute) {
        BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
        if (helper != null) helper.setMuteMic(isMasterMute);
        if (isMasterMute) {
            toggleMic(false);
        } else {
            if (helper != null && helper.isUserMicToggle()) {
                toggleMic(true);
            }
        }
    }

    /**
     * isMicOn is read before the helper's mute flag changes, so toggleMic runs only on a real
     * change. mute == 1 means the seat is muted.
     */
    public void setMuteMic(int seat) {
        boolean isMicOn = isMicOn();
        TalkUserList.SeatData data = seat_map.get(seat);
        if (data != null) {
            boolean isMuteMic = data.getMute() == 1;
            BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
            if (helper != null) helper.setMuteMic(isMuteMic);
            if (isMuteMic) {
                if (isMicOn) {
                    toggleMic(false);
                }
            } else {
                if (helper != null && helper.isUserMicToggle() && !isMicOn) {
                    toggleMic(true);
                }
            }
        }
    }

    /**
     * Returns the first matching seat in map iteration order, or -1 when the uid holds no seat. A
     * uid of 0 matches an empty seat, whose uid is 0.
     */
    public int getUserSeat(long uid) {
        for (Map.Entry<Integer, TalkUserList.SeatData> seat : seat_map.entrySet()) {
            int num = seat.getKey();
            TalkUserList.SeatData data = seat_map.get(num);
            if (data != null && data.getUid() == uid) {
                return num;
            }
        }
        return -1;
    }

    private void doRequestCloseSeat(int seat) {
        String url = ApiUtils.getApiRoomCloseSeat("&id=" + room_id + "&seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // Only server errors are reported here, and the seat state is not changed locally.
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void doRequestOpenSeat(int seat) {
        String url = ApiUtils.getApiRoomOpenSeat("&id=" + room_id + "&seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void doRequestCloseMic(int seat) {
        String url = ApiUtils.getApiRoomCloseMic("&id=" + room_id + "&seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void doRequestOpenMic(int seat) {
        String url = ApiUtils.getApiRoomOpenMic("&id=" + room_id + "&seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    public void doRequestKickOutByList(long uid) {
        // The seat is looked up when the user confirms, not when the popup opens, so it reflects
        // any seat change made in between.
        PopConfirmView.getInstance().setText(context.getString(R.string.pop_kick_out)).setYesClickListener(v -> {
            doRequestKickOut(uid, getUserSeat(uid));
        }).show(context);
    }

    /**
     * True when the uid occupies any seat in seat_map.
     */
    public boolean isUserOnSeat(long uid) {
        return getUserSeat(uid) != -1;
    }
    /**
     * The seat parameter is sent only for seat numbers above 0, so a user not on a seat (-1) is
     * kicked from the room without one.
     */
    private void doRequestKickOut(long id, int seat) {
        String params = "&uid=" + id + "&id=" + room_id;
        if (seat > 0) {
            params = params + "&seat=" + seat;
        }
        String url = ApiUtils.getApiRoomKick(params);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.getString("status").equalsIgnoreCase("ok")) {
                    ToastUtils.getInstance().showToast(context, context.getString(R.string.pop_kick_out_success), Toast.LENGTH_SHORT).show();
                    // The online list is refreshed only while its dialog is open.
                    if (VoiceRoomOnlineDialog.getInstance().getDialog() != null && VoiceRoomOnlineDialog.getInstance().getDialog().isShowing()) {
                        VoiceRoomOnlineDialog.getInstance().kickUserRefresh(id);
                    }
                } else {
                    String errCode = response.getString("err_code");
                    String errMsg = response.getString("err_msg");
                    // An "uid_or_token_err" failure shows no toast, while every other server error
                    // shows err_msg.
                    if (!errCode.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void confirmStopVoice(long uid) {
        PopConfirmView.getInstance().setTitle(context.getString(R.string.pop_voice_stop)).setText(context.getString(R.string.pop_whether_voice_stop)).setYesClickListener(v -> {
            stopVoice(uid);
        }).show(context);
    }
}
