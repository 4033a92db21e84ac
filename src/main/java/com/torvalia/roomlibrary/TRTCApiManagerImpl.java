/*
 * Adapts the BaseApiManager interface onto TRTCApiManager.getInstance(). Each implemented method
 * either forwards its arguments to that shared manager and returns a fixed result, or does nothing
 * and returns a constant (true, false or 0). The class keeps no media state of its own, so
 * whatever session, preview and listener state exists lives in the manager and changes in the
 * order callers hit this adapter. The largest piece, trtcSetTRTCListener, installs a wrapper
 * listener. For each event it runs the base handler and then relays the event to the caller's
 * listener, rebuilding most structured payloads as fresh objects before handing them on.
 */
package com.torvalia.roomlibrary;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torvalia.roomlibrary.callback.IZegoDeviceEventCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePlayerCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePublisherCallback;
import com.torvalia.roomlibrary.callback.IZegoLoginCompletionCallback;
import com.torvalia.roomlibrary.callback.IZegoRoomCallback;
import com.torvalia.roomlibrary.entity.ZegoStreamInfo;
import com.torvalia.roomlibrary.trtc.MyTRTCCloudDef;
import com.torvalia.roomlibrary.trtc.MyTRTCStatistics;
import com.torvalia.roomlibrary.trtc.MyTRTCUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Its own state is limited to the init flag. Engine calls are not cached here but issued on each
 * call through TRTCApiManager.getInstance(), so all instances of this adapter drive the same
 * manager.
 */
public class TRTCApiManagerImpl implements BaseApiManager {

    private boolean init = false;

    @Override
    public void init() {
        // Uses the no-argument init overload; initTCApiManager is the path that supplies a Context
        // and the wtEnabled flag.
        TRTCApiManager.getInstance().init();
    }

    @Override
    public boolean initUserInfo(String userID, String userName) {
        // Reports success without storing userID or userName. In this class, user identity reaches
        // the manager only through trtcEnterRoom and trtcUpdateUserInfoList.
        return true;
    }

    @Override
    public void initZegoApiManager(Context context, boolean test, String appName, String appChannel, String appVersion, String channelNumber, String password) {

    }

    @Override
    public void initTCApiManager(Context context, boolean wtEnabled) {
        // Both calls go to the same singleton: init receives the context and wtEnabled flag first,
        // then sharedInstance is requested.
        TRTCApiManager.getInstance().init(context, wtEnabled);
        TRTCApiManager.getInstance().sharedInstance();
    }

    @Override
    public void unInit() {
        // Only clears the local flag and makes no call into the manager. Leaving a room goes
        // through trtcExitRoom or logoutRoom, the calls here that reach the manager for that.
        init = false;
    }

    @Override
    public boolean setPreviewView(View view) {
        TRTCApiManager.getInstance().setPreviewView(view);
        // The result is a constant true and does not reflect whether the manager accepted the
        // view.
        return true;
    }

    @Override
    public int activateAudioPlayStream(String simpleStreamIndex, boolean active) {
        // Constant 0 with no forwarding; the stream index and active flag are ignored.
        return 0;
    }

    @Override
    public int activateVideoPlayStream(String streamId, boolean active) {
        // Constant 0; nothing reaches the manager.
        return 0;
    }

    @Override
    public boolean logoutRoom() {
        TRTCApiManager.getInstance().logoutRoom();
        // Returns true as soon as the manager call returns normally, whatever the logout outcome
        // turns out to be.
        return true;
    }

    @Override
    public void disableVideo() {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public boolean setFrontCam(boolean isFronts) {
        // Forwards the flag unchanged and reports true unconditionally, like the other forwarding
        // setters below.
        TRTCApiManager.getInstance().setFrontCam(isFronts);
        return true;
    }

    @Override
    public boolean enableMic(boolean enable) {
        TRTCApiManager.getInstance().enableMic(enable);
        return true;
    }

    @Override
    public boolean enableSpeaker(boolean enable) {
        TRTCApiManager.getInstance().enableSpeaker(enable);
        return true;
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int smooth) {

    }

    @Override
    public boolean enableLoopback(boolean enable) {
        return true;
    }

    @Override
    public boolean loginRoom(int appInit, String userId, int roomRole, IZegoLoginCompletionCallback onLoginCompletionCallback) {
        // appInit, userId and roomRole are ignored; the manager's loginRoom takes no arguments, so
        // joining with identity and role goes through trtcEnterRoom instead.
        TRTCApiManager.getInstance().loginRoom();
        if (onLoginCompletionCallback != null) {
            // The callback fires synchronously, before this method returns, with code 0 and an
            // empty stream array. The caller therefore always sees a successful login with no
            // existing streams, without waiting for any room event. A null callback is simply
            // skipped.
            onLoginCompletionCallback.onLoginCompletion(0, new ZegoStreamInfo[0]);
        }
        return true;
    }

    @Override
    public void muteRemoteAudioStream(String streamId, boolean mute) {
        // The streamId string is passed through as given to the manager's muteRemoteAudio, with no
        // mapping or validation here.
        TRTCApiManager.getInstance().muteRemoteAudio(streamId, mute);
    }

    @Override
    public void muteRemoteVideoStream(String streamId, boolean mute) {

    }

    @Override
    public void trtcSetTCUser(int tcUser) {
        TRTCApiManager.getInstance().setTCUser(tcUser);
    }

    @Override
    public int trtcGetTCUser() {
        // Read straight from the manager on each call; nothing is cached here, so the value
        // reflects the last trtcSetTCUser only if the manager keeps it.
        return TRTCApiManager.getInstance().getTCUser();
    }

    @Override
    public void trtcSetDebugView(boolean debug) {
        TRTCApiManager.getInstance().setDebugView(debug);
    }

    @Override
    public void trtcSetTRTCListener(TRTCListener trtcListener) {
        // Each call installs a new wrapper around the given listener, capturing it by reference. A
        // null trtcListener still installs a wrapper whose handlers run only the superclass code.
        // Every handler follows the same order: base handler first, then the relay when
        // trtcListener is non-null.
        TRTCApiManager.getInstance().setTRTCListener(new TRTCListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                // Calling super before the null check means the base handling runs even when no
                // outer listener was supplied.
                super.onError(errCode, errMsg, extraInfo);
                if (trtcListener != null) {
                    trtcListener.onError(errCode, errMsg, extraInfo);
                }
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                super.onWarning(warningCode, warningMsg, extraInfo);
                if (trtcListener != null) {
                    trtcListener.onWarning(warningCode, warningMsg, extraInfo);
                }
            }

            @Override
            public void onEnterRoom(long result) {
                super.onEnterRoom(result);
                if (trtcListener != null) {
                    trtcListener.onEnterRoom(result);
                }
            }

            @Override
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);
                if (trtcListener != null) {
                    trtcListener.onExitRoom(reason);
                }
            }

            @Override
            public void onConnectOtherRoom(String userID, int errCode, String errMsg) {
                super.onConnectOtherRoom(userID, errCode, errMsg);
                if (trtcListener != null) {
                    trtcListener.onConnectOtherRoom(userID, errCode, errMsg);
                }
            }

            @Override
            public void onDisConnectOtherRoom(int errCode, String errMsg) {
                super.onDisConnectOtherRoom(errCode, errMsg);
                if (trtcListener != null) {
                    trtcListener.onDisConnectOtherRoom(errCode, errMsg);
                }
            }

            @Override
            public void onUserEnter(String userId) {
                super.onUserEnter(userId);
                if (trtcListener != null) {
                    trtcListener.onUserEnter(userId);
                }
            }

            @Override
            public void onUserExit(String userId, int reason) {
                super.onUserExit(userId, reason);
                if (trtcListener != null) {
                    trtcListener.onUserExit(userId, reason);
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                super.onUserVideoAvailable(userId, available);
                if (trtcListener != null) {
                    trtcListener.onUserVideoAvailable(userId, available);
                }
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);
                if (trtcListener != null) {
                    trtcListener.onUserSubStreamAvailable(userId, available);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                super.onUserAudioAvailable(userId, available);
                if (trtcListener != null) {
                    trtcListener.onUserAudioAvailable(userId, available);
                }
            }

            @Override
            public void onUserVoiceVolume(ArrayList<MyTRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                super.onUserVoiceVolume(userVolumes, totalVolume);
                if (trtcListener != null) {
                    // Builds a new list of new TRTCVolumeInfo objects, copying only userId and
                    // volume. The outer listener cannot alter the entries the engine passed in.
                    // For input [("a",30),("b",70)], it receives two fresh objects with the same
                    // values, and totalVolume passes through unchanged. A null userVolumes would
                    // throw in the loop before any relay.
                    ArrayList<MyTRTCCloudDef.TRTCVolumeInfo> list = new ArrayList<>();
                    for (MyTRTCCloudDef.TRTCVolumeInfo trtcVolumeInfo : userVolumes) {
                        MyTRTCCloudDef.TRTCVolumeInfo volumeInfo = new MyTRTCCloudDef.TRTCVolumeInfo();
                        volumeInfo.userId = trtcVolumeInfo.userId;
                        volumeInfo.volume = trtcVolumeInfo.volume;
                        list.add(volumeInfo);
                    }
                    trtcListener.onUserVoiceVolume(list, totalVolume);
                }
            }

            @Override
            public void onNetworkQuality(MyTRTCCloudDef.TRTCQuality trtcQuality, ArrayList<MyTRTCCloudDef.TRTCQuality> arrayList) {
                super.onNetworkQuality(trtcQuality, arrayList);
                if (trtcListener != null) {
                    // The local quality and each remote entry are rebuilt from userId and quality
                    // alone. A null trtcQuality or arrayList throws NullPointerException here,
                    // after super has already run. An empty remote list relays an empty
                    // qualityList.
                    MyTRTCCloudDef.TRTCQuality quality = new MyTRTCCloudDef.TRTCQuality();
                    quality.userId = trtcQuality.userId;
                    quality.quality = trtcQuality.quality;
                    ArrayList<MyTRTCCloudDef.TRTCQuality> qualityList = new ArrayList<>();
                    for (MyTRTCCloudDef.TRTCQuality remoteQuality : arrayList) {
                        MyTRTCCloudDef.TRTCQuality remoteCopy = new MyTRTCCloudDef.TRTCQuality();
                        remoteCopy.userId = remoteQuality.userId;
                        remoteCopy.quality = remoteQuality.quality;
                        qualityList.add(remoteCopy);
                    }
                    trtcListener.onNetworkQuality(quality, qualityList);
                }
            }

            @Override
            public void onStatistics(MyTRTCStatistics myTRTCStatistics) {
                super.onStatistics(myTRTCStatistics);
                if (trtcListener != null) {
                    // Only these seven scalar fields are carried into the new object; any other
                    // MyTRTCStatistics fields keep their defaults in the copy seen by the outer
                    // listener.
                    MyTRTCStatistics statistics = new MyTRTCStatistics();
                    statistics.appCpu = myTRTCStatistics.appCpu;
                    statistics.systemCpu = myTRTCStatistics.systemCpu;
                    statistics.rtt = myTRTCStatistics.rtt;
                    statistics.upLoss = myTRTCStatistics.upLoss;
                    statistics.downLoss = myTRTCStatistics.downLoss;
                    statistics.sendBytes = myTRTCStatistics.sendBytes;
                    statistics.receiveBytes = myTRTCStatistics.receiveBytes;
                    trtcListener.onStatistics(statistics);
                }
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                // This is the only handler that filters its input. A null or empty userId
                // (TextUtils.isEmpty covers both) drops the event entirely, so neither super nor
                // the outer listener sees it.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                super.onFirstVideoFrame(userId, streamType, width, height);
                if (trtcListener != null) {
                    trtcListener.onFirstVideoFrame(userId, streamType, width, height);
                }
            }

            @Override
            public void onFirstAudioFrame(String userId) {
                super.onFirstAudioFrame(userId);
                if (trtcListener != null) {
                    trtcListener.onFirstAudioFrame(userId);
                }
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
                if (trtcListener != null) {
                    trtcListener.onConnectionLost();
                }
            }

            @Override
            public void onTryToReconnect() {
                super.onTryToReconnect();
                if (trtcListener != null) {
                    trtcListener.onTryToReconnect();
                }
            }

            @Override
            public void onConnectionRecovery() {
                super.onConnectionRecovery();
                if (trtcListener != null) {
                    trtcListener.onConnectionRecovery();
                }
            }

            @Override
            public void onSpeedTest(MyTRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {
                super.onSpeedTest(currentResult, finishedCount, totalCount);
                if (trtcListener != null) {
                    // The copy carries ip, quality, both loss rates and rtt. finishedCount and
                    // totalCount are relayed unchanged, for example 3 of 10 stays 3 and 10.
                    MyTRTCCloudDef.TRTCSpeedTestResult result = new MyTRTCCloudDef.TRTCSpeedTestResult();
                    result.ip = currentResult.ip;
                    result.quality = currentResult.quality;
                    result.upLostRate = currentResult.upLostRate;
                    result.downLostRate = currentResult.downLostRate;
                    result.rtt = currentResult.rtt;
                    trtcListener.onSpeedTest(result, finishedCount, totalCount);
                }
            }

            @Override
            public void onCameraDidReady() {
                super.onCameraDidReady();
                if (trtcListener != null) {
                    // Readiness events carry no payload and are relayed as-is after the base
                    // handler.
                    trtcListener.onCameraDidReady();
                }
            }

            @Override
            public void onMicDidReady() {
                super.onMicDidReady();
                if (trtcListener != null) {
                    trtcListener.onMicDidReady();
                }
            }

            @Override
            public void onAudioRouteChanged(int newRoute, int oldRoute) {
                super.onAudioRouteChanged(newRoute, oldRoute);
                if (trtcListener != null) {
                    // Both route codes are relayed unchanged, with no translation in this wrapper.
                    trtcListener.onAudioRouteChanged(newRoute, oldRoute);
                }
            }

            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                super.onRecvCustomCmdMsg(userId, cmdID, seq, message);
                if (trtcListener != null) {
                    // Unlike the rebuilt payloads elsewhere, the message byte array is handed over
                    // by reference, so the outer listener and the base handler see the same array.
                    trtcListener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
                }
            }

            @Override
            public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
                super.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
                if (trtcListener != null) {
                    trtcListener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
                }
            }

            @Override
            public void onRecvSEIMsg(String userId, byte[] bytes) {
                super.onRecvSEIMsg(userId, bytes);
                if (trtcListener != null) {
                    // The SEI byte array is also passed by reference, not copied.
                    trtcListener.onRecvSEIMsg(userId, bytes);
                }
            }

            @Override
            public void onStartPublishCDNStream(int err, String errMsg) {
                super.onStartPublishCDNStream(err, errMsg);
                if (trtcListener != null) {
                    // CDN publish results are relayed with err and errMsg untouched; the outer
                    // listener decides what a nonzero err means.
                    trtcListener.onStartPublishCDNStream(err, errMsg);
                }
            }

            @Override
            public void onStopPublishCDNStream(int err, String errMsg) {
                super.onStopPublishCDNStream(err, errMsg);
                if (trtcListener != null) {
                    trtcListener.onStopPublishCDNStream(err, errMsg);
                }
            }

            @Override
            public void onSetMixTranscodingConfig(int err, String errMsg) {
                super.onSetMixTranscodingConfig(err, errMsg);
                if (trtcListener != null) {
                    trtcListener.onSetMixTranscodingConfig(err, errMsg);
                }
            }

            @Override
            public void onRenderVideoFrame(String userId, int streamType, MyTRTCCloudDef.TRTCVideoFrame frame) {
                super.onRenderVideoFrame(userId, streamType, frame);
                if (trtcListener != null) {
                    // Rebuilds the frame shallowly. New TRTCVideoFrame and TRTCTexture objects are
                    // created, but data and buffer still refer to the source frame's pixel
                    // storage, so no pixel bytes are duplicated. frame.texture is dereferenced
                    // directly, so a frame whose texture is null throws here before the relay.
                    MyTRTCCloudDef.TRTCVideoFrame videoFrame = new MyTRTCCloudDef.TRTCVideoFrame();
                    videoFrame.pixelFormat = frame.pixelFormat;
                    videoFrame.bufferType = frame.bufferType;
                    MyTRTCCloudDef.TRTCTexture texture = new MyTRTCCloudDef.TRTCTexture();
                    texture.textureId = frame.texture.textureId;
                    texture.eglContext10 = frame.texture.eglContext10;
                    texture.eglContext14 = frame.texture.eglContext14;
                    videoFrame.texture = texture;
                    videoFrame.data = frame.data;
                    videoFrame.buffer = frame.buffer;
                    videoFrame.width = frame.width;
                    videoFrame.height = frame.height;
                    videoFrame.timestamp = frame.timestamp;
                    videoFrame.rotation = frame.rotation;
                    trtcListener.onRenderVideoFrame(userId, streamType, videoFrame);
                }
            }

            @Override
            public void onCapturedAudioFrame(MyTRTCCloudDef.TRTCAudioFrame frame) {
                super.onCapturedAudioFrame(frame);
                if (trtcListener != null) {
                    // A shallow copy: the data array is shared with the source frame, while
                    // sampleRate, channel and timestamp are copied as values.
                    MyTRTCCloudDef.TRTCAudioFrame audioFrame = new MyTRTCCloudDef.TRTCAudioFrame();
                    audioFrame.data = frame.data;
                    audioFrame.sampleRate = frame.sampleRate;
                    audioFrame.channel = frame.channel;
                    audioFrame.timestamp = frame.timestamp;
                    trtcListener.onCapturedAudioFrame(audioFrame);
                }
            }

            @Override
            public void onPlayAudioFrame(MyTRTCCloudDef.TRTCAudioFrame frame, String userId) {
                super.onPlayAudioFrame(frame, userId);
                if (trtcListener != null) {
                    // Same shallow rebuild as the captured-frame path; userId is relayed alongside
                    // the new frame object.
                    MyTRTCCloudDef.TRTCAudioFrame audioFrame = new MyTRTCCloudDef.TRTCAudioFrame();
                    audioFrame.data = frame.data;
                    audioFrame.sampleRate = frame.sampleRate;
                    audioFrame.channel = frame.channel;
                    audioFrame.timestamp = frame.timestamp;
                    trtcListener.onPlayAudioFrame(audioFrame, userId);
                }
            }

            @Override
            public void onMixedPlayAudioFrame(MyTRTCCloudDef.TRTCAudioFrame frame) {
                super.onMixedPlayAudioFrame(frame);
                if (trtcListener != null) {
                    // The mixed playback frame gets the same four-field shallow copy before
                    // relaying.
                    MyTRTCCloudDef.TRTCAudioFrame audioFrame = new MyTRTCCloudDef.TRTCAudioFrame();
                    audioFrame.data = frame.data;
                    audioFrame.sampleRate = frame.sampleRate;
                    audioFrame.channel = frame.channel;
                    audioFrame.timestamp = frame.timestamp;
                    trtcListener.onMixedPlayAudioFrame(audioFrame);
                }
            }

            @Override
            public void onUserAdd(MyTRTCUserInfo myTRTCUserInfo) {
                super.onUserAdd(myTRTCUserInfo);
                if (trtcListener != null) {
                    // Only userId and streamId are copied into the new MyTRTCUserInfo given to the
                    // outer listener.
                    MyTRTCUserInfo userInfo = new MyTRTCUserInfo();
                    userInfo.userId = myTRTCUserInfo.userId;
                    userInfo.streamId = myTRTCUserInfo.streamId;
                    trtcListener.onUserAdd(userInfo);
                }
            }

            @Override
            public void onUserDel(MyTRTCUserInfo myTRTCUserInfo) {
                super.onUserDel(myTRTCUserInfo);
                if (trtcListener != null) {
                    // Removal events are rebuilt the same way as additions, from userId and
                    // streamId.
                    MyTRTCUserInfo userInfo = new MyTRTCUserInfo();
                    userInfo.userId = myTRTCUserInfo.userId;
                    userInfo.streamId = myTRTCUserInfo.streamId;
                    trtcListener.onUserDel(userInfo);
                }
            }
        });
    }

    @Override
    public void trtcEnterRoom(String roomId, String userId, String userSig, int role, String streamId, int scene) {
        // All six arguments reach the manager unchanged and in the same order; no checks are made
        // here on roomId, userSig or role.
        TRTCApiManager.getInstance().enterRoom(roomId, userId, userSig, role, streamId, scene);
    }

    @Override
    public void trtcExitRoom() {
        // This is the call here that ends a TRTC session in the manager; unInit does not.
        TRTCApiManager.getInstance().exitRoom();
    }

    @Override
    public void trtcSwitchRole(int role) {
        TRTCApiManager.getInstance().switchRole(role);
    }

    @Override
    public void trtcStartPublishCDNStream(String url) {
        TRTCApiManager.getInstance().startPublishCDNStream(url);
    }

    @Override
    public void trtcStopPublishCDNStream() {
        TRTCApiManager.getInstance().stopPublishCDNStream();
    }

    @Override
    public void updatePlayView(String streamId, View view) {

    }

    @Override
    public void trtcUpdateUserInfoList(List<MyTRTCUserInfo> userInfoList) {
        // A null list returns before the manager is called, so the manager's previous list is left
        // as it was. An empty list forwards an empty copy.
        if (userInfoList == null) {
            return;
        }
        // Each element is rebuilt from userId and streamId, so later edits to the caller's objects
        // do not reach the list handed to the manager. A null element inside the list throws in
        // this loop.
        List<MyTRTCUserInfo> list = new ArrayList<>();
        for (MyTRTCUserInfo userInfo : userInfoList) {
            MyTRTCUserInfo info = new MyTRTCUserInfo();
            info.userId = userInfo.userId;
            info.streamId = userInfo.streamId;
            list.add(info);
        }
        TRTCApiManager.getInstance().updateUserInfoList(list);
    }

    @Override
    public boolean setPlayVolume(int vol, String simpleStreamIndex) {
        // Constant true; the volume and stream index are not forwarded.
        return true;
    }

    @Override
    public void trtcStartRemoteView(String userID, View view) {
        TRTCApiManager.getInstance().startRemoteView(userID, view);
    }

    @Override
    public void trtcStopRemoteView(String userID) {
        TRTCApiManager.getInstance().stopRemoteView(userID);
    }

    @Override
    public void trtcStartPlayCDNStream(String userId, String streamId, String prefix, String suffix, String audioSuffix, View view) {
        // All six arguments, including the URL parts prefix, suffix and audioSuffix, are forwarded
        // untouched; this class does no URL assembly.
        TRTCApiManager.getInstance().startPlayCDNStream(userId, streamId, prefix, suffix, audioSuffix, view);
    }

    @Override
    public void trtcStopPlayCDNStream(String userId, String streamId, String prefix, String suffix, String audioSuffix) {
        // Takes the same URL parts as the start call, minus the view, and forwards them unchanged.
        TRTCApiManager.getInstance().stopPlayCDNStream(userId, streamId, prefix, suffix, audioSuffix);
    }

    @Override
    public void trtcStartLocalPreviewCustomVideoCapture() {
        TRTCApiManager.getInstance().startLocalPreviewCustomVideoCapture();
    }

    @Override
    public void trtcStopLocalPreviewCustomVideoCapture() {
        TRTCApiManager.getInstance().stopLocalPreviewCustomVideoCapture();
    }

    @Override
    public void trtcStartLocalPreview(boolean frontCamera, View view) {
        // The frontCamera flag is forwarded with the view; setFrontCam is the separate call for
        // switching afterwards.
        TRTCApiManager.getInstance().startLocalPreview(frontCamera, view);
    }

    @Override
    public void trtcStopLocalPreview() {
        TRTCApiManager.getInstance().stopLocalPreview();
    }

    @Override
    public void trtcSetTRTCCloudParam() {
        TRTCApiManager.getInstance().setTRTCCloudParam();
    }

    @Override
    public void trtcSetCustomVideoCapture() {
        TRTCApiManager.getInstance().setCustomVideoCapture();
    }

    @Override
    public void trtcUpMic() {
        // upMic and downMic forward with no arguments; any role or audio changes they imply are
        // left to the manager.
        TRTCApiManager.getInstance().upMic();
    }

    @Override
    public void trtcDownMic() {
        TRTCApiManager.getInstance().downMic();
    }

    @Override
    public void trtcStartLocalAudio() {
        TRTCApiManager.getInstance().startLocalAudio();
    }

    @Override
    public void trtcStopLocalAudio() {
        TRTCApiManager.getInstance().stopLocalAudio();
    }

    @Override
    public void trtcConnectOtherRoom(String json) {
        // The JSON string is forwarded as-is, with no parsing or validation here.
        TRTCApiManager.getInstance().connectOtherRoom(json);
    }

    @Override
    public void trtcDisconnectOtherRoom() {
        TRTCApiManager.getInstance().disconnectOtherRoom();
    }

    @Override
    public void trtcMuteLocalVideo(boolean mute) {
        TRTCApiManager.getInstance().muteLocalVideo(mute);
    }

    @Override
    public int trtcGetAudioAGCLevel() {
        return TRTCApiManager.getInstance().getAudioAGCLevel();
    }

    @Override
    public void trtcEnableAGC(boolean enable, int level) {
        // This overload passes an explicit level; the single-argument version below leaves the
        // level to the manager.
        TRTCApiManager.getInstance().enableAGC(enable, level);
    }

    @Override
    public void trtcEnableAGC(boolean enable) {
        TRTCApiManager.getInstance().enableAGC(enable);
    }

    @Override
    public void trtcEnableANS(boolean enable) {
        TRTCApiManager.getInstance().enableANS(enable);
    }

    @Override
    public void trtcPlayAudioEffect(MyTRTCCloudDef.TRTCAudioEffectParam param) {
        // The effect parameter object is passed by reference, not rebuilt like the listener
        // payloads.
        TRTCApiManager.getInstance().playAudioEffect(param);
    }

    @Override
    public int setupRemoteVideo(View view, String simpleStreamIndex, String partenerId, boolean useAlphaFrame, boolean isCDNPlayer) {
        // Returns 0 without binding the view or using any of the stream arguments.
        return 0;
    }

    @Override
    public void setClientRole(int role) {

    }

    @Override
    public void setBuiltInSpeakerOn(boolean enable) {

    }

    @Override
    public void joinChannel(String channel, int uid) {

    }

    @Override
    public void enableTrafficControl(int width, boolean shouldFlow) {

    }

    @Override
    public void enableAEC(boolean enable) {

    }

    @Override
    public void setChannelProfile(int profile) {

    }

    @Override
    public float getCaptureSoundLevel() {
        // Both sound-level queries return 0, so callers reading levels through this implementation
        // always see silence.
        return 0;
    }

    @Override
    public float getSoundLevelOfStream(String simpleStreamIndex) {
        return 0;
    }

    @Override
    public void setIRtcEngineEventHandler(IRtcEngineEventHandler eventHandler) {

    }

    @Override
    public boolean setViewMode(int viewMode, String streamId) {
        return true;
    }

    @Override
    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    @Override
    public boolean updateStreamExtraInfo(String extraInfo) {
        return true;
    }

    @Override
    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback deviceEventCallback) {

    }

    @Override
    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback playerCallback) {

    }

    @Override
    public void setZegoRoomCallback(IZegoRoomCallback roomCallback) {

    }

    @Override
    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback publisherCallback) {

    }

    /**
     * Preview start and stop report true without calling the manager; trtcStartLocalPreview and
     * trtcStopLocalPreview are the calls that reach it.
     */
    @Override
    public boolean startPreview() {
        return true;
    }

    @Override
    public boolean stopPreview() {
        return true;
    }

    @Override
    public boolean startPublishing(String streamId, String title, int flag) {
        // Publishing and playing calls from here on report true with no forwarding, whatever
        // streamId or view they receive.
        return true;
    }

    @Override
    public boolean stopPublishing() {
        return true;
    }

    @Override
    public boolean startPlayingStreamFromCDN(String streamId, View view, boolean isHardwareDecode) {
        return true;
    }

    @Override
    public boolean startPlayingStream(String streamId, View view, boolean isHardwareDecode) {
        return true;
    }

    @Override
    public boolean startPlayingStream(String streamId, View view, boolean isHardwareDecode, String cdnUrl) {
        return true;
    }

    @Override
    public boolean stopPlayingStream(String streamId) {
        return true;
    }

    @Override
    public boolean isReqFrequencyLimitError(int err) {
        // Always false, so no error code is classified as a request-frequency limit through this
        // implementation.
        return false;
    }

    @Override
    public void setVideoProfile() {

    }

    @Override
    public void setVideoSource() {

    }

    @Override
    public boolean isMediaServerNetWorkError(int err) {
        // Always false for every err, so callers never take a media-server network error branch
        // based on this adapter.
        return false;
    }

    @Override
    public boolean setAppOrientation(int orientation) {
        return true;
    }

    @Override
    public boolean enableCamera(boolean enable) {
        // Camera, beautifying and filter settings report true without reaching the manager.
        return true;
    }

    @Override
    public boolean enableBeautifying(int value) {
        return true;
    }

    @Override
    public boolean setFilter(int value) {
        return true;
    }
}
