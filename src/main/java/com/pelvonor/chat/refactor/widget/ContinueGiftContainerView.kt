/*
 * Shows incoming gift events in two gift slots and queues the ones that cannot be shown yet. While
 * the view is attached, gift_log messages from MsgCenter are parsed and posted to the main thread.
 * They are then filtered and sorted, and each one is either merged into a slot already showing the
 * same sender or added to giftInfoList, which keeps at most one entry per sender.
 * startContinueGift moves queued entries into free slots and, while entries remain, reschedules
 * itself every second through MyHandler. Detaching cancels both handlers, empties the queue,
 * resets both slots and unregisters the receiver.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.databinding.DatingRoomContinueGiftContainerBinding
import com.pelvonor.chat.refactor.model.GiftLog
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.JSONUtil
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedList
import org.json.JSONObject

class ContinueGiftContainerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so giftView1 and giftView2 are children of this layout;
     * all slot logic works on their visibility and their giftLog.
     */
    private val binding = DatingRoomContinueGiftContainerBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Used only to post parsed gift logs to the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Gifts waiting for a slot; addGiftInfo keeps at most one entry per sender and re-sorts the
     * list with comp after each batch.
     */
    private val giftInfoList = LinkedList<GiftLog>() // 礼物信息列表
    /**
     * Schedules the one-second retry of startContinueGift and holds this view only weakly.
     */
    private val handler = MyHandler(this)

    companion object {
        private val comp: Comparator<GiftLog> = Comparator { o1, o2 ->
            if (o1.combo == "1" && o2.combo == "1") {
                // Two combo gifts are ordered by createdAt, then id. Non-combo gifts sort before
                // combo gifts, and the stable sort keeps their order among themselves.
                if (o1.createdAt.compareTo(o2.createdAt) == 0) {
                    o1.id.compareTo(o2.id)
                } else {
                    o1.createdAt.compareTo(o2.createdAt)
                }
            } else
                (o1.combo == "1").compareTo(o2.combo == "1")
        }

        // Message codes for MyHandler: 0 reruns startContinueGift, 2 runs queryContinueMsg with a
        // GiftLog in obj.
        private const val MESSAGE_WHAT_START_CONTINUE_GIFT = 0x0
        private const val MESSAGE_WHAT_QUERY_CONTINUE_GIFT = 0x2
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Receives only gift_log messages while on screen; the matching unregister is in
        // onDetachedFromWindow.
        MsgCenter.registerMsgReceiver(msgReceiver,"gift_log")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending retries and posted additions are cancelled first, so none of them refills the
        // queue or a slot after the reset below.
        handler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
        giftInfoList.clear()
        stopAll()
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    /**
     * 是否存在空间
     */
    private fun hasVoidSpace(): Boolean {
        // True when at least one of the two slots is not VISIBLE, so a new sender can take it.
        return binding.giftView1.visibility != VISIBLE || binding.giftView2.visibility != VISIBLE
    }

    /**
     * 是否存在许可空间
     */
    private fun hasAnSpace(giftLog: GiftLog?): Boolean {
        // True only when a visible slot already belongs to this gift's sender, so the gift can be
        // merged there instead of queued.
        return giftLog != null && getGiftViewBySender(giftLog) != null
    }

    /**
     * 显示礼物信息
     */
    private fun showGift(giftLog: GiftLog?, isMyInfo: Boolean) {
        if (giftLog == null) {
            return
        }
        val selfView = getGiftViewBySender(giftLog)
        if (selfView != null) {
            if (selfView.giftLog != null) {
                // Stale logs for the sender on screen are dropped. Example: if the slot holds
                // createdAt 10 and id 7, a log with createdAt 10 and id 5 returns here, one with
                // createdAt 9 returns below, and one with createdAt 11 reaches onceMore.
                if (giftLog.createdAt == selfView.giftLog!!.createdAt) {
                    if (giftLog.id.compareTo(selfView.giftLog!!.id) < 0) {
                        return
                    }
                }
                if (giftLog.createdAt.compareTo(selfView.giftLog!!.createdAt) < 0) {
                    return
                }
            }
            selfView.onceMore(giftLog)
        } else {
            val notShowingGiftView = getNotShowingGiftView()
            // With no free slot, only a log flagged as the user's own replaces a slot (the one
            // chosen by getMyGiftSpace); any other log is dropped here.
            if (notShowingGiftView == null) {
                if (isMyInfo) {
                    val myGiftSpace = getMyGiftSpace()
                    myGiftSpace.reset()
                    myGiftSpace.start(giftLog)
                }
            } else {
                // Only type "0" is shown: a combo gift starts a running slot, and a single gift is
                // shown once.
                if (giftLog.type == "0") {
                    if (giftLog.combo == "1") {
                        notShowingGiftView.start(giftLog)
                    } else {
                        notShowingGiftView.showForOnce(giftLog)
                    }
                }
            }

        }
    }


    /**
     * 停止全部
     */
    private fun stopAll() {
        binding.giftView1.reset()
        binding.giftView2.reset()
    }

    // 处理自定义消息
    private val msgReceiver = fun(_: String, _: String, msg: JSONObject): Boolean {
        handleCustomMsg(msg)
        return false
    }

    // 处理自定义消息
    private fun handleCustomMsg(msg: JSONObject) {
        // Expected shape is {type: gift_log, data: [{gift_log: {...}}]}. Only the first array
        // element is read, and any missing level ends the method silently.
        val type = msg.optString("type")
        if ("gift_log" == type) {
            val data = msg.optJSONArray("data")
            if (data != null) {
                val obj = data.optJSONObject(0)
                if (obj != null) {
                    val gift_log = obj.optJSONObject("gift_log")
                    if (gift_log != null) {
                        val giftInfo = JSONUtil.fromJSON(gift_log, GiftLog::class.java)
                        // Posted so that queue and slot changes run on the main thread.
                        mHandler.post(Runnable { addGiftInfo(giftInfo) })
                    }
                }
            }
        }
    }

    /**
     * 添加礼物信息
     */
    private fun addGiftInfo(giftLog: GiftLog?) {
        // Null logs and logs with a non-zero isGroup are ignored. The rest go through the batch
        // path, whose exceptions are only printed.
        if(giftLog==null|| giftLog.isGroup!=0) return
        val infos: MutableList<GiftLog> = ArrayList()
        infos.add(giftLog)
        try {
            addGiftInfo(infos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 添加礼物信息
     *
     * @param giftInfoList giftInfoList
     */
    private fun addGiftInfo(giftInfoList: List<GiftLog>) {

        // Sorts the caller's list in place, so single gifts in a batch are handled before combo
        // gifts, and combo gifts in time order.
        Collections.sort(giftInfoList, comp)

        if (giftInfoList.isNotEmpty()) {
            for (giftInfo in giftInfoList) {
                if (giftInfo.type == "0") {
                    // A non-combo gift is kept only when it has a video effect and
                    // RefactorLibrary.wtEnabled is on; every other non-combo gift is skipped.
                    val canWt = (giftInfo.videoEffect == "1"
                            && RefactorLibrary.wtEnabled)
                    if (giftInfo.combo != "1" && !canWt) {
                        continue
                    }

                    var hasAnSpace = false // 是否存在许可空间

                    if (hasAnSpace(giftInfo)) {
                        showGift(giftInfo, false)
                        hasAnSpace = true
                    }

                    // The sender is not on screen, so only the newest queued log per sender is
                    // kept.
                    if (!hasAnSpace) {
                        // 查找列表中是否已经存在了该用户的礼物信息
                        var currentMsg: GiftLog? = null
                        for (info in this.giftInfoList) {
                            if (giftInfo.createdBy == info.createdBy) {
                                currentMsg = info
                                break
                            }
                        }
                        if (currentMsg == null) {
                            this.giftInfoList.add(giftInfo)
                        } else {
                            if (giftInfo.id.compareTo(currentMsg.id) >= 0) {
                                // 如果当前消息id不小于原有的消息id，就移除原有信息
                                this.giftInfoList.remove(currentMsg)
                                this.giftInfoList.add(giftInfo)
                            }
                        }
                    }
                }
            }

            Collections.sort(this.giftInfoList, comp) // 在加入新的礼物之后，重新对列表进行排序
        }
        // Runs even for an empty batch, so the existing queue is retried straight away.
        startContinueGift()
    }

    /**
     * 开始连送礼物
     */
    private fun startContinueGift() {
        // Walks the sorted queue only while a slot is free. Entries whose sender already owns a
        // visible slot stay queued.
        if (giftInfoList.isNotEmpty()) {
            val it = giftInfoList.iterator()
            while (it.hasNext() && hasVoidSpace()) {
                val current = it.next()
                if (!hasAnSpace(current)) {
                    it.remove()
                    showContinueGiftInfo(current)
                }
            }
        }
        // Anything left is retried after 1000 ms; the hasMessages check keeps at most one retry
        // pending.
        if (!giftInfoList.isNullOrEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_CONTINUE_GIFT)) {
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_CONTINUE_GIFT, 1000)
        }
    }

    /**
     * 显示礼物信息，并查询同一发送者的后续连送消息
     */
    private fun showContinueGiftInfo(giftLog: GiftLog) {
        showGift(giftLog,false)
        // Recursive: each shown combo gift pulls the next queued combo gift from the same sender,
        // stopping when none matches or the queue is empty.
        if (!giftInfoList.isNullOrEmpty()) {
            queryContinueMsg(giftLog)
        }
    }

    /**
     * 查询是否有发送者连续的礼物消息
     *
     */
    private fun queryContinueMsg(giftLog: GiftLog) {
        // Only the first match is taken; the break leaves the loop right after removeAt, so no
        // index past the removal is read.
        for (i in giftInfoList.indices) {
            val current = giftInfoList[i]
            if (current.createdBy == giftLog.createdBy
                && current.combo == "1" && giftLog.combo == "1") {
                showContinueGiftInfo(giftInfoList.removeAt(i))
                break
            }
        }
    }

    /**
     * 通过发送者获取连送view
     *
     */
    private fun getGiftViewBySender(giftLog: GiftLog?): ContinueGiftView? {
        // Logs with createdBy "0" never match a slot. giftView1 is checked before giftView2, and
        // only VISIBLE slots count.
        if (giftLog == null || giftLog.createdBy == "0") {
            return null
        }
        return if (binding.giftView1.visibility == VISIBLE && binding.giftView1.isSelf(giftLog)) {
            binding.giftView1
        } else if (binding.giftView2.visibility == VISIBLE && binding.giftView2.isSelf(giftLog)) {
            binding.giftView2
        } else {
            null
        }
    }

    /**
     * 获取一个不在展示中的view
     */
    private fun getNotShowingGiftView(): ContinueGiftView? {
        // giftView1 is preferred when both slots are free.
        if (binding.giftView1.visibility != VISIBLE) {
            return binding.giftView1
        }
        return if (binding.giftView2.visibility != VISIBLE) {
            binding.giftView2
        } else {
            null
        }
    }

    /**
     * 获取自己礼物view
     */
    private fun getMyGiftSpace(): ContinueGiftView {
        // Picks the slot to replace: giftView2 when only giftView1 holds a type "0" log, and
        // giftView1 in every other case.
        return if (binding.giftView1.giftLog!= null && binding.giftView1.giftLog?.type == "0") {
            if (binding.giftView2.giftLog != null && binding.giftView2.giftLog?.type == "0") {
                binding.giftView1
            } else {
                binding.giftView2
            }
        } else {
            binding.giftView1
        }
    }

    /**
     * A nested, non-inner handler with a weak reference, so a pending delayed message does not
     * keep a detached view reachable; messages that arrive after the view is collected are
     * ignored.
     */
    private class MyHandler(manager: ContinueGiftContainerView) : Handler(Looper.getMainLooper()) {

        private val weakReference: WeakReference<ContinueGiftContainerView> = WeakReference(manager)

        override fun handleMessage(msg: Message) {
            val continueGiftManager = weakReference.get()
            if (continueGiftManager != null) {
                when (msg.what) {
                    MESSAGE_WHAT_START_CONTINUE_GIFT -> continueGiftManager.startContinueGift()
                    MESSAGE_WHAT_QUERY_CONTINUE_GIFT -> {
                        try {
                            // An obj of the wrong type throws ClassCastException, which is caught
                            // and printed.
                            continueGiftManager.queryContinueMsg(msg.obj as GiftLog)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
