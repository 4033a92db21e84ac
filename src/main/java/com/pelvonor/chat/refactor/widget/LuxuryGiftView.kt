/*
 * Shows a gift banner for a room and chains later gifts after it. showGift fills in the views and
 * then takes one of two paths. A gift with an effect picture shows the info layout, and endRun
 * hides it after 3 s. Any other gift plays a 4 s show animation and then a 600 ms fade, after
 * which reset hides the view. Both paths then take the next gift from giftLogList. Gifts that
 * arrive while the view is visible and come from the current sender are queued. Incoming
 * "gift_log" messages are received between attach and detach and handled on the main thread.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.RoomLuxuryGiftViewNewBinding
import com.pelvonor.chat.refactor.model.GiftLog
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.OtherUtil

import java.util.LinkedList

import org.json.JSONObject

class LuxuryGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = RoomLuxuryGiftViewNewBinding.inflate(LayoutInflater.from(context), this, true)
    
    private var giftLog: GiftLog? = null
    /**
     * Holds the current sender's gifts that arrive while one is on screen; each path that ends a
     * gift shows the head of this queue.
     */
    private val giftLogList = LinkedList<GiftLog>()
    /**
     * reset removes every message on this handler, so a pending endRun and any gift posted by
     * handleCustomMsg but not yet run are dropped.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private var num = 1
    private var animLeftIn: Animation? = null

    /**
     * By the time the polled gift is shown the view is already GONE, so showGift displays it
     * rather than queueing it again.
     */
    private val endRun = Runnable {
        binding.giftInfoLayout.visibility = View.GONE
        this.visibility = View.GONE
        giftLogList.poll()?.let { showGift(it, true) }
    }

    private val msgReceiver: (key: String, id: String, msg: JSONObject) -> Boolean = { _, _, msg ->
        handleCustomMsg(msg)
        false
    }

    init {
        binding.giftPrice.typeface = FontsUtil.getCenturyGothicBold()
        binding.tvCount.typeface = FontsUtil.getCenturyGothicBold()
        binding.tvCount2.typeface = FontsUtil.getCenturyGothicBold()
        binding.tvBlow.typeface = Typeface.createFromAsset(context.assets, "lkfontnew.ttf")
        binding.tvBlow2.typeface = Typeface.createFromAsset(context.assets, "lkfontnew.ttf")

        reset()
    }

    fun showGift(giftLog: GiftLog?, isMy: Boolean) {
        if (giftLog == null) return
        
        // While visible, a gift from the current sender is queued. A gift from another sender
        // makes reset clear the current gift and timers, and the new one replaces it.
        if (isMy && visibility == View.VISIBLE) {
            if (giftLog.createdBy == this.giftLog!!.createdBy) {
                giftLogList.add(giftLog)
                return
            }
            reset()
        }

        // A non-numeric count becomes 0, so the label reads "×0".
        num = giftLog.number.toIntOrNull() ?: 0

        ImageLoader.displayImage(context, giftLog.filename, binding.giftImg, false)
        ImageLoader.displayAnimatedWebp(context, R.drawable.gif_room_road_star, binding.ivStar)

        val countText = "×$num"
        binding.tvCount.text = countText
        binding.tvCount2.text = countText

        visibility = View.VISIBLE
        startAnimLeftIn()
        this.giftLog = giftLog

        // The effect path shows the info layout on a 3 s timer, and the other path plays the
        // full-view show animation.
        if (giftLog.effectPic.isNotEmpty()) {
            setGiftInfo()
        } else {
            show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        MsgCenter.registerMsgReceiver(msgReceiver, "gift_log")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    private fun startAnimLeftIn() {
        if (animLeftIn == null) {
            animLeftIn = AnimationUtils.loadAnimation(context, R.anim.continue_gift_show)
        }
        binding.giftInfoLayout.startAnimation(animLeftIn)
    }

    private fun setGiftInfo() {
        // Removing the pending endRun first restarts the 3 s timer rather than stacking a second
        // hide.
        mHandler.removeCallbacks(endRun)
        mHandler.postDelayed(endRun, 3000)
        binding.giftInfoLayout.visibility = View.VISIBLE

        giftLog!!.let {
            ImageLoader.displayImage(context, it.userAvatar, binding.avatar, false)
            binding.nickname.text = it.userNickname
            binding.nickname2.text = it.toNickname
            binding.giftName.text = it.name
            binding.giftPrice.text = context.getString(R.string.value) + OtherUtil.format3Num(it.price) + context.getString(R.string.coin)

            ImageLoader.displayImage(context, it.filename, binding.giftImg, false)
            ImageLoader.displayAnimatedWebp(context, R.drawable.gif_room_road_star, binding.ivStar)
        }
    }

    private fun show() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.luxury_gift_show)
        // fillAfter holds the animation's end state on the view until hide starts the fade.
        anim.fillAfter = true
        anim.duration = 4000
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                postHide()
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        startAnimation(anim)
    }

    private fun postHide() {
        // A 0 ms delay runs hide on a later pass of the message loop instead of from inside the
        // show animation's end callback.
        postDelayed({ hide() }, 0)
    }

    private fun hide() {
        val animSet = AnimationSet(true)
        val alphaAnim = AlphaAnimation(1f, 0f)
        animSet.addAnimation(alphaAnim)
        
        alphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // reset sets the view GONE before the next gift is polled, so that gift is shown
                // directly and not requeued.
                reset()
                if (giftLogList.isNotEmpty()) {
                    val gift = giftLogList.poll()
                    showGift(gift, true)
                }
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        
        animSet.duration = 600
        startAnimation(animSet)
    }

    /**
     * Counts down the remaining repeats; with num 3, calls return true (num 2), true (num 1), then
     * false.
     */
    fun hasNext(): Boolean {
        if (num > 1) {
            num--
            return true
        }
        return false
    }

    fun reset() {
        giftLog = null
        // Passing null removes every pending runnable and message on mHandler.
        mHandler.removeCallbacksAndMessages(null)
        binding.flBlow.visibility = View.GONE
        visibility = View.GONE
    }

    private fun handleCustomMsg(msg: JSONObject) {
        if ("gift_log" == msg.optString("type")) {
            msg.optJSONArray("data")?.optJSONObject(0)?.let { data ->
                data.optJSONObject("gift_log")?.let { giftLogJson ->
                    val giftLog = JSONUtil.fromJSON(giftLogJson, GiftLog::class.java)
                    mHandler.post {
                        // Only type "0" non-combo gifts are shown, and only while nothing is on
                        // screen; isMy false means these are never queued.
                        if (giftLog.type == "0" && giftLog.combo == "0" && visibility != View.VISIBLE) {
                            showGift(giftLog, false)
                        }
                    }
                }
            }
        }
    }
}
