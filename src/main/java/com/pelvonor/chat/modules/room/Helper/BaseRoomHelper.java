/*
 * Runs one chat room session for the current user, from entering the room to leaving it. It enters
 * a room with a Volley request, then picks the live or voice fragment and presenter from the room
 * type and the user's role. It drives the mic seat flow (request, invite, go up, go down), video
 * on a seat, PK battle stage changes, per-user audio muting and the final teardown. All room-wide
 * state lives in the RoomManager held by the RoomController singleton; this class keeps the
 * session-local state (seat, mic flags, the talk user list, PK mode and timers) and a Handler for
 * delayed UI work. Call setActivity before setLiveRoomFragment or setVoiceRoomFragment, because
 * the presenters they create take getActivity(). Work that needs a fragment's views runs at once
 * when the fragment reports getOnActivityCreated(), and otherwise is registered with
 * setFragmentOnActivityCreated to run later.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.wtbeautylibrary.WTBeautyApiManager;
import com.brivivo.demo.wutasdk.WTBeautyController;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopInfoView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.LiveList2Model;
import com.pelvonor.chat.model.PKInfo;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.Wish;
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKCancelEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKConnEntity;
import com.pelvonor.chat.modules.chatroom.module.RoomMicList;
import com.pelvonor.chat.modules.chatroom.module.VideoEffectHelper;
import com.pelvonor.chat.modules.chatroom.widget.AnswerPKDialog;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.chat.modules.chatroom.widget.DuelGradientView;
import com.pelvonor.chat.modules.chatroom.widget.PKButton;
import com.pelvonor.chat.modules.chatroom.widget.PKDialog;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserList;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomOnlineDialog;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomSeatView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomShareDialog;
import com.pelvonor.chat.modules.firstrecharge1yuan.FirstRecharge1YuanHelper;
import com.pelvonor.chat.modules.me.TimeCount;
import com.pelvonor.chat.modules.room.FragmentOnActivityCreated;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.floating.FloatingLayer;
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment;
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.presenters.BaseRoomPresenter;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter;
import com.pelvonor.chat.modules.room.widgets.AuthDialog;
import com.pelvonor.chat.modules.room.widgets.EnterPasswordDialog;
import com.pelvonor.chat.modules.room.widgets.FavAnchorDialog;
import com.pelvonor.chat.modules.room.widgets.StartLiveLayout;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest;
import com.pelvonor.chat.refactor.manager.SharedPreferencesExtKt;
import com.pelvonor.chat.refactor.util.PermissionUtil;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.BuriedPointHelper;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class BaseRoomHelper {

    public static final String TAG = "BaseRoomHelper";

    /**
     * Compared against the room type in many places; the other room type is always written as the
     * literal "voice", and any room_type that is not "live" is treated as voice.
     */
    private static final String ROOM_TYPE_LIVE = "live";

    /**
     * What-codes for messages handled by MyHandler; each delayed task clears its own code before
     * posting, so at most one message of each code is pending.
     */
    private static final int MESSAGE_DELAY_SHOW_FAV_ANCHOR_DIALOG = 100;
    private static final int MESSAGE_DELAY_CLOSE_EFFECT = 103;
    private static final int MESSAGE_WHAT_SET_VIDEO_EFFECT = 105;
    private static final int MESSAGE_WHAT_DELAY_CLOSE_INVITE_DIALOG = 106;
    private static final int MESSAGE_WHAT_DELAY_SHOW_FIRST_RECHARGE_1_YUAN_DIALOG = 107;
    /**
     * 10000 ms, used both to auto-close the mic invitation dialog and to delay the first-recharge
     * dialog.
     */
    private static final int TIME_DELAY_CLOSE_DIALOG = 10000;
    /**
     * 8000 ms, how long a gift sticker effect stays on before MESSAGE_DELAY_CLOSE_EFFECT turns it
     * off, and also the window used to decide whether a gift effect is applied again.
     */
    private static final int VIDEO_EFFECT_TIME_DURATION = 8000;

    /**
     * Built once in the constructor and returned by getMsgHelper; not replaced afterwards.
     */
    private MsgHelper msgHelper;
    /**
     * Host activity of the room; set to null when the session ends, so the many getActivity()
     * callers below expect it to be set while the room is open.
     */
    private Activity activity;

    /**
     * Fragment references are injected from outside; the live and voice presenters are rebuilt
     * each time their fragment is set.
     */
    private PKRoomFragment pkRoomFragment;
    private LiveRoomFragment liveRoomFragment;
    private VoiceRoomFragment voiceRoomFragment;
    private LiveRoomPresenter liveRoomPresenter;
    private VoiceRoomPresenter voiceRoomPresenter;
    private BaseRoomPresenter baseRoomPresenter;

    /**
     * Seat number the current user holds, 0 when not seated; it is appended as "&seat=" to
     * requests only when greater than 0.
     */
    private int seat;
    /**
     * Last mic state pushed to the RoomManager by toggleMic or set directly by the mic reset
     * paths.
     */
    private boolean bMicOn = false;
    /**
     * True while the current user is treated as being on a mic slot; changeOnMic also switches the
     * voice message list layout to match.
     */
    private boolean bOnMic = false;
    private boolean bSpeakerOn = true;
    /**
     * The user's preference to have the mic open on going up; reset to true on a full close.
     */
    private boolean userMicToggle = true;

    /**
     * PK state: the invite dialog, the answer dialog, the apply-countdown Timer and the last
     * matching status reported by the PK dialog; mStatus starts as null.
     */
    private PKDialog pkDialog;
    private AnswerPKDialog answerPKDialog;
    private Timer timer;
    private PKDialog.Status mStatus;
    /**
     * Seconds left in the PK apply countdown; decremented on the Timer thread.
     */
    private int countDown;
    /**
     * MQTT topic subscribed for the opponent's PK room; unsubscribed before a new one is set and
     * when PK ends.
     */
    private List<String> pkTopic;
    /**
     * Last PK stage applied; the transition methods compare the incoming stage against it before
     * it is overwritten.
     */
    private PKInfo.PKStageEnum pkStageEnum = PKInfo.PKStageEnum.UNKNOWN;
    /**
     * Outcome of the last PK, read by pkPunish to choose which toast to show.
     */
    private PKRoomFragment.MatchResult matchResult;

    /**
     * Latest mic list from the server; seat and stream lookups in the quality and volume callbacks
     * read it through getMicList().
     */
    private TalkUserList talkUserList;

    public TimeCount timeCount;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this helper, so the
     * helper must be built on the main thread for the delayed UI tasks to run there.
     */
    private Handler handler = new MyHandler();

    /**
     * Set true when the enter request succeeds and cleared by roomInSuc, so it marks a successful
     * entry whose UI setup has not run yet.
     */
    public boolean isRoomInSuccess = false;

    /**
     * These maps are replaced with new instances on a full close, so callers that kept a reference
     * from the getters keep the old contents.
     */
    private Map<Integer, TalkUserList.TalkUser> new_talk_map = new HashMap<>();
    private Map<Integer, TalkUserList.TalkUser> old_talk_map = new HashMap<>();
    private Map<Integer, TalkUserList.SeatData> seat_map = new HashMap<>();

    private boolean isVideoPlaying = false;
    private boolean isMuteMic = false;

    /**
     * 是否显示首次免费礼物tips
     */
    public boolean isShowSendFreeGiftGuide = false;

    /**
     * Time in ms of the last sticker effect for gift 75; compared against
     * VIDEO_EFFECT_TIME_DURATION.
     */
    private long videoEffectTimeStamp75 = 0;

    /**
     * Time in ms of the last sticker effect for gift 6.
     */
    private long videoEffectTimeStamp6 = 0;

    private long videoEffectTimeStamp67 = 0;
    private long videoEffectTimeStamp = 0;
    /**
     * chosen picks which list getChosenListFromServer asks for (1 selects one tag, anything else
     * the other); liveCount is only stored and returned.
     */
    private int chosen;
    private int liveCount;
    private List<LiveList2Model.LiveList2Bean> chosenList = new ArrayList<>();

    /**
     * Holds uid->uid entries; a key being present is what isCloseUserVolume treats as that user's
     * audio being closed.
     */
    private Map<String, String> volume_map = new HashMap<>();
    /**
     * Non-null while an invitation dialog is open; beInvitedMic refuses to open a second one, and
     * both the dismiss listener and the timeout clear it.
     */
    private PopConfirmView invite_dialog;

    /**
     * Runs the delayed and posted tasks of this helper on the Looper it was built on.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Rechecks role and favourite state when the message fires, 60 s after entry, so
                // an audience member who followed the anchor in the meantime sees no dialog and
                // the anchor never does.
                case MESSAGE_DELAY_SHOW_FAV_ANCHOR_DIALOG: {
                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null && !RoomController.getInstance().isAnchor()) {
                        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                        if (roomStateInfo != null && !roomStateInfo.is_fav() && getActivity() != null) {
                            new FavAnchorDialog(getActivity()).show(roomStateInfo.getAvatar(), roomStateInfo.getNickname());
                        }
                    }
                    break;
                }
                // Turns the sticker off and restores whatever effect path VideoEffectHelper holds
                // as current.
                case MESSAGE_DELAY_CLOSE_EFFECT:
                    WTBeautyApiManager.setStickerEnable(false);

                    VideoEffectHelper.getInstance().setSticker(VideoEffectHelper.current_effect_path);
                    break;
                // isNeedSetEffect is true when another gift's effect is current. isTimeOut is
                // always true for gift 75, and for other gifts true only when 8 s have passed
                // since the last 75 effect. Example: a gift 6 arriving 3 s after a 75 passes
                // false, though updateVideoEffect6 still applies it if its own last effect is over
                // 8 s old.
                case MESSAGE_WHAT_SET_VIDEO_EFFECT: {
                    int effectGiftId = msg.arg1;
                    boolean isNeedSetEffect = VideoEffectHelper.getInstance().videoEffectGiftId != effectGiftId;
                    boolean isTimeOut = effectGiftId == 75 || (System.currentTimeMillis() - videoEffectTimeStamp75 > VIDEO_EFFECT_TIME_DURATION);
                    if (effectGiftId == 75) {
                        updateVideoEffect75(effectGiftId, isNeedSetEffect && isTimeOut);
                    } else if (effectGiftId == 6) {
                        updateVideoEffect6(effectGiftId, isNeedSetEffect && isTimeOut);
                    }
                    break;
                }
                // Closes an unanswered invitation dialog after TIME_DELAY_CLOSE_DIALOG and clears
                // the field so a later invitation can open a new one.
                case MESSAGE_WHAT_DELAY_CLOSE_INVITE_DIALOG:
                    if (invite_dialog != null) {
                        invite_dialog.close(getActivity());
                        invite_dialog = null;
                    }
                    break;
                // Rechecks conditions when the delayed message fires: nothing is shown once the
                // activity is detached or a PK has started in the last 10 s. After the dialog
                // completes, the recharge tips are set up. The lambdas return null to satisfy the
                // Kotlin callbacks that return Unit.
                case MESSAGE_WHAT_DELAY_SHOW_FIRST_RECHARGE_1_YUAN_DIALOG:
                    FirstRecharge1YuanHelper.INSTANCE.initFirstRechargeDialog(() -> {
                        if (activity == null) {
                            return null;
                        }
                        if (isPKMode()) {
                            return null;
                        }
                        FirstRecharge1YuanHelper.INSTANCE.showFirstRecharge1YuanDialog(((FragmentActivity) activity).getSupportFragmentManager(),
                                () -> {
                                    FirstRecharge1YuanHelper.INSTANCE.initFirstRechargeTips();
                                    return null;
                                });
                        return null;
                    });
                    break;
                default:
                    break;
            }
        }
    }

    public MsgHelper getMsgHelper() {
        return msgHelper;
    }

    /**
     * Creates the MsgHelper this helper exposes; no activity or presenter exists until setActivity
     * is called.
     */
    public BaseRoomHelper() {
        if (msgHelper == null) {
            msgHelper = new MsgHelper();
        }
    }

    /**
     * Passing null detaches the helper and leaves presenters in place. A non-null activity marks
     * the room as not closed and creates a new BaseRoomPresenter, so the widgets helper reached
     * through getBaseRoomPresenter always belongs to the latest activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;

        if (activity == null) {
            return;
        }
        RoomController.getInstance().setClose(false);

        baseRoomPresenter = new BaseRoomPresenter();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setPkRoomFragment(PKRoomFragment pkRoomFragment) {
        this.pkRoomFragment = pkRoomFragment;
    }

    public PKRoomFragment getPkRoomFragment() {
        return pkRoomFragment;
    }

    /**
     * Builds a new LiveRoomPresenter bound to the current activity, so setActivity must come first
     * or the presenter gets null.
     */
    public void setLiveRoomFragment(LiveRoomFragment liveRoomFragment) {
        this.liveRoomFragment = liveRoomFragment;

        liveRoomPresenter = new LiveRoomPresenter();
        liveRoomPresenter.setActivity(getActivity());
    }

    public LiveRoomFragment getLiveRoomFragment() {
        return liveRoomFragment;
    }

    /**
     * Same as setLiveRoomFragment for the voice side: a new VoiceRoomPresenter bound to
     * getActivity().
     */
    public void setVoiceRoomFragment(VoiceRoomFragment voiceRoomFragment) {
        this.voiceRoomFragment = voiceRoomFragment;

        voiceRoomPresenter = new VoiceRoomPresenter();
        voiceRoomPresenter.setActivity(getActivity());
    }

    public VoiceRoomFragment getVoiceRoomFragment() {
        return voiceRoomFragment;
    }

    /**
     * Chooses the presenter from the RoomManager's room type: "live" gives the live presenter,
     * "voice" the voice one; with no RoomManager or any other type it returns null.
     */
    public ARoomPresenter getARoomPresenter() {
        if (RoomController.getInstance().getRoomManager() != null) {
            if (ROOM_TYPE_LIVE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                return getLiveRoomPresenter();
            } else if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                return getVoiceRoomPresenter();
            }
        }
        return null;
    }

    public BaseRoomPresenter getBaseRoomPresenter() {
        return baseRoomPresenter;
    }

    public LiveRoomPresenter getLiveRoomPresenter() {
        return liveRoomPresenter;
    }

    public VoiceRoomPresenter getVoiceRoomPresenter() {
        return voiceRoomPresenter;
    }

    /**
     * Needs a RoomManager to be set; its room id must parse as a long or Long.valueOf throws
     * before any request is sent.
     */
    public void roomIn(String password) {
        Log.d(TAG, "roomIn: ");
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        // Anchors entering a live room pass the room type along
        String type = null;
        // Only an anchor entering a live room sends room_type; everyone else sends none.
        if (ROOM_TYPE_LIVE.equals(roomManager.getRoomType()) && "anchor".equals(roomManager.getRoomRole())) {
            type = ROOM_TYPE_LIVE;
        }
        startEnterRoom(getActivity(), Long.valueOf(roomManager.getRoomId()), password, type, new RoomInCallback() {
            @Override
            public void onSuccess(RoomStateInfo roomStateInfo) {
                // Resets the per-entry state (seat, video, mute, gift picker cache) before handing
                // the server state to the RoomManager.
                seat = 0;
                setVideoPlaying(false);
                setMuteMic(false);
                GiftPickerView.clear();

                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    roomManager.roomIn(roomStateInfo);
                }

                // If the activity has not finished creating, roomInSuc is not called here and
                // isRoomInSuccess stays true until something calls it later.
                isRoomInSuccess = true;
                if (getActivity() instanceof BaseRoomActivity && ((BaseRoomActivity) getActivity()).isCreated) {
                    roomInSuc("normal");
                }
            }

            @Override
            public void onFail(JSONObject errorObject) {
                try {
                    String errCode = errorObject.getString("err_code");
                    String errMsg = errorObject.getString("err_msg");
                    if (errCode.equalsIgnoreCase("need_password")) {
                        new EnterPasswordDialog(getActivity(), errMsg, true, password1 -> roomIn(password1));
                    } else if (errCode.equalsIgnoreCase("password_error")) {
                        new EnterPasswordDialog(getActivity(), errMsg, true, password1 -> roomIn(password1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the query for the enter request. Example: room 123, password "a b", type "live" gives
     * "&id=123&password=a%20b&room_type=live". An empty or null password or type leaves that part
     * out.
     */
    private void startEnterRoom(Context context, long roomId, String password, String enterType, final RoomInCallback callback) {
        String passwordData = "&id=" + roomId;
        if (password != null && !password.isEmpty()) {
            passwordData += "&password=" + Uri.encode(password);
        }
        if (enterType != null && !enterType.isEmpty()) {
            passwordData += "&room_type=" + enterType;
        }
        String api = ApiUtils.getApiRoomIn(passwordData);

        JsonObjectRequest stringRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        // A status other than "ok", compared without case, is treated as an error
                        // with err_code and err_msg present; a missing key throws and is only
                        // logged.
                        if (object.getString("status").equalsIgnoreCase("ok")) {
                            UserHelper.getInstance().refreshUserInfo();
                            // Parses the whole response body, not a nested field, into
                            // RoomStateInfo.
                            RoomStateInfo roomStateInfo = JSON.parseObject(object.toString(), RoomStateInfo.class);
                            if (callback != null) {
                                callback.onSuccess(roomStateInfo);
                            }
                        } else {
                            String errCode = object.getString("err_code");
                            String errMsg = object.getString("err_msg");

                            // For kicked, missing room and blacklist the session is torn down:
                            // onClose runs first because it reads getActivity(), then the activity
                            // finishes and is detached last. The callback's onFail still runs
                            // afterwards with the same object.
                            if (errCode.equalsIgnoreCase("kicked")) {
                                ToastUtils.getInstance().showToast(context, errMsg, Toast.LENGTH_SHORT).show();
                                onClose();
                                getActivity().finish();
                                setActivity(null);
                            } else if (errCode.equalsIgnoreCase("room_404")) {
                                ToastUtils.getInstance().showToast(context, errMsg, Toast.LENGTH_SHORT).show();
                                onClose();
                                getActivity().finish();
                                setActivity(null);
                            } else if (errCode.equalsIgnoreCase("in_blacklist")) {
                                ToastUtils.getInstance().showToast(context, errMsg, Toast.LENGTH_SHORT).show();
                                onClose();
                                getActivity().finish();
                                setActivity(null);
                            } else {
                                // Any other error code is shown generically; the password codes
                                // then reach onFail above.
                                MySingleton.showErrorCode(context, object);
                            }
                            if (callback != null) {
                                callback.onFail(object);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            MySingleton.showVolleyError(context, error);
            onClose();
            getActivity().finish();
            setActivity(null);
        });
        // 5000 ms timeout, up to 3 retries, backoff multiplier 1 so every attempt keeps the 5 s
        // timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Finishes entry once the activity exists. start_type "1" keeps the MQTT subscription and only
     * refreshes the view; every other value, such as "normal" from roomIn, unsubscribes and runs
     * the full business setup. Each role and room-type pair then runs its init either now or when
     * the fragment reports created.
     */
    public void roomInSuc(String start_type) {
        Log.d(TAG, "roomInSuc: start_type: " + start_type);
        // Cleared first so a pending successful entry is not processed twice.
        isRoomInSuccess = false;
        RoomController.getInstance().setRoomIn(true);
        if (!"1".equals(start_type)) {
            MqttReceiver.getInstance().unSubscribe();
        }
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        // Without a RoomManager or its state info nothing below runs, and the room stays only
        // marked as entered.
        if (roomManager != null && roomManager.getRoomStateInfo() != null) {
            // Common operation
            toggleSpeaker(true);
            // roomType defaults to voice
            if (ROOM_TYPE_LIVE.equals(roomManager.getRoomStateInfo().getRoom_type())) {
                roomManager.setRoomType(ROOM_TYPE_LIVE);
            } else {
                roomManager.setRoomType("voice");
            }
            enterRoom(start_type);

            // Role values other than "anchor" and "audience" get no fragment setup at all.
            if ("anchor".equals(roomManager.getRoomRole())) {
                if (ROOM_TYPE_LIVE.equals(roomManager.getRoomStateInfo().getRoom_type())) {
                    if (getLiveRoomFragment().getOnActivityCreated()) {
                        initLiveRoomAnchor(start_type);
                    } else {
                        // The deferred anchor path does more than the direct path: for a "normal"
                        // start it begins broadcasting when the start-live layout is hidden and
                        // the entry cover is still shown, then hides the cover.
                        getLiveRoomFragment().setFragmentOnActivityCreated(() -> {
                            initLiveRoomAnchor(start_type);

                            // 如果是刚创建或进入的房间,则开始直播
                            if (TextUtils.equals(start_type, "normal")) {
                                if (getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout().getVisibility() == View.GONE &&
                                        getBaseRoomPresenter().getWidgetsHelper().getIvRoomEnterCover().getVisibility() == View.VISIBLE) {
                                    startLive(false, ROOM_TYPE_LIVE);
                                }
                            }
                            if (getBaseRoomPresenter().getWidgetsHelper().getIvRoomEnterCover().getVisibility() == View.VISIBLE) {
                                getBaseRoomPresenter().getWidgetsHelper().getIvRoomEnterCover().setVisibility(View.GONE);
                            }
                        });
                    }
                    // Shown after the callback is registered, so a fragment created by this call
                    // finds the callback waiting.
                    showLiveRoomFragment();
                } else {
                    if (getVoiceRoomFragment().getOnActivityCreated()) {
                        initVoiceRoomAnchor(start_type);
                    } else {
                        getVoiceRoomFragment().setFragmentOnActivityCreated(() -> initVoiceRoomAnchor(start_type));
                    }
                    showVoiceRoomFragment();

                    // The voice branches report the stream as loaded right away; the live branches
                    // do not call this here.
                    if (getActivity() != null && getActivity() instanceof BaseRoomActivity) {
                        ((BaseRoomActivity) getActivity()).onViewStreamLoadSuccess();
                    }
                }
            } else if ("audience".equals(roomManager.getRoomRole())) {
                if (ROOM_TYPE_LIVE.equals(roomManager.getRoomStateInfo().getRoom_type())) {
                    if (getLiveRoomFragment().getOnActivityCreated()) {
                        initLiveRoomAudience(start_type);
                    } else {
                        getLiveRoomFragment().setFragmentOnActivityCreated(() -> initLiveRoomAudience(start_type));
                    }
                    showLiveRoomFragment();
                } else {
                    if (getVoiceRoomFragment().getOnActivityCreated()) {
                        initVoiceRoomAudience(start_type);
                    } else {
                        getVoiceRoomFragment().setFragmentOnActivityCreated(() -> initVoiceRoomAudience(start_type));
                    }
                    showVoiceRoomFragment();

                    if (getActivity() != null && getActivity() instanceof BaseRoomActivity) {
                        ((BaseRoomActivity) getActivity()).onViewStreamLoadSuccess();
                    }
                }
            }
        }
    }

    /**
     * start_type "1" only refreshes the RoomManager's view; other values run its full setup.
     */
    private void enterRoom(String start_type) {
        if ("1".equals(start_type)) {
            RoomController.getInstance().getRoomManager().updateView();
        } else {
            RoomController.getInstance().getRoomManager().doBusiness();
        }
    }

    /**
     * The anchor restores a running PK from the entry state; with no PK info, pkComplete leaves PK
     * mode if it was on.
     */
    private void initLiveRoomAnchor(String start_type) {
        getLiveRoomPresenter().initData(start_type);

        showLiveRoom();

        PKInfo pkInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo().getPk_info();
        if (pkInfo != null) {
            initPKInfo(pkInfo);
        } else {
            pkComplete();
        }
    }

    /**
     * Mic flags are reset unless the RoomManager reports an existing zego room, so an active
     * connection keeps its mic state.
     */
    private void initLiveRoomAudience(String start_type) {
        if (!RoomController.getInstance().isExistZegoRoom()) {
            reMicState();
        }

        // Marks video as not loaded and shows the background and loading state before data is
        // loaded.
        getLiveRoomPresenter().getWidgetsHelper().loaded_video = false;
        getLiveRoomPresenter().getWidgetsHelper().setRoomBackground();
        getLiveRoomPresenter().getWidgetsHelper().showLoading();
        getLiveRoomPresenter().initData(start_type);

        showLiveRoom();

        RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
        PKInfo pkInfo = roomStateInfo.getPk_info();
        if (pkInfo != null) {
            initPKInfo(pkInfo);
        } else {
            pkComplete();
        }

        showFirstRechargeDialogDelayed();
        initFirstRechargeTips();

        // The favourite prompt is scheduled 60 * 1000 = 60000 ms later, only when the room is not
        // already favourited; removing first keeps a single pending prompt.
        if (!roomStateInfo.is_fav()) {
            handler.removeMessages(MESSAGE_DELAY_SHOW_FAV_ANCHOR_DIALOG);
            handler.sendEmptyMessageDelayed(MESSAGE_DELAY_SHOW_FAV_ANCHOR_DIALOG, 60 * 1000);
        }
    }

    /**
     * Skipped during PK. Otherwise, when the recharge helper's init calls back, the dialog is
     * scheduled TIME_DELAY_CLOSE_DIALOG (10 s) later, replacing any pending one.
     */
    private void showFirstRechargeDialogDelayed() {
        if (isPKMode()) {
            return;
        }
        FirstRecharge1YuanHelper.INSTANCE.initFirstRechargeDialog(() -> {
            handler.removeMessages(MESSAGE_WHAT_DELAY_SHOW_FIRST_RECHARGE_1_YUAN_DIALOG);
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_DELAY_SHOW_FIRST_RECHARGE_1_YUAN_DIALOG, TIME_DELAY_CLOSE_DIALOG);
            return null;
        });
    }

    /**
     * The free-gift guide flag is true only when the guide exists and is_show is not 0. During PK
     * the recharge tips are skipped while that guide is shown; outside PK they are always set up.
     */
    private void initFirstRechargeTips() {
        RoomStateInfo.SendFreeGiftGuide sendFreeGiftGuide = RoomController.getInstance().getRoomManager().getRoomStateInfo().getSend_free_gift_guide();
        if ((sendFreeGiftGuide == null) || (sendFreeGiftGuide.getIs_show() == 0)) {
            isShowSendFreeGiftGuide = false;
        } else {
            isShowSendFreeGiftGuide = true;
        }

        if (isPKMode()) {
            if (isShowSendFreeGiftGuide) {
                return;
            }
            FirstRecharge1YuanHelper.INSTANCE.initFirstRechargeTips();
        } else {
            FirstRecharge1YuanHelper.INSTANCE.initFirstRechargeTips();
        }
    }

    /**
     * Marks the anchor's state as ROOM_VOICE, then anchorEnterVoice sets the mic from the user's
     * preference and marks the anchor as on mic before data is loaded.
     */
    private void initVoiceRoomAnchor(String start_type) {
        RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.ROOM_VOICE);

        anchorEnterVoice();
        getVoiceRoomPresenter().initData(start_type);

        showVoiceRoom();

        getBaseRoomPresenter().getWidgetsHelper().getIvRoomEnterCover().setVisibility(View.GONE);
    }

    /**
     * Audience voice entry also asks for room and A/V permissions on API 23 and above; the grant
     * result is ignored.
     */
    private void initVoiceRoomAudience(String start_type) {
        if (!RoomController.getInstance().isExistZegoRoom()) {
            reMicState();
        }

        getVoiceRoomPresenter().initData(start_type);

        showVoiceRoom();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.INSTANCE.requestPermissions(MyApplication.applicationContext.getString(R.string.permission_function_hint), ActivityPermissionRequest.INSTANCE.getROOM_AND_AV_CHAT(), isAllGranted -> null);
        }
        getBaseRoomPresenter().getWidgetsHelper().getIvRoomEnterCover().setVisibility(View.GONE);
    }

    public void showBeautyPanel() {
        getBaseRoomPresenter().getWidgetsHelper().showBeautyPanel();
    }

    private void showLiveRoomFragment() {
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).showLiveRoom();
        }
    }

    /**
     * Switches the screen to live. It returns early until the live fragment's views exist. Any
     * exception in the widget work still leaves the RoomManager set to live and in window view, so
     * the manager's state does not depend on the widgets.
     */
    private void showLiveRoom() {
        try {
            if (!getLiveRoomFragment().getOnActivityCreated()) {
                return;
            }

            getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().onRoomIn();

            toggleSpeaker(true);
            // ROOM_TALK means the user is connected on mic: the up-mic controls are hidden and the
            // mic is opened if the user's preference allows.
            if (RoomStateType.ROOM_TALK == RoomController.getInstance().getRoomManager().getRoomStateType()) { // Connecting
                getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().upMicChangeLayout();
                getLiveRoomPresenter().getWidgetsHelper().getUp_mic().setVisibility(View.GONE);
                getLiveRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                getLiveRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.GONE);
                getLiveRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.GONE);

                if (isUserMicToggle()) {
                    toggleMic(true);
                }
            } else {
                // Not connected: the up-mic entry is shown. For non-anchors a pending request
                // (ROOM_WANT_TALK) shows the waiting avatar and icon instead of the up-mic icon.
                getLiveRoomPresenter().getWidgetsHelper().getUp_mic().setVisibility(View.VISIBLE);

                if (!RoomController.getInstance().isAnchor()) {
                    getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().downMicChangeLayout();

                    boolean isUpMicStatusRequesting = RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_WANT_TALK;
                    getLiveRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(isUpMicStatusRequesting ? View.GONE : View.VISIBLE);
                    getLiveRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(isUpMicStatusRequesting ? View.VISIBLE : View.GONE);
                    getLiveRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(isUpMicStatusRequesting ? View.VISIBLE : View.GONE);
                }
            }

            PopMenuView popMenuView;
            // Closes voice-side panels and motion views left over from the voice screen.
            if (getActivity() instanceof BaseRoomActivity) {
                getBaseRoomPresenter().getWidgetsHelper().hideBeautyPanel();
                if (getVoiceRoomFragment().getOnActivityCreated()) {
                    getVoiceRoomPresenter().getWidgetsHelper().dismissGiftPickerView();
                    getVoiceRoomPresenter().getWidgetsHelper().hideMotionView();

                    getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().resetMotionView();
                }
            }

            // After switching the manager to live, an anchor who had video on in a voice seat has
            // the icon cleared (seat -1) and the video flag dropped.
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.setRoomType(ROOM_TYPE_LIVE);
                roomManager.changeViewToWindow();

                roomManager.voiceToLiveConfirm();

                if ("anchor".equals(roomManager.getRoomRole()) && isVideoPlaying) {
                    if (getVoiceRoomFragment().getOnActivityCreated()) {
                        getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().changeMyVideoIcon(-1, false);
                    }
                    setVideoPlaying(false);
                }
            }

            if (getActivity() instanceof BaseRoomActivity) {
                if (getVoiceRoomFragment().getOnActivityCreated()) {
                    getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().onBackPressed();
                    getVoiceRoomPresenter().getWidgetsHelper().setMessageListBottomMargin(OtherUtils.dpToPx(0));
                }

                popMenuView = PopMenuView.getInstance();
                popMenuView.close(getActivity());
                VoiceRoomShareDialog.getInstance().close(getActivity());
                VoiceRoomOnlineDialog.getInstance().close(getActivity());

                ((BaseRoomActivity) getActivity()).hideRoomMessageView();
            }

            RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();

            // The dragon ball is shown only when ball_type is 1. Images are set only when both the
            // dragon and wave images exist, and the flash image may be null. Failures are ignored
            // so the rest of the setup still runs.
            try {
                DragonBall2 dragonBall2 = getLiveRoomPresenter().getWidgetsHelper().getRoomActivityList().getDragonBall();
                // 有dragonBall
                if (roomStateInfo.getBall_type() == 1) {
                    if (roomStateInfo.getBall_dragon_img() != null && roomStateInfo.getBall_wave_img() != null) {
                        dragonBall2.setImage(roomStateInfo.getBall_dragon_img(), roomStateInfo.getBall_wave_img(), roomStateInfo.getBall_flash_img());
                    }
                    dragonBall2.setProgress(roomStateInfo.getBall_percent());
                    dragonBall2.setVisibility(View.VISIBLE);
                } else {
                    dragonBall2.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            // The same dragon ball rule for the PK fragment's copy, which may be absent.
            try {
                DragonBall2 dragonBall2 = getPkRoomFragment().getDragonBall();
                if (dragonBall2 != null) {
                    // 有dragonBall
                    if (roomStateInfo.getBall_type() == 1) {
                        if (roomStateInfo.getBall_dragon_img() != null && roomStateInfo.getBall_wave_img() != null) {
                            dragonBall2.setImage(roomStateInfo.getBall_dragon_img(), roomStateInfo.getBall_wave_img(), roomStateInfo.getBall_flash_img());
                        }
                        dragonBall2.setProgress(roomStateInfo.getBall_percent());
                        dragonBall2.setVisibility(View.VISIBLE);
                    } else {
                        dragonBall2.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }

            // show_club 1 fills the fans club name and count; the join animation is hidden once
            // fans_club_isJoin is 1. Any other show_club value hides the whole fans group layout.
            try {
                if (roomStateInfo.getShow_club() == 1) {
                    getLiveRoomPresenter().getWidgetsHelper().getFansGroupNameView().setText(roomStateInfo.getFans_club_name());
                    getLiveRoomPresenter().getWidgetsHelper().getFansGroupMemberCountView().setText(String.valueOf(roomStateInfo.getFans_club_count()));
                    getLiveRoomPresenter().getWidgetsHelper().setFansGroupJoinAnimationViewVisibility(roomStateInfo.getFans_club_isJoin() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    getLiveRoomPresenter().getWidgetsHelper().getFansGroupLayout().setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            // The anchor never sees iv_huanyihuan; everyone else does.
            if (RoomController.getInstance().isAnchor()) {
                getLiveRoomPresenter().getWidgetsHelper().getIv_huanyihuan().setVisibility(View.GONE);
            } else {
                getLiveRoomPresenter().getWidgetsHelper().getIv_huanyihuan().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.setRoomType(ROOM_TYPE_LIVE);
                roomManager.changeViewToWindow();

                roomManager.voiceToLiveConfirm();
            }
            e.printStackTrace();
        }
    }

    private void showVoiceRoomFragment() {
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).showVoiceRoom();
        }
    }

    /**
     * Switches the screen to voice and returns early until the voice fragment's views exist. If
     * anything throws, the manager is still set to voice and full screen, and the iv_huanyihuan
     * step below is skipped.
     */
    private void showVoiceRoom() {
        try {
            if (!getVoiceRoomFragment().getOnActivityCreated()) {
                return;
            }
            PopMenuView popMenuView;
            if (getActivity() instanceof BaseRoomActivity) {
                getBaseRoomPresenter().getWidgetsHelper().hideBeautyPanel();
                if (getLiveRoomFragment().getOnActivityCreated()) {
                    getLiveRoomPresenter().getWidgetsHelper().dismissGiftPickerView();
                }
            }

            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.setRoomType("voice");
                roomManager.changeViewToFullScreen();
            }
            if (getActivity() instanceof BaseRoomActivity) {
                if (getLiveRoomFragment().getOnActivityCreated()) {
                    getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().onBackPressed();
                    getLiveRoomPresenter().getWidgetsHelper().setMessageListBottomMargin(OtherUtils.dpToPx(0));
                    getLiveRoomPresenter().getWidgetsHelper().hideUserInfoPopWindow();
                }

                popMenuView = PopMenuView.getInstance();
                popMenuView.close(getActivity());

                ((BaseRoomActivity) getActivity()).hideRoomMessageView();
            }

            // Same connected and waiting logic as showLiveRoom, applied to the voice widgets.
            if (RoomStateType.ROOM_TALK == RoomController.getInstance().getRoomManager().getRoomStateType()) { // Connecting
                getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().upMicChangeLayout();
                getVoiceRoomPresenter().getWidgetsHelper().getUp_mic().setVisibility(View.GONE);
                getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                getVoiceRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.GONE);
                getVoiceRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.GONE);
            } else {
                getVoiceRoomPresenter().getWidgetsHelper().getUp_mic().setVisibility(View.VISIBLE);

                if (!RoomController.getInstance().isAnchor()) {
                    getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().downMicChangeLayout();

                    boolean isUpMicStatusRequesting = RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_WANT_TALK;
                    getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(isUpMicStatusRequesting ? View.GONE : View.VISIBLE);
                    getVoiceRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(isUpMicStatusRequesting ? View.VISIBLE : View.GONE);
                    getVoiceRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(isUpMicStatusRequesting ? View.VISIBLE : View.GONE);
                }
            }

            // The seat view may not exist yet; a failed lookup leaves dragonBall2 null and the
            // ball untouched.
            DragonBall2 dragonBall2 = null;
            try {
                dragonBall2 = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().getDragonBall();
            } catch (Exception e) {
            }

            RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
            if (dragonBall2 != null) {
                // In voice rooms the ball also needs the room unlocked (room_lock "0"); a locked
                // room hides it.
                if ("0".equals(roomStateInfo.getRoom_lock()) && roomStateInfo.getBall_type() == 1) {
                    if (roomStateInfo.getBall_dragon_img() != null && roomStateInfo.getBall_wave_img() != null) {
                        dragonBall2.setImage(roomStateInfo.getBall_dragon_img(), roomStateInfo.getBall_wave_img(), roomStateInfo.getBall_flash_img());
                    }
                    dragonBall2.setProgress(roomStateInfo.getBall_percent());
                    dragonBall2.setVisibility(View.VISIBLE);
                } else {
                    dragonBall2.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.setRoomType("voice");
                roomManager.changeViewToFullScreen();
            }
            e.printStackTrace();
            return;
        }

        // Kept apart from the block above so a failure here cannot undo the room switch.
        try {
            if (RoomController.getInstance().isAnchor()) {
                getVoiceRoomPresenter().getWidgetsHelper().getIv_huanyihuan().setVisibility(View.GONE);
            } else {
                getVoiceRoomPresenter().getWidgetsHelper().getIv_huanyihuan().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needs a RoomManager to be set.
     */
    public void beEndedVideo() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        roomManager.beEndedVideo();
    }

    // recover from voice to live
    public void changeToLiveAudience(Msg msg) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null && ROOM_TYPE_LIVE.equals(roomManager.getRoomType())) {
            return;
        }

        if (getLiveRoomFragment().getOnActivityCreated()) {
            showLiveRoomFragment();
            showLiveRoom();
            fromVoice(msg);

            RoomController.getInstance().getRoomManager().changeToLiveAudience();
        } else {
            getLiveRoomFragment().setFragmentOnActivityCreated(() -> {
                showLiveRoom();
                fromVoice(msg);

                RoomController.getInstance().getRoomManager().changeToLiveAudience();
            });
            showLiveRoomFragment();
        }
    }

    // go to voice from live
    public void changeToVoiceAudience(Msg msg) {
        if (RoomController.getInstance().getBaseRoomHelper().chosenListIsShowing()) {
            hideChosenList();
        }
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            pkComplete();

            showVoiceRoomFragment();
            showVoiceRoom();
            fromLive(msg);

            RoomController.getInstance().getRoomManager().changeToVoiceAudience();
        } else {
            getVoiceRoomFragment().setFragmentOnActivityCreated(() -> {
                pkComplete();

                showVoiceRoom();
                fromLive(msg);

                RoomController.getInstance().getRoomManager().changeToVoiceAudience();
            });
            showVoiceRoomFragment();
        }
    }

    /**
     * Asks the server to cancel PK matching; the response body is ignored and only network errors
     * are shown.
     */
    private void cancelMatching() {
        String api = ApiUtils.getApiLivePKCancel();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null, object -> {
        }, error -> MySingleton.showVolleyError(MyApplication.getInstance(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Clears the saved chat input draft. Any status other than STATUS_NORMAL, including null
     * before any PK dialog was used, sends a cancel and resets the PK button. endLive(false) then
     * keeps the activity and moves to voice on success.
     */
    public void changeToVoice() {
        SharedPreferencesExtKt.putSpValue(getActivity(), "room_input_draft", "");

        if (mStatus != PKDialog.Status.STATUS_NORMAL) {
            cancelMatching();
            mStatus = PKDialog.Status.STATUS_NORMAL;
            setPKButtonStatus();
        }

        pkComplete();

        endLive(false);
    }

    /**
     * Hides the room container and shows the start-live layout marked as coming from voice;
     * closeFromVoice below reverses both and cancels the switch in the manager.
     */
    public void changeToLive() {
        getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.INVISIBLE);
        StartLiveLayout startLiveLayout = getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout();
        startLiveLayout.setFrom("voice");
        startLiveLayout.setVisibility(View.VISIBLE);

        RoomController.getInstance().getRoomManager().changToLive();
    }

    public void closeFromVoice() {
        getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);
        getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout().setVisibility(View.GONE);

        RoomController.getInstance().getRoomManager().cancelToLive();
    }

    /**
     * Forwards the message only when the target fragment's views exist; otherwise it is dropped.
     */
    private void fromLive(Msg msg) {
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            getVoiceRoomPresenter().fromLive(msg);
        }
    }

    private void fromVoice(Msg msg) {
        if (getLiveRoomFragment().getOnActivityCreated()) {
            getLiveRoomPresenter().fromVoice(msg);
        }
    }

    public void unsubscribe() {
        MqttReceiver.getInstance().unSubscribe();
    }

    /**
     * Asks the server to start broadcasting, adding "&video=1" when seat video is on. On "ok" the
     * "msg" field is parsed and passed to startLiveSuccess, and a tracking point is recorded.
     */
    public void startLive(final boolean restart, final String type) {
        String api = ApiUtils.getApiRoomStartLive(isVideoPlaying() ? "&video=1" : "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (object.getString("status").equalsIgnoreCase("ok")) {
                            Msg msg = JSON.parseObject(object.getString("msg"), Msg.class);
                            startLiveSuccess(restart, type, msg);

                            BuriedPointHelper.doBuriedPoint("190");
                        } else {
                            String errCode = object.getString("err_code");
                            String errMsg = object.getString("err_msg");
                            // uid_or_token_err shows nothing. kicked shows a toast and a dialog
                            // that finishes the activity when dismissed. no_auth opens AuthDialog,
                            // passing true only when show_phone is 1 (missing counts as 0). Any
                            // other error shows err_msg when it is present.
                            if (!errCode.equalsIgnoreCase("uid_or_token_err")) {
                                if (errCode.equalsIgnoreCase("kicked")) {
                                    ToastUtils.getInstance().showToast(getActivity(), errMsg, Toast.LENGTH_LONG).show();

                                    PopInfoView.getInstance().setText(errMsg).setOnDismissListener((dialog) -> getActivity().finish()).show(getActivity());
                                } else if ("no_auth".equals(errCode)) {
                                    new AuthDialog(getActivity()).show(object.optInt("show_phone", 0) == 1);
                                } else {
                                    if (errMsg != null) {
                                        PopInfoView.getInstance().setText(errMsg).show(getActivity());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Moves the RoomManager to ROOM_LIVE, hides the start layout and opens the mic. type picks the
     * path: "live" publishes the camera in the current live screen, "voice" switches from the
     * voice screen to the live one first. restart chooses restartLive over startLive in the
     * widgets.
     */
    private void startLiveSuccess(boolean restart, final String type, Msg msg) {
        RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.ROOM_LIVE);
        getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout().setVisibility(View.GONE);
        toggleMic(true);

        if (ROOM_TYPE_LIVE.equals(type)) {
            // Both publishing paths are started and local video is unmuted before the container is
            // shown.
            RoomController.getInstance().getRoomManager().startPublishing();
            RoomController.getInstance().getRoomManager().trtcStartPublish();
            RoomController.getInstance().getRoomManager().trtcMuteLocalVideo(false);

            if (getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE) {
                getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);
            }
            if (getLiveRoomFragment().getOnActivityCreated()) {
                if (restart) {
                    getLiveRoomPresenter().getWidgetsHelper().restartLive();
                } else {
                    getLiveRoomPresenter().getWidgetsHelper().startLive();
                }
                getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().updateNewAnchorGiftViewStatus(true);
            }
        } else if ("voice".equals(type)) {
            // Coming from voice, the camera is enabled before the live screen is built.
            RoomController.getInstance().getRoomManager().enableCamera(true);
            RoomController.getInstance().getRoomManager().trtcMuteLocalVideo(false);

            if (getLiveRoomFragment().getOnActivityCreated()) {
                showLiveRoomFragment();
                showLiveRoom();
                fromVoice(msg);

                // The container is made visible 50 ms later on the handler, after the switch to
                // the live screen has been posted.
                handler.postDelayed(() -> {
                    if (getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE) {
                        getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);
                    }
                }, 50);
                if (restart) {
                    getLiveRoomPresenter().getWidgetsHelper().restartLive();
                } else {
                    getLiveRoomPresenter().getWidgetsHelper().startLive();
                }
                getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().updateNewAnchorGiftViewStatus(true);
            } else {
                // If the live fragment is not ready, the same sequence runs in its created
                // callback, and the fragment is shown after registering it.
                getLiveRoomFragment().setFragmentOnActivityCreated(() -> {
                    showLiveRoom();
                    fromVoice(msg);

                    handler.postDelayed(() -> {
                        if (getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE) {
                            getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);
                        }
                    }, 50);
                    if (restart) {
                        getLiveRoomPresenter().getWidgetsHelper().restartLive();
                    } else {
                        getLiveRoomPresenter().getWidgetsHelper().startLive();
                    }
                    getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().updateNewAnchorGiftViewStatus(true);
                });
                showLiveRoomFragment();
            }
        }
    }

    public void onStopRoom() {
        endLive(true);
    }

    /**
     * Ends the broadcast on the server. With finishActivity true the room is fully closed and the
     * activity finished. With false the anchor's connect-mic view is cleared and the room turns to
     * voice, using the response's "msg" for the voice presenter when present. Error handling
     * matches startLive except that other errors show a toast.
     */
    public void endLive(boolean finishActivity) {
        String api = ApiUtils.getApiRoomEndLive("&id=" + RoomController.getInstance().getRoomManager().getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (object.getString("status").equalsIgnoreCase("ok")) {
                            Msg msg;
                            if (finishActivity) {
                                onClose();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                    setActivity(null);
                                }
                            } else {
                                // Clears the connect-mic preview only when the live widgets exist
                                // and the fragment has views.
                                if (getLiveRoomPresenter() != null && getLiveRoomPresenter().getWidgetsHelper() != null) {
                                    if (getLiveRoomFragment().getOnActivityCreated()) {
                                        clearMicLinkConnecting();
                                    }
                                }

                                if (object.has("msg")) {
                                    msg = JSON.parseObject(object.getString("msg"), Msg.class);
                                    if (getVoiceRoomFragment().getOnActivityCreated()) {
                                        showVoiceRoomFragment();
                                        showVoiceRoom();
                                        fromLive(msg);

                                        RoomController.getInstance().getRoomManager().changeToVoice();
                                    } else {
                                        getVoiceRoomFragment().setFragmentOnActivityCreated(() -> {
                                            showVoiceRoom();
                                            fromLive(msg);

                                            RoomController.getInstance().getRoomManager().changeToVoice();
                                        });
                                        showVoiceRoomFragment();
                                    }
                                } else {
                                    // With no "msg" in the response only the manager is switched;
                                    // the voice UI is not changed here.
                                    RoomController.getInstance().getRoomManager().changeToVoice();
                                }
                            }
                        } else {
                            String errCode = object.getString("err_code");
                            String errMsg = object.getString("err_msg");
                            if (!errCode.equalsIgnoreCase("uid_or_token_err")) {
                                if (errCode.equalsIgnoreCase("kicked")) {
                                    ToastUtils.getInstance().showToast(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                                    PopInfoView.getInstance().setText(errMsg).setOnDismissListener((dialog) -> getActivity().finish()).show(getActivity());

                                } else {
                                    ToastUtils.getInstance().showToast(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            MySingleton.showVolleyError(getActivity(), error);
            onClose();
            getActivity().finish();
            setActivity(null);
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Tells the server the room went to a floating window; the response is ignored.
     */
    private void roomWindowMini() {
        String params = "&room_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        String api = ApiUtils.getApiRoomWindowMini(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Leaves the room on the server after resetting local PK and mic state. created_in_action
     * carries the current room state type's value, and the seat is sent only when greater than 0.
     * onClose calls this before it resets seat, so the seat is still included.
     */
    public void roomOut() {
        pkComplete();
        setPkStageEnum(PKInfo.PKStageEnum.UNKNOWN);
        reMicState();

        RoomController.getInstance().setRoomIn(false);
        if (getLiveRoomFragment().getOnActivityCreated()) {
            getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().onRoomOut();
        }
        String params = "&id=" + RoomController.getInstance().getRoomManager().getRoomId() +
                "&created_in_action=" + RoomController.getInstance().getRoomManager().getRoomStateType().getValue();
        if (seat > 0) {
            params += "&seat=" + seat;
        }
        String api = ApiUtils.getApiRoomOut(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {

                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public int getSeat() {
        return seat;
    }

    public void setUserMicToggle(boolean userMicToggle) {
        this.userMicToggle = userMicToggle;
    }

    public boolean isUserMicToggle() {
        return userMicToggle;
    }

    public Map<Integer, TalkUserList.TalkUser> getNewTalkMap() {
        return new_talk_map;
    }

    public Map<Integer, TalkUserList.TalkUser> getOldTalkMap() {
        return old_talk_map;
    }

    public Map<Integer, TalkUserList.SeatData> getSeatMap() {
        return seat_map;
    }

    public void setVideoPlaying(boolean videoPlaying) {
        isVideoPlaying = videoPlaying;
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    public void setMuteMic(boolean muteMic) {
        isMuteMic = muteMic;
    }

    public boolean isMuteMic() {
        return isMuteMic;
    }

    public void initTalkUserList() {
        talkUserList = new TalkUserList();
    }

    /**
     * Clears the per-user audio-closed entries before a new room is used.
     */
    public void initRoomProperty() {
        if (volume_map != null) {
            volume_map.clear();
        }
    }

    /**
     * Parses a mic list pushed as a JSON string; parse failures are only logged.
     */
    public void refreshMicList(String body) {
        try {
            TalkUserList talkUserList = JSON.parseObject(body, TalkUserList.class);
            if (talkUserList != null) {
                setMicList(talkUserList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seat 0 means no seat is sent and the server chooses.
     */
    public void inviteMic(long uid) {
        inviteMicBySeat(uid, 0);
    }

    /**
     * No retries (second argument 0), so a slow invitation is not sent twice. The response is
     * passed to showErrorCode, which reports any error.
     */
    public void inviteMicBySeat(long uid, int seat) {
        try {
            String params = "&id=" + RoomController.getInstance().getRoomManager().getRoomId() +
                    "&uid=" + uid;
            if (seat > 0) {
                params += "&seat=" + seat;
            }
            String api = ApiUtils.getApiRoomInviteTalk(params);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                    object -> {
                        try {
                            MySingleton.showErrorCode(getActivity(), object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> MySingleton.showVolleyError(getActivity(), error));
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
            MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag and forwards it; a RoomManager must be set.
     */
    public void toggleSpeaker(boolean enable) {
        bSpeakerOn = enable;
        RoomController.getInstance().getRoomManager().toggleSpeaker(enable);
    }

    public boolean isbSpeakerOn() {
        return bSpeakerOn;
    }

    /**
     * Affects only the voice seat view, and only once the voice fragment has views.
     */
    public void closeMicVoice() {
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            if (getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView() != null) {
                getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().closeMic();
            }
        }
    }

    public void openMicVoice() {
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            if (getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView() != null) {
                getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().openMic();
            }
        }
    }

    public boolean isMicOn() {
        return bMicOn;
    }

    /**
     * bMicOn mirrors the last requested state and is what isMicOn reports.
     */
    public void toggleMic(boolean enable) {
        bMicOn = enable;
        RoomController.getInstance().getRoomManager().toggleMic(enable);
    }

    public boolean isOnMic() {
        return bOnMic;
    }

    /**
     * Also switches the voice message list between its on-mic and off-mic layouts when the voice
     * fragment has views.
     */
    private void changeOnMic(boolean on) {
        bOnMic = on;
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            if (on) {
                getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().upMicChangeLayout();
            } else {
                getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().downMicChangeLayout();
            }
        }
    }

    /**
     * Stores the list, passes it to the RoomManager and copies the queue flag into the room state,
     * then updates whichever UI matches the room type. For the anchor in a voice room with the
     * queue open (queue 1), the newest requester is shown; with the queue closed, the up-mic icon
     * and connect layout are hidden. Exceptions are logged after the list is already stored.
     */
    public void setMicList(TalkUserList talkUserList) {
        if (talkUserList != null) {
            try {
                this.talkUserList = talkUserList;

                RoomController.getInstance().getRoomManager().trtcUpdateUserInfoList(talkUserList);

                RoomController.getInstance().getRoomManager().getRoomStateInfo().setQueue(talkUserList.getQueue());
                if (ROOM_TYPE_LIVE.equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                    if (getLiveRoomFragment().getOnActivityCreated()) {
                        RoomMicList micList = getLiveRoomPresenter().getWidgetsHelper().getRoomMicList();
                        if (micList != null) {
                            micList.updateMicList(talkUserList);
                        }

                        if (RoomController.getInstance().isAnchor()) {
                            updateMicLinkConnecting(true, talkUserList.getWant_talk_user_count(), talkUserList.getWant_talk_user());
                        }
                    }
                } else if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                    if (getVoiceRoomFragment().getOnActivityCreated()) {
                        VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                        if (voiceRoomSeatView != null) {
                            voiceRoomSeatView.updateMicList(talkUserList);
                        }
                        if (RoomController.getInstance().isAnchor()) {
                            if (talkUserList.getQueue() == 1) {
                                updateMicLinkConnecting(false, talkUserList.getWant_talk_user_count(), talkUserList.getWant_talk_user());
                            } else {
                                getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                                getVoiceRoomPresenter().getWidgetsHelper().getConnectMicLayout().setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TalkUserList getMicList() {
        return talkUserList;
    }

    /**
     * Uses the avatar of the last entry of the request list. Example: count 3 and users [a, b, c]
     * show c's avatar. A count of 0 or a null list passes null, which restores the plain up-mic
     * icon.
     */
    private void updateMicLinkConnecting(boolean isLive, int want_talk_user_count, List<TalkUserList.TalkUser> want_talk_user) {
        String want_talk_user_avatar = null;
        if (want_talk_user_count != 0 && want_talk_user != null) {
            TalkUserList.TalkUser item = want_talk_user.get(want_talk_user.size() - 1);
            if (item != null) {
                want_talk_user_avatar = item.getAvatar();
            }
        }
        setConnectMicView(isLive, want_talk_user_avatar);
    }

    private void clearMicLinkConnecting() {
        setConnectMicView(true, null);
    }

    /**
     * A non-empty avatar shows the connect layout with that avatar and hides the up-mic icon; null
     * or empty does the reverse. isLive chooses the live or voice widgets.
     */
    private void setConnectMicView(boolean isLive, String want_talk_user_avatar) {
        if (isLive) {
            if (!TextUtils.isEmpty(want_talk_user_avatar)) {
                getLiveRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                getLiveRoomPresenter().getWidgetsHelper().getConnectMicLayout().setVisibility(View.VISIBLE);
                getLiveRoomPresenter().getWidgetsHelper().getConnectMicAvatar().setImageURI(OtherUtils.getFileUrl(want_talk_user_avatar));
            } else {
                getLiveRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.VISIBLE);
                getLiveRoomPresenter().getWidgetsHelper().getConnectMicLayout().setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(want_talk_user_avatar)) {
                getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                getVoiceRoomPresenter().getWidgetsHelper().getConnectMicLayout().setVisibility(View.VISIBLE);
                getVoiceRoomPresenter().getWidgetsHelper().getConnectMicAvatar().setImageURI(OtherUtils.getFileUrl(want_talk_user_avatar));
            } else {
                getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.VISIBLE);
                getVoiceRoomPresenter().getWidgetsHelper().getConnectMicLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the mic list and applies the "data" field when showErrorCode reports no error. On a
     * network failure in a voice room, the seat view's seat map is cleared.
     */
    public void getMicList(long roomId) {
        String params = "&id=" + roomId;
        String api = ApiUtils.getApiRoomTalkUserList(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (!MySingleton.showErrorCode(getActivity(), object) && object.get("data") != null) {
                            TalkUserList talkUserList = JSON.parseObject(object.getString("data"), TalkUserList.class);
                            if (talkUserList != null) {
                                setMicList(talkUserList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            MySingleton.showVolleyError(getActivity(), error);
            if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                if (getVoiceRoomFragment().getOnActivityCreated()) {
                    VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                    if (voiceRoomSeatView != null) {
                        voiceRoomSeatView.clearSeatMap();
                    }
                }
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Turns the mic flags off and marks the user as off mic without telling the RoomManager.
     */
    private void reMicState() {
        bMicOn = false;
        isMuteMic = false;

        changeOnMic(false);
    }

    /**
     * The anchor's mic follows userMicToggle, and the anchor is always marked as on mic.
     */
    public void anchorEnterVoice() {
        if (isUserMicToggle()) {
            bMicOn = true;
        } else {
            bMicOn = false;
        }

        changeOnMic(true);
    }

    /**
     * The mic opens on going up in live rooms and stays closed in voice rooms.
     */
    private void upMemberVideo() {
        upMemberVideo(!RoomController.getInstance().isVoice());
    }

    /**
     * Joins the stream and sets ROOM_TALK before the UI is updated. The up-mic controls of the
     * current room type are hidden, and in voice rooms the queue button reads as on mic. The mic
     * is toggled last.
     */
    private void upMemberVideo(boolean isOpenMic) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        roomManager.joinLive();
        roomManager.setRoomStateType(RoomStateType.ROOM_TALK);

        if (roomManager.isVoiceRoom()) {
            if (getVoiceRoomFragment().getOnActivityCreated()) {
                getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().upMicChangeLayout();
                getVoiceRoomPresenter().getWidgetsHelper().getUp_mic().setVisibility(View.GONE);
                getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                getVoiceRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.GONE);
                getVoiceRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.GONE);
                // Show the "on mic" state in the queue button
                VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                if (voiceRoomSeatView != null) {
                    voiceRoomSeatView.setTvVoiceUpMicQueueText(activity.getString(R.string.is_on_microphone));
                }
            }
        } else {
            if (getLiveRoomFragment().getOnActivityCreated()) {
                getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().upMicChangeLayout();
                getLiveRoomPresenter().getWidgetsHelper().getUp_mic().setVisibility(View.GONE);
                getLiveRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.GONE);
                getLiveRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.GONE);
                getLiveRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.GONE);
            }
        }

        toggleMic(isOpenMic);
        changeOnMic(true);
    }

    /**
     * Leaves the mic slot. Seat video is ended first; when no other video stream is playing, a
     * voice room shows its background and a live room its big view. Publishing then stops,
     * playback restarts, the user leaves the stream and the state returns to STATE_UNKNOWN. With
     * no RoomManager only the local flags are reset.
     */
    private void downMemberVideo() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            if (isVideoPlaying()) {
                roomManager.endVideo();

                // No video stream left playing: fall back to the background or the big view
                if (TextUtils.isEmpty(roomManager.getCurrentPlayingVideoStreamID())) {
                    if (roomManager.isVoiceRoom()) {
                        showVoiceRoomBG();
                    } else {
                        roomManager.showBigView();
                    }
                }
                setVideoPlaying(false);
            }
            roomManager.stopPublish();
            roomManager.rePlay();

            roomManager.disJoinLive();
            roomManager.setRoomStateType(RoomStateType.STATE_UNKNOWN);

            if (roomManager.isVoiceRoom()) {
                if (getVoiceRoomFragment().getOnActivityCreated()) {
                    getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().downMicChangeLayout();
                    getVoiceRoomPresenter().getWidgetsHelper().getUp_mic().setVisibility(View.VISIBLE);
                    getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.VISIBLE);
                    getVoiceRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.GONE);
                    getVoiceRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.GONE);

                    VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                    if (voiceRoomSeatView != null) {
                        voiceRoomSeatView.setTvVoiceUpMicQueueText(getActivity().getString(R.string.voice_room_pai_mai));
                    }
                }
            } else {
                if (getLiveRoomFragment().getOnActivityCreated()) {
                    getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().downMicChangeLayout();
                    getLiveRoomPresenter().getWidgetsHelper().getUp_mic().setVisibility(View.VISIBLE);
                    getLiveRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(View.VISIBLE);
                    getLiveRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(View.GONE);
                    getLiveRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(View.GONE);
                }
            }
        }

        // Flags are reset even when there was no RoomManager, so the local state always ends off
        // mic.
        bMicOn = false;
        isMuteMic = false;

        changeOnMic(false);
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            getVoiceRoomPresenter().getWidgetsHelper().hideMotionView();
        }
    }

    /**
     * The notice goes to the top activity, which may not be the room. In voice rooms the mic is
     * also muted in the manager before leaving the slot.
     */
    public void beOffMic(String content, String okText) {
        PopInfoView popInfoView = PopInfoView.getInstance();
        Activity topActivity = MyApplication.getInstance().getTopActivityStance();
        if (topActivity != null) {
            popInfoView.setText(content).setTitle(okText).show(topActivity);
        }

        if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
            downMemberVideoVoice();
        } else {
            downMemberVideo();
        }
    }

    public void closeUserMic(final long uid) {
        closeUserMic(uid, "");
    }

    public void closeUserMicFromH5Game(final long uid) {
        closeUserMic(uid, "h5_game");
    }

    /**
     * The seat sent is this helper's own seat field, whatever uid is being closed. Only when the
     * uid is the current user is the seat reset and the slot left locally. Any showErrorCode error
     * stops processing; otherwise the response is parsed as the new mic list.
     */
    public void closeUserMic(final long uid, String from) {
        String params = "&id=" + RoomController.getInstance().getRoomManager().getRoomId() +
                "&uid=" + uid;
        if (seat > 0) {
            params += "&seat=" + seat;
        }

        if (!TextUtils.isEmpty(from)) {
            params += "&from=" + from;
        }

        String api = ApiUtils.getApiRoomEndTalk(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null, object -> {
            try {
                if (MySingleton.showErrorCode(getActivity(), object)) {
                    return;
                }
                if (uid == PreferenceManager.getInstance().getUserId()) {
                    seat = 0;

                    if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                        downMemberVideoVoice();
                    } else {
                        downMemberVideo();
                    }
                }
                TalkUserList talkUserList = JSON.parseObject(object.toString(), TalkUserList.class);
                if (talkUserList != null) {
                    Log.e("closeUserMic", "getMicList want_count:" + talkUserList.getWant_talk_user_count());
                    setMicList(talkUserList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Mutes the mic in the RoomManager first, then runs the common off-mic path.
     */
    private void downMemberVideoVoice() {
        toggleMic(false);
        downMemberVideo();
    }

    /**
     * Calls the seat version for every seat in the list whose uid is the current user.
     */
    private void doUpMemberVideo() {
        if (talkUserList != null) {
            for (TalkUserList.SeatData seatData : talkUserList.getSeat_list_data()) {
                if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    doUpMemberVideo(seatData.getSeat(), seatData.getMute());
                }
            }
        }
    }

    /**
     * Marks the seat's mute state in the voice seat view. Going up happens only when the state is
     * not already ROOM_TALK, so repeated calls do not rejoin. Mute 0 opens the mic; any other
     * value keeps it closed.
     */
    private void doUpMemberVideo(int seat, int mute) {
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().setMuteMic(seat);
        }
        if (RoomController.getInstance().getRoomManager().getRoomStateType() != RoomStateType.ROOM_TALK) {
            userMicToggle = true;
            upMemberVideo(mute == 0);
        }
    }

    /**
     * If the user already asked for a mic (ROOM_WANT_TALK), the invitation is accepted at once.
     * Otherwise one dialog is shown; accepting takes the invited seat when seat is above 0, or any
     * slot otherwise. It auto-closes after 10 s.
     */
    public void beInvitedMic(final int seat) {
        if (RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_WANT_TALK) {
            doUpMic(PreferenceManager.getInstance().getUserId());
        } else {
            if (invite_dialog != null) {
                return;
            }

            invite_dialog = PopConfirmView.getInstance();
            // Voice rooms use the second confirm layout with a title; live rooms show only a text.
            if (RoomController.getInstance().isVoice()) {
                invite_dialog.setLayoutId(R.layout.customview_popconfirmview2);
                invite_dialog.setTitle(getActivity().getResources().getString(R.string.voice_room_mic_be_invited)).setText(getActivity().getResources().getString(R.string.room_mic_be_invited_tips));
            } else {
                invite_dialog.setText(getActivity().getResources().getString(R.string.room_mic_be_invited));
            }
            invite_dialog.setYesText(getActivity().getResources().getString(R.string.room_mic_be_invited_ok)).setNoText(getActivity().getResources().getString(R.string.room_mic_be_invited_cancel)).setYesClickListener(new NoDoubleClickListener(1000) {
                @Override
                public void onNoDoubleClick(View view) {
                    if (seat > 0) {
                        doUpMicBySeat(PreferenceManager.getInstance().getUserId(), seat);
                    } else {
                        doUpMic(PreferenceManager.getInstance().getUserId());
                    }
                }
            }).setOnDismissListener((dialog) -> invite_dialog = null);
            invite_dialog.show(getActivity());

            handler.removeMessages(MESSAGE_WHAT_DELAY_CLOSE_INVITE_DIALOG);
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_DELAY_CLOSE_INVITE_DIALOG, TIME_DELAY_CLOSE_DIALOG);
        }
    }

    public void doUpMic(final long uid) {
        doUpMic(uid, "");
    }

    public void doUpMicFromH5Game(final long uid) {
        doUpMic(uid, "h5_game");
    }

    /**
     * Asks to go up; from is sent only when non-empty, for example "h5_game". No retries. The
     * stream id from the response is stored, then the current user's seat and mute are looked up:
     * a seat above 0 is stored and used, otherwise the list is scanned again by doUpMemberVideo().
     */
    public void doUpMic(final long uid, String from) {
        String params = "&id=" + RoomController.getInstance().getRoomManager().getRoomId() +
                "&uid=" + uid;
        if (!TextUtils.isEmpty(from)) {
            params += "&from=" + from;
        }
        String api = ApiUtils.getApiRoomStartTalk(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null, object -> {
            try {
                if (MySingleton.showErrorCode(getActivity(), object)) {
                    return;
                }
                TalkUserList talkUserList = JSON.parseObject(object.toString(), TalkUserList.class);

                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    roomManager.setStreamId(talkUserList.getStream_id());
                }

                int seatTmp = 0;
                int muteTmp = 0;
                // Find the current user's seat and mute state
                if (talkUserList != null) {
                    Log.e("doUpMic", "getMicList want_count:" + talkUserList.getWant_talk_user_count());
                    setMicList(talkUserList);
                    List<TalkUserList.SeatData> seatDataList = talkUserList.getSeat_list_data();
                    if (seatDataList != null) {
                        for (TalkUserList.SeatData seatData : seatDataList) {
                            if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                                seatTmp = seatData.getSeat();
                                muteTmp = seatData.getMute();
                                break;
                            }
                        }
                    }
                }
                if (seatTmp > 0) {
                    seat = seatTmp;
                    doUpMemberVideo(seatTmp, muteTmp);
                } else {
                    doUpMemberVideo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Asks for a specific seat, adding "&video=1" when seat video is on. The seat is stored
     * locally once the server accepts, and the mute flag is read from the requested seat (0 when
     * not found). Going up happens only when the response has a seat list.
     */
    public void doUpMicBySeat(final long uid, final int seat) {
        String params = "&id=" + RoomController.getInstance().getRoomManager().getRoomId() +
                "&uid=" + uid +
                "&seat=" + seat;
        String api = ApiUtils.getApiRoomStartTalk(isVideoPlaying() ? (params + "&video=1") : params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null, object -> {
            try {
                if (MySingleton.showErrorCode(getActivity(), object)) {
                    return;
                }
                TalkUserList talkUserList = JSON.parseObject(object.toString(), TalkUserList.class);

                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    roomManager.setStreamId(talkUserList.getStream_id());
                }

                this.seat = seat;
                // Find the mute state of the requested seat
                int muteTmp = 0;
                if (talkUserList != null) {
                    setMicList(talkUserList);
                    List<TalkUserList.SeatData> seatDataList = talkUserList.getSeat_list_data();
                    if (seatDataList != null) {
                        for (TalkUserList.SeatData seatData : seatDataList) {
                            if (seatData.getSeat() == seat) {
                                muteTmp = seatData.getMute();
                                break;
                            }
                        }
                        doUpMemberVideo(seat, muteTmp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Asks the server to queue the user for a mic. On success the server's non-blank "msg"
     * replaces the default text, the state becomes ROOM_WANT_TALK and the voice queue button shows
     * the queued text.
     */
    public void doRequestMic(final long roomId, final long uid) {
        String params = "&id=" + roomId +
                "&uid=" + uid;
        String api = ApiUtils.getApiRoomWantTalk(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (object.getString("status").equalsIgnoreCase("ok")) {
                            String content = getActivity().getResources().getString(R.string.room_mic_request_send_succ);
                            String serverMsg = object.optString("msg", "");
                            if (!serverMsg.trim().isEmpty()) {
                                content = serverMsg;
                            }

                            String okText = getActivity().getResources().getString(R.string.room_mic_request_send_succ_title);

                            PopInfoView.getInstance().setText(content).setTitle(okText).show(getActivity());
                            RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.ROOM_WANT_TALK);
                            if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                                if (getVoiceRoomFragment().getOnActivityCreated()) {
                                    VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                                    if (voiceRoomSeatView != null) {
                                        voiceRoomSeatView.setTvVoiceUpMicQueueText(getActivity().getString(R.string.voice_room_pai_mai_ing));
                                    }
                                }
                            }
                        } else {

                            String errCode = object.getString("err_code");
                            String errMsg = object.getString("err_msg");
                            // no_talk shows the error; wait offers to keep waiting (no action) or
                            // cancel the request; need_vip opens the store on the vip page;
                            // in_talk offers to leave the mic through closeUserMic. Other codes
                            // show a toast.
                            if (errCode.equalsIgnoreCase("no_talk")) {
                                PopInfoView.getInstance().setText(errMsg).show(getActivity());
                            } else if (errCode.equalsIgnoreCase("wait")) {
                                PopConfirmView.getInstance().setTitle(getActivity().getResources().getString(R.string.room_mic_in_request_title)).
                                        setText(errMsg).
                                        setYesText(getActivity().getResources().getString(R.string.room_mic_in_request_continue)).
                                        setNoText(getActivity().getResources().getString(R.string.room_mic_in_request_cancel)).
                                        setYesClickListener(v -> {
                                        }).
                                        setOnNoClickListener(v -> cancelRequestMic(roomId, uid)).
                                        show(getActivity());
                            } else if (errCode.equalsIgnoreCase("need_vip")) {
                                PopConfirmView.getInstance().setTitle(getActivity().getResources().getString(R.string.room_mic_in_request_title)).
                                        setText(errMsg).
                                        setYesText(getActivity().getResources().getString(R.string.room_mic_request_full_ok)).
                                        setYesClickListener((v) -> H5.INSTANCE.store("vip")).
                                        show(getActivity());
                            } else if (errCode.equalsIgnoreCase("in_talk")) {
                                PopConfirmView.getInstance().setTitle(getActivity().getResources().getString(R.string.room_mic_query_down_title)).
                                        setText(getActivity().getResources().getString(R.string.room_mic_query_down)).
                                        setYesText(getActivity().getResources().getString(R.string.room_mic_down)).
                                        setYesClickListener((v -> RoomController.getInstance().getBaseRoomHelper().closeUserMic(uid))).
                                        show(getActivity());
                            } else {
                                ToastUtils.getInstance().showToast(getActivity(), errMsg, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getActivity(), error));

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Withdraws a mic request; on success the new list is applied, the state returns to
     * STATE_UNKNOWN and the voice queue button goes back to its default text.
     */
    private void cancelRequestMic(final long roomId, final long uid) {
        String params = "&id=" + roomId +
                "&uid=" + uid;
        String api = ApiUtils.getApiRoomEndWantTalk(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (MySingleton.showErrorCode(getActivity(), object)) {
                            return;
                        }

                        TalkUserList talkUserList = JSON.parseObject(object.toString(), TalkUserList.class);
                        if (talkUserList != null) {
                            Log.e("cancelRequestMic", "getMicList want_count:" + talkUserList.getWant_talk_user_count());
                            RoomController.getInstance().getBaseRoomHelper().setMicList(talkUserList);
                        }

                        RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.STATE_UNKNOWN);
                        if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                            if (getVoiceRoomFragment().getOnActivityCreated()) {
                                VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                                if (voiceRoomSeatView != null) {
                                    voiceRoomSeatView.setTvVoiceUpMicQueueText(getActivity().getString(R.string.voice_room_pai_mai));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Anchor approval of a request, marked created_from=agree and never retried; in voice rooms
     * the online dialog's request list is refreshed from the response.
     */
    public void agreeUserMic(final long uid) {
        String api = ApiUtils.getApiRoomStartTalk("&id=" + RoomController.getInstance().getRoomManager().getRoomId() +
                "&uid=" + uid +
                "&created_from=" + "agree");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (MySingleton.showErrorCode(getActivity(), object)) {
                            return;
                        }
                        TalkUserList talkUserList = JSON.parseObject(object.toString(), TalkUserList.class);
                        if (talkUserList != null) {
                            Log.e("agreeUserMic", "getMicList want_count:" + talkUserList.getWant_talk_user_count());
                            setMicList(talkUserList);

                            if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                                VoiceRoomOnlineDialog.getInstance().updateWantTalkUser(talkUserList.getWant_talk_user());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Opens the mic queue on the server, then sets queue 1 in the room state and updates the voice
     * seat view. Nothing is sent without a RoomManager.
     */
    public void openQueue() {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        String api = ApiUtils.getApiRoomOpenQueue("&id=" + roomManager.getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (MySingleton.showErrorCode(getActivity(), object)) {
                            return;
                        }

                        RoomManager manager = RoomController.getInstance().getRoomManager();
                        if (manager != null) {
                            RoomStateInfo roomStateInfo = manager.getRoomStateInfo();
                            if (roomStateInfo != null) {
                                roomStateInfo.setQueue(1);
                            }
                        }

                        if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                            if (getVoiceRoomFragment().getOnActivityCreated()) {
                                VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                                if (voiceRoomSeatView != null) {
                                    voiceRoomSeatView.openQueue();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Mirror of openQueue: queue 0 in the room state and the seat view closed.
     */
    public void closeQueue() {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        String api = ApiUtils.getApiRoomCloseQueue("&id=" + roomManager.getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (MySingleton.showErrorCode(getActivity(), object)) {
                            return;
                        }

                        RoomManager manager = RoomController.getInstance().getRoomManager();
                        if (manager != null) {
                            RoomStateInfo roomStateInfo = manager.getRoomStateInfo();
                            if (roomStateInfo != null) {
                                roomStateInfo.setQueue(0);
                            }
                        }

                        if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                            if (getVoiceRoomFragment().getOnActivityCreated()) {
                                VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                                if (voiceRoomSeatView != null) {
                                    voiceRoomSeatView.closeQueue();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Stores the seat, shows the big view while the activity is alive and goes up with the
     * room-type mic rule from upMemberVideo().
     */
    public void upUserMic(int seat) {
        this.seat = seat;
        if (getActivity() != null && !getActivity().isFinishing()) {
            RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getVlBigView().setVisibility(View.VISIBLE);
        }

        RoomController.getInstance().getBaseRoomHelper().upMemberVideo();
    }

    /**
     * Asks the server first and starts local video only after success. Then the seat icon is
     * updated (the voice background is hidden as well) and the video flag is set.
     */
    public void startVideo(final int seat) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            ToastUtils.getInstance().showToast(getActivity(), activity.getString(R.string.open_video_failed));
            return;
        }

        String api = ApiUtils.getApiRoomStartVideo("&id=" + roomManager.getRoomId() +
                "&uid=" + PreferenceManager.getInstance().getUserId() +
                "&seat=" + seat);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (MySingleton.showErrorCode(getActivity(), object)) {
                            return;
                        }

                        RoomManager roomManager1 = RoomController.getInstance().getRoomManager();
                        if (roomManager1 != null) {
                            roomManager1.startVideo();

                            if (roomManager1.isVoiceRoom()) {
                                if (getVoiceRoomFragment().getOnActivityCreated()) {
                                    getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().changeMyVideoIcon(seat, true);
                                    hideVoiceRoomBG();
                                }
                            } else if (getLiveRoomFragment().getOnActivityCreated()) {
                                getLiveRoomPresenter().getWidgetsHelper().getRoomMicList().changeMyVideoIcon(seat, true);
                            }

                            setVideoPlaying(true);
                        } else {
                            ToastUtils.getInstance().showToast(getActivity(), activity.getString(R.string.open_video_failed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    // 关闭视频
    public void endVideo(final int seat) {
        final RoomManager roomManager = RoomController.getInstance().getRoomManager();

        if (roomManager == null) {
            ToastUtils.getInstance().showToast(getActivity(), getActivity().getString(R.string.close_video_failed));
            return;
        }

        // 关闭视频前，如果当前画面没有视频正在播放，则手动设置显示背景图片
        if (TextUtils.isEmpty(roomManager.getCurrentPlayingVideoStreamID())) {
            showVoiceRoomBG();
        }

        roomManager.endVideo();

        if (roomManager.isVoiceRoom()) {
            if (getVoiceRoomFragment().getOnActivityCreated()) {
                getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().changeMyVideoIcon(seat, false);
            }
        } else {
            if (getLiveRoomFragment().getOnActivityCreated()) {
                getLiveRoomPresenter().getWidgetsHelper().getRoomMicList().changeMyVideoIcon(seat, false);
            }
        }

        setVideoPlaying(false);

        String api = ApiUtils.getApiRoomEndVideo("&id=" + roomManager.getRoomId() +
                "&uid=" + PreferenceManager.getInstance().getUserId() +
                "&seat=" + seat);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public void showVoiceRoomBG() {
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            VoiceRoomPresenter voiceRoomPresenter = getVoiceRoomPresenter();
            if (voiceRoomPresenter != null) {
                voiceRoomPresenter.showBG();
            }
        }
    }

    public void hideVoiceRoomBG() {
        if (getVoiceRoomFragment().getOnActivityCreated()) {
            if (getVoiceRoomPresenter() != null) {
                getVoiceRoomPresenter().hideBG();
            }
        }
    }

    /**
     * Only when the beauty SDK is enabled and the gift is sent to the current user.
     */
    public void startVideoEffect(GiftModel giftModel) {
        if (MyApplication.wtEnabled) { // 文图美颜开启
            if (giftModel.getTo_uid() == PreferenceManager.getInstance().getUserId()) {
                setVideoEffect(giftModel.getGift_id());
            }
        }
    }

    /**
     * Only gifts 6 and 75 have effects; the work is posted to the handler so it runs on its
     * Looper.
     */
    private void setVideoEffect(int giftId) {
        if (giftId == 6 || giftId == 75) {
            Message message = Message.obtain();
            message.what = MESSAGE_WHAT_SET_VIDEO_EFFECT;
            message.arg1 = giftId;
            handler.sendMessage(message);
        }
    }

    /**
     * Voice rooms pass the stream to the seat view; live rooms handle it in
     * publishMicUpdateForSeat.
     */
    public void publishQualityUpdate(final String uid) {
        if (RoomController.getInstance().isVoice()) {
            if (getVoiceRoomFragment().getOnActivityCreated()) {
                if (getVoiceRoomPresenter() != null) {
                    VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                    if (voiceRoomSeatView != null) {
                        voiceRoomSeatView.publishQualityUpdate(uid);
                    }
                }
            }
        } else {
            publishMicUpdateForSeat(uid);
        }
    }

    /**
     * Publish quality callback: updates the mic state or the seat animation of the publishing stream.
     */
    private void publishMicUpdateForSeat(final String publishStreamId) {
        // 用户ID和直播间ID相等的为主播
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(RoomController.getInstance().getRoomManager().getRoomId())) {
            if (!isMicOn()) {
                toggleMic(true);
            }
            return;
        } else {
            TalkUserList talkUserList = getMicList();
            if (talkUserList == null) {
                return;
            }
            List<TalkUserList.SeatData> seatDataList = talkUserList.getSeat_list_data();
            if (seatDataList == null) {
                return;
            }
            for (TalkUserList.SeatData seatData : seatDataList) {
                if (publishStreamId.equals(seatData.getStream_id())) {
                    if (getLiveRoomFragment().getOnActivityCreated()) {
                        getLiveRoomPresenter().getWidgetsHelper().getRoomMicList().updateAnimation(seatData, true);
                    }
                    return;
                }
            }
            toggleMic(false);
        }
    }

    public void playQualityUpdate(final String streamId) {
        if (RoomController.getInstance().isVoice()) {
            if (getVoiceRoomFragment().getOnActivityCreated()) {
                if (getVoiceRoomPresenter() != null) {
                    VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                    if (voiceRoomSeatView != null) {
                        voiceRoomSeatView.playQualityUpdate(streamId);
                    }
                }
            }
        } else {
            playVolumeUpdateForSeat(streamId);
        }
    }

    /**
     * Play quality callback: sets the play volume of the stream and updates its seat animation.
     */
    private void playVolumeUpdateForSeat(final String streamId) {
        if (TextUtils.equals(streamId, RoomController.getInstance().getRoomManager().getHostStreamId())) {
            RoomController.getInstance().getRoomManager().setPlayVolume(100, streamId);
            return;
        } else if (TextUtils.equals(streamId, RoomController.getInstance().getRoomManager().getPkHostStreamId())) {
            if (RoomController.getInstance().getRoomManager().isShieldPkHostAudio()) {
                return;
            }
            RoomController.getInstance().getRoomManager().setPlayVolume(100, streamId);
            return;
        }

        TalkUserList talkUserList = getMicList();
        if (talkUserList == null) {
            return;
        }
        List<TalkUserList.SeatData> seatDataList = talkUserList.getSeat_list_data();
        if (seatDataList == null) {
            return;
        }

        for (TalkUserList.SeatData seatData : seatDataList) {
            if (TextUtils.equals(streamId, seatData.getStream_id())) {
                if (getLiveRoomFragment().getOnActivityCreated()) {
                    getLiveRoomPresenter().getWidgetsHelper().getRoomMicList().updateAnimation(seatData, false);
                }
                RoomController.getInstance().getRoomManager().setPlayVolume(isCloseUserVolume(String.valueOf(seatData.getUid())) ? 0 : 100, streamId);
                return;
            }
        }
        MqttReceiver.getInstance().showLogMsg("BaseRoomHelper setVolume:'0'\nstreamID:" + streamId);
        RoomController.getInstance().getRoomManager().setPlayVolume(0, streamId);
    }

    /**
     * Volume indication callback: updates seat animations and mutes remote audio as needed.
     */
    public void updateAudioVolumeIndication(final String uid, final int volume) {
        if (RoomController.getInstance().isVoice()) {
            if (getVoiceRoomFragment().getOnActivityCreated()) {
                if (getVoiceRoomPresenter() != null) {
                    VoiceRoomSeatView voiceRoomSeatView = getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                    if (voiceRoomSeatView != null) {
                        voiceRoomSeatView.updateAudioVolumeIndication(uid, volume);
                    }
                }
            }
        } else {
            if (TextUtils.equals(uid, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
                // 用户ID和房主ID相等的为主播
                if (TextUtils.equals(uid, RoomController.getInstance().getRoomManager().getHostUid())) {
                    if (!isMicOn()) {
                        toggleMic(true);
                    }
                    return;
                } else {
                    TalkUserList talkUserList = getMicList();
                    if (talkUserList == null) {
                        return;
                    }
                    List<TalkUserList.SeatData> seatDataList = talkUserList.getSeat_list_data();
                    if (seatDataList == null) {
                        return;
                    }
                    for (TalkUserList.SeatData seatData : seatDataList) {
                        if (PreferenceManager.getInstance().getUserId() == seatData.getUid()) {
                            if (getLiveRoomFragment().getOnActivityCreated()) {
                                getLiveRoomPresenter().getWidgetsHelper().getRoomMicList().updateAudioVolumeIndication(seatData, volume, true);
                            }
                            return;
                        }
                    }
                }
            } else {
                // 播放主播流和PK主播流
                if (TextUtils.equals(String.valueOf(uid), RoomController.getInstance().getRoomManager().getHostUid())) {
                    RoomController.getInstance().getRoomManager().muteRemoteAudioStream(uid, false);
                    return;
                } else if (TextUtils.equals(String.valueOf(uid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                    if (RoomController.getInstance().getRoomManager().isShieldPkHostAudio()) {
                        return;
                    }
                    RoomController.getInstance().getRoomManager().muteRemoteAudioStream(uid, false);
                    return;
                }

                TalkUserList talkUserList = getMicList();
                if (talkUserList == null) {
                    return;
                }
                List<TalkUserList.SeatData> seatDataList = talkUserList.getSeat_list_data();
                if (seatDataList == null) {
                    return;
                }
                for (TalkUserList.SeatData seatData : seatDataList) {
                    if (TextUtils.equals(uid, String.valueOf(seatData.getUid()))) {
                        if (getLiveRoomFragment().getOnActivityCreated()) {
                            RoomMicList roomMicList = getLiveRoomPresenter().getWidgetsHelper().getRoomMicList();
                            if (roomMicList != null) {
                                roomMicList.updateAudioVolumeIndication(seatData, volume, false);
                            }
                        }
                        RoomController.getInstance().getRoomManager().muteRemoteAudioStream(uid, isCloseUserVolume(uid));
                        return;
                    }
                }
                MqttReceiver.getInstance().showLogMsg("BaseRoomHelper setVolume:'0'\nuid:" + uid);
                RoomController.getInstance().getRoomManager().muteRemoteAudioStream(uid, true);
            }
        }
    }

    /**
     * Delegates back handling to the presenter of the current room type; false when that fragment
     * has no views.
     */
    public boolean onBackPressed() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (ROOM_TYPE_LIVE.equalsIgnoreCase(roomManager.getRoomType())) {
            if (getLiveRoomPresenter() != null) {
                if (getLiveRoomFragment().getOnActivityCreated()) {
                    return getLiveRoomPresenter().onBackPressed();
                }
            }
        } else if ("voice".equalsIgnoreCase(roomManager.getRoomType())) {
            if (getVoiceRoomFragment().getOnActivityCreated()) {
                if (getVoiceRoomPresenter() != null) {
                    return getVoiceRoomPresenter().onBackPressed();
                }
            }
        }

        return false;
    }

    /**
     * Shrinks the room to a floating window instead of leaving it. onClose(false) skips logout and
     * roomOut, so the room connection stays. Always returns true.
     */
    public boolean finishActivity() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                FloatingLayer.ImageUrl = roomStateInfo.getAvatar();
            }
        }
        RoomController.getInstance().setNeedFloat(true);
        roomWindowMini();
        onClose(false);

        if (getActivity() != null) {
            getActivity().finish();
        }
        setActivity(null);

        return true;
    }

    public void onClose() {
        onClose(true);
    }

    /**
     * isFull true tears down the whole session; false only stops music and gift effects and
     * destroys the widgets. The activity is marked closing first. In the full path roomOut runs
     * before seat is reset so the seat is still sent, and setClose(true) comes last.
     */
    public void onClose(boolean isFull) {
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).isClose = true;
        }

        if (isFull) {
            if (timeCount != null) {
                timeCount.cancel();
                timeCount = null;
            }

            if (getActivity() != null) {
                SharedPreferencesExtKt.putSpValue(getActivity(), "room_input_draft", "");
            }

            handler.removeMessages(MESSAGE_WHAT_DELAY_SHOW_FIRST_RECHARGE_1_YUAN_DIALOG);
            removeShowFavAnchorDialogMsg();
            mStatus = PKDialog.Status.STATUS_NORMAL;
            if (getLiveRoomFragment().getOnActivityCreated()) {
                RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getPKButton().setStatus(PKButton.Status.STATUS_NORMAL);
            }
            if (pkDialog != null) {
                pkDialog = null;
            }
            if (answerPKDialog != null) {
                answerPKDialog = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // New maps are created instead of cleared; references handed out earlier keep the old
            // data.
            new_talk_map = new HashMap<>();
            old_talk_map = new HashMap<>();
            seat_map = new HashMap<>();
            volume_map.clear();
            setVideoPlaying(false);
            setMuteMic(false);
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) baseRoomHelper.setUserMicToggle(true);

            RoomController.getInstance().getRoomManager().logoutRoom();
            RoomController.getInstance().getRoomManager().releaseViewLive();
            unsubscribe();

            roomOut();
            seat = 0;

            RoomController.getInstance().getRoomManager().setRoomStateType(RoomStateType.STATE_UNKNOWN);

            if (getLiveRoomFragment().getOnActivityCreated()) {
                if (getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList() != null) {
                    getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().onDestroy();
                }
            }

            if (getVoiceRoomFragment().getOnActivityCreated()) {
                if (getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList() != null) {
                    getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().onDestroy();
                }
            }
        }

        MusicManager.getInstance().stopAll();
        GiftEffectMusicManager.getInstance().stopAll();
        RoomGiftsManager.getInstance().clear();

        if (getLiveRoomFragment().getOnActivityCreated()) {
            getLiveRoomPresenter().getWidgetsHelper().clearRoomUserListData();
            getLiveRoomPresenter().getWidgetsHelper().destroyDanmuControl();

            if (getLiveRoomPresenter().getWidgetsHelper().getRoomLuxuryPaodaoView() != null) {
                getLiveRoomPresenter().getWidgetsHelper().getRoomLuxuryPaodaoView().destroy();
            }
            if (getLiveRoomPresenter().getWidgetsHelper().getmRoomLaba() != null) {
                getLiveRoomPresenter().getWidgetsHelper().getmRoomLaba().destroy();
            }

            if (getLiveRoomPresenter().getWidgetsHelper().getmExecutorService() != null) {
                getLiveRoomPresenter().getWidgetsHelper().getmExecutorService().shutdownNow();
            }
            if (getLiveRoomPresenter().getWidgetsHelper().getRoomActivityList() != null) {
                getLiveRoomPresenter().getWidgetsHelper().setRoomActivityList(null);
            }
            if (getLiveRoomPresenter().getWidgetsHelper() != null) {
                getLiveRoomPresenter().getWidgetsHelper().onDestroy();
            }
        }

        if (getVoiceRoomFragment().getOnActivityCreated()) {
            if (getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView() != null) {
                getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().resetMotionView();
                getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().switchLayout(0);

                getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().onClose();
            }
        }

        if (isFull) {
            RoomController.getInstance().setClose(true);
        }
    }

    public void removeShowFavAnchorDialogMsg() {
        handler.removeMessages(MESSAGE_DELAY_SHOW_FAV_ANCHOR_DIALOG);
    }

    /**
     * Applies the sticker when asked or when 8 s passed since the last gift 75 effect. The close
     * is rescheduled 8 s after every call, so repeated gifts extend it: gifts at 0 s and 5 s close
     * at 13 s. The same close message is used for gift 6, so either gift resets the other's close
     * time.
     */
    private void updateVideoEffect75(int giftId, boolean isNeedEffect) {
        if (isNeedEffect ||
                (System.currentTimeMillis() - videoEffectTimeStamp75 > VIDEO_EFFECT_TIME_DURATION)) {
            VideoEffectHelper.getInstance().videoEffectGiftId = giftId;
            WTBeautyController wtBeautyController = getBaseRoomPresenter().getWidgetsHelper().getWtBeautyController();
            if (wtBeautyController != null) {
                wtBeautyController.onStickerChanged(giftId, "");
            }
        }

        handler.removeMessages(MESSAGE_DELAY_CLOSE_EFFECT);
        handler.sendEmptyMessageDelayed(MESSAGE_DELAY_CLOSE_EFFECT, VIDEO_EFFECT_TIME_DURATION);

        videoEffectTimeStamp75 = System.currentTimeMillis();
    }

    /**
     * Same as updateVideoEffect75 but tracked with the gift 6 timestamp.
     */
    private void updateVideoEffect6(int giftId, boolean isNeedEffect) {
        if (isNeedEffect ||
                (System.currentTimeMillis() - videoEffectTimeStamp6 > VIDEO_EFFECT_TIME_DURATION)) {
            VideoEffectHelper.getInstance().videoEffectGiftId = giftId;
            WTBeautyController wtBeautyController = getBaseRoomPresenter().getWidgetsHelper().getWtBeautyController();
            if (wtBeautyController != null) {
                wtBeautyController.onStickerChanged(giftId, "");
            }
        }

        handler.removeMessages(MESSAGE_DELAY_CLOSE_EFFECT);
        handler.sendEmptyMessageDelayed(MESSAGE_DELAY_CLOSE_EFFECT, VIDEO_EFFECT_TIME_DURATION);

        videoEffectTimeStamp6 = System.currentTimeMillis();
    }

    /**
     * Random, skill and advanced matching show the button as matching; any other status, including
     * null, shows normal.
     */
    public void setPKButtonStatus() {
        if (getLiveRoomFragment().getOnActivityCreated()) {
            PKButton pkButton = getLiveRoomPresenter().getWidgetsHelper().getPKButton();
            if (pkButton != null) {
                if (mStatus != null &&
                        (mStatus == PKDialog.Status.STATUS_RANDOM_MATCHING ||
                                mStatus == PKDialog.Status.STATUS_SKILL_MATCHING ||
                                mStatus == PKDialog.Status.STATUS_ADVANCED_MATCHING)) {
                    pkButton.setStatus(PKButton.Status.STATUS_MATCHING);
                } else {
                    pkButton.setStatus(PKButton.Status.STATUS_NORMAL);
                }
            }
        }
    }

    /**
     * During random or skill matching, opening the dialog cancels matching instead. Otherwise a
     * new dialog is anchored to the PK button on the window's decor view. Its result sets mStatus;
     * friend or history requests with a nonzero delay start the answer countdown, and the button
     * follows the status.
     */
    public void showPKDialog() {
        if (mStatus == PKDialog.Status.STATUS_RANDOM_MATCHING ||
                mStatus == PKDialog.Status.STATUS_SKILL_MATCHING) {
            cancelMatching();
            mStatus = PKDialog.Status.STATUS_NORMAL;
            setPKButtonStatus();

            return;
        }

        pkDialog = new PKDialog(getActivity());
        pkDialog.setEndView(liveRoomPresenter.getWidgetsHelper().getPKButton());
        pkDialog.setRootView((ViewGroup) getActivity().getWindow().getDecorView());
        pkDialog.setOnResultListener((status, pkSuccessDelay) -> {
            mStatus = status;

            if (status == PKDialog.Status.STATUS_FRIEND_MATCHING ||
                    status == PKDialog.Status.STATUS_HISTORY_MATCHING) {
                if (pkSuccessDelay != 0) {
                    pkApplyCountDown(pkSuccessDelay);
                }
            }

            if (getLiveRoomFragment().getOnActivityCreated()) {
                PKButton pkButton = getLiveRoomPresenter().getWidgetsHelper().getPKButton();
                getLiveRoomPresenter().getWidgetsHelper().hideInputWindow();
                if (pkButton != null) {
                    if (status == PKDialog.Status.STATUS_RANDOM_MATCHING
                            || status == PKDialog.Status.STATUS_SKILL_MATCHING
                            || status == PKDialog.Status.STATUS_ADVANCED_MATCHING) {
                        pkButton.setStatus(PKButton.Status.STATUS_MATCHING);
                    } else if (status == PKDialog.Status.STATUS_NORMAL) {
                        pkButton.setStatus(PKButton.Status.STATUS_NORMAL);
                    }
                }
            }
        });
        if (mStatus == null) {
            pkDialog.show(PKDialog.Status.STATUS_NORMAL);
        } else {
            pkDialog.show(mStatus);
        }
    }

    /**
     * Replaces any running countdown. countDown = delay + 2 and the Timer ticks every 1000 ms
     * after 1000 ms. Example: delay 10 gives 12, and the count drops below 0 on the 13th tick at
     * 13 s. Then the timer stops and, on the UI thread, a no-answer toast shows and the status
     * resets.
     */
    private void pkApplyCountDown(int pkSuccessDelay) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countDown = pkSuccessDelay + 2;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDown--;

                if (countDown < 0) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = null;

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            ToastUtils.getInstance().showToast(getActivity(), "对方无应答");

                            mStatus = PKDialog.Status.STATUS_NORMAL;
                            if (pkDialog != null && pkDialog.isShowing()) {
                                pkDialog.refresh();
                            }
                        });
                    }
                }
            }
        }, 1000, 1000);
    }

    private void dismissPKDialog() {
        if (pkDialog != null && pkDialog.isShowing()) {
            pkDialog.dismiss();
        }
    }

    /**
     * Ignored in voice rooms and when fuid is not the current user. Accepting (status 1 with data)
     * reopens the live room from the top activity only while the room is floating.
     */
    public void showAnswerPKDialog(String fuid, String fnickname, String favatar, String host_md5uid, boolean is_apply, int pkApplyExpireTime) {
        if (RoomController.getInstance().isVoice()) {
            return;
        }
        if (!TextUtils.equals(fuid, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            return;
        }
        answerPKDialog = new AnswerPKDialog(MyApplication.getInstance().getTopActivityStance());
        answerPKDialog.setOnSelectedListener((status, data) -> {
            if (status == 1) {
                if (data != null) {
                    if (RoomController.getInstance().isNeedFloat()) {
                        RoomController.getInstance().startLiveRoom(MyApplication.getInstance().getTopActivityStance());
                    }
                }
            }
        });
        answerPKDialog.show(fnickname, favatar, host_md5uid, is_apply, pkApplyExpireTime);
    }

    private void dismissAnswerPKDialog() {
        if (answerPKDialog != null && answerPKDialog.isShowing()) {
            answerPKDialog.dismiss();
        }
    }

    /**
     * Only a refusal aimed at the current user resets the button, status, dialog and countdown.
     */
    public void pkRefuse(String uid) {
        if (TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), uid)) {
            ToastUtils.getInstance().showToast(getActivity(), "对方正忙");

            if (getLiveRoomFragment().getOnActivityCreated()) {
                RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getPKButton().setStatus(PKButton.Status.STATUS_NORMAL);
            }
            mStatus = PKDialog.Status.STATUS_NORMAL;
            if (pkDialog != null && pkDialog.isShowing()) {
                pkDialog.refresh();
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    private PKInfo.PKStageEnum getPkStageEnum() {
        return pkStageEnum;
    }

    private void setPkStageEnum(PKInfo.PKStageEnum pkStageEnum) {
        this.pkStageEnum = pkStageEnum;
    }

    /**
     * Restores PK from entry state. An UNKNOWN stage leaves PK mode if it was active. Otherwise
     * the opponent is the side whose user id differs from the current room id: room "100" with
     * info1 id "100" takes info2. Its stream, uid and server go to the RoomManager before the
     * screen switches with isRecover true. Without info1's user only the stage is stored.
     */
    private void initPKInfo(PKInfo pkInfo) {
        if (getActivity() == null) {
            return;
        }
        if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.UNKNOWN) {
            if (getPkStageEnum() != PKInfo.PKStageEnum.UNKNOWN) {
                pkComplete();
            }
            setPkStageEnum(pkInfo.getPkStageEnum());
        } else {
            if (pkInfo.getInfo1() != null && pkInfo.getInfo1().getUser() != null) {
                String live_code;
                String id;
                String room_server;
                String currentRoomId1 = String.valueOf(RoomController.getInstance().getRoomManager().getRoomId());
                String roomId1 = pkInfo.getInfo1().getUser().getId();
                if (TextUtils.equals(currentRoomId1, roomId1)) {
                    live_code = pkInfo.getInfo2().getUser().getLive_code();
                    id = pkInfo.getInfo2().getUser().getId();
                    room_server = pkInfo.getInfo2().getUser().getRoom_server();
                } else {
                    live_code = pkInfo.getInfo1().getUser().getLive_code();
                    id = pkInfo.getInfo1().getUser().getId();
                    room_server = pkInfo.getInfo1().getUser().getRoom_server();
                }
                RoomController.getInstance().getRoomManager().setPkHostStreamId(live_code);
                RoomController.getInstance().getRoomManager().setPkHostUid(id);
                RoomController.getInstance().getRoomManager().setPkHostRoomServer(room_server);
                switchPkMode(pkInfo, true);
                setPkStageEnum(pkInfo.getPkStageEnum());
            } else {
                setPkStageEnum(pkInfo.getPkStageEnum());
            }
        }
    }

    /**
     * "-1" maps to failure and "1" to victory; anything else is a draw and shows no animation
     * here.
     */
    private void pkResult(String result) {
        matchResult = "-1".equals(result) ? PKRoomFragment.MatchResult.FAILURE
                : "1".equals(result) ? PKRoomFragment.MatchResult.VICTORY : PKRoomFragment.MatchResult.DRAW;
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (pkRoomFragment == null) {
            return;
        }
        switch (result) {
            case "-1":
                pkRoomFragment.showMatchResultAnimation(PKRoomFragment.MatchResult.FAILURE, true);
                break;
            case "1":
                pkRoomFragment.showMatchResultAnimation(PKRoomFragment.MatchResult.VICTORY, true);
                break;
        }
    }

    /**
     * Ignored outside live rooms. The transition is chosen from the previous stage, then the new
     * stage and info are stored, so the next update compares against this one.
     */
    public void pkInfo(PKInfo pkInfo) {
        if (!TextUtils.equals(ROOM_TYPE_LIVE, RoomController.getInstance().getRoomManager().getRoomType())) {
            return;
        }
        if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.PK) {
            pkInfoSetPK(pkInfo);
        } else if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.PUNISH) {
            pkInfoSetPunish(pkInfo);
        } else {
            pkInfoSetIdle();
        }
        setPkStageEnum(pkInfo.getPkStageEnum());
        RoomController.getInstance().getRoomManager().getRoomStateInfo().setPk_info(pkInfo);
    }

    /**
     * PK after PK updates scores and time; after PUNISH the old PK is closed and a new one starts;
     * from any other stage a PK starts.
     */
    private void pkInfoSetPK(PKInfo pkInfo) {
        if (getPkStageEnum() == PKInfo.PKStageEnum.PK) {      //PK->PK
            updatePK(pkInfo);
        } else if (getPkStageEnum() == PKInfo.PKStageEnum.PUNISH) {   //PUNISH->PK
            punishToPK(pkInfo);
        } else { // UNKNOWN,NODATA->PK
            idleToPK(pkInfo);
        }
    }

    private void updatePK(PKInfo pkInfo) {
        updatePKInfo(pkInfo);
        updatePKTime(pkInfo);
    }

    private void punishToPK(PKInfo pkInfo) {
        pkComplete();
        pkStart(pkInfo);
    }

    private void idleToPK(PKInfo pkInfo) {
        pkStart(pkInfo);
    }

    /**
     * PK to punish shows the result; punish to punish updates content and time; from any other
     * stage, such as joining mid-punish, the PK screen is restored.
     */
    private void pkInfoSetPunish(PKInfo pkInfo) {
        if (getPkStageEnum() == PKInfo.PKStageEnum.PK) {      //PK->PUNISH
            pkToPunish(pkInfo);
        } else if (getPkStageEnum() == PKInfo.PKStageEnum.PUNISH) {  // PUNISH->PUNISH
            updatePunish(pkInfo);
        } else {  // UNKNOWN,NODATA->PUNISH
            idleToPunish(pkInfo);
        }
    }

    private void pkToPunish(PKInfo pkInfo) {
        pkResult(pkInfo);
    }

    private void updatePunish(PKInfo pkInfo) {
        updatePunishInfo(pkInfo);
        updatePunishTime(pkInfo);
    }

    private void idleToPunish(PKInfo pkInfo) {
        if (pkInfo != null) {
            initPKInfo(pkInfo);
        }
    }

    /**
     * Any non-PK stage closes PK; leaving PK or punish also schedules the first-recharge dialog
     * again.
     */
    private void pkInfoSetIdle() {
        if (getPkStageEnum() == PKInfo.PKStageEnum.PK) {  //PK->UNKNOWN
            pkToIdle();
        } else if (getPkStageEnum() == PKInfo.PKStageEnum.PUNISH) {   //PUNISH->UNKNOWN
            punishToIdle();
        } else {   //UNKNOWN -> UNKNOWN
            updateIdle();
        }
    }

    private void pkToIdle() {
        pkComplete();
        showFirstRechargeDialogDelayed();
    }

    private void punishToIdle() {
        pkComplete();
        showFirstRechargeDialogDelayed();
    }

    private void updateIdle() {
        pkComplete();
    }

    /**
     * Cancels the answer countdown and closes both PK dialogs before switching. The opponent is
     * chosen as in initPKInfo. Seat video of the current user is ended first, then the PK screen
     * opens without recovery.
     */
    private void pkStart(PKInfo pkInfo) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        dismissPKDialog();
        dismissAnswerPKDialog();

        PKInfo.InfoBean info_1 = pkInfo.getInfo1();
        PKInfo.InfoBean info_2 = pkInfo.getInfo2();

        String live_code;
        String id;
        String room_server;
        String currentRoomId1 = String.valueOf(RoomController.getInstance().getRoomManager().getRoomId());
        String roomId1 = info_1.getUser().getId();
        if (TextUtils.equals(currentRoomId1, roomId1)) {
            live_code = info_2.getUser().getLive_code();
            id = info_2.getUser().getId();
            room_server = info_2.getUser().getRoom_server();
        } else {
            live_code = info_1.getUser().getLive_code();
            id = info_1.getUser().getId();
            room_server = info_1.getUser().getRoom_server();
        }
        RoomController.getInstance().getRoomManager().setPkHostStreamId(live_code);
        RoomController.getInstance().getRoomManager().setPkHostUid(id);
        RoomController.getInstance().getRoomManager().setPkHostRoomServer(room_server);

        if (getLiveRoomFragment().getOnActivityCreated()) {
            RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getPKButton().setStatus(PKButton.Status.STATUS_NORMAL);
        }
        mStatus = PKDialog.Status.STATUS_NORMAL;
        if (seat > 0 && isVideoPlaying()) {
            endVideo(seat);
        }

        switchPkMode(pkInfo, false);
    }

    /**
     * Pushes scores, MVP avatars, PK star, levels and bonus to the PK fragment; info1 is passed as
     * this side and info2 as the opponent. The bonus result uses the same mapping as
     * winnerToResult. The duel gradient gets the scores even when the fragment is null.
     */
    private void updatePKInfo(PKInfo pkInfo) {
        long score_1 = pkInfo.getInfo1().getScore();
        long score_2 = pkInfo.getInfo2().getScore();
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (pkRoomFragment != null) {
            pkRoomFragment.setVoteNumber(score_1, score_2);

            ArrayList<PKRoomFragment.MVPUser> leftAvatarsList = new ArrayList<>();
            for (String avatar : pkInfo.getInfo1().getAvatars()) {
                leftAvatarsList.add(new PKRoomFragment.MVPUser(avatar));
            }

            ArrayList<PKRoomFragment.MVPUser> rightAvatarsList = new ArrayList<>();
            for (String avatar : pkInfo.getInfo2().getAvatars()) {
                rightAvatarsList.add(new PKRoomFragment.MVPUser(avatar));
            }
            pkRoomFragment.setMvpListDatas(leftAvatarsList, rightAvatarsList);
            PKInfo.InfoBean.UserBean infoBean1 = pkInfo.getInfo1().getUser();
            PKInfo.InfoBean.UserBean infoBean2 = pkInfo.getInfo2().getUser();
            String is_pk_star = RoomController.getInstance().getRoomManager().getRoomStateInfo().getIs_pk_star();
            pkRoomFragment.showPKStar(TextUtils.equals("1", is_pk_star) ? View.VISIBLE : View.GONE);

            pkRoomFragment.setMyPKLevel(infoBean1.getPk_level_icon(), infoBean1.getPk_level_name(), infoBean1.getPk_level_star());
            pkRoomFragment.setOtherPKLevel(infoBean2.getPk_level_icon(), infoBean2.getPk_level_name(), infoBean2.getPk_level_star());

            String winner = pkInfo.getWinner();
            String result = "";
            if (TextUtils.isEmpty(winner)) {
                result = "";
            } else if (TextUtils.equals(winner, "0")) {
                result = "0";
            } else if (TextUtils.equals(winner, RoomController.getInstance().getRoomManager().getRoomId())) {
                result = "1";
            } else {
                result = "-1";
            }

            pkRoomFragment.setBonus(pkInfo.getBonus_pic(), pkInfo.getBonus_text(), result);
        }
        DuelGradientView duelGradientView = getBaseRoomPresenter().getWidgetsHelper().getDuelGradientView();
        if (duelGradientView != null) {
            duelGradientView.setVoteNumber(score_1, score_2);
        }
    }

    private void updatePKTime(PKInfo pkInfo) {
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (pkRoomFragment != null) {
            int pk_time = pkInfo.getPk_time();
            pkRoomFragment.startCountDown(PKRoomFragment.CountDownType.COMPETING_TIME, pk_time);
        }
    }

    /**
     * Maps the winner id to a result string. Example in room "100": null or empty gives "", "0"
     * gives "0", "100" gives "1", "200" gives "-1".
     */
    private String winnerToResult(String winner) {
        String result = "";
        if (TextUtils.isEmpty(winner)) {
            result = "";
        } else if (TextUtils.equals(winner, "0")) {
            result = "0";
        } else if (TextUtils.equals(winner, RoomController.getInstance().getRoomManager().getRoomId())) {
            result = "1";
        } else {
            result = "-1";
        }
        return result;
    }

    /**
     * A draw also closes PK 3000 ms after its animation finishes; win and loss leave the punish
     * stage to continue.
     */
    private void pkResult(PKInfo pkInfo) {
        String winner = winnerToResult(pkInfo.getWinner());
        PKRoomFragment.MatchResult result;
        switch (winner) {
            case "-1":
                result = PKRoomFragment.MatchResult.FAILURE;
                PKRoomFragment pkRoomFragment = getPkRoomFragment();
                if (pkRoomFragment != null) {
                    pkRoomFragment.showMatchResultAnimation(result, false);
                    pkRoomFragment.setPkComboText(pkInfo.getInfo1().getUser().getPk_combo_text(), pkInfo.getInfo2().getUser().getPk_combo_text());
                }
                break;
            case "1":
                result = PKRoomFragment.MatchResult.VICTORY;
                pkRoomFragment = getPkRoomFragment();
                if (pkRoomFragment != null) {
                    pkRoomFragment.showMatchResultAnimation(result, false);
                    pkRoomFragment.setPkComboText(pkInfo.getInfo1().getUser().getPk_combo_text(), pkInfo.getInfo2().getUser().getPk_combo_text());
                }
                break;
            default:
                result = PKRoomFragment.MatchResult.DRAW;
                pkRoomFragment = getPkRoomFragment();
                if (pkRoomFragment != null) {
                    pkRoomFragment.showMatchResultAnimation(result, false, () -> handler.postDelayed(() -> pkComplete(), 3000));
                    pkRoomFragment.setPkComboText(pkInfo.getInfo1().getUser().getPk_combo_text(), pkInfo.getInfo2().getUser().getPk_combo_text());
                }
                break;
        }
        matchResult = result;
    }

    /**
     * Works only in the PUNISH stage. An empty punish means it was skipped: a victory shows a
     * toast worded for anchor or audience, a failure one for the opponent skipping. Non-empty
     * content is shown once the PK fragment has views.
     */
    public void pkPunish(String punish) {
        if (getPkStageEnum() != PKInfo.PKStageEnum.PUNISH) {
            return;
        }
        if (TextUtils.isEmpty(punish)) {
            switch (matchResult) {
                case VICTORY:
                    if (RoomController.getInstance().isAnchor()) {
                        ToastUtils.getInstance().showToast(getActivity(), "你放弃了惩罚");
                    } else {
                        ToastUtils.getInstance().showToast(getActivity(), "主播放弃了惩罚");
                    }
                    break;
                case FAILURE:
                    ToastUtils.getInstance().showToast(getActivity(), "对方放弃惩罚了哦");
                    break;
                default:
                    break;
            }
        } else {
            PKRoomFragment pkRoomFragment = getPkRoomFragment();
            if (pkRoomFragment != null && pkRoomFragment.getOnActivityCreated()) {
                pkRoomFragment.updatePunishContent(punish);
            }
        }
    }

    private void updatePunishInfo(PKInfo pkInfo) {
        updatePKInfo(pkInfo);
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (pkRoomFragment != null) {
            String punish = pkInfo.getPunish();
            if (!TextUtils.isEmpty(punish)) {
                pkRoomFragment.updatePunishContent(punish);
            }
        }
    }

    private void updatePunishTime(PKInfo pkInfo) {
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (pkRoomFragment != null) {
            int punish_time = pkInfo.getPunish_time();
            pkRoomFragment.startCountDown(PKRoomFragment.CountDownType.PUNISH_TIME, punish_time);
        }
    }

    /**
     * Leaves PK only when PK mode is on, so repeated calls are harmless.
     */
    private void pkComplete() {
        if (isPKMode()) {
            switchLiveMode();
        }
    }

    public boolean isPKMode() {
        return isPKMode;
    }

    private void setPKMode(boolean PKMode) {
        isPKMode = PKMode;
    }

    /**
     * Read by the first-recharge logic and the pkConn and pkCancel handlers to detect an active
     * PK.
     */
    private boolean isPKMode = false;

    /**
     * Enters PK mode and resets the PK button and duel gradient. The subscription moves from any
     * previous topic to info2's topic. The PK fragment is shown with its start animation and the
     * countdown for the current stage; on recovery the scores, and during punish the result and
     * content, are restored. If the fragment has no views, the same work runs in its created
     * callback. The PK stream plays unless entering the room failed (-1).
     */
    private void switchPkMode(final PKInfo pkInfo, final boolean isRecover) {
        if (getActivity() == null) {
            return;
        }
        setPKMode(true);
        if (getLiveRoomFragment().getOnActivityCreated()) {
            RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getPKButton().setStatus(PKButton.Status.STATUS_NORMAL);
        }
        mStatus = PKDialog.Status.STATUS_NORMAL;
        DuelGradientView duelGradientView = getBaseRoomPresenter().getWidgetsHelper().getDuelGradientView();
        if (duelGradientView != null) {
            duelGradientView.setVoteRate(0.5f);
            duelGradientView.setVisibility(View.GONE);
        }

        PKInfo.InfoBean info_1 = pkInfo.getInfo1();
        PKInfo.InfoBean info_2 = pkInfo.getInfo2();

        if (pkTopic != null) {
            MqttReceiver.getInstance().unSubscribe(pkTopic);
        }
        pkTopic = info_2.getTopic();
        if (pkTopic != null) {
            MqttReceiver.getInstance().subscribe2(pkTopic);
        }

        info_1.getUser();
        info_2.getUser();

        if (getPkRoomFragment().getOnActivityCreated()) {
            ((BaseRoomActivity) getActivity()).showPKRoomFragment();
            getPkRoomFragment().showStartPKAnimation(pkInfo, isRecover);

            String is_pk_star = RoomController.getInstance().getRoomManager().getRoomStateInfo().getIs_pk_star();
            getPkRoomFragment().showPKStar(TextUtils.equals("1", is_pk_star) ? View.VISIBLE : View.GONE);

            if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.PK) {
                int pk_time = pkInfo.getPk_time();
                getPkRoomFragment().startCountDown(PKRoomFragment.CountDownType.COMPETING_TIME, pk_time);
            } else if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.PUNISH) {
                int punish_time = pkInfo.getPunish_time();
                getPkRoomFragment().startCountDown(PKRoomFragment.CountDownType.PUNISH_TIME, punish_time);
            }

            if (isRecover) {
                updatePKInfo(pkInfo);
                if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.PUNISH) {
                    pkResult(winnerToResult(pkInfo.getWinner()));
                    updatePunishInfo(pkInfo);
                }
            }
        } else {
            getPkRoomFragment().setFragmentOnActivityCreated(new FragmentOnActivityCreated() {
                @Override
                public void onActivityCreated() {
                    getPkRoomFragment().showStartPKAnimation(pkInfo, isRecover);
                    String is_pk_star = RoomController.getInstance().getRoomManager().getRoomStateInfo().getIs_pk_star();
                    getPkRoomFragment().showPKStar(TextUtils.equals("1", is_pk_star) ? View.VISIBLE : View.GONE);
                    if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.PK) {
                        int pk_time = pkInfo.getPk_time();
                        getPkRoomFragment().startCountDown(PKRoomFragment.CountDownType.COMPETING_TIME, pk_time);
                    } else if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.PUNISH) {
                        int punish_time = pkInfo.getPunish_time();
                        getPkRoomFragment().startCountDown(PKRoomFragment.CountDownType.PUNISH_TIME, punish_time);
                    }
                    if (isRecover) {
                        updatePKInfo(pkInfo);
                        if (pkInfo.getPkStageEnum() == PKInfo.PKStageEnum.PUNISH) {
                            pkResult(winnerToResult(pkInfo.getWinner()));
                            updatePunishInfo(pkInfo);
                        }
                    }
                }
            });
            ((BaseRoomActivity) getActivity()).showPKRoomFragment();
        }

        // Only play the PK stream when entering the room did not fail
        if (RoomController.getInstance().getRoomManager().getEnterRoomResult() != -1) {
            RoomController.getInstance().getRoomManager().startPlayPKStream(getMicList());
        }

        if (getLiveRoomFragment().getOnActivityCreated()) {
            getLiveRoomPresenter().switchPkMode();
        }
    }

    /**
     * Reverses switchPkMode: leaves PK mode, drops the topic subscription, resets the gradient,
     * ends and hides the PK fragment and stops the PK stream.
     */
    private void switchLiveMode() {
        setPKMode(false);
        if (pkTopic != null) {
            MqttReceiver.getInstance().unSubscribe(pkTopic);
            pkTopic = null;
        }

        DuelGradientView duelGradientView = getBaseRoomPresenter().getWidgetsHelper().getDuelGradientView();
        if (duelGradientView != null) {
            duelGradientView.setVoteRate(0.5f);
            duelGradientView.setVisibility(View.GONE);
        }

        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (pkRoomFragment != null) {
            if (pkRoomFragment.getOnActivityCreated()) {
                pkRoomFragment.pkEnd();
            }
        }
        if (getActivity() != null) {
            ((BaseRoomActivity) getActivity()).hidePKRoomFragment();
        }

        RoomController.getInstance().getRoomManager().stopPlayPKStream(getMicList());

        if (getLiveRoomFragment().getOnActivityCreated()) {
            getLiveRoomPresenter().switchLiveMode();
        }
    }

    /**
     * An empty message ends PK without a toast.
     */
    public void pkQuit(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.getInstance().showToast(getActivity(), message);
        }
        pkComplete();
    }

    /**
     * Connection notices are ignored during PK or before the live widgets exist; the user list
     * handles them.
     */
    public void pkConn(PKConnEntity pkConnEntity) {
        if (isPKMode()) {
            return;
        }
        if (!getLiveRoomFragment().getOnActivityCreated()) {
            return;
        }
        LiveRoomPresenter liveRoomPresenter = getLiveRoomPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
        if (widgetsHelper == null) {
            return;
        }
        RoomUserList roomUserList = widgetsHelper.getRoomUserList();
        if (roomUserList != null) {
            roomUserList.pkConn(pkConnEntity);
        }
    }

    public void pkCancel(PKCancelEntity pkCancelEntity) {
        if (isPKMode()) {
            return;
        }
        if (!getLiveRoomFragment().getOnActivityCreated()) {
            return;
        }
        LiveRoomPresenter liveRoomPresenter = getLiveRoomPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
        if (widgetsHelper == null) {
            return;
        }
        RoomUserList roomUserList = widgetsHelper.getRoomUserList();
        if (roomUserList != null) {
            roomUserList.pkCancel(pkCancelEntity);
        }
    }

    /**
     * Non-anchors always get status 3, whatever was passed.
     */
    public void setTaskStatus(int status) {
        if (!RoomController.getInstance().isAnchor()) {
            status = 3;
        }

        if (!getLiveRoomFragment().getOnActivityCreated()) {
            return;
        }
        LiveRoomPresenter liveRoomPresenter = getLiveRoomPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
        if (widgetsHelper == null) {
            return;
        }
        RoomUserList roomUserList = widgetsHelper.getRoomUserList();
        if (roomUserList != null) {
            roomUserList.updateJifenTaskLayoutStatus(status);
        }
    }

    public void onWishChanged(Wish wish) {
        if (!getLiveRoomFragment().getOnActivityCreated()) {
            return;
        }
        LiveRoomPresenter liveRoomPresenter = getLiveRoomPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
        if (widgetsHelper == null) {
            return;
        }
        RoomUserList roomUserList = widgetsHelper.getRoomUserList();
        if (roomUserList != null) {
            roomUserList.onWishChanged(wish);
        }
    }

    public void onWishProgressChanged(Wish wish) {
        if (!getLiveRoomFragment().getOnActivityCreated()) {
            return;
        }
        LiveRoomPresenter liveRoomPresenter = getLiveRoomPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
        if (widgetsHelper == null) {
            return;
        }
        RoomUserList roomUserList = widgetsHelper.getRoomUserList();
        if (roomUserList != null) {
            roomUserList.onWishProgressChanged(wish);
        }
    }

    /**
     * An empty name or a negative count keeps the current value. A null name throws, and like any
     * other failure here it is swallowed.
     */
    public void handleFansClubMessage(String fans_club_name, int fans_club_count) {
        try {
            if (!getLiveRoomFragment().getOnActivityCreated()) {
                return;
            }
            WidgetsHelper widgetsHelper = getLiveRoomPresenter().getWidgetsHelper();
            if (!fans_club_name.isEmpty()) {
                widgetsHelper.getFansGroupNameView().setText(fans_club_name);
            }
            if (fans_club_count >= 0) {
                widgetsHelper.getFansGroupMemberCountView().setText(String.valueOf(fans_club_count));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shown on the live or voice widgets by room type, once that fragment has views; failures are
     * swallowed.
     */
    public void handleUserWealthLevelUpMessage(String uid, String nickname, String avatar, String headwear, String title) {
        try {
            if (!RoomController.getInstance().isVoice()) {
                if (!getLiveRoomFragment().getOnActivityCreated()) {
                    return;
                }
                WidgetsHelper widgetsHelper = getLiveRoomPresenter().getWidgetsHelper();
                if (widgetsHelper != null) {
                    widgetsHelper.showUserWealthLevelUp(uid, nickname, avatar, headwear, title);
                }
            } else {
                if (!getVoiceRoomFragment().getOnActivityCreated()) {
                    return;
                }
                VoiceWidgetsHelper voiceWidgetsHelper = getVoiceRoomPresenter().getWidgetsHelper();
                if (voiceWidgetsHelper != null) {
                    voiceWidgetsHelper.showUserWealthLevelUp(uid, nickname, avatar, headwear, title);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Live rooms only; re-initialises the user list's performance area.
     */
    public void handleRoomSkillMessage() {
        try {
            if (RoomController.getInstance().isVoice()) {
                return;
            }
            if (!getLiveRoomFragment().getOnActivityCreated()) {
                return;
            }
            if (getLiveRoomPresenter() == null) {
                return;
            }
            getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().initPerformance();
        } catch (Exception e) {
        }
    }

    /**
     * Voice rooms only; passes the message to the voice presenter.
     */
    public void handleCanShowGameMessage(JSONObject jsonObject) {
        try {
            if (!RoomController.getInstance().isVoice()) {
                return;
            }
            if (!getVoiceRoomFragment().getOnActivityCreated()) {
                return;
            }
            if (getVoiceRoomPresenter() == null) {
                return;
            }
            getVoiceRoomPresenter().handleCanShowGameMessage(jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * Result of the enter-room request: the parsed state on success, or the raw error response.
     */
    public interface RoomInCallback {
        void onSuccess(RoomStateInfo roomStateInfo);

        void onFail(JSONObject errorObject);
    }

    public void setChosenAndLiveCount(int chosen, int liveCount) {
        this.chosen = chosen;
        this.liveCount = liveCount;
    }

    public int getChosen() {
        return chosen;
    }

    public int getLiveCount() {
        return liveCount;
    }

    private interface GetChosenListCallback {
        void onCallback(List<LiveList2Model.LiveList2Bean> liveList, String tagsTitle, String tagsIcon);
    }

    /**
     * chosen 1 requests "fresh4", any other value "beauty4". Errors reported by showErrorCode stop
     * before the callback.
     */
    private void getChosenListFromServer(final GetChosenListCallback callback) {
        String params = "live_list2&type=" + (chosen == 1 ? "fresh4" : "beauty4");
        String api = ApiUtils.getApiUserInfo(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    if (MySingleton.showErrorCode(getActivity(), object)) {
                        return;
                    }
                    LiveList2Model model = JSONUtil.fromJSON(object, LiveList2Model.class);
                    callback.onCallback(model.live_list2, model.tags_title, model.tags_icon);
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Reads list, title and icon from the "live_list_tags" object; a missing object throws and is
     * only logged.
     */
    private void getLiveListTagsFromServer(GetChosenListCallback callback) {
        String params = "live_list_tags&uid=" + RoomController.getInstance().getRoomManager().getRoomId();
        String api = ApiUtils.getApiUserInfo(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null,
                object -> {
                    try {
                        if (MySingleton.showErrorCode(getActivity(), object)) {
                            return;
                        }
                        JSONObject liveListTagsObject = object.optJSONObject("live_list_tags");
                        callback.onCallback(JSON.parseArray(liveListTagsObject.optString("list"), LiveList2Model.LiveList2Bean.class),
                                liveListTagsObject.optString("tags_title"), liveListTagsObject.optString("tags_icon"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    public List<LiveList2Model.LiveList2Bean> getChosenList() {
        return chosenList;
    }

    public void hideChosenList() {
        if (getLiveRoomFragment().getOnActivityCreated()) {
            WidgetsHelper helper = getLiveRoomPresenter().getWidgetsHelper();
            if (helper != null) {
                helper.hideChosenList();
            }
        }
    }

    public boolean chosenListIsShowing() {
        if (getLiveRoomFragment().getOnActivityCreated()) {
            WidgetsHelper helper = getLiveRoomPresenter().getWidgetsHelper();
            if (helper != null) {
                return helper.chosenListIsShowing();
            }
        }
        return false;
    }

    public void showLoading() {

    }

    public Map<String, String> getVolume_map() {
        return volume_map;
    }

    /**
     * True when volume_map has uid as a key; this marks the user's audio as closed for the volume
     * callbacks.
     */
    public boolean isCloseUserVolume(String uid) {
        for (Map.Entry<String, String> stringStringEntry : getVolume_map().entrySet()) {
            if (TextUtils.equals(stringStringEntry.getKey(), uid)) {
                Log.w(getClass().getSimpleName(), "------isCloseUserVolume--------uid:" + uid);
                return true;
            }
        }
        return false;
    }

    /**
     * Passing true adds the uid, which isCloseUserVolume then reports as closed so that user's
     * audio is muted. Passing false removes the entry and restores it.
     */
    public void openOrCloseUserVolume(String uid, boolean isOpen) {
        if (isOpen) {
            Map<String, String> volumeMap = getVolume_map();
            if (volumeMap != null) {
                volumeMap.put(uid, uid);
            }
        } else {
            Iterator<Map.Entry<String, String>> it = getVolume_map().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if (TextUtils.equals(entry.getKey(), uid)) {
                    it.remove();
                    break;
                }
            }
        }
    }
}
