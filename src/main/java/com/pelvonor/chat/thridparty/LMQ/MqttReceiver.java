/*
 * Receives messages from the MQTT message service, drops repeats and hidden or unsubscribed ones,
 * and routes the rest to room, group, private chat and speed-dating handlers. The constructor
 * registers a listener with RefactorLibrary; each arrival is posted to a private background
 * HandlerThread, where handlerMessageArrived decodes the payload, picks a branch by substrings of
 * the topic, checks message ids, visibility and the subscribed filters, and then posts the
 * handling to the main looper. The topicFilters set is shared by that worker thread and by callers
 * of subscribe, unSubscribe and close, and each of them locks on the set itself. The UI handlers
 * look up the current room through RoomController on every call and do nothing when no room helper
 * is present. The class is a singleton reached through getInstance.
 */
package com.pelvonor.chat.thridparty.LMQ;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.im.repository.GroupMessageRepository;
import com.pelvonor.chat.im.repository.MessageRepository;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.im.vo.Message;
import com.pelvonor.chat.im.vo.MessageAction;
import com.pelvonor.chat.im.vo.MessageData;
import com.pelvonor.chat.model.ImgButtonDialogModel;
import com.pelvonor.chat.model.IncomeDialogModel;
import com.pelvonor.chat.model.RedPacketModel;
import com.pelvonor.chat.model.RedPacketMsgData;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomEndTalkEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomOperaEntity;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;
import com.pelvonor.chat.modules.main.AgainGiving20Dialog;
import com.pelvonor.chat.modules.main.BottleDialog;
import com.pelvonor.chat.modules.main.ImgButtonDialog;
import com.pelvonor.chat.modules.me.widget.EditPhoneNumberDialog;
import com.pelvonor.chat.modules.redpacket.IncomeDialogFragment;
import com.pelvonor.chat.modules.redpacket.RedPacketDialog;
import com.pelvonor.chat.modules.redpacket.RedPacketIncomeDialogFragment;
import com.pelvonor.chat.modules.room.Helper.MsgHelper;
import com.pelvonor.chat.modules.room.floating.FloatingLayer;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.modules.room.widgets.WealthLevelUpAnimationView;
import com.pelvonor.chat.modules.speeddating.Helper.SpeedDatingMsgHelper;
import com.pelvonor.chat.refactor.RefactorLibrary;
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter;
import com.pelvonor.chat.refactor.net.msgservice.mqtt.MqttNetworkListener;
import com.pelvonor.chat.refactor.net.uploadlog.UploadLogFileHelper;
import com.pelvonor.chat.refactor.util.AssetsPreLoader;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.common.log.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MqttReceiver {
    private static final String TAG = MqttReceiver.class.getSimpleName();
    /**
     * Codes that MqttHandler.handleMessage switches on; each case reads the "topic" and "data"
     * strings from the Bundle attached to the android.os.Message.
     */
    private static final int MESSAGE_WHAT_ROOM_MSG = 101;
    private static final int MESSAGE_WHAT_USER_MSG = 102;
    private static final int MESSAGE_WHAT_DATING_MSG = 103;
    private MqttNetworkListener mqttNetworkListener;
    /**
     * Topic filters the app has subscribed to. subscribe and subscribe2 add to it, unSubscribe
     * removes from it and close empties it. Room topics are handled only when they match an entry
     * here. Being a HashSet, a filter that is subscribed twice is stored once, so one unSubscribe
     * removes it.
     */
    private HashSet<String> topicFilters = new HashSet<>();
    /**
     * Emptied by close together with the other subscription state.
     */
    private ArrayList<String> needTopicFilters = new ArrayList<>();
    /**
     * Bound to the "Mqtt-HandlerThread" looper. Payload decoding, JSON parsing for repeat and
     * visibility checks, and filter matching all run here, off the main thread.
     */
    private final Handler workHandler;
    /**
     * Bound to the main looper. Every message handler below runs on it, which the dialog, popup
     * and view code in those handlers needs.
     */
    private MqttHandler handler = new MqttHandler(Looper.getMainLooper());

    /**
     * Recent msg_id values of room messages, oldest first, capped at 100 by isRepeatMsg. Only the
     * worker thread touches it, because isRepeatMsg is called only from handlerMessageArrived.
     */
    private LinkedList<String> mTempRoomHasMsgIdList = new LinkedList<String>();  //房间消息去重
    /**
     * Recent msg_id values shared by the group, user and dating branches. An id seen on a user
     * topic therefore also counts as a repeat when it later arrives on a group topic.
     */
    private LinkedList<String> mTempUserHasMsgIdList = new LinkedList<>();        //消息去重
    /**
     * Emptied by close.
     */
    private HashMap<String,String> topicAtMsList=new HashMap<>();
    /**
     * Written only through onAppBackgroundStatusChanged.
     */
    private boolean isBackground = false;

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, and class
     * initialisation makes that creation happen once even when several threads call getInstance at
     * the same time.
     */
    private static class SingletonHolder {
        private static final MqttReceiver INSTANCE = new MqttReceiver();
    }

    public static MqttReceiver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs once, when the holder class initialises, so the worker thread is started and the
     * listener is registered a single time.
     */
    private MqttReceiver() {
        HandlerThread thread = new HandlerThread("Mqtt-HandlerThread");
        thread.start();
        workHandler = new Handler(thread.getLooper());
        // The listener may be called on any thread. Posting each arrival to workHandler runs them
        // one at a time in arrival order, so the dedupe lists are only ever touched by one thread.
        RefactorLibrary.INSTANCE.setOnMsgServiceArrivedListener((topic, message) -> {
            workHandler.post(() -> handlerMessageArrived(topic, message));
        });
    }

    /**
     * Sorts one arrival into a branch and posts its handler to the main thread, or drops it.
     * Branches are tried in order: "room", then "group", then "user", then "dating". A topic such
     * as "room/5/user" contains both words and takes the room branch. A topic matching none of the
     * four words is silently ignored.
     */
    private void handlerMessageArrived(String topic, MqttMessage message) {
        try {
            // The payload bytes are decoded as UTF-8 text and the resulting JSON string is passed
            // to every later step.
            String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
            Log.v("Mqtt消息接收", "messageArrived: [ "+topic+" ] -- "+payload);
            if (topic.contains("room")) {
                // The id is recorded before the visibility check. A hidden message still fills a
                // slot in the list, so a resent copy of it is treated as a repeat.
                boolean isRepeat = isRepeatMsg(mTempRoomHasMsgIdList, payload);
                boolean flag = !isRepeat && isValidMsg(payload);
                if (flag) {
                    boolean isRoomTopic = false;
                    // Matching works both ways on substrings. Filter "room/12" matches topic
                    // "room/123" because the topic contains the filter, and filter "room/123/#"
                    // matches topic "room/123" because the filter contains the topic.
                    if (topicFilters != null) {
                        synchronized (topicFilters) {
                            for (String topicFilter : topicFilters) {
                                if (topicFilter != null && (topicFilter.contains(topic) || topic.contains(topicFilter))) {
                                    isRoomTopic = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isRoomTopic) {
                        // topic and payload are captured by the lambda, so the main thread parses
                        // the JSON again inside handleCustomMsg.
                        handler.post(() -> handleCustomMsg(topic, payload));
                    }
                }
            } else if (topic.contains("group")) {
                boolean isRepeat = isRepeatMsg(mTempUserHasMsgIdList, payload);
                if (!isRepeat) {
                    handler.post(() -> handleGroupMsg(payload));
                }
            } else if (topic.contains("user")) {
                boolean isRepeat = isRepeatMsg(mTempUserHasMsgIdList, payload);
                if (!isRepeat) {
                    handler.post(() -> handleChatMsg(payload));
                }
            } else if (topic.contains("dating")) {
                boolean isRepeat = isRepeatMsg(mTempUserHasMsgIdList, payload);
                if (!isRepeat) {
                    boolean isRoomTopic = false;
                    if (topicFilters != null) {
                        synchronized (topicFilters) {
                            for (String topicFilter : topicFilters) {
                                if (topicFilter != null && (topicFilter.contains(topic) || topic.contains(topicFilter))) {
                                    isRoomTopic = true;
                                    break;
                                }
                            }
                            Log.e(TAG, " " + topicFilters  +" " + topic);
                        }
                    }
                    if (isRoomTopic) {
                        handler.post(() -> {});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main-thread handler that reads its work from android.os.Message data rather than from posted
     * runnables. It walks topicFilters directly in both topic cases.
     */
    class MqttHandler extends Handler {
        MqttHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Room case: repeats the two-way substring match against the filters and calls
                // handleCustomMsg only for a matching topic.
                case MESSAGE_WHAT_ROOM_MSG:
                    Bundle bundle2 = msg.getData();
                    String topic = bundle2.getString("topic", "");
                    String message = bundle2.getString("data", "");
                    boolean isRoomTopic = false;
                    if (topicFilters != null) {
                        for (String topicFilter : topicFilters) {
                            if (topicFilter != null && (topicFilter.contains(topic) || topic.contains(topicFilter))) {
                                isRoomTopic = true;
                                break;
                            }
                        }
                    }

                    if (isRoomTopic) {
                        handleCustomMsg(topic, message);
                    }
                    break;
                // User case: passes the data straight to handleChatMsg, with no repeat check and
                // no filter check.
                case MESSAGE_WHAT_USER_MSG:
                    bundle2 = msg.getData();
                    message = bundle2.getString("data", "");
                    handleChatMsg(message);
                    break;
                case MESSAGE_WHAT_DATING_MSG:
                    bundle2 = msg.getData();
                    String topic2 = bundle2.getString("topic", "");
                    String message2 = bundle2.getString("data", "");
                    boolean isRoomTopic2 = false;
                    if (topicFilters != null) {
                        for (String topicFilter : topicFilters) {
                            if (topicFilter != null && (topicFilter.contains(topic2) || topic2.contains(topicFilter))) {
                                isRoomTopic2 = true;
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Decides whether the current user may see a room message, using fastjson to map the payload
     * onto ValidMsgBean. The message is visible when the bean is null or parsing throws. When hide
     * is not 1, it is visible unless the user's id is in hide_uid. When hide is 1, it is visible
     * only if the id is in show_uid. Examples for user 42: hide=1 with show_uid {"42"} gives true;
     * hide=1 with show_uid {"7"} gives false; hide=0 with hide_uid {"42"} gives false.
     */
    private boolean isValidMsg(String data) {
        ValidMsgBean msg;
        try {
            msg = JSON.parseObject(data, ValidMsgBean.class);
            if (msg == null) {
                return true;
            }
            int hide = msg.getHide();
            if (hide != 1) {
                HashSet<String> hide_uid = msg.getHide_uid();
                // The user id is compared in its decimal string form, so the set must hold entries
                // like "42" for a match.
                return hide_uid == null || hide_uid.isEmpty() || !hide_uid.contains(String.valueOf(PreferenceManager.getInstance().getUserId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        // 隐藏消息只对 show_uid 中的用户可见
        try {
            // Reached only when hide is 1; an empty or missing show_uid hides the message from
            // everyone.
            HashSet<String> show_uid = msg.getShow_uid();
            return show_uid != null && !show_uid.isEmpty()
                    && show_uid.contains(String.valueOf(PreferenceManager.getInstance().getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading show_uid throws, and the message is then treated as hidden.
        return false;
    }

    //判断重复消息
    private boolean isRepeatMsg(LinkedList<String> list, String data) {
        boolean tag = false;
        try {
            JSONTokener jsonParser = new JSONTokener(data);
            JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
            if (jsonObj.has("msg_id")) {
                String type = jsonObj.getString("type");
                if ("typing".equals(type)) {
                    return false;
                }
                String msg_id = jsonObj.getString("msg_id");
                if (!TextUtils.isEmpty(msg_id)) {
                    if (list.contains(msg_id)) {
                        tag = true;
                        Log.e(TAG, "isRepeatMsg " + tag);
                    } else {
                        // The new id goes to the tail and the head is dropped once the list passes
                        // 100 entries. After ids 1 to 101 have arrived, the list holds 2 to 101,
                        // so id 1 counts as new again.
                        list.offer(msg_id);
                        if (list.size() > 100) {
                            list.poll();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tag;
    }


    /**
     * 设置订阅主题
     */

    public void subscribe(List<String> topicFilters) {
        if (topicFilters == null){
            return;
        }
        if (topicFilters.isEmpty()) {
            return;
        }
        synchronized (this.topicFilters) {
            this.topicFilters.addAll(topicFilters);
        }
        MsgCenter.INSTANCE.subscribe(topicFilters.toArray(new String[0]));
    }

    /**
     * Same steps as subscribe: a null or empty list is ignored, the local set is updated first,
     * then MsgCenter subscribes.
     */
    public void subscribe2(List<String> topicFilters) {
        if (topicFilters == null){
            return;
        }
        if (topicFilters.isEmpty()) {
            return;
        }
        synchronized (this.topicFilters) {
            this.topicFilters.addAll(topicFilters);
        }
        MsgCenter.INSTANCE.subscribe(topicFilters.toArray(new String[0]));
    }


    /**
     * 取消所有订阅主题
     */
    public void unSubscribe() {
        List<String> list;
        synchronized (topicFilters) {
            list = new ArrayList<>(topicFilters);
        }
        unSubscribe(list);
    }

    /**
     * 取消订阅主题
     */
    public void unSubscribe(List<String> list) {
        if (list == null) {
            return;
        }
        List<String> temp = new ArrayList<>();
        for (String topic : list) {
            temp.add(topic);
        }
        Log.d(TAG, "unSubscribe: " + temp.toString());
        if (temp.isEmpty()) {
            return;
        }
        synchronized (topicFilters) {
            if (topicFilters != null && !topicFilters.isEmpty()) {
                // The set is rebuilt from the entries to keep instead of being changed during the
                // loop; removing entries while iterating a HashSet would throw
                // ConcurrentModificationException.
                List<String> list2 = new ArrayList<>();
                for (String str : topicFilters) {
                    if (!temp.contains(str)) {
                        list2.add(str);
                    }
                }
                topicFilters.clear();
                topicFilters.addAll(list2);
            }
        }

        String[] topics = temp.toArray(new String[0]);
        MsgCenter.INSTANCE.unSubscribe(topics);
        Log.d(TAG, "unSubscribe: end");
    }

    /**
     * Acts only when the flag is true; close(false) leaves all state as it is.
     */
    public void close(boolean isConnectManually) {
        if (isConnectManually) {
            close();
        }
    }

    /**
     * Clears only local state and does not call MsgCenter.unSubscribe. Any broker subscriptions
     * stay, but room messages arriving after this point match no filter and are dropped.
     */
    public void close() {
        topicAtMsList.clear();
        needTopicFilters.clear();
        synchronized (topicFilters) {
            topicFilters.clear();
        }
    }

    public void showLogMsg(String msg) {
    }

    /**
     * Stores the new background flag; a call with the value already held returns early.
     */
    public void onAppBackgroundStatusChanged(boolean isBackground) {
        if (this.isBackground == isBackground) return;
        this.isBackground = isBackground;
    }

    /**
     * Runs on the main thread for room topics that passed the repeat, visibility and filter
     * checks. "type" must be a JSON string: a numeric type skips the message, and a missing one
     * throws and is caught below. room_id defaults to "". For non-broadcast topics, while a room
     * with both a helper and a manager is active, a room gate runs first. In PK mode, messages
     * whose room_id is the PK host uid go to handleRoomPKDuiFangMsg and stop, messages from any
     * other foreign room are dropped, and messages from the current room go on. Outside PK mode,
     * only the current room id passes. Broadcast topics, or no active room, skip the gate.
     */
    private void handleCustomMsg(String topic, String message) {
        try {
            JSONTokener jsonParser = new JSONTokener(message);
            JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
            if (jsonObj.get("type") instanceof String) {
                String type = jsonObj.getString("type");
                String room_id = "";
                if (jsonObj.has("room_id")) {
                    room_id = jsonObj.getString("room_id");
                }

                boolean isTopicType = topic.contains("broadcast");
                if (!isTopicType && RoomController.getInstance().isInRoom()
                        && RoomController.getInstance().getBaseRoomHelper() != null
                        && RoomController.getInstance().getRoomManager() != null) {
                    if (RoomController.getInstance().getBaseRoomHelper().isPKMode()) {
                        // In PK mode the opponent's messages are recognised by room_id being equal
                        // to the PK host uid, and they get their own reduced handling.
                        if (TextUtils.equals(room_id, RoomController.getInstance().getRoomManager().getPkHostUid())) {
                            String data = null;
                            if (jsonObj.has("data")) {
                                data = jsonObj.getString("data");
                            }
                            // An opponent message without "data" is ignored.
                            if (data == null) {
                                return;
                            }

                            handleRoomPKDuiFangMsg(type, room_id, data);
                            return;
                        } else if (!TextUtils.equals(room_id, RoomController.getInstance().getRoomManager().getRoomId())) {
                            return;
                        }
                    } else if (!TextUtils.equals(room_id, RoomController.getInstance().getRoomManager().getRoomId())) {
                        return;
                    }
                }

                // First dispatch stage: these handlers get the whole message as text and do not
                // return. Unless its type also equals one of the keys in the second stage, a
                // message handled here that carries "data" goes on to the final else and reaches
                // handleRoomCustomMsg as well.
                if (type.equalsIgnoreCase(MsgTypeEnum.END_DATING.getKey())) {
                    handleEndDating(message);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_RANK_TOP.getKey())) {
                    handleRoomRankTop(jsonObj.toString());
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_GROUP_GIFT_MSG.getKey())) {
                    String data = jsonObj.toString();
                    handleRoomGiftGroupMsg(type, room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.PK_APPLY.getKey())) {
                    String data = jsonObj.toString();
                    handlePKMsg(type, room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.PK_REFUSE.getKey())) {
                    String data = jsonObj.toString();
                    handlePKMsg(type, room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.PK_QUIT.getKey())) {
                    String data = jsonObj.toString();
                    handlePKMsg(type, room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.PK_PUNISH.getKey())) {
                    String data = jsonObj.toString();
                    handlePKMsg(type, room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.PK_CONN.getKey())) {
                    String data = jsonObj.toString();
                    handlePKMsg(type, room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.PK_CANCEL.getKey())) {
                    String data = jsonObj.toString();
                    handlePKMsg(type, room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.PK_INFO.getKey())) {
                    String data = jsonObj.toString();
                    handlePKInfoMsg(type, room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.TASK_STATUS.getKey())) {
                    String data = jsonObj.toString();
                    handleTaskStatusMsg(type, room_id, data);
                }

                // Messages without "data" stop here, after the first stage, so the second stage
                // only sees payloads that have data.
                String data = null;
                if (jsonObj.has("data")) {
                    data = jsonObj.getString("data");
                }
                if (data == null) {
                    return;
                }

                if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_USERLIST.getKey())) {
                    // "count" is required at the top level of the message; a message without it
                    // throws and is dropped by the catch. The handler receives the full message
                    // rather than data.
                    int count = jsonObj.getInt("count");
                    handleRoomUserList(count, message);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_MIC_LIST.getKey())) {
                    handleRoomMicList(data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_PRAISE.getKey())) {
                    handleRoomPraise(jsonObj);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_INVITE_MIC.getKey())) {
                    //邀请上麦
                    handleRoomInviteMic(jsonObj.getJSONObject("data").getLong("uid"),
                            jsonObj.getJSONObject("data").getInt("seat"));
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_MIC_AGREE.getKey())) {
                    // uid is required inside data, while seat defaults to 0 when absent.
                    handleRoomMicAgree(jsonObj.getJSONObject("data").getLong("uid"),
                            jsonObj.getJSONObject("data").has("seat") ?
                                    jsonObj.getJSONObject("data").getInt("seat") : 0);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_OPEN_QUEUE.getKey())) {
                    // Both queue handlers receive the topic instead of the data.
                    handleRoomOpenQueue(topic);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_CLOSE_QUEUE.getKey())) {
                    handleRoomCloseQueue(topic);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_INFO.getKey())) {
                    handleRoomInfo(data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.WISH_CHANGED.getKey())) {
                    handleWishChangedMsg(room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.WISH_PROGRESS_CHANGED.getKey())) {
                    handleWishProgressChangedMsg(room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.FANS_CLUB.getKey())) {
                    handleFansClubMessage(room_id, data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.USER_WEALTH_LEVEL_UP.getKey())) {
                    handleUserWealthLevelUpMessage(data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_UPDATE.getKey())) {
                    handleRoomUpdateMessage(data);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.PK_ASSIST.getKey())) {
                    handlePKAssistMessage(room_id, data);
                } else {
                    // Every type not matched above, including types already handled in the first
                    // stage, is passed to handleRoomCustomMsg.
                    handleRoomCustomMsg(type, room_id, data);
                }
            }
        } catch (Exception e) {
            // A parse or lookup failure anywhere above drops the rest of this message's handling;
            // work done by handlers that already ran is kept.
            e.printStackTrace();
        }
    }

    private void handleGroupMsg(String data) {
        // Group payloads go to the repository as raw text, without being parsed here.
        GroupMessageRepository.Companion.getInstance().newTextMessageArrived(data);
    }

    /**
     * Dispatches a private-channel message by its string "type"; any type not listed is ignored.
     * Exceptions thrown by the handlers it calls, which have no catch of their own, end in this
     * method's catch.
     */
    private void handleChatMsg(String data) {
        try {
            JSONTokener jsonParser = new JSONTokener(data);
            JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
            if (jsonObj.get("type") instanceof String) {
                String type = jsonObj.getString("type");

                if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_SYS_MSG.getKey()) ||
                        type.equalsIgnoreCase(MsgTypeEnum.SYSTEM.getKey())) {//系统消息
                    int gift;
                    // uid defaults to -1 when absent, so only an explicit uid of 0 is dropped. A
                    // system message with uid 0 returns here; one with uid 17, or with no uid, is
                    // stored.
                    gift = jsonObj.optInt("uid", -1);
                    if (gift == 0) {//系统通知
                        return;
                    }
                    MessageRepository.Companion.getInstance().newTextMessageArrived(data);
                } else if (type.equalsIgnoreCase("typing")) {

                    String from_id = jsonObj.optString("uid");
                    // A typing notice becomes a MessageAction carrying only the sender's uid.
                    MessageRepository.Companion.getInstance().setMessageAction(new MessageAction(from_id, null, "", "", null, null, null));
                } else if (type.equalsIgnoreCase("user_relation")) {
                    MessageData messageData = MessageRepository.Companion.getInstance().getMessageData(jsonObj.getString("data"));
                    if (messageData != null) {
                        String score = messageData.getScore();
                        // The score must be a decimal integer string. "12" produces an action with
                        // 12, an empty string is skipped, and "1.5" throws a NumberFormatException
                        // that the catch below handles.
                        if (score.length() > 0) {
                            MessageRepository.Companion.getInstance().setMessageAction(new MessageAction("", null, "", "", null, null, Integer.parseInt(score)));
                        }
                    }
                } else if (type.equalsIgnoreCase("photo_pay") || type.equalsIgnoreCase("video_pay")) {

                } else if (type.equalsIgnoreCase("tip")) {
                    // The tip message is built on the disk IO executor, and the lambda captures
                    // the parsed jsonObj.
                    AppExecutors.INSTANCE.diskIO().execute(() -> {
                        Message msg = MessageRepository.Companion.getInstance().getTipMessageByJson(jsonObj);
                        MessageRepository.Companion.getInstance().setMessageAction(new MessageAction("", msg, "", "", null, null, null));
                    });
                } else if (type.equalsIgnoreCase("first_pay")) {
                    // The broadcast is sent through the application context with an action string
                    // only and no extras.
                    Intent intent = new Intent("first_pay");
                    MyApplication.getInstance().sendBroadcast(intent);
                } else if (type.equalsIgnoreCase("first_pay_prized")) {
                    Intent intent = new Intent("first_pay_prized");
                    MyApplication.getInstance().sendBroadcast(intent);
                } else if (type.equalsIgnoreCase("to_recharge")) {
                    to_recharge();
                } else if (type.equalsIgnoreCase(MsgTypeEnum.USER_WEALTH_LEVEL_UP.getKey())) {
                    showWealthLevelUp(jsonObj);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.RED_PACKET.getKey())) {
                    handleRedPacketMsg(jsonObj);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.RED_PACKET_INCOME.getKey())) {
                    handleRedPacketIncomeMsg(jsonObj);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.INCOME_DIALOG.getKey())) {
                    handleIncomeDialogMsg(jsonObj);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.FIRST_WITHDRAW_GIVING_20.getKey())) {
                    handleFirstWithdrawMsg(jsonObj);
                } else if (type.equalsIgnoreCase(MsgTypeEnum.LOG_ANALYSIS.getKey())) {
                    UploadLogFileHelper.INSTANCE.uploadLogFiles();
                } else if (type.equalsIgnoreCase(MsgTypeEnum.NEW_BOY_TASK_FLIP_CARD.getKey())) {
                } else if (type.equalsIgnoreCase(MsgTypeEnum.POP_DIALOG.getKey())) {
                    // The top activity is cast to AppCompatActivity with no instanceof check here;
                    // if it is not one, or is null, the exception is caught below and no dialog
                    // appears.
                    Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
                    BottleDialog dialogFragment = new BottleDialog(jsonObj);
                    dialogFragment.show(((AppCompatActivity) currentActivity).getSupportFragmentManager(), "BottleDialog");
                } else if (type.equalsIgnoreCase(MsgTypeEnum.IMG_BUTTON_DIALOG.getKey())) {
                    handleImgButtonDialogMsg(jsonObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows ImgButtonDialog only when the top activity is an AppCompatActivity and the model's own
     * type field equals "img_button_dialog". There is no catch in this method, so a failure here
     * ends in handleChatMsg's catch.
     */
    private void handleImgButtonDialogMsg(JSONObject msgObj) {

        ImgButtonDialogModel model=JSONUtil.fromJSON(msgObj.optString("data"), ImgButtonDialogModel.class);
        Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
        if(currentActivity instanceof AppCompatActivity && "img_button_dialog".equals(model.getType()))
        {
            new ImgButtonDialog(model).show(((AppCompatActivity) currentActivity).getSupportFragmentManager(), "ImgButtonDialog");
        }
    }

    /**
     * Loads the "again_red_20" asset frames first and shows the dialog from the load callback. The
     * top activity is fetched inside the callback, at the moment loading finishes, not when the
     * message arrived. A null model returns before any loading starts.
     */
    private void handleFirstWithdrawMsg(JSONObject msgObj) {

        try {
            RedPacketModel.DataModel model = JSONUtil.fromJSON(msgObj.optString("data"), RedPacketModel.DataModel.class);
            if (model == null) return;
            AssetsPreLoader.INSTANCE.loadAssetFile("again_red_20", AgainGiving20Dialog.Companion.getEffectDir(), bitmaps -> {
                Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
                if (currentActivity instanceof AppCompatActivity) {
                    new AgainGiving20Dialog(model, bitmaps).show(((AppCompatActivity) currentActivity).getSupportFragmentManager(), "AgainGiving20Dialog");
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows IncomeDialogFragment for the "data" object. A null model, or a top activity that is
     * not an AppCompatActivity, shows nothing.
     */
    private void handleIncomeDialogMsg(JSONObject msgObj) {

        try {

            IncomeDialogModel.DataModel model = JSONUtil.fromJSON(msgObj.optString("data"), IncomeDialogModel.DataModel.class);
            if (model == null) {
                return;
            }

            Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
            if (currentActivity instanceof AppCompatActivity) {
                IncomeDialogFragment.Companion.newInstance(model).show(
                        ((AppCompatActivity) currentActivity).getSupportFragmentManager(),
                        "IncomeDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as handleIncomeDialogMsg, using the red packet income model and fragment.
     */
    private void handleRedPacketIncomeMsg(JSONObject msgObj) {

        try {
            RedPacketModel.DataModel model = JSONUtil.fromJSON(msgObj.optString("data"), RedPacketModel.DataModel.class);
            if (model == null) {
                return;
            }

            Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
            if (currentActivity instanceof AppCompatActivity) {
                RedPacketIncomeDialogFragment.Companion.newInstance(model).show(
                        ((AppCompatActivity) currentActivity).getSupportFragmentManager(),
                        "RedPacketIncomeDialogFragment"
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a RedPacketDialog, hands it the parsed data before show, and shows it only on an
     * AppCompatActivity.
     */
    private void handleRedPacketMsg(JSONObject jsonObj) {

        try {
            RedPacketMsgData data = JSONUtil.fromJSON(jsonObj.optString("data"), RedPacketMsgData.class);
            if (data == null) return;

            Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
            if (currentActivity instanceof AppCompatActivity) {
                RedPacketDialog dialog = new RedPacketDialog();
                dialog.setDataSet(data);
                dialog.show(
                        ((AppCompatActivity) currentActivity).getSupportFragmentManager(),
                        "RedPacketDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the wealth level-up animation in a dialog. "data" is required, and a missing "user"
     * object ends the method. When show_type is "1" only the user named by id sees it: with id
     * "42", user 42 sees the animation and user 7 does not. Any other show_type is shown to every
     * receiver.
     */
    private void showWealthLevelUp(JSONObject jsonObj) {
        try {
            JSONObject dataObject = jsonObj.getJSONObject("data");
            JSONObject user = dataObject.optJSONObject("user");
            if (user == null) {
                return;
            }
            String id = user.optString("id");
            String avatar = user.optString("avatar");
            String nickname = user.optString("nickname");
            String wealthLevel = user.optString("wealth_level");
            String inRoom = user.optString("in_room");
            String showType = user.optString("show_type");

            if (TextUtils.equals("1", showType) && !TextUtils.equals(id,
                    String.valueOf(PreferenceManager.getInstance().getUserId()))) {
                return;
            }

            Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
            Dialog dialog = new Dialog(currentActivity, R.style.WealthLevelUpDialogTheme);

            WealthLevelUpAnimationView animationView = new WealthLevelUpAnimationView(currentActivity);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(animationView, layoutParams);
            dialog.setCanceledOnTouchOutside(true);
            // The animation starts from the show listener, so it runs only after the dialog window
            // is showing. When the animation hides, the hide listener dismisses the dialog.
            dialog.setOnShowListener(dialog1 -> {
                animationView.setOnHideListener(() -> dialog1.dismiss());
                animationView.clearTop();
                animationView.show(id, avatar, nickname, wealthLevel, inRoom);
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void to_recharge() {

        try {
            Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
            // to_recharge messages open an EditPhoneNumberDialog on the top activity, passing an
            // empty string to show.
            EditPhoneNumberDialog editPhoneNumberDialog = new EditPhoneNumberDialog(currentActivity);
            editPhoneNumberDialog.show("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleEndDating(String message) {
        // The raw message text is forwarded unchanged.
        SpeedDatingMsgHelper.getInstance().onNewMsg(message);
    }

    /**
     * 房间用户列表更新
     */
    private void handleRoomUserList(int user_count, String message) {
        // The speed-dating helper gets the full message even when there is no room helper.
        if (getMsgHelper() != null) {
            getMsgHelper().refreshUserList(user_count, message);
        }
        SpeedDatingMsgHelper.getInstance().onNewMsg(message);
    }

    /**
     * 房间麦上用户改变
     */
    private void handleRoomMicList(String message) {

        if (getMsgHelper() != null) {
            getMsgHelper().refreshMicList(message);
        }
    }

    /**
     * 房间点赞信息
     */
    private void handleRoomPraise(JSONObject jsonObj) {

        try {
            JSONObject jsonObject = jsonObj.getJSONObject("data");
            // A praise message without "count" counts as a single like.
            int count = 1;
            if (jsonObject.has("count")) {
                count = jsonObject.getInt("count");
            }
            if (getMsgHelper() != null) {
                getMsgHelper().refreshThumbUp(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有人邀请上麦
     */
    private void handleRoomInviteMic(long uid, int seat) {

        // Only the user named in the invitation reacts; every other receiver ignores it.
        if (uid == PreferenceManager.getInstance().getUserId()) {
            if (getMsgHelper() != null) {
                getMsgHelper().beInvitedMic(seat);
            }
        }
    }

    /**
     * 上麦许可
     */
    private void handleRoomMicAgree(long uid, int seat) {
        // Only the named user moves onto the mic, at the given seat or at seat 0 when none was
        // sent.
        if (uid == PreferenceManager.getInstance().getUserId()) {
            if (getMsgHelper() != null) {
                getMsgHelper().upUserMic(seat);
            }
        }
    }

    /**
     * 上麦队列打开
     */
    private void handleRoomOpenQueue(String topic) {
        if (getMsgHelper() != null) {
            getMsgHelper().openQueue(topic);
        }
    }

    /**
     * 上麦队列关闭
     */
    private void handleRoomCloseQueue(String topic) {
        if (getMsgHelper() != null) {
            getMsgHelper().closeQueue(topic);
        }
    }

    /**
     * 房间信息更新
     */
    private void handleRoomInfo(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().updateRoomInfo(data);
        }
    }

    private void handleRoomRankTop(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().updateRoomRankTop(data);
        }
    }


    private void handleRoomGiftGroupMsg(String type, String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().refreshMessage(type, room_id, data);
        }
    }

    // PK消息
    private void handlePKMsg(String type, String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handlePKMsg(type, room_id, data);
        }
    }

    // PK数据信息
    private void handlePKInfoMsg(String type, String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handlePKInfoMsg(type, room_id, data);
        }
    }

    //任务状态消息
    private void handleTaskStatusMsg(String type, String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleTaskStatusMsg(type, room_id, data);
        }
    }

    //心愿单更改消息
    private void handleWishChangedMsg(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleWishChangedMsg(room_id, data);
        }
    }

    //心愿单进度更改消息
    private void handleWishProgressChangedMsg(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleWishProgressChangedMsg(room_id, data);
        }
    }

    //房间粉丝团消息
    private void handleFansClubMessage(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleFansClubMessage(room_id, data);
        }
    }


    private void handleUserWealthLevelUpMessage(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleUserWealthLevelUpMessage(data);
        }
    }

    private void handleRoomUpdateMessage(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomUpdateMessage(data);
        }
    }

    /**
     * Resolved again on every call, so it follows whatever room helper RoomController holds right
     * now and returns null when there is none; every caller checks for null before use.
     */
    private MsgHelper getMsgHelper() {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            return RoomController.getInstance().getBaseRoomHelper().getMsgHelper();
        }
        return null;
    }

    //房间PK对方消息处理
    private void handleRoomPKDuiFangMsg(String type, String room_id, String data) {
        if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_MSG.getKey())) {
            try {
                JSONArray array = JSONArray.parseArray(data);
                for (int j = 0; j < array.size(); j++) {
                    if (getMsgHelper() != null) {
                        getMsgHelper().refreshMessage(type, room_id, array.get(j).toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equalsIgnoreCase(MsgTypeEnum.TEXT_TYPE.getKey())) { //文字信息
            if (getMsgHelper() != null) {
                getMsgHelper().refreshMessage(type, room_id, data);
            }
        }
    }

    //PK助力
    private void handlePKAssistMessage(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handlePKAssistMessage(room_id, data);
        }
    }

    //房间自定义消息
    private void handleRoomCustomMsg(String type, String room_id, String data) {
        if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_AWARD.getKey())) {
            try {
                JSONArray array = JSONArray.parseArray(data);
                for (int j = 0; j < array.size(); j++) {
                    if (getMsgHelper() != null) {
                        getMsgHelper().refreshMessage(type, room_id, array.get(j).toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_MSG.getKey())) {
            try {
                JSONArray array = JSONArray.parseArray(data);
                for (int j = 0; j < array.size(); j++) {
                    if (getMsgHelper() != null) {
                        getMsgHelper().refreshMessage(type, room_id, array.get(j).toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_MOTION.getKey())) {
            if (getMsgHelper() != null) {
                getMsgHelper().refreshMotion(type, room_id, data);
            }
        } else if (RoomController.getInstance() != null && RoomController.getInstance().isNeedFloat()) {
            if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_KICK.getKey())) {
                // The kick applies only to the current user: it logs out of the room, marks it
                // closed, closes the floating layer and clears the float flag. After that, later
                // messages take the non-float path.
                RoomOperaEntity entity = new RoomOperaEntity(CommonChatEntity.UIType.AUDIO, type, room_id, data);
                if (entity.getUid() == PreferenceManager.getInstance().getUserId()) {
                    RoomController.getInstance().logoutBeforeRoom();
                    RoomController.getInstance().setClose(true);
                    FloatingLayer.getInstance(MyApplication.applicationContext).close();
                    RoomController.getInstance().setNeedFloat(false);
                }
            } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_START_LIVE.getKey())) {
                // Live start is applied only when the channel check value is 0 and the user is not
                // the anchor of the room.
                if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                    RoomManager manager = RoomController.getInstance().getRoomManager();
                    if(manager == null) return;
                    if (!"anchor".equals(manager.getRoomRole())) {
                        try {
                            Msg msg = new Msg();
                            msg.setData(JSON.parseObject(data, Msg.DataBean.class));
                            // The local room state is switched to live, and its type, id, nickname
                            // and chat topics are copied from data.user.
                            RoomController.getInstance().getBaseRoomHelper().beEndedVideo();
                            manager.setRoomType("live");
                            RoomStateInfo roomStateInfo = manager.getRoomStateInfo();

                            roomStateInfo.setRoom_type(msg.getData().getUser().getRoom_type());
                            // A non-numeric user id throws here. The steps already done above it,
                            // including the live room type, stay in effect and the later fields
                            // are not updated.
                            roomStateInfo.setId(Long.parseLong(msg.getData().getUser().getId()));
                            roomStateInfo.setNickname(msg.getData().getUser().getNickname());
                            // reSubscribe reads the old topics before setRoom_chat_topic
                            // overwrites them; swapping these two lines would diff the new list
                            // against itself and change nothing.
                            reSubscribe(roomStateInfo.getRoom_chat_topic(), msg.getData().getUser().getRoom_chat_topic());
                            roomStateInfo.setRoom_chat_topic(msg.getData().getUser().getRoom_chat_topic());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_END_LIVE.getKey())) {
                if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                    RoomManager manager = RoomController.getInstance().getRoomManager();
                    if(manager == null) return;
                    if (!"anchor".equals(manager.getRoomRole())) {
                        try {
                            Msg msg = new Msg();
                            msg.setData(JSON.parseObject(data, Msg.DataBean.class));
                            // Same steps as the live-start branch, without beEndedVideo, and the
                            // room type is set to "voice".
                            manager.setRoomType("voice");
                            RoomStateInfo roomStateInfo = manager.getRoomStateInfo();

                            roomStateInfo.setRoom_type(msg.getData().getUser().getRoom_type());
                            roomStateInfo.setId(Long.parseLong(msg.getData().getUser().getId()));
                            roomStateInfo.setNickname(msg.getData().getUser().getNickname());
                            reSubscribe(roomStateInfo.getRoom_chat_topic(), msg.getData().getUser().getRoom_chat_topic());
                            roomStateInfo.setRoom_chat_topic(msg.getData().getUser().getRoom_chat_topic());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_ALERT.getKey())) {
                RoomManager currentRoomManager = RoomController.getInstance().getRoomManager();
                if (currentRoomManager != null) {
                    // The alert is shown only when the current user's id, as a string, equals the
                    // room id; the text comes from data.msg.content.
                    if (String.valueOf(PreferenceManager.getInstance().getUserId()).equalsIgnoreCase(currentRoomManager.getRoomId())) {
                        try {
                            com.alibaba.fastjson.JSONObject o = JSON.parseObject(data);
                            if (o != null) {
                                com.alibaba.fastjson.JSONObject msgObject = o.getJSONObject("msg");
                                if (msgObject != null) {
                                    showAlert(msgObject.getString("content"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_MIC_FORCE_OFF.getKey())) {
                RoomController roomController = RoomController.getInstance();
                RoomManager roomManager = roomController.getRoomManager();
                if (roomManager != null) {
                    // The forced mic-off applies only when to_id is the current user and the
                    // message text is not blank; the title is passed along with the text.
                    RoomEndTalkEntity roomEndTalkEntity = new RoomEndTalkEntity(CommonChatEntity.UIType.VIDEO, room_id, data);
                    if (roomEndTalkEntity.getTo_id() == PreferenceManager.getInstance().getUserId()) {
                        String content = roomEndTalkEntity.getTo_user_msg();
                        String title = roomEndTalkEntity.getTitle();
                        if (content != null && !content.trim().isEmpty()) {
                            roomController.getBaseRoomHelper().beOffMic(content, title);
                        }
                    }
                }
            } else {
                if (getMsgHelper() != null) {
                    getMsgHelper().refreshMessage(type, room_id, data);
                }
            }
        } else {
            if (getMsgHelper() != null) {
                getMsgHelper().refreshMessage(type, room_id, data);
            }
        }
    }

    /**
     * Brings the subscriptions from the old topic list to the new one by difference. Old [a, b]
     * and new [b, c] unsubscribe [a] and subscribe [c], leaving b untouched. With no old list, the
     * whole new list is subscribed; with no new list, the whole old list is unsubscribed. When the
     * difference is empty, both calls return early.
     */
    private void reSubscribe(List<String> topicFilterSub, List<String> topicFilter) {
        try {
            if (topicFilterSub == null) {
                if (topicFilter == null) {
                    return;
                } else {
                    MqttReceiver.getInstance().subscribe(topicFilter);
                }
            } else {
                if (topicFilter == null) {
                    MqttReceiver.getInstance().unSubscribe(topicFilterSub);
                } else {
                    List<String> tempList = new ArrayList<>();
                    for (String oldSub : topicFilterSub) {
                        if (!topicFilter.contains(oldSub)) {
                            tempList.add(oldSub);
                        }
                    }
                    MqttReceiver.getInstance().unSubscribe(tempList);

                    List<String> addList = new ArrayList<>();
                    for (String newSub : topicFilter) {
                        if (!topicFilterSub.contains(newSub)) {
                            addList.add(newSub);
                        }
                    }
                    MqttReceiver.getInstance().subscribe(addList);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen focusable popup with the alert text over the top activity. Tapping the
     * background root or the OK view dismisses it.
     */
    private void showAlert(String content) {
        try {
            Activity currentActivity = MyApplication.getInstance().getTopActivityStance();
            if (currentActivity != null) {
                View layout = LayoutInflater.from(currentActivity).inflate(R.layout.room_alert_pop_layout, null);
                PopupWindow pop = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                pop.setFocusable(true);
                pop.setBackgroundDrawable(new ColorDrawable());

                TextView tvContent = layout.findViewById(R.id.tv_content);

                View.OnClickListener clickListener = v -> {
                    try {
                        // The popup is dismissed only while it is showing and its activity is not
                        // finishing.
                        if (pop.isShowing() && !currentActivity.isFinishing()) {
                            pop.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                layout.findViewById(R.id.root).setOnClickListener(clickListener);
                layout.findViewById(R.id.tv_ok).setOnClickListener(clickListener);

                tvContent.setText(content);

                // Nothing is shown when the activity is already finishing.
                if (!currentActivity.isFinishing()) {
                    pop.showAtLocation(
                            ((Activity) currentActivity).getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
