/*
 * Runs the live-video room screen by pushing the shared room state held by RoomController's
 * RoomManager into the widgets of one WidgetsHelper, and by calling the server through Volley
 * requests on the MySingleton queue. initData (entering a room) and fromVoice (taking over from a
 * voice-room message) follow nearly the same sequence: they reset the user list, message list,
 * input dialog, gift picker, road and horn views, activity list, gift manager and mic list, set
 * the PK button and live level, then fetch dragon-ball data. The mic methods send a request,
 * cancel or on/off call, and turn the server's err_code into a popup. Every exit path ends in
 * logout. switchPkMode and switchLiveMode resize and show or hide widgets for the two layouts.
 * setActivity has to be called before any method that reads resources or shows a dialog through
 * the activity field.
 */
package com.pelvonor.chat.modules.room.presenters;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopInfoView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomMsgHistory;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.module.RoomActivityList;
import com.pelvonor.chat.modules.chatroom.module.RoomMicList;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.chat.modules.chatroom.widget.PKAlertDialog;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageList;
import com.pelvonor.chat.modules.me.TimeCount;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.BaseWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.modules.room.widgets.CurrentConnectMicListDialog;
import com.pelvonor.chat.modules.room.widgets.WatchLiveTaskView;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the live room; most state it reads or changes lives in RoomController singletons,
 * not in this object.
 */
public class LiveRoomPresenter extends ARoomPresenter {
    public static final String TAG = LiveRoomPresenter.class.getSimpleName();

    public void init() {
    }

    protected RoomStateType state = RoomStateType.STATE_UNKNOWN;

    /**
     * Host activity used for resources, popups and Volley error display; it stays null until
     * setActivity runs.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Built once with this presenter and never reassigned, so getWidgetsHelper on this instance
     * does not return null.
     */
    private final WidgetsHelper widgetsHelper = new WidgetsHelper(this);

    @Override
    public WidgetsHelper getWidgetsHelper() {
        return widgetsHelper;
    }

    /**
     * Rebuilds the room for the broadcaster carried in msg. Gift music and queued gift animations
     * are stopped first. The user's room type, id, nickname and view count are then written into
     * the shared RoomStateInfo, and the widgets are reinitialised much as in initData, except that
     * history is always fetched from the server here.
     */
    public void fromVoice(Msg msg) {
        GiftEffectMusicManager.getInstance().stop();
        RoomGiftsManager.getInstance().clear();         // 清除动画管理器

        // This RoomStateInfo is the object every other part of the room reads, so the setters
        // below change it for all of them.
        RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();

        roomStateInfo.setRoom_type(msg.getData().getUser().getRoom_type());
        roomStateInfo.setId(Long.valueOf(msg.getData().getUser().getId()));
        roomStateInfo.setNickname(msg.getData().getUser().getNickname());
        roomStateInfo.setView_count(msg.getData().getView_count());

        // Runs before setRoom_chat_topic so the old list can still be read from roomStateInfo; if
        // it ran after the set, both arguments would be the new list and no subscription would
        // change.
        reSubscribe(roomStateInfo.getRoom_chat_topic(), msg.getData().getUser().getRoom_chat_topic());
        roomStateInfo.setRoom_chat_topic(msg.getData().getUser().getRoom_chat_topic());

        // A null link anywhere in the chain from helper to presenter to widgets skips showing the
        // big view, with no error.
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if(baseRoomHelper != null){
            final BaseRoomPresenter baseRoomPresenter = baseRoomHelper.getBaseRoomPresenter();
            if(baseRoomPresenter != null){
                final BaseWidgetsHelper widgetsHelper = baseRoomPresenter.getWidgetsHelper();
                if(widgetsHelper != null){
                    widgetsHelper.getVlBigView().setVisibility(View.VISIBLE);
                }
            }
        }

        // Clearing before initData keeps the previous room's users out of the new list.
        getWidgetsHelper().getRoomUserList().clearData();
        getWidgetsHelper().getRoomUserList().initData();

        getWidgetsHelper().getRoomMessageList().init();
        // The history request is asynchronous. The message list was initialised on the line above
        // and gets filled again when the reply arrives.
        getHistoryMsg();
        getWidgetsHelper().initInputTextMsgDialog(this);
        getWidgetsHelper().getGiftPickerDialogFragment().init();

        getWidgetsHelper().initRoadView(roomStateInfo);
        getWidgetsHelper().initHornView(roomStateInfo);

        RoomActivityList roomActivityList = getWidgetsHelper().getRoomActivityList();
        if (roomActivityList != null) {
            roomActivityList.init();
        }

        getWidgetsHelper().showLocalRoomIn(roomStateInfo);
        getWidgetsHelper().initRoomGiftsManager();

        getWidgetsHelper().getRoomMicList().clearTalkUserList();
        getWidgetsHelper().getRoomMicList().clearAnimation();

        // Only an anchor can see the PK button, and only when show_pk is exactly "1"; viewers
        // always get GONE.
        if (RoomController.getInstance().isAnchor()) {
            getWidgetsHelper().mPKButtonVisibility(TextUtils.equals("1", roomStateInfo.getShow_pk()) ? View.VISIBLE : View.GONE);
        } else {
            getWidgetsHelper().mPKButtonVisibility(View.GONE);
        }

        getWidgetsHelper().updateLiveLevel(roomStateInfo.getLive_level(), roomStateInfo.getLive_next_level(), roomStateInfo.getLive_level_percent());

        // Refreshes the dragon ball in both the live and PK views from the server, using the room
        // id now stored.
        updateDragonBall();
        getWidgetsHelper().getRoomUserList().initPerformance();
    }

    /**
     * Loads the dragon-ball fields for the current room and applies them to at most two
     * DragonBall2 views, one from the activity list and one from the helper's PK room fragment.
     * Each lookup is wrapped in its own try, so a null anywhere in a chain leaves just that view
     * null. When both are null no request is sent at all.
     */
    private void updateDragonBall() {
        DragonBall2 dragonBall = null;
        try {
            dragonBall = getWidgetsHelper().getRoomActivityList().getDragonBall();
        } catch (Exception e) {
        }

        DragonBall2 realDragonBill = null;
        try {
            realDragonBill = RoomController.getInstance().getBaseRoomHelper().getPkRoomFragment().getDragonBall();
        } catch (Exception e) {
        }

        if (dragonBall == null && realDragonBill == null) return;

        // Final copies let the response lambda use the views found at request time.
        final DragonBall2 liveDragonBall = dragonBall;
        final DragonBall2 pkDragonBall = realDragonBill;
        // Asks the user-info API for five pipe-separated fields, with uid set to the room id.
        String url = ApiUtils.getApiUserInfo("ball_percent|ball_type|ball_dragon_img|ball_wave_img|ball_flash_img" + "&uid=" + RoomController.getInstance().getRoomManager().getRoomId());
        JsonObjectRequest jsonObjectRequestBar = new JsonObjectRequest(url, null,
                response -> {
                    if (response != null) {
                        // Missing fields fall back to 0 for the numbers and null for the image
                        // URLs.
                        int ball_percent = response.optInt("ball_percent", 0);
                        int ball_type = response.optInt("ball_type", 0);
                        String ball_dragon_img = response.optString("ball_dragon_img", null);
                        String ball_wave_img = response.optString("ball_wave_img", null);
                        String ball_flash_img = response.optString("ball_flash_img", null);

                        RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
                        // The values are saved into the shared room state before any view is
                        // touched, so they are kept even if neither view is still on screen.
                        roomStateInfo.setBall_type(ball_type);
                        roomStateInfo.setBall_dragon_img(ball_dragon_img);
                        roomStateInfo.setBall_wave_img(ball_wave_img);
                        roomStateInfo.setBall_percent(ball_percent);
                        roomStateInfo.setBall_flash_img(ball_flash_img);

                        if (liveDragonBall != null) {
                            // ball_type 0 hides the ball. Any other type shows it with
                            // ball_percent as its progress; for example, type 2 with percent 40
                            // gives a visible ball at progress 40.
                            if (ball_type == 0) {
                                liveDragonBall.setVisibility(View.GONE);
                            } else {
                                liveDragonBall.setProgress(ball_percent);
                                // New images are set only when all three URLs are present; if any
                                // is missing, the ball keeps the images it already had.
                                if (ball_dragon_img != null && ball_wave_img != null && ball_flash_img != null) {
                                    liveDragonBall.setImage(ball_dragon_img, ball_wave_img, ball_flash_img);
                                }
                                liveDragonBall.setVisibility(View.VISIBLE);
                            }
                        }
                        if (pkDragonBall != null) {
                            if (ball_type == 0) {
                                pkDragonBall.setVisibility(View.GONE);
                            } else {
                                pkDragonBall.setProgress(ball_percent);
                                if (ball_dragon_img != null && ball_wave_img != null && ball_flash_img != null) {
                                    pkDragonBall.setImage(ball_dragon_img, ball_wave_img, ball_flash_img);
                                }
                                pkDragonBall.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },
                error -> {
                });
        // Volley waits 5 s on the first attempt and allows 3 retries. With backoff multiplier 1
        // each retry's timeout grows by its own size, so the attempts wait 5, 10, 20 and 40
        // seconds.
        jsonObjectRequestBar.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequestBar);
    }

    /**
     * Moves the MQTT subscriptions from oldTopic to roomChatTopic by set difference. Topics found
     * only in the old list are unsubscribed, topics found only in the new list are subscribed
     * through subscribe2, and shared topics are left alone. For example, old [a, b] and new [b, c]
     * unsubscribe [a] and subscribe [c]. A null old list subscribes the whole new list with
     * subscribe, and a null new list unsubscribes all of the old one.
     */
    private void reSubscribe(List<String> oldTopic, List<String> roomChatTopic) {
        if (oldTopic == null) {
            if (roomChatTopic != null) {
                MqttReceiver.getInstance().subscribe(roomChatTopic);
            }
        } else {
            if (roomChatTopic == null) {
                MqttReceiver.getInstance().unSubscribe(oldTopic);
            } else {
                List<String> topics = new ArrayList<>();
                for (String old : oldTopic) {
                    if (!roomChatTopic.contains(old)) {
                        topics.add(old);
                    }
                }
                // This call runs even when the difference is empty, for example when both lists
                // hold the same topics.
                MqttReceiver.getInstance().unSubscribe(topics);

                topics = new ArrayList<>();
                for (String old : roomChatTopic) {
                    if (!oldTopic.contains(old)) {
                        topics.add(old);
                    }
                }
                MqttReceiver.getInstance().subscribe2(topics);
            }
        }
    }

    /**
     * Sets up the room on entry. A start_type of "1" skips the MQTT subscribe, talk-user and
     * room-property loading, message-list data, horn view, local room-in notice and watch task;
     * null or any other value runs all of them. After the subscribe step the method returns early
     * if RoomManager or its RoomStateInfo is missing.
     */
    public void initData(String start_type) {
        Log.d(TAG, "initData: start_type: " + start_type);

        if (!"1".equals(start_type)) {
            // Subscribes to the full topic list now in room state; unlike fromVoice, it does not
            // diff against an older list.
            subscribe();
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                baseRoomHelper.initTalkUserList();
                baseRoomHelper.initRoomProperty();
            }
        }

        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) return;
        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
        if (roomStateInfo == null) return;

        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if(baseRoomHelper != null){
            final BaseRoomPresenter baseRoomPresenter = baseRoomHelper.getBaseRoomPresenter();
            if(baseRoomPresenter != null){
                final BaseWidgetsHelper widgetsHelper = baseRoomPresenter.getWidgetsHelper();
                if(widgetsHelper != null){
                    widgetsHelper.getVlBigView().setVisibility(View.VISIBLE);
                }
            }

            // The mic list is requested only when the helper exists, keyed by the room id held in
            // room state.
            baseRoomHelper.getMicList(roomStateInfo.getId());
        }

        getWidgetsHelper().getRoomUserList().clearData();
        getWidgetsHelper().getRoomUserList().initData();

        getWidgetsHelper().getRoomMessageList().init();
        // A null start_type counts as "not 1", so the message list loads its data.
        if (start_type == null || !"1".equalsIgnoreCase(start_type)) {
            getWidgetsHelper().getRoomMessageList().initData();
        }
        getWidgetsHelper().initInputTextMsgDialog(this);
        getWidgetsHelper().getGiftPickerDialogFragment().init();

        getWidgetsHelper().initRoadView(roomStateInfo);
        if (start_type == null || !"1".equalsIgnoreCase(start_type)) {
            getWidgetsHelper().initHornView(roomStateInfo);
            getWidgetsHelper().showLocalRoomIn(roomStateInfo);
            // A viewer's watch-live countdown starts only on the full path, never when start_type
            // is "1".
            initWatchLiveTask(roomStateInfo.getWatch_live_task());
        }

        RoomActivityList roomActivityList = getWidgetsHelper().getRoomActivityList();
        if (roomActivityList != null) {
            roomActivityList.init();
        }

        getWidgetsHelper().initRoomGiftsManager();

        RoomMicList roomMicList = getWidgetsHelper().getRoomMicList();
        // Leftover talkers and animations from a previous room are removed before new mic data
        // arrives.
        roomMicList.clearTalkUserList();
        roomMicList.clearAnimation();


        if (RoomController.getInstance().isAnchor()) {
            getWidgetsHelper().mPKButtonVisibility(TextUtils.equals("1", roomStateInfo.getShow_pk()) ? View.VISIBLE : View.GONE);
        } else {
            getWidgetsHelper().mPKButtonVisibility(View.GONE);
        }

        getWidgetsHelper().updateLiveLevel(roomStateInfo.getLive_level(), roomStateInfo.getLive_next_level(), roomStateInfo.getLive_level_percent());

        // Runs last so the ball request uses the room id already set up above.
        updateDragonBall();
        getWidgetsHelper().getRoomUserList().initPerformance();
    }

    /**
     * Drives the watch-live countdown for viewers; an anchor returns at once and a null task hides
     * the view. Otherwise any earlier TimeCount kept on BaseRoomHelper is cancelled and dropped so
     * only one runs. The view is then filled with the time left, and a one-second timer starts if
     * any time remains. Nothing happens when the helper is null.
     */
    private void initWatchLiveTask(RoomStateInfo.WatchLiveTask watch_live_task) {
        if (RoomController.getInstance().isAnchor()) {
            return;
        }

        if (watch_live_task == null) {
            getWidgetsHelper().getWatchLiveTaskView().setVisibility(View.GONE);
            return;
        }

        final BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            if (baseRoomHelper.timeCount != null) {
                baseRoomHelper.timeCount.cancel();
                baseRoomHelper.timeCount = null;
            }

            // Remaining count: for example, type_number 300 and user_current_number 120 leave 180,
            // and the timer below runs 180000 ms, ticking every 1000 ms.
            int leftTime = watch_live_task.getType_number() - watch_live_task.getUser_current_number();
            getWidgetsHelper().getWatchLiveTaskView().initData(watch_live_task.getPrize_icon(), watch_live_task.getType_number(), watch_live_task.getId(), leftTime);
            // A value of zero or less still fills the view but starts no timer.
            if (leftTime <= 0) return;

            // The timer is kept on the helper rather than on this presenter, so the next call can
            // find it and cancel it.
            baseRoomHelper.timeCount = new TimeCount(leftTime * 1000L, 1000L,
                    left -> {
                        // Milliseconds become whole seconds by truncation; for example, 179600 ms
                        // shows 179.
                        int time = (int) (left / 1000L);

                        // Each tick looks the presenter and its widgets up again through the
                        // helper and stops quietly if either is missing.
                        if (baseRoomHelper.getLiveRoomPresenter() == null) return null;
                        WidgetsHelper widgetsHelper = baseRoomHelper.getLiveRoomPresenter().getWidgetsHelper();
                        if (widgetsHelper == null) return null;
                        WatchLiveTaskView watchLiveTaskView = widgetsHelper.getWatchLiveTaskView();
                        if (watchLiveTaskView != null) {
                            // If the view is not visible it is filled again with the current
                            // remaining time before the tick is applied.
                            if (watchLiveTaskView.getVisibility() != View.VISIBLE) {
                                watchLiveTaskView.initData(watch_live_task.getPrize_icon(), watch_live_task.getType_number(), watch_live_task.getId(), time);
                            }

                            watchLiveTaskView.onTick(time);
                        }
                        return null;
                    },
                    () -> {
                        // On finish the same lookups run. A view that is not visible is filled
                        // with 0 remaining before onFinish is called.
                        if (baseRoomHelper.getLiveRoomPresenter() == null) return null;
                        WidgetsHelper widgetsHelper = baseRoomHelper.getLiveRoomPresenter().getWidgetsHelper();
                        if (widgetsHelper == null) return null;

                        WatchLiveTaskView watchLiveTaskView = widgetsHelper.getWatchLiveTaskView();
                        if (watchLiveTaskView != null) {
                            if (watchLiveTaskView.getVisibility() != View.VISIBLE) {
                                watchLiveTaskView.initData(watch_live_task.getPrize_icon(), watch_live_task.getType_number(), watch_live_task.getId(), 0);
                            }
                            watchLiveTaskView.onFinish();
                        }
                        return null;
                    });
            baseRoomHelper.timeCount.start();
        }
    }

    /**
     * Subscribes to every chat topic in the current room state. It does nothing if the manager,
     * the state or the topic list is null.
     */
    public void subscribe() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) return;
        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
        if (roomStateInfo == null) return;
        List<String> roomChatTopic = roomStateInfo.getRoom_chat_topic();
        if (roomChatTopic != null) {
            MqttReceiver.getInstance().subscribe(roomChatTopic);
        }
    }

    private void getHistoryMsg() {
        // 获取房间历史信息
        String url = ApiUtils.getApiUserInfo("room_msg_history" + "&uid=" + RoomController.getInstance().getRoomManager().getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject result = response;
                        // Any failure here, such as a missing key or bad JSON, is caught below and
                        // printed, and the stored history stays as it was.
                        List<RoomMsgHistory> room_msg_history = JSON.parseArray(result.getString("room_msg_history"), RoomMsgHistory.class);

                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        // setRoom_msg_history takes an ArrayList, so the parsed List is cast. A
                        // different List type would throw, and the catch would absorb it.
                        ArrayList<RoomMsgHistory> room_msg_histories = (ArrayList<RoomMsgHistory>) room_msg_history;
                        roomManager.getRoomStateInfo().setRoom_msg_history(room_msg_histories);

                        // The message list is filled only after the history has been stored in
                        // room state.
                        getWidgetsHelper().getRoomMessageList().initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(getActivity(), error));

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Starts publishing, then hides the base container and shows the start-live layout.
     * onBackPressed and onClose check that layout's visibility to decide whether to log out
     * directly.
     */
    public void showSetCover() {
        RoomController.getInstance().getRoomManager().startPublish();
        RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.INVISIBLE);
        RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout().setVisibility(View.VISIBLE);
        getWidgetsHelper().hideAllLoading();
    }

    @Override
    public void onClickMic() {
        // An anchor gets the dialog listing connected mics. A viewer sends a mic request only
        // after audio permission is granted; if it is denied, nothing happens.
        if (RoomController.getInstance().isAnchor()) {
            CurrentConnectMicListDialog roomConnectMicListDialog = new CurrentConnectMicListDialog(getActivity());
            roomConnectMicListDialog.show(getActivity());
        } else {
            RoomController.checkAudioPermissions(getActivity(), granted -> {
                if (granted) {
                    doRequestMic(Long.valueOf(RoomController.getInstance().getRoomManager().getRoomId()), PreferenceManager.getInstance().getUserId());
                }
                return null;
            });
        }
    }

    // 用户请求上麦
    public void doRequestMic(final long room_id, final long my_user_id) {
        // Asks the server to queue this user for the mic. On status "ok" it shows the server's
        // msg, or the default text if msg is blank, sets the room state to ROOM_WANT_TALK and
        // replaces the up-mic icon with the waiting avatar and icon. Otherwise err_code picks the
        // reaction: no_talk shows err_msg, wait offers to cancel the request, need_vip opens the
        // store with "vip", in_talk offers to leave the mic, and any other code shows a long
        // toast.
        String url = ApiUtils.getApiRoomWantTalk("&id=" + room_id + "&uid=" + my_user_id);
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject jsonObject = response;
                        // getString throws if status is missing; the catch below swallows it, so
                        // no UI changes.
                        if (jsonObject.getString("status").equalsIgnoreCase("ok")) {
                            String default_message = activity.getResources().getString(R.string.room_mic_request_send_succ);
                            String serverMsg = jsonObject.optString("msg", "");
                            // A msg of only whitespace, such as "  ", counts as blank and the
                            // default text is used instead.
                            String message = serverMsg.trim().isEmpty() ? default_message : serverMsg;
                            String title = activity.getResources().getString(R.string.room_mic_request_send_succ_title);
                            PopInfoView.getInstance().setText(message).setTitle(title).show(activity);

                            RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.ROOM_WANT_TALK);
                            // These widgets are reached through the helper's current live
                            // presenter, not through this instance.
                            RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                            RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.VISIBLE);
                            RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.VISIBLE);
                        } else {
                            String err_code = jsonObject.getString("err_code");
                            String err_msg = jsonObject.getString("err_msg");

                            if (err_code.equalsIgnoreCase("no_talk")) {
                                PopInfoView.getInstance().setText(err_msg).show(activity);
                            } else if (err_code.equalsIgnoreCase("wait")) {
                                PopConfirmView.getInstance().setTitle(activity.getResources().getString(R.string.room_mic_in_request_title))
                                        .setText(err_msg)
                                        .setYesText(activity.getResources().getString(R.string.room_mic_in_request_continue))
                                        .setNoText(activity.getResources().getString(R.string.room_mic_in_request_cancel))
                                        .setYesClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .setOnNoClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The No button sends the cancel request with the
                                                // same room and user ids.
                                                cancelRequestMic(room_id, my_user_id);
                                            }
                                        })
                                        .show(activity);
                            } else if (err_code.equalsIgnoreCase("need_vip")) {
                                PopConfirmView.getInstance().setTitle(activity.getResources().getString(R.string.room_mic_in_request_title))
                                        .setText(err_msg)
                                        .setYesText(activity.getResources().getString(R.string.room_mic_request_full_ok))
                                        .setYesClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                H5.INSTANCE.store("vip");
                                            }
                                        })
                                        .show(activity);
                            } else if (err_code.equalsIgnoreCase("in_talk")) {
                                PopConfirmView.getInstance()
                                        .setTitle(activity.getResources().getString(R.string.room_mic_query_down_title))
                                        .setText(activity.getResources().getString(R.string.room_mic_query_down))
                                        .setYesText(activity.getResources().getString(R.string.room_mic_down))
                                        .setYesClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Yes removes this user from the mic through the
                                                // helper.
                                                RoomController.getInstance().getBaseRoomHelper().closeUserMic(my_user_id);
                                            }
                                        })
                                        .show(activity);
                            } else {
                                ToastUtils.getInstance().showToast(activity, err_msg, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(activity, error));

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    // 取消请求上麦
    final void cancelRequestMic(final long room_id, final long my_user_id) {
        // Withdraws a pending mic request. Only when showErrorCode returns false is the whole
        // reply parsed as a TalkUserList to refresh the helper's mic list. In that case the room
        // state also goes back to STATE_UNKNOWN and the up-mic icon returns in place of the
        // waiting indicators.
        String url = ApiUtils.getApiRoomEndWantTalk("&id=" + room_id + "&uid=" + my_user_id);
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = response;
                if (!MySingleton.showErrorCode(activity, response)) {

                    // The whole response object is parsed as a TalkUserList; a null result skips
                    // only the mic-list refresh.
                    TalkUserList talkUserList = JSON.parseObject(jsonObject.toString(), TalkUserList.class);
                    if (talkUserList != null) {
                        Log.e("cancelRequestMic", "getMicList want_count:" + talkUserList.getWant_talk_user_count());
                        RoomController.getInstance().getBaseRoomHelper().setMicList(talkUserList);
                    }

                    RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.STATE_UNKNOWN);
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.VISIBLE);
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.GONE);
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * true calls the on-talk API and false the off-talk one, both with the room id. The reply only
     * goes through showErrorCode, and no local state or widget changes here.
     */
    public void setMicState(boolean status) {
        String url;
        String params = "&id=" + RoomController.getInstance().getRoomManager().getRoomId();
        if (status) {
            url = ApiUtils.getApiRoomOnTalk(params);
        } else {
            url = ApiUtils.getApiRoomOffTalk(params);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        MySingleton.showErrorCode(activity, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(activity, error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onKick() {
        // Being kicked goes through the same path as leaving by choice.
        logout();
    }

    /**
     * Closes the room through the helper, finishes the helper's activity if it still has one, then
     * clears that reference. The activity is read before setActivity(null), because after the
     * clear there would be nothing left to finish.
     */
    public void logout() {
        RoomController.getInstance().getBaseRoomHelper().onClose();

        Activity activity = RoomController.getInstance().getBaseRoomHelper().getActivity();
        if (activity != null) {
            activity.finish();
        }
        RoomController.getInstance().getBaseRoomHelper().setActivity(null);
    }

    /**
     * Returns true when the press is handled. The widgets helper gets the first chance and may
     * consume it. While the start-live layout is visible, back logs out. Otherwise the result of
     * the helper's finishActivity decides.
     */
    public boolean onBackPressed() {
        if (getWidgetsHelper().onBackPressed()) {
            return true;
        }

        if (RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout().getVisibility() == View.VISIBLE) {
            logout();
            return true;
        }

        return RoomController.getInstance().getBaseRoomHelper().finishActivity();
    }

    /**
     * Always returns true. If the widgets do not take the press, an anchor logs an exit action and
     * then either logs out (when the start-live layout is visible), confirms leaving the PK, or
     * confirms closing, where Yes switches to voice through changeToVoice. Any other role logs an
     * exit action tagged with the room id and logs out at once.
     */
    public boolean onClose() {
        if (getWidgetsHelper().onBackPressed()) {
            return true;
        }

        // The role is checked through the manager's role string "anchor" here, not through
        // isAnchor().
        if ("anchor".equals(RoomController.getInstance().getRoomManager().getRoomRole())) {
            UploadActionUtils.INSTANCE.addAction("live:exit", "直播-房间-退出-主播", "click");
            if (RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout().getVisibility() == View.VISIBLE) {
                logout();
                return true;
            }

            // With no activity set, an anchor outside the start-live screen gets no dialog, and
            // the method still returns true.
            if (getActivity() != null) {
                if (RoomController.getInstance().getBaseRoomHelper().isPKMode()) {
                    PKAlertDialog alertDialog = new PKAlertDialog.Builder(getActivity())
                            .setTitle(R.string.pk_exit_dialog_title)
                            .setMessage(R.string.pk_exit_dialog_message)
                            .setPositiveButtonText(R.string.dialog_think_twice, v -> {
                            })
                            .setNegativeButtonText(R.string.pk_exit_dialog_cancel, v -> {
                                // The PK quit request is sent from the negative button; the
                                // positive button's handler is empty.
                                String url = ApiUtils.getApiLivePKQuit();
                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
                                    MySingleton.showErrorCode(getActivity(), response);
                                }, error -> MySingleton.showVolleyError(getActivity(), error));
                                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
                                MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
                            })
                            .isShowDoNotRemindAgainCheckBox(false)
                            .build();

                    alertDialog.show();
                } else {
                    PopConfirmView.getInstance()
                            .setTitle(getActivity().getString(R.string.room_close_title))
                            .setText(getActivity().getString(R.string.room_close_confirm))
                            .setYesClickListener(new NoDoubleClickListener(1000) {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    RoomController.getInstance().getBaseRoomHelper().changeToVoice();
                                }
                            })
                            .setOnNoClickListener(new NoDoubleClickListener(1000) {
                                @Override
                                public void onNoDoubleClick(View v) {
                                }
                            })
                            .show(getActivity());
                }
            }
        } else {
            UploadActionUtils.INSTANCE.addAction("live:live_room_exit#"
                            + RoomController.getInstance().getRoomManager().getRoomId(),
                    "直播-房间-退出-观众", "click");
            logout();
        }
        return true;
    }

    /**
     * Used only in PK mode: whenever the bottom edge of the root view moves, the message list
     * height is recalculated so it fills the space left below the fixed parts. switchPkMode
     * registers it and switchLiveMode removes it.
     */
    private View.OnLayoutChangeListener mRoomMessageListListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (oldBottom != bottom) {
                final RoomMessageList roomMessageList = getWidgetsHelper().getRoomMessageList();
                ViewGroup.LayoutParams layoutParams = roomMessageList.getLayoutParams();

                // The status bar is subtracted only below Lollipop or on notch screens; otherwise
                // it counts as 0.
                int statusBarHeight = OtherUtils.getStatusBarHeight(MyApplication.applicationContext);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OtherUtils.hasNotchScreen(getActivity()))
                    statusBarHeight = 0;

                int navigationBarHeight = 0;
                // The navigation bar is subtracted only when it is not showing on a MIUI
                // all-screen device.
                if (!OtherUtils.isShowNavBar(getActivity()) && OtherUtils.isMIUI() && OtherUtils.isAllScreenDevice(getActivity()))
                    navigationBarHeight = OtherUtils.getNavigationBarHeight(getActivity());

                // height = bottom − (status + 103dp + half screen width × 1.6111112 + 39dp + 26dp)
                // − nav. For example, with bottom 2000, width 1080, status and nav 0, and 3 px per
                // dp: 309 + 870 + 117 + 78 = 1374, so the height is 626 px.
                layoutParams.height = bottom - (statusBarHeight + OtherUtils.dpToPx(103) + (int) ((OtherUtils.getScreenWidth(activity) / 2) * 1.6111112f) + OtherUtils.dpToPx(39) + OtherUtils.dpToPx(26)) - navigationBarHeight;

                roomMessageList.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Rearranges the room for PK. The user list switches to PK mode, the anchor's PK button and
     * the activity list are hidden, and the message list gets the listener's height formula, using
     * the screen height in place of bottom. The listener is then attached for later changes, any
     * open chosen list is collapsed, the fans group and performance layouts are hidden, and the
     * award layout is raised to a 100dp bottom margin.
     */
    public void switchPkMode() {
        getWidgetsHelper().getRoomUserList().switchPkMode();
        if (RoomController.getInstance().isAnchor()) {
            getWidgetsHelper().getPKButton().setVisibility(View.GONE);
        }
        getWidgetsHelper().getActivityList().setVisibility(View.GONE);

        final RoomMessageList roomMessageList = getWidgetsHelper().getRoomMessageList();
        ViewGroup.LayoutParams layoutParams = roomMessageList.getLayoutParams();
        // The cast requires the host to be a BaseRoomActivity; when its stored screenHeight is 0,
        // the device screen height is used instead.
        int screenHeight = ((BaseRoomActivity) getActivity()).screenHeight;
        if (screenHeight == 0) {
            screenHeight = OtherUtils.getScreenHeight(MyApplication.applicationContext);
        }

        int statusBarHeight = OtherUtils.getStatusBarHeight(MyApplication.applicationContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OtherUtils.hasNotchScreen(getActivity()))
            statusBarHeight = 0;

        int navigationBarHeight = 0;
        if (!OtherUtils.isShowNavBar(getActivity()) && OtherUtils.isMIUI() && OtherUtils.isAllScreenDevice(getActivity()))
            navigationBarHeight = OtherUtils.getNavigationBarHeight(getActivity());

        layoutParams.height = screenHeight - (statusBarHeight + OtherUtils.dpToPx(103) + (int) ((OtherUtils.getScreenWidth(activity) / 2) * 1.6111112f) + OtherUtils.dpToPx(39) + OtherUtils.dpToPx(26)) - navigationBarHeight;
        roomMessageList.setLayoutParams(layoutParams);

        // From here on, layout changes to the root view keep resizing the message list until
        // switchLiveMode removes the listener.
        getWidgetsHelper().getRootView().addOnLayoutChangeListener(mRoomMessageListListener);
        // Any running arrow rotation is cancelled, then the arrow snaps to 90 degrees over 10 ms
        // to match the hidden chosen list.
        if (RoomController.getInstance().getBaseRoomHelper().chosenListIsShowing()) {
            RoomController.getInstance().getBaseRoomHelper().hideChosenList();
            getWidgetsHelper().getChosenArrowView().animate().cancel();
            getWidgetsHelper().getChosenArrowView().animate()
                    .rotation(90f)
                    .setDuration(10)
                    .start();
        }

        getWidgetsHelper().getFansGroupLayout().setVisibility(View.GONE);

        {
            // The award layout's params must be RelativeLayout.LayoutParams, or this cast throws.
            RelativeLayout.LayoutParams roomAwardLayoutLayoutParams = (RelativeLayout.LayoutParams) getWidgetsHelper().getRoomAwardLayout().getLayoutParams();
            roomAwardLayoutLayoutParams.bottomMargin = OtherUtils.dpToPx(100);
            getWidgetsHelper().getRoomAwardLayout().setLayoutParams(roomAwardLayoutLayoutParams);
        }

        getWidgetsHelper().getRoomUserList().getPerformanceLayout().setVisibility(View.GONE);
        roomMessageList.initSendFreeGiftGuide();
    }

    /**
     * Undoes switchPkMode: the live user list comes back, along with the anchor's PK button and
     * the activity list. The layout listener is removed so the PK formula no longer overrides the
     * height. The message list is fixed to a third of the screen height, and margins are restored
     * before the performance view is set up again.
     */
    public void switchLiveMode() {
        getWidgetsHelper().getRoomUserList().switchLiveMode();
        if (RoomController.getInstance().isAnchor()) {
            getWidgetsHelper().getPKButton().setVisibility(View.VISIBLE);
        }
        getWidgetsHelper().getActivityList().setVisibility(View.VISIBLE);

        getWidgetsHelper().getRootView().removeOnLayoutChangeListener(mRoomMessageListListener);

        final RoomMessageList roomMessageList = getWidgetsHelper().getRoomMessageList();
        ViewGroup.LayoutParams layoutParams = roomMessageList.getLayoutParams();
        // A third of the screen height with integer division; for example, 2400 px gives 800 px
        // and 2000 px gives 666 px.
        layoutParams.height = OtherUtils.getScreenHeight(MyApplication.applicationContext) / 3;
        roomMessageList.setLayoutParams(layoutParams);

        {
            try {
                RoomController.getInstance().getRoomManager().getRoomStateInfo().getShow_club();
            } catch (Exception e) {
            }
        }

        {
            View upMicFavFansLayout = getWidgetsHelper().getUpMicFavFansLayout();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) upMicFavFansLayout.getLayoutParams();
            // Sets the up-mic fans layout to a 9dp right margin and a 50dp bottom margin; left and
            // top become 0.
            layoutParams1.setMargins(0, 0, OtherUtils.dpToPx(9), OtherUtils.dpToPx(50));
            upMicFavFansLayout.setLayoutParams(layoutParams1);
        }
        {
            RelativeLayout.LayoutParams roomAwardLayoutLayoutParams = (RelativeLayout.LayoutParams) getWidgetsHelper().getRoomAwardLayout().getLayoutParams();
            // Moves the award layout back down to a 37dp bottom margin from the 100dp used in PK
            // mode.
            roomAwardLayoutLayoutParams.bottomMargin = OtherUtils.dpToPx(37);
            getWidgetsHelper().getRoomAwardLayout().setLayoutParams(roomAwardLayoutLayoutParams);
        }

        // The performance view was hidden in PK mode and is set up again here.
        getWidgetsHelper().getRoomUserList().initPerformance();
    }
}
