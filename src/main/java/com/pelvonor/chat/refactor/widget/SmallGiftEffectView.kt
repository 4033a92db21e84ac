/*
 * Shows up to three stacked gift-combo rows, one row per tag built from a GiftLog, fed either by
 * addGiftLog or by "gift_log" messages from MsgCenter while attached. Each incoming log either
 * updates the row with the same tag or adds a new row that slides in from the right edge, pushing
 * out the oldest when three are shown. A per-row timer removes the row after a delay taken from
 * the log's combo value. Removed rows slide out left, then go back to a soft-reference pool for
 * reuse. One endless ValueAnimator, live only while attached, drives the pop of each row's combo
 * count through a shared listener list.
 */
package com.pelvonor.chat.refactor.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.WidgetsGiftEffectItemBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.GiftLog
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil

import java.lang.ref.SoftReference

import org.json.JSONObject

/**
 * 小礼物效果
 */
class SmallGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ANIMATION_DURATION = 400L
        const val SEND_NUMBER_ANIMATION_DURATION = 100L
    }

    /**
     * Throws if the context cannot be resolved to an Activity, so the view can only be built
     * inside an Activity context.
     */
    private val activity: Activity = OtherUtil.findContextTargetActivity(context)!!
    private val itemHeight = ScreenUtil.dp2px(40)

    //特效条目队列
    private val effectItemQueue = EffectItemQueue()

    //当前显示的特效条目
    private val showingItems = ArrayList<GiftEffectItemView>()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * The message's what is the tag's hashCode and its obj is the tag itself, so the row is
     * matched by tag equality. If that row was already removed, the message does nothing.
     */
    private val autoRemoveItemHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        showingItems.find { it.tag == msg.obj }?.let { itemView ->
            removeEffectItem(itemView)
        }
        true
    })

    private var animator: ValueAnimator? = null

    //远端用户 uid
    private var remoteUid = 0

    /**
     * Reserves the full screen width and room for three rows, matching the three-row cap in
     * addEffectItem.
     */
    init {
        val screenWidth = context.resources.displayMetrics.widthPixels
        minWidth = screenWidth
        minHeight = itemHeight * 3
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Used only as a per-frame tick, with no value read. Each update calls every listener
        // registered by attached item views.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                animatorListeners.forEach { listener -> listener.invoke() }
            }
            start()
        }
        MsgCenter.registerMsgReceiver(msgReceiver, "gift_log")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    /**
     * 添加礼物日志
     */
    fun addGiftLog(giftLog: GiftLog) {
        // Rows are matched on this string, so logs that build the same tag combine into one row.
        val tag = "${giftLog.id}-${giftLog.toUid}-${giftLog.toUid}"
        val itemView = getEffectItem(tag) ?: addEffectItem(tag)
        itemView.playEffect(giftLog)
        // Dropping the pending message first means each new log restarts the countdown. For
        // example, a combo of "3" removes the row 3000 ms after the latest log for that tag.
        autoRemoveItemHandler.removeMessages(tag.hashCode())
        autoRemoveItemHandler.sendMessageDelayed(
            autoRemoveItemHandler.obtainMessage(tag.hashCode(), tag),
            giftLog.combo.toLong() * 1000
        )
    }

    /**
     * 取消所有展示动画
     */
    fun cancelAll() {
        // Removes the views at once, with no exit animation, and recycles them. Removing a view
        // detaches it, which resets its pop animation and unregisters its frame listener.
        showingItems.forEach { itemView ->
            autoRemoveItemHandler.removeMessages(itemView.tag.hashCode())
            removeView(itemView)
            effectItemQueue.put(itemView)
        }
        showingItems.clear()
    }

    /**
     * 设置远端用户 uid
     */
    fun setRemoteUid(uid: Int) {
        remoteUid = uid
    }

    /**
     * removeEffectItem takes the oldest row out of showingItems right away, so the size drops to
     * 2. The new row then lands at 2 × itemHeight, the third slot.
     */
    private fun addEffectItem(tag: String): GiftEffectItemView {
        if (showingItems.size == 3) {
            removeEffectItem(showingItems[0])
        }
        val itemView = effectItemQueue.get()
        itemView.tag = tag
        // Starts at the slot's Y with alpha 0 and X at screen width (set by the pool), then fades
        // and slides in to X 0.
        itemView.translationY = (showingItems.size * itemHeight).toFloat()
        addView(itemView)
        itemView.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(decelerateInterpolator)
            .setListener(null)
            .start()
        showingItems.add(itemView)
        return itemView
    }

    private fun removeEffectItem(itemView: GiftEffectItemView) {
        // The row is taken out of the list before its exit animation, so lookups and the
        // restacking below no longer see it.
        showingItems.remove(itemView)
        itemView.animate().cancel()
        itemView.animate()
            .translationX(-itemView.width.toFloat())
            .alpha(0f)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(decelerateInterpolator)
            .setListener(object : AnimatorListenerAdapter() {
                // The view is recycled only after it has left the screen. resetItemStatus then
                // clears its tag and content.
                override fun onAnimationEnd(animation: Animator) {
                    removeView(itemView)
                    effectItemQueue.put(itemView)
                }
            })
            .start()

        // Moves each remaining row up to the Y slot for its new index and restores full alpha and
        // X. This also finishes any entry animation that the cancel interrupted.
        showingItems.forEachIndexed { index, iv ->
            iv.animate().cancel()
            iv.animate()
                .alpha(1f)
                .translationX(0f)
                .translationY((index * itemHeight).toFloat())
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(decelerateInterpolator)
                .setListener(null)
                .start()
        }
    }

    private fun getEffectItem(tag: String): GiftEffectItemView? {
        return showingItems.find { it.tag == tag }
    }

    private val animatorListeners = ArrayList<() -> Unit>()

    private fun registerAnimatorListener(listener: () -> Unit) =
        animatorListeners.add(listener)

    private fun unRegisterAnimatorListener(listener: () -> Unit) =
        animatorListeners.remove(listener)

    private inner class EffectItemQueue {

        private val itemQueue = ArrayList<SoftReference<GiftEffectItemView>>()
        private val initTx = context.resources.displayMetrics.widthPixels.toFloat()

        // Walks the pool in order and keeps every reference it checks, including ones already
        // cleared by the GC, until it finds a live view. All of those are then dropped from the
        // pool, so cleared references are pruned along the way.
        fun get(): GiftEffectItemView {
            var itemView: GiftEffectItemView? = null
            val matchedSfs = ArrayList<SoftReference<GiftEffectItemView>>()
            for (sf in itemQueue) {
                itemView = sf.get()
                matchedSfs.add(sf)
                if (itemView != null) {
                    break
                }
            }
            itemQueue.removeAll(matchedSfs)
            if (itemView == null) {
                // Creates a fresh row only when no live pooled view exists. It is pinned to the
                // parent's top-start corner, and its position is set only through translation.
                itemView = GiftEffectItemView(context).apply {
                    layoutParams =
                        LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight).apply {
                            startToStart = LayoutParams.PARENT_ID
                            topToTop = LayoutParams.PARENT_ID
                        }
                }
                resetItemStatus(itemView)
            }
            return itemView!!
        }

        fun put(itemView: GiftEffectItemView) {
            resetItemStatus(itemView)
            // Soft references let the GC reclaim idle rows under memory pressure. get() then
            // builds a new one.
            itemQueue.add(SoftReference(itemView))
        }

        private fun resetItemStatus(itemView: GiftEffectItemView) {
            // Clearing data makes the next playEffect rebuild the hint text and icon. Clearing the
            // tag keeps getEffectItem from matching a pooled view.
            itemView.playEffect(null)
            itemView.animate().cancel()
            itemView.alpha = 0f
            itemView.translationX = initTx
            itemView.translationY = 0f
            itemView.tag = null
        }
    }

    inner class GiftEffectItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

        val binding by lazy {
            WidgetsGiftEffectItemBinding.inflate(
                LayoutInflater.from(context),
                this@GiftEffectItemView
            )
        }
        private var data: GiftLog? = null
        private var prevComboNumber = 0
        private var animatorStartTime = 0L
        /**
         * Scales and fades the count in over SEND_NUMBER_ANIMATION_DURATION. For example, 50 ms
         * after the start, progress is 0.5. The value is clamped to [0, 1], and a start time of 0
         * means no pop is running.
         */
        private val animatorListener: () -> Unit = {
            if (animatorStartTime != 0L) {
                var elapsedTime = SystemClock.elapsedRealtime() - animatorStartTime
                var progress = elapsedTime.toFloat() / SEND_NUMBER_ANIMATION_DURATION
                if (progress > 1) {
                    progress = 1f
                } else if (progress < 0) {
                    progress = 0f
                }
                binding.sendNumberView.scaleX = progress
                binding.sendNumberView.scaleY = progress
                binding.sendNumberView.alpha = progress
            }
        }

        init {
            binding.sendNumberView.typeface = FontsUtil.getFuturaBold()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            registerAnimatorListener(animatorListener)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            animatorStartTime = 0
            unRegisterAnimatorListener(animatorListener)
        }

        /**
         * A null log resets the row for reuse. A non-null log sets the hint and icon only on the
         * first call after a reset. Later calls only raise the count.
         */
        fun playEffect(giftLog: GiftLog?) {
            if (giftLog == null) {
                data = null
                prevComboNumber = 0
                return
            }
            if (data == null) {
                val hintResId: Int
                val nickname: String
                // If the current user is the receiver, the hint names the sender. Otherwise it
                // names the receiver.
                if (giftLog.toUid == PreferenceManager.getInstance().userId.toString()) {
                    hintResId = R.string._send_small_gift_receiver_hint
                    nickname = giftLog.userNickname
                } else {
                    hintResId = R.string._send_small_gift_sender_hint
                    nickname = giftLog.toNickname
                }
                activity.getString(
                    hintResId,
                    nickname,
                    giftLog.name
                ).apply {
                    // The text before the gift name gets the first color and the text from the
                    // name to the end gets the second. If the name is not found, the plain string
                    // is used.
                    val index = indexOf(giftLog.name)
                    if (index != -1) {
                        SpannableString(this).apply {
                            setSpan(
                                ForegroundColorSpan(0xB3FFFFFF.toInt()),
                                0,
                                index,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(0xFFFFFFFF.toInt()),
                                index,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.giftHintView.text = this
                        }
                    } else {
                        binding.giftHintView.text = this
                    }
                }
                ImageLoader.displayAnimatedWebp(activity, giftLog.effectPic, binding.giftIconView)
                data = giftLog
            }
            // The displayed count never goes down. An equal or lower comboNumber leaves the text
            // unchanged.
            if (giftLog.comboNumber > prevComboNumber) {
                prevComboNumber = giftLog.comboNumber
                binding.sendNumberView.text = "×" + giftLog.comboNumber
            }
            // Restarts the pop only if the previous one has had its full 100 ms. A start time of 0
            // always passes. Rapid logs therefore do not restart the animation mid-way.
            if (SystemClock.elapsedRealtime() -  animatorStartTime >= SEND_NUMBER_ANIMATION_DURATION) {
                animatorStartTime = SystemClock.elapsedRealtime()
            }
        }

    }

    /**
     * getJSONArray and data[0] throw JSONException if "data" is missing or empty. Only the first
     * element is read. Logs whose combo is "0" are dropped on the main thread.
     */
    private fun handleCustomMsg(msgJson: JSONObject) {
        val type = msgJson.optString("type")
        if (type == "gift_log") {
            val data = msgJson.getJSONArray("data")
            val msgObj = data[0] as JSONObject
            val giftLogJsonStr = msgObj.optString("gift_log")
            val giftLog = JSONUtil.fromJSON(giftLogJsonStr, GiftLog::class.java)
            mHandler.post(object : Runnable {
                override fun run() {
                    if (giftLog.combo != "0") {
                        addGiftLog(giftLog)
                    }
                }
            })
        }
    }

    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private val msgReceiver: (String, String, JSONObject) -> Boolean = { msgType, msgId, msgJSONObj ->
        handleCustomMsg(msgJSONObj)
        false
    }

}
