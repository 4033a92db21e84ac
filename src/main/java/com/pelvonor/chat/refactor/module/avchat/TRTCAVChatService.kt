/*
 * Runs a bound Android service that drives one TRTCCloud instance for audio and video calls. It
 * covers room entry and switching, local and remote previews, CDN relay publishing, audio routing,
 * room messages and statistics. SDK events arrive through trtcCloudListener and become
 * IAVChatService.Listener callbacks, with first-frame notices posted to the UI thread through the
 * local preview layout. Local video comes from a custom capturer fed by a WTBeautySDKManager, or
 * from the SDK camera as a fallback. Room entry can wait until an active CDN relay reports that it
 * stopped, and while bound the service shows a foreground notification when the app is in the
 * background.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.brivivo.wutasdk.view.WTTextureView
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.intface.IAVChatService
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.TRTCNetStatistics
import com.pelvonor.chat.refactor.module.trtc.TRTCCloudProvider
import com.pelvonor.chat.refactor.net.uploadlog.AVChatStatusLogHelper
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import com.solrorel.vshow.beautylibrary.WTBeautySDKManager

import java.nio.charset.Charset

import org.json.JSONObject

/**
 * Most IAVChatService calls check trtcCloud first, so once destroy() nulls it they return without
 * effect.
 */
class TRTCAVChatService : Service(), IAVChatService {

    /**
     * Set by setRoomMsgReceiver; gets the command id and the UTF-8 decoded payload of each custom
     * command message from the room.
     */
    private var roomMsgReceiver: ((Int, String) -> Unit)? = null

    /**
     * Gets the raw captured microphone frames (data, sample rate, channel count) forwarded by the
     * audio frame listener installed in init().
     */
    private var audioFrameListener: ((ByteArray, Int, Int) -> Unit)? = null

    /**
     * Receives a new TRTCNetStatistics built on every onStatistics callback.
     */
    private var onStatisticsListener: ((TRTCNetStatistics) -> Unit)? = null

    companion object {
        /**
         * APP_ID and BIZ_ID go into every TRTCPublishCDNParam; SDK_APP_ID goes into TRTCParams on
         * a first room entry.
         */
        const val BIZ_ID = 5496
        const val APP_ID = 1252689214
        const val SDK_APP_ID = 1400213187
        /**
         * Used as the level for both the AGC and the ANS experimental calls in setAudioMode.
         */
        const val AUDIO_AGC_LEVEL = 30
        /**
         * Id passed to startForeground; posting again with the same id replaces the notification
         * rather than adding another.
         */
        const val ONGOING_NOTIFICATION_ID = 2
    }

    /**
     * Room the service believes it is in, 0 for none. call() compares against it to skip the room
     * already held and to choose switchRoom over enterRoom; the failure callbacks and hangUp()
     * reset it.
     */
    var currentRoomId = 0

    /**
     * User whose big stream is shown in remotePreview, 0 for none. While it is 0,
     * onUserVideoAvailable shows any user whose video becomes available.
     */
    private var previewRemoteUserId = 0

    /**
     * Obtained from TRTCCloudProvider in init() and set to null in destroy().
     */
    private var trtcCloud: TRTCCloud? = null

    /**
     * Attached by call() on a first entry and detached by hangUp() and destroy(), so SDK events
     * reach this service only while a call is set up.
     */
    private val trtcCloudListener = object : TRTCCloudListener() {
        // The SDK reports elapsed milliseconds on success and an error code otherwise; a result of
        // 0 takes the failure branch here. On failure the room is left and currentRoomId reset, so
        // the next call() with the same id enters again.
        override fun onEnterRoom(result: Long) {
            if (result > 0) {
                AVChatStatusLogHelper.writerLog("进房成功(拨号/接通成功)(enter)，耗时: $result" + "ms", 1)
                listener?.onCallSuccess()
            } else {
                AVChatStatusLogHelper.writerLog("进房失败(拨号/接通失败)(enter)，错误码: $result", 1)
                currentRoomId = 0
                trtcCloud!!.exitRoom()
                listener?.onCallFailed()
            }
        }

        // Counterpart of onEnterRoom for rooms joined through switchRoom in call(); a failure
        // exits and clears currentRoomId the same way.
        override fun onSwitchRoom(errCode: Int, errMsg: String?) {
            if (errCode == 0) {
                AVChatStatusLogHelper.writerLog("进房成功(拨号/接通成功)(switch)", 1)
                listener?.onCallSuccess()
            } else {
                trtcCloud!!.exitRoom()
                currentRoomId = 0
                AVChatStatusLogHelper.writerLog("进房失败(拨号/接通失败)(switch)，错误码: $errCode, 错误信息：$errMsg", 1)
                listener?.onCallFailed()
            }
        }

        // A null userId means the local stream. Local success is signalled here only for the SDK
        // camera; with custom capture the capturer callback in setWTBeautySDKManager signals it.
        // Both paths post through localPreviewLayout so the listener runs on the UI thread, and
        // nothing is sent while that layout is null.
        override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
            if (userId == null) {
                if (!customVideoCapture) {
                    AVChatStatusLogHelper.writerLog("本地预览首帧视频画面到达(未开启自定义视频采集)，表示已接通并且预览正常，可以回调。streamType:$streamType, width:$width, height:$height", 1)
                    localPreviewLayout?.post {
                        listener?.onLocalPreviewSuccess()
                    }
                }
            } else {
                AVChatStatusLogHelper.writerLog("远端预览首帧视频画面到达，表示已接通并且预览正常，可以回调。userId:$userId, streamType:$streamType, width:$width, height:$height", 1)
                localPreviewLayout?.post {
                    listener?.onRemotePreviewSuccess()
                }
            }
        }

        // Ends every CDN stop. Actions queued by postAfterStopPublishingCDN run first, then a URL
        // stored by startPublishCDNStream starts. Example: relaying to A, startPublishCDNStream(B)
        // stores B and stops; this callback clears the flag, runs the queue and calls
        // startPublishCDNStream(B), which now starts B because publishingCDN is false.
        override fun onStopPublishCDNStream(err: Int, errMsg: String?) {
            publishingCDN = false
            AVChatStatusLogHelper.writerLog("已停止CDN转推, err:$err, errMsg:$errMsg", 1)
            afterStopPublishingCDNRunnableList.forEach {
                it.invoke()
            }
            // Cleared after running so each queued action runs once.
            afterStopPublishingCDNRunnableList.clear()
            tempPublishCDNUrl?.let {
                if (it == tempPublishCDNUrl) {
                    AVChatStatusLogHelper.writerLog("正在向新的CDN地址转推，url:$tempPublishCDNUrl", 1)
                    tempPublishCDNUrl = null
                    startPublishCDNStream(it)
                }
            }
        }

        // Only a non-zero err changes state: publishingCDN was set to true when the start was
        // requested, so a failure clears it.
        override fun onStartPublishCDNStream(err: Int, errMsg: String?) {
            if (err != 0) {
                publishingCDN = false
                AVChatStatusLogHelper.writerLog("CDN转推失败，err:$err, errMsg:$errMsg", 1)
            } else {
                AVChatStatusLogHelper.writerLog("已开始CDN转推，err:$err, errMsg:$errMsg", 1)
            }
        }

        // Applies the stored mute flag to each user as they join, so users arriving after mute()
        // follow the same setting.
        override fun onRemoteUserEnterRoom(userId: String) {
            AVChatStatusLogHelper.writerLog("用户$userId"+"已进房,正准备接通, mute:${mute}", 1)
            trtcCloud!!.muteRemoteAudio(userId, mute)
        }

        // Acts only when a remote layout is attached. Example: with previewRemoteUserId 42, user
        // "42" becoming available gets its big stream started in remotePreview, while user "17"
        // becoming available has its view stopped; any user turning unavailable is stopped too.
        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            AVChatStatusLogHelper.writerLog("远端用户${userId}视频流可用状态改变: $available", 1)
            val previewRemoteLayout = remotePreviewLayout
            if (previewRemoteLayout != null) {
                if ((previewRemoteUserId == 0 || previewRemoteUserId.toString() == userId) && available) {
                    trtcCloud!!.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteRenderParams)
                    trtcCloud!!.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remotePreview)
                } else {
                    trtcCloud!!.stopRemoteView(userId)
                }
            }
        }

        // The sender's userId and seq are dropped; only cmdID and the decoded text reach
        // roomMsgReceiver.
        override fun onRecvCustomCmdMsg(userId: String?, cmdID: Int, seq: Int, message: ByteArray) {
            roomMsgReceiver?.invoke(cmdID, String(message, roomMsgCharset))
        }

        // A fresh object is built each time; when the SDK passes null the listener still gets one,
        // holding TRTCNetStatistics defaults.
        override fun onStatistics(statics: TRTCStatistics?) {
            TRTCNetStatistics().apply {
                if(statics != null) {
                    appCpu = statics.appCpu
                    systemCpu = statics.systemCpu
                    rtt = statics.rtt
                    upLoss = statics.upLoss
                    downLoss = statics.downLoss
                    sendBytes = statics.sendBytes
                    receiveBytes = statics.receiveBytes
                }
            }.let {
                onStatisticsListener?.invoke(it)
            }
        }
    }

    /**
     * SDK-camera render target, created in init() and moved into whichever layout
     * setPreviewLayouts receives.
     */
    private var localPreview: TXCloudVideoView? = null

    /**
     * Capture size handed to the beauty manager in startCustomVideoCapturePreview; init()
     * overwrites these defaults from the screen width.
     */
    private var previewWidth = 960

    private var previewHeight = 540

    /**
     * Frame rate for both the encoder in setHDMode and the custom capture preview.
     */
    private val fps = 15

    /**
     * One view reused for whichever remote user is being previewed.
     */
    private var remotePreview: TXCloudVideoView? = null

    /**
     * True once a local preview, custom or SDK, has started; switchLocalPreview and onResume read
     * it to avoid double starts and stops.
     */
    private var localPreViewOpening = false

    private var localPreviewLayout: FrameLayout? = null

    private var remotePreviewLayout: FrameLayout? = null

    /**
     * Starts true, so joining users are muted until mute(false) is called.
     */
    private var mute = true

    /**
     * Set and cleared together with localPreViewOpening; setPreviewLayouts and
     * setWTBeautySDKManager read it to decide whether to restart the local preview after swapping
     * views.
     */
    private var publishing = false

    /**
     * True from a start request until the SDK reports a stop or a start failure;
     * startPublishCDNStream, stopPublishCDNStream and postAfterStopPublishingCDN branch on it.
     */
    private var publishingCDN = false

    private var wtBeautySDKManager: WTBeautySDKManager? = null

    private var wtTextureView: WTTextureView? = null

    /**
     * Built in setWTBeautySDKManager around the current manager; null when no manager is set.
     */
    private var customVideoCapturer: TRTCAVChatCustomVideoCapturer? = null

    /**
     * URL waiting to be published once the current relay stops; stopPublishCDNStream and a fresh
     * start clear it.
     */
    var tempPublishCDNUrl: String? = null

    /**
     * Actions deferred until the current CDN relay stops; drained in onStopPublishCDNStream.
     */
    val afterStopPublishingCDNRunnableList = ArrayList<() -> Unit>()

    /**
     * True while local video comes from the custom capturer; decides whether stopLocalPreview
     * tears down the beauty pipeline and how switchCamera turns the camera.
     */
    private var customVideoCapture = false

    private val roomMsgCharset: Charset = Charset.forName("UTF-8")

    /**
     * Fill mode applied to each remote big stream before its view starts.
     */
    val remoteRenderParams = TRTCCloudDef.TRTCRenderParams().apply {
        fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
    }

    private var listener: IAVChatService.Listener? = null

    /**
     * The Android lifecycle runs onCreate before onBind, so trtcCloud and the preview views exist
     * before any client gets the binder.
     */
    override fun onCreate() {
        super.onCreate()
        init()
    }

    /**
     * Only detaches the SDK listener and drops references, so later calls find trtcCloud null and
     * return early.
     */
    override fun destroy() {
        AVChatStatusLogHelper.writerLog("结束", 2)
        trtcCloud?.setListener(null)
        trtcCloud = null
        localPreviewLayout = null
        remotePreviewLayout = null
        localPreview = null
        remotePreview = null
        listener = null
        previewRemoteUserId = 0
    }

    /**
     * When the local preview is running and the beauty manager's checkError() returns true, the
     * capture path is rebuilt by stopping and then starting it.
     */
    override fun onResume() {
        if(localPreViewOpening && wtBeautySDKManager != null && wtBeautySDKManager!!.checkError()) {
            stopLocalPreview()
            startLocalPreview()
        }
    }

    override fun onPause() {}

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    /**
     * The encoder is reconfigured only when remote is true, while the QoS preference is set in
     * both cases. HD uses 1280x720 at bitrate 4800 with fixed resolution and the Clear preference;
     * otherwise 960x540 at 1400 with resolution adjustment and the Smooth preference. Both use
     * portrait mode at fps.
     */
    override fun setHDMode(remote: Boolean, hdMode: Boolean) {
        if(trtcCloud != null) {
            if (remote) {
                val videoParam = TRTCCloudDef.TRTCVideoEncParam()
                if (hdMode) {
                    videoParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720
                    videoParam.videoBitrate = 4800
                    videoParam.enableAdjustRes = false
                } else {
                    videoParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540
                    videoParam.videoBitrate = 1400
                    videoParam.enableAdjustRes = true
                }
                videoParam.videoFps = fps
                videoParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
                trtcCloud!!.setVideoEncoderParam(videoParam)
            }

            val qos = TRTCCloudDef.TRTCNetworkQosParam()
            qos.preference = if (hdMode) TRTCCloudDef.TRTCVideoQosPreferenceClear else TRTCCloudDef.TRTCVideoQosPreferenceSmooth
            trtcCloud!!.setNetworkQosParam(qos)
        }
    }

    override fun setAudioFrameListener(listener: ((ByteArray, sampleRate: Int, numberOfChannels: Int) -> Unit)?) {
        audioFrameListener = listener
    }


    /**
     * Encodes the text as UTF-8 and sends it with the reliable and ordered flags both true;
     * without trtcCloud the message is dropped.
     */
    override fun sendRoomMsg(msgId: Int, msg: String) {
        if(trtcCloud != null) {
            trtcCloud!!.sendCustomCmdMsg(msgId, msg.toByteArray(Charset.forName("UTF-8")), true, true)
        }
    }

    override fun setRoomMsgReceiver(receiver: ((Int, String) -> Unit)?) {
        roomMsgReceiver = receiver
    }

    /**
     * params[0] must be the user signature and, on a first entry, params[1] the stream id; fewer
     * elements throw. The whole body waits for any active CDN relay to stop, and a call for the
     * room already held does nothing.
     */
    override fun call(roomId: Int, userId: Int, vararg params: Any) {
        postAfterStopPublishingCDN {
            if(trtcCloud != null && currentRoomId != roomId) {
                // Opens the local preview for video chats and closes it otherwise, before any room
                // work.
                switchLocalPreview(AVChatManager.isVideoChat())

                // Already in another room: switchRoom keeps the SDK session and its listener, and
                // the result arrives in onSwitchRoom.
                if (currentRoomId != 0) {
                    val config = TRTCCloudDef.TRTCSwitchRoomConfig()
                    config.roomId = roomId
                    config.userSig = params[0].toString()
                    trtcCloud!!.switchRoom(config)
                    currentRoomId = roomId
                    AVChatStatusLogHelper.writerLog("进入房间(switch) roomId: $roomId, userId: $userId", 1)
                    return@postAfterStopPublishingCDN
                }

                // Attached on each first entry because hangUp() detaches it.
                trtcCloud!!.setListener(trtcCloudListener)

                val trtcParams = TRTCCloudDef.TRTCParams()
                trtcParams.sdkAppId = SDK_APP_ID
                trtcParams.roomId = roomId
                trtcParams.userId = userId.toString()
                trtcParams.role = TRTCCloudDef.TRTCRoleAnchor
                trtcParams.userSig = params[0].toString()
                trtcParams.streamId = params[1].toString()

                // Video calls use media volume and the speaker, audio calls VOIP volume and the
                // earpiece; the outcome arrives in onEnterRoom.
                trtcCloud!!.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
                if (AVChatManager.isVideoChat()){
                    trtcCloud!!.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeMedia)
                    trtcCloud!!.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER) // 使用扬声器出声
                    trtcCloud!!.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
                } else if (AVChatManager.isAudioChat()){
                    trtcCloud!!.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeVOIP)
                    trtcCloud!!.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE) // 使用听筒播放
                    trtcCloud!!.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL)
                }

                // Set as soon as entry is requested, so repeated call() for this room is ignored
                // while the SDK answer is pending.
                currentRoomId = roomId

                AVChatStatusLogHelper.writerLog("进入房间(enter) roomId: $roomId, userId: $userId", 1)
            }
        }
    }

    /**
     * currentRoomId is cleared before the null check so the next call() enters afresh even when
     * the SDK is gone. Remote and local previews stop before exitRoom, and stopping the local
     * preview also requests a CDN stop.
     */
    override fun hangUp() {
        currentRoomId = 0
        if(trtcCloud == null) {
            return
        }

        previewRemoteUserId.let {
            if(it != 0) {
                stopRemotePreview(it)
            }
        }

        stopLocalPreview()
        // Cleared directly rather than through onStopPublishCDNStream; the listener is detached
        // below.
        publishingCDN = false

        trtcCloud!!.exitRoom()

        AVChatStatusLogHelper.writerLog("退出房间(挂断)", 2)
        // Returns the volume type to media after a call that may have used VOIP.
        trtcCloud!!.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeMedia)
        trtcCloud!!.setListener(null)
    }

    override fun setPreviewLayouts(localPreviewLayout: FrameLayout, remotePreviewLayout: FrameLayout) {
        setPreviewLayouts(localPreviewLayout, remotePreviewLayout, false)
    }

    /**
     * With custom capture the beauty manager switches; otherwise the SDK camera is toggled and the
     * encoder mirrored only when the new camera is the front one.
     */
    override fun switchCamera() {
        if(trtcCloud != null) {
            if(customVideoCapture) {
                wtBeautySDKManager!!.switchCamera()
            } else {
                val frontCamera = !trtcCloud!!.deviceManager.isFrontCamera
                trtcCloud!!.deviceManager.switchCamera(frontCamera)
                trtcCloud!!.setVideoEncoderMirror(frontCamera)
            }
            AVChatStatusLogHelper.writerLog("切换相机成功", 1)
        }
    }

    /**
     * A missing remote layout is logged but does not end the method: the user id is still
     * recorded, so setPreviewLayouts can start the view once a layout arrives.
     */
    override fun startRemotePreview(userId: Int) {
        if (userId == 0) {
            AVChatStatusLogHelper.writerLog("开始远端视频预览失败，远端用户不存在", 1)
            return
        }

        if (trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("开始远端视频预览失败，trtcCloud为null", 1)
            return
        }

        if (remotePreviewLayout == null) {
            AVChatStatusLogHelper.writerLog("开始远端视频预览失败，因为预览View为null", 1)
        }

        // Only a change of user restarts views; asking for the user already shown just records and
        // logs.
        if (previewRemoteUserId != userId && remotePreviewLayout != null) {
            if (previewRemoteUserId != 0) {
                trtcCloud!!.stopRemoteView(previewRemoteUserId.toString())
            }
            trtcCloud!!.setRemoteRenderParams(userId.toString(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteRenderParams)
            trtcCloud!!.startRemoteView(userId.toString(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remotePreview)
        }
        previewRemoteUserId = userId

        AVChatStatusLogHelper.writerLog("开始远端视频预览" + "userId: $userId", 1)
    }

    /**
     * Stops the view for any non-zero id, but clears previewRemoteUserId only when that id is the
     * one shown.
     */
    override fun stopRemotePreview(userId: Int) {
        if (userId == 0) {
            AVChatStatusLogHelper.writerLog("停止远端视频预览失败，远端用户不存在", 1)
            return
        }

        if (trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("停止远端视频预览失败，trtcCloud为null", 1)
            return
        }

        trtcCloud!!.stopRemoteView(userId.toString())

        if (userId == previewRemoteUserId) {
            previewRemoteUserId = 0
        }

        AVChatStatusLogHelper.writerLog("停止远端视频预览", 1)
    }

    /**
     * Always tries the custom capturer; startCustomVideoCapturePreview falls back to the SDK
     * camera when that fails, including when no beauty manager is set.
     */
    override fun startLocalPreview() {
        startCustomVideoCapturePreview()
    }

    /**
     * Stops the CDN relay first. The custom pipeline is torn down as GL thread, beauty preview,
     * SDK custom capture, then view removal; customVideoCapture stays true until
     * startDefaultLocalPreview resets it.
     */
    override fun stopLocalPreview() {
        if (trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("停止本地视频预览失败，trtcCloud为null", 1)
            return
        }

        stopPublishCDNStream()

        trtcCloud!!.stopLocalPreview()
        AVChatStatusLogHelper.writerLog("停止本地视频预览", 1)

        if (customVideoCapture) {
            customVideoCapturer!!.stopGLThread()
            wtBeautySDKManager!!.stopPreview()
            trtcCloud!!.enableCustomVideoCapture(false)
            localPreviewLayout!!.removeView(wtTextureView)
            AVChatStatusLogHelper.writerLog("停止自定义视频采集", 1)
        }
        localPreViewOpening = false
        publishing = false
    }

    /**
     * While a relay is running the URL is stored and the relay stopped, and onStopPublishCDNStream
     * then calls back here to start it. Otherwise publishingCDN is set before the SDK confirms,
     * and onStartPublishCDNStream clears it on failure.
     */
    override fun startPublishCDNStream(publishCDNUrl: String) {
        if (trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("未开始CDN旁路转推，trtcCloud为null", 1)
            return
        }
        if (publishingCDN) {
            AVChatStatusLogHelper.writerLog("正在停止当前的CDN旁路转推", 1)
            tempPublishCDNUrl = publishCDNUrl
            trtcCloud!!.stopPublishCDNStream()
        } else {
            publishingCDN = true
            tempPublishCDNUrl = null
            val mTCPublishCDNParam = TRTCCloudDef.TRTCPublishCDNParam()
            mTCPublishCDNParam.url = publishCDNUrl
            mTCPublishCDNParam.appId = APP_ID
            mTCPublishCDNParam.bizId = BIZ_ID
            trtcCloud!!.startPublishCDNStream(mTCPublishCDNParam)
            AVChatStatusLogHelper.writerLog("正在开始CDN旁路转推，转推地址:$publishCDNUrl", 1)
        }
    }

    /**
     * Clearing tempPublishCDNUrl first keeps a pending URL from restarting the relay when the stop
     * callback arrives.
     */
    override fun stopPublishCDNStream() {
        if (trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("停止CDN旁路转推失败，trtcCloud为null", 1)
            return
        }
        tempPublishCDNUrl = null

        if (!publishingCDN) {
            AVChatStatusLogHelper.writerLog("无需停止CDN旁路转推，因为没有开始转推", 1)
            return
        }

        trtcCloud!!.stopPublishCDNStream()
        AVChatStatusLogHelper.writerLog("正在停止CDN旁路转推", 1)
    }

    /**
     * The flag is stored too, so onRemoteUserEnterRoom applies it to users who join later.
     */
    override fun mute(mute: Boolean) {
        if(trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("静音设置失败，trtcCloud为null", 1)
            return
        }
        trtcCloud!!.muteAllRemoteAudio(mute)
        this.mute = mute
        AVChatStatusLogHelper.writerLog(if(mute) "已静音" else "已解除静音", 1)
    }

    /**
     * true stops local audio capture; false starts it again at music quality.
     */
    override fun micOff(off: Boolean) {
        if(trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("本地音频设置失败，trtcCloud为null", 1)
            return
        }
        if(off) {
            trtcCloud!!.stopLocalAudio()
            AVChatStatusLogHelper.writerLog("关闭麦克风", 1)
        } else {
            // 以音乐音质开启本地音频采集
            trtcCloud!!.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
            AVChatStatusLogHelper.writerLog("开启麦克风", 1)
        }
    }

    override fun setListener(listener: IAVChatService.Listener) {
        this.listener = listener
    }

    /**
     * Builds experimental-API JSON such as
     * {"api":"enableAudioAGC","params":{"enable":1,"level":30}}. MUSIC enables both AGC and ANS,
     * any other mode sends enable 0, and both calls use AUDIO_AGC_LEVEL.
     */
    override fun setAudioMode(audioMode: IAVChatService.AudioMode) {
        if(trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("设置AudioMode失败，trtcCloud为null", 1)
            return
        }
        val agc = JSONObject()
        agc.put("api", "enableAudioAGC")

        val agcParams = JSONObject()
        agcParams.put("enable", if(audioMode == IAVChatService.AudioMode.MUSIC) 1 else 0)
        agcParams.put("level", AUDIO_AGC_LEVEL)
        agc.put("params", agcParams)
        trtcCloud!!.callExperimentalAPI(agc.toString())

        val ans = JSONObject()
        ans.put("api", "enableAudioANS")

        val ansParams = JSONObject()
        ansParams.put("enable", if(audioMode == IAVChatService.AudioMode.MUSIC) 1 else 0)
        ansParams.put("level", AUDIO_AGC_LEVEL)
        ans.put("params", ansParams)
        trtcCloud!!.callExperimentalAPI(ans.toString())

        AVChatStatusLogHelper.writerLog("设置AudioMode:$audioMode", 1)
    }

    override fun handsFree(handsFree: Boolean) {
        if(trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("设置AudioRoute失败，trtcCloud为null", 1)
            return
        }
        if(handsFree) {
            trtcCloud!!.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)
            AVChatStatusLogHelper.writerLog("开启免提", 1)
        } else {
            trtcCloud!!.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE)
            AVChatStatusLogHelper.writerLog("关闭免提", 1)
        }
    }

    /**
     * Each bind registers the background callback and may post the foreground notification;
     * clients reach the service through LocalBinder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        bindService(intent)
        return binder
    }

    override fun onRebind(intent: Intent?) {
        bindService(intent)
        super.onRebind(intent)
    }

    /**
     * Returning true makes later binds go through onRebind, which registers the callback and
     * notification again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        stopForeground(true)
        ActivityList.unRegisterAppBackgroundStatusChangedCallback(appChangeListener)
        return true
    }

    private val binder = LocalBinder()

    /**
     * Returning to the foreground on O and later removes the notification; going to the
     * background, or any change on older versions, shows it.
     */
    private val appChangeListener = fun(isBackground: Boolean) {
        if (!isBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        } else {
            showNotification()
        }
    }

    private lateinit var channelId: String

    /**
     * On O and later, creates the high-importance channel on every call, using the id string as
     * its name too. The notification opens AVChatNewActivity through a PendingIntent with request
     * code 1001 and FLAG_UPDATE_CURRENT.
     */
    private fun showNotification() {
        val title = getString(R.string.notification_title_talking)
        val ticker = getString(R.string.notification_title_video_talking_msg)
        channelId = getString(R.string.notification_id_talk)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(this).createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }

        val intent = Intent(this, AVChatNewActivity::class.java)
        val pending = PendingIntent.getActivity(this, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notify = NotificationCompat.Builder(this, channelId).setContentTitle(title).setContentText(ticker).setSmallIcon(R.mipmap.ic_launcher).setContentIntent(pending).build()

        startForeground(ONGOING_NOTIFICATION_ID, notify)
    }

    /**
     * Hands in-process clients the service instance; service is an internal alias for
     * getService().
     */
    inner class LocalBinder : Binder() {
        fun getService() : TRTCAVChatService = this@TRTCAVChatService
        internal val service get() = getService()
    }

    fun setOnStatisticsListener(onStatisticsListener : (TRTCNetStatistics) -> Unit) {
        this.onStatisticsListener = onStatisticsListener
    }

    /**
     * A null intent or a missing extra counts as background. The notification is shown here only
     * on O and later; older versions wait for appChangeListener.
     */
    private fun bindService(intent: Intent?) {
        val isBackground = intent?.getBooleanExtra("isBackground", true) ?: true
        ActivityList.registerAppBackgroundStatusChangedCallback(appChangeListener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isBackground) {
            showNotification()
        }
    }

    /**
     * Runs once from onCreate. Capture size follows screen width: 720 px wide picks 640x360, while
     * 1080 or more picks 1280x720. Only captured raw microphone frames are forwarded; the other
     * audio hooks are empty. Rotation is fixed at 0, the gravity sensor is disabled and the status
     * log is cleared.
     */
    private fun init() {
        currentRoomId = 0
        trtcCloud = TRTCCloudProvider.getCloud()
        localPreview = TXCloudVideoView(this)
        remotePreview = TXCloudVideoView(this)

        // 调整分辨率，适应不同机型的采集
        val dm = resources.displayMetrics
        // 分辨率的像素小于1080，则采用 640 * 360
        if (dm.widthPixels < 1080) {
            previewWidth = 640
            previewHeight = 360
        } else {
            previewWidth = 1280
            previewHeight = 720
        }

        localPreview!!.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        remotePreview!!.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        trtcCloud!!.setAudioFrameListener(object : TRTCCloudListener.TRTCAudioFrameListener {
            override fun onCapturedRawAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
                if(audioFrameListener != null && frame != null) {
                    audioFrameListener!!.invoke(frame.data, frame.sampleRate, frame.channel)
                }
            }

            override fun onLocalProcessedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }

            override fun onRemoteUserAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?, userId: String?) {
            }

            override fun onMixedPlayAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }

            override fun onMixedAllAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }
        })
        trtcCloud!!.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0)
        trtcCloud!!.setRemoteViewRotation(PreferenceManager.getInstance().userId.toString(), TRTCCloudDef.TRTC_VIDEO_ROTATION_0)
        trtcCloud!!.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE)

        AVChatStatusLogHelper.clearLog()
    }

    /**
     * Passing the manager already held does nothing. Passing null removes custom capture, so a
     * later startLocalPreview falls back to the SDK camera.
     */
    fun setWTBeautySDKManager(wtBeautySDKManager: WTBeautySDKManager?) {
        if(this.wtBeautySDKManager == wtBeautySDKManager) {
            return
        }

        // Captured before teardown, because stopLocalPreview clears publishing.
        val restartPreview = publishing && customVideoCapture
        if (restartPreview) {
            stopLocalPreview()
        }
        wtTextureView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        wtTextureView = null
        customVideoCapturer = null

        this.wtBeautySDKManager = wtBeautySDKManager
        wtBeautySDKManager?.let {
            // Every frame goes to sendCustomVideoData; the first one also posts
            // onLocalPreviewSuccess to the UI thread.
            customVideoCapturer = TRTCAVChatCustomVideoCapturer(it) { isFirstRendered, frame ->
                trtcCloud!!.sendCustomVideoData(frame)
                if(isFirstRendered) {
                    AVChatStatusLogHelper.writerLog("本地预览首帧视频画面到达(自定义视频采集)，表示已接通并且预览正常，可以回调。" + "width=${frame.width}, height=${frame.height}", 1)
                    localPreviewLayout?.post {
                        listener?.onLocalPreviewSuccess()
                    }
                }
            }
            wtTextureView = WTTextureView(this)
            wtTextureView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // With both layouts already known, the layouts are re-applied with force, so a running
            // SDK camera preview restarts on the new capturer.
            if(localPreviewLayout != null && remotePreviewLayout != null) {
                setPreviewLayouts(localPreviewLayout!!, remotePreviewLayout!!, true)
            }
        }
        // A custom preview stopped above restarts on the new capturer, or on the SDK camera when
        // no manager is set.
        if (restartPreview) {
            switchLocalPreview(true)
        }
    }

    /**
     * Opening while open or closing while closed does nothing. With no local layout the open is
     * skipped, and without a capturer the SDK camera is used directly.
     */
    fun switchLocalPreview(open: Boolean) {
        if(open) {
            if(!localPreViewOpening) {
                if(localPreviewLayout != null) {
                    AVChatStatusLogHelper.writerLog("开始本地视频预览", 1)
                    if(customVideoCapturer != null) {
                        startLocalPreview()
                    } else {
                        startDefaultLocalPreview()
                    }
                } else {
                    AVChatStatusLogHelper.writerLog("未开始本地视频预览，因为预览View为null", 1)
                }
            }
        } else {
            if(localPreViewOpening) {
                stopLocalPreview()
            }
        }
    }

    /**
     * force re-applies the local side even when its layout is unchanged. A running preview is
     * stopped, its view moved to the new parent, then restarted. Example on the remote side: with
     * user 42 shown and a new layout, stopRemotePreview(42) resets previewRemoteUserId to 0, so
     * startRemotePreview(42) sees a different id and restarts the view.
     */
    private fun setPreviewLayouts(localPreviewLayout: FrameLayout, remotePreviewLayout: FrameLayout, force: Boolean) {
        val localPreviewChanged = (this.localPreviewLayout != localPreviewLayout)
        if (localPreviewChanged || force) {
            // Copied because stopLocalPreview sets the field to false.
            val publishing = publishing
            if (publishing) {
                stopLocalPreview()
            }
            this.localPreviewLayout = localPreviewLayout
            (localPreview!!.parent as? FrameLayout)?.let {
                it.removeView(localPreview)
            }
            localPreviewLayout.addView(localPreview)
            if (publishing) {
                startLocalPreview()
            }
        }

        if (this.remotePreviewLayout != remotePreviewLayout) {
            val remoteUserId = previewRemoteUserId
            if (remoteUserId != 0) {
                stopRemotePreview(remoteUserId)
            }

            this.remotePreviewLayout = remotePreviewLayout
            (remotePreview!!.parent as? FrameLayout)?.let {
                it.removeView(remotePreview)
            }
            remotePreviewLayout.addView(remotePreview)

            if (remoteUserId != 0) {
                startRemotePreview(remoteUserId)
            }
        }
    }

    /**
     * Needs wtTextureView, wtBeautySDKManager, customVideoCapturer and localPreviewLayout set; a
     * null one throws inside the try and ends in the SDK-camera fallback. customVideoCapture is
     * set once startPreview returns; if its callback reports failure, the GL thread and view are
     * cleaned up and startDefaultLocalPreview, posted to the view, resets the flag.
     */
    private fun startCustomVideoCapturePreview() {
        if(trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("自定义视频采集失败，trtcCloud为null", 1)
            return
        }
        AVChatStatusLogHelper.writerLog("开始自定义视频采集", 1)
        try {
            trtcCloud!!.enableCustomVideoCapture(true)
            (wtTextureView!!.parent as? ViewGroup)?.let {
                it.removeView(wtTextureView)
            }
            localPreviewLayout!!.addView(wtTextureView)
            wtTextureView!!.visibility = View.VISIBLE
            wtBeautySDKManager!!.startPreview(wtTextureView!!, true, previewWidth, previewHeight, fps) {
                if(it) {
                    customVideoCapturer!!.startGLThread()
                    localPreViewOpening = true
                    publishing = true
                } else {
                    AVChatStatusLogHelper.writerLog("自定义视频采集失败", 1)
                    try {
                        customVideoCapturer!!.stopGLThread()
                    } catch (ignore: Exception) {
                    }
                    try {
                        localPreviewLayout!!.removeView(wtTextureView)
                    } catch (ignore: Throwable) {
                    }
                    wtTextureView!!.post {
                        startDefaultLocalPreview()
                    }
                }
            }
            customVideoCapture = true
        } catch (e: Throwable) {
            AVChatStatusLogHelper.writerLog("自定义视频采集失败", 1)
            try {
                customVideoCapturer?.stopGLThread()
            } catch (ignore: Exception) {
            }
            try {
                localPreviewLayout!!.removeView(wtTextureView)
            } catch (ignore: Throwable) {
            }
            startDefaultLocalPreview()
        }
    }

    /**
     * Resets customVideoCapture, mirrors the encoder for the front camera, renders into
     * localPreview in fill mode and hides the texture view.
     */
    fun startDefaultLocalPreview() {
        if(trtcCloud == null) {
            AVChatStatusLogHelper.writerLog("SDK自带视频采集失败，trtcCloud为null", 1)
            return
        }
        AVChatStatusLogHelper.writerLog("开始SDK自带视频采集", 1)
        customVideoCapture = false
        trtcCloud!!.enableCustomVideoCapture(false)
        trtcCloud!!.setVideoEncoderMirror(trtcCloud!!.deviceManager.isFrontCamera)
        trtcCloud!!.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL)
        trtcCloud!!.startLocalPreview(true, localPreview)
        wtTextureView?.visibility = View.GONE
        localPreViewOpening = true
        publishing = true
    }

    /**
     * Runs the callback now when no relay is active; otherwise queues it for
     * onStopPublishCDNStream and requests a stop. stopPublishCDNStream clears any pending URL, so
     * the relay does not restart after the deferred work.
     */
    private fun postAfterStopPublishingCDN(callback: ()->Unit) {
        if(publishingCDN) {
            afterStopPublishingCDNRunnableList.add(callback)
            stopPublishCDNStream()
        } else {
            callback.invoke()
        }
    }
}
