/*
 * Drives the voice-room screen by reading and writing the shared room state held by
 * RoomController's RoomManager, fetching extra data over Volley, and pushing the results into
 * views reached through VoiceWidgetsHelper. Setup runs through initData for a normal entry or
 * through fromLive when switching over from a live broadcast. Both paths rebuild the seat view,
 * message list, input dialog, gift picker and gift manager, then refresh the level display and the
 * dragon ball. Chat topics are subscribed through MqttReceiver, and fromLive replaces the old
 * topic list with the new one by difference. Mic requests and cancellations call room APIs and
 * switch the room state type and the up-mic icons to match.
 */
package com.pelvonor.chat.modules.room.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopInfoView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomMsgHistory;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomSeatView;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VoiceRoomPresenter extends ARoomPresenter {

    /**
     * One helper per presenter, built with this presenter; the override below returns it under the
     * narrower VoiceWidgetsHelper type so callers reach voice-only widgets without casting.
     */
    private final VoiceWidgetsHelper voiceWidgetsHelper = new VoiceWidgetsHelper(this);
    @Override
    public  VoiceWidgetsHelper getWidgetsHelper() {
        return voiceWidgetsHelper;
    }

    /**
     * Set through setActivity; the mic-request callbacks read resources from it and show their
     * popups and toasts on it.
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
     * Left empty: setup work happens in initData or fromLive.
     */
    public void init(){
    }

    /**
     * Releases the seat view's resources, and does nothing when the helper holds no seat view.
     */
    public void unInit(){
        VoiceRoomSeatView voiceRoomSeatView = getWidgetsHelper().getVoiceRoomSeatView();
        if(voiceRoomSeatView!=null){
            voiceRoomSeatView.release();
        }
    }

    /**
     * Reuses the current screen for the room described by msg's user data. Gift music and queued
     * gifts are cleared first so effects from the live session do not keep playing in the voice
     * room. Only a user whose role is "anchor" has the state switched to ROOM_VOICE and the mic
     * turned on before entering voice.
     */
    public void fromLive(Msg msg){

        // 音乐特效停止
        GiftEffectMusicManager.getInstance().stop();
        // 礼物播放停止
        RoomGiftsManager.getInstance().clear();

        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null && "anchor".equals(roomManager.getRoomRole())) {
            roomManager.setRoomStateType(RoomStateType.ROOM_VOICE);
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                baseRoomHelper.setUserMicToggle(true);
                baseRoomHelper.anchorEnterVoice();
            }
        }
        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
        roomStateInfo.setRoom_type(msg.getData().getUser().getRoom_type());
        // The lock is forced to "0", the value updateDragonBall treats as unlocked, so the
        // dragon-ball request at the end of this method is made.
        roomStateInfo.setRoom_lock("0");
        roomStateInfo.setId(Long.valueOf(msg.getData().getUser().getId()));
        roomStateInfo.setNickname(msg.getData().getUser().getNickname());


        // Must run before the next line overwrites the topic list, because the old list is still
        // read from roomStateInfo here and diffed against the new one.
        reSubscribe(roomStateInfo.getRoom_chat_topic(), msg.getData().getUser().getRoom_chat_topic());
        roomStateInfo.setRoom_chat_topic(msg.getData().getUser().getRoom_chat_topic());
        if (getWidgetsHelper().getIvVoiceRoomBg() != null) {
            OtherUtils.displayImage(getActivity(), roomStateInfo.getRoom_background(), getWidgetsHelper().getIvVoiceRoomBg(), R.drawable.default_slide_cover);
        }

        if (getWidgetsHelper().getVoiceRoomSeatView() != null) {
            getWidgetsHelper().getVoiceRoomSeatView().init(MyApplication.getInstance().getExistRoom());
        }
        // The message list is initialized before getHistoryMsg, whose callback calls initData on
        // this same list once the history arrives.
        getWidgetsHelper().getRoomMessageList().init();
        getHistoryMsg();
        getWidgetsHelper().initInputTextMsgDialog(this);
        getWidgetsHelper().getGiftPickerDialogFragment().init();
        getWidgetsHelper().showLocalRoomIn(roomStateInfo);
        getWidgetsHelper().initRoomGiftsManager();
        getWidgetsHelper().updateLiveLevel(roomStateInfo.getLive_level(), roomStateInfo.getLive_next_level(), roomStateInfo.getLive_level_percent());
        updateDragonBall();
    }

    /**
     * Shows or hides the seat view's dragon ball. A failure in the getter chain is swallowed and
     * leaves ball null, so the method then does nothing. When the room is unlocked the ball's
     * fields are fetched and stored into the room state. The ball is shown only if the room is
     * still unlocked when the response arrives and ball_type is 1. A locked room hides the ball at
     * once, and a request error is ignored, so the ball keeps whatever state it had.
     */
    public void updateDragonBall() {
        DragonBall2 ball = null;
        try {
            ball = getWidgetsHelper().getVoiceRoomSeatView().getDragonBall();
        } catch (Exception e) {
        }
        if(ball != null){

            // 判断房间是否加锁
            if("0".equals(RoomController.getInstance().getRoomManager().getRoomStateInfo().getRoom_lock())){
                // The requested field names are joined with "|" into a single query, and the room
                // id is sent as uid.
                String url = ApiUtils.getApiUserInfo("ball_percent|ball_type|ball_dragon_img|ball_wave_img|ball_flash_img&uid=" + RoomController.getInstance().getRoomManager().getRoomId());
                // The lambda needs an effectively final reference, and ball is reassigned inside
                // the try above, so it is copied here.
                final DragonBall2 ball1 = ball;
                JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                    if (response != null) {
                        // 魔法球进度
                        int ball_percent = response.optInt("ball_percent", 0);

                        // 魔法球类型
                        int ball_type = response.optInt("ball_type", 0);
                        // With a null default, a missing image key stays null; the image update
                        // below runs only when all three are non-null, otherwise the ball keeps
                        // its previous images.
                        String ball_dragon_img = response.optString("ball_dragon_img", null);
                        String ball_wave_img = response.optString("ball_wave_img",null);
                        String ball_flash_img = response.optString("ball_flash_img",null);
                        RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
                        roomStateInfo.setBall_type(ball_type);
                        roomStateInfo.setBall_dragon_img(ball_dragon_img);
                        roomStateInfo.setBall_wave_img(ball_wave_img);
                        roomStateInfo.setBall_percent(ball_percent);
                        roomStateInfo.setBall_flash_img(ball_flash_img);

                        // 判断房间是否加锁
                        if("0".equals(RoomController.getInstance().getRoomManager().getRoomStateInfo().getRoom_lock())) {
                            if(ball_type == 1) {
                                ball1.setProgress(ball_percent);
                                if (ball_dragon_img != null && ball_wave_img != null && ball_flash_img != null) {
                                    ball1.setImage(ball_dragon_img, ball_wave_img,ball_flash_img);
                                }
                                ball1.setVisibility(View.VISIBLE);
                            }else{
                                ball1.setVisibility(View.GONE);
                            }
                        }else {
                            ball1.setVisibility(View.GONE);
                        }
                    }
                }, error -> {
                });
                // Volley's policy is a 5000 ms first timeout with up to 3 retries; with multiplier
                // 1 each retry adds the current timeout to itself, giving 5000, 10000, 20000 and
                // 40000 ms attempts.
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
                MySingleton.getInstance().getRequestQueue().add(request);
            }else {
                ball.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A from value of "1" skips the topic subscription, the room-property setup, loading message
     * data and the local room-in notice, and passes false to the seat view's init. Any other
     * value, null included, since TextUtils.equals returns false for null against "1", runs the
     * full setup.
     */
    public void initData(String from){

        if(!TextUtils.equals("1", from)){
            subscribe();
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if(baseRoomHelper!=null){
                baseRoomHelper.initRoomProperty();
            }
        }

        RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
        if (getWidgetsHelper().getIvVoiceRoomBg() != null) {
            OtherUtils.displayImage(getActivity(), roomStateInfo.getRoom_background(), getWidgetsHelper().getIvVoiceRoomBg(), R.drawable.default_slide_cover);
        }

        if (getWidgetsHelper().getVoiceRoomSeatView() != null) {
            getWidgetsHelper().getVoiceRoomSeatView().init(!TextUtils.equals("1", from));
        }

        getWidgetsHelper().getRoomMessageList().init();
        if(!TextUtils.equals("1", from)){
            getWidgetsHelper().getRoomMessageList().initData();
            getWidgetsHelper().showLocalRoomIn(roomStateInfo);
        }
        getWidgetsHelper().initInputTextMsgDialog(this);

        if(getWidgetsHelper().getGiftPickerDialogFragment()!=null){
            getWidgetsHelper().getGiftPickerDialogFragment().init();
        }

        getWidgetsHelper().initRoomGiftsManager();
        getWidgetsHelper().updateLiveLevel(roomStateInfo.getLive_level(), roomStateInfo.getLive_next_level(), roomStateInfo.getLive_level_percent());
        updateDragonBall();
    }

    /**
     * Subscribes to the room's chat topics, stopping quietly if the manager, state or topic list
     * is null. The list is cast to ArrayList, so it must be one at run time.
     */
    public   void subscribe() {
        RoomManager roomManager =RoomController.getInstance().getRoomManager();
        if(roomManager!=null) {
            RoomStateInfo roomStateInfo= roomManager.getRoomStateInfo();
            if(roomStateInfo!=null) {
                List<String> roomChatTopic=roomStateInfo.getRoom_chat_topic();
                if(roomChatTopic!=null)
                    MqttReceiver.getInstance().subscribe((ArrayList<String>) roomChatTopic);
            }
        }
    }

    /**
     * Moves the subscriptions from topic to topic2 while leaving shared topics alone. For example,
     * old [a, b] and new [b, c] unsubscribe [a] and subscribe [c], and b is untouched. A null old
     * list subscribes all of the new list, a null new list unsubscribes all of the old one, and
     * both null does nothing. Lists with no differences pass empty lists on.
     */
    private void reSubscribe(List<String> topic, List<String> topic2) {
        if (topic == null) {
            if (topic2 != null) MqttReceiver.getInstance().subscribe((ArrayList<String>) topic2);
            return;
        } else if (topic2 == null) {
            MqttReceiver.getInstance().unSubscribe((ArrayList<String>) topic);
            return;
        }

        ArrayList<String> unSubscribeTopic = new ArrayList<>();
        for (String topic1 : topic) {
            if (!topic2.contains(topic1)) {
                unSubscribeTopic.add(topic1);
            }
        }
        MqttReceiver.getInstance().unSubscribe(unSubscribeTopic);

        ArrayList<String> subscribeTopic = new ArrayList<>();
        for (String topic3 : topic2) {
            if (!topic.contains(topic3)) {
                subscribeTopic.add(topic3);
            }
        }
        // New topics are added through subscribe2, while whole-list subscriptions elsewhere use
        // subscribe.
        MqttReceiver.getInstance().subscribe2(subscribeTopic);
    }


    /**
     * Loads the room's message history into the room state, then has the message list redraw from
     * it. A missing room_msg_history key or a parse failure throws into the catch, which prints it
     * and leaves the stored history unchanged. Network errors are shown through MySingleton.
     */
    private void getHistoryMsg() {
        final String url = ApiUtils.getApiUserInfo("room_msg_history&uid=" + RoomController.getInstance().getRoomManager().getRoomId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    List<RoomMsgHistory> list = JSON.parseArray(response.getString("room_msg_history"), RoomMsgHistory.class);
                        RoomController.getInstance().getRoomManager().getRoomStateInfo().setRoom_msg_history((ArrayList<RoomMsgHistory>) list);
                    getWidgetsHelper().getRoomMessageList().initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(getActivity(), error);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }


    /**
     * Being kicked takes the same path as a normal logout.
     */
    @Override
    public void onKick() {
        logout();
    }

    /**
     * The order matters: the helper closes the room first, then the helper's own activity, not
     * this presenter's field, is finished, and finally the helper's reference is cleared so it no
     * longer holds the finished activity.
     */
    public void logout() {
        RoomController.getInstance().getBaseRoomHelper().onClose();
        Activity activity = RoomController.getInstance().getBaseRoomHelper().getActivity();
        if(activity!=null)
            activity.finish();
        RoomController.getInstance().getBaseRoomHelper().setActivity(null);
    }

    /**
     * Returns true when the back press is consumed, checking in order: the widgets helper, which
     * handles its own open views, then the start-live layout being visible, which closes from
     * voice, then the helper's finishActivity. False lets the caller apply the default back
     * behaviour.
     */
    public boolean onBackPressed(){
        if(getWidgetsHelper().onBackPressed()){return true;}

        if(RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().
                getWidgetsHelper().getStartLiveLayout().getVisibility()==View.VISIBLE){
            RoomController.getInstance().getBaseRoomHelper().closeFromVoice();
            return true;
        }
        if(RoomController.getInstance().getBaseRoomHelper().finishActivity()){
            return true;
        }
        return false;
    }

    /**
     * Visibility is changed only when it differs, and the seat layout is switched back to 0 only
     * when it is currently in mode 1.
     */
    public void showBG() {
        ImageView iv_voice_room_bg = getWidgetsHelper().getIvVoiceRoomBg();
        if (iv_voice_room_bg != null && iv_voice_room_bg.getVisibility() != View.VISIBLE) {
            iv_voice_room_bg.setVisibility(View.VISIBLE);
        }
        VoiceRoomSeatView voiceRoomSeatView = getWidgetsHelper().getVoiceRoomSeatView();
        if (voiceRoomSeatView != null && voiceRoomSeatView.layoutMode == 1) {
            voiceRoomSeatView.switchLayout(0);
        }
    }

    /**
     * Hides the background without removing it from layout and always switches the seat view to
     * layout 1.
     */
    public void hideBG() {
        ImageView iv_voice_room_bg = getWidgetsHelper().getIvVoiceRoomBg();
        if (iv_voice_room_bg != null && iv_voice_room_bg.getVisibility() != View.INVISIBLE) {
            iv_voice_room_bg.setVisibility(View.INVISIBLE);
        }
        VoiceRoomSeatView voiceRoomSeatView = getWidgetsHelper().getVoiceRoomSeatView();
        if (voiceRoomSeatView != null) {
            voiceRoomSeatView.switchLayout(1);
        }
    }


    /**
     * Asks the server to put uid on the mic in room_id. On status "ok" the user enters
     * ROOM_WANT_TALK and the up-mic icon gives way to the waiting avatar and icon. Otherwise
     * err_code picks the reaction, compared case-insensitively: no_talk shows the server text,
     * wait offers to keep or cancel the pending request, need_vip opens the vip store page,
     * in_talk offers to take uid off the mic, and any other code is shown as a long toast.
     */
    public void doRequestMic(final String room_id, final long uid) {

        final String url = ApiUtils.getApiRoomWantTalk("&id=" + room_id + "&uid=" + uid);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Missing status, err_code or err_msg keys make getString throw. The
                    // catch below then swallows it, and no room state or icon changes.
                    if (response.getString("status").equalsIgnoreCase("ok")) {
                        String msg = activity.getResources().getString(R.string.room_mic_request_send_succ);
                        // A missing, empty or whitespace-only server msg keeps the local success
                        // string; any other text replaces it.
                        String serverMsg = response.optString("msg", "");
                        if (!serverMsg.trim().isEmpty()) {
                            msg = serverMsg;
                        }
                        String string = activity.getResources().getString(R.string.room_mic_request_send_succ_title);
                        PopInfoView.getInstance().setText(msg).setTitle(string).show(activity);

                        RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.ROOM_WANT_TALK);
                        // These three visibility changes mark the waiting state; cancelRequestMic
                        // reverses all three.
                        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.VISIBLE);
                        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.VISIBLE);
                    } else {
                        String err_code = response.getString("err_code");
                        String err_msg = response.getString("err_msg");
                        if (err_code.equalsIgnoreCase("no_talk")) {
                            PopInfoView.getInstance().setText(err_msg).show(activity);
                        } else if (err_code.equalsIgnoreCase("wait")) {
                            String string = activity.getResources().getString(R.string.room_mic_in_request_title);
                            PopConfirmView.getInstance().setTitle(string).
                                    setText(err_msg).
                                    setYesText(activity.getResources().getString(R.string.room_mic_in_request_continue)).
                                    setNoText(activity.getResources().getString(R.string.room_mic_in_request_cancel)).
                                    setYesClickListener(new View.OnClickListener() {
                                        // Continuing does nothing, so the pending request stays in
                                        // place.
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    }).
                                    setOnNoClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Declining withdraws the pending request with the
                                            // same room and user ids.
                                            cancelRequestMic(room_id, uid);
                                        }
                                    })
                                    .show(activity);
                        } else if (err_code.equalsIgnoreCase("need_vip")) {
                            String string = activity.getResources().getString(R.string.room_mic_in_request_title);
                            PopConfirmView.getInstance().setTitle(string).
                                    setText(err_msg).
                                    setYesText(activity.getResources().getString(R.string.room_mic_request_full_ok)).
                                    setYesClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The confirm button opens the store page with the
                                            // "vip" entry.
                                            H5.INSTANCE.store("vip");
                                        }
                                    }).
                                    show(activity);
                        } else if (err_code.equalsIgnoreCase("in_talk")) {
                            PopConfirmView.getInstance()
                                    .setTitle(activity.getResources().getString(R.string.room_mic_query_down_title))
                                    .setText(activity.getResources().getString(R.string.room_mic_query_down))
                                    .setYesText(activity.getResources().getString(R.string.room_mic_down))
                                    .setYesClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The confirm button takes this user off the mic
                                            // through the room helper.
                                            RoomController.getInstance().getBaseRoomHelper().closeUserMic(uid);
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
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }




    /**
     * Withdraws uid's mic request in room_id. When MySingleton.showErrorCode reports an error,
     * nothing else changes. Otherwise the whole response is parsed as the updated talk-user list
     * and handed to the helper, the room state type is reset to STATE_UNKNOWN and the up-mic icon
     * replaces the waiting avatar and icon. Parse or view failures are caught and printed.
     */
    public void cancelRequestMic(String room_id, long uid) {
        final String url = ApiUtils.getApiRoomEndWantTalk("&id=" + room_id + "&uid=" + uid);
        JsonObjectRequest request = new JsonObjectRequest(url, null,  response-> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    TalkUserList talkUserList = JSON.parseObject(response.toString(), TalkUserList.class);
                    if (talkUserList != null) {
                        Log.e("cancelRequestMic", "getMicList want_count:" + talkUserList.getWant_talk_user_count());
                        RoomController.getInstance().getBaseRoomHelper().setMicList(talkUserList);
                    }
                    // The state reset and icon restore run even when the parsed list is null, so
                    // the request is shown as withdrawn whenever no error code came back.
                    RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.STATE_UNKNOWN);

                    RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.VISIBLE);
                    RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.GONE);
                    RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error->{
            MySingleton.showVolleyError(activity, error);


        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Passes game messages to the seat view and drops them when the helper has no seat view.
     */
    public void handleCanShowGameMessage(JSONObject msg){
        VoiceRoomSeatView voiceRoomSeatView = getWidgetsHelper().getVoiceRoomSeatView();
        if(voiceRoomSeatView!=null){
            voiceRoomSeatView.handleCanShowGameMessage(msg);
        }
    }
}
