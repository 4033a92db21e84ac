package com.torvalia.roomlibrary;

import android.os.Bundle;

import com.torvalia.roomlibrary.trtc.MyTRTCCloudDef;
import com.torvalia.roomlibrary.trtc.MyTRTCStatistics;
import com.torvalia.roomlibrary.trtc.MyTRTCUserInfo;

import java.util.ArrayList;

/**
 * TRTC 房间事件，子类只重写关心的事件。onUserAdd / onUserDel 是 CDN 观看列表的增减。
 */
public abstract class TRTCListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onConnectOtherRoom(String userID, int errCode, String errMsg) {
    }

    public void onDisConnectOtherRoom(int errCode, String errMsg) {
    }

    public void onUserEnter(String userId) {
    }

    public void onUserExit(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVoiceVolume(ArrayList<MyTRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onNetworkQuality(MyTRTCCloudDef.TRTCQuality localQuality, ArrayList<MyTRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onStatistics(MyTRTCStatistics statistics) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onFirstAudioFrame(String userId) {
    }

    public void onConnectionLost() {
    }

    public void onTryToReconnect() {
    }

    public void onConnectionRecovery() {
    }

    public void onSpeedTest(MyTRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {
    }

    public void onCameraDidReady() {
    }

    public void onMicDidReady() {
    }

    public void onAudioRouteChanged(int newRoute, int oldRoute) {
    }

    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }

    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
    }

    public void onRecvSEIMsg(String userId, byte[] data) {
    }

    public void onStartPublishCDNStream(int err, String errMsg) {
    }

    public void onStopPublishCDNStream(int err, String errMsg) {
    }

    public void onSetMixTranscodingConfig(int err, String errMsg) {
    }

    public void onRenderVideoFrame(String userId, int streamType, MyTRTCCloudDef.TRTCVideoFrame frame) {
    }

    public void onCapturedAudioFrame(MyTRTCCloudDef.TRTCAudioFrame frame) {
    }

    public void onPlayAudioFrame(MyTRTCCloudDef.TRTCAudioFrame frame, String userId) {
    }

    public void onMixedPlayAudioFrame(MyTRTCCloudDef.TRTCAudioFrame frame) {
    }

    public void onUserAdd(MyTRTCUserInfo userInfo) {
    }

    public void onUserDel(MyTRTCUserInfo userInfo) {
    }
}
