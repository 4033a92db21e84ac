/*
 * A do-nothing BaseApiManager. Each void method returns immediately, each boolean method returns
 * true, and each int or float method returns 0, so callers take their success paths with no
 * engine, view or network work. No method keeps its arguments, so no state passes between calls
 * and their order does not matter. The interface's default methods are not overridden, so
 * updatePlayView does nothing and both error checks report false for any code.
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

public class EmptyBaseApiManagerImpl implements BaseApiManager {
    /**
     * Ignores the context and the flag; nothing is initialised, so later calls here need no setup
     * first.
     */
    @Override
    public void initTCApiManager(Context context, boolean wtEnabled) {

    }

    /**
     * The handler is dropped, so no engine event ever reaches it.
     */
    @Override
    public void setIRtcEngineEventHandler(final IRtcEngineEventHandler listen) {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public void disableVideo() {

    }

    /**
     * No channel is joined, and a caller waiting for a join event through the dropped handler gets
     * none.
     */
    @Override
    public void joinChannel( String channel,  int optionalUid) {

    }

    /**
     * The json is never parsed, so malformed input raises no error.
     */
    @Override
    public void trtcConnectOtherRoom( String json) {

    }

    @Override
    public void trtcDisconnectOtherRoom () {

    }

    /**
     * The list is neither read nor kept; an empty or null list behaves the same as a full one.
     */
    @Override
    public void trtcUpdateUserInfoList( List<MyTRTCUserInfo> newUidList) {

    }

    /**
     * init and unInit both do nothing, so calling either one twice, or unInit first, changes
     * nothing.
     */
    @Override
    public void init() {

    }

    @Override
    public void unInit() {

    }

    @Override
    public void setVideoProfile() {

    }

    @Override
    public void setVideoSource() {

    }

    /**
     * Returns 0 whatever the view or ids are; a null view is accepted because it is never touched.
     */
    @Override
    public int setupRemoteVideo(View channel, String uid, String playChannel, boolean isr, boolean isStopAudio) {
        return 0;
    }

    @Override
    public void setChannelProfile(int profile) {

    }

    @Override
    public void setClientRole(int role) {

    }

    @Override
    public void setBuiltInSpeakerOn(boolean enabled) {

    }

    /**
     * Reports the volume as set even though nothing plays.
     */
    @Override
    public boolean setPlayVolume(int volume, String streamID) {
        return true;
    }

    @Override
    public void muteRemoteAudioStream( String rid,  boolean enabled) {

    }

    @Override
    public void muteRemoteVideoStream( String rid,  boolean enabled) {

    }

    /**
     * Accepts any sdkId and key, empty or null, and reports success.
     */
    @Override
    public boolean initUserInfo( String sdkId,  String key) {
        return true;
    }

    @Override
    public void initZegoApiManager( Context context,  boolean testEnvironment,  String sdkId,  String key,  String userId,  String id,  String channel) {

    }

    /**
     * Returns true without calling zegoLoginCompletionCallback, so code that waits on that
     * callback never runs, while a caller that checks only the return value proceeds as if logged
     * in.
     */
    @Override
    public boolean loginRoom( int userRole,  String room,  int userID,  IZegoLoginCompletionCallback zegoLoginCompletionCallback) {
        return true;
    }

    /**
     * Succeeds even when no room was ever entered.
     */
    @Override
    public boolean logoutRoom() {
        return true;
    }

    @Override
    public boolean stopPreview() {
        return true;
    }

    @Override
    public boolean startPreview() {
        return true;
    }

    /**
     * No stream is published; streamID, params and flags are ignored.
     */
    @Override
    public boolean startPublishing( String streamID,  String params,  int flags) {
        return true;
    }

    @Override
    public boolean stopPublishing() {
        return true;
    }

    /**
     * Both startPlayingStream overloads return true; the userRole in the second one makes no
     * difference.
     */
    @Override
    public boolean startPlayingStream( String streamID,  View viewObject,  boolean isUnity) {
        return true;
    }

    @Override
    public boolean startPlayingStream( String streamID,  View viewObject,  boolean isUnity,  String userRole) {
        return true;
    }

    /**
     * CDN playback is reported as started, though the view stays untouched.
     */
    @Override
    public boolean startPlayingStreamFromCDN( String streamID,  View viewObject,  boolean isUnity) {
        return true;
    }

    @Override
    public boolean stopPlayingStream( String streamID) {
        return true;
    }

    @Override
    public boolean setPreviewViewMode( int viewMode) {
        return true;
    }

    @Override
    public boolean setPreviewView( View viewObject) {
        return true;
    }

    @Override
    public boolean setViewMode( int viewMode,  String StreamID) {
        return true;
    }

    @Override
    public boolean setAppOrientation( int orientation) {
        return true;
    }

    /**
     * The four callback setters discard their listeners, so publisher, room, player and device
     * events never arrive.
     */
    @Override
    public void setZegoLivePublisherCallback( IZegoLivePublisherCallback zegoLivePublisherCallback) {

    }

    @Override
    public void setZegoRoomCallback( IZegoRoomCallback zegoRoomCallback) {

    }

    @Override
    public void setZegoLivePlayerCallback( IZegoLivePlayerCallback zegoLivePlayerCallback) {

    }

    @Override
    public void setZegoDeviceEventCallback( IZegoDeviceEventCallback zegoDeviceEventCallback) {

    }

    /**
     * No extra info is sent for the stream.
     */
    @Override
    public boolean updateStreamExtraInfo( String streamID) {
        return true;
    }

    /**
     * Both activate methods return 0 for either value of bActivate.
     */
    @Override
    public int activateAudioPlayStream( String streamID,  boolean bActivate) {
        return 0;
    }

    @Override
    public int activateVideoPlayStream( String streamID,  boolean bActivate) {
        return 0;
    }

    /**
     * Sound levels read 0 for any stream and for capture, so a level meter driven by this class
     * shows silence.
     */
    @Override
    public float getSoundLevelOfStream( String streamID) {
        return 0;
    }

    @Override
    public void enableTrafficControl( int value,  boolean bEnable) {

    }

    @Override
    public float getCaptureSoundLevel() {
        return 0;
    }

    /**
     * Mic, front camera, camera, filter, beautifying and loopback all report true, while no device
     * changes.
     */
    @Override
    public boolean enableMic( boolean enabled) {
        return true;
    }

    @Override
    public boolean setFrontCam( boolean isFrontCam) {
        return true;
    }

    @Override
    public boolean enableCamera( boolean enabled) {
        return true;
    }

    @Override
    public boolean setFilter( int in) {
        return true;
    }

    @Override
    public boolean enableBeautifying( int in) {
        return true;
    }

    @Override
    public boolean enableLoopback( boolean enabled) {
        return true;
    }

    @Override
    public void enableAEC( boolean enabled) {

    }

    /**
     * Neither the interval nor the second value is stored, and no volume reports follow.
     */
    @Override
    public void enableAudioVolumeIndication( int ms,  int smooth) {

    }

    @Override
    public boolean enableSpeaker( boolean enabled) {
        return true;
    }

    @Override
    public void trtcSetCustomVideoCapture() {

    }

    /**
     * No room is entered; roomId, userId, userSig, role, streamId and scene are all ignored.
     */
    @Override
    public void trtcEnterRoom( String roomId,  String userId,  String userSig,  int role,  String streamId,  int scene) {

    }

    @Override
    public void trtcExitRoom() {

    }

    /**
     * The listener is not kept, so entering or exiting a room never produces listener calls.
     */
    @Override
    public void trtcSetTRTCListener( TRTCListener listener) {

    }

    @Override
    public void trtcSetTRTCCloudParam() {

    }

    @Override
    public void trtcUpMic() {

    }

    @Override
    public void trtcDownMic() {

    }

    @Override
    public void trtcSwitchRole( int role) {

    }

    /**
     * Always 0, because trtcSetTCUser keeps nothing: after trtcSetTCUser(3) this still returns 0.
     */
    @Override
    public int trtcGetTCUser() {
        return 0;
    }

    @Override
    public void trtcSetTCUser( int tcUser) {

    }

    /**
     * The effect params are ignored and no sound plays.
     */
    @Override
    public void trtcPlayAudioEffect( MyTRTCCloudDef.TRTCAudioEffectParam params) {

    }

    @Override
    public void trtcSetDebugView( boolean debug) {

    }

    @Override
    public void trtcStartLocalAudio() {

    }

    @Override
    public void trtcStartLocalPreview( boolean frontCamera,  View view) {

    }

    @Override
    public void trtcStartRemoteView( String id,  View view) {

    }

    @Override
    public void trtcStopRemoteView( String id) {

    }

    @Override
    public void trtcStartLocalPreviewCustomVideoCapture() {

    }

    @Override
    public void trtcStopLocalPreviewCustomVideoCapture() {

    }

    @Override
    public void trtcEnableAGC( boolean enable) {

    }

    @Override
    public void trtcEnableAGC( boolean enable,  int level) {

    }

    /**
     * Reports level 0 even after trtcEnableAGC(true, level), whatever the level.
     */
    @Override
    public int trtcGetAudioAGCLevel() {
        return 0;
    }

    @Override
    public void trtcEnableANS( boolean enable) {

    }

    @Override
    public void trtcStopLocalAudio() {

    }

    @Override
    public void trtcStopLocalPreview() {

    }

    @Override
    public void trtcMuteLocalVideo( boolean mute) {

    }

    /**
     * Starting and stopping CDN playback both ignore every url part and the view.
     */
    @Override
    public void trtcStartPlayCDNStream( String userId,  String streamId,  String prefix,  String suffix,  String audioSuffix,  View view) {

    }

    @Override
    public void trtcStopPlayCDNStream( String userId,  String streamId,  String prefix,  String suffix,  String audioSuffix) {

    }

    /**
     * Nothing is published to the url, so trtcStopPublishCDNStream below has nothing to stop.
     */
    @Override
    public void trtcStartPublishCDNStream( String url) {

    }

    @Override
    public void trtcStopPublishCDNStream() {

    }
}
