/*
 * Shows a watch-live task as a countdown badge with a prize icon, a "minutes done/total minutes"
 * label, a seconds label and a ring drawn over the layout. initData sets the icon, totals and
 * click handler, then the caller keeps feeding remaining seconds to onTick. When the remaining
 * seconds reach zero or less, the ring hides and onFinish removes the mask and starts a heartbeat
 * animation. A click with zero seconds left posts "task-log/create" with the task id behind a
 * loading popup; on success the view hides itself and hands the returned gift item to callBack.
 * The nested CircleProgressBar fills clockwise from the top with the seconds elapsed in the
 * current minute.
 */
package com.pelvonor.chat.modules.room.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.WatchLiveTaskBinding
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.ToastUtils
import kotlin.math.max

class WatchLiveTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WatchLiveTaskBinding =
        WatchLiveTaskBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Added as a full-size overlay child in onAttachedToWindow; the parent check keeps a
     * reattached view from adding it a second time, which addView would reject.
     */
    private val circleProgressBar: CircleProgressBar = CircleProgressBar(context)
    /**
     * Written by onTick and read by the click handler; only an exact zero lets the task be
     * claimed.
     */
    private var secondUntilFinished = 0
    private var totalRate = 0
    private var totalTime = 0
    var callBack: ((giftItem: GiftItem) -> Unit)? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.time.typeface = FontsUtil.getCenturyGothicBold()
        if (circleProgressBar.parent == null) addView(circleProgressBar, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onDetachedFromWindow() {
        this.clearAnimation()
        super.onDetachedFromWindow()
    }


    fun initData(
        prize_icon: String,
        totalTime: Int,
        taskId: String,
        secondUntilFinished: Int,
    ) {
        ImageLoader.displayImage(binding.icon, prize_icon, binding.icon)
        this.totalTime = totalTime
        // Integer division into whole minutes, e.g. totalTime 1800 gives 30 and totalTime 90 gives
        // 1.
        this.totalRate = totalTime / 60
        // The handler reads the field rather than the argument, so a later onTick reaching zero
        // enables claiming without calling initData again.
        onClick {
            // 读取当前剩余秒数，而不是初始化时传入的值
            if (this@WatchLiveTaskView.secondUntilFinished == 0) {
                PopLoading.setText(resources.getString(R.string.pop_loading)).show(context)
                post("task-log/create")
                    .addParam("task_id", taskId)
                    .start<Model> {
                        PopLoading.hide()
                        // On any other error code only the loading popup is hidden; the view stays
                        // visible and can be clicked again.
                        if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                            this@WatchLiveTaskView.clearAnimation()
                            this@WatchLiveTaskView.visibility = GONE
                            callBack?.invoke(it.parsedData.gift_item)
                        }
                    }
            } else ToastUtils.showToast(resources.getString(R.string.watch_live_task_no_finish_tip))
        }
        this.visibility = VISIBLE
        circleProgressBar.visibility = VISIBLE
        // Renders the first state at once; passing zero here goes straight to the finished state.
        this.onTick(secondUntilFinished)
    }


    fun onTick(
        secondUntilFinished: Int
    ) {
        this.secondUntilFinished = secondUntilFinished
        // Whole minutes watched, e.g. totalTime 1800 with 1750 left gives 50/60 = 0, shown as
        // "0/30"; with 1740 left it becomes "1/30".
        val rate = (totalTime - secondUntilFinished) / 60
        binding.rate.text = "$rate/$totalRate"
        if (secondUntilFinished > 0) {
            // Seconds left within the current minute, e.g. 125 gives "5S"; an exact multiple such
            // as 120 gives "0S" and a full ring.
            val s = secondUntilFinished % 60
            binding.time.text = "${s}S"
            // E.g. s = 15 gives progress 100 - 25 = 75, drawn as a 270-degree arc.
            circleProgressBar.progress(s)
        } else {
            binding.time.text = ""
            circleProgressBar.visibility = GONE
            // Reached for any value of zero or below, not only an exact zero.
            this.onFinish()
        }

    }

    fun onFinish() {
        binding.mask.visibility = GONE
        // The animation runs on the whole view and is cleared on detach and after a successful
        // claim.
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_heart_beat)
        this.startAnimation(anim)
    }

    data class Model(val gift_item: GiftItem) : BaseResponseMode()

    data class GiftItem(val name: String, val number: String, val pic: String)


    class CircleProgressBar(context: Context) : View(context) {
        private val progressLineColor = Color.parseColor("#FFFF4D81")
        private val mPaint: Paint = Paint()
        private val progressLineWidth: Float
        private var circleColor = 0
        private val outLineWidth: Float
        private val inCircleColors: ColorStateList
        private val mArcRect: RectF
        private var progress: Int
        val bounds: Rect

        init {
            progressLineWidth = 4f
            // 画笔抗锯齿
            mPaint.isAntiAlias = true
            // 画笔颜色
            mPaint.color = progressLineColor
            // 空心
            mPaint.style = Paint.Style.STROKE
            // 粗细
            mPaint.strokeWidth = progressLineWidth
            // 圆弧样式
            mPaint.strokeCap = Paint.Cap.ROUND

            // 圆环边框宽度
            outLineWidth = 2f
            // 圆环颜色表
            inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT)
            // 用于定义的圆弧的形状和大小的界限
            bounds = Rect()
            mArcRect = RectF()
            // Starts full, so a complete ring shows until the first progress call.
            progress = 100
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // 做对应的处理
            val offset: Int = (4 * (this.outLineWidth + progressLineWidth)).toInt()
            val width: Int = this.measuredWidth + offset
            val height: Int = this.measuredHeight + offset
            setMeasuredDimension(
                max(width.toDouble(), height.toDouble()).toInt(),
                max(width.toDouble(), height.toDouble()).toInt()
            )
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            getDrawingRect(this.bounds)
            // Insetting by half the stroke width keeps the stroke inside the drawing rect instead
            // of clipping at the edges.
            val halfOfProgressLineWidth: Float = this.progressLineWidth / 2
            val arcLeft: Float = bounds.left.toFloat() + halfOfProgressLineWidth
            val arcTop: Float = bounds.top.toFloat() + halfOfProgressLineWidth
            val arcRight: Float = bounds.right.toFloat() - halfOfProgressLineWidth
            val arcBottom: Float = bounds.bottom.toFloat() - halfOfProgressLineWidth
            this.mArcRect.set(arcLeft, arcTop, arcRight, arcBottom)
            // Start angle -90 is twelve o'clock; the sweep uses integer math, e.g. progress 25
            // gives 90 degrees.
            canvas?.drawArc(this.mArcRect, (-90).toFloat(), (this.progress * 360 / 100).toFloat(), false, this.mPaint
            )

        }

        override fun drawableStateChanged() {
            super.drawableStateChanged()
            // Re-reads the colour for the new drawable state and redraws only when it changes.
            validateCircleColor()
        }

        /**
         * 检查圆线颜色是否应根据当前状态进行更改
         */
        private fun validateCircleColor() {
            // The list is a single transparent colour, so every state resolves to the same value.
            val color: Int = this.inCircleColors.getColorForState(this.drawableState, 0)
            if (circleColor != color) {
                circleColor = color
                invalidate()
            }
        }

        /**
         * 修改当前进度
         *
         * @param time 当前分钟内剩余的秒数
         */
        fun progress(time: Int) {
            // 验证该进度值是否在范围之内
            this.progress = this.validateProgress(100 - (100 * time.toFloat() / 60).toInt())
            // Redraws so onDraw picks up the new progress.
            this.invalidate()
        }

        /**
         * 该方法用于验证所传进来的进度值，是否符合格式
         *
         * @param progress 需要验证的进度
         * @return 当传进来的进度在 0~100 之间时，返回自身，否则返回 0 或 100
         */
        private fun validateProgress(progress: Int): Int {
            var progress = progress
            // Clamps out-of-range input, e.g. time -6 gives 100 + 10 = 110, stored as 100; time 90
            // gives -50, stored as 0.
            if (progress > 100) {
                progress = 100
            } else if (progress < 0) {
                progress = 0
            }
            return progress
        }

    }


}
