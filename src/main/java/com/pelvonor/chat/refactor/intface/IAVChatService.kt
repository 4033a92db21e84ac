/*
 * Declares an audio/video call service covering placing and ending a call, mute, mic and
 * hands-free toggles, camera and preview control, room text messages, raw audio frame callbacks
 * and CDN stream publishing. Call results and preview readiness are reported back through the
 * nested Listener passed to setListener.
 */
package com.pelvonor.chat.refactor.intface

import android.widget.FrameLayout

interface IAVChatService {

    interface Listener {
        fun onLocalPreviewSuccess()
        fun onRemotePreviewSuccess()
        fun onCallSuccess()
        fun onCallFailed()
    }

    enum class AudioMode {
        VOICE_CHAT,
        MUSIC,
    }

    fun mute(mute: Boolean)
    fun micOff(off: Boolean)
    fun handsFree(handsFree: Boolean)

    /**
     * The extra call arguments are untyped varargs, so every implementation and caller must agree
     * on their order and types.
     */
    fun call(roomId: Int, userId: Int, vararg params: Any)
    fun hangUp()
    fun destroy()

    fun onPause()
    fun onResume()

    fun switchCamera()
    fun setPreviewLayouts(
        localPreviewLayout: FrameLayout,
        remotePreviewLayout: FrameLayout
    )
    fun startLocalPreview()
    fun stopLocalPreview()
    fun startRemotePreview(userId: Int)
    fun stopRemotePreview(userId: Int)

    fun setHDMode(remote: Boolean, hdMode: Boolean)

    fun sendRoomMsg(msgId: Int, msg: String)
    fun setRoomMsgReceiver(receiver: ((msgId: Int, msg: String) -> Unit)?)
    fun setAudioFrameListener(listener: ((data: ByteArray, sampleRate: Int, channelNum: Int) -> Unit)?)

    fun setListener(listener: Listener)
    fun setAudioMode(audioMode: AudioMode)
    fun startPublishCDNStream(publishCDNUrl: String)
    fun stopPublishCDNStream()
}
