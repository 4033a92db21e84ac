/*
 * Stacks card views in a FrameLayout so that the last child is the top card, drags that card with
 * the finger, and on release either flings it away or springs it back. setCards wraps each Card's
 * view in its own container and records the pair in cardContainerMap. dispatchTouchEvent moves and
 * tilts topCardContainer while the cards beneath are interpolated toward the slot above, and
 * switchCard or revertCard then animates the outcome. After a switch the departed container is
 * moved to index 0, so the stack cycles. Card callbacks report progress: onSoonActive for the next
 * card, onSoonInActive with a progress fraction for the top card, then onActive or onInactive,
 * while playingAnimation blocks touch handling until an animation ends.
 */
package com.pelvonor.chat.modules.index.dating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.refactor.util.Log
import kotlin.random.Random

class SlideSwitchCardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Vertical offset added per stack slot in calcCardTranslationY, taken from
         * ScreenUtil.dp2px(4).
         */
        val cardTyStep: Float = ScreenUtil.dp2px(4).toFloat()

        //相邻两张卡片之间 scale 的差值
        const val CARD_SCALE_STEP = 0.032f

        //切换下一个卡片,卡片滑出屏幕超过多大比例时,切换
        const val SWITCH_NEXT_CARD_PERCENT = 0.4f

        //卡片滑出屏幕多大比例开始,通知下一个card即将激活
        const val NOTIFY_CARD_SOON_ACTIVE_PERCENT = 0.12f

        /**
         * Full length in ms; each animation uses ANIMATION_DURATION * (1 - percent), so a card
         * released at 0.5 animates for 300 ms.
         */
        const val ANIMATION_DURATION = 600L
    }

    /**
     * Set once the finger passes the touch slop; a release with moved still false is passed on
     * untouched, so taps reach the children.
     */
    private var moved: Boolean = false
    /**
     * Keys are the wrapper FrameLayouts added as direct children, not the card views; the !!
     * lookups need every child to have been added by setCards.
     */
    internal val cardContainerMap = HashMap<View, Card>()
    private val interpolator = AccelerateInterpolator()
    private var downX = 0f
    private var downY = 0f
    /**
     * Holds ViewConfiguration's scaledTouchSlop, the drag threshold on both axes, doubled for the
     * vertical limit of a rightward swipe.
     */
    private val scaledPagingTouchSlop: Int
    /**
     * The container being dragged and animated; after setCards and after each switch it is the
     * last child, drawn above the others.
     */
    internal var topCardContainer: View? = null
    /**
     * True from the start of switchCard or revertCard until its end listener runs; meanwhile
     * touches skip the drag code.
     */
    private var playingAnimation: Boolean = false
    /**
     * Set once the finger has moved the top card and passed to onSoonInActive; cleared when either
     * animation ends.
     */
    private var handScroll = false
    /**
     * Receives the same progress and direction as the top card's onSoonInActive, along with that
     * Card.
     */
    var onSoonInActiveCallBack: ((Float, Boolean, Card) -> Unit)? = null

    init {
        val configuration = ViewConfiguration.get(context)
        scaledPagingTouchSlop = configuration.scaledTouchSlop
        isFocusable = true
        isClickable = true
    }
    /**
     * Makes the second card's onSoonActive fire at most once per gesture; reset on ACTION_DOWN.
     */
    private var notifySoonActive = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (playingAnimation) {
            return super.dispatchTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                notifySoonActive = false
                parent.requestDisallowInterceptTouchEvent(true)//不让父布局拦截自己的TouchEvent
            }
            MotionEvent.ACTION_MOVE -> {
                var intercept = false
                val dx = event.x - downX
                val dy = event.y - downY
                // A rightward swipe that passes the slop and stays within twice the slop
                // vertically lets the parent intercept; with slop 8, dx 20 and dy 10 do, dx -20
                // does not. The card is still moved below either way.
                if (dx > 0 && Math.abs(dx) > scaledPagingTouchSlop && Math.abs(dy) < scaledPagingTouchSlop * 2)
                    intercept = false
                else
                    intercept = true//拦截事件

                parent.requestDisallowInterceptTouchEvent(intercept)//向右横滑时,让父布局处理
                // Until either axis passes the slop, nothing moves and the event goes on
                // unchanged.
                if (Math.abs(dx) >= scaledPagingTouchSlop || Math.abs(dy) >= scaledPagingTouchSlop) {
                    moved = true
                } else {
                    return super.dispatchTouchEvent(event)
                }
                // Progress is the larger share of width or height; on 1000 by 1600, dx -300 and dy
                // 80 give max(0.3, 0.05) = 0.3.
                val percent = Math.max(Math.abs(dx) / width, Math.abs(dy) / height)
                // Leftward tilt is 4 * percent degrees and rightward is 360 minus that, so 0.3
                // gives 1.2 or 358.8; revertCard relies on this to return to 0 or 360 without a
                // spin.
                val rotation = if (dx < 0) 4 * percent else (360 - 4 * percent)
                val isLeft = dx < 0
                topCardContainer?.let {
                    // A pivot at the finger makes the card turn about the touch point.
                    it.pivotX = event.x
                    it.pivotY = event.y
                    it.rotation = rotation //旋转角度
                    it.translationX = dx
                    it.translationY = dy

                    // Each card between the bottom and the top moves part way to the slot above;
                    // index 0 stays put, so with four cards only 2 and 1 change.
                    for (i in childCount - 2 downTo 1)
                        setCardScaleAndTranslationOfPercent(i, i + 1, percent)

                    handScroll = true
                    cardContainerMap[it]!!.onSoonInActive(percent, isLeft, handScroll)
                    cardContainerMap[it]?.let {
                        onSoonInActiveCallBack?.invoke(percent, isLeft, it)
                    }
                }
                // At 12 % the card under the top is told it will become active.
                if (percent >= NOTIFY_CARD_SOON_ACTIVE_PERCENT && !notifySoonActive) {
                    notifySoonActive = true
                    cardContainerMap[getChildAt(childCount - 2)]!!.onSoonActive()
                }
                return super.dispatchTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!moved) return super.dispatchTouchEvent(event)

                val dx = event.x - downX
                val dy = event.y - downY
                val isLeftSlide = dx < 0
                val percent = Math.max(Math.abs(dx) / width, Math.abs(dy) / height)
                // A release at 0.45 switches to the next card, 0.3 springs back.
                if (percent >= SWITCH_NEXT_CARD_PERCENT) {
                    switchCard(isLeftSlide, percent)
                } else {
                    revertCard(isLeftSlide, percent)
                }
                // The gesture was a drag, so the release goes on as a cancel and fires no click.
                event.action = MotionEvent.ACTION_CANCEL
            }
        }
        return super.dispatchTouchEvent(event)
    }


    fun setCards(vararg cards: Card) {
        // Replaces the whole stack; cards are added in order, so the last argument ends up on top
        // and in topCardContainer.
        cardContainerMap.clear()
        removeAllViews()

        cards.forEach {
            val cardContainer = FrameLayout(context)
            val cardView = it.cardView
            cardContainer.addView(
                cardView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            addView(
                cardContainer, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            cardContainerMap[cardContainer] = it
            topCardContainer = cardContainer
        }
        // Scale and offset read height, so they are set in a posted task rather than at once;
        // every card is first made inactive, then the top one gets onSoonActive and onActive in a
        // further post.
        post {
            cards.forEach { it.onInactive() }
            for (i in 0 until childCount) {
                val childContainer = getChildAt(i) as FrameLayout
                val childAt = childContainer.getChildAt(0)
                // With three cards, indexes 2, 1 and 0 get scale 1.0, 0.968 and 0.936.
                val cardScale = calcCardScale(i)
                childAt.scaleX = cardScale
                childAt.scaleY = cardScale
                childAt.translationY = calcCardTranslationY(i, cardScale)
            }
            topCardContainer!!.post {
                cardContainerMap[topCardContainer!!]!!.onSoonActive()
                cardContainerMap[topCardContainer!!]!!.onActive()
            }
        }
    }

    /**
     * 人为设置 switch
     * @param toLeftSlide true: left , false: right
     */
    fun switch(toLeftSlide: Boolean) {
        // Needs at least two children; the next card is told first, as a drag past 12 % would.
        cardContainerMap[getChildAt(childCount - 2)]!!.onSoonActive()
        if (toLeftSlide) {
            // A small nonzero offset gives switchCard a direction to extend, and the random sign
            // of translationY picks whether the card leaves slightly down or up.
            topCardContainer!!.translationX = -4f
            topCardContainer!!.translationY = if (Random.nextBoolean()) 2f else -2f
            topCardContainer!!.rotation = 0.001f
        } else {
            topCardContainer!!.translationX = 4f
            topCardContainer!!.translationY = if (Random.nextBoolean()) 2f else -2f
            topCardContainer!!.rotation = 359.999f
        }
        // Near-zero progress gives the fling almost the full 600 ms.
        val percent = 0.001f
        switchCard(toLeftSlide, percent)
    }

    internal fun calcCardScale(index: Int): Float {
        // Each slot below the top shrinks by 0.032; the top index childCount - 1 gives 1.0, and
        // index childCount, used for the top card during a switch, gives 1.032.
        return 1.0f - (childCount - 1 - index) * (CARD_SCALE_STEP)
    }

    internal fun calcCardTranslationY(index: Int, cardScale: Float): Float {
        //因为scale后高度也会变化,所以应该修正移动后的位置. 例如: 2张图的中线面在最底图再往上2个index,就不应该用原来的组件高度:height计算
        val originalOffset = (childCount - 2).toFloat() * cardTyStep + index * cardTyStep
        //减去缩放后高度减少量的一半
        val newOffset = originalOffset - (getHeight() - getHeight() * cardScale) / 2
        // With three cards, height 1000 and step 10, index 2 gives 30 + 10 = 40, index 1 gives 20
        // - 16 + 10 = 14 and index 0 gives 10 - 32 + 10 = -12, so the scaled top edges land at 40,
        // 30 and 20, one step apart. A negative index gets no extra step.
        return if (index < 0) newOffset else newOffset + cardTyStep
    }

    /**
     * Scale moves linearly from the card's own slot to the one above, e.g. slot 1 of three at
     * percent 0.5 goes from 0.968 to 0.984; both offsets use that in-between scale so the top edge
     * moves smoothly too.
     */
    private fun setCardScaleAndTranslationOfPercent(indexBefore: Int, afterIndex: Int, percent: Float) {
        val cardBeforeContainer = getChildAt(indexBefore) as FrameLayout
        val cardBefore = cardBeforeContainer.getChildAt(0)
        //计算某一状态下,前View的scale值
        val percentScaleBefore = calcCardScale(indexBefore)
        //计算某一状态下,后View的scale值
        val percentScaleAfter = calcCardScale(afterIndex)

        //计算出应当的scale值
        val cardScale = percentScaleBefore + (percentScaleAfter - percentScaleBefore) * percent
        cardBefore.scaleX = cardScale
        cardBefore.scaleY = cardScale
        //计算卡片应该偏移的距离
        val percentTransYBefore = calcCardTranslationY(indexBefore, cardScale)
        val percentTransYAfter = calcCardTranslationY(afterIndex, cardScale)
        cardBefore.translationY = percentTransYBefore + (percentTransYAfter - percentTransYBefore) * percent
    }


    /**
     * Every child, the top one included, is animated one slot up, so the top card's view grows
     * toward scale 1.032 while it flies out; the end listener resets it.
     */
    private fun switchCard(isLeftSlide: Boolean, percent: Float) {
        playingAnimation = true
        //播放动画
        for (i in 0 until childCount) {
            animateCard(i, percent, true)
        }
        val translationX = topCardContainer!!.translationX
        val translationY = topCardContainer!!.translationY
        val extraDx = ScreenUtil.dp2px(100).toFloat()
        val targetX: Float
        val targetY: Float
        // Extends the current drag direction to whichever screen edge is closer along its axis.
        // With width 1000, height 1600, extraDx 300, tx -300 and ty 100: 700 < 1500 and the slope
        // is -1/3, so targetX is -1300 and targetY is (-1300 + 300) * -1/3 + 100, about 433.
        if (translationX != 0f && width - Math.abs(translationX) < height - Math.abs(translationY)) {
            val katen = translationY / translationX
            targetX = if (translationX < 0) -(width + extraDx) else (width + extraDx)
            targetY = (targetX - translationX) * katen + (translationY)
        } else {
            val katen = translationX / translationY
            targetY = if (translationY < 0) -(height + extraDx) else height + extraDx
            targetX = translationX + (targetY - translationY) * katen
        }
        Log.e("SlideSwitchCardLayout", "$targetY  $targetX  $translationY")
        // A release at 0.6 gives 240 ms; anything at or under 100 is raised to 100.
        val duration = (ANIMATION_DURATION * (1 - percent)).toLong()
        topCardContainer!!.animate()
                .rotation(if (isLeftSlide) 4f else 356f)
                .translationX(targetX)
                .translationY(targetY)
                .setDuration(if (duration <= 100) 100L else duration)
                .setInterpolator(interpolator)
                .setUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    // The last frame is left to onAnimationEnd, which reports exactly 1. Earlier
                    // frames map the animation fraction onto the remaining progress: from 0.5, a
                    // fraction of 0.5 reports 0.75.
                    if (value >= 1) {
                        return@setUpdateListener
                    }
                    cardContainerMap[topCardContainer!!]!!.onSoonInActive(percent + (1 - percent) * value, isLeftSlide, false)
                    cardContainerMap[topCardContainer!!]?.let {
                        onSoonInActiveCallBack?.invoke(percent + (1 - percent) * value, isLeftSlide, it)
                    }
                }
                .setListener(object : AnimatorListenerAdapter() {

                    // Runs after the fling: the departed card is reported at 1, moved under the
                    // others, reset and made inactive, and the new last child becomes the active
                    // top.
                    override fun onAnimationEnd(animation: Animator) {
                        cardContainerMap[topCardContainer!!]!!.onSoonInActive(1f, isLeftSlide, handScroll)
                        cardContainerMap[topCardContainer!!]?.let {
                            onSoonInActiveCallBack?.invoke(1f, isLeftSlide, it)
                        }
                        removeView(topCardContainer!!)
                        addView(topCardContainer!!, 0)

                        val card = topCardContainer as FrameLayout
                        val cardView = card.getChildAt(0)
                        // Computed after addView so childCount is the full count again; between
                        // removeView and addView it is one lower and the slot values would shift.
                        val cardScale = calcCardScale(0)
                        cardView.scaleY = cardScale
                        cardView.scaleX = cardScale
                        cardView.translationY = calcCardTranslationY(0, cardScale)
                        topCardContainer!!.rotation = 0f
                        topCardContainer!!.translationX = 0f
                        topCardContainer!!.translationY = 0f
                        cardContainerMap[topCardContainer!!]!!.onInactive()
                        topCardContainer = getChildAt(childCount - 1)
                        cardContainerMap[topCardContainer!!]!!.onActive()
                        playingAnimation = false
                        handScroll = false
                    }
                })
                .start()
    }

    /**
     * Only slots 1 and above animate back, as a drag never moves index 0; rotation ends at 0 or
     * 360 on the side it came from.
     */
    private fun revertCard(isLeftSlide: Boolean, percent: Float) {
        playingAnimation = true
        for (i in childCount - 1 downTo 1)
            animateCard(i, percent, false)

        val mDuration = (ANIMATION_DURATION * (1 - percent)).toLong()
        topCardContainer!!.animate()
                .rotation(if (isLeftSlide) 0f else 360f)
                .translationX(0f)
                .translationY(0f)
                .setDuration(if (mDuration <= 1) 1L else mDuration)
                .setInterpolator(interpolator)
                .setUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    if (value >= 1) {
                        return@setUpdateListener
                    }
                    // Progress falls back as percent * (1 - value): from 0.3, halfway reports
                    // 0.15.
                    cardContainerMap[topCardContainer!!]!!.onSoonInActive(percent - value * percent, isLeftSlide, handScroll)
                    cardContainerMap[topCardContainer!!]?.let {
                        onSoonInActiveCallBack?.invoke(percent - value * percent, isLeftSlide, it)
                    }
                }
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The second card is made inactive whether or not it got onSoonActive
                        // during the drag; rotation 360 is then set to 0, which looks the same.
                        cardContainerMap[getChildAt(childCount - 2)]!!.onInactive()
                        cardContainerMap[topCardContainer!!]!!.onSoonInActive(0f, isLeftSlide, handScroll)
                        cardContainerMap[topCardContainer!!]?.let {
                            onSoonInActiveCallBack?.invoke(0f, isLeftSlide, it)
                        }
                        topCardContainer!!.rotation = 0f
                        playingAnimation = false
                        handScroll = false
                    }
                })
                .start()
    }


    //index :被滑动时需要动画卡片的序列;  percent ; 百分比; change:为切换,还是恢复原状
    private fun animateCard(index: Int, percent: Float, change: Boolean) {
        val cardContainer = getChildAt(index) as FrameLayout
        val cardView = cardContainer.getChildAt(0)
        // Switching moves the card to the slot above, while reverting returns it to its own slot.
        // Duration follows the same (1 - percent) rule with a 1 ms floor.
        val afterIndex = if (change) index + 1 else index
        val cardScale = calcCardScale(afterIndex)
        val calcCardTranslationY = calcCardTranslationY(afterIndex, cardScale)
        val mdur = (ANIMATION_DURATION * (1 - percent)).toLong()
        cardView.animate().translationY(calcCardTranslationY)
                .scaleX(cardScale)
                .scaleY(cardScale)
                .setDuration(if (mdur <= 1) 1L else mdur)
                .setInterpolator(interpolator)
                .start()
    }

    /**
     * Callbacks from the layout: onSoonActive when a card is next in line, onActive when it
     * reaches the top, onSoonInActive with progress while it leaves or returns, and onInactive
     * when it is sent to the bottom, reset by setCards or left in second place by a revert.
     */
    interface Card {
        val cardView: View
        fun onSoonActive()
        fun onActive()
        /**
         * @param percent 即将滑走的程度
         * @param toLeftSlide 滑走的方向
         * @param handScroll 是否为手滑动,否则为自动切换
         */
        fun onSoonInActive(percent: Float, toLeftSlide: Boolean, handScroll: Boolean)
        fun onInactive()
        fun canAction(): Boolean
        fun call()

    }
}
