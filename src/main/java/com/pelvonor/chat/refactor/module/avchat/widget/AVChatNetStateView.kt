/*
 * Shows a collapsible panel of call quality figures while a call is in progress. On attach the
 * view observes the manager's call status. Entering CHATTING makes the view visible and subscribes
 * it to the statistics and chat-in LiveData; any other status hides it and drops both
 * subscriptions. Each statistics update rewrites the delay, throughput, CPU, memory and
 * message-server text, and picks a title and icon from the byte delta and rtt. Detaching removes
 * all three observers.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.LayoutAvchatNetStateBinding
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.model.TRTCNetStatistics
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.OtherUtil

/**
 * 视频聊天-网络状态指示器
 */
class AVChatNetStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutAvchatNetStateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The panel starts folded, and each tap on the title row flips it through fold().
     */
    private var isFold = true

    private val observer: Observer<TRTCNetStatistics> = Observer {
        onStatistics(it)
    }

    // 视频聊天过程中观察付费状态，需要显示余额不足提示时隐藏本视图
    private val chatInObserve: Observer<ChatInModel?> = Observer<ChatInModel?> { model ->
        model?.let {
            // The two negations cancel out. hide is true exactly when isPay and showMaiStrong are
            // both "1" during a video chat, the same condition under which AVChatNoCoinView
            // becomes visible. A null model leaves visibility unchanged.
            val hide = !((it.isPay == "1" && AVChatManager.isVideoChat() && it.showMaiStrong == "1").not())
            setVisibility(if (hide) GONE else VISIBLE)
        }
    }

    // 视频聊天状态观察
    private val avChatStatusObserver: Observer<AVChatManager.Status?> = Observer { status ->
        if (status == AVChatManager.Status.CHATTING) {
            // 正在聊天-显示
            setVisibility(VISIBLE)
            (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.let { act ->
                AVChatManager.trtcStatisticsLiveData.observe(act, observer)
                // Both observers are bound to the activity's lifecycle, so they also stop when
                // that activity is destroyed, even if this view is never detached.
                AVChatManager.chatInLiveData.observe(act, chatInObserve)
            }
        } else {
            // 不在聊天-隐藏视图并移除观察
            setVisibility(GONE)
            AVChatManager.trtcStatisticsLiveData.removeObserver(observer)
            // Removing chatInObserve matters because it can set the view VISIBLE, which would show
            // the panel outside a call.
            AVChatManager.chatInLiveData.removeObserver(chatInObserve)
        }
    }

    init {
        binding.titleLayout.setOnClickListener {
            fold()
        }
    }

    /**
     * The context swap must come before the activity lookup below. The lookup reads this view's
     * context, and the status observer is then tied to that activity's lifecycle.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 将视图的Context替换为当前通话的activity
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)

        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.let { act ->
            AVChatManager.avChatStatusLiveData.observe(act, avChatStatusObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Observers are removed by reference, so the manager's LiveData stop calling back into
        // this view once it leaves the window.
        AVChatManager.trtcStatisticsLiveData.removeObserver(observer)
        AVChatManager.chatInLiveData.removeObserver(chatInObserve)
        AVChatManager.avChatStatusLiveData.removeObserver(avChatStatusObserver)
    }

    private fun fold() {
        isFold = !isFold
        binding.infoLayout.setVisibility(if (isFold) GONE else VISIBLE)
        binding.foldArrow.setImageResource(if (isFold) R.drawable.icon_net_arrow_down else R.drawable.icon_net_arrow_up)
    }

    /**
     * These hold the totals from the previous sample and start at 0, so the first update's delta
     * is the full cumulative byte count.
     */
    private var oldReceiveBytes = 0L
    private var oldSendBytes = 0L

    private fun onStatistics(statics: TRTCNetStatistics) {
        // 延迟
        val delayText = context.getString(R.string.text_net_state_delay) + statics.rtt + "ms"
        binding.tvDelay.text = delayText

        // 网速
        val speedBytes = statics.receiveBytes - oldReceiveBytes + statics.sendBytes - oldSendBytes
        oldReceiveBytes = statics.receiveBytes
        oldSendBytes = statics.sendBytes
        // The received and sent deltas are added, then integer-divided by 1024 and by 2. For
        // example, a combined delta of 20480 bytes shows 10KB/s.
        val speedText = context.getString(R.string.text_net_state_speed) + speedBytes / 1024 / 2 + "KB/s"
        binding.tvSpeed.text = speedText

        // CPU
        val cpuText = "CPU：${statics.appCpu}%"
        binding.tvCpu.text = cpuText

        // 内存
        val am = context.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memoryInfo)
        // rate is the truncated share of device memory still available. For example, 2 GB free of
        // 8 GB gives 25.
        var rate = (memoryInfo.availMem * 100f / memoryInfo.totalMem).toInt()
        val memoryText = context.getString(R.string.text_net_state_memory) + rate + "%"
        binding.tvMemory.text = memoryText

        // 消息服务器
        binding.tvMsgServer.text = context.getString(R.string.text_net_state_msg_service) +
                if (MsgCenter.isMsgProviderConnected())
                    context.getString(R.string.text_net_state_normal)
                else
                    context.getString(R.string.text_net_state_reconnect)

        // 状态
        if (speedBytes == 0L) {
            binding.ivIcon.setImageResource(R.drawable.icon_net_duankai)
            binding.tvTitle.text = context.getString(R.string.text_net_state_net_issue)
        } else {
            if (statics.rtt < 200) {
                binding.ivIcon.setImageResource(R.drawable.icon_net_good)
                binding.tvTitle.text = context.getString(R.string.text_net_state_net_good)
            } else {
                binding.ivIcon.setImageResource(R.drawable.icon_net_buwending)
                binding.tvTitle.text = context.getString(R.string.text_net_state_net_worse)
            }
        }
    }
}
