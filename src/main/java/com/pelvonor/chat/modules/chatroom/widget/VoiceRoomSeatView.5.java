package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.android.lkvolley.DefaultRetryPolicy;
import com.android.lkvolley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.PopLockAccountView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.FastJsonRequest;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Room_User_Info;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.chatroom.module.UserInfoPopwindow2;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.widgets.AlertDialog;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import java.util.Map;

public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {

    private long room_id;
    private Context context;
    /**
     * Field initializers run before the constructor body, so getSeatMap() is called while the view
     * is still being constructed.
     */
    private Map<Integer, TalkUserList.SeatData> seat_map = getSeatMap();

    /**
     * -1 is the unset default; 2 blocks video toggling in the seat menu.
     */
    public int layoutMode = -1;

    /**
     * Posts the stop-voice call for uid in this room. Server errors go through showErrorCode and
     * network failures through showVolleyError; nothing is updated locally.
     */
    private void stopVoice(long uid) {
        String url = ApiUtils.getApiRoomStopVoice("&uid=" + uid + "&id=" + room_id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(context, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        // Zero retries with a 5 s timeout, so a stop request is sent at most once and fails after
        // about 5 s; the other calls here use 3 retries.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * The URL carries only uid and room id, never the disable flag, so the server decides the new
     * state. The flag only chooses which toast is shown on success.
     */
    private void setTempMute(boolean disable, long uid) {
        String wordsDisable = "&uid=" + uid + "&id=" + room_id;
        String url = ApiUtils.getApiRoomShutUp(wordsDisable);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.getString("status").equalsIgnoreCase("ok")) {
                    ToastUtils.getInstance().showToast(context, disable ? context.getString(R.string.ban_talk_success) : context.getString(R.string.has_cancel_ban_talk));
                } else {
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    // A uid_or_token_err failure shows no toast; every other error code shows the
                    // server's err_msg.
                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(context, err_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        // With a backoff multiplier of 1.0, every attempt keeps the 5 s timeout: 1 try plus 3
        // retries is up to 4 attempts, about 20 s, before the error callback runs.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * isAdmin is the user's state before the call, which is why true shows the "unset" toast. The
     * request is the same either way, so the server decides the direction.
     */
    private void setAdmin(boolean isAdmin, long uid) {
        String wordsAdmin = "&uid=" + uid + "&id=" + room_id;
        String url = ApiUtils.getApiRoomSetAdmin(wordsAdmin);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.getString("status").equalsIgnoreCase("ok")) {
                    ToastUtils.getInstance().showToast(context, isAdmin ? context.getString(R.string.unset_admin_success) : context.getString(R.string.set_admin_success), Toast.LENGTH_SHORT).show();
                } else {
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(context, err_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Delegates to the room's widgets helper; a null RoomController chain throws here rather than
     * being skipped.
     */
    public void showUserInfoPopWindow(String userId, String nickName, String userAvator, TalkUserList.SeatData minorSeat) {
        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().showUserInfoPopWindow(userId, nickName, userAvator, null, minorSeat, new UserInfoPopwindow2.OnOperateListener() {
            @Override
            public void onDoRequestKickOutByList(long uid) {
                doRequestKickOutByList(uid);
            }

            @Override
            public void onClickVideoIcon(int position) {
                clickVideoIcon(position);
            }
        });
    }

    public void doOperaUser(long uid) {
        doOperaUser(uid, false);
    }

    /**
     * Builds the action menu for another user from the permissions the server returns. Tapping
     * yourself does nothing.
     */
    public void doOperaUser(long uid, boolean isApplyMic) {
        if (uid == PreferenceManager.getInstance().getUserId()) {
            return;
        }
        // The pipe-separated list names the fields the user-info call should fill. Only these
        // flags are read from the response below, so a new menu rule needs its field added here.
        String params = "nickname|avatar|can_kick|can_shut_up|shut_up_state|is_admin|can_stop_live|can_lock|can_invite_talk" + "&uid=" + uid + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id;
        FastJsonRequest request = new FastJsonRequest<>(ApiUtils.getApiUserInfo(params), Room_User_Info.class, (response, headers) -> {
            try {
                // PopMenuView is a shared instance. Items appear in the order of the addMenu
                // calls, and the first one is a non-clickable nickname header.
                PopMenuView.getInstance().setBgColor(R.color.dialog_sign_task_bg).setTextColor(R.color.white).setLineColor(R.color.black30)
                        .setHasCancelItem(true)
                        .addMenu(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, OtherUtils.dpToPx(30), 12, OtherUtils.dpToPx(0), R.color.gray_9, response.getNickname(), view -> {
                        })
                        .addMenu(R.color.pink_1, context.getString(R.string.voice_room_send_gift), view -> {
                            VoiceRoomOnlineDialog.getInstance().closeDialog();
                            showGiftView(uid, response.getNickname(), response.getAvatar());
                        })
                        .addMenu(context.getString(R.string.view_his_page), view -> {
                            Intent intent = new Intent(context, HomepageActivity.class);
                            // The extra is an int, so the long uid is narrowed; ids above
                            // Integer.MAX_VALUE would wrap.
                            intent.putExtra("uid", (int) uid);
                            context.startActivity(intent);
                        });
                // Tapping from the mic-apply list offers only "agree" (for the anchor or anyone
                // with invite rights). The invite item appears only when the user has no seat
                // (getUserSeat == -1) and is not the host.
                if (isApplyMic) {
                    if (RoomController.getInstance().isAnchor() || response.isCan_invite_talk()) {
                        PopMenuView.getInstance().addMenu(context.getString(R.string.agree_on_mic), view -> {
                            agreeUserUpMic(uid);
                        });
                    }
                } else {
                    // room_id is also compared with user ids here and below, so the room id
                    // doubles as the host's uid; uid != room_id keeps the host out of the invite
                    // item.
                    if (getUserSeat(uid) == -1 && response.isCan_invite_talk() && uid != room_id) {
                        PopMenuView.getInstance().addMenu(context.getString(R.string.voice_room_invite_mic), view -> {
                            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.room_speak_up_to_speak_invite), Toast.LENGTH_LONG).show();
                            inviteMic(uid);
                        });
                    }
                }
                // Only the room owner (own id equals room_id) gets the set/cancel admin item.
                if (room_id == PreferenceManager.getInstance().getUserId()) {
                    PopMenuView.getInstance().addMenu(response.getIs_admin() > 0 ? context.getResources().getString(R.string.manager_cancel) : context.getResources().getString(R.string.manager_set),
                            view -> {
                                setAdmin(response.getIs_admin() > 0, uid);
                            });
                }
                if (response.isCan_shut_up()) {
                    // shut_up_state > 0 means the user is already muted, so the item and the
                    // request use the opposite state.
                    boolean shutUp = response.getShut_up_state() > 0;
                    String name = shutUp ? context.getString(R.string.cancel_ban_talk) : context.getString(R.string.ban_talk);
                    PopMenuView.getInstance().addMenu(name, view -> {
                        //手动反向
                        setTempMute(!shutUp, uid);
                    });
                }
                if (response.isCan_kick()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.kick_room), view -> {
                        doRequestKickOutByList(uid);
                    });
                }
                PopMenuView.getInstance().setBgColor(R.color.voice_room_widget_background_color).setLineColor(R.color.gray_3)
                        .show(this.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(context, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Seat tap. An empty seat or a seat without user data does nothing. Another user's seat opens
     * the info popup, and only your own seat reaches the request below.
     */
    private void doSeatUser(int pos) {
        TalkUserList.SeatData minorUser = seat_map.get(pos);
        if (minorUser == null) {
            return;
        }
        TalkUserList.SeatData.User user = minorUser.getUser();
        if (user == null) {
            return;
        }
        long uid = minorUser.getUid();
        if (uid != PreferenceManager.getInstance().getUserId()) {
            showUserInfoPopWindow(String.valueOf(uid), user.getNickname(), user.getAvatar(), minorUser);
            return;
        }
        // Field list for your own seat menu; see the permission checks that follow.
        String params = "shut_up_state|can_close_seat|can_mute_seat|can_kick|can_shut_up|is_admin|can_stop_voice" + "&uid=" + uid + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id;
        FastJsonRequest request = new FastJsonRequest<>(ApiUtils.getApiUserInfo(params), Room_User_Info.class, (response, headers) -> {
            try {
                PopMenuView.getInstance().setBgColor(R.color.white).setTextColor(R.color.gray_3).setLineColor(R.color.gray_f7)
                        .setHasCancelItem(true);
                if (user.getNickname() != null) {
                    PopMenuView.getInstance().addMenu(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, OtherUtils.dpToPx(25), 12, 0, R.color.gray_9, user.getNickname(), view -> {
                    });
                }
                // Without room state info, no video item is added, but the rest of the menu still
                // shows.
                if (getRoomStateInfo() != null) {
                    if (minorUser.getUid() == PreferenceManager.getInstance().getUserId()) {
                        // The own-video toggle is offered only when the room allows talk video
                        // ("1").
                        if ("1".equals(getRoomStateInfo().getTalk_video())) {
                            PopMenuView.getInstance().addMenu(isMyVideoPlaying() ? MyApplication.getInstance().getString(R.string.close_video) : MyApplication.getInstance().getString(R.string.open_video),
                                    view -> {
                                        // layoutMode 2 blocks video switching and shows a hint
                                        // dialog instead.
                                        if (layoutMode != 2) {
                                            switchVideo(pos);
                                        } else {
                                            AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.hint)).setMessage(getContext().getString(R.string.dialog_at_play_game))
                                                    .build().show();
                                        }
                                    });
                        }
                    } else {
                        if (1 == minorUser.getVideo()) {
                            // The label depends on whether this seat's stream id is the one
                            // currently playing.
                            PopMenuView.getInstance().addMenu(TextUtils.equals(getCurrentPlayingVideoStreamID(), minorUser.getStream_id()) ? context.getString(R.string.close_his_video) : context.getString(R.string.open_his_video), view -> {
                                if (layoutMode != 2) {
                                    clickVideoIcon(pos);
                                } else {
                                    AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.hint)).setMessage(context.getString(R.string.dialog_at_play_game_no_video))
                                            .build().show();
                                }
                            });
                        }
                    }
                }
                PopMenuView.getInstance().addMenu(context.getString(R.string.clear_current_value), view -> {
                    clearNum(pos);
                });
                // A seated non-owner gets "off mic"; the room owner gets "send gift" in that
                // place.
                if (room_id != PreferenceManager.getInstance().getUserId() && minorUser.getUid() == PreferenceManager.getInstance().getUserId()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.off_mic), view -> {
                        closeUserMic(PreferenceManager.getInstance().getUserId());
                    });
                } else {
                    PopMenuView.getInstance().addMenu(R.color.pink_1, context.getString(R.string.voice_room_send_gift), view -> {
                        showGiftView(minorUser.getUid(), user.getNickname(), user.getAvatar());
                    });
                }
                if (minorUser.getUid() == PreferenceManager.getInstance().getUserId()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.voice_package), view -> {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            Activity activity = baseRoomHelper.getActivity();
                            if (activity != null) {
                                // The second argument is true for non-anchors; mic state is read
                                // when the item is tapped, not when the menu is built.
                                new AudioEffectDialog(activity).show(activity, !RoomController.getInstance().isAnchor(), RoomController.getInstance().getBaseRoomHelper().isMicOn()
                                        , new AudioEffectDialog.Listener() {
                                            @Override
                                            public void onSaveConfig(AudioEffectConfig config) {
                                                // A null config is ignored and the current audio
                                                // effect stays unchanged.
                                                if (config != null) {
                                                    RoomController.getInstance().getBaseRoomHelper().getAgoraHelperTmp().setLocalEffectConfig(config.getVa(), config.getSabEff(), config.getVc());
                                                }
                                            }

                                            @Override
                                            public void retry() {
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.view_his_page), view -> {
                        Intent intent = new Intent(getContext(), HomepageActivity.class);
                        intent.putExtra("uid", (int) minorUser.getUid());
                        context.startActivity(intent);
                    });
                }
                if (response.isCan_mute_seat()) {
                    // mute == 1 means the seat mic is sealed, so the item unseals it.
                    if (minorUser.getMute() == 1) {
                        PopMenuView.getInstance().addMenu(context.getString(R.string.voice_room_unseal_mic), view -> {
                            doRequestOpenMic(pos);
                        });
                    } else {
                        PopMenuView.getInstance().addMenu(context.getString(R.string.voice_room_ban_mic), view -> {
                            doRequestCloseMic(pos);
                        });
                    }
                }
                if (response.isCan_kick()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.kick_out_from_room), view -> {
                        doRequestKickOutByList(uid);
                    });
                }
                if (room_id == PreferenceManager.getInstance().getUserId()) {
                    PopMenuView.getInstance().addMenu(response.getIs_admin() > 0 ? context.getResources().getString(R.string.manager_cancel) : context.getResources().getString(R.string.manager_set),
                            view -> {
                                setAdmin(response.getIs_admin() > 0, uid);
                            });
                }
                if (response.isCan_close_seat()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.voice_room_ban_this_mic), view -> {
                        doRequestCloseSeat(pos);
                    });
                }
                if (response.isCan_shut_up()) {
                    boolean shutUp = response.getShut_up_state() > 0;
                    String name = shutUp ? context.getString(R.string.cancel_ban_talk) : context.getString(R.string.ban_talk);
                    PopMenuView.getInstance().addMenu(name, view -> {
                        //手动反向
                        setTempMute(!shutUp, uid);
                    });
                }
                if (response.isCan_stop_voice()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.voice_chat_suspend), view -> {
                        confirmStopVoice(uid);
                    });
                }
                // Show runs only after every permission check, so item order follows the code
                // order above.
                PopMenuView.getInstance().show(this.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(context, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        // Queued through addToRequestQueue, unlike the other calls here, which add to
        // getRequestQueue() directly.
        MySingleton.getInstance().addToRequestQueue(request);
    }


    /**
     * Clears the figures for the whole room by getRoomId(); pos is not sent.
     */
    private void clearNum(int pos) {
        String url = ApiUtils.getApiRoomClearFigure("&room_id=" + getRoomId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(getContext(), error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Menu for a non-host tapping the host. The host's uid is room_id, so it is passed as uid.
     */
    private void userOperateHost() {
        String params = "can_lock|can_stop_voice" + "&uid=" + room_id + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id;
        String url = ApiUtils.getApiUserInfo(params);
        FastJsonRequest request = new FastJsonRequest<>(url, Room_User_Info.class, (response, headers) -> {
            try {
                // getRoomStateInfo() is dereferenced without a check here and below; if it is
                // null, the catch logs the error and no menu is shown.
                PopMenuView.getInstance().setBgColor(R.color.white).setTextColor(R.color.gray_3).setLineColor(R.color.gray_f7)
                        .setHasCancelItem(true)
                        .addMenu(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, OtherUtils.dpToPx(30), 12, OtherUtils.dpToPx(0), R.color.gray_9, getRoomStateInfo().getNickname(), view -> {
                        });
                if (response.isCan_lock()) {
                    PopMenuView.getInstance().addMenu(R.color.pink_1, context.getString(R.string.block_account), view -> {
                        // Locking is wrapped separately so that a missing helper or activity only
                        // logs the error.
                        try {
                            Activity activity = RoomController.getInstance().getBaseRoomHelper().getActivity();
                            PopLockAccountView.getInstance().setUid(room_id).show(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                if (response.isCan_stop_voice()) {
                    PopMenuView.getInstance().addMenu(R.color.pink_1, context.getString(R.string.text_stop_live), view -> {
                        confirmStopVoice(room_id);
                    });
                }
                PopMenuView.getInstance().addMenu(R.color.pink_1, context.getString(R.string.voice_room_send_gift), view -> {
                    showGiftView(room_id, getRoomStateInfo().getNickname(), getRoomStateInfo().getAvatar());
                });
                // The pay and fans-rank items are hidden unless getChannelCheck() is 0.
                if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                    PopMenuView.getInstance().addMenu(context.getResources().getString(R.string.pay_ward),
                            view -> {
                                H5.INSTANCE.store("", String.valueOf(room_id));
                            });
                }
                // Fans rank also needs show_income > 0 in the room state.
                if (getRoomStateInfo().getShow_income() > 0 && PreferenceManager.getInstance().getChannelCheck() == 0) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.fans_rank), view -> {
                        startRoomRankActivity();
                    });
                }
                PopMenuView.getInstance().addMenu(context.getResources().getString(R.string.room_speak_check_personal),
                        view -> {
                            Intent intent = new Intent(context, HomepageActivity.class);
                            intent.putExtra("uid", (int) room_id);
                            context.startActivity(intent);
                        });
                PopMenuView.getInstance().show(this.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Gender 2 skips the request and shows with is_show true. For anyone else, a parse error or a
     * network failure (after retries) falls back to false, so hostOperateHostIsShow runs exactly
     * once per call.
     */
    public void hostOperateHost() {
        if (PreferenceManager.getInstance().getUserGender() == 2) {
            hostOperateHostIsShow(true);
        } else {
            String url = ApiUtils.getApiUserInfo("is_show");
            JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                try {
                    User user = JSON.parseObject(response.toString(), User.class);
                    hostOperateHostIsShow(user.getIs_show() == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    hostOperateHostIsShow(false);
                }
            }, error -> {
                hostOperateHostIsShow(false);
            });
            request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
            MySingleton.getInstance().getRequestQueue().add(request);
        }

    }
}
