/*
 * Gives the rest of the app one static entry point for room, stream, camera, microphone and
 * audio-effect operations. Almost every method forwards its arguments unchanged to the
 * BaseApiManager held in baseApiManager and returns that object's result. The class keeps no state
 * of its own beyond the static fields apiType, trtcImpl and baseApiManager. Those fields always
 * refer to TRTC and to the single TRTCApiManagerImpl built when the class loads. The class
 * enforces no call order and adds no argument checks, so sequencing and validation are left to the
 * implementation.
 */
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

public class RoomApiManager {

    /**
     * Two constants exist, but setApiType only ever stores TRTC, so apiType never holds ZEGO.
     */
    public enum ApiType{
        ZEGO,TRTC,
    }

    /**
     * Starts as TRTC, and because setApiType assigns nothing else, getApiType returns TRTC for the
     * whole life of the class.
     */
    private static ApiType apiType = ApiType.TRTC;
    /**
     * The single implementation instance, created during class initialization. init and
     * initTCApiManager call it directly, while every other method reaches it through
     * baseApiManager, which refers to the same object.
     */
    private static BaseApiManager trtcImpl = new TRTCApiManagerImpl();

    public static ApiType getApiType() {
        return apiType;
    }

    /**
     * Static field initializers run in textual order, so trtcImpl is already built when it is
     * copied here. Moving this declaration above trtcImpl would leave baseApiManager null, and
     * every forwarding method would then throw NullPointerException.
     */
    private static BaseApiManager baseApiManager = trtcImpl;

    // Only TRTC is supported; any change of type falls back to TRTC.
    public static void setApiType(ApiType apiType) {
        // Worked case: with apiType TRTC, setApiType(ZEGO) fails this test and the two assignments
        // below store TRTC and trtcImpl again, while setApiType(TRTC) returns here. Both paths end
        // in the same state.
        if(RoomApiManager.apiType == apiType) {
            return;
        }
        RoomApiManager.apiType = ApiType.TRTC;
        baseApiManager = trtcImpl;
    }

    //确定外部使用的是TRTC
    public static boolean isTCValid() {
        // Validity is read from the TRTCApiManager singleton, not from baseApiManager or trtcImpl,
        // so this result comes from a different object than the forwarding methods use.
        return TRTCApiManager.getInstance().isValid();
    }

    public static void init() {
        // Calls trtcImpl rather than baseApiManager. Both fields point to the same instance, so
        // the effect is identical to going through baseApiManager.
        trtcImpl.init();
    }

    public static void initTCApiManager(Context context, boolean wtEnabled) {
        // Both the Context and the wtEnabled flag go through untouched. Holding on to the Context,
        // if that happens, is up to the implementation.
        trtcImpl.initTCApiManager(context, wtEnabled);
    }

    public static void unInit() {
    }

    public static boolean initUserInfo(String userId, String userName) {
        // The implementation's boolean comes back unchanged. No null or empty check happens here,
        // so such ids reach the implementation as given.
        return baseApiManager.initUserInfo(userId, userName);
    }

    public static void setPreviewView(View mPreviewView) {
        baseApiManager.setPreviewView(mPreviewView);
    }

    public static void updatePlayView(String streamId, View playView) {
        baseApiManager.updatePlayView(streamId, playView);
    }

    public static void setViewMode(int mode, String streamId) {
        baseApiManager.setViewMode(mode, streamId);
    }

    public static boolean logoutRoom() {
        return baseApiManager.logoutRoom();
    }

    public static void enableTrafficControl(int property, boolean enable) {
        baseApiManager.enableTrafficControl(property, enable);
    }

    //切换摄像头
    public static void setFrontCam(boolean isFrontCam) {
        baseApiManager.setFrontCam(isFrontCam);
    }

    //启用摄像头
    public static boolean enableCamera(boolean enable) {
        return baseApiManager.enableCamera(enable);
    }

    //打开或关闭麦克风
    public static void enableMic(boolean enable) {
        baseApiManager.enableMic(enable);
    }

    public static void setPreviewViewMode(int mode) {
        baseApiManager.setPreviewViewMode(mode);
    }

    public static boolean startPreview() {
        // Like the other boolean-returning preview and publishing calls, success or failure is
        // decided entirely by the implementation.
        return baseApiManager.startPreview();
    }

    public static boolean stopPreview() {
        return baseApiManager.stopPreview();
    }

    public static void enableAEC( boolean enable) {
        baseApiManager.enableAEC(enable);
    }

    public static boolean startPublishing(String stream, String title, int mode) {
        return baseApiManager.startPublishing(stream, title, mode);
    }

    public static boolean stopPublishing() {
        return baseApiManager.stopPublishing();
    }

    public static void updateStreamExtraInfo(String jsonExtraInfo) {
        baseApiManager.updateStreamExtraInfo(jsonExtraInfo);
    }

    public static boolean startPlayingStreamFromCDN(String streamId, View playView, boolean isOriginQuality) {
        return baseApiManager.startPlayingStreamFromCDN(streamId, playView, isOriginQuality);
    }

    public static boolean startPlayingStream(String streamId, View playView, boolean isOriginQuality) {
        // The three-argument form calls the implementation's own three-argument method. It does
        // not route through the four-argument overload with a default jsonExtraInfo.
        return baseApiManager.startPlayingStream(streamId, playView, isOriginQuality);
    }

    public static boolean startPlayingStream(String streamId, View playView, boolean isOriginQuality, String jsonExtraInfo) {
        // Adds jsonExtraInfo to the play request and otherwise behaves like the three-argument
        // overload above.
        return baseApiManager.startPlayingStream(streamId, playView, isOriginQuality, jsonExtraInfo);
    }

    public static void stopPlayingStream(String streamId) {
        baseApiManager.stopPlayingStream(streamId);
    }

    public static void activateAudioPlayStream(String streamId, boolean activate) {
        baseApiManager.activateAudioPlayStream(streamId, activate);
    }

    public static void enableLoopback(boolean enable) {
        baseApiManager.enableLoopback(enable);
    }

    public static void setAppOrientation(int orientation) {
        baseApiManager.setAppOrientation(orientation);
    }

    public static float getCaptureSoundLevel() {
        return baseApiManager.getCaptureSoundLevel();
    }

    public static float getSoundLevelOfStream(String streamId) {
        return baseApiManager.getSoundLevelOfStream(streamId);
    }

    public static void enableSpeaker(boolean enable) {
        baseApiManager.enableSpeaker(enable);
    }

    public static void setPlayVolume(int volume, String stream) {
        baseApiManager.setPlayVolume(volume, stream);
    }

    public static void activateVideoPlayStream(String streamId, boolean isActivate) {
        baseApiManager.activateVideoPlayStream(streamId, isActivate);
    }

    public static void setBuiltInSpeakerOn(boolean enable) {
        baseApiManager.setBuiltInSpeakerOn(enable);
    }

    public static boolean enableBeautifying(int feature) {
        return baseApiManager.enableBeautifying(feature);
    }

    public static boolean setFilter(int filter) {
        return baseApiManager.setFilter(filter);
    }

    public static void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        // Each callback setter hands the object straight to the implementation. This class keeps
        // no reference to it, so only the implementation decides when it is called.
        baseApiManager.setZegoLivePublisherCallback(callback);
    }

    public static void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        baseApiManager.setZegoLivePlayerCallback(callback);
    }

    public static void setZegoRoomCallback(IZegoRoomCallback callback) {
        baseApiManager.setZegoRoomCallback(callback);
    }

    public static void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
        baseApiManager.setZegoDeviceEventCallback(callback);
    }

    public static boolean loginRoom(int appId, String userId, int id, IZegoLoginCompletionCallback callback) {
        // The completion callback is passed along with appId, userId and id in the same order. The
        // returned boolean comes from the implementation.
        return baseApiManager.loginRoom(appId, userId, id, callback);
    }

    public static boolean isMediaServerNetWorkError(int nErrorCode) {
        return baseApiManager.isMediaServerNetWorkError(nErrorCode);
    }

    public static boolean isReqFrequencyLimitError(int nErrorCode) {
        return baseApiManager.isReqFrequencyLimitError(nErrorCode);
    }

    public static void setIRtcEngineEventHandler(IRtcEngineEventHandler iRtcEngineEventHandler) {
        // IRtcEngineEventHandler has no import, so it resolves to a type in this same package, as
        // TRTCListener does below.
        baseApiManager.setIRtcEngineEventHandler(iRtcEngineEventHandler);
    }

    public static void setVideoSource() {
        baseApiManager.setVideoSource();
    }

    public static int setupRemoteVideo(View view, String id, String channel, boolean init, boolean enable) {
        // The int status from the implementation is returned unchanged. Its meaning is defined
        // there, not here.
        return baseApiManager.setupRemoteVideo(view, id, channel, init, enable);
    }

    public static void enableVideo() {
        baseApiManager.enableVideo();
    }

    public static void disableVideo() {
        baseApiManager.disableVideo();
    }

    public static void setChannelProfile(int profile) {
        baseApiManager.setChannelProfile(profile);
    }

    public static void setClientRole(int role) {
        baseApiManager.setClientRole(role);
    }

    public static void setVideoProfile() {
        baseApiManager.setVideoProfile();
    }

    public static void enableAudioVolumeIndication(int interval, int smooth) {
        baseApiManager.enableAudioVolumeIndication(interval, smooth);
    }

    public static void joinChannel(String channel, int uid) {
        // Channel-style calls such as this one, setClientRole and setChannelProfile also go to the
        // same TRTC-backed implementation, since no other backend can be selected.
        baseApiManager.joinChannel(channel, uid);
    }

    public static void muteRemoteAudioStream(String clientId, boolean enable) {
        baseApiManager.muteRemoteAudioStream(clientId, enable);
    }

    public static void muteRemoteVideoStream(String clientId, boolean enable) {
        baseApiManager.muteRemoteVideoStream(clientId, enable);
    }

    /**
     * 设置当前登录的用户
     */
    public static void trtcSetTCUser(int user) {
        baseApiManager.trtcSetTCUser(user);
    }


    /**
     * 获取当前用户
     */
    public static int trtcGetTCUser() {
        return baseApiManager.trtcGetTCUser();
    }

    public static void trtcSetDebugView(boolean isDebug) {
        baseApiManager.trtcSetDebugView(isDebug);
    }

    public static void trtcSetTRTCListener(TRTCListener listener) {
        baseApiManager.trtcSetTRTCListener(listener);
    }

    /**
     * 进房
     *  @param userId  当前登陆的用户Id
     * @param roomId   房间号
     */
    public static void trtcEnterRoom(String roomId, String userId, String userSig, int role, String streamId, int scene) {
        // Arguments are forwarded in declaration order: roomId, userId, userSig, role, streamId,
        // scene.
        baseApiManager.trtcEnterRoom( roomId,  userId,  userSig,  role, streamId,scene);
    }

    public static void trtcExitRoom() {
        baseApiManager.trtcExitRoom();
    }

    public static void trtcSwitchRole(int role) {
        baseApiManager.trtcSwitchRole(role);
    }

    public static void trtcStartPublishCDNStream(String url) {
        baseApiManager.trtcStartPublishCDNStream(url);
    }

    public static void trtcStopPublishCDNStream() {
        baseApiManager.trtcStopPublishCDNStream();
    }

    public static void trtcUpdateUserInfoList(List<MyTRTCUserInfo> userInfoList) {
        baseApiManager.trtcUpdateUserInfoList(userInfoList);
    }

    public static void trtcStartRemoteView(String userId, View view) {
        baseApiManager.trtcStartRemoteView(userId, view);
    }

    public static void trtcStopRemoteView(String userId) {
        baseApiManager.trtcStopRemoteView(userId);
    }

    public static void trtcStartPlayCDNStream(String userId, String streamId, String prefix, String suffix, String audioSuffix, View videoView) {
        // Starting CDN playback takes a target View. The matching stop call below takes the same
        // five identifying strings without a view, so callers must keep those strings to stop the
        // stream.
        baseApiManager.trtcStartPlayCDNStream(userId, streamId, prefix, suffix, audioSuffix, videoView);
    }

    public static void trtcStopPlayCDNStream(String userId, String streamId, String prefix, String suffix, String audioSuffix) {
        baseApiManager.trtcStopPlayCDNStream(userId, streamId, prefix, suffix, audioSuffix);
    }
    public static void trtcStartLocalPreviewCustomVideoCapture() {
        baseApiManager.trtcStartLocalPreviewCustomVideoCapture();
    }

    public static void trtcStopLocalPreviewCustomVideoCapture() {
        baseApiManager.trtcStopLocalPreviewCustomVideoCapture();
    }

    public static void trtcStartLocalPreview(boolean isFront, View videoView) {
        baseApiManager.trtcStartLocalPreview(isFront, videoView);
    }

    public static void trtcStopLocalPreview() {
        baseApiManager.trtcStopLocalPreview();
    }
    public static void trtcSetTRTCCloudParam() {
        baseApiManager.trtcSetTRTCCloudParam();
    }

    public static void trtcSetCustomVideoCapture() {
        baseApiManager.trtcSetCustomVideoCapture();
    }

    public static void trtcUpMic() {
        baseApiManager.trtcUpMic();
    }

    public static void trtcDownMic() {
        baseApiManager.trtcDownMic();
    }

    public static void trtcStartLocalAudio() {
        baseApiManager.trtcStartLocalAudio();
    }

    public static void trtcStopLocalAudio() {
        baseApiManager.trtcStopLocalAudio();
    }

    public static void trtcConnectOtherRoom(String json) {
        baseApiManager.trtcConnectOtherRoom(json);
    }

    public static void trtcDisconnectOtherRoom() {
        baseApiManager.trtcDisconnectOtherRoom();
    }

    public static void trtcMuteLocalVideo(boolean isMute) {
        baseApiManager.trtcMuteLocalVideo(isMute);
    }

    public static int trtcGetAudioAGCLevel() {
        // Returns the implementation's current AGC level as an int with no conversion.
        return baseApiManager.trtcGetAudioAGCLevel();
    }
    public static void trtcEnableAGC(boolean isEnable, int level) {
        // Overload that passes an explicit level. The single-argument form below leaves the level
        // to the implementation.
        baseApiManager.trtcEnableAGC(isEnable, level);
    }

    public static void trtcEnableAGC(boolean isEnable) {
        baseApiManager.trtcEnableAGC(isEnable);
    }

    public static void trtcEnableANS(boolean isEnable) {
        baseApiManager.trtcEnableANS(isEnable);
    }

    // Passes a copy so the caller's parameter object is not handed to the implementation.
    public static void trtcPlayAudioEffect(MyTRTCCloudDef.TRTCAudioEffectParam audioEffectParam) {
        // A null audioEffectParam throws NullPointerException here, before the implementation is
        // reached. effectId and path are carried over through the constructor.
        MyTRTCCloudDef.TRTCAudioEffectParam copy= new MyTRTCCloudDef.TRTCAudioEffectParam(audioEffectParam.effectId, audioEffectParam.path);
        // Only loopCount, publish and volume are copied after construction. Any other field of the
        // copy keeps whatever value the constructor gives it.
        copy.loopCount= audioEffectParam.loopCount;
        copy.publish= audioEffectParam.publish;
        copy.volume= audioEffectParam.volume;
        // The implementation receives a distinct object, so changes it makes to the copy are not
        // visible in the caller's parameter.
        baseApiManager.trtcPlayAudioEffect(copy);
    }
}
