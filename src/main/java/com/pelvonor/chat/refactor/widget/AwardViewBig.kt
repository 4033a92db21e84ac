/*
 * Shows a one-shot award banner. showAwardInfo loads the avatar and VIP badge and builds a
 * "nickname + send text + gift + win text + coin amount + coin" line. It splits that line in two
 * with getNewLineText and colors the nickname, gift and coin segments. getNewLineText must run
 * before the span math, because it sets spaceIndex, the offset where the newline goes. After
 * layout the avatar is resized to the text height, and show plays the entrance. postHide then
 * waits 3000 ms, hide slides the view left by its width while fading it over 300 ms, and reset
 * makes it GONE.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.RoomCommonAwardViewNewBinding
import com.pelvonor.chat.refactor.model.AwardModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chatlibrary.model.ImageRes

class AwardViewBig @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout itself.
     */
    internal val binding: RoomCommonAwardViewNewBinding =
        RoomCommonAwardViewNewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Offset in showContent where getNewLineText inserts the newline; any span end at or past it
     * lies one position later in the two-line text.
     */
    private var spaceIndex = 0
    private var awardHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so removeCallbacks in showAwardInfo can cancel a hide queued by an
     * earlier award.
     */
    private val runnable = Runnable { hide() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach hands this view and AVChatManager's current activity instance to
        // OtherUtil.replaceViewContext.
        OtherUtil.replaceViewContext(this, AVChatManager.getCurrentActivityInstance())
    }

    fun showAwardInfo(awardModel: AwardModel) {
        // Stops any banner in progress. It hides the view and drops a pending hide. It detaches
        // the running animation's listener so its end callback cannot queue a hide for the new
        // award, and then clears the animation.
        visibility = View.GONE
        awardHandler.removeCallbacks(runnable)
        animation?.setAnimationListener(null)
        clearAnimation()
        // 头像
        ImageLoader.displayImage(
            context,
            awardModel.userAvatar,
            binding.imgCreatorIcon,
            false
        )
        // vip等级
        val level = awardModel.userVipData?.level
        // A null level or "0" hides the badge.
        if (level == null || "0".equals(level, ignoreCase = true)) {
            binding.ivVipLevel.visibility = View.GONE
        } else {
            binding.ivVipLevel.setImageResource(ImageRes.getVipLevel(level))
            binding.ivVipLevel.visibility = View.VISIBLE
        }
        // 送礼描述
        val showContent =
            awardModel.userNickname + context.getString(R.string.send2) + awardModel.giftName + context.getString(
                R.string.chat_entity_get2
            ) + OtherUtil.format3Num(awardModel.winCoin) + context.getString(R.string.coin)
        // Same text with a newline inserted at spaceIndex, so it is one character longer than
        // showContent.
        val upperText = getNewLineText(showContent)
        val spanUpperText = SpannableString(upperText)
        // 插入换行符之后，其后各段的下标需要加一
        var pos = 0
        // 换行符尚未计入下标
        var isOverHalf = true
        // 用户昵称
        pos = awardModel.userNickname.length
        // pos is the end of the nickname. Example: with an 8-character nickname and spaceIndex 6,
        // the newline falls inside the nickname, so the white span ends at 9 instead of 8.
        // isOverHalf turns false so later segments are not shifted again.
        if (pos >= spaceIndex) {
            isOverHalf = false
            pos += 1
        }
        spanUpperText.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.white,
                    null
                )
            ),
            0,
            pos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 【送】字 + 礼物名字
        pos += context.getString(R.string.send2).length
        // After the send text, pos moves one further position before the gift name starts.
        pos += 1
        // 处理【送】字的位置，这里加一是因为插入了一个换行符
        if (isOverHalf &&
            pos >= spaceIndex
        ) {
            isOverHalf = false
            pos += 1
        }
        // Start of the white gift-name span; its end gets the same newline check as the nickname.
        val giftStart = pos
        // 处理礼物名字的位置
        pos += awardModel.giftName.length
        if (isOverHalf &&
            pos >= spaceIndex
        ) {
            isOverHalf = false
            pos += 1
        }
        spanUpperText.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.white,
                    null
                )
            ), giftStart, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 【中奖】
        pos += 2
        // The win-text step advances by two plus the length of chat_entity_get1 to reach the start
        // of the coin amount.
        pos += context.getString(R.string.chat_entity_get1).length
        if (isOverHalf && pos >= spaceIndex) {
            isOverHalf = false
            pos += 1
        }
        val coinStart = pos
        pos += OtherUtil.format3Num(awardModel.winCoin).length
        // Last newline check; isOverHalf is not cleared because no segment follows.
        if (isOverHalf && pos >= spaceIndex) {
            pos += 1
        }
        spanUpperText.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.room_msg_gift,
                    null
                )
            ), coinStart, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvAwardInfo.text = spanUpperText
        // Posted so tvAwardInfo has been measured with the new text before its height is read.
        binding.tvAwardInfo.post(Runnable {
            val measureHeight = binding.tvAwardInfo.measuredHeight + ScreenUtil.dp2px(5)
            // Example: text that measures 40 dp gives 45 dp, which is over 30 dp. The avatar
            // frame, the avatar image and the container then become 45 dp, and a 45 dp left margin
            // keeps the text beside the square avatar. At 30 dp or less, the sizes stay unchanged.
            if (measureHeight > ScreenUtil.dp2px(30)) {
                binding.rlAvatar.layoutParams.height = measureHeight
                binding.rlAvatar.layoutParams.width = measureHeight
                binding.imgCreatorIcon.layoutParams.height = measureHeight
                binding.imgCreatorIcon.layoutParams.width = measureHeight
                binding.giftInfoContainer.layoutParams.height = measureHeight
                (binding.tvAwardInfo.layoutParams as LayoutParams).leftMargin = measureHeight
                requestLayout()
            }
            // Posted again so the requested relayout happens before the entrance animation starts.
            binding.tvAwardInfo.post { show() }
        })
    }

    private fun getNewLineText(showContent: String): String {
        // 在 spaceIndex 处把文本断成两行

        // 半角字符个数
        val charList = showContent.toCharArray()
        var fullNum = 0
        charList.forEach {
            // Characters whose code fits in eight binary digits (codes 0 to 255) count toward
            // fullNum; others, such as CJK characters, do not.
            val binaryCharStr = Integer.toBinaryString(it.code)
            if (binaryCharStr.length <= 8) {
                fullNum++
            }
        }
        // 一半长度的文本
        var half = charList.size / 2
        var halfFullNum = 0
        for (i in 0 until half) {
            val binaryCharStr = Integer.toBinaryString(charList[i].code)
            if (binaryCharStr.length <= 8) {
                halfFullNum++
            }
        }
        // 计算换行后文本的第一行长度
        half = showContent.length
        // Example: a 10-character all-ASCII text gives fullNum 10 and halfFullNum 5, so spaceIndex
        // = (10 - 5 + 5) / 2 + 1 = 6, which splits it into 6 and 4 characters.
        spaceIndex = (half - (fullNum - halfFullNum) + halfFullNum) / 2 + 1
        val firstLineText = showContent.substring(0, spaceIndex)
        val secondLineText = showContent.substring(spaceIndex)
        // trimIndent drops the raw string's blank first and last lines and its indent, leaving
        // firstLineText, a newline, then secondLineText.
        return """
             $firstLineText
             $secondLineText
             """.trimIndent()

    }

    internal fun show() {
        visibility = View.VISIBLE
        val scaleAnimation =
            AnimationUtils.loadAnimation(context, R.anim.anim_common_award_show)
        // fillAfter keeps the end state once the animation finishes; startOffset delays its start
        // by 200 ms.
        scaleAnimation.fillAfter = true
        scaleAnimation.startOffset = 200
        startAnimation(scaleAnimation)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // The end of the entrance starts the 3000 ms countdown to hide.
            override fun onAnimationEnd(animation: Animation) {
                postHide()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        startAnimation(scaleAnimation)
    }

    private fun postHide() {
        // awardHandler uses the main looper, so hide runs on the UI thread.
        awardHandler.postDelayed(runnable, 3000)
    }

    private fun hide() {
        val animationSet = AnimationSet(true)
        // Moves the view left by its full current width while alpha falls from 1 to 0;
        // AnimationSet(true) shares one interpolator between the two.
        animationSet.addAnimation(
            TranslateAnimation(
                0f, -this.width.toFloat(), 0f, 0f
            )
        )
        animationSet.addAnimation(AlphaAnimation(1.0f, 0.0f))
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Only when the exit finishes does the view become GONE, ready for the next
                // showAwardInfo.
                reset()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        animationSet.duration = 300
        startAnimation(animationSet)
    }

    fun reset() {
        visibility = View.GONE
    }


}
