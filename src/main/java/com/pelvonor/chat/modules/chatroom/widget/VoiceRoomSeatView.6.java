package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.widgets.AlertDialog;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.common.log.Log;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Seat view of a voice room. Mic-activity updates arrive per stream and are turned into per-seat
 * or host indicator changes, some of them posted through the handler. Keys used here: 100 for the
 * local user's seat, 100+seat for other seats, 110 and 111 for the host, 200+seat and 211 for
 * delayed follow-ups.
 */
public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {
    public final static String TAG = VoiceRoomSeatView.class.getSimpleName();
    private String hostUserGameState;
    private long room_id;
    /**
     * Read once when the view is built. If no BaseRoomHelper exists at that moment this is a new
     * empty map, and every seat lookup below then finds nothing.
     */
    private Map<Integer, TalkUserList.SeatData> seat_map = getSeatMap();
    private Context context;
    private boolean isMasterMute = false;
    private MyHandler handler = new MyHandler();
    public int layoutMode = -1;


    /**
     * No null check on the room manager, so callers need an active room.
     */
    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    /**
     * "0" stands for no room manager; startRoomRankActivity treats it as no room and does nothing.
     */
    private String getRoomId() {
        if (RoomController.getInstance().getRoomManager() == null) {
            return "0";
        }
        return RoomController.getInstance().getRoomManager().getRoomId();
    }

    /**
     * Menu items appear in the order they are added. The start item needs both hostIsShow and
     * channel check 0.
     */
    private void hostOperateHostIsShow(final boolean hostIsShow) {
        PopMenuView popMenuView = PopMenuView.getInstance();

        if (hostIsShow && PreferenceManager.getInstance().getChannelCheck() == 0) {
            popMenuView.addMenu(R.color.pink_1, context.getResources().getString(R.string.room_speak_dialog_setting_start), view -> {
                // In layoutMode 2 the switch is refused and only a hint dialog is shown.
                if (layoutMode != 2) {
                    RoomController.getInstance().getBaseRoomHelper().changeToLive();
                } else {
                    AlertDialog.Builder(getContext())
                            .setTitle(context.getString(R.string.hint))
                            .setMessage(context.getString(R.string.dialog_at_play_game_not_open_video))
                            .build().show();
                }
            });
        }
        popMenuView.addMenu(context.getResources().getString(R.string.room_speak_check_personal), v -> {
            Intent intent = new Intent(context, HomepageActivity.class);
            intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
            context.startActivity(intent);
        });

        // Without room state info the video item is left out and the queue item always offers to
        // open the queue.
        if (getRoomStateInfo() != null) {
            if ("1".equals(getRoomStateInfo().getTalk_video())) {
                // The label is chosen when the menu is built, so it shows the video state at that
                // moment, not when tapped.
                popMenuView.addMenu(isMyVideoPlaying() ? MyApplication.getInstance().getString(R.string.close_video) : MyApplication.getInstance().getString(R.string.open_video), v -> {
                    if (layoutMode != 2) {
                        switchVideo(-1);
                    } else {
                        AlertDialog.Builder(getContext())
                                .setTitle(getContext().getString(R.string.hint))
                                .setMessage(getContext().getString(R.string.dialog_at_play_game))
                                .build().show();
                    }
                });
            }

            if (getRoomStateInfo().getQueue() == 0) {
                popMenuView.addMenu(getContext().getString(R.string.voice_room_open_pai_mai), v -> {
                    RoomController.getInstance().getBaseRoomHelper().openQueue();
                });
            } else {
                popMenuView.addMenu(getContext().getString(R.string.voice_room_close_pai_mai), v -> {
                    RoomController.getInstance().getBaseRoomHelper().closeQueue();
                });
            }


        } else {
            popMenuView.addMenu(getContext().getString(R.string.voice_room_open_pai_mai), v -> {
                RoomController.getInstance().getBaseRoomHelper().openQueue();
            });
        }
        if (PreferenceManager.getInstance().getChannelCheck() == 0) {
            popMenuView.addMenu(getContext().getString(R.string.fans_rank), v -> {
                startRoomRankActivity();
            });
        }
        popMenuView.addMenu(context.getResources().getString(R.string.room_speak_dialog_setting_share), v -> {
            if (context instanceof BaseRoomActivity) {
                VoiceRoomShareDialog.getInstance().showShareRoomDialog((BaseRoomActivity) context, room_id);
            }
        });
        popMenuView.addMenu(context.getResources().getString(R.string.room_speak_dialog_setting_minimize), v -> minimize());
        popMenuView.addMenu(context.getResources().getString(R.string.room_speak_dialog_setting_out), v -> {
            // Game state "3" goes to the game-state dialog instead of logging out directly.
            if (TextUtils.equals("3", hostUserGameState)) {
                checkUserGameStateShowDialog();
            } else {

                RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().logout();
            }
        });

        popMenuView.setBgColor(R.color.white)
                .setTextColor(R.color.gray_3)
                .setLineColor(R.color.gray_f7)
                .show(context);
        popMenuView.setHasCancelItem(true);
    }

    private void startRoomRankActivity() {
        String room_id = getRoomId();
        if (TextUtils.equals("0", room_id)) return;
        H5.INSTANCE.rankFans(room_id);
    }

    private String getHostStreamId() {
        return RoomController.getInstance().getRoomManager().getHostStreamId();
    }

    private String getHostUid() {
        return RoomController.getInstance().getRoomManager().getHostUid();
    }


    private void setPlayVolume(int v, String streamID) {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager != null) {
            manager.setPlayVolume(v,streamID);
        }
    }

    /**
     * A mute request is always applied. An unmute is applied only while the speaker is on, so with
     * the speaker off the stream keeps its current state. With no helper the speaker counts as on.
     */
    private void muteRemoteAudioStream(String streamID, boolean isMute) {
        boolean isSpeakerOn = true;
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            isSpeakerOn = RoomController.getInstance().getBaseRoomHelper().isbSpeakerOn();
        }
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager == null) return;
        if (isMute) {
            manager.muteRemoteAudioStream(streamID, true);
        } else {
            if (isSpeakerOn) {
                manager.muteRemoteAudioStream(streamID, false);
            }
        }
    }

    public void showGiftView(long uid, String gift_id, String talk_id) {

        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().showGiftView(uid, gift_id, talk_id);
    }

    public void getMicList(long id) {
        RoomController.getInstance().getBaseRoomHelper().getMicList(id);
    }

    public TalkUserList getMicList() {
        return RoomController.getInstance().getBaseRoomHelper().getMicList();
    }

    public void doUpMicBySeat(long uid, int seat) {
        RoomController.getInstance().getBaseRoomHelper().doUpMicBySeat(uid, seat);
    }

    public void closeUserMic(long uid) {
        RoomController.getInstance().getBaseRoomHelper().closeUserMic(uid);
    }

    public void doUpMicFromH5Game(long uid) {
        RoomController.getInstance().getBaseRoomHelper().doUpMicFromH5Game(uid);
    }

    public void closeUserMicFromH5Game(long uid) {
        RoomController.getInstance().getBaseRoomHelper().closeUserMicFromH5Game(uid);
    }

    public boolean isMicOn() {
        return RoomController.getInstance().getBaseRoomHelper().isMicOn();
    }

    public void toggleMic(boolean isMicOn) {
        RoomController.getInstance().getBaseRoomHelper().toggleMic(isMicOn);
    }

    public void inviteMic(long uid) {
        RoomController.getInstance().getBaseRoomHelper().inviteMic(uid);
    }


    private void agreeUserUpMic(long uid) {
        RoomController.getInstance().getBaseRoomHelper().agreeUserMic(uid);
    }


    /**
     * With no helper a new empty map is returned, so callers never get null; writes to it are not
     * kept.
     */
    public Map<Integer, TalkUserList.TalkUser> getNewTalkMap() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.getNewTalkMap();
        }
        return new HashMap<>();
    }

    public Map<Integer, TalkUserList.TalkUser> getOldTalkMap() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.getOldTalkMap();
        }
        return new HashMap<>();
    }

    public Map<Integer, TalkUserList.SeatData> getSeatMap() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.getSeatMap();
        }
        return new HashMap<>();
    }


    /**
     * The local user counts as host when their user id, as text, equals the room id. The host
     * cancels 110; anyone else cancels 100 and clears every seat that holds their uid.
     */
    public void closeMic() {
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(getRoomId())) {
            handler.removeMessages(110);
            updateHostMicStatus(false);
        } else {
            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> iterator1 = seat_map.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> next = iterator1.next();
                int key = next.getKey();
                TalkUserList.SeatData seatData = next.getValue();
                if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    handler.removeMessages(100);
                    updateSeatMicStatus(key, false);
                }
            }
        }
    }


    public void openMic() {
        publishQualityUpdate("");
    }


    /**
     * A seat that is empty (uid 0), muted or closed is cleared and its pending updates cancelled:
     * 100+seat, plus 100 when it is the local user's seat. Otherwise the local user's seat takes
     * the publish path and other seats take the play path by stream id.
     */
    public void refreshVoiceAnim(List<TalkUserList.SeatData> list) {
        for (int i = 0; i < list.size(); i++) {
            TalkUserList.SeatData seatData = list.get(i);
            int seat = seatData.getSeat();
            if (seatData.getUid() == 0 || seatData.getMute() == 1 || seatData.getClose() == 1) {
                updateSeatMicStatus(seat, false);
                if (PreferenceManager.getInstance().getUserId() == seatData.getUid()) {
                    handler.removeMessages(100);
                }
                handler.removeMessages(100 + seat);
            } else {
                if (PreferenceManager.getInstance().getUserId() == seatData.getUid()) {
                    publishQualityUpdateForSeat(seat, seatData);
                } else {
                    String streamID = seatData.getStream_id();
                    playQualityUpdateForSeat(streamID, seat, seatData);
                }
            }
        }
    }

    /**
     * A stream id equal to the local user id means the local capture. Any other id is treated as a
     * remote user.
     */
    public void updateAudioVolumeIndication(String streamID, int index) {
        if (TextUtils.equals(streamID, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            publishQualityUpdate(index);
        } else {
            playQualityUpdate(streamID, index);
        }
    }


    /**
     * The index is a volume level compared against 28. For a non-host whose mic is off nothing
     * happens. A seated user who is not muted or closed gets the mic switched on, and when a
     * helper exists only if isUserMicToggle() is set. A user found on no seat gets the mic
     * switched off.
     */
    public void publishQualityUpdate(int index) {
        //当前是否是主播
        if (TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), getRoomId())) {
            handler.removeMessages(110);
            // The host branch calls the helper without a null check, unlike the non-host branch.
            if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {

                updateHostMicStatus(false);
                return;
            } else {
                publishQualityUpdateAnimForHost(index);
            }
        } else {
            if (RoomController.getInstance().getBaseRoomHelper() != null &&
                    !RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
                return;
            }
            boolean bRet = false;
            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> it = seat_map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> entry = it.next();
                int key = entry.getKey();
                TalkUserList.SeatData seatData = entry.getValue();
                if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    //判断自身是否闭麦，是否静音
                    if (seatData.getMute() != 0 || seatData.getClose() != 0) {

                    } else {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            if (baseRoomHelper.isUserMicToggle()) {
                                //判断按钮状态是否开启
                                if (!isMicOn()) {
                                    //打开麦克风
                                    toggleMic(true);
                                }
                            }
                        } else {
                            if (!isMicOn()) {
                                //打开麦克风
                                toggleMic(true);
                            }
                        }

                    }

                    // The indicator update runs even when the seat is muted or closed.
                    // publishQualityUpdateAnim clears it in that case.
                    publishQualityUpdateAnim(key, seatData, index);

                    bRet = true;
                }
            }

            if (!bRet) {
                //当前用户不在麦上
                toggleMic(false);

            }
        }
    }

    private void publishQualityUpdateAnimForHost(int index) {
        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
            updateHostMicStatus(false);
        } else {
            // Example: index 29 lights the indicator and posts 211 for 1200 ms later, while 28
            // clears it at once. Removing 211 first keeps one pending message, so steady speech
            // keeps pushing the deadline back.
            if (index > 28) {
                updateHostMicStatus(true);
                handler.removeMessages(211);
                handler.sendEmptyMessageDelayed(211, 1200);
            } else {
                updateHostMicStatus(false);
            }
        }
    }

    private void publishQualityUpdateAnim(int seat, TalkUserList.SeatData seatData, int index) {
        if (seatData.getMute() == 1 || seatData.getClose() == 1) {
            updateSeatMicStatus(seat, false);
            return;
        }
        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
            updateSeatMicStatus(seat, false);
        } else {
            if (index > 28) {
                updateSeatMicStatus(seat, true);
                handler.removeMessages(200 + seat);
                handler.sendEmptyMessageDelayed(200 + seat, 1200);
            } else {
                updateSeatMicStatus(seat, false);
            }
        }
    }

    /**
     * Remote streams are matched by uid text here. The host stream is muted when its user volume
     * is closed or isMasterMute is set. A seat stream is muted when its user volume is closed or
     * the seat mute flag is 1.
     */
    public void playQualityUpdate(String streamID, int index) {

        boolean isClose = false;

        if (TextUtils.equals(streamID, getHostUid())) {
            isClose = isCloseUserVolume(streamID) || isMasterMute;
            muteRemoteAudioStream(streamID, isClose);
            playQualityUpdateAnimForHost(index);
        } else {

            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> iterator = seat_map.entrySet().iterator();
            boolean bRet = false;
            while (iterator.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> entry = iterator.next();
                int key = entry.getKey();
                TalkUserList.SeatData seatData = entry.getValue();
                if (TextUtils.equals(streamID, String.valueOf(seatData.getUid()))) {
                    isClose = isCloseUserVolume(streamID) || seatData.getMute() == 1;
                    muteRemoteAudioStream(streamID, isClose);
                    playQualityUpdateAnim(key, seatData, index);
                    bRet = true;
                }
            }
            // A stream that matches no seat is logged and fully muted.
            if (!bRet) {
                MqttReceiver.getInstance().showLogMsg("VoiceRoomSeatView setVolume:'0'\n" + "uid:" + streamID);
                muteRemoteAudioStream(streamID, true);
            }
        }
    }

    private void playQualityUpdateAnimForHost(int index) {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager == null) return;
        String host_uid = manager.getHostUid();
        // With no host uid the host indicator is cleared whatever the level.
        if (host_uid == null || host_uid.isEmpty()) {
            updateHostMicStatus(false);
        } else {
            if (index > 28) {
                updateHostMicStatus(true);
                handler.removeMessages(211);
                handler.sendEmptyMessageDelayed(211, 1200);
            } else {
                updateHostMicStatus(false);
            }
        }
    }

    private void playQualityUpdateAnim(int seat, TalkUserList.SeatData seatData, int index) {
        if (seatData.getMute() == 1 || seatData.getClose() == 1) {
            updateSeatMicStatus(seat, false);
        } else {
            // Same rule as the local seat: above 28 lights the seat and resets its 1200 ms
            // follow-up on key 200+seat.
            if (index > 28) {
                updateSeatMicStatus(seat, true);
                handler.removeMessages(200 + seat);
                handler.sendEmptyMessageDelayed(200 + seat, 1200);
            } else {
                updateSeatMicStatus(seat, false);
            }
        }
    }


    /**
     * This overload does not read a level itself. It posts 100 or 110 and leaves the level read to
     * the handler.
     */
    public void publishQualityUpdate(String uid) {

        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(getRoomId())) {
            publishQualityUpdateForHost();
        } else {
            if (RoomController.getInstance().getBaseRoomHelper() != null) {
                if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
                    return;
                }
            }
            boolean bRet = false;
            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> iterator = seat_map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> next = iterator.next();
                int key = next.getKey();
                TalkUserList.SeatData seatData = next.getValue();
                if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    //判断自身是否闭麦，是否静音
                    if (seatData.getMute() != 0 || seatData.getClose() != 0) {


                    } else {

                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            if (baseRoomHelper.isUserMicToggle()) {
                                //判断按钮状态是否开启
                                if (!isMicOn()) {
                                    //打开麦克风
                                    toggleMic(true);
                                }
                            }
                        } else {
                            if (!isMicOn()) {
                                //打开麦克风
                                toggleMic(true);
                            }
                        }

                    }

                    publishQualityUpdateForSeat(key, seatData);
                    bRet = true;
                }
            }

            if (!bRet) {
                //当前用户不在麦上
                toggleMic(false);

            }
        }
    }

    private void publishQualityUpdateForHost() {

        handler.removeMessages(110);
        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {

            updateHostMicStatus(false);
        } else {
            // 110 is sent immediately after the removal above, so at most one is pending.
            handler.sendEmptyMessage(110);
        }
    }

    private void publishQualityUpdateAnimForHost() {

        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {

            updateHostMicStatus(false);
        } else {
            // Capture level threshold is 5, with a 1500 ms follow-up. At 5 or below nothing
            // changes here, so a lit indicator stays lit until the delayed message.
            if (RoomController.getInstance().getRoomManager().getCaptureSoundLevel() > 5) {
                updateHostMicStatus(true);
                handler.removeMessages(211);
                handler.sendEmptyMessageDelayed(211, 1500);
            }
        }
    }

    private void publishQualityUpdateForSeat(int seat, TalkUserList.SeatData seatData) {
        handler.removeMessages(100);
        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
            publishQualityUpdateAnim(seat, seatData);
        } else {
            // The seat and its data travel in a Bundle. putSerializable requires SeatData to be
            // Serializable.
            Message message = Message.obtain();
            message.what = 100;
            Bundle bundle = new Bundle();
            bundle.putInt("seat", seat);
            bundle.putSerializable("seatData", seatData);
            message.obj = bundle;
            handler.sendMessage(message);
        }
    }

    private void publishQualityUpdateAnim(int seat, TalkUserList.SeatData seatData) {

        if (seatData.getMute() == 1 || seatData.getClose() == 1) {
            updateSeatMicStatus(seat, false);
        } else {
            if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
                updateSeatMicStatus(seat, false);
            } else {
                if (RoomController.getInstance().getRoomManager().getCaptureSoundLevel() > 5) {
                    updateSeatMicStatus(seat, true);
                    handler.removeMessages(200 + seat);
                    handler.sendEmptyMessageDelayed(200 + seat, 1500);
                }
            }
        }
    }

    /**
     * This path works on stream ids, not uids, and sets volume instead of muting. The host plays
     * at 100. A seat plays at 0 when that user's volume is closed, otherwise at 100. Unknown
     * streams are logged and set to 0.
     */
    public void playQualityUpdate(String str) {
        if (str.equals(getHostStreamId())) {
            setPlayVolume(100,str);
            handler.removeMessages(111);
            handler.sendEmptyMessage(111);
        } else {
            boolean bRet = false;
            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> iterator = seat_map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> next = iterator.next();
                int key = next.getKey();
                TalkUserList.SeatData seatData = next.getValue();
                if (str.equals(seatData.getStream_id())) {
                    bRet = true;
                    setPlayVolume(isCloseUserVolume(String.valueOf(seatData.getUid())) ? 0 : 100,str);
                    playQualityUpdateForSeat(str, key, seatData);
                }
            }
            if (!bRet) {
                MqttReceiver.getInstance().showLogMsg("VoiceRoomSeatView setVolume:'0'\n" + "streamID:" + str);
                setPlayVolume(0,str);
            }
        }
    }

    /**
     * Each seat has its own key, 100+seat. The pending one is removed first, so a burst of updates
     * for one seat collapses into a single message.
     */
    private void playQualityUpdateForSeat(String streamID, int seat, TalkUserList.SeatData seatData) {
        handler.removeMessages(100 + seat);
        Message message = Message.obtain();
        message.what = 100 + seat;//每个座位使用独立的消息 key
        Bundle bundle = new Bundle();
        bundle.putString("streamID", streamID);
        bundle.putInt("seat", seat);
        bundle.putSerializable("seatData", seatData);
        message.obj = bundle;
        handler.sendMessage(message);
    }


    private void playQualityUpdateAnim(String streamID, int seat, TalkUserList.SeatData seatData) {
        if (seatData.getMute() == 1 || seatData.getClose() == 1) {
            updateSeatMicStatus(seat, false);
        } else {
            // Remote level threshold is 5. As with the capture path, a level at or below it leaves
            // the indicator as it is.
            float soundLevelOfStream = RoomController.getInstance().getRoomManager().getSoundLevelOfStream(streamID);
            Log.v(TAG, "playQualityUpdateAnim: " + "seat: " + seat + " streamID: " + streamID + " soundLevel: " + soundLevelOfStream);
            if (soundLevelOfStream > 5) {
                updateSeatMicStatus(seat, true);
                handler.removeMessages(200 + seat);
                handler.sendEmptyMessageDelayed(200 + seat, 1500);
            }
        }
    }

    private void playQualityUpdateAnimForHost() {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager == null) return;
        String host_streamID = manager.getHostStreamId();
        // With no host stream id the host indicator is cleared without reading a level.
        if (host_streamID == null || host_streamID.isEmpty()) {
            updateHostMicStatus(false);
        } else {
            float soundLevelOfStream = RoomController.getInstance().getRoomManager().getSoundLevelOfStream(host_streamID);
            Log.v(TAG, "playQualityUpdateAnimForHost:" + "  soundLevel: " + soundLevelOfStream);
            if (soundLevelOfStream > 5) {
                updateHostMicStatus(true);
                handler.removeMessages(211);
                handler.sendEmptyMessageDelayed(211, 1500);
            }

        }
    }




    /**
     * Pending and delayed messages are dropped before overRoomGame(), so no indicator update fires
     * after release.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        overRoomGame();
    }


}
