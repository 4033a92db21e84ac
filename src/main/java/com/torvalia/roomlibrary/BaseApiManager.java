package com.torvalia.roomlibrary;

import android.content.Context;
import android.view.View;

import com.torvalia.roomlibrary.callback.IZegoDeviceEventCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePlayerCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePublisherCallback;
import com.torvalia.roomlibrary.callback.IZegoLoginCompletionCallback;
import com.torvalia.roomlibrary.callback.IZegoRoomCallback;
import com.torvalia.roomlibrary.trtc.MyTRTCCloudDef;
import com.torvalia.roomlibrary.trtc.MyTRTCUserInfo;

import java.util.List;

/**
 * One facade over several live audio and video backends. Methods prefixed zego or trtc belong to
 * one backend each, and the plain ones to another. An implementation may leave the groups it does
 * not back as no-ops, as EmptyBaseApiManagerImpl does for all of them.
 */
public interface BaseApiManager {

    /**
     * Takes a Context, so the caller must supply one that outlives the manager's use.
     */
    public void initTCApiManager(Context context, boolean wtEnabled);

    /**
     * 设置声网监听
     */
    public void setIRtcEngineEventHandler(IRtcEngineEventHandler listen);

    /**
     * 启用视频
     */
    public void enableVideo();

    /**
     * 禁用视频
     */
    public void disableVideo();

    /**
     * 加入频道
     *
     * @param channel
     * @param optionalUid 用户ID值
     */
    public void joinChannel(String channel, int optionalUid);

    /**
     * 连接其他房间进行主播连麦
     *
     * @param json
     */
    public void trtcConnectOtherRoom(final String json);

    /**
     * 关闭连麦
     */
    public void trtcDisconnectOtherRoom();

    /**
     * 有新用户进房间
     *
     * @param newUidList
     */
    public void trtcUpdateUserInfoList(List<MyTRTCUserInfo> newUidList);


    /**
     * 声网SDK 初始化
     */
    public void init();

    /**
     * 退出声网
     */
    public void unInit();

    public void setVideoProfile();

    public void setVideoSource();
    /**
     * 设置声网渲染器
     * @param channel
     * @param uid
     * @param isr
     * */
    public int setupRemoteVideo(View channel, String uid, String playChannel, boolean isr, boolean isStopAudio);
    /**
     *设置主播与观众频道关系
     */
    public void setChannelProfile(int profile);
    /**
     * 设置用户身份
     */
    public void setClientRole(int role);

    /**
     * 启用扬声器
     *
     * @param enabled
     */
    public void setBuiltInSpeakerOn(boolean enabled);

    /**
     * 设置播放音量
     * */
    public boolean setPlayVolume(int volume, String streamID);

    /**
     * 禁用音频接收
     * @param rid
     * @param enabled
     * */
    public void muteRemoteAudioStream(String rid,boolean enabled);
    /**
     * 禁用视频接收
     * @param rid
     * @param enabled
     * */
    public void muteRemoteVideoStream(String rid,boolean enabled);
    /**
     * 初始化SDK
     */
    public boolean initUserInfo(String sdkId, String key);

    /**
     * Takes the same sdkId and key that initUserInfo takes, plus user and channel ids, all in one
     * call.
     */
    public void initZegoApiManager(Context context, boolean testEnvironment, String sdkId, String key, String userId, String id, String channel);

    /**
     * 登录房间
     *
     * @param userRole
     * @param room
     * @param userID
     * @param zegoLoginCompletionCallback
     * @return
     */
    public boolean loginRoom(int userRole, String room, int userID, IZegoLoginCompletionCallback zegoLoginCompletionCallback);

    /**
     * The counterpart to loginRoom. It returns true on success, the same as the other boolean
     * methods.
     */
    public boolean logoutRoom();

    /**
     * 停止本地音视频流预览
     *
     * @return
     */
    public boolean stopPreview();

    /**
     * 打开本地音视频流预览
     *
     * @return
     */
    public boolean startPreview();

    /**
     * 推流
     *
     * @param streamID 流ID
     * @param params   附加数据
     * @param flags    推流标志
     * @return
     */
    public boolean startPublishing(String streamID, String params, int flags);

    /**
     * 停止推流
     *
     * @return
     */
    public boolean stopPublishing();

    /**
     * 拉流播放
     *
     * @param streamID   流ID
     * @param viewObject 预览控件
     * @param isUnity
     * @return
     */
    public boolean startPlayingStream(String streamID, View viewObject, boolean isUnity);

    /**
     * 拉流播放
     *
     * @param streamID   流ID
     * @param viewObject 预览控件
     * @param isUnity
     * @param userRole
     * @return
     */
    public boolean startPlayingStream(String streamID, View viewObject, boolean isUnity, String userRole);

    /**
     * Same arguments as the three-argument startPlayingStream, but the stream is pulled from a
     * CDN.
     */
    public boolean startPlayingStreamFromCDN(String streamID, View viewObject, boolean isUnity);

    /**
     * 停止拉流播放
     *
     * @param streamID 流ID
     * @return
     */
    public boolean stopPlayingStream(String streamID);


    /**
     * 改变预览View的显示模式
     *
     * @param viewMode
     * @return
     */
    public boolean setPreviewViewMode(int viewMode);

    /**
     * 设置预览View
     *
     * @param viewObject
     * @return
     */
    public boolean setPreviewView(View viewObject);

    /**
     * 改变流拉流显示模式
     *
     * @param viewMode
     * @param StreamID
     * @return
     */
    public boolean setViewMode(int viewMode, String StreamID);

    /**
     * Set AppOrientation
     *
     * @param orientation
     * @return
     */
    public boolean setAppOrientation(int orientation);

    /**
     * Set up listeners for zegoLivePublisherCallback when the host status changes
     *
     * @param zegoLivePublisherCallback
     */
    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback zegoLivePublisherCallback);

    /**
     * The listener of room callbacks
     *
     * @param zegoRoomCallback
     */
    public void setZegoRoomCallback(IZegoRoomCallback zegoRoomCallback);

    /**
     * Set up listeners for zegoLivePlayerCallback for the viewer status changes
     *
     * @param zegoLivePlayerCallback
     */
    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback zegoLivePlayerCallback);

    /**
     * The listener of device callbacks
     *
     * @param zegoDeviceEventCallback
     */
    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback zegoDeviceEventCallback);

    /**
     * 更新流附加信息
     *
     * @param streamID
     * @return
     */
    public boolean updateStreamExtraInfo(String streamID);

    /**
     * 激活音频播放Streams
     *
     * @param streamID
     * @param bActivate
     * @return
     */
    public int activateAudioPlayStream(String streamID, boolean bActivate);

    /**
     * 激活视频播放Streams
     *
     * @param streamID
     * @param bActivate
     * @return
     */
    public int activateVideoPlayStream(String streamID, boolean bActivate);

    /**
     * The level is a float whose range is set by the backend.
     */
    public float getSoundLevelOfStream(String streamID);

    /**
     * bEnable switches traffic control on or off. value is passed with it.
     */
    public void enableTrafficControl(int value, boolean bEnable);

    public float getCaptureSoundLevel();

    /**
     * 设置监听收音
     *
     * @param enabled true: 开启收音 false: 关闭收音
     * @return
     */
    public boolean enableMic(boolean enabled);

    /**
     * 切换摄像头
     *
     * @param isFrontCam true: 前置 false: 后置,
     * @return
     */
    public boolean setFrontCam(boolean isFrontCam);

    /**
     * 打开关闭摄像头
     *
     * @param enabled true: 打开 false: 关闭
     * @return
     */
    public boolean enableCamera(boolean enabled);

    /**
     * 设置滤镜
     *
     * @return
     */
    public boolean setFilter(int in);

    /**
     * 是否开启美颜
     *
     * @return
     */
    public boolean enableBeautifying(int in);

    /**
     * 是否开启监听(打开后 可以听见自己的声音)
     *
     * @param enabled true: 打开 false: 关闭
     * @return
     */
    public boolean enableLoopback(boolean enabled);

    /**
     * 是否开启回声消除
     */
    public void enableAEC(boolean enabled);

    /**
     * 启用说话者音量提示
     */
    public void enableAudioVolumeIndication(int ms, int value);

    /**
     * 访问是否开启外放(扬声器)
     *
     * @param enabled true: 打开 false: 关闭
     * @return
     */
    public boolean enableSpeaker(boolean enabled);

    public void trtcSetCustomVideoCapture();

    /**
     * Credentials are given per call: a room id, a user id and a signature for that user, plus a
     * role, a stream id and a scene.
     */
    public void trtcEnterRoom(String roomId, String userId, String userSig, int role, String streamId, int scene);

    /**
     * 退出
     */
    public void trtcExitRoom();

    /**
     * Registers the listener for trtc events. Any earlier listener may be replaced.
     */
    public void trtcSetTRTCListener(TRTCListener listener);

    public void trtcSetTRTCCloudParam();

    /**
     * 直播连麦
     */
    public void trtcUpMic();

    /**
     * 直播下麦
     */
    public void trtcDownMic();

    /**
     * 切换角色
     */
    public void trtcSwitchRole(int role);

    /**
     * Read side of trtcSetTCUser. A matching pair should return the last value set.
     */
    public int trtcGetTCUser();

    public void trtcSetTCUser(int tcUser);

    /**
     * 播放音效
     */
    public void trtcPlayAudioEffect(MyTRTCCloudDef.TRTCAudioEffectParam params);

    /**
     * 开启调试模式，这将会显示一个窗口展示出各项技术指标，方便调试
     */
    public void trtcSetDebugView(boolean debug);

    /**
     * 开启音频
     */
    public void trtcStartLocalAudio();

    /**
     * 开启预览
     */
    public void trtcStartLocalPreview(boolean frontCamera, View view);

    /**
     * Keyed by the same id that trtcStopRemoteView takes. Stop with the id used to start.
     */
    public void trtcStartRemoteView(String id, View view);

    public void trtcStopRemoteView(String id);

    /**
     * Pairs with trtcStopLocalPreviewCustomVideoCapture. The custom capture source comes from
     * trtcSetCustomVideoCapture.
     */
    public void trtcStartLocalPreviewCustomVideoCapture();

    public void trtcStopLocalPreviewCustomVideoCapture();

    /**
     * 是否开启自动增益
     *
     * @param enable
     */
    public void trtcEnableAGC(boolean enable);

    /**
     * Overload that also sets a gain level. trtcGetAudioAGCLevel reads the level back.
     */
    public void trtcEnableAGC(boolean enable, int level);

    /**
     * 获取自动增益等级
     *
     * @return
     */
    public int trtcGetAudioAGCLevel();

    /**
     * 是否开启自动降噪
     *
     * @param enable
     */
    public void trtcEnableANS(boolean enable);

    /**
     * 停止音频
     */
    public void trtcStopLocalAudio();

    /**
     * 停止预览
     */
    public void trtcStopLocalPreview();

    public void trtcMuteLocalVideo(boolean mute);

    /**
     * To stop, pass the same five identifying strings to trtcStopPlayCDNStream. Only start takes a
     * View.
     */
    public void trtcStartPlayCDNStream(String userId, String streamId, String prefix, String suffix, String audioSuffix, View view);

    public void trtcStopPlayCDNStream(String userId, String streamId, String prefix, String suffix, String audioSuffix);

    public void trtcStartPublishCDNStream(String url);

    /**
     * Takes no url, unlike trtcStartPublishCDNStream.
     */
    public void trtcStopPublishCDNStream();

    default void updatePlayView(String streamId, View view) {}

    default boolean isReqFrequencyLimitError(int err) { return false; }

    default boolean isMediaServerNetWorkError(int err) { return false; }
}
