/*
 * Shows one gift banner in a chat room, with the sender's avatar, nickname and VIP badge, the
 * recipient, the gift image and a "×N" combo count. A caller begins with showForOnce for a single
 * gift or with start for a combo, then passes later messages of the same combo to onceMore. Each
 * path slides the banner in and then posts a delayed hide on one main-thread Handler, so pending
 * hides can be cancelled and restarted. The giftLog field is the shared state: onceMore, isSelf
 * and replaceRefreshGiftMsg all compare against it, and reset clears it. When the slide-up fade in
 * hide ends, it calls reset, and the view stays invisible until the next start.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.databinding.RoomContinueGiftItemBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.GiftLog
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chatlibrary.model.ImageRes

/**
 * 连续礼物显示
 */
open class ContinueGiftView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null as AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Passing attachToParent true makes the inflated item layout a child of this ConstraintLayout.
     */
    private val binding = RoomContinueGiftItemBinding.inflate(LayoutInflater.from(context), this, true)

    // 连续礼物消息
    internal var giftLog: GiftLog? = null
    /**
     * Loaded in show on first use and reused after that.
     */
    private var animLeftIn: Animation? = null
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * animCount and blowCount are built once in initNumAnim and share the same ScaleAnimation
     * instance.
     */
    private var animCount: AnimationSet? = null
    private var blowCount: AnimationSet? = null
    //隐藏动画
    private var animHide: AnimationSet? = null
    // 数字滚动动画是否动画中
    private var isContinueNumAnimating = false
    /**
     * Posted 3500 ms after each combo step or single display. Removing it before posting again
     * restarts the countdown rather than stacking hides.
     */
    private val runnable = Runnable { hide() }
    private val runnableBlow = Runnable { hideBlow() }
    /**
     * Uses the main looper, so the hide runnables run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())


    /**
     * 初始化视图
     */
    protected fun initView() {
        // The gift icon starts hidden. Both effect texts use a font loaded from the app assets.
        binding.ivGiftIcon.visibility = GONE
        binding.tvBlow.typeface = Typeface.createFromAsset(context.assets, "lkfontnew.ttf")
        binding.tvBlow2.typeface = Typeface.createFromAsset(context.assets, "lkfontnew.ttf")
    }

    /**
     * 增加赠送数量
     */
    fun onceMore(giftLog: GiftLog) {
        // 比当前消息更早的消息直接丢弃
        if (this.giftLog?.createdAt!!.compareTo(giftLog.createdAt) > 0) {
            // Requires a current giftLog from start, because createdAt is dereferenced with !!. A
            // message with an equal timestamp is not dropped.
            return
        }
        // Stops the pending hide so the banner stays on screen while the combo continues.
        mHandler.removeCallbacks(runnable)

        // animation is the view's current animation. The hide is cancelled only when it is the
        // animation that is running.
        if (animHide != null && animHide === animation) {
            animHide!!.cancel()
        }

        // Cancels an unfinished number pop so the new count pops from the start. After this block
        // the flag is false, so the next branch always runs.
        if (isContinueNumAnimating) {
            animCount?.cancel()
            blowCount?.cancel()
            isContinueNumAnimating = false
        }

        if (!isContinueNumAnimating) {
            playSendAnim(animCount, giftLog)
        }

        // A sound plays for every combo step, not only for the first.
        startMusic(giftLog.effectAudio)
    }

    //单独送礼
    fun showForOnce(giftLog: GiftLog) {
        this.setVisibility(VISIBLE)
        binding.tvCount.text = ""
        binding.tvCount2.text = ""
        setData(giftLog)
        // Clears giftLog after setData fills the views, so isSelf returns false for a one-off
        // banner.
        this.giftLog = null
        // Passing false makes the end of the slide-in start the hide countdown instead of a combo
        // step.
        show(false)

        startMusic(giftLog.effectAudio)
    }

    //开始连击表演
    fun start(giftLog: GiftLog) {
        this.setVisibility(VISIBLE)
        binding.tvCount.text = ""
        binding.tvCount2.text = ""
        // The icon stays invisible until the slide-in animation shows it.
        binding.ivGiftIcon.visibility = INVISIBLE

        setData(giftLog)
        // A comboChangeNumber that is not numeric shows as "×0".
        setContinueCount(giftLog.comboChangeNumber.toIntOrNull()?:0)
        // Must run before show(true), because the end of the slide-in plays animCount.
        initNumAnim()
        show(true)

        startMusic(giftLog.effectAudio)
    }


    /**
     * 获取连续礼物消息
     */
    fun getGiftLog(): GiftLog? {
        return giftLog
    }

    //是否与当前礼物为同一发送者
    fun isSelf(giftLog: GiftLog?): Boolean {
        // A createdBy of "0" counts as having no sender. A createdBy that is not numeric gives
        // null, not 0, so it passes this check.
        if (giftLog == null || giftLog.createdBy.toIntOrNull()==0) {
           return  false
        }
        if (this.giftLog == null) {
            return false
        }
        return giftLog.createdBy == this.giftLog!!.createdBy
    }

    /**
     * 重置显示状态
     */
    fun reset() {
        giftLog = null
        if (animCount != null) {
            // Only animations that are still running are cancelled. Finished or unstarted ones are
            // left alone.
            if (animCount!!.hasStarted() && !animCount!!.hasEnded()) {
                animCount!!.cancel()
            }
        }
        if (animHide != null) {
            if (animHide!!.hasStarted() && !animHide!!.hasEnded()) {
                animHide!!.cancel()
            }
        }
        if (animLeftIn != null) {
            if (animLeftIn!!.hasStarted() && !animLeftIn!!.hasEnded()) {
                animLeftIn!!.cancel()
            }
        }
        setVisibility(View.INVISIBLE)
        mHandler.removeCallbacks(runnable)
        // Replaces whatever animation is attached to the view with one that holds alpha at zero.
        startAnimation(AlphaAnimation(0.0f, 0.0f))
    }

    private fun setContinueCount(count: Int) {
        // For example, count 5 gives "×5 " with a trailing space. Both count views get the same
        // text.
        val msg = "\u00D7" + count + " "
        binding.tvCount.text = msg
        binding.tvCount2.text = msg
    }

    /**
     * 播放送礼动画
     *
     * @param giftLog：新的消息
     */
    private fun playSendAnim(animation: Animation?, giftLog: GiftLog?) {
        if (giftLog == null) {
            return
        }

        // If the gift differs, checkGiftLog adopts the new message, and the replace step below
        // then sees the same object and keeps it.
        checkGiftLog(giftLog)

        this.giftLog?.let { replaceRefreshGiftMsg(it, giftLog) }

        // 重置礼物连击次数
        setContinueCount(this.giftLog?.comboNumber ?: 0)
        binding.times.startAnimation(animation)

        val msg = this.giftLog?.pkLuckyText

        if (!TextUtils.isEmpty(msg)) {
            binding.tvBlow.text = msg
            binding.tvBlow2.text = msg
            binding.flBlow.visibility = VISIBLE
            // The effect text pops and is hidden after 2000 ms, which is earlier than the banner's
            // 3500 ms hide.
            binding.flBlow.startAnimation(blowCount)

            mHandler.removeCallbacks(runnableBlow)
            mHandler.postDelayed(runnableBlow, 2000L)
        } else {
            hideBlow()
        }

        mHandler.removeCallbacks(runnable)
        mHandler.postDelayed(runnable, 3500L)
    }

    /**
     * 用新消息替换掉旧消息
     *
     * @param oldMsg：旧消息
     * @param newMsg：新消息
     */
    private fun replaceRefreshGiftMsg(oldMsg: GiftLog, newMsg: GiftLog) {
        // The new message is taken when it is the same object or when either timestamp is empty.
        if (oldMsg === newMsg || oldMsg.createdAt.isEmpty() || newMsg.createdAt.isEmpty()) {
            giftLog = newMsg
            return
        }
        //创建时间相差小于5秒时保留连击数较大的消息，否则使用新消息
        if (Math.abs(oldMsg.createdAt.toInt() - newMsg.createdAt.toInt()) < 5) {
            giftLog = when {
                oldMsg.comboNumber <= newMsg.comboNumber -> newMsg
                else -> oldMsg
            }
        } else {
            giftLog = newMsg
        }
    }

    private fun checkGiftLog(giftLog: GiftLog?) {
        if (giftLog == null || this.giftLog == null) {
            return
        }
        // A different recipient only updates the "send to" line and does not replace the current
        // message.
        if (giftLog.toUid != this.giftLog!!.toUid) {
            setGiftToNickName(giftLog)
        }
        if (giftLog.giftId != this.giftLog!!.giftId) {
            this.giftLog = giftLog
            setGiftLog(giftLog)
        }
    }

    //显示礼物andtarget显示对象
    private fun show(isContinuous: Boolean) {
        // The animation is loaded once with fillAfter, so the view keeps its end state after the
        // slide-in.
        if (animLeftIn == null) {
            animLeftIn = AnimationUtils.loadAnimation(context, R.anim.continue_gift_show)
            animLeftIn?.fillAfter = true
        }
        if(animLeftIn!=null){
            // The listener is set again on every call, so only the latest call's isContinuous
            // decides what follows the slide-in.
            animLeftIn?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    if (isContinuous) {
                        playSendAnim(animCount, giftLog)
                    } else {
                        startCountDownForOnce()

                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }


        // The icon and the whole view start the same Animation instance.
        binding.ivGiftIcon.startAnimation(this.animLeftIn)
        startAnimation(this.animLeftIn)
    }

    //开始倒计时
    private fun startCountDownForOnce() {
        // Uses runnable, so removeCallbacks(runnable) cancels this pending hide.
        mHandler.postDelayed(runnable, 3500L)
    }

    //隐藏连击表演
    private fun hide() {
        // Built once, so the upward move uses the height the view had the first time hide ran.
        if (animHide == null) {
            val anim1 = TranslateAnimation(0f, 0f, 0f, (0 - getHeight()).toFloat())
            val anim2 = AlphaAnimation(1.0f, 0.0f)
            animHide = AnimationSet(true)
            animHide!!.addAnimation(anim1)
            animHide!!.addAnimation(anim2)

            // The listener is on the translate part, and reset runs when that part ends.
            anim1.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    reset()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Setting the duration on the set applies it to both child animations.
            animHide!!.duration = 600
        }
        startAnimation(animHide)
    }

    //设置显示数据
    private fun setData(giftLog: GiftLog) {
        this.giftLog = giftLog
        binding.txtGiftNickname.text = giftLog.userNickname
        var avatar = giftLog.userAvatar

        // For the user's own gifts, the avatar stored in preferences is used instead of the one in
        // the message.
        if (giftLog.createdBy == PreferenceManager.getInstance().userId.toString()) {
            avatar = PreferenceManager.getInstance().userAvatar
        }

        ImageLoader.displayImage(context, avatar, binding.imgCreatorIcon, false)
        // Any effect text from an earlier banner is hidden when new data is set.
        binding.flBlow.visibility = GONE
        binding.tvToNickname.visibility = VISIBLE
        binding.tvToNickname.text = context.resources.getString(R.string.text_send_to) + " " + giftLog.toNickname

        // userVipData must be non-null, because it is dereferenced with !!.
        val vipLevel = giftLog.userVipData!!.level
        showVipLevel(vipLevel)
        setGiftLog(giftLog)
    }

    private fun showVipLevel(vipLevel: String?) {
        // A null level leaves the badge as it was. A level of "0" hides the badge.
        if (vipLevel != null) {
                if ("0" != vipLevel) {
                    binding.ivVipLevel.setImageResource(ImageRes.getVipLevel(vipLevel))
                    binding.ivVipLevel.visibility = View.VISIBLE
                } else {
                    binding.ivVipLevel.visibility = View.GONE
                }

        }
    }

    //初始化动画
    private fun initNumAnim() {
        if (scaleAnimation == null) {
            // Shrinks from 1.6× to normal size, scaled around the view's centre.
            scaleAnimation = ScaleAnimation(1.6f, 1.0f, 1.6f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        if (animCount == null) {
            animCount = AnimationSet(true)
            animCount?.addAnimation(scaleAnimation)
            animCount?.addAnimation(AlphaAnimation(0.8f, 1.0f))
            animCount?.setInterpolator(DecelerateInterpolator())
            // The pop lasts 230 ms and decelerates, and fillAfter keeps the final scale.
            animCount?.duration = 230
            animCount?.fillAfter = true
        }
        if (blowCount == null) {
            blowCount = AnimationSet(true)
            blowCount!!.addAnimation(scaleAnimation)
            blowCount!!.addAnimation(AlphaAnimation(0.8f, 1.0f))
            blowCount!!.duration = 230
            blowCount!!.fillAfter = true
        }

        // The listener sits on the shared scale animation, so the count pop and the effect pop
        // both set isContinueNumAnimating.
        scaleAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isContinueNumAnimating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                isContinueNumAnimating = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    //根据不同的礼物图标贴图类型显示不同的控件
    private fun setGiftLog(giftLog: GiftLog) {
        // A non-empty effectPic is shown in the webp view and the static icon is hidden. Otherwise
        // filename is loaded into the icon.
        if (giftLog.effectPic.length > 0) {
            binding.ivGiftIcon.setImageDrawable(null)
            binding.ivGiftIcon.visibility = GONE
            setSdvGiftURI(giftLog.effectPic)
        } else {
            ImageLoader.displayImage(context, giftLog.filename, binding.ivGiftIcon)
            binding.ivGiftWebp.visibility = GONE
            binding.ivGiftIcon.visibility = VISIBLE
        }
    }

    private fun setSdvGiftURI(url: String) {
        binding.ivGiftWebp.visibility = VISIBLE
        ImageLoader.displayImage(context, url, binding.ivGiftWebp, false)
    }

    private fun setGiftToNickName(giftLog: GiftLog) {
        // A failure while setting the recipient text is printed and ignored.
        try {
            binding.tvToNickname.visibility = View.VISIBLE
            binding.tvToNickname.text = context.resources.getString(R.string.text_send_to) + " " + giftLog.toNickname
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startMusic(audio: String?) {
        if (!TextUtils.isEmpty(audio)) {
            // An empty audio value, or a bridge listener that is null, plays nothing.
            RefactorLibrary.iBridgeListener?.playSound(audio!!)
        }
    }

    //隐藏特效
    private fun hideBlow() {
        // Cancels the pop and detaches it, so the fillAfter state of blowCount no longer applies
        // before the view is hidden.
        if (binding.flBlow.animation != null) {
            binding.flBlow.animation.cancel()
            binding.flBlow.clearAnimation()
            binding.flBlow.animation = null
        }
        binding.flBlow.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        OtherUtil.replaceViewContext(this,AVChatManager.getCurrentActivityInstance())
    }

}
