package com.torvalia.roomlibrary;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.torvalia.roomlibrary.trtc.MyTRTCCloudDef;
import com.torvalia.roomlibrary.trtc.MyTRTCStatistics;
import com.torvalia.roomlibrary.trtc.MyTRTCUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间的 TRTC 封装：进退房、推拉流、音频设置，以及观众的 CDN 观看列表。
 * TRTCCloud 的回调转成 TRTCListener 在主线程发出；观看列表的增减以 onUserAdd / onUserDel 发出。
 */
public class TRTCApiManager {
    private static final String TAG = "TRTCApiManager";
    private static final int SDK_APP_ID = 1400213187;
    private static final TRTCApiManager instance = new TRTCApiManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    // 当前 CDN 观看列表
    private final List<MyTRTCUserInfo> userInfoList = new ArrayList<>();
    // 正在拉的 CDN 流：uid -> 地址
    private final Map<String, String> cdnPlaying = new HashMap<>();
    private Context context;
    private TRTCCloud trtcCloud;
    private TRTCListener listener;
    private boolean wtEnabled;
    private boolean customCapture;
    private boolean debug;
    private boolean upMic;
    private boolean localAudio;
    private boolean micEnabled = true;
    private int tcUser;
    private int role;
    private int agcLevel = 100;
    private View previewView;
    private MediaPlayer effectPlayer;

    public static TRTCApiManager getInstance() {
        return instance;
    }

    public void init() {
        userInfoList.clear();
        cdnPlaying.clear();
        upMic = false;
    }

    /**
     * @param wtEnabled 美颜开启时本地画面走自定义采集
     */
    public void init(Context context, boolean wtEnabled) {
        this.context = context.getApplicationContext();
        this.wtEnabled = wtEnabled;
    }

    public void sharedInstance() {
        if (trtcCloud == null && context != null) {
            trtcCloud = TRTCCloud.sharedInstance(context);
            trtcCloud.setListener(cloudListener);
        }
    }

    public boolean isValid() {
        return trtcCloud != null;
    }

    public int getTCUser() {
        return tcUser;
    }

    public void setTCUser(int tcUser) {
        this.tcUser = tcUser;
    }

    /**
     * 打开后把 TRTC 事件打到日志
     */
    public void setDebugView(boolean debug) {
        this.debug = debug;
    }

    public void setTRTCListener(TRTCListener listener) {
        this.listener = listener;
    }

    public void loginRoom() {
        init();
    }

    public void logoutRoom() {
        exitRoom();
        init();
    }

    public void setPreviewView(View view) {
        previewView = view;
    }

    public void setFrontCam(boolean front) {
        if (trtcCloud != null) trtcCloud.getDeviceManager().switchCamera(front);
    }

    public void enableMic(boolean enable) {
        micEnabled = enable;
        if (localAudio) applyLocalAudio();
    }

    public void enableSpeaker(boolean enable) {
        if (trtcCloud != null)
            trtcCloud.setAudioRoute(enable ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (trtcCloud != null) trtcCloud.muteRemoteAudio(userId, mute);
    }

    /**
     * @param role  20 主播（上麦），21 观众
     * @param scene TRTC 应用场景
     */
    public void enterRoom(String roomId, String userId, String userSig, int role, String streamId, int scene) {
        if (trtcCloud == null) {
            post(() -> listener.onEnterRoom(-1));
            return;
        }
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        try {
            params.roomId = Integer.parseInt(roomId);
        } catch (NumberFormatException e) {
            post(() -> listener.onEnterRoom(-1));
            return;
        }
        this.role = role;
        params.sdkAppId = SDK_APP_ID;
        params.userId = userId;
        params.userSig = userSig;
        params.role = role;
        params.streamId = streamId;
        log("enterRoom " + roomId + " " + userId + " role " + role);
        trtcCloud.enterRoom(params, scene);
    }

    public void exitRoom() {
        if (trtcCloud != null) trtcCloud.exitRoom();
    }

    public void switchRole(int role) {
        log("switchRole " + this.role + " -> " + role);
        this.role = role;
    }

    public void startPublishCDNStream(String url) {
        if (trtcCloud == null) return;
        TRTCCloudDef.TRTCPublishCDNParam param = new TRTCCloudDef.TRTCPublishCDNParam();
        param.url = url;
        trtcCloud.startPublishCDNStream(param);
    }

    public void stopPublishCDNStream() {
        if (trtcCloud != null) trtcCloud.stopPublishCDNStream();
    }

    /**
     * 与上次的列表比较，移除的发 onUserDel，新增的发 onUserAdd。上麦期间只记录列表，下麦时整表重新发出。
     */
    public void updateUserInfoList(List<MyTRTCUserInfo> list) {
        List<MyTRTCUserInfo> removed = new ArrayList<>();
        for (MyTRTCUserInfo old : userInfoList) {
            if (!contains(list, old)) removed.add(old);
        }
        List<MyTRTCUserInfo> added = new ArrayList<>();
        for (MyTRTCUserInfo info : list) {
            if (!contains(userInfoList, info)) added.add(info);
        }
        userInfoList.clear();
        userInfoList.addAll(list);
        if (upMic) return;
        post(() -> {
            for (MyTRTCUserInfo info : removed) listener.onUserDel(info);
            for (MyTRTCUserInfo info : added) listener.onUserAdd(info);
        });
    }

    private static boolean contains(List<MyTRTCUserInfo> list, MyTRTCUserInfo info) {
        for (MyTRTCUserInfo item : list) {
            if (TextUtils.equals(item.userId, info.userId) && TextUtils.equals(item.streamId, info.streamId))
                return true;
        }
        return false;
    }

    public void startRemoteView(String userId, View view) {
        if (trtcCloud != null)
            trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView(view));
    }

    public void stopRemoteView(String userId) {
        if (trtcCloud != null) trtcCloud.stopRemoteView(userId);
    }

    /**
     * 地址为 prefix + streamId + suffix；没有画面视图时拉纯音频流（audioSuffix）。
     */
    public void startPlayCDNStream(String userId, String streamId, String prefix, String suffix, String audioSuffix, View view) {
        String url = prefix + streamId + (view == null ? audioSuffix : suffix);
        cdnPlaying.put(userId, url);
        log("startPlayCDNStream " + userId + " " + url + " (no CDN player in this build)");
    }

    public void stopPlayCDNStream(String userId, String streamId, String prefix, String suffix, String audioSuffix) {
        log("stopPlayCDNStream " + userId + " " + cdnPlaying.remove(userId));
    }

    public void setCustomVideoCapture() {
        customCapture = wtEnabled;
        if (trtcCloud != null) trtcCloud.enableCustomVideoCapture(customCapture);
    }

    /**
     * 自定义采集的画面由美颜管线送入
     */
    public void startLocalPreviewCustomVideoCapture() {
        if (trtcCloud != null && customCapture) trtcCloud.enableCustomVideoCapture(true);
    }

    public void stopLocalPreviewCustomVideoCapture() {
        if (trtcCloud != null && customCapture) trtcCloud.enableCustomVideoCapture(false);
    }

    public void startLocalPreview(boolean frontCamera, View view) {
        if (trtcCloud != null) trtcCloud.startLocalPreview(frontCamera, videoView(view != null ? view : previewView));
    }

    public void stopLocalPreview() {
        if (trtcCloud != null) trtcCloud.stopLocalPreview();
    }

    public void setTRTCCloudParam() {
        if (trtcCloud == null) return;
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        encParam.videoFps = 15;
        encParam.videoBitrate = 1200;
        encParam.enableAdjustRes = true;
        trtcCloud.setVideoEncoderParam(encParam);
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.preference = TRTCCloudDef.TRTCVideoQosPreferenceClear;
        trtcCloud.setNetworkQosParam(qosParam);
        trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        trtcCloud.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeMedia);
    }

    /**
     * 上麦：停掉所有 CDN 拉流，改由房间内收看
     */
    public void upMic() {
        upMic = true;
        cdnPlaying.clear();
    }

    /**
     * 下麦：回到 CDN 收看，当前列表整表重新发出 onUserAdd
     */
    public void downMic() {
        upMic = false;
        List<MyTRTCUserInfo> list = new ArrayList<>(userInfoList);
        post(() -> {
            for (MyTRTCUserInfo info : list) listener.onUserAdd(info);
        });
    }

    public void startLocalAudio() {
        localAudio = true;
        applyLocalAudio();
    }

    public void stopLocalAudio() {
        localAudio = false;
        if (trtcCloud != null) trtcCloud.stopLocalAudio();
    }

    private void applyLocalAudio() {
        if (trtcCloud == null) return;
        if (micEnabled) trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC);
        else trtcCloud.stopLocalAudio();
    }

    /**
     * @param json {"roomId":..,"userId":".."}，跨房连麦在本构建中不可用，以失败回调
     */
    public void connectOtherRoom(String json) {
        String userId = "";
        try {
            userId = new JSONObject(json).optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String uid = userId;
        post(() -> listener.onConnectOtherRoom(uid, -1, "connect other room not available"));
    }

    public void disconnectOtherRoom() {
        log("disconnectOtherRoom");
    }

    public void muteLocalVideo(boolean mute) {
        log("muteLocalVideo " + mute);
    }

    public int getAudioAGCLevel() {
        return agcLevel;
    }

    public void enableAGC(boolean enable, int level) {
        agcLevel = level;
        enableAGC(enable);
    }

    public void enableAGC(boolean enable) {
        experimental("enableAudioAGC", enable, agcLevel);
    }

    public void enableANS(boolean enable) {
        experimental("enableAudioANS", enable, 60);
    }

    private void experimental(String api, boolean enable, int level) {
        if (trtcCloud == null) return;
        try {
            JSONObject params = new JSONObject().put("enable", enable ? 1 : 0).put("level", level);
            trtcCloud.callExperimentalAPI(new JSONObject().put("api", api).put("params", params).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音效只在本地播放，循环 loopCount 次后释放
     */
    public void playAudioEffect(MyTRTCCloudDef.TRTCAudioEffectParam param) {
        if (effectPlayer != null) effectPlayer.release();
        MediaPlayer player = new MediaPlayer();
        effectPlayer = player;
        final int[] left = {param.loopCount};
        try {
            player.setDataSource(param.path);
            float volume = param.volume / 100f;
            player.setVolume(volume, volume);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> {
                if (left[0]-- > 0) {
                    mp.start();
                } else {
                    mp.release();
                    if (effectPlayer == mp) effectPlayer = null;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            effectPlayer = null;
        }
    }

    /**
     * 取视图里的 TXCloudVideoView，没有就加一个铺满的
     */
    private static TXCloudVideoView videoView(View view) {
        if (view instanceof TXCloudVideoView) return (TXCloudVideoView) view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TXCloudVideoView) return (TXCloudVideoView) group.getChildAt(i);
        }
        TXCloudVideoView videoView = new TXCloudVideoView(view.getContext());
        group.addView(videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return videoView;
    }

    private void post(Runnable runnable) {
        Runnable call = () -> {
            if (listener != null) runnable.run();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) call.run();
        else handler.post(call);
    }

    private void log(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    private final TRTCCloudListener cloudListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            log("onEnterRoom " + result);
            post(() -> listener.onEnterRoom(result));
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            post(() -> listener.onFirstVideoFrame(userId, streamType, width, height));
        }

        @Override
        public void onStartPublishCDNStream(int err, String errMsg) {
            log("onStartPublishCDNStream " + err + " " + errMsg);
            post(() -> listener.onStartPublishCDNStream(err, errMsg));
        }

        @Override
        public void onStopPublishCDNStream(int err, String errMsg) {
            post(() -> listener.onStopPublishCDNStream(err, errMsg));
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            log("onRemoteUserEnterRoom " + userId);
            post(() -> listener.onUserEnter(userId));
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            post(() -> listener.onUserVideoAvailable(userId, available));
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] message) {
            post(() -> listener.onRecvCustomCmdMsg(userId, cmdId, seq, message));
        }

        @Override
        public void onStatistics(TRTCStatistics s) {
            MyTRTCStatistics statistics = new MyTRTCStatistics();
            statistics.appCpu = s.appCpu;
            statistics.systemCpu = s.systemCpu;
            statistics.rtt = s.rtt;
            statistics.upLoss = s.upLoss;
            statistics.downLoss = s.downLoss;
            statistics.sendBytes = s.sendBytes;
            statistics.receiveBytes = s.receiveBytes;
            post(() -> listener.onStatistics(statistics));
        }
    };
}
