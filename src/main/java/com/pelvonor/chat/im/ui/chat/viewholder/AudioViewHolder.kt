package com.pelvonor.chat.im.ui.chat.viewholder

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvonor.chat.R
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.OtherUtils
import java.io.File

/**
 * 语音消息：显示时长，点击播放(自己发的优先放本地文件)。同一时间只放一条，播放中不弹长按菜单
 */
class AudioViewHolder(parent: ViewGroup, messageLongClickCallBack: (View, Message, Int) -> Unit) :
    TextViewHolder(parent, messageLongClickCallBack) {

    override fun setLeft() {
        super.setLeft()
        binding.leftMessage.setOnClickListener { play() }
    }

    override fun setRight() {
        super.setRight()
        binding.rightMessage.setOnClickListener { play() }
    }

    override fun getTextView(): TextView {
        val textView = super.getTextView()
        textView.text = "${message.data?.duration ?: "0"}\""
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_xx_yuyin_black, 0, 0, 0)
        textView.compoundDrawablePadding = OtherUtils.dpToPx(6)
        return textView
    }

    private fun play() {
        val data = message.data ?: return
        val localPath = data.path?.takeIf { message.uid == Login.uid && File(it).exists() }
        val source = localPath ?: OtherUtils.getFileUrl(data.url) ?: return
        stopPlaying?.invoke()
        val mediaPlayer = MediaPlayer()
        isPlayVoice = true
        lateinit var stop: () -> Unit
        stop = {
            mediaPlayer.release()
            isPlayVoice = false
            if (stopPlaying === stop) stopPlaying = null
        }
        stopPlaying = stop
        try {
            mediaPlayer.setDataSource(source)
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener { stop() }
            mediaPlayer.setOnErrorListener { _, _, _ -> stop(); true }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            stop()
        }
    }

    companion object {
        /** 停止正在放的语音 */
        private var stopPlaying: (() -> Unit)? = null
    }
}
