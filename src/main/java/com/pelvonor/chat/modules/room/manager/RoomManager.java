/*
 * Connects the local user of a chat room, whether anchor or audience, to the audio/video layer
 * behind RoomApiManager, which offers two paths: ZEGO-style login, publish and play callbacks, and
 * a TRTC path of enter-room, remote views and CDN playback. Callers pass roomId, role and type to
 * initData, server settings and stream ids to roomIn, and the surfaces to initViews; doBusiness
 * then installs every callback, logs in and starts the TRTC session. After that, UI actions such
 * as joinLive, startVideo, switchVideoPlay and startPlayPKStream change the streams, and
 * logoutRoom plus releaseViewLive tear everything down. All paths share a pool of ViewLive
 * surfaces tagged by stream id and uid, a per-stream play counter, and flags for publishing,
 * joined-mic, TRTC up-mic and PK state. Most UI feedback goes through
 * RoomController.getInstance().getBaseRoomHelper().
 */
package com.pelvonor.chat.modules.room.manager;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.torvalia.roomlibrary.IRtcEngineEventHandler;
import com.torvalia.roomlibrary.RoomApiManager;
import com.torvalia.roomlibrary.TRTCListener;
import com.torvalia.roomlibrary.callback.IZegoDeviceEventCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePlayerCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePublisherCallback;
import com.torvalia.roomlibrary.callback.IZegoLoginCompletionCallback;
import com.torvalia.roomlibrary.callback.IZegoRoomCallback;
import com.torvalia.roomlibrary.entity.AuxData;
import com.torvalia.roomlibrary.entity.ZegoPlayStreamQuality;
import com.torvalia.roomlibrary.entity.ZegoPublishStreamQuality;
import com.torvalia.roomlibrary.entity.ZegoStreamInfo;
import com.torvalia.roomlibrary.trtc.MyTRTCCloudDef;
import com.torvalia.roomlibrary.trtc.MyTRTCUserInfo;
import com.torvalia.wtbeautylibrary.camera.WTCameraController;
import com.torvalia.wtbeautylibrary.widgets.ViewLive;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.model.PKInfo;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.modules.room.widgets.ViewLiveGroup;
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.PermissionUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ShareObjectInstaller;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomManager {
    /**
     * Delay before a failed login is tried again by loginRoom or reLoginRoom. Retries stop once
     * logoutRoom clears isRetryLogin and removes pending runnables from mHandler.
     */
    private static final long RETRY_LOGIN_DELAY_MILLIS = 100L;

    private LinearLayout llBigViewGroup; // 展示view Container
    private ViewLive vlBigView; // 普通房间：主播镜头，观众主播流；PK房间：自己流
    private ViewLive vlPKView; // PK房间：对方流
    private ViewLive vlSmallViewPlay; // 连麦和视频：观众流
    private ViewLive vlSmallViewPublish; // 视频：主播自己
    /**
     * Floating container for the small play and publish views. initViews places it, and
     * changeViewToFullScreen or changeViewToWindow switch its size.
     */
    private ViewLiveGroup vlGroup;

    private String TAG = RoomManager.class.getSimpleName();
    private Activity mActivity;

    private String roomId = null;
    private String roomType = null; // voice -- 语音房（包括连麦），live -- 视频直播房
    private String roomRole; // anchor -- 主播，audience -- 观众

    /**
     * Only stored and returned for callers; nothing in this class branches on it.
     */
    private RoomStateType roomStateType = RoomStateType.STATE_UNKNOWN;
    private RoomStateInfo roomStateInfo;
    /**
     * Carries the delayed login-retry runnables only. logoutRoom calls
     * removeCallbacksAndMessages(null) on it, which drops any retry still waiting.
     */
    private Handler mHandler = new Handler();
    /**
     * Set true by loginRoom and false by logoutRoom. Each delayed retry checks it before calling
     * loginRoom or reLoginRoom again, so a retry that survives logout does nothing.
     */
    private boolean isRetryLogin = false;

    /**
     * Pool of surfaces that initViews registers, in the order big view, small play view, small
     * publish view. vlPKView is never added, so lookups and releases by stream id or uid never
     * touch the PK view.
     */
    private LinkedList<ViewLive> mListViewLive = new LinkedList<>();

    //推流通信模式
    private int mPublishFlag = 0;
    //主播流ID
    private String hostStreamId = null;
    //对麦流ID
    private String pkHostStreamId = null;

    /**
     * Set by roomIn. "zego" triggers the native-module check and "qq" forces the TRTC api type.
     * isSameRoomServer compares it with pkHostRoomServer to choose between remote-view and CDN
     * playback for the PK host.
     */
    private String room_server;
    /**
     * "qq" makes non-up-mic audiences use trtcStartRemoteView; any other value uses CDN playback
     * through trtcStartPlayCDNStream.
     */
    private String live_play_type;
    // pk 对面主播的拉流方式
    private String live_pk_talk_type;
    /**
     * Push prefix, stream id and push suffix are joined into the argument of
     * trtcStartPublishCDNStream. The play prefix and suffix wrap stream ids in setupRemoteVideo
     * and in CDN play and stop calls.
     */
    private String live_push_prefix;
    private String live_push_suffix;
    private String live_play_prefix;
    private String live_play_suffix;
    /**
     * Passed as the audioFormat argument whenever a stream is played with no view, and to the CDN
     * play and stop calls.
     */
    private String live_audio_suffix;
    /**
     * Read from preferences in roomIn. When it equals "0", switchVideoPlay in joined-mic mode
     * moves the playing stream to the small view with updatePlayView instead of stopping it and
     * restarting it on the view's texture.
     */
    private String zego_enable_prefix;

    // 房间主播
    private String hostUid = null;
    // PK主播
    private String pkHostUid = null;
    // pk 对面主播的 ROOM SERVER
    private String pkHostRoomServer;

    // 房间主播推流流ID，连麦观众，流也保存 这个属性
    private String streamId = null;

    /**
     * Copied from streamId by setPublishStreamID. Every publish and preview method returns early
     * when it is empty.
     */
    private String mPublishStreamID = null; // 本地推流流id

    /**
     * Set true by startPublishing and false by stopPublish, logoutRoom and the first login
     * completion. reLoginRoom keeps it across stopAllStream so that an audience member is
     * republished only if they were publishing before.
     */
    private boolean isPublishing = false;   // 是否在发布新流

    /**
     * Maps a stream id to the number of successful startPlay calls. An entry is seeded with 0 when
     * the stream is announced and removed by stopPlay or rePlayStop. onPlayStateUpdate retries a
     * failed stream only while its entry exists.
     */
    private HashMap<String, Integer> mStreamPlayLogMap = new HashMap<>();

    /**
     * Read once when the manager is created. When true, camera switching and local preview go
     * through the custom-capture calls instead of the SDK camera.
     */
    private boolean wtEnabled = MyApplication.wtEnabled;

    /**
     * The one remote user whose video is shown in vlSmallViewPlay. The stream id and the uid can
     * be set apart from each other, so callers test whether either of the two is non-empty.
     */
    private String mCurrentPlayingVideoStreamID = null;
    private String mCurrentPlayingVideoUid = null;
    // 是否在推流
    private boolean mIsPublishingVideo = false;
    // 是否推上麦
    private boolean mIsJoinPublish = false;

    // 是否显示本地推流视频
    private boolean mIsShowPublishingVideo = false;

    /**
     * Counts publish-quality callbacks while local video is being published. Every second callback
     * resets it and checks the frame rate.
     */
    private int publishQualityCount = 0;

    /**
     * 1 means front and 0 means back, as toggled by switchCamera. Each trtcStartLocalPreview call
     * receives mCameraFacing == 1 as its frontCamera argument.
     */
    private int mCameraFacing = 1;
    /**
     * pauseCamera sets this only while enableCamera is true. resumeCamera acts only when both
     * flags are true and then clears it.
     */
    private boolean cameraPause = false;
    private boolean enableCamera = false;

    /**
     * Keeps the newest ten capture sound levels, each formatted with two decimals. volumeRun adds
     * one every 500 ms and getVolumeQueue drains the queue.
     */
    private ArrayDeque<String> volumeQueue = new ArrayDeque<>();
    private Handler handler = new Handler();
    /**
     * Samples the capture level, drops the oldest entry once ten are held, and reposts itself.
     * After 5 s there are ten samples and the eleventh pushes out the first. removeCallbacks
     * before postDelayed keeps at most one pending copy, even when run is started again by
     * startGetVolume.
     */
    private Runnable volumeRun = new Runnable() {
        @Override
        public void run() {
            float volume = getCaptureSoundLevel();
            String volumeText = String.format(Locale.getDefault(), "%.2f", volume);

            if (volumeQueue.size() >= 10) {
                volumeQueue.pollFirst();
            }
            volumeQueue.offerLast(volumeText);

            handler.removeCallbacks(volumeRun);
            handler.postDelayed(volumeRun, 500);
        }
    };

    // 上麦状态对应 TRTC 角色
    private boolean mTrtcIsUpMic = false;
    /**
     * Set by the TRTC branch of startPlayPKStream and cleared by stopPlayPKStream and trtcBegin.
     * While true, trtcUpdateUserInfoList adds the PK host to the CDN user list.
     */
    private boolean mTrtcIsPK = false;

    /**
     * -1 until the TRTC onEnterRoom callback stores the elapsed time it reports. trtcBegin and
     * logoutRoom reset it to -1, so callers of getEnterRoomResult can tell whether the current
     * session has entered.
     */
    private long enterRoomResult = -1;

    // 屏蔽 PK 对面主播镜头
    private boolean shieldPkHostVideo = false;
    // 屏蔽 PK 对面主播声音
    private boolean shieldPkHostAudio = false;

	/**
	 * Must run before doBusiness, which reads all three values. Role and type are compared
	 * literally with "anchor"/"audience" and "live"/"voice", so any other value takes none of the
	 * role-specific branches.
	 */
	public void initData(String roomId, String roomType, String roomRole) {
        this.roomId = roomId;
        this.roomType = roomType;
        this.roomRole = roomRole;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomRole() {
        return roomRole;
    }

    public boolean isVoiceRoom() {
        return TextUtils.equals("voice", getRoomType());
    }

    public void setRoomStateInfo(RoomStateInfo roomStateInfo) {
        this.roomStateInfo = roomStateInfo;
    }

    public RoomStateInfo getRoomStateInfo() {
        return roomStateInfo;
    }

    public void setRoomStateType(RoomStateType roomStateType) {
        this.roomStateType = roomStateType;
    }

    public RoomStateType getRoomStateType() {
        return roomStateType;
    }

    public String getHostStreamId() {
        return hostStreamId;
    }

    private void setHostStreamId(String hostStreamId) {
        this.hostStreamId = hostStreamId;
    }

    public String getPkHostStreamId() {
        return pkHostStreamId;
    }

    public void setPkHostStreamId(String pkHostStreamId) {
        this.pkHostStreamId = pkHostStreamId;
    }

    public String getHostUid() {
        return hostUid;
    }

    private void setHostUid(String hostUid) {
        this.hostUid = hostUid;
    }

    public String getPkHostUid() {
        return pkHostUid;
    }

    public void setPkHostUid(String pkHostUid) {
        this.pkHostUid = pkHostUid;
    }

    public String getPkHostRoomServer() {
        return pkHostRoomServer;
    }

    public void setPkHostRoomServer(String pkHostRoomServer) {
        this.pkHostRoomServer = pkHostRoomServer;
    }

    private String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getCurrentPlayingVideoStreamID() {
        return mCurrentPlayingVideoStreamID;
    }

    public void setCurrentPlayingVideoStreamID(String mCurrentPlayingVideoStreamID) {
        this.mCurrentPlayingVideoStreamID = mCurrentPlayingVideoStreamID;
    }

    public void setCurrentPlayingVideoUid(String mCurrentPlayingVideoUid) {
        this.mCurrentPlayingVideoUid = mCurrentPlayingVideoUid;
    }

    public boolean isPublishingVideo() {
        return mIsPublishingVideo;
    }

    public void setShowPublishingVideo(boolean mIsShowPublishingVideo) {
        this.mIsShowPublishingVideo = mIsShowPublishingVideo;
    }

    public boolean isShowPublishingVideo() {
        return mIsShowPublishingVideo;
    }

    private boolean isPlayTypeQQ() {
        return TextUtils.equals("qq", live_play_type);
    }

    private boolean isTalkPlayPKAnchorTypeQQ() {
        return TextUtils.equals("qq", live_pk_talk_type);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so when neither server is known this reports the
     * same server.
     */
    private boolean isSameRoomServer() {
        return TextUtils.equals(room_server, pkHostRoomServer);
    }

    /**
     * Expects a non-null state object. The stream ids and host uid stored here are later read by
     * trtcBegin and updateView, so this must run before doBusiness. A server other than "zego" or
     * "qq" leaves the current api type as it is.
     */
    public void roomIn(RoomStateInfo roomStateInfo) {
        setRoomStateInfo(roomStateInfo);
        setHostStreamId(roomStateInfo.getRoom_stream_id());
        setHostUid(String.valueOf(roomStateInfo.getId()));
        setStreamId(roomStateInfo.getStream_id());
        // Runs before the server fields are copied. It only has an effect when setActivity was
        // called earlier with a BaseRoomActivity.
        setSlideList();

        room_server = roomStateInfo.getRoom_server();
        live_play_type = roomStateInfo.getLive_play_type();
        live_pk_talk_type = roomStateInfo.getLive_pk_talk_type();
        live_push_prefix = roomStateInfo.getLive_push_prefix();
        live_push_suffix = roomStateInfo.getLive_push_suffix();
        zego_enable_prefix = PreferenceManager.getInstance().getZegoDataEnablePrefix();
        live_play_prefix = roomStateInfo.getLive_play_prefix();
        live_play_suffix = roomStateInfo.getLive_play_suffix();
        live_audio_suffix = roomStateInfo.getLive_audio_suffix();
        if (TextUtils.equals("zego", room_server)) {
            checkSOFile();
        } else if (TextUtils.equals("qq", room_server)) {
            if (RoomApiManager.getApiType() != RoomApiManager.ApiType.TRTC) {
                RoomApiManager.setApiType(RoomApiManager.ApiType.TRTC);
            }
        }
        Log.w(TAG, "roomIn: room_server: " + room_server);
    }

    /**
     * When the native module is already marked as loaded, user info is set at once with the user
     * id and the nickname prefixed by "A#". Otherwise a loading popup is shown on the top activity
     * and the module is installed in the background. A failed install leaves the flag false, so
     * the next zego roomIn tries again.
     */
    private void checkSOFile() {
        if (PreferenceManager.getInstance().isZegoSoLoaded()) {
            RoomApiManager.initUserInfo(String.valueOf(PreferenceManager.getInstance().getUserId()), "A#" + PreferenceManager.getInstance().getUserNickName());
        } else {
            Activity topActivity = MyApplication.getInstance().getTopActivityStance();
            if (topActivity != null) {
                try {
                    PopLoading.INSTANCE.setText(topActivity.getString(R.string.loading_module_pls_wait)).show(topActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The popup errors are caught so that a destroyed activity does not stop the install
            // from starting.
            ShareObjectInstaller.INSTANCE.installZego(MyApplication.applicationContext, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    // The loading popup is hidden either way. User info is set only after a
                    // successful install.
                    if (topActivity != null) {
                        try {
                            PopLoading.INSTANCE.hide();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (aBoolean) {
                        try {
                            PreferenceManager.getInstance().setZegoSoLoaded(true);
                            RoomApiManager.initUserInfo(String.valueOf(PreferenceManager.getInstance().getUserId()), "A#" + PreferenceManager.getInstance().getUserNickName());
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    return null;
                }
            });
        }
    }


    /**
     * Asks the hosting BaseRoomActivity to save its slide cover. Any other activity, or none, is
     * skipped.
     */
    private void setSlideList() {
        if (mActivity != null && mActivity instanceof BaseRoomActivity) {
            ((BaseRoomActivity) mActivity).saveSlideCover();
        }
    }

    private Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Rebuilds the surface pool from the views passed in. A null argument keeps the earlier field
     * value, but that view is not put back in the cleared pool. The close listeners are set here:
     * the small play view hides itself and asks the mic list to close video for its stream id, and
     * the small publish view hides itself and ends video for the helper's seat.
     */
    public void initViews(final ViewLive vlBigView, ViewLive vlPKView, LinearLayout llBigViewGroup,
                          ViewLive vlSmallViewPlay, ViewLive vlSmallViewPublish, ViewLiveGroup vlGroup) {
        mListViewLive.clear();
        if (vlBigView != null) {
            this.vlBigView = vlBigView;
            mListViewLive.add(vlBigView);
        }

        if (vlSmallViewPlay != null) {
            this.vlSmallViewPlay = vlSmallViewPlay;
            vlSmallViewPlay.setOnCloseVideoListener(new ViewLive.CloseVideoListener() {
                @Override
                public void onCloseVideo() {
                    getVlSmallViewPlay().setVisibility(View.GONE);
                    try {
                        RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomMicList().closeVideoByStreamID(getVlSmallViewPlay().getStreamID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mListViewLive.add(vlSmallViewPlay);
        }

        if (vlSmallViewPublish != null) {
            this.vlSmallViewPublish = vlSmallViewPublish;
            vlSmallViewPublish.setOnCloseVideoListener(new ViewLive.CloseVideoListener() {
                @Override
                public void onCloseVideo() {
                    getVlSmallViewPublish().setVisibility(View.GONE);
                    try {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null && baseRoomHelper.isVideoPlaying()) {
                            baseRoomHelper.endVideo(baseRoomHelper.getSeat());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mListViewLive.add(vlSmallViewPublish);
        }

        if (vlGroup != null) {
            this.vlGroup = vlGroup;
            // Places the floating group 10 dp from the left. Vertically it sits one small-view
            // height above two thirds of the screen, less the margin.
            int leftMargin = OtherUtils.dpToPx(10);
            vlGroup.setPositionX(leftMargin);
            int screenWidth = OtherUtils.getScreenWidth(MyApplication.applicationContext);
            int screenHeight = OtherUtils.getScreenHeight(MyApplication.applicationContext);
            // The integer steps run left to right. For a 1080x1920 screen with a 30 px margin, top
            // = 1080/4*16/9 = 480, so Y = 1920/3*2 - 480 - 30 = 770.
            int top = screenWidth / 4 * 16 / 9;
            vlGroup.setPositionY(screenHeight / 3 * 2 - top - leftMargin);
        }

        if (vlPKView != null) {
            this.vlPKView = vlPKView;
        }

        if (llBigViewGroup != null) {
            this.llBigViewGroup = llBigViewGroup;
        }
    }

    private LinearLayout getLlBigViewGroup() {
        return llBigViewGroup;
    }

    private ViewLive getVlBigView() {
        return vlBigView;
    }

    private ViewLive getVlPKView() {
        return vlPKView;
    }

    private ViewLive getVlSmallViewPlay() {
        return vlSmallViewPlay;
    }

    private ViewLive getVlSmallViewPublish() {
        return vlSmallViewPublish;
    }

    private ViewLiveGroup getVlGroup() {
        return vlGroup;
    }

    /**
     * 显示大窗口
     */
    public void showBigView() {
        getVlSmallViewPublish().setVisibility(View.GONE);
        getVlSmallViewPlay().setVisibility(View.GONE);
        getVlBigView().setVisibility(View.VISIBLE);
    }

    /**
     * 显示播放小窗口
     */
    private void showSmallViewPlay() {
        getVlSmallViewPublish().setVisibility(View.GONE);
        getVlSmallViewPlay().setVisibility(View.VISIBLE);
    }

    /**
     * 显示推流小窗口
     */
    public void showSmallViewPublish() {
        getVlSmallViewPlay().setVisibility(View.GONE);
        getVlSmallViewPublish().setVisibility(View.VISIBLE);
    }

    /**
     * In full screen the close icons are hidden so the small views cannot be closed.
     * changeViewToWindow shows them again.
     */
    public void changeViewToFullScreen() {
        getVlGroup().changeViewToFullScreen();
        getVlSmallViewPlay().hideCloseVideoIcon();
        getVlSmallViewPublish().hideCloseVideoIcon();
    }

    public void changeViewToWindow() {
        getVlGroup().changeViewToWindow();
        getVlSmallViewPlay().showCloseVideoIcon();
        getVlSmallViewPublish().showCloseVideoIcon();
    }

    /**
     * 更新view，主播显示本地流，和连麦观众流、PK对方流
     * 观众显示主播流，其他observers流
     */
    public void updateView() {
        Log.d(TAG, "updateView: ");

        // Saved and restored at the end because switchVideoPlay in joined-mic mode sets
        // mIsShowPublishingVideo to false, and that change must not last beyond this refresh.
        boolean isShowPublishVideo = mIsShowPublishingVideo;

        String hostStreamID;
        String hostUid;
        if ("live".equals(roomType)) {
            if ("anchor".equals(roomRole)) {
                // 更新本地预览流
                if (!TextUtils.isEmpty(mPublishStreamID)) {
                    ViewLive viewLive = getVlBigView();
                    if (viewLive != null) {
                        viewLive.setVisibility(View.VISIBLE);
                        viewLive.setStreamID(mPublishStreamID);
                        viewLive.setPublishView(true);
                        setPreviewView(viewLive);
                        trtcStartLocalPreview(mCameraFacing == 1, viewLive);
                    }
                    // Once a publish id exists, the start-live layout is hidden and the room
                    // container is shown.
                    RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout().setVisibility(View.GONE);
                    if (RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE)
                        RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);
                }

                // 更新连麦观众拉流
                if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                    switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
                    showSmallViewPlay();
                }
            } else if ("audience".equals(roomRole)) {
                // 更新host拉流
                hostStreamID = getHostStreamId();
                hostUid = getHostUid();
                if (!TextUtils.isEmpty(hostStreamID) || !TextUtils.isEmpty(hostUid)) {
                    Log.w(TAG, ": start play host stream(" + hostStreamID + ") hostUid(" + hostUid + ")");
                    ViewLive viewLive = getVlBigView();
                    if (viewLive != null) {
                        viewLive.setVisibility(View.VISIBLE);
                        viewLive.setUid(hostUid);
                        viewLive.setStreamID(hostStreamID);
                        viewLive.setPlayView(true);
                        updatePlayView(hostStreamID, viewLive);
                        muteRemoteVideoStream(hostUid, false);
                        setupRemoteVideo(viewLive, hostUid, hostStreamID, false, mIsJoinPublish);
                        handlePlaySucc(hostStreamID);
                        // Path choice: an up-mic user or a "qq" play type uses TRTC remote view;
                        // otherwise CDN playback is used. Each path stops before it starts again,
                        // so the call always begins from a stopped state for that uid.
                        if (mTrtcIsUpMic) {
                            trtcStopRemoteView(hostUid);
                            trtcStartRemoteView(hostUid, viewLive);
                        } else {
                            if (isPlayTypeQQ()) {
                                trtcStopRemoteView(hostUid);
                                trtcStartRemoteView(hostUid, viewLive);
                            } else {
                                trtcStopPlayCDNStream(hostUid, hostStreamID);
                                trtcStartPlayCDNStream(hostUid, hostStreamID, viewLive);
                            }
                        }
                    }
                }

                // 更新本地视频推流
                if (mIsPublishingVideo) {
                    ViewLive viewLive = getVlSmallViewPublish();
                    if (viewLive != null) {
                        viewLive.setStreamID(mPublishStreamID);
                        viewLive.setPublishView(true);
                        setPreviewView(viewLive);
                        trtcStartLocalPreview(mCameraFacing == 1, viewLive);
                    }
                }

                // 更新拉观众拉流
                if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                    switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
                }

                // The own published video takes the small slot before the watched user; the
                // watched user is shown only when the own video is not.
                if (mIsShowPublishingVideo && mIsPublishingVideo) {
                    showSmallViewPublish();
                } else {
                    if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                        showSmallViewPlay();
                    }
                }
            }

            // pk 对面主播 拉流
            PKInfo pkInfo = getRoomStateInfo().getPk_info();
            if (pkInfo != null && pkInfo.getInfo1() != null && pkInfo.getInfo1().getUser() != null && pkInfo.getInfo2() != null && pkInfo.getInfo2().getUser() != null) {
                String pkHostStreamID = getPkHostStreamId();
                String pkHostUid = getPkHostUid();
                if (!TextUtils.isEmpty(pkHostStreamID) || !TextUtils.isEmpty(pkHostUid)) {
                    Log.w(TAG, ": start play pkHost stream(" + pkHostStreamID + ") pkHostUid(" + pkHostUid + ")");
                    ViewLive viewLive = getVlPKView();
                    if (viewLive != null) {
                        viewLive.setVisibility(View.VISIBLE);
                        viewLive.setUid(pkHostUid);
                        viewLive.setStreamID(pkHostStreamID);
                        viewLive.setPlayView(true);
                        updatePlayView(pkHostStreamID, viewLive);
                        muteRemoteVideoStream(pkHostUid, false);
                        setupRemoteVideo(viewLive, pkHostUid, pkHostStreamID, false, mIsJoinPublish);
                        handlePlaySucc(pkHostStreamID);

                        // Up-mic on the same server uses remote view only when the PK talk type is
                        // "qq"; up-mic on another server uses CDN. Not up-mic: a "qq" play type on
                        // the same server uses remote view, everything else uses CDN. For example,
                        // a non-up-mic audience with play type "qq" and a PK host on another
                        // server gets CDN playback.
                        if (mTrtcIsUpMic) {
                            if (isSameRoomServer()) {
                                if (isTalkPlayPKAnchorTypeQQ()) {
                                    trtcStopRemoteView(pkHostUid);
                                    trtcStartRemoteView(pkHostUid, viewLive);
                                } else {
                                    trtcStopPlayCDNStream(pkHostUid, pkHostStreamID);
                                    trtcStartPlayCDNStream(pkHostUid, pkHostStreamID, viewLive);
                                }
                            } else {
                                trtcStopPlayCDNStream(pkHostUid, pkHostStreamID);
                                trtcStartPlayCDNStream(pkHostUid, pkHostStreamID, viewLive);
                            }
                        } else {
                            if (isPlayTypeQQ()) {
                                if (isSameRoomServer()) {
                                    trtcStopRemoteView(pkHostUid);
                                    trtcStartRemoteView(pkHostUid, viewLive);
                                } else {
                                    trtcStopPlayCDNStream(pkHostUid, pkHostStreamID);
                                    trtcStartPlayCDNStream(pkHostUid, pkHostStreamID, viewLive);
                                }
                            } else {
                                trtcStopPlayCDNStream(pkHostUid, pkHostStreamID);
                                trtcStartPlayCDNStream(pkHostUid, pkHostStreamID, viewLive);
                            }
                        }
                    }
                }
            }
        } else if ("anchor".equals(roomRole)) {
            // 更新本地预览流
            if (mIsPublishingVideo) {
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setStreamID(mPublishStreamID);
                    viewLive.setPublishView(true);
                    setPreviewView(viewLive);
                    trtcStartLocalPreview(mCameraFacing == 1, viewLive);
                }
            }

            if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
            }

            // In voice rooms the anchor's own video is shown through showBigView, while the
            // audience branch below uses the small publish view.
            if (mIsShowPublishingVideo && mIsPublishingVideo) {
                showBigView();
            } else {
                if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                    showSmallViewPlay();
                }
            }
        } else if ("audience".equals(roomRole)) {
            // 更新本地视频推流
            if (mIsPublishingVideo) {
                ViewLive viewLive = getVlSmallViewPublish();
                if (viewLive != null) {
                    viewLive.setStreamID(mPublishStreamID);
                    viewLive.setPublishView(true);
                    setPreviewView(viewLive);
                    trtcStartLocalPreview(mCameraFacing == 1, viewLive);
                }
            }

            if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
            }

            if (mIsShowPublishingVideo && mIsPublishingVideo) {
                showSmallViewPublish();
            } else {
                if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                    showSmallViewPlay();
                }
            }
        }
        mIsShowPublishingVideo = isShowPublishVideo;
    }

    /**
     * The order matters. All callbacks are installed before loginRoom so that its completion and
     * later stream events are delivered. The client role starts at 2; startPublishing switches it
     * to 1 and stopPublish back to 2. trtcBegin runs last because it may enter the TRTC room and
     * start previews.
     */
    public void doBusiness() {
        Log.d(TAG, "doBusiness: ");
        setIRtcEngineEventHandler();
        setVideoSource();
        setChannelProfile(1);
        enableVideo();
        setVideoProfile();
        enableAudioVolumeIndication(1000, 3);
        setClientRole(2);
        setZegoRoomCallback();
        setZegoDeviceEventCallback();
        setZegoLivePublisherCallback();
        setZegoLivePlayerCallback();
        loginRoom();
        trtcBegin();
    }

    /**
     * Logs in through the SDK and handles completion. joinChannel runs first whatever the error
     * code. The play log is cleared and, on success, repopulated from the room's stream list. An
     * anchor in a voice room also starts publishing right away. A failure other than the
     * frequency-limit error is retried after RETRY_LOGIN_DELAY_MILLIS.
     */
    private void loginRoom() {
        Log.w(TAG, "loginRoom");
        isRetryLogin = true;

        final int uid = PreferenceManager.getInstance().getUserId();

        // 观众为 2，其余为 1
        int role;
        // Gives role 2 only for "audience"; "anchor" and any other value get 1.
        if (!"anchor".equals(roomRole) && "audience".equals(roomRole)) {
            role = 2;
        } else {
            role = 1;
        }

        boolean isLogin = loginRoom(uid, roomId, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                joinChannel(roomId, uid);
                Log.w(TAG, "onLoginCompletion: errorCode: " + errorCode);
                showZegoStreamInfo("1", streamList);
                isPublishing = false;

                // Cleared before the success handlers seed it again, so ids from an earlier
                // session cannot trigger retries in onPlayStateUpdate.
                mStreamPlayLogMap.clear();
                if (errorCode == 0) {
                    // Marks the room as joined. handlePublishStop relies on this before it
                    // republishes after a network error.
                    RoomController.getInstance().setExistZegoRoom(true);
                    // 登录房间成功
                    if ("anchor".equals(roomRole)) {
                        handleAnchorLoginRoomSuccess(streamList);
                        if ("voice".equals(RoomManager.this.roomType)) {
                            setPublishFlagJoinPublish();
                            startPublishing();
                        }
                    } else if ("audience".equals(roomRole)) {
                        handleAudienceLoginRoomSuccess(streamList);
                    }
                } else {
                    if ("anchor".equals(roomRole)) {
                        Log.w(TAG, ": onLoginRoom fail roomId(" + roomId + "), errorCode:" + errorCode);
                    } else if ("audience".equals(roomRole)) {
                        Log.w(TAG, ": onLoginRoom fail roomId(" + roomId + ") errorCode:" + errorCode);
                    }
                    // 登录房间失败，非频率限制错误时重试
                    if (!isReqFrequencyLimitError(errorCode)) {
                        // The runnable goes to mHandler, which logoutRoom empties, and it checks
                        // isRetryLogin again when it runs.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isRetryLogin) {
                                    RoomManager.this.loginRoom();
                                }
                            }
                        }, RETRY_LOGIN_DELAY_MILLIS);
                    }
                }
            }
        });
        // When the SDK refuses the request outright, no completion arrives and no retry is
        // scheduled here; only the user info is set again.
        if (!isLogin) {
            RoomApiManager.initUserInfo(String.valueOf(PreferenceManager.getInstance().getUserId()), "A#" + PreferenceManager.getInstance().getUserNickName());
        }
        Log.w(TAG, "loginRoom: " + isLogin);
    }

    /**
     * Recovers after a disconnect or a device error. All streams are stopped and login runs again.
     * On success the stream list is played for every role, the anchor always republishes, and an
     * audience member republishes only if they were publishing before. Unlike loginRoom, it does
     * not call joinChannel and it retries itself.
     */
    private void reLoginRoom() {
        // stopAllStream reaches stopPublish, which clears isPublishing, so the value from before
        // is saved and restored afterwards.
        boolean wasPublishing = isPublishing;
        stopAllStream();
        isPublishing = wasPublishing;

        Log.w(TAG, "reLoginRoom");

        // 观众为 2，其余为 1
        int role;
        if (!"anchor".equals(roomRole) && "audience".equals(roomRole)) {
            role = 2;
        } else {
            role = 1;
        }

        final int uid = PreferenceManager.getInstance().getUserId();
        boolean isLogin = loginRoom(uid, roomId, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                Log.w(TAG, "onLoginCompletion: errorCode: " + errorCode);
                showZegoStreamInfo("2", streamList);

                mStreamPlayLogMap.clear();
                if (errorCode == 0) {
                    // 登录房间成功
                    handleAudienceLoginRoomSuccess(streamList);
                    if ("anchor".equals(roomRole)) {
                        startPublishing();
                    } else if ("audience".equals(roomRole)) {
                        // 观众之前在推流时才重新推流
                        if (isPublishing) {
                            startPublishing();
                        }
                    }
                } else {
                    if ("anchor".equals(roomRole)) {
                        Log.w(TAG, ": onLoginRoom fail roomId(" + roomId + "), errorCode:" + errorCode);
                    } else if ("audience".equals(roomRole)) {
                        Log.w(TAG, ": onLoginRoom fail roomId(" + roomId + ") errorCode:" + errorCode);
                    }

                    // 登录房间失败，非频率限制错误时重试
                    if (!isReqFrequencyLimitError(errorCode)) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isRetryLogin) {
                                    RoomManager.this.reLoginRoom();
                                }
                            }
                        }, RETRY_LOGIN_DELAY_MILLIS);
                    }
                }
            }
        });
        if (!isLogin) {
            RoomApiManager.initUserInfo(String.valueOf(PreferenceManager.getInstance().getUserId()), "A#" + PreferenceManager.getInstance().getUserNickName());
        }
        Log.w(TAG, "reLoginRoom: " + isLogin);
    }

    /**
     * Success hides the loading UI for host and PK streams. On failure the view is freed, loading
     * is hidden, and the stream is played again only while it still has a play-log entry. A stream
     * removed by stopPlay is therefore not restarted.
     */
    private void setZegoLivePlayerCallback() {
        setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int errorCode, String streamID) {
                // 这里只有在 errorcode 为 0 的时候， 流是正常播放着。
                Log.w(TAG, ": onPlayStateUpdate(" + streamID + ") --stateCode:" + errorCode);
                if (errorCode == 0) {
                    handlePlaySucc(streamID);
                } else {
                    if (errorCode == 12102001 &&
                            TextUtils.equals(streamID, getPkHostStreamId())) {   // pk 流出现此错误时，改从 CDN 拉流
                        showToast("onPlay (" + streamID + "): " + errorCode);
                        releaseLiveView(streamID);
                        handlePlayFail();
                        // A missing entry means the stream was stopped on purpose or the log was
                        // cleared by a new login, so no retry follows.
                        Integer count = mStreamPlayLogMap.get(streamID);
                        if (count != null) {
                            startPlay(streamID, true);
                        }
                    } else {
                        showToast("onPlay (" + streamID + "): " + errorCode);
                        releaseLiveView(streamID);
                        handlePlayFail();
                        Integer count = mStreamPlayLogMap.get(streamID);
                        if (count != null) {
                            startPlay(streamID);
                        }
                    }
                }
            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
                // The quality details go to a handler with an empty body; only the stream id is
                // passed on to the room helper.
                handlePlayQualityUpdate(streamID, quality.quality, quality.vnetFps, quality.vkbps);
                playQualityUpdate(streamID);
            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
            }

            @Override
            public void onRecvEndJoinLiveCommand(String userId, String roomId, String streamId) {
            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
                handleVideoSizeChanged(streamID, width, height);
            }
        });
    }

    /**
     * A zero code means the publish succeeded and may attach share URLs; any other code goes to
     * handlePublishStop, which can republish after a media-server network error.
     */
    private void setZegoLivePublisherCallback() {
        setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public AuxData onAuxCallback(int dataLen) {
                return null;
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
            }

            @Override
            public void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> info) {
                if (errorCode == 0) {
                    // 推流成功
                    handlePublishSucc(streamID, info);
                } else {
                    // 推流失败
                    handlePublishStop(errorCode, streamID);
                }
            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
                handlePublishQualityUpdate(streamID, quality.quality, quality.vnetFps, quality.vkbps);
                publishQualityUpdate(streamID);
            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
            }

            @Override
            public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> info) {
            }
        });
    }

    /**
     * 监听 sdk 设备错误回调
     */
    private void setZegoDeviceEventCallback() {
        setZegoDeviceEventCallback(new IZegoDeviceEventCallback() {
            @Override
            public void onDeviceError(String deviceName, int errorCode) {
                String errMsg = "onDeviceErr code: " + errorCode + "\n";
                errMsg += " str: " + deviceName;
                showToast(errMsg);
                // 设备错误，登出房间，再重新登录
                Log.w(TAG, "logoutRoom");
                // The SDK session is ended before reLoginRoom so that the new login starts from a
                // logged-out state.
                apiLogoutRoom();
                reLoginRoom();
            }
        });
    }

    /**
     * A disconnect goes straight to reLoginRoom. Stream updates with a null or empty list are
     * ignored; type 2001 goes to handleStreamAdded, 2002 to handleStreamDeleted, and any other
     * type is dropped.
     */
    private void setZegoRoomCallback() {
        setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onDisconnect(int errorCode, String roomId) {
                Log.w(TAG, ": onDisconnected, roomID:" + roomId + ", errorCode:" + errorCode);
                reLoginRoom();
            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
                if (streamList == null || streamList.length <= 0)
                    return;

                if (type == 2001) {
                    handleStreamAdded(streamList, roomId);
                } else if (type == 2002) {
                    handleStreamDeleted(streamList, roomId);
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {
            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {

            }

            @Override
            public void onKickOut(int reason, String roomId) {

            }

            @Override
            public void onReconnect(int errorCode, String roomId) {

            }
        });
    }

    /**
     * 获取空闲的LiveView
     */
    protected ViewLive getFreeViewLive() {
        for (int i = 0, size = mListViewLive.size(); i < size; i++) {
            ViewLive viewLive = mListViewLive.get(i);
            if (viewLive.isFree()) {
                viewLive.setVisibility(View.VISIBLE);
                return viewLive;
            }
        }
        return null;
    }

    /**
     * 主播登录房间成功
     */
    private void handleAnchorLoginRoomSuccess(ZegoStreamInfo[] streamList) {
        if (streamList == null) {
            return;
        }
        Log.w(TAG, ": onLoginRoom success(" + roomId + "), streamCounts:" + streamList.length);
        // 主播开始采集和推流
        startPublish();
        //开始拉流
        if (streamList.length > 0) {
            for (ZegoStreamInfo stream : streamList) {
                final String streamID = stream.streamID;
                mStreamPlayLogMap.put(streamID, 0);
                startPlay(streamID);
            }
        }
    }

    /**
     * 观众连麦流登录房间成功
     */
    private void handleAudienceLoginRoomSuccess(ZegoStreamInfo[] streamList) {
        if (streamList == null) {
            return;
        }
        Log.w(TAG, ": onLoginRoom success(" + roomId + "), streamCounts:" + streamList.length);

        // 开始拉流
        if (streamList.length > 0) {
            for (ZegoStreamInfo stream : streamList) {
                final String streamID = stream.streamID;
                mStreamPlayLogMap.put(streamID, 0);
                startPlay(streamID);
            }
        } else {
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
                handlePlayFail();
            }
        }
    }

    /**
     * 开始采集和推流
     */
    public void startPublish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.INSTANCE.requestPermissions(MyApplication.applicationContext.getString(R.string.permission_function_hint),
                    ActivityPermissionRequest.INSTANCE.getROOM_AND_AV_CHAT(), granted -> {
                        publishStream();
                        return null;
                    });
        } else {
            publishStream();
        }
    }

    /**
     * 开始采集和推流
     */
    private void publishStream() {
        setPublishStreamID();

        if (TextUtils.isEmpty(mPublishStreamID))
            return;

        Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");

        enableTrafficControl(3, true);

        if ("live".equals(roomType)) {
            setFrontCam(true);
        }

        enableCamera = ("live".equals(roomType));
        enableCamera(enableCamera);

        enableMic(true);
        setPreviewViewMode(1);

        if ("live".equals(roomType)) {
            ViewLive viewLive = getVlBigView();
            if (viewLive != null) {
                viewLive.setVisibility(View.VISIBLE);
                viewLive.setStreamID(mPublishStreamID);
                viewLive.setPublishView(true);
                setPreviewView(viewLive);
                startPreview();
            }
        }

        mPublishFlag = 0;
        mIsJoinPublish = true;
    }

    /**
     * 开始采集和推流
     */
    private void publishStreamJoinPublish() {
        setPublishStreamID();

        if (TextUtils.isEmpty(mPublishStreamID))
            return;
        ViewLive viewLive = getVlBigView();
        if (viewLive != null) {
            Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");

            viewLive.setVisibility(View.VISIBLE);
            viewLive.setStreamID(mPublishStreamID);
            viewLive.setPublishView(true);

            enableTrafficControl(3, true);

            setFrontCam(true);

            enableCamera = true;
            enableCamera(true);

            enableMic(true);
            setPreviewViewMode(1);

            setPreviewView(viewLive);
            startPreview();
            setPublishFlagJoinPublish();
        }
    }

    /**
     * 开始推流（用于已开始采集）
     */
    public void startPublishing() {
        setClientRole(1);
        enableAEC(true);
        boolean succ = startPublishing(mPublishStreamID, "mPublishTitle", mPublishFlag);
        isPublishing = true;
        Log.w(TAG, ": start publishing(" + mPublishStreamID + ") mPublishFlag: " + mPublishFlag + " startPublishingSucc?: " + succ);
        startGetVolume();
    }

    private void setPublishFlagJoinPublish() {
        //设置 混流推流标志：上麦
        mPublishFlag = 0;
    }

    private void setPublishStreamID() {
        mPublishStreamID = getStreamId();
    }

    /**
     * Writes share URLs as stream extra info only when the stream has a bound view and both URL
     * kinds were found. For example, an empty hlsList with one rtmp entry gives a list of size 1,
     * and nothing is written.
     */
    private void handlePublishSucc(String streamID, HashMap<String, Object> info) {
        Log.w(TAG, "handlePublishSucc: streamID: " + streamID);
        ViewLive viewLive = getViewLiveByStreamID(streamID);

        List<String> shareUrlList = getShareUrlList(info);
        if (viewLive != null && shareUrlList.size() >= 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("first", String.valueOf(true));
            params.put("Hls", shareUrlList.get(0));
            params.put("rtmp", shareUrlList.get(1));
            // The JSON carries "first":"true" plus the first HLS and first RTMP URL.
            String extraInfo = JSON.toJSONString(params);
            updateStreamExtraInfo(extraInfo);
        }
    }

    /**
     * After a media-server network error, while the room floats and is still joined, the stream is
     * republished instead of freeing its view. stopPublish and changeToVoice call this with code 1
     * to free the publish view.
     */
    private void handlePublishStop(int errorCode, String streamID) {
        Log.w(TAG, ": onPublishStop(" + streamID + ") --stateCode:" + errorCode);
        if (isMediaServerNetWorkError(errorCode)) {
            if ((RoomController.getInstance().isNeedFloat()) && RoomController.getInstance().isExistZegoRoom()) {
                startPublishing();
                return;
            }
        }
        releaseLiveView(streamID);
    }

    /**
     * Frees every pool view bound to the stream id. With an activity it goes through
     * runOnUiThread, which runs at once on the UI thread and is queued from any other thread.
     * Without an activity it calls setFree directly and swallows any exception.
     */
    private void releaseLiveView(final String streamId) {
        if (TextUtils.isEmpty(streamId))
            return;
        for (int i = 0, size = mListViewLive.size(); i < size; i++) {
            final ViewLive viewLive = mListViewLive.get(i);
            if (streamId.equals(viewLive.getStreamID())) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewLive.setFree();
                        }
                    });
                } else {
                    try {
                        viewLive.setFree();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the first pool view bound to the id, or null for an empty id or no match.
     */
    private ViewLive getViewLiveByStreamID(String streamID) {

        if (TextUtils.isEmpty(streamID)) {
            return null;
        }

        ViewLive liveView = null;
        for (ViewLive viewLive : mListViewLive) {
            if (streamID.equals(viewLive.getStreamID())) {
                liveView = viewLive;
                break;
            }
        }
        return liveView;
    }

    /**
     * Takes the first entry of the "hlsList" and "rtmpList" arrays, in that order. A missing or
     * empty array adds nothing, so the list holds zero, one or two URLs.
     */
    private List<String> getShareUrlList(HashMap<String, Object> info) {
        List<String> list = new ArrayList<>();
        if (info != null) {
            String[] hlsList = (String[]) info.get("hlsList");
            if (hlsList != null && hlsList.length > 0) {
                String hlsUrl = hlsList[0];
                list.add(hlsUrl);
            }

            String[] rtmpList = (String[]) info.get("rtmpList");
            if (rtmpList != null && rtmpList.length > 0) {
                String rtmpUrl = rtmpList[0];
                list.add(rtmpUrl);
            }
        }
        return list;
    }

    private void publishQualityUpdate(final String streamID) {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            RoomController.getInstance().getBaseRoomHelper().publishQualityUpdate(streamID);
        }
    }

    /**
     * Checks the frame rate on every second callback while video is being published. The first
     * call moves the count from 0 to 1; the second resets it to 0 and shows a toast if vnetFps is
     * 0. Needs mActivity for the string.
     */
    private void handlePublishQualityUpdate(String streamID, int quality, double vnetFps, double vkbps) {
        if (mIsPublishingVideo && publishQualityCount >= 1) {
            publishQualityCount = 0;

            if (vnetFps == 0) {
                ToastUtils.getInstance().showToast(MyApplication.applicationContext, mActivity.getString(R.string.toast_open_video_failed));
            }
        } else if (mIsPublishingVideo) {
            publishQualityCount++;
        }
    }

    /**
     * Each new stream is seeded at 0 in the play log before it is played, which lets failure
     * callbacks retry it.
     */
    private void handleStreamAdded(ZegoStreamInfo[] streamList, String roomID) {
        if (streamList == null || streamList.length <= 0)
            return;

        for (ZegoStreamInfo streamInfo : streamList) {
            Log.e(TAG, ": added stream(" + streamInfo.streamID + ") [ " + streamInfo.userName + " ]");
            mStreamPlayLogMap.put(streamInfo.streamID, 0);
            startPlay(streamInfo.streamID);
        }
    }

    /**
     * stopPlay removes the stream's log entry, so a later failure callback for it starts no retry.
     */
    private void handleStreamDeleted(ZegoStreamInfo[] streamList, String roomID) {
        if (streamList == null || streamList.length <= 0)
            return;

        for (ZegoStreamInfo streamInfo : streamList) {
            Log.e(TAG, ": deleted stream(" + streamInfo.streamID + ")[ " + streamInfo.userName + " ]");
            stopPlay(streamInfo.streamID);
        }
    }

    private void startPlay(String streamID) {
        startPlay(streamID, false);
    }

    /**
     * Plays a stream on the surface its role calls for and counts each accepted start. A stream
     * already bound to a view is first freed and stopped, then started again. In live rooms the
     * host goes to the big view and the PK host to the PK view, from CDN when tryFromCDN is set.
     * Any other stream plays audio only in joined-mic mode, on the small play view if it is the
     * watched stream and the own video is not shown, and otherwise audio only with the audio
     * suffix.
     */
    private void startPlay(String streamID, boolean tryFromCDN) {
        if (TextUtils.isEmpty(streamID)) {
            Log.e(TAG, "startPlay empty: " + streamID);
            return;
        }
        // isStreamExisted matches only views in the pool, so a stream playing on the PK view is
        // not detected here.
        if (isStreamExisted(streamID)) {
            Log.e(TAG, "startPlay 流已存在: " + streamID);
            showToast(mActivity.getString(R.string.toast_stream_is_exist));
            releaseLiveView(streamID);
            stopPlayingStream(streamID);
        }

        Log.e(TAG, ": start play stream(" + streamID + ")");

        boolean bStartPlay = false;
        if ("live".equals(roomType)) {
            if (streamID.equals(getHostStreamId())) {
                // 主播流: [ vlBigView ]
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setStreamID(streamID);
                    viewLive.setPlayView(true);

                    bStartPlay = startPlayingStream(streamID, viewLive.getTextureView());
                    activateAudioPlayStream(streamID, true);
                    activateVideoPlayStream(streamID, true);
                    setViewMode(1, streamID);
                }
            } else if (streamID.equals(getPkHostStreamId())) {
                // pk 对面主播流: [ vlPKView ]
                ViewLive viewLive = getVlPKView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setStreamID(streamID);
                    viewLive.setPlayView(true);

                    bStartPlay = tryFromCDN ? startPlayingStreamFromCDN(streamID, viewLive.getTextureView()) : startPlayingStream(streamID, viewLive.getTextureView());
                    activateAudioPlayStream(streamID, true);
                    activateVideoPlayStream(streamID, true);
                    setViewMode(1, streamID);
                }
            } else {
                // 上麦模式播放音频
                if (mIsJoinPublish) {
                    // 不播放视频
                    bStartPlay = startPlayingStream(streamID, null);
                    activateVideoPlayStream(streamID, false);
                } else {
                    // 观众模式播放视频和音频
                    if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoStreamID) && TextUtils.equals(mCurrentPlayingVideoStreamID, streamID)) {
                        ViewLive viewLive = getVlSmallViewPlay();
                        if (viewLive != null) {
                            showSmallViewPlay();
                            viewLive.setUid(mCurrentPlayingVideoUid);
                            viewLive.setStreamID(streamID);
                            viewLive.setPlayView(true);
                            bStartPlay = startPlayingStream(streamID, viewLive);
                        } else {
                            bStartPlay = startPlayingStream(streamID, null, live_audio_suffix);
                        }
                    } else {
                        bStartPlay = startPlayingStream(streamID, null, live_audio_suffix);
                    }
                }
                activateAudioPlayStream(streamID, true);
            }
        } else {
            // 上麦模式不播放视频
            if (mIsJoinPublish) {
                bStartPlay = startPlayingStream(streamID, null);
                activateVideoPlayStream(streamID, false);
            } else {
                if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoStreamID) && TextUtils.equals(mCurrentPlayingVideoStreamID, streamID)) {
                    ViewLive viewLive = getVlSmallViewPlay();
                    if (viewLive != null) {
                        showSmallViewPlay();
                        viewLive.setUid(mCurrentPlayingVideoUid);
                        viewLive.setStreamID(streamID);
                        viewLive.setPlayView(true);
                        bStartPlay = startPlayingStream(streamID, viewLive);
                    } else {
                        bStartPlay = startPlayingStream(streamID, null, live_audio_suffix);
                    }
                } else {
                    bStartPlay = startPlayingStream(streamID, null, live_audio_suffix);
                }
            }
            activateAudioPlayStream(streamID, true);
        }

        // The count adds one to the earlier value only when the SDK accepted the start. A stream
        // seeded at 0 reaches 1, and a failure retry brings it to 2.
        if (bStartPlay) {
            int count = 1;
            Integer countObj = mStreamPlayLogMap.get(streamID);
            if (countObj != null) {
                count += countObj;
            }
            Log.e(TAG, "startPlay: streamID: " + streamID + " count: " + count);
            mStreamPlayLogMap.put(streamID, count);
        }
    }

    /**
     * handlePlayStop frees the view and shows the loading screen if this was the host stream. The
     * stream is then stopped and its play-log entry dropped so that failure callbacks do not
     * restart it. Only the watched stream id is cleared; mCurrentPlayingVideoUid keeps its value.
     */
    public void stopPlay(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return;
        }
        handlePlayStop(streamID);
        Log.e(TAG, ": stop play stream(" + streamID + ")");
        stopPlayingStream(streamID);
        mStreamPlayLogMap.remove(streamID);
        if (TextUtils.equals(mCurrentPlayingVideoStreamID, streamID)) {
            // 关闭当前播放的
            mCurrentPlayingVideoStreamID = null;
        }
    }

    private void playQualityUpdate(final String streamID) {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            RoomController.getInstance().getBaseRoomHelper().playQualityUpdate(streamID);
        }
    }

    private void handlePlayQualityUpdate(String streamID, int quality, double vnetFps, double vkbps) {
    }

    /**
     * Reacts only to landscape frames. When the view is portrait, mode 0 is chosen, which per
     * setViewMode scales without cropping; otherwise mode 1 fills the view. For example, 1280x720
     * video in a 1080x1920 view gets mode 0. Portrait frames leave the mode as it is.
     */
    private void handleVideoSizeChanged(String streamID, int width, int height) {
        ViewLive viewLive;
        if (width > height) {
            viewLive = getViewLiveByStreamID(streamID);
            if (viewLive != null) {
                if (viewLive.getWidth() < viewLive.getHeight()) {
                    setViewMode(0, streamID);
                } else {
                    setViewMode(1, streamID);
                }
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. The 50 ms hide happens only for the host stream and only after the live fragment
     * reports its activity was created. The PK stream instead hides the other side's loading
     * cover, and any other stream does nothing.
     */
    private void handlePlaySucc(String streamID) {
        Log.e(TAG, "handlePlaySucc: " + streamID);
        if (streamID.equals(getHostStreamId())) {
            // 延迟隐藏 loading
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (baseRoomHelper != null) {
                        LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
                        if (liveRoomPresenter != null && baseRoomHelper.getLiveRoomFragment() != null && baseRoomHelper.getLiveRoomFragment().getOnActivityCreated()) {
                            WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                            if (widgetsHelper != null) {
                                widgetsHelper.loadingFinish(); // 隐藏 loading 动画
                            }
                        }
                    }
                }
            }, 50);
        } else if (streamID.equals(getPkHostStreamId())) {
            try {
                RoomController.getInstance().getBaseRoomHelper().getPkRoomFragment().hideOtherLiveLoadingCover();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the loading animation after the same 50 ms delay, whatever stream failed, so the room
     * does not stay on loading forever.
     */
    private void handlePlayFail() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                if (baseRoomHelper != null) {
                    LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
                    if (liveRoomPresenter != null && baseRoomHelper.getLiveRoomFragment() != null && baseRoomHelper.getLiveRoomFragment().getOnActivityCreated()) {
                        WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                        if (widgetsHelper != null) {
                            widgetsHelper.loadingFinish(); // 隐藏 loading 动画
                        }
                    }
                }
            }
        }, 50);
    }

    /**
     * Frees the stream's view. For the host stream it also marks video as not loaded and shows the
     * background and the loading animation.
     */
    private void handlePlayStop(String streamID) {
        Log.w(TAG, "handlePlayStop: " + streamID);
        releaseLiveView(streamID);
        if (streamID.equals(getHostStreamId())) {
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
                if (liveRoomPresenter != null && baseRoomHelper.getLiveRoomFragment() != null && baseRoomHelper.getLiveRoomFragment().getOnActivityCreated()) {
                    WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                    if (widgetsHelper != null) {
                        // 主播流停止，显示加载画面
                        widgetsHelper.loaded_video = false;
                        widgetsHelper.setRoomBackground();
                        widgetsHelper.showLoading();
                    }
                }
            }
        }
    }

    /**
     * An empty id counts as existing, which makes callers treat it as a duplicate.
     */
    private boolean isStreamExisted(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return true;
        }
        for (ViewLive viewLive : mListViewLive) {
            if (streamID.equals(viewLive.getStreamID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order: free the publish view, stop preview, clear isPublishing, drop back to client role 2,
     * stop volume sampling, stop the SDK publish, detach the preview view. This runs in full even
     * when handlePublishStop republishes and returns early.
     */
    public void stopPublish() {
        handlePublishStop(1, mPublishStreamID);
        Log.e(TAG, ": stop publishing(" + mPublishStreamID + ")");
        stopPreview();
        isPublishing = false;

        setClientRole(2);

        stopGetVolume();
        stopPublishing();
        setPreviewView(null);
    }

    /**
     * Publish views go through stopPublish. Play views are stopped, and their uid's remote video
     * is muted and detached. Every view is then freed, on the UI thread when an activity is set.
     */
    public void stopAllStream() {
        // 关闭所有的播放流和推流
        for (final ViewLive viewLive : mListViewLive) {
            if (viewLive.isPublishView()) {
                stopPublish();
            } else if (viewLive.isPlayView()) {
                stopPlay(viewLive.getStreamID());
                String uid = viewLive.getUid();
                final String streamID = viewLive.getStreamID();
                muteRemoteVideoStream(uid, true);
                setupRemoteVideo(null, uid, streamID, false, mIsJoinPublish);
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewLive.setFree();
                    }
                });
            } else {
                try {
                    viewLive.setFree();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 退出房间
     */
    public void logoutRoom() {
        enterRoomResult = -1;
        mIsShowPublishingVideo = false;
        mCurrentPlayingVideoStreamID = null;
        mCurrentPlayingVideoUid = null;
        mIsJoinPublish = false;
        mIsPublishingVideo = false;
        isRetryLogin = false;
        mHandler.removeCallbacksAndMessages(null);
        stopPreview();

        isPublishing = false;
        stopGetVolume();
        stopPublishing();

        setPreviewView(null);

        enableLoopback(false);

        setZegoLivePublisherCallback(null);
        setZegoLivePlayerCallback(null);
        setZegoRoomCallback(null);

        setZegoDeviceEventCallback(null);

        trtcEnd();

        apiLogoutRoom();
        RoomController.getInstance().setExistZegoRoom(false);
        Log.w(TAG, "logoutRoom");
    }

    /**
     * After the pool is cleared, lookups by stream id or uid find nothing until initViews
     * registers views again.
     */
    public void releaseViewLive() {
        // 关闭所有的播放流和推流
        stopAllStream();
        mListViewLive.clear();
    }

    private void setAppOrientation() {
        if (getActivity() == null)
            return;
        // Display.getRotation returns one of the Surface.ROTATION_* constants, which is passed to
        // the SDK as it is.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        setAppOrientation(rotation);
    }

    /**
     * Takes an audience member on mic: audio-only capture is prepared, publishing starts, and the
     * TRTC up-mic runs. If they were not joined yet and were watching someone, that user's video
     * is rebound to the small play view. mIsJoinPublish is still false there, so setupRemoteVideo
     * gets false as hasAudio.
     */
    public void joinLive() {
        setAppOrientation();
        publishStreamJoinLive();
        startPublishing();
        if (!mIsJoinPublish && (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid))) {
            final String streamID = mCurrentPlayingVideoStreamID;
            final String uid = mCurrentPlayingVideoUid;
            ViewLive viewLive = getVlSmallViewPlay();
            if (viewLive != null) {
                showSmallViewPlay();
                viewLive.setUid(uid);
                viewLive.setStreamID(streamID);
                viewLive.setPlayView(true);
                updatePlayView(streamID, viewLive);
                muteRemoteVideoStream(uid, false);
                setupRemoteVideo(viewLive, uid, streamID, true, mIsJoinPublish);
                activateVideoPlayStream(streamID, true);
            }
        }
        mIsJoinPublish = true;
        trtcUpMic();
    }

    /**
     * Only the TRTC side comes down; mIsJoinPublish stays true until rePlay resets it.
     */
    public void disJoinLive() {
        trtcDownMic();
    }

    /**
     * Leaves joined-mic mode, so startPlay again plays video and uses the audio suffix. When the
     * end-talk CDN preference is "0" nothing is restarted. Otherwise every logged stream is
     * stopped and played again; the loop walks a copy because both calls change the map. A stream
     * with count 3 is removed and then restarted at 1.
     */
    public void rePlay() {
        mIsJoinPublish = false;
        if ("0".equals(PreferenceManager.getInstance().getEndTalkCdn())) {
            return;
        }
        final HashMap<String, Integer> map = new HashMap<>(mStreamPlayLogMap);
        for (Map.Entry<String, Integer> integerEntry : map.entrySet()) {
            String streamID = integerEntry.getKey();
            rePlayStop(streamID);
            startPlay(streamID);
            Log.e(TAG, "rePlay: streamID: " + streamID);
        }
    }

    /**
     * Stops a stream and drops its log entry like stopPlay, but shows no loading UI and keeps the
     * watched stream id.
     */
    private void rePlayStop(String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            Log.e(TAG, "rePlayStop: streamID: " + streamID);
            releaseLiveView(streamID);
            stopPlayingStream(streamID);
            mStreamPlayLogMap.remove(streamID);
        }
    }

    /**
     * Does nothing while the flag is 0. Otherwise publishing restarts fully with camera capture on
     * the big view.
     */
    public void switchMicMod() {
        if (mPublishFlag == 0) {
            return;
        }
        stopPublish();
        setAppOrientation();
        publishStreamJoinPublish(); // 开始采集和推流
        startPublishing();
    }

    /**
     * Starts the anchor's camera preview on the big view for both the SDK and the TRTC path. It
     * does not start publishing, and does nothing without a publish id.
     */
    public void changToLive() {
        if (TextUtils.isEmpty(mPublishStreamID))
            return;
        ViewLive viewLive = getVlBigView();
        if (viewLive != null) {
            showBigView();
            viewLive.setUid(getHostUid());
            viewLive.setStreamID(mPublishStreamID);
            viewLive.setPublishView(true);

            Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");

            enableTrafficControl(3, true);
            setFrontCam(true);
            enableCamera = true;
            enableCamera(true);
            setPreviewViewMode(1);
            setPreviewView(viewLive);
            startPreview();
            trtcStartLocalPreview(mCameraFacing == 1, viewLive);
        }
    }

    /**
     * Frees the views bound to the host uid and to the publish stream, turns the camera and both
     * previews off, and brings back the watched user's small view. If local video was being
     * published, the preview is set up again on the small publish view.
     */
    public void cancelToLive() {
        String streamId = mPublishStreamID;
        Log.w(TAG, ": 释放 view 停止采集 (" + streamId + ")");
        releaseLiveViewByUid(getHostUid());
        releaseLiveView(streamId);

        enableCamera = false;
        enableCamera(false);
        stopPreview();
        setPreviewView(null);
        trtcStopLocalPreview();

        if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
            showSmallViewPlay();
        }

        // 如果是视频状态，回到本地视频推流状态
        if (mIsPublishingVideo) {
            // An empty publish id returns here, which also skips showing the small publish view.
            if (TextUtils.isEmpty(mPublishStreamID))
                return;

            ViewLive viewLive = getVlSmallViewPublish();
            if (viewLive != null) {
                viewLive.setStreamID(mPublishStreamID);
                viewLive.setPublishView(true);

                Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");
                enableTrafficControl(3, true);
                setFrontCam(true);
                enableCamera = true;
                enableCamera(true);
                setPreviewViewMode(1);
                setPreviewView(viewLive);
                startPreview();
                trtcStartLocalPreview(mCameraFacing == 1, viewLive);
            }

            if (mIsShowPublishingVideo) {
                showSmallViewPublish();
            }
        }
    }

    /**
     * The TRTC preview stops and local video is muted first in both branches. With flag 0 only the
     * camera side is torn down and the mic stays on. Otherwise publishing is stopped and restarted
     * as audio only.
     */
    public void changeToVoice() {

        trtcStopLocalPreview();
        trtcMuteLocalVideo(true);

        releaseLiveViewByUid(getHostUid());
        if (mPublishFlag == 0) {
            handlePublishStop(1, mPublishStreamID);
            enableCamera = false;
            enableCamera(false);
            enableMic(true);
            stopPreview();
            setPreviewView(null);
        } else {
            stopPublish();
            setAppOrientation();
            publishStreamToVoice(); // 开始采集和推流
            startPublishing();
        }
    }

    /**
     * 开始采集和推流
     */
    private void publishStreamToVoice() {
        // 直播转语音/语音房，需要切换上麦模式
        setPublishStreamID();

        if (TextUtils.isEmpty(mPublishStreamID))
            return;

        setPublishFlagJoinPublish();

        Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");

        enableTrafficControl(3, true);

        enableCamera = false;
        enableCamera(false);

        enableMic(true);
    }

    /**
     * 开始采集和推流
     */
    private void publishStreamJoinLive() {
        setPublishStreamID();

        if (TextUtils.isEmpty(mPublishStreamID))
            return;

        setPublishFlagJoinPublish();

        Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");

        enableTrafficControl(3, true);

        enableCamera = false;
        enableCamera(false);

        enableMic(true);
    }

    public float getCaptureSoundLevel() {
        return apiGetCaptureSoundLevel();
    }

    public float getSoundLevelOfStream(String streamID) {
        return apiGetSoundLevelOfStream(streamID);
    }

    public void toggleSpeaker(boolean enable) {
        enableSpeaker(enable);
    }

    public void toggleMic(boolean open) {
        // 设置是否开启推流端麦克风
        enableMic(open);
    }

    /**
     * 主播视频被结束时，清除当前播放的视频状态
     */
    public void beEndedVideo() {
        String hostStreamId = getHostStreamId();
        if (TextUtils.equals(mCurrentPlayingVideoStreamID, hostStreamId)) {
            mCurrentPlayingVideoStreamID = null;
            mCurrentPlayingVideoUid = null;
            if (mIsPublishingVideo) {
                mIsShowPublishingVideo = true;
            }
        }
    }

    /**
     * Used when an audience member's room switches to live. The host's remote video is detached,
     * then the host stream is restarted on the big view with audio and video on and the TRTC path
     * chosen as in updateView. If the host was the watched user, watching is cleared. The watched
     * user and the own published video are then shown again.
     */
    public void changeToLiveAudience() {
        // The value from entry is restored at the end, so any change made in between, including
        // the one a few steps below, lasts only for this call.
        boolean isHaveForPublish = this.mIsShowPublishingVideo;

        String uidHost = getHostUid();
        String streamId = getHostStreamId();
        muteRemoteVideoStream(uidHost, true);
        setupRemoteVideo(null, uidHost, streamId, false, mIsJoinPublish);

        if (!TextUtils.isEmpty(streamId)) {
            Log.w(TAG, ": start play host stream(" + streamId + ")");
            releaseLiveView(streamId);
            stopPlayingStream(streamId);

            ViewLive viewLive = getVlBigView();
            if (viewLive != null) {
                viewLive.setVisibility(View.VISIBLE);
                viewLive.setUid(uidHost);
                viewLive.setStreamID(streamId);
                viewLive.setPlayView(true);
                startPlayingStream(streamId, viewLive.getTextureView());
                activateAudioPlayStream(streamId, true);
                activateVideoPlayStream(streamId, true);
                setViewMode(1, streamId);
                muteRemoteVideoStream(uidHost, false);
                setupRemoteVideo(viewLive, uidHost, streamId, false, mIsJoinPublish);
                handlePlaySucc(streamId);
                if (mTrtcIsUpMic) {
                    trtcStopRemoteView(uidHost);
                    trtcStartRemoteView(uidHost, viewLive);
                } else {
                    if (isPlayTypeQQ()) {
                        trtcStopRemoteView(uidHost);
                        trtcStartRemoteView(uidHost, viewLive);
                    } else {
                        trtcStopPlayCDNStream(uidHost, streamId);
                        trtcStartPlayCDNStream(uidHost, streamId, viewLive);
                    }
                }
            }
        }

        // 当前播放的视频就是主播流时，清除播放状态
        if (TextUtils.equals(mCurrentPlayingVideoStreamID, streamId)) {
            mCurrentPlayingVideoStreamID = null;
            mCurrentPlayingVideoUid = null;
            if (mIsPublishingVideo) {
                mIsShowPublishingVideo = true;
            }
        }

        if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
            switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
        }

        if (mIsShowPublishingVideo && mIsPublishingVideo) {
            ViewLive liveView = getVlSmallViewPublish();
            if (liveView != null) {
                showSmallViewPublish();
                liveView.setStreamID(mPublishStreamID);
                liveView.setPublishView(true);
                setPreviewView(liveView);
            }
        }
        mIsShowPublishingVideo = isHaveForPublish;
    }

    public void changeToVoiceAudience() {
    }

    /**
     * Only the anchor acts: the watched user is reopened and the local video flags are cleared.
     */
    public void voiceToLiveConfirm() {
        if ("anchor".equals(roomRole)) {
            if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
            }
            // 不在推流
            mIsPublishingVideo = false;
            mIsShowPublishingVideo = false;
        }
    }

    /**
     * With wtEnabled the beauty camera controller switches and mCameraFacing is left alone.
     * Otherwise the facing toggles, e.g. 1 calls setFrontCam(false) and becomes 0; any value other
     * than 0 or 1 is left unchanged.
     */
    public void switchCamera() {
        if (wtEnabled) {
            WTCameraController.getInstance().switchCamera();
        } else {
            switch (mCameraFacing) {
                case 0:
                    setFrontCam(true);
                    mCameraFacing = 1;
                    break;
                case 1:
                    setFrontCam(false);
                    mCameraFacing = 0;
                    break;
            }
        }
    }

    /**
     * Reattaches the preview to the view bound to the host stream id, if there is one, before
     * turning the camera back on.
     */
    public void resumeCamera() {
        if (enableCamera && cameraPause) {
            ViewLive viewLive = getViewLiveByStreamID(getHostStreamId());
            if (viewLive != null) {
                setPreviewView(viewLive);
            }
            enableCamera(true);
            startPreview();
            cameraPause = false;
        }
    }

    public void pauseCamera() {
        if (enableCamera) {
            cameraPause = true;
            stopPreview();
            enableCamera(false);
        }
    }

    /**
     * The effect is built from the sound id and path with its publish field set to true.
     */
    public void playAudioEffect(int soundID, String path) {
        MyTRTCCloudDef.TRTCAudioEffectParam audioEffectParam = new MyTRTCCloudDef.TRTCAudioEffectParam(soundID, path);
        audioEffectParam.publish = true;
        RoomApiManager.trtcPlayAudioEffect(audioEffectParam);
    }

    //播放声音
    public void setPlayVolume(int volume, String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            apiSetPlayVolume(volume, streamID);
        }
    }

    private ViewLive getPublishViewLive() {
        for (ViewLive viewLive : mListViewLive) {
            if (viewLive.isPublishView()) {
                return viewLive;
            }
        }
        return null;
    }

    /**
     * Restarts the camera and both previews on the first pool view flagged as publish. The camera
     * is turned fully off and then on.
     */
    public void onResume() {
        ViewLive publishViewLive = getPublishViewLive();
        if (publishViewLive != null) {
            stopPreview();
            enableCamera(false);
            trtcStopLocalPreview();

            setPreviewView(publishViewLive);
            enableCamera(true);
            startPreview();
            trtcStartLocalPreview(mCameraFacing == 1, publishViewLive);
        }
    }

    /**
     * Shows the local camera in the small publish view, unmutes TRTC local video and marks video
     * as published and shown. Needs a publish id and the small publish view; otherwise nothing
     * changes.
     */
    public void startVideo() {
        if (TextUtils.isEmpty(mPublishStreamID)) {
            Log.w(TAG, "startVideo: 推流流id : mPublishStreamID = " + mPublishStreamID);
            return;
        }
        ViewLive viewLive = getVlSmallViewPublish();
        if (viewLive != null) {
            showSmallViewPublish();

            viewLive.setStreamID(mPublishStreamID);
            viewLive.setPublishView(true);

            Log.w(TAG, "startVideo: prepare publishing(" + mPublishStreamID + ")");
            // 开始
            enableTrafficControl(3, true);
            setFrontCam(true);
            enableCamera = true;
            enableCamera(true);
            setPreviewView(viewLive);
            setPreviewViewMode(1);
            startPreview();

            trtcStartLocalPreview(mCameraFacing == 1, viewLive);
            trtcMuteLocalVideo(false);
            mIsPublishingVideo = true;
            mIsShowPublishingVideo = true;
        }
    }

    /**
     * Frees the views bound to the local uid and to the publish stream, stops the camera and
     * previews, and mutes TRTC local video. The watched user is then reopened, since the small
     * slot is free again.
     */
    public void endVideo() {
        String streamId = mPublishStreamID;
        Log.w(TAG, "endVideo: 释放 view 停止采集 (" + streamId + ")");
        releaseLiveViewByUid(String.valueOf(PreferenceManager.getInstance().getUserId()));
        releaseLiveView(streamId);

        enableCamera = false;
        enableCamera(false);
        stopPreview();

        trtcStopLocalPreview();
        trtcMuteLocalVideo(true);

        setPreviewView(null);

        mIsPublishingVideo = false;
        mIsShowPublishingVideo = false;
        if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
            switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
        }
    }

    public void showBackViewLive() {
        showSmallViewPublish();
    }

    public void activateVideoPlayStream(String streamId, boolean active) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        apiActivateVideoPlayStream(streamId, active);
    }

    /**
     * 切换观众播放的视频
     *
     * @param uidNew      要播放或关闭的用户 id
     * @param streamIdNew 要播放或关闭的流 id
     * @param bOpen       true 打开，false 关闭
     */
    public void switchVideoPlay(String uidNew, String streamIdNew, boolean bOpen) {
        Log.w(TAG, "switchVideoPlay: uidNew = " + uidNew + " streamIdNew = " + streamIdNew);
        if (TextUtils.isEmpty(uidNew)
                && TextUtils.isEmpty(streamIdNew)) {
            return;
        }
        // 观众上麦模式
        if (mIsJoinPublish) {
            if (bOpen) {
                // When no watched uid is stored, the host uid is used to mute and stop the old
                // remote view.
                String streamIdOld = mCurrentPlayingVideoStreamID;
                String uidOld = mCurrentPlayingVideoUid;
                if (TextUtils.isEmpty(uidOld)) {
                    uidOld = getHostUid();
                }
                if (!TextUtils.isEmpty(streamIdOld)) {
                    updatePlayView(streamIdOld, null);
                    muteRemoteVideoStream(uidOld, true);
                    setupRemoteVideo(null, uidOld, streamIdOld, false, mIsJoinPublish);
                    releaseLiveView(streamIdOld);
                    activateVideoPlayStream(streamIdOld, false);
                    if (mTrtcIsUpMic) {
                        trtcStopRemoteView(uidOld);
                        releaseLiveViewByUid(uidOld);
                    } else {
                        if (isPlayTypeQQ()) {
                            trtcStopRemoteView(uidOld);
                            releaseLiveViewByUid(uidOld);
                        } else {
                            // On the CDN path the old stream is restarted with no view attached.
                            trtcStopPlayCDNStream(uidOld, streamIdOld);
                            trtcStartPlayCDNStream(uidOld, streamIdOld, null);
                        }
                    }
                }
                // With zego_enable_prefix "0" the new stream is not stopped; the view is only
                // moved with updatePlayView. Any other value stops it and restarts it on the
                // view's texture.
                if (!TextUtils.equals("0", zego_enable_prefix)) {
                    stopPlayingStream(streamIdNew);
                }
                // 观众播放小窗口
                final ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();

                    viewLive.setUid(uidNew);
                    viewLive.setStreamID(streamIdNew);
                    viewLive.setPlayView(true);

                    if (TextUtils.equals("0", zego_enable_prefix)) {
                        updatePlayView(streamIdNew, viewLive);
                    } else {
                        startPlayingStream(streamIdNew, viewLive.getTextureView());
                    }

                    activateAudioPlayStream(streamIdNew, true);
                    activateVideoPlayStream(streamIdNew, true);
                    muteRemoteVideoStream(uidNew, false);
                    setupRemoteVideo(viewLive, uidNew, streamIdNew, true, mIsJoinPublish);
                    if (mTrtcIsUpMic) {
                        trtcStopRemoteView(uidNew);
                        trtcStartRemoteView(uidNew, viewLive);
                    } else {
                        if (isPlayTypeQQ()) {
                            trtcStopRemoteView(uidNew);
                            trtcStartRemoteView(uidNew, viewLive);
                        } else {
                            trtcStopPlayCDNStream(uidNew, streamIdNew);
                            trtcStartPlayCDNStream(uidNew, streamIdNew, viewLive);
                        }
                    }

                    mCurrentPlayingVideoStreamID = streamIdNew;
                    mCurrentPlayingVideoUid = uidNew;
                    // Watching someone in joined-mic mode hides the own video slot; updateView and
                    // changeToLiveAudience restore the flag afterwards.
                    mIsShowPublishingVideo = false;
                }

            } else {
                // 如果推流就开始本地视频
                if (mIsPublishingVideo) {
                    startVideo();
                }

                // 关闭该视频流
                updatePlayView(streamIdNew, null);
                muteRemoteVideoStream(uidNew, true);
                setupRemoteVideo(null, uidNew, streamIdNew, false, mIsJoinPublish);

                activateVideoPlayStream(streamIdNew, false);

                releaseLiveView(streamIdNew);

                if (mTrtcIsUpMic) {
                    trtcStopRemoteView(uidNew);
                    releaseLiveViewByUid(uidNew);
                } else {
                    if (isPlayTypeQQ()) {
                        trtcStopRemoteView(uidNew);
                        releaseLiveViewByUid(uidNew);
                    } else {
                        trtcStopPlayCDNStream(uidNew, streamIdNew);
                        trtcStartPlayCDNStream(uidNew, streamIdNew, null);
                    }
                }
                mCurrentPlayingVideoStreamID = null;
                mCurrentPlayingVideoUid = null;
            }
        } else {
            if (bOpen) {
                String streamIdOld = mCurrentPlayingVideoStreamID;
                String uidOld = mCurrentPlayingVideoUid;
                if (TextUtils.isEmpty(uidOld)) {
                    uidOld = getHostUid();
                }
                if (!TextUtils.isEmpty(streamIdOld)) {
                    updatePlayView(streamIdOld, null);
                    muteRemoteVideoStream(uidOld, true);
                    setupRemoteVideo(null, uidOld, streamIdOld, false, mIsJoinPublish);
                    releaseLiveView(streamIdOld);
                    stopPlayingStream(streamIdOld);
                    // Outside joined-mic mode the old watched stream keeps playing as audio only,
                    // with the audio suffix.
                    startPlayingStream(streamIdOld, null, live_audio_suffix);
                    if (mTrtcIsUpMic) {
                        trtcStopRemoteView(uidOld);
                        releaseLiveViewByUid(uidOld);
                    } else {
                        if (isPlayTypeQQ()) {
                            trtcStopRemoteView(uidOld);
                            releaseLiveViewByUid(uidOld);
                        } else {
                            trtcStopPlayCDNStream(uidOld, streamIdOld);
                            trtcStartPlayCDNStream(uidOld, streamIdOld, null);
                        }
                    }
                }
                // 先停止新流当前的播放，再带视频重新拉取
                stopPlayingStream(streamIdNew);

                // 观众播放小窗口
                final ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();
                    viewLive.setUid(uidNew);
                    viewLive.setStreamID(streamIdNew);
                    viewLive.setPlayView(true);
                    startPlayingStream(streamIdNew, viewLive.getTextureView());
                    activateAudioPlayStream(streamIdNew, true);
                    activateVideoPlayStream(streamIdNew, true);
                    setViewMode(1, streamIdNew);
                    muteRemoteVideoStream(uidNew, false);
                    setupRemoteVideo(viewLive, uidNew, streamIdNew, true, mIsJoinPublish);
                    if (mTrtcIsUpMic) {
                        trtcStopRemoteView(uidNew);
                        trtcStartRemoteView(uidNew, viewLive);
                    } else {
                        if (isPlayTypeQQ()) {
                            trtcStopRemoteView(uidNew);
                            trtcStartRemoteView(uidNew, viewLive);
                        } else {
                            trtcStopPlayCDNStream(uidNew, streamIdNew);
                            trtcStartPlayCDNStream(uidNew, streamIdNew, viewLive);
                        }
                    }
                    mCurrentPlayingVideoStreamID = streamIdNew;
                    mCurrentPlayingVideoUid = uidNew;
                }
            } else {
                // 关闭该视频流，只保留音频
                releaseLiveView(streamIdNew);
                // The closed stream is restarted as audio only, so the user stays audible.
                stopPlayingStream(streamIdNew);
                startPlayingStream(streamIdNew, null, live_audio_suffix);
                muteRemoteVideoStream(uidNew, true);
                setupRemoteVideo(null, uidNew, streamIdNew, false, mIsJoinPublish);
                if (mTrtcIsUpMic) {
                    trtcStopRemoteView(uidNew);
                    releaseLiveViewByUid(uidNew);
                } else {
                    if (isPlayTypeQQ()) {
                        trtcStopRemoteView(uidNew);
                        releaseLiveViewByUid(uidNew);
                    } else {
                        trtcStopPlayCDNStream(uidNew, streamIdNew);
                        trtcStartPlayCDNStream(uidNew, streamIdNew, null);
                    }
                }
                mCurrentPlayingVideoStreamID = null;
                mCurrentPlayingVideoUid = null;
            }
        }
    }

    // sdk

    private void setPreviewView(ViewLive viewLive) {
        RoomApiManager.setPreviewView(viewLive);
    }

    /**
     * Every view update also sets view mode 1, so the stream fills its view.
     */
    private void updatePlayView(String streamId, ViewLive viewLive) {
        // 更新播放流
        RoomApiManager.updatePlayView(streamId, viewLive);
        setViewMode(1, streamId);
    }

    private void setViewMode(int mode, String streamId) {
        // 设置视频的铺满模式， mode=0:等比缩放，可能有黑边；mode=1:等比缩放填充全view，可能有部分被裁剪, 一般需要全屏，选择这个
        RoomApiManager.setViewMode(mode, streamId);
    }

    private void apiLogoutRoom() {
        RoomApiManager.logoutRoom();
    }

    private void enableTrafficControl(int code, boolean enable) {
        // 流量控制, propertyFlag参见 ZegoTrafficControlProperty，
        // bEnable=true表示开启流量控制，bEnable=false表示关闭流量控制
        RoomApiManager.enableTrafficControl(code, enable);
    }

    private void setFrontCam(boolean enabled) {
        RoomApiManager.setFrontCam(enabled);
    }

    public void enableCamera(boolean enable) {
        // 设置是否开启摄像头采集
        RoomApiManager.enableCamera(enable);
    }

    private void enableMic(boolean enable) {
        RoomApiManager.enableMic(enable);
    }

    private void setPreviewViewMode(int mode) {
        RoomApiManager.setPreviewViewMode(mode);
    }

    private void startPreview() {
        //开始预览
        RoomApiManager.startPreview();
    }

    public void stopPreview() {
        //结束预览
        RoomApiManager.stopPreview();
    }

    private void enableAEC(boolean enable) {
        //设置回音消除
        RoomApiManager.enableAEC(enable);
    }

    /**
     * Returns whether the SDK accepted the request; the result of the publish arrives later in
     * onPublishStateUpdate.
     */
    private boolean startPublishing(String streamID, String title, int flag) {
        return RoomApiManager.startPublishing(streamID, title, flag);
    }

    private void updateStreamExtraInfo(String extraInfo) {
        RoomApiManager.updateStreamExtraInfo(extraInfo);
    }

    private void stopPlayingStream(String streamID) {
        RoomApiManager.stopPlayingStream(streamID);
    }

    private boolean startPlayingStreamFromCDN(String streamID, View playView) {
        return RoomApiManager.startPlayingStreamFromCDN(streamID, playView, mIsJoinPublish);
    }

    private boolean startPlayingStream(String streamID, View playView) {
        // 播放哪条流是可以同时拉音频流和视频流的
        return RoomApiManager.startPlayingStream(streamID, playView, mIsJoinPublish);
    }

    private boolean startPlayingStream(String streamID, View playView, String audioFormat) {
        // 播放哪条流是可以同时拉音频流和视频流的
        return RoomApiManager.startPlayingStream(streamID, playView, mIsJoinPublish, audioFormat);
    }

    private void activateAudioPlayStream(String streamID, boolean enable) {
        RoomApiManager.activateAudioPlayStream(streamID, enable);
    }

    private void stopPublishing() {
        RoomApiManager.stopPublishing();
    }

    private void enableLoopback(boolean enabled) {
        RoomApiManager.enableLoopback(enabled);
    }

    private void setAppOrientation(int rotation) {
        //设置手机屏幕旋转
        RoomApiManager.setAppOrientation(rotation);
    }

    private float apiGetCaptureSoundLevel() {
        //获取当前采集的音量
        return RoomApiManager.getCaptureSoundLevel();
    }

    private float apiGetSoundLevelOfStream(String streamID) {
        //获取指定流的音量
        return RoomApiManager.getSoundLevelOfStream(streamID);
    }

    private void enableSpeaker(boolean enable) {
        //设置是否打开扬声器
        RoomApiManager.enableSpeaker(enable);
    }

    private void apiSetPlayVolume(int volume, String streamID) {
        //设置流播放时的音量
        RoomApiManager.setPlayVolume(volume, streamID);
    }

    private void apiActivateVideoPlayStream(String streamID, boolean active) {
        RoomApiManager.activateVideoPlayStream(streamID, active);
    }

    private void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        RoomApiManager.setZegoLivePublisherCallback(callback);
    }

    private void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        RoomApiManager.setZegoLivePlayerCallback(callback);
    }

    private void setZegoRoomCallback(IZegoRoomCallback roomCallback) {
        RoomApiManager.setZegoRoomCallback(roomCallback);
    }

    private void setZegoDeviceEventCallback(IZegoDeviceEventCallback deviceEventCallback) {
        RoomApiManager.setZegoDeviceEventCallback(deviceEventCallback);
    }

    /**
     * Returns whether the request was issued; the outcome arrives in the completion callback.
     */
    private boolean loginRoom(int uid, String roomId, int role, IZegoLoginCompletionCallback loginCompletionCallback) {
        return RoomApiManager.loginRoom(uid, roomId, role, loginCompletionCallback);
    }

    private boolean isMediaServerNetWorkError(int errorCode) {
        return RoomApiManager.isMediaServerNetWorkError(errorCode);
    }

    private boolean isReqFrequencyLimitError(int errorCode) {
        return RoomApiManager.isReqFrequencyLimitError(errorCode);
    }

    private void setVideoSource() {
        RoomApiManager.setVideoSource();
    }

    private void setChannelProfile(int profile) {
        RoomApiManager.setChannelProfile(profile);
    }

    private void enableVideo() {
        RoomApiManager.enableVideo();
    }

    private void setVideoProfile() {
        RoomApiManager.setVideoProfile();
    }

    private void enableAudioVolumeIndication(int interval, int smooth) {
        RoomApiManager.enableAudioVolumeIndication(interval, smooth);
    }

    private void setClientRole(int role) {
        RoomApiManager.setClientRole(role);
    }

    public void muteRemoteAudioStream(String userId, boolean bMute) {
        RoomApiManager.muteRemoteAudioStream(userId, bMute);
    }

    private void muteRemoteVideoStream(String userId, boolean mute) {
        RoomApiManager.muteRemoteVideoStream(userId, mute);
    }

    /**
     * The stream id is wrapped with the play prefix and suffix, e.g. prefix "p_", id "123", suffix
     * "_h" gives "p_123_h". onUserOffline passes "", which leaves only prefix and suffix.
     */
    private int setupRemoteVideo(ViewLive playView, String uid, String streamId, boolean isDefaultVideo, boolean hasAudio) {
        return RoomApiManager.setupRemoteVideo(playView, uid, live_play_prefix + streamId + live_play_suffix, isDefaultVideo, hasAudio);
    }

    private void joinChannel(String channel, int uid) {
        RoomApiManager.joinChannel(channel, uid);
    }

    /**
     * Join, leave, first-frame and volume events are forwarded to the UI thread through mActivity.
     * A first remote frame from the host hides the loading animation.
     */
    private void setIRtcEngineEventHandler() {
        RoomApiManager.setIRtcEngineEventHandler(new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                Log.w(TAG, "onJoinChannelSuccess: channel: " + channel + " uid: " + uid + " elapsed: " + elapsed);
            }

            @Override
            public void onUserJoined(final int uid, int elapsed) {
                super.onUserJoined(uid, elapsed);
                Log.w(TAG, "onUserJoined: uid: " + uid + " elapsed: " + elapsed);
                // mActivity must be set, because it is dereferenced here without a check.
                // onUserOffline below switches to the UI thread the same way.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomManager.this.onUserJoined(String.valueOf(uid));
                    }
                });
            }

            @Override
            public void onUserOffline(final int uid, int reason) {
                super.onUserOffline(uid, reason);
                Log.w(TAG, "onUserOffline: uid: " + uid + " reason: " + reason);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomManager.this.onUserOffline(String.valueOf(uid));
                    }
                });
            }

            @Override
            public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
                super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                Log.w(TAG, "onFirstRemoteVideoFrame: uid: " + uid + " width: " + width + " height: " + height + " elapsed: " + elapsed);
                if (TextUtils.equals(String.valueOf(uid), getHostUid())) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                            if (baseRoomHelper != null) {
                                LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
                                if (liveRoomPresenter != null && baseRoomHelper.getLiveRoomFragment() != null && baseRoomHelper.getLiveRoomFragment().getOnActivityCreated()) {
                                    WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                                    if (widgetsHelper != null) {
                                        widgetsHelper.loadingFinish(); // 隐藏 loading 动画
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
                super.onAudioVolumeIndication(speakers, totalVolume);
                for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : speakers) {
                    final int uid = audioVolumeInfo.uid;
                    final int volume = audioVolumeInfo.volume;
                    Log.w(TAG, "onAudioVolumeIndication: uid: " + uid + " volume: " + volume + " totalVolume: " + totalVolume + " speakers length: " + speakers.length);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String userId;
                            // A uid of 0 is mapped to the local user's id before the volume is
                            // reported.
                            if (uid == 0) {
                                userId = String.valueOf(PreferenceManager.getInstance().getUserId());
                            } else {
                                userId = String.valueOf(uid);
                            }
                            RoomManager.this.updateAudioVolumeIndication(userId, volume);
                        }
                    });
                }
            }

        });
    }

    /**
     * An empty uid counts as existing, just as an empty id does in isStreamExisted.
     */
    private boolean isUidExisted(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return true;
        }
        for (ViewLive viewLive : mListViewLive) {
            if (TextUtils.equals(uid, viewLive.getUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Frees every pool view bound to the uid, the same way releaseLiveView does by stream id.
     */
    private void releaseLiveViewByUid(String uid) {
        if (TextUtils.isEmpty(uid))
            return;
        for (int i = 0, size = mListViewLive.size(); i < size; i++) {
            final ViewLive viewLive = mListViewLive.get(i);
            if (TextUtils.equals(uid, viewLive.getUid())) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewLive.setFree();
                        }
                    });
                } else {
                    try {
                        viewLive.setFree();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A uid already bound to a view has that view freed first. Every joined user starts with
     * remote video muted; only the host in a live room gets the big view and is unmuted.
     */
    private void onUserJoined(String uid) {
        if (TextUtils.isEmpty(uid)) {
            Log.e(TAG, "onUserJoined empty: " + uid);
            return;
        }
        if (isUidExisted(uid)) {
            Log.e(TAG, "onUserJoined 已存在 uid: " + uid);
            showToast("onUserJoined 已存在 uid: " + uid);
            releaseLiveViewByUid(uid);
        }
        muteRemoteVideoStream(uid, true);
        Log.e(TAG, ": onUserJoined uid(" + uid + ")");
        // 显示连麦视频
        if ("live".equals(roomType)) {
            if (TextUtils.equals(uid, getHostUid())) {
                // 麦上主播
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(uid);
                    viewLive.setPlayView(true);
                    muteRemoteVideoStream(uid, false);
                    setupRemoteVideo(viewLive, uid, getHostStreamId(), false, mIsJoinPublish);
                }
            }
        }
    }

    /**
     * Frees the user's views, shows the loading screen if the host left, and mutes and detaches
     * their remote video using an empty stream id.
     */
    private void onUserOffline(final String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Log.e(TAG, ": onUserOffline uid(" + uid + ")");
        releaseLiveViewByUid(uid);
        if (TextUtils.equals(uid, getHostUid())) {
            //主播离线，显示加载中动画及封面图
            showLoadingView();
        }
        muteRemoteVideoStream(uid, true);
        setupRemoteVideo(null, uid, "", false, mIsJoinPublish);
    }

    /**
     * Same loading reset as handlePlayStop, used when the host goes offline or exits.
     */
    private void showLoadingView() {
        Log.w(TAG, "onUserOffline: 主播离线，显示加载中动画及封面图");
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
            if (liveRoomPresenter != null && baseRoomHelper.getLiveRoomFragment() != null && baseRoomHelper.getLiveRoomFragment().getOnActivityCreated()) {
                WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                if (widgetsHelper != null) {
                    widgetsHelper.loaded_video = false;
                    widgetsHelper.setRoomBackground();
                    widgetsHelper.showLoading();
                }
            }
        }
    }

    private void updateAudioVolumeIndication(String uid, int volume) {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            RoomController.getInstance().getBaseRoomHelper().updateAudioVolumeIndication(uid, volume);
        }
    }

    /**
     * Resets both shields and starts playing the other anchor. ZEGO plays the PK stream directly.
     * Under TRTC an anchor on the same server connects rooms, and on another server adds the PK
     * host as a CDN user. Audiences follow the same path table as updateView, and a non-"qq"
     * audience not on mic resends the user list, which now includes the PK host. The layout then
     * switches to PK mode.
     */
    public void startPlayPKStream(TalkUserList talkUserList) {
        shieldPkHostVideo = false;
        shieldPkHostAudio = false;
        showToast("对方主播的room_server: " + getPkHostRoomServer());
        if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
            startPlay(getPkHostStreamId());
        } else if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
            mTrtcIsPK = true;

            if ("anchor".equals(roomRole)) {
                if (isSameRoomServer()) {
                    // The PK host uid is sent both as an integer roomId and as a string userId,
                    // e.g. uid "5021" gives {"roomId":5021,"userId":"5021"}.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        int i = Integer.valueOf(getPkHostUid());
                        jsonObject.put("roomId", i);
                        jsonObject.put("userId", getPkHostUid());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RoomApiManager.trtcConnectOtherRoom(jsonObject.toString());
                } else {
                    MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                    myTRTCUserInfo.userId = getPkHostUid();
                    myTRTCUserInfo.streamId = getPkHostStreamId();
                    trtcOnUserAdd(myTRTCUserInfo);
                }
            } else {
                if (mTrtcIsUpMic) {
                    if (isSameRoomServer()) {
                        if (!isTalkPlayPKAnchorTypeQQ()) {
                            MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                            myTRTCUserInfo.userId = getPkHostUid();
                            myTRTCUserInfo.streamId = getPkHostStreamId();
                            trtcOnUserAdd(myTRTCUserInfo);
                        }
                    } else {
                        MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                        myTRTCUserInfo.userId = getPkHostUid();
                        myTRTCUserInfo.streamId = getPkHostStreamId();
                        trtcOnUserAdd(myTRTCUserInfo);
                    }
                } else {
                    if (isPlayTypeQQ()) {
                        if (!isSameRoomServer()) {
                            MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                            myTRTCUserInfo.userId = getPkHostUid();
                            myTRTCUserInfo.streamId = getPkHostStreamId();
                            trtcOnUserAdd(myTRTCUserInfo);
                        }
                    } else {
                        talkUserList.setMaster_online(1);
                        trtcUpdateUserInfoList(talkUserList);
                    }
                }
            }
        }
        changeViewToPKMode();
    }

    /**
     * Mirrors startPlayPKStream: the same server disconnects, other paths remove the CDN user, and
     * with mTrtcIsPK now false a resent list omits the PK host. The PK ids and server are then
     * cleared and the layout returns to live mode.
     */
    public void stopPlayPKStream(TalkUserList talkUserList) {
        if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
            stopPlay(getPkHostStreamId());
        } else if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
            mTrtcIsPK = false;

            if ("anchor".equals(roomRole)) {
                if (isSameRoomServer()) {
                    RoomApiManager.trtcDisconnectOtherRoom();
                } else {
                    MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                    myTRTCUserInfo.userId = getPkHostUid();
                    myTRTCUserInfo.streamId = getPkHostStreamId();
                    trtcOnUserDel(myTRTCUserInfo);
                }
            } else {
                if (mTrtcIsUpMic) {
                    if (isSameRoomServer()) {
                        if (!isTalkPlayPKAnchorTypeQQ()) {
                            MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                            myTRTCUserInfo.userId = getPkHostUid();
                            myTRTCUserInfo.streamId = getPkHostStreamId();
                            trtcOnUserDel(myTRTCUserInfo);
                        }
                    } else {
                        MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                        myTRTCUserInfo.userId = getPkHostUid();
                        myTRTCUserInfo.streamId = getPkHostStreamId();
                        trtcOnUserDel(myTRTCUserInfo);
                    }
                } else {
                    if (isPlayTypeQQ()) {
                        if (!isSameRoomServer()) {
                            MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                            myTRTCUserInfo.userId = getPkHostUid();
                            myTRTCUserInfo.streamId = getPkHostStreamId();
                            trtcOnUserDel(myTRTCUserInfo);
                        }
                    } else {
                        talkUserList.setMaster_online(1);
                        trtcUpdateUserInfoList(talkUserList);
                    }
                }
            }
        }

        setPkHostStreamId(null);
        setPkHostUid(null);
        setPkHostRoomServer(null);
        changeViewToLiveMode();
    }

    /**
     * The big-view group must sit in a RelativeLayout, since its params are cast. The top margin
     * is 97 dp, plus the status bar height before Lollipop or on notch screens. The height is
     * about 0.861 of the screen width, e.g. about 620 px for a 720 px screen.
     */
    public void changeViewToPKMode() {
        LinearLayout llBigViewGroup = getLlBigViewGroup();
        if (llBigViewGroup != null) {
            ViewLive pkView = getVlPKView();
            if (pkView != null) {
                pkView.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBigViewGroup.getLayoutParams();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {//4.4以上支持
                int margin = 0;
                int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    margin = statusBarHeight;
                } else {
                    if (OtherUtils.hasNotchScreen(mActivity)) {
                        // 刘海屏需要加上状态栏高度
                        margin = statusBarHeight;
                    } else {
                        margin = 0;
                    }
                }
                layoutParams.topMargin = margin + ScreenUtil.dip2px(97);
            } else {
                layoutParams.topMargin = ScreenUtil.dip2px(97);
            }

            int screenWidth = OtherUtils.getScreenWidth(mActivity);
            layoutParams.height = (int) (0.8611111F * screenWidth);

            llBigViewGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hides the PK view and lets the group fill its parent again with zero margins.
     */
    public void changeViewToLiveMode() {
        ViewLive pkView = getVlPKView();
        if (pkView != null) {
            pkView.setVisibility(View.GONE);
        }

        LinearLayout llBigViewGroup = getLlBigViewGroup();
        if (llBigViewGroup != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBigViewGroup.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            llBigViewGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * Starts with an empty queue and posts the first sample at once; volumeRun then repeats every
     * 500 ms.
     */
    private void startGetVolume() {
        volumeQueue.clear();
        handler.removeCallbacks(volumeRun);
        handler.post(volumeRun);
    }

    private void stopGetVolume() {
        handler.removeCallbacks(volumeRun);
        volumeQueue.clear();
    }

    /**
     * Joins the held samples with commas, e.g. "0.12,0.30", and empties the queue, so each sample
     * is returned at most once. An empty queue gives "".
     */
    public String getVolumeQueue() {
        if (volumeQueue == null)
            return "";
        Iterator<String> iterator = volumeQueue.iterator();
        if (!iterator.hasNext())
            return "";

        StringBuilder builder = new StringBuilder();
        for (;;) {
            builder.append(iterator.next());
            if (!iterator.hasNext()) {
                volumeQueue.clear();
                return builder.toString();
            }
            builder.append(',');
        }
    }

    /**
     * Resets the session flags, installs the TRTC listener and applies parameters. Gain control
     * and noise suppression are on only when the audio mode preference is 1, and local video
     * starts muted. An anchor goes up-mic at once; a live anchor only starts the preview, while a
     * voice anchor also enters the room and pushes. An audience with play type "qq" enters as role
     * 21. Other live audiences send a user list holding only the host.
     */
    private void trtcBegin() {

        Log.d(TAG, "trtcBegin: 1");
        enterRoomResult = -1;
        //1.初始化
        mTrtcIsUpMic = false;
        mTrtcIsPK = false;
        trtcSetTRTCListener();
        // 设置 TRTC 参数
        RoomApiManager.trtcSetTRTCCloudParam();

        // 开启自动增益
        // 开启噪声抑制
        boolean isBeauty = (PreferenceManager.getInstance().getAudioMode() == 1);
        trtcEnableAGC(isBeauty);
        trtcEnableANS(isBeauty);

        // 默认关闭本地视频
        trtcMuteLocalVideo(true);

        if (wtEnabled) {
            RoomApiManager.trtcSetCustomVideoCapture();
        }

        if ("anchor".equals(roomRole)) {
            mTrtcIsUpMic = true;
            // 1.启动音频推流
            trtcStartLocalAudio();

            // 2.设置预览模式
            if ("live".equals(roomType)) {
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(getHostUid());
                    viewLive.setStreamID(getHostStreamId());
                    viewLive.setPublishView(true);
                    // 设置视频预览视图
                    setPreviewView(viewLive);
                    trtcStartLocalPreview(mCameraFacing == 1, viewLive);
                }
            } else {
                trtcStartPublish();
            }
        } else {
            if (isPlayTypeQQ()) {
                String userId = String.valueOf(PreferenceManager.getInstance().getUserId());
                setPublishStreamID();
                trtcEnterRoom(roomId, userId, PreferenceManager.getInstance().getUserTlsSign(), 21, mPublishStreamID, 1);
            } else {
                if ("live".equals(roomType)) {
                    TalkUserList talkUserList = new TalkUserList();
                    talkUserList.setMaster_online(1);
                    talkUserList.setSeat_list_data(new ArrayList<TalkUserList.SeatData>());
                    trtcUpdateUserInfoList(talkUserList);
                }
            }
        }
        Log.d(TAG, "trtcBegin: 2");
    }

    /**
     * Only the anchor acts: it enters the TRTC room as role 20 with its publish stream id and
     * pushes to prefix + id + suffix.
     */
    public void trtcStartPublish() {
        if ("anchor".equals(roomRole)) {
            setPublishStreamID();
            String userId = String.valueOf(PreferenceManager.getInstance().getUserId());
            // 1.进入房间
            trtcEnterRoom(roomId, userId, PreferenceManager.getInstance().getUserTlsSign(), 20, mPublishStreamID, 1);
            // 2.推流
            trtcStartPublishCDNStream(live_push_prefix + mPublishStreamID + live_push_suffix);
        }
    }

    /**
     * Tears down only when a session was started: for an anchor, a "qq" play type or an up-mic
     * user. The up-mic flag is cleared either way.
     */
    private void trtcEnd() {
        if ("anchor".equals(roomRole) || isPlayTypeQQ() || mTrtcIsUpMic) {
            // 1.关闭推流
            trtcStopPublishCDNStream();
            // 2.关闭本地音频
            trtcStopLocalAudio();
            // 3.关闭视频预览
            trtcStopLocalPreview();
            // 4.退出房间
            trtcExitRoom();
        }
        mTrtcIsUpMic = false;
    }

    /**
     * With play type "qq" the user is already in the room as role 21, so only the role switches to
     * 20 and the push starts. Otherwise the SDK up-mic runs, the CDN playback views are freed, and
     * the user enters the room as role 20 before pushing.
     */
    private void trtcUpMic() {
        if (isPlayTypeQQ()) {
            mTrtcIsUpMic = true;
            trtcStartLocalAudio();
            trtcSwitchRole(20);
            trtcStartPublishCDNStream(live_push_prefix + mPublishStreamID + live_push_suffix);
        } else {
            RoomApiManager.trtcUpMic();

            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
                for (final ViewLive viewLive : mListViewLive) {
                    if (viewLive != getVlPKView()) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewLive.setFree();
                                }
                            });
                        } else {
                            try {
                                viewLive.setFree();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            mTrtcIsUpMic = true;
            trtcStartLocalAudio();
            trtcEnterRoom(roomId, String.valueOf(PreferenceManager.getInstance().getUserId()), PreferenceManager.getInstance().getUserTlsSign(), 20, mPublishStreamID, 1);
            trtcStartPublishCDNStream(live_push_prefix + mPublishStreamID + live_push_suffix);
        }
    }

    /**
     * Reverses trtcUpMic: "qq" switches back to role 21 and stays in the room; other types exit
     * the room, free the views and call the SDK down-mic.
     */
    private void trtcDownMic() {
        if (isPlayTypeQQ()) {
            trtcStopPublishCDNStream();
            trtcStopLocalAudio();
            trtcStopLocalPreview();
            trtcSwitchRole(21);
            mTrtcIsUpMic = false;
        } else {
            trtcStopPublishCDNStream();
            trtcStopLocalAudio();
            trtcStopLocalPreview();
            trtcExitRoom();
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
                for (final ViewLive viewLive : mListViewLive) {
                    if (viewLive != getVlPKView()) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewLive.setFree();
                                }
                            });
                        } else {
                            try {
                                viewLive.setFree();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            mTrtcIsUpMic = false;
            RoomApiManager.trtcDownMic();
        }
    }

    /**
     * Routes TRTC events. Outside the "qq" play type, room join and exit events count only while
     * up-mic, and CDN user add and delete events only while not up-mic. A PK host entering for a
     * non-"qq" PK talk type audience is removed and added again as a CDN user instead of getting a
     * remote view.
     */
    private void trtcSetTRTCListener() {
        RoomApiManager.trtcSetTRTCListener(new TRTCListener() {
            @Override
            public void onEnterRoom(long elapsed) {
                trtcOnEnterRoom(elapsed);
            }

            @Override
            public void onConnectOtherRoom(String userId, int error, String message) {
                trtcOnConnectOtherRoom(userId, error, message);
            }

            @Override
            public void onDisConnectOtherRoom(int error, String message) {
                trtcOnDisConnectOtherRoom(error, message);
            }

            @Override
            public void onUserEnter(String userID) {

                if (isPlayTypeQQ()) {
                    if (TextUtils.equals(userID, getPkHostUid())) {
                        if ("anchor".equals(roomRole)) {
                            trtcOnUserEnter(userID);
                        } else {
                            if (isTalkPlayPKAnchorTypeQQ()) {
                                trtcOnUserEnter(userID);
                            }
                        }
                    } else {
                        trtcOnUserEnter(userID);
                    }
                } else {
                    if (!mTrtcIsUpMic) {
                        return;
                    }

                    if (TextUtils.equals(userID, getPkHostUid())) {
                        if ("anchor".equals(roomRole)) {
                            trtcOnUserEnter(userID);
                        } else {
                            if (isTalkPlayPKAnchorTypeQQ()) {
                                trtcOnUserEnter(userID);
                            } else {
                                MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                                myTRTCUserInfo.userId = getPkHostUid();
                                myTRTCUserInfo.streamId = getPkHostStreamId();
                                trtcOnUserDel(myTRTCUserInfo);
                                trtcOnUserAdd(myTRTCUserInfo);
                            }
                        }
                    } else {
                        trtcOnUserEnter(userID);
                    }
                }
            }

            @Override
            public void onUserExit(String userID, int reason) {
                if (isPlayTypeQQ()) {
                    trtcOnUserExit(userID);
                } else {
                    if (!mTrtcIsUpMic) {
                        return;
                    }
                    trtcOnUserExit(userID);
                }
            }

            @Override
            public void onUserAdd(MyTRTCUserInfo userInfo) {
                if (isPlayTypeQQ()) {

                } else {
                    if (mTrtcIsUpMic) {
                        return;
                    }
                    trtcOnUserAdd(userInfo);
                }
            }

            @Override
            public void onUserDel(MyTRTCUserInfo userInfo) {
                if (isPlayTypeQQ()) {

                } else {
                    if (mTrtcIsUpMic) {
                        return;
                    }
                    trtcOnUserDel(userInfo);
                }
            }

            @Override
            public void onUserVoiceVolume(ArrayList<MyTRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                trtcOnUserVoiceVolume(userVolumes, totalVolume);
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                trtcOnFirstVideoFrame(userId, streamType, width, height);
            }
        });
    }

    public long getEnterRoomResult() {
        return enterRoomResult;
    }

    /**
     * Records the elapsed time as the enter result. If the room is in PK mode at that moment, PK
     * playback starts with the helper's mic list; the helper is expected to exist here.
     */
    private void trtcOnEnterRoom(long elapsed) {
        Log.i(TAG, "trtcOnEnterRoom: TRTC进入房间，elapsed: " + elapsed + "ms");

        this.enterRoomResult = elapsed;

        if (RoomController.getInstance().getBaseRoomHelper().isPKMode()) {
            // 进入房间时若正在 PK，开始拉 PK 流
            startPlayPKStream(RoomController.getInstance().getBaseRoomHelper().getMicList());
        }

    }

    private void trtcOnConnectOtherRoom(String userId, int error, String message) {
        Log.i(TAG, "trtcOnConnectOtherRoom: userID: " + userId + " err: " + error + " errMsg: " + message);
    }

    private void trtcOnDisConnectOtherRoom(int error, String message) {
        Log.i(TAG, "trtcOnDisConnectOtherRoom: err: " + error + " errMsg: " + message);
    }

    /**
     * A uid already bound has its remote view stopped and its view freed first. The host gets the
     * big view and the PK host the PK view. The watched user gets the small play view only while
     * the own video is not shown; anyone else gets no view.
     */
    private void trtcOnUserEnter(final String uid) {
        if (TextUtils.isEmpty(uid)) {
            Log.e(TAG, "trtcOnUserEnter uid 为空");
            return;
        }
        if (isUidExisted(uid)) {
            String errMsg = "trtcOnUserEnter 已存在uid: " + uid;
            Log.w(TAG, errMsg);
            showToast(errMsg);
            trtcStopRemoteView(uid);
            releaseLiveViewByUid(uid);
        }
        Log.i(TAG, "trtcOnUserEnter uid: " + uid);
        // 显示连麦视频
        if ("live".equals(roomType)) {
            if (TextUtils.equals(uid, getHostUid())) {
                // 麦上主播
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(uid);
                    viewLive.setPlayView(true);
                    trtcStartRemoteView(uid, viewLive);
                }
            } else if (TextUtils.equals(uid, getPkHostUid())) {
                // pk主播
                ViewLive viewLive = getVlPKView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(uid);
                    viewLive.setPlayView(true);
                    trtcStartRemoteView(uid, viewLive);
                }
            } else {
                if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoUid) && TextUtils.equals(mCurrentPlayingVideoUid, uid)) {
                    // 普通观众播放小窗口
                    final ViewLive viewLive = getVlSmallViewPlay();
                    if (viewLive != null) {
                        showSmallViewPlay();

                        viewLive.setUid(uid);
                        viewLive.setPlayView(true);
                        trtcStartRemoteView(uid, viewLive);
                    }
                }
            }
        } else {
            if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoUid) && TextUtils.equals(mCurrentPlayingVideoUid, uid)) {
                // 普通观众播放小窗口
                final ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();

                    viewLive.setUid(uid);
                    viewLive.setPlayView(true);
                    trtcStartRemoteView(uid, viewLive);
                }
            }
        }
    }

    /**
     * Frees the user's view, shows loading if the host left, and forgets the watched uid if it was
     * this user.
     */
    private void trtcOnUserExit(String userID) {
        if (TextUtils.isEmpty(userID)) {
            Log.e(TAG, "onUserExit uid 为空");
            return;
        }
        Log.i(TAG, ": onUserExit uid: " + userID);
        trtcStopRemoteView(userID);
        releaseLiveViewByUid(userID);
        if (TextUtils.equals(userID, getHostUid())) {
            showLoadingView();
        }
        // 如果当前播放的观众退出, 连麦观众和普通观众
        if (TextUtils.equals(mCurrentPlayingVideoUid, userID)) {
            mCurrentPlayingVideoUid = null;
        }
    }

    /**
     * Needs both uid and stream id. A duplicate uid, or else a duplicate stream id, has its CDN
     * play stopped and its view freed first. Host, PK host and watched user are then bound to
     * their views; every other user is played from CDN with no view.
     */
    private void trtcOnUserAdd(MyTRTCUserInfo userInfo) {
        String uid = userInfo.userId;
        String streamId = userInfo.streamId;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(streamId)) {
            Log.e(TAG, "trtcOnUserAdd uid 或 streamId 为空: " + userInfo.toString());
            return;
        }

        if (isUidExisted(uid)) {
            String errMsg = "trtcOnUserAdd 已存在uid: " + userInfo.toString();
            Log.w(TAG, errMsg);
            showToast(errMsg);
            trtcStopPlayCDNStream(uid, streamId);
            releaseLiveViewByUid(uid);
        } else if (isStreamExisted(streamId)) {
            String errMsg = "trtcOnUserAdd 已存在streamId: " + userInfo.toString();
            Log.w(TAG, errMsg);
            showToast(errMsg);
            trtcStopPlayCDNStream(uid, streamId);
            releaseLiveView(streamId);
        }

        Log.i(TAG, "trtcOnUserAdd: " + userInfo.toString());

        if ("live".equals(roomType)) {
            if (TextUtils.equals(uid, getHostUid())) {
                // 麦上主播
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamId);
                    viewLive.setPlayView(true);
                    trtcStartPlayCDNStream(uid, streamId, viewLive);
                }
            } else if (TextUtils.equals(uid, getPkHostUid())) {
                // pk主播
                ViewLive viewLive = getVlPKView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamId);
                    viewLive.setPlayView(true);
                    trtcStartPlayCDNStream(uid, streamId, viewLive);
                }
            } else {
                if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoUid) && TextUtils.equals(mCurrentPlayingVideoUid, uid)) {
                    // 普通观众播放小窗口
                    final ViewLive viewLive = getVlSmallViewPlay();
                    if (viewLive != null) {
                        showSmallViewPlay();

                        viewLive.setUid(uid);
                        viewLive.setStreamID(streamId);
                        viewLive.setPlayView(true);
                        trtcStartPlayCDNStream(uid, streamId, viewLive);
                    } else {
                        trtcStartPlayCDNStream(uid, streamId, null);
                    }
                } else {
                    trtcStartPlayCDNStream(uid, streamId, null);
                }
            }
        } else {
            if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoUid) && TextUtils.equals(mCurrentPlayingVideoUid, uid)) {
                // 普通观众播放小窗口
                final ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();

                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamId);
                    viewLive.setPlayView(true);
                    trtcStartPlayCDNStream(uid, streamId, viewLive);
                } else {
                    trtcStartPlayCDNStream(uid, streamId, null);
                }
            } else {
                trtcStartPlayCDNStream(uid, streamId, null);
            }
        }
    }

    /**
     * Stops the user's CDN play and frees their view; the loading screen is shown if it was the
     * host.
     */
    private void trtcOnUserDel(MyTRTCUserInfo userInfo) {
        String uid = userInfo.userId;
        String streamId = userInfo.streamId;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(streamId)) {
            Log.e(TAG, "trtcOnUserDel uid 或 streamId 为空: " + userInfo.toString());
            return;
        }
        Log.i(TAG, "trtcOnUserDel: " + userInfo.toString());

        trtcStopPlayCDNStream(uid, streamId);
        releaseLiveViewByUid(uid);
        if (TextUtils.equals(uid, getHostUid())) {
            //主播离线，显示加载中动画及封面图
            showLoadingView();
        }
    }

    private void trtcOnUserVoiceVolume(ArrayList<MyTRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (MyTRTCCloudDef.TRTCVolumeInfo volumeInfo : userVolumes) {
            String uid = volumeInfo.userId;
            int volume = volumeInfo.volume;
            updateAudioVolumeIndication(uid, volume);
        }
    }

    /**
     * The host's first frame hides loading after 50 ms; the PK host's hides the other side's
     * loading cover.
     */
    private void trtcOnFirstVideoFrame(String userId, int streamType, int width, int height) {
        Log.i(TAG, "onFirstVideoFrame: userId: " + userId + " streamType: " + streamType + " width: " + width + " height: " + height);
        if (TextUtils.equals(userId, getHostUid())) {
            hideLoadingView();
        } else if (TextUtils.equals(userId, getPkHostUid())) {
            try {
                RoomController.getInstance().getBaseRoomHelper().getPkRoomFragment().hideOtherLiveLoadingCover();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideLoadingView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().loadingFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);
    }

    /**
     * On Android M and later, audio starts only from the permission callback, after the request
     * completes.
     */
    private void trtcStartLocalAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.INSTANCE.requestPermissions(MyApplication.applicationContext.getString(R.string.permission_function_hint),
                    ActivityPermissionRequest.INSTANCE.getROOM_AND_AV_CHAT(), granted -> {
                        RoomApiManager.trtcStartLocalAudio();
                        return null;
                    });
        } else {
            RoomApiManager.trtcStartLocalAudio();
        }
    }

    private void trtcStopLocalAudio() {
        RoomApiManager.trtcStopLocalAudio();
    }

    private void trtcEnterRoom(String roomId, String userId, String userSig, int role, String streamId, int streamChannelId) {
        RoomApiManager.trtcEnterRoom(roomId, userId, userSig, role, streamId, streamChannelId);
    }

    private void trtcExitRoom() {
        RoomApiManager.trtcExitRoom();
    }

    private void trtcSwitchRole(int role) {
        RoomApiManager.trtcSwitchRole(role);
    }

    /**
     * With wtEnabled the custom capture preview starts and ignores frontCamera and view.
     */
    private void trtcStartLocalPreview(boolean frontCamera, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.INSTANCE.requestPermissions(MyApplication.applicationContext.getString(R.string.permission_function_hint),
                    ActivityPermissionRequest.INSTANCE.getROOM_AND_AV_CHAT(), granted -> {
                        if (wtEnabled) {
                            RoomApiManager.trtcStartLocalPreviewCustomVideoCapture();
                        } else {
                            RoomApiManager.trtcStartLocalPreview(frontCamera, view);
                        }
                        return null;
                    });
        } else {
            if (wtEnabled) {
                RoomApiManager.trtcStartLocalPreviewCustomVideoCapture();
            } else {
                RoomApiManager.trtcStartLocalPreview(frontCamera, view);
            }
        }
    }

    private void trtcStopLocalPreview() {
        if (wtEnabled) {
            RoomApiManager.trtcStopLocalPreviewCustomVideoCapture();
        } else {
            RoomApiManager.trtcStopLocalPreview();
        }
    }

    private void trtcStartPublishCDNStream(String streamUrl) {
        RoomApiManager.trtcStartPublishCDNStream(streamUrl);
    }

    private void trtcStopPublishCDNStream() {
        RoomApiManager.trtcStopPublishCDNStream();
    }

    private void trtcStartRemoteView(String userId, View view) {
        RoomApiManager.trtcStartRemoteView(userId, view);
    }

    private void trtcStopRemoteView(String userId) {
        RoomApiManager.trtcStopRemoteView(userId);
    }

    /**
     * The prefixes and suffixes are passed along so that the stream id can be turned into a
     * playback address.
     */
    private void trtcStartPlayCDNStream(String userId, String streamId, View streamView) {
        RoomApiManager.trtcStartPlayCDNStream(userId, streamId, live_play_prefix, live_play_suffix, live_audio_suffix, streamView);
    }

    private void trtcStopPlayCDNStream(String userId, String streamId) {
        RoomApiManager.trtcStopPlayCDNStream(userId, streamId, live_play_prefix, live_play_suffix, live_audio_suffix);
    }

    /**
     * Does nothing for the "qq" play type or a null seat list. The list holds the host when
     * master_online is 1, the PK host while mTrtcIsPK is set, and each seat with a non-zero uid
     * and a stream id. For example, host online, no PK and seats {0}, {7,"s7"}, {9,""} give host
     * and user 7, with a toast for user 9.
     */
    public void trtcUpdateUserInfoList(TalkUserList talkUserList) {
        if (isPlayTypeQQ()) {
            return;
        }
        List<TalkUserList.SeatData> seatDataList = talkUserList.getSeat_list_data();
        if (seatDataList == null) {
            return;
        }

        List<MyTRTCUserInfo> userInfoList = new ArrayList<>();
        if (talkUserList.getMaster_online() == 1) {
            MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
            myTRTCUserInfo.userId = getHostUid();
            myTRTCUserInfo.streamId = getHostStreamId();
            userInfoList.add(myTRTCUserInfo);
        }
        if (mTrtcIsPK) {
            MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
            myTRTCUserInfo.userId = getPkHostUid();
            myTRTCUserInfo.streamId = getPkHostStreamId();
            userInfoList.add(myTRTCUserInfo);
        }
        for (TalkUserList.SeatData seatData : seatDataList) {
            if (seatData.getUid() != 0) {
                if (TextUtils.isEmpty(seatData.getStream_id())) {
                    String errMsg = "trtcUpdateUserInfoList: uid: " + seatData.getUid() + " 流Id为空";
                    Log.w(TAG, errMsg);
                    showToast(errMsg);
                } else {
                    MyTRTCUserInfo myTRTCUserInfo = new MyTRTCUserInfo();
                    myTRTCUserInfo.userId = String.valueOf(seatData.getUid());
                    myTRTCUserInfo.streamId = seatData.getStream_id();
                    userInfoList.add(myTRTCUserInfo);
                }
            }
        }
        RoomApiManager.trtcUpdateUserInfoList(userInfoList);
    }

    public void trtcMuteLocalVideo(boolean bMuteVideo) {
        RoomApiManager.trtcMuteLocalVideo(bMuteVideo);
    }

    public int trtcGetAudioAGCLevel() {
        return RoomApiManager.trtcGetAudioAGCLevel();
    }

    public void trtcEnableAGC(boolean enable) {
        RoomApiManager.trtcEnableAGC(enable);
    }

    public void trtcEnableAGC(boolean enable, int level) {
        RoomApiManager.trtcEnableAGC(enable, level);
    }

    public void trtcEnableANS(boolean enable) {
        RoomApiManager.trtcEnableANS(enable);
    }

    public boolean isShieldPkHostVideo() {
        return shieldPkHostVideo;
    }

    public void setShieldPkHostVideo(boolean shieldPkHostVideo) {
        this.shieldPkHostVideo = shieldPkHostVideo;
    }

    public boolean isShieldPkHostAudio() {
        return shieldPkHostAudio;
    }

    public void setShieldPkHostAudio(boolean shieldPkHostAudio) {
        this.shieldPkHostAudio = shieldPkHostAudio;
    }

    /**
     * Only flips the flag; the video itself is not changed here. Nothing happens without both PK
     * ids.
     */
    public void switchShieldPKHostVideo() {
        String pkHostUid = getPkHostUid();
        String pkHostStreamId = getPkHostStreamId();
        if (TextUtils.isEmpty(pkHostUid) || TextUtils.isEmpty(pkHostStreamId)) {
            return;
        }
        if (isShieldPkHostVideo()) {
            setShieldPkHostVideo(false);
        } else {
            setShieldPkHostVideo(true);
        }
    }

    /**
     * Flips the flag, then applies it: ZEGO sets the PK stream's play volume to 0 or 100, and
     * other api types mute or unmute the PK host's remote audio.
     */
    public void switchShieldPKHostAudio() {
        String pkHostStreamId = getPkHostStreamId();
        String pkHostUid = getPkHostUid();
        if (TextUtils.isEmpty(pkHostUid) || TextUtils.isEmpty(pkHostStreamId)) {
            return;
        }
        if (isShieldPkHostAudio()) {
            setShieldPkHostAudio(false);
        } else {
            setShieldPkHostAudio(true);
        }
        if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
            if (isShieldPkHostAudio()) {
                setPlayVolume(0, pkHostStreamId);
            } else {
                setPlayVolume(100, pkHostStreamId);
            }
        } else {
            if (isShieldPkHostAudio()) {
                muteRemoteAudioStream(pkHostUid, true);
            } else {
                muteRemoteAudioStream(pkHostUid, false);
            }
        }
    }

    /**
     * For the host, ZEGO uses the play volume and other types mute remote audio, and both ids are
     * required. For other users only the TRTC path acts, by uid.
     */
    public void switchShieldAudio(boolean isHost, String uid, boolean isShieldAudio) {
        if (isHost) {
            String hostStreamId = getHostStreamId();
            if (TextUtils.isEmpty(getHostUid()) || TextUtils.isEmpty(hostStreamId)) {
                return;
            }
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
                if (isShieldAudio) {
                    setPlayVolume(0, hostStreamId);
                } else {
                    setPlayVolume(100, hostStreamId);
                }
            } else {
                if (isShieldAudio) {
                    muteRemoteAudioStream(getHostUid(), true);
                } else {
                    muteRemoteAudioStream(getHostUid(), false);
                }
            }
        } else {
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
                if (isShieldAudio) {
                    muteRemoteAudioStream(uid, true);
                } else {
                    muteRemoteAudioStream(uid, false);
                }
            }
        }
    }

    private void showZegoStreamInfo(String tag, ZegoStreamInfo[] streamList) {

    }

    public void showToast(String content) {

    }


}
