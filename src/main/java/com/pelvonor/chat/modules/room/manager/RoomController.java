/*
 * Keeps one app-wide set of room state and decides, from it, how the current user opens, returns
 * to or switches rooms in BaseRoomActivity. The state is whether a room session exists, whether it
 * is closed, whether the current room ID equals the user's ID, and the room's state type. Entry
 * points check permissions, may ask the user to confirm, may ask for a password that is checked by
 * a request, then call logoutBeforeRoom to leave the old room before startActivity sets up
 * RoomManager and BaseRoomHelper and launches the activity. restartRoomIn sends a room-in request
 * first and only leaves the old room after the server accepts. The query methods at the end read
 * this same state.
 */
package com.pelvonor.chat.modules.room.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.room.CheckPwdCallBack;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.widgets.EnterPasswordDialog;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.PermissionUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * 房间基础模块
 */
public class RoomController {

    public static final String TAG = "RoomController";
    /**
     * Taken from the current user's profile each time startLiveRoom or startVoiceRoom runs,
     * together with room_enter_cover and myRoomCover.
     */
    private String room_cover;
    private String room_enter_cover;
    private String myRoomCover; //我的房间封面，进房间时重置该变量
    /**
     * Starts as true, so before any room has been used the start paths treat the state as closed
     * and launch a fresh room.
     */
    private boolean isClose = true;//false：房间正在使用（开播、退出房间未关闭） true：关闭播放，或者房间播放处于结束状态
    private boolean isExistZegoRoom = false; // 是否存在房间
    /**
     * Cleared by the private startActivity on every launch; startLiveRoom reads it to decide
     * between returning to the room and showing a toast.
     */
    private boolean needFloat = false; //是否需要显示悬浮窗
    /**
     * Written after apiRoomVoiceCheckPwd accepts a password; nothing in this class reads it back.
     */
    private String roomInPassword; //记录进入房间密码
    private boolean isRoomIn = false; //是否进入房间
    /**
     * 管理模块
     */
    private RoomManager roomManager;

    /**
     * 关联module, 房间的辅助类
     */
    private BaseRoomHelper baseRoomHelper;

    /**
     * Holder idiom: the JVM creates sInstance when the holder class is first used by
     * getInstance(), so creation is lazy and happens once without explicit locking.
     */
    private static class RoomProviderHolder {
        private static final RoomController sInstance = new RoomController();
    }

    /**
     * Private, so getInstance() is the only way to get the shared instance.
     */
    private RoomController() {
    }

    public static RoomController getInstance() {
        return RoomProviderHolder.sInstance;
    }

    /**
     * 检查是否声音权限
     */
    public static boolean checkAudioPermissions(Context context, Function1<Boolean, Unit> isGrantCallback) {
        // The grant result is delivered through isGrantCallback, while the return value only
        // reflects whether the permission is held at the moment of this call.
        PermissionUtil.INSTANCE.requestPermissions(context.getString(R.string.permission_audio), ActivityPermissionRequest.INSTANCE.getSEND_VOICE(), isGrantCallback);
        return PermissionUtil.INSTANCE.hasPermissions(ActivityPermissionRequest.INSTANCE.getSEND_VOICE());
    }

    /**
     * 检查房间及音视频通话权限
     */
    public static boolean checkPushPermissions(Context context, Function1<Boolean, Unit> isGrantCallback) {
        // Same pattern as checkAudioPermissions, but for the room and audio/video chat permission
        // set, with a different hint text.
        PermissionUtil.INSTANCE.requestPermissions(context.getString(R.string.permission_function_hint), ActivityPermissionRequest.INSTANCE.getROOM_AND_AV_CHAT(), isGrantCallback);
        return PermissionUtil.INSTANCE.hasPermissions(ActivityPermissionRequest.INSTANCE.getROOM_AND_AV_CHAT());
    }

    /**
     * Asks for the same permission set with the same hint as checkPushPermissions; the voice room
     * paths use this one.
     */
    public static boolean checkPushVoicePermissions(Context context, Function1<Boolean, Unit> isGrantCallback) {
        PermissionUtil.INSTANCE.requestPermissions(
                context.getString(R.string.permission_function_hint),
                ActivityPermissionRequest.INSTANCE.getROOM_AND_AV_CHAT(), isGrantCallback);
        return PermissionUtil.INSTANCE.hasPermissions(ActivityPermissionRequest.INSTANCE.getROOM_AND_AV_CHAT());
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getRoom_enter_cover() {
        return room_enter_cover;
    }

    public void setRoom_enter_cover(String room_enter_cover) {
        this.room_enter_cover = room_enter_cover;
    }

    public String getMyRoomCover() {
        return myRoomCover;
    }

    public void setMyRoomCover(String myRoomCover) {
        this.myRoomCover = myRoomCover;
    }

    //false：房间正在使用（开播、退出房间未关闭） true：关闭播放，或者房间播放处于结束状态
    public boolean isClose() {
        return isClose;
    }

    //true：关闭播放，或者房间播放处于结束状态 false：房间正在使用（开播、退出房间未关闭）
    public void setClose(boolean close) {
        isClose = close;
    }

    public boolean isExistZegoRoom() {
        return isExistZegoRoom;
    }

    //false：房间未被初始化，处于关闭状态  true：房间已经在初始化以后
    public void setExistZegoRoom(boolean existZegoRoom) {
        isExistZegoRoom = existZegoRoom;
    }

    public boolean isNeedFloat() {
        return needFloat;
    }

    public void setNeedFloat(boolean needFloat) {
        this.needFloat = needFloat;
    }

    /**
     * 是否进入过房间，进过为true，没进过为false
     */
    public boolean isRoomIn() {
        return isRoomIn;
    }

    public void setRoomIn(boolean roomIn) {
        isRoomIn = roomIn;
    }

    public String getRoomInPassword() {
        return roomInPassword;
    }

    public void setRoomInPassword(String roomInPassword) {
        this.roomInPassword = roomInPassword;
    }

    /**
     * 当前用户直接开启房间, 不考虑私密房密码
     */
    public void startLiveRoom(final Context context) {
        // getInstance() returns this same singleton, so these calls set this object's own cover
        // fields from the logged-in user.
        getInstance().setRoom_cover(UserHelper.getInstance().getUser().getRoom_cover());
        getInstance().setRoom_enter_cover(UserHelper.getInstance().getUser().getRoom_enter_cover());
        getInstance().setMyRoomCover(UserHelper.getInstance().getUser().getRoom_cover());
        // With no session, or a closed one, a live room is opened as "anchor", using the user's
        // own ID as the room ID.
        if (!isExistZegoRoom() || isClose()) {
            startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "live", "anchor", null);
        } else {
            // isAnchor() is true here only when the open room is the user's own, so the user is
            // either brought back from the floating window or told they are already in the room.
            if (isAnchor()) {
                if (isNeedFloat()) {
                    startActivityFromFloat(context);
                } else {
                    // When the helper has no activity, neither the toast nor any other action
                    // runs.
                    if (getBaseRoomHelper().getActivity() != null) {
                        ToastUtils.getInstance().showToast(context, context.getString(R.string.has_in_the_room));
                    }
                }
            } else {
                // The user is in someone else's room; in the ROOM_TALK state they must confirm
                // before it is left, and in any other state it is left at once.
                if (RoomStateType.ROOM_TALK == roomManager.getRoomStateType()) {
                    PopConfirmView.getInstance()
                            .setTitle(context.getString(R.string.text_prompt_room_quit_confirm2))
                            .setText(context.getString(R.string.sure_to_exit))
                            .setYesClickListener(new NoDoubleClickListener(1000) {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    logoutBeforeRoom();
                                    startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "live", "anchor", null);
                                }
                            })
                            .show(context);
                } else {
                    logoutBeforeRoom();
                    startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "live", "anchor", null);
                }
            }
        }
    }

    /**
     * 注销之前的房间
     */
    public void logoutBeforeRoom() {
        // Streams are stopped before logging out of the room, and the helper unsubscribes and
        // leaves afterwards; each step is skipped when its object was never created.
        if (roomManager != null) {
            roomManager.stopAllStream();
            roomManager.logoutRoom();
        }
        if (baseRoomHelper != null) {
            baseRoomHelper.unsubscribe();
            baseRoomHelper.roomOut();
        }
        if (roomManager != null) {
            // Setting STATE_UNKNOWN keeps the ROOM_TALK confirmations and enableAVChat from seeing
            // the old room's state once it has been left.
            roomManager.setRoomStateType(RoomStateType.STATE_UNKNOWN);
        }
    }

    /**
     * 当前用户直接开启房间, 不考虑私密房密码
     */
    public void startVoiceRoom(final Context context) {
        // All work runs inside the grant callback, so nothing happens when permission is denied;
        // each path returns null to satisfy the Function1<Boolean, Unit> return type.
        checkPushVoicePermissions(context, (isGranted) -> {
            if (isGranted) {
                getInstance().setRoom_cover(UserHelper.getInstance().getUser().getRoom_cover());
                getInstance().setRoom_enter_cover(UserHelper.getInstance().getUser().getRoom_enter_cover());
                getInstance().setMyRoomCover(UserHelper.getInstance().getUser().getRoom_cover());
                // A room that is not closed is still in use, either shown or kept after leaving
                // the screen.
                if (!isClose()) {
                    if (MyApplication.getInstance().hasActivity(BaseRoomActivity.class.getSimpleName())) {
                        // The room activity is still alive, so reStartActivity decides, by
                        // comparing room IDs, between bringing it back and switching rooms.
                        reStartActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", null);
                    } else {
                        if (isExistZegoRoom()) {
                            // The session belongs to the user's own room, so start type "1"
                            // reopens it without calling initData again.
                            if (String.valueOf(PreferenceManager.getInstance().getUserId()).equalsIgnoreCase(roomManager.getRoomId())) {
                                startActivity(context, "1");
                            } else {
                                // A session in another room exists without its activity; ROOM_TALK
                                // requires a confirmation before it is left.
                                if (RoomStateType.ROOM_TALK == roomManager.getRoomStateType()) {
                                    PopConfirmView.getInstance()
                                            .setTitle(context.getString(R.string.text_prompt_room_quit_confirm2))
                                            .setText(context.getString(R.string.sure_to_exit))
                                            .setYesClickListener(new NoDoubleClickListener(1000) {
                                                @Override
                                                public void onNoDoubleClick(View v) {
                                                    logoutBeforeRoom();
                                                    startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", null);
                                                }
                                            })
                                            .show(context);
                                } else {
                                    logoutBeforeRoom();
                                    startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", null);
                                }
                            }
                        } else {
                            // No session exists even though the room is not closed, so there is
                            // nothing to leave before opening the user's own room.
                            startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", null);
                        }
                    }
                } else {
                    // Closed state: always a fresh launch of the user's own voice room.
                    startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", null);
                }
            }
            return null;
        });
    }

    /**
     * 进入房间，考虑私人房
     */
    public void startVoiceRoom(Context context, String roomId) {
        // The permission is requested here, and again inside the three-argument overload that this
        // callback calls.
        checkPushVoicePermissions(context, (isGranted) -> {
            if (isGranted)
                startVoiceRoom(context, roomId, false);
            return null;
        });
    }

    /**
     * 进入房间，考虑私人房
     */
    public void startVoiceRoom(Context context, String roomId, boolean isLocked) {
        checkPushVoicePermissions(context, (isGranted) -> {
            if (isGranted) {
                Log.d(TAG, "startVoiceRoom: roomId: " + roomId +
                        " isLocked: " + isLocked);
                // Entering one's own room ID is sent to the single-argument overload, which
                // ignores isLocked.
                if (String.valueOf(PreferenceManager.getInstance().getUserId()).equalsIgnoreCase(roomId)) {
                    startVoiceRoom(context);
                } else {
                    // A user whose own room session still exists may not join another room; they
                    // only see a toast, and returning null leaves the callback.
                    if (isAnchor() && isExistZegoRoom()) {
                        ToastUtils.getInstance().showToast(context, context.getString(R.string.text_prompt_end_room2));
                        return null;
                    }
                    // Not closed means a previous room is still in use and may have to be left or
                    // brought back.
                    if (!isClose()) {
                        //已经打开过房间
                        if (MyApplication.getInstance().hasActivity(BaseRoomActivity.class.getSimpleName())) {
                            reStartActivity(context, roomId, "voice", "audience", null);
                        } else {
                            if (isExistZegoRoom()) {
                                // Same room ID, compared without regard to case: start type "1"
                                // returns to the existing room instead of joining again.
                                if (roomId.equalsIgnoreCase(roomManager.getRoomId())) {
                                    startActivity(context, "1");
                                } else {
                                    if (isAnchor() && isVoice()) {
                                        PopConfirmView.getInstance()
                                                .setTitle(context.getString(R.string.pop_at_voice_chat))
                                                .setText(context.getString(R.string.sure_to_exit))
                                                .setYesClickListener(new NoDoubleClickListener(1000) {
                                                    @Override
                                                    public void onNoDoubleClick(View v) {
                                                        // For a locked room, the password is checked before
                                                        // logoutBeforeRoom, so the current room is only left
                                                        // once the password is accepted.
                                                        if (isLocked) {
                                                            showPassword(roomId, context.getString(R.string.need_password), new CheckPwdCallBack() {
                                                                @Override
                                                                public void onPwdOK() {
                                                                    logoutBeforeRoom();
                                                                    startActivity(context, roomId, "voice", "audience", null);
                                                                }
                                                            });
                                                        } else {
                                                            logoutBeforeRoom();
                                                            startActivity(context, roomId, "voice", "audience", null);
                                                        }

                                                    }
                                                })
                                                .show(context);
                                    } else if (RoomStateType.ROOM_TALK == roomManager.getRoomStateType()) {
                                        PopConfirmView.getInstance()
                                                .setTitle(context.getString(R.string.text_prompt_room_quit_confirm2))
                                                .setText(context.getString(R.string.sure_to_exit))
                                                .setYesClickListener(new NoDoubleClickListener(1000) {
                                                    @Override
                                                    public void onNoDoubleClick(View v) {
                                                        if (isLocked) {
                                                            showPassword(roomId, context.getString(R.string.need_password), new CheckPwdCallBack() {
                                                                @Override
                                                                public void onPwdOK() {
                                                                    logoutBeforeRoom();
                                                                    startActivity(context, roomId, "voice", "audience", null);
                                                                }
                                                            });
                                                        } else {
                                                            logoutBeforeRoom();
                                                            startActivity(context, roomId, "voice", "audience", null);
                                                        }
                                                    }
                                                })
                                                .show(context);
                                    } else {
                                        // No confirmation is needed in this state, but a locked
                                        // room still needs its password before the old room is
                                        // left.
                                        if (isLocked) {
                                            showPassword(roomId, context.getString(R.string.need_password), new CheckPwdCallBack() {
                                                @Override
                                                public void onPwdOK() {
                                                    logoutBeforeRoom();
                                                    startActivity(context, roomId, "voice", "audience", null);
                                                }
                                            });
                                        } else {
                                            logoutBeforeRoom();
                                            startActivity(context, roomId, "voice", "audience", null);
                                        }
                                    }
                                }
                            } else {
                                // No session exists, so a locked room only needs its password and
                                // nothing has to be logged out.
                                if (isLocked) {
                                    showPassword(roomId, context.getString(R.string.need_password), new CheckPwdCallBack() {
                                        @Override
                                        public void onPwdOK() {
                                            startActivity(context, roomId, "voice", "audience", null);
                                        }
                                    });
                                } else {
                                    startActivity(context, roomId, "voice", "audience", null);
                                }
                            }
                        }
                    } else {
                        // Closed state: join directly, or after a password check when locked.
                        if (isLocked) {
                            showPassword(roomId, context.getString(R.string.need_password), new CheckPwdCallBack() {
                                @Override
                                public void onPwdOK() {
                                    startActivity(context, roomId, "voice", "audience", null);
                                }
                            });
                        } else {
                            startActivity(context, roomId, "voice", "audience", null);
                        }
                    }
                }
            }
            return null;
        });
    }

    /**
     * 回到上一个房间
     */
    public void startActivityFromFloat(Context context) {
        // Read through the singleton, so it is the same manager as this object's own field.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) return;
        if (roomManager.getRoomId() == null) return;
        // A null or empty room ID means there is no earlier room to return to, and the call does
        // nothing.
        if (roomManager.getRoomId().isEmpty()) return;
        // Start type "1" reopens the activity without calling initData again, so the room data
        // already in the manager is kept.
        startActivity(context, "1");
    }

    /**
     * The password argument is not used here. The manager and helper are created once and then
     * reused, while initData replaces the room ID, type and role on every call.
     */
    public void startActivity(Context context, String roomId, String roomType, String roomRole, String password) {

        if (roomManager == null) {
            roomManager = new RoomManager();
        }
        roomManager.initData(roomId, roomType, roomRole);
        if (baseRoomHelper == null) {
            baseRoomHelper = new BaseRoomHelper();
        }
        // A null start type means the intent carries no "start_type" extra.
        startActivity(context, null);
    }

    /**
     * The context must be an Activity, because of the cast below; a null context, manager or
     * helper makes the call do nothing.
     */
    private void startActivity(Context context, String startType) {
        if (context == null) return;
        if (getRoomManager() == null) return;
        if (getBaseRoomHelper() == null) return;
        // Launching the room always hides the need for the floating window.
        RoomController.getInstance().setNeedFloat(false);
        Intent intent = new Intent(context, BaseRoomActivity.class);
        // Passes the caller's task ID so the room activity knows which task started it.
        intent.putExtra("fromTaskId", ((Activity) context).getTaskId());
        // Extras set by setExtraInfo are used once, and only when this is the same context object
        // (reference equality); they are then cleared, while a launch from another context leaves
        // them waiting.
        if (extraInfo != null && context == extraInfoContext) {
            intent.putExtra("extraInfo", extraInfo);
            extraInfo = null;
            extraInfoContext = null;
        }

        // Values used in this class: "1" returns to an existing room, and "2" comes after a
        // successful room-in in restartRoomIn.
        if (startType != null && !startType.isEmpty()) {
            intent.putExtra("start_type", startType);
        }
        context.startActivity(intent);
    }

    /**
     * Also used as the preferred context for the wrong-password prompt in apiRoomVoiceCheckPwd.
     */
    private Context extraInfoContext; //相关的上下文
    private Bundle extraInfo; //额外的信息

    /**
     * Stores the pair for the next startActivity from the same context; a later call replaces any
     * pair not yet used.
     */
    public void setExtraInfo(Context context, Bundle extraInfo) {
        extraInfoContext = context;
        this.extraInfo = extraInfo;
    }

    /**
     * roomPws is not used. roomManager must already exist, because the room ID comparisons read it
     * directly.
     */
    public void reStartActivity(Context context, String roomId, String roomType, String roomRole, String roomPws) {

        // While the user's own room session exists, switching to any other room is blocked with a
        // toast.
        if (isAnchor() && isExistZegoRoom() && !roomId.equalsIgnoreCase(roomManager.getRoomId())) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.text_prompt_end_room2));
            return;
        }
        // Same room ID, compared without regard to case: start type "1" brings the existing
        // activity back.
        if (roomId.equalsIgnoreCase(roomManager.getRoomId())) {
            startActivity(context, "1");
        } else {
            // Each branch ends in restartRoomIn with no password; a server that asks for one
            // triggers the password prompt inside it.
            if (isAnchor() && isVoice()) {
                PopConfirmView.getInstance()
                        .setTitle(context.getString(R.string.pop_at_voice_chat))
                        .setText(context.getString(R.string.sure_to_exit))
                        .setYesClickListener(new NoDoubleClickListener(1000) {
                            @Override
                            public void onNoDoubleClick(View v) {
                                restartRoomIn(context, roomId, roomType, roomRole, null);
                            }
                        })
                        .show(context);
            } else if (RoomStateType.ROOM_TALK == roomManager.getRoomStateType()) {
                PopConfirmView.getInstance()
                        .setTitle(context.getString(R.string.text_prompt_room_quit_confirm2))
                        .setText(context.getString(R.string.sure_to_exit))
                        .setYesClickListener(new NoDoubleClickListener(1000) {
                            @Override
                            public void onNoDoubleClick(View v) {
                                restartRoomIn(context, roomId, roomType, roomRole, null);
                            }
                        })
                        .show(context);
            } else {
                restartRoomIn(context, roomId, roomType, roomRole, null);
            }
        }
    }

    private void restartRoomIn(final Context context, final String roomId, final String roomType, final String roomRole, final String roomPws) {
        // The room ID must be numeric; for example "1024" becomes 1024L, while a non-numeric ID
        // makes Long.valueOf throw before any request is sent.
        roomIn(context, Long.valueOf(roomId), roomPws, null, new BaseRoomHelper.RoomInCallback() {
            @Override
            public void onSuccess(RoomStateInfo roomStateInfo) {
                try {
                    // Leaving the old room happens before initData and roomIn, so the reset of the
                    // state type to STATE_UNKNOWN cannot overwrite the new room's data.
                    logoutBeforeRoom();
                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (baseRoomHelper != null) {
                        // Resets per-room helper state for the new room: seat 0, no video playing,
                        // microphone not muted, and the gift picker cleared.
                        baseRoomHelper.setSeat(0);
                        baseRoomHelper.setVideoPlaying(false);
                        baseRoomHelper.setMuteMic(false);
                        GiftPickerView.clear();
                    }

                    roomManager.initData(roomId, roomType, roomRole);
                    roomManager.roomIn(roomStateInfo);
                    // Start type "2" opens the activity after the room-in succeeded and the
                    // manager was filled from the server's RoomStateInfo.
                    startActivity(context, "2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(JSONObject response) {
                try {
                    // A missing key makes getString throw JSONException, which the catch below
                    // reports.
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    // Both "need_password" and "password_error" show the server's message in a
                    // dialog and retry with the entered password; any other code ends the flow
                    // here.
                    if (err_code.equalsIgnoreCase("need_password")) {
                        // Requires the context to be an Activity.
                        new EnterPasswordDialog((Activity) context, err_msg, false, new EnterPasswordDialog.IEnterPasswordCallBack() {
                            @Override
                            public void onPassword(String password) {
                                restartRoomIn(context, roomId, roomType, roomRole, password);
                            }
                        });
                    } else if (err_code.equalsIgnoreCase("password_error")) {
                        new EnterPasswordDialog((Activity) context, err_msg, false, new EnterPasswordDialog.IEnterPasswordCallBack() {
                            @Override
                            public void onPassword(String password) {
                                restartRoomIn(context, roomId, roomType, roomRole, password);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * room in 请求
     */
    private void roomIn(final Context context, long room_id, String password, String room_list_type, BaseRoomHelper.RoomInCallback roomInCallback) {

        // The query starts with "&"; for example id 1024 with password "a b" gives
        // "&id=1024&password=a%20b", because Uri.encode turns the space into %20, while room_type
        // is added without encoding.
        String params = "&id=" + room_id;
        if (password != null && !password.isEmpty()) {
            params += ("&password=" + Uri.encode(password));
        }
        if (room_list_type != null && !room_list_type.isEmpty()) {
            params += ("&room_type=" + room_list_type);
        }
        String url = ApiUtils.getApiRoomIn(params);
        Log.w(TAG, "roomIn: " + room_id);
        // With a null request body, Volley's JsonObjectRequest sends a GET.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                object -> {
                    try {
                        // A false result from showErrorCode means success, matching its use in
                        // apiRoomVoiceCheckPwd.
                        if (!MySingleton.showErrorCode(context, object)) {
                            UserHelper.getInstance().refreshUserInfo();
                            // The whole response is parsed into RoomStateInfo with fastjson, after
                            // the user profile refresh has been started.
                            RoomStateInfo roomStateInfo = JSON.parseObject(object.toString(), RoomStateInfo.class);
                            if (roomInCallback != null)
                                roomInCallback.onSuccess(roomStateInfo);
                        } else {
                            if (roomInCallback != null)
                                roomInCallback.onFail(object);
                            // onViewStreamLoadSuccess is called on the error-code path, the
                            // exception path and the network-error path, but not on success.
                            if (context instanceof BaseRoomActivity) {
                                ((BaseRoomActivity) context).onViewStreamLoadSuccess();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (context instanceof BaseRoomActivity) {
                            ((BaseRoomActivity) context).onViewStreamLoadSuccess();
                        }
                    }
                },
                error -> {
                    // The loading popup is hidden only on the network-error path.
                    PopLoading.INSTANCE.hide();
                    MySingleton.showVolleyError(context, error);
                    if (context instanceof BaseRoomActivity) {
                        ((BaseRoomActivity) context).onViewStreamLoadSuccess();
                    }
                });
        // 5000 ms initial timeout, up to 3 retries, multiplier 1; Volley adds timeout × multiplier
        // on each retry, so the attempts wait 5, 10, 20 and 40 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 输入密码
     */
    final void showPassword(final String roomId, String title, final CheckPwdCallBack checkPwdCallBack) {
        //判断密码
        new EnterPasswordDialog(MyApplication.getInstance().getTopActivityStance(), title, false, true, new EnterPasswordDialog.IEnterPasswordCallBack() {
            @Override
            public void onPassword(String s) {
                // Each entered password is checked by the server; a wrong one opens this dialog
                // again through showPassword, so the callback only runs after a correct password.
                apiRoomVoiceCheckPwd(roomId, s, checkPwdCallBack);
            }
        });
    }

    /**
     * @param room_id       房间号
     * @param password      房间密码
     * @param pwdCallBack   回调
     */
    private void apiRoomVoiceCheckPwd(final String room_id, final String password, final CheckPwdCallBack pwdCallBack) {
        // For example room "1024" with password "x&y" gives "&id=1024&password=x%26y", so an
        // ampersand cannot split the query.
        String params = "&id=" + room_id + "&password=" + Uri.encode(password);
        String url = ApiUtils.getApiRoomVoiceCheckPwd(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The password is recorded before onPwdOK runs, so code in the callback can
                    // already read it through getRoomInPassword.
                    if (!MySingleton.showErrorCode(MyApplication.getInstance().getTopActivityStance(), response)) { //密码正确
                        RoomController.getInstance().setRoomInPassword(password); //记录密码
                        if (pwdCallBack != null) pwdCallBack.onPwdOK();
                    } else {
                        //密码错误, 重新输入密码
                        Context context = extraInfoContext != null ? extraInfoContext : MyApplication.getInstance().getTopActivityStance();
                        // The error title comes from extraInfoContext when one is pending,
                        // otherwise from the top activity, and the same callback is passed on so a
                        // later correct password still continues the flow.
                        showPassword(room_id, context.getString(R.string.password_error), pwdCallBack);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the prompt is not shown again and the callback is never
                // called, so the flow stops here.
                MySingleton.showVolleyError(MyApplication.getInstance().getTopActivityStance(), error);
            }
        });
        // Same retry policy as roomIn: attempts of 5, 10, 20 and 40 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Null until the first public startActivity creates it.
     */
    public RoomManager getRoomManager() {
        return roomManager;
    }

    /**
     * Null until the first public startActivity creates it.
     */
    public BaseRoomHelper getBaseRoomHelper() {
        return baseRoomHelper;
    }

    /**
     * 返回主播是否已在房间
     */
    public boolean isAnchor() {
        // A user counts as anchor when their ID, as a string, equals the current room ID; for
        // example user 1024 and room "1024" gives true. This does not check whether the session is
        // still open, which is why callers combine it with isExistZegoRoom().
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null || roomManager.getRoomId() == null) {
            return false;
        }
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(roomManager.getRoomId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回是否在房间正在直播
     */
    public boolean isLiving() {
        // True only for the "anchor" role while the state type is ROOM_LIVE or ROOM_VOICE.
        RoomManager roomManager = getRoomManager();
        if (roomManager == null) return false;
        if (!"anchor".equals(roomManager.getRoomRole()))
            return false;
        return RoomStateType.ROOM_LIVE == roomManager.getRoomStateType() || RoomStateType.ROOM_VOICE == roomManager.getRoomStateType();
    }

    /**
     * 返回当前房间是否为语音房间
     */
    public boolean isVoice() {
        RoomManager roomManager = getRoomManager();
        if (roomManager == null) return false;
        // The type comparison ignores case, so "Voice" also counts.
        return "voice".equalsIgnoreCase(roomManager.getRoomType());
    }

    public boolean isInRoom() {
        RoomManager roomManager = getRoomManager();
        if (roomManager == null) return false;
        // In a room means the activity or the session still exists and the state is not closed.
        return (MyApplication.getInstance().hasActivity(BaseRoomActivity.class.getSimpleName()) || isExistZegoRoom()) && !isClose();
    }

    /**
     * Allows audio/video chat when there is no manager or no open room; inside an open room it is
     * blocked for the "anchor" role, and for other roles it is allowed only while the state type
     * is STATE_UNKNOWN.
     */
    public boolean enableAVChat() {
        RoomManager roomManager = getRoomManager();
        if (roomManager == null) return true;
        if (!(MyApplication.getInstance().hasActivity(BaseRoomActivity.class.getSimpleName()) || isExistZegoRoom()) || isClose())
            return true;
        RoomStateType roomStateType = roomManager.getRoomStateType();
        if ("anchor".equals(roomManager.getRoomRole()))  //主播，不需要校验
            return false;
        if (RoomStateType.STATE_UNKNOWN != roomStateType) {
            return false;
        }
        return true;
    }
}
