/*
 * A single edit text drawn as a row of mFigures equal boxes, with each typed character centred in
 * its own box above a bottom line. Styled attributes are read first, then copied into three
 * Paints, and the setters repeat that copy whenever a colour or height changes. A java.util.Timer
 * flips isCursorShowing every mCursorDuration milliseconds while the view is attached, which makes
 * the cursor blink. The view registers itself as its own TextWatcher. Every text change refreshes
 * mCurrentPosition, redraws, notifies the listener, trims input past mFigures and reports
 * completion at exactly mFigures characters.
 */
package com.pelvonor.chat.modules.me.teenager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat

import com.pelvonor.chat.R
import com.pelvonor.chat.utils.OtherUtils

import java.util.Timer
import java.util.TimerTask

class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), TextWatcher {

    /**
     * Both onMeasure and onDraw divide by this value, so it must be positive.
     */
    private var mFigures = 0 //验证码数量
    /**
     * Gap in pixels between neighbouring boxes, counted mFigures - 1 times across the width.
     */
    private var mVerCodeMargin = 0
    private var mBottomSelectedColor = 0
    private var mBottomNormalColor = 0
    private var mBottomLineHeight = 0
    private var mCursorWidth = 0
    private var mCursorColor = 0
    /**
     * Number of characters entered, always reread from the text length. Boxes below this index use
     * the selected line, and the cursor sits in the box at this index.
     */
    private var mCurrentPosition = 0

    private val mBottomSelectedPaint = Paint()
    private val mBottomNormalPaint = Paint()
    private val mCursorPaint = Paint()

    private var mCursorTimer: Timer? = null
    /**
     * It is lateinit because initCursorTimer builds a fresh task each time, and a TimerTask can be
     * scheduled only once.
     */
    private lateinit var mCursorTimerTask: TimerTask
    /**
     * The timer thread writes this flag and onDraw reads it.
     */
    private var isCursorShowing = false

    //光标闪动周期
    private var mCursorDuration = 0
    private var onCodeChangedListener: OnCodeChangedListener? = null

    /**
     * Attributes must be read before initPaint, because the paints copy the colours and widths
     * those attributes set.
     */
    init {
        initAttrs(attrs)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        initPaint()
        initCursorTimer()
        isFocusableInTouchMode = true
        super.addTextChangedListener(this)
    }

    /**
     * The paints hold copies of the fields, so this must run again after any colour or line height
     * change.
     */
    private fun initPaint() {
        mBottomSelectedPaint.color = mBottomSelectedColor
        mBottomNormalPaint.color = mBottomNormalColor
        mBottomSelectedPaint.strokeWidth = mBottomLineHeight.toFloat()
        mBottomNormalPaint.strokeWidth = mBottomLineHeight.toFloat()
        mCursorPaint.isAntiAlias = true
        mCursorPaint.color = mCursorColor
        mCursorPaint.style = Paint.Style.FILL_AND_STROKE
        mCursorPaint.strokeWidth = mCursorWidth.toFloat()
    }


    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText)
        mFigures = typedArray.getInteger(R.styleable.CodeEditText_figures, 4)
        mVerCodeMargin = typedArray.getDimensionPixelOffset(R.styleable.CodeEditText_verCodeMargin, 0)
        mBottomSelectedColor = typedArray.getColor(R.styleable.CodeEditText_bottomLineSelectedColor, currentTextColor)
        mBottomNormalColor = typedArray.getColor(R.styleable.CodeEditText_bottomLineNormalColor, getColor(android.R.color.darker_gray))
        mBottomLineHeight =
            typedArray.getDimension(R.styleable.CodeEditText_bottomLineHeight, OtherUtils.dpToPx(1).toFloat()).toInt()
        mCursorWidth = typedArray.getDimensionPixelOffset(
            R.styleable.CodeEditText_cursorWidth,
            OtherUtils.dpToPx(1)
        )
        mCursorColor = typedArray.getColor(R.styleable.CodeEditText_cursorColor, getColor(android.R.color.darker_gray))
        mCursorDuration = typedArray.getInteger(R.styleable.CodeEditText_cursorDuration, DEFAULT_CURSOR_DURATION)
        typedArray.recycle()
        // Layout is forced to left-to-right so that box index i always sits at x = i * (boxW +
        // margin) from the left edge.
        layoutDirection = LAYOUT_DIRECTION_LTR

    }

    /**
     * A cancelled Timer cannot be reused, so a new Timer and task are created here and again after
     * each detach.
     */
    private fun initCursorTimer() {
        mCursorTimerTask = object : TimerTask() {
            override fun run() {
                isCursorShowing = !isCursorShowing
                // postInvalidate is used because this runs on the timer's background thread, not
                // the UI thread.
                postInvalidate()
            }
        }

        mCursorTimer = Timer()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first flip runs immediately, then once every mCursorDuration ms, which is 400 by
        // default.
        mCursorTimer?.scheduleAtFixedRate(mCursorTimerTask, 0, mCursorDuration.toLong())

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCursorTimer?.cancel()
        // This prepares a schedulable timer and task for the next onAttachedToWindow.
        initCursorTimer()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The fallback width is the screen width minus this view's start and end margins.
        val measureWidth =
            OtherUtils.getScreenWidth(context) - (if (layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(layoutParams as ViewGroup.MarginLayoutParams)
            } else 0) - (if (layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(layoutParams as ViewGroup.MarginLayoutParams)
            } else 0)

        var mWidth = getSize(widthMeasureSpec, measureWidth)

        // The fallback height equals one box width, which makes the boxes square. For example, a
        // width of 1000 with a margin of 20 and 4 figures gives (1000 - 60) / 4 = 235.
        val mHeight = getSize(heightMeasureSpec, (mWidth - mVerCodeMargin * (mFigures - 1)) / mFigures)
        setMeasuredDimension(mWidth, mHeight)

    }


    private fun getSize(measureSpec: Int, defaultSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // EXACTLY and AT_MOST both take the spec size, and only UNSPECIFIED uses the computed
        // default.
        return if (mode == MeasureSpec.EXACTLY) size else if (mode == MeasureSpec.AT_MOST) size else defaultSize
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // A down event focuses the view, puts the caret at the end so typing fills the next box,
        // and opens the keyboard. Returning false skips the normal EditText touch handling, and
        // the view then receives no further events from that gesture.
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            setSelection(text?.length ?: 0)
            showKeyBoard(context)
            return false
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        mCurrentPosition = text?.length ?: 0

        // Box width follows the measure rule: 1000 px with no padding, a margin of 20 and 4
        // figures gives 235.
        val boxW = (measuredWidth - paddingLeft - paddingRight - (mFigures - 1) * mVerCodeMargin) / mFigures
        val boxH = measuredHeight - paddingTop - paddingBottom

        val s = text.toString()
        val length = s.length
        for (i in 0 until length) {
            canvas.save()

            // This is the centre of box i. With boxW 235 and a margin of 20, i = 2 gives 470 + 40
            // + 117 = 627.
            val x = (i * boxW + i * mVerCodeMargin + boxW / 2).toFloat()
            // This is the EditText's own text paint, so its alignment and colour are changed in
            // place.
            val textPaint = paint

            textPaint.textAlign = Paint.Align.CENTER
            textPaint.color = currentTextColor

            val fontMetrics = textPaint.fontMetrics
            // fontMetrics.top is negative, so this centres the text block vertically in boxH and
            // converts the result to a baseline.
            val baseLine = (boxH - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top

            canvas.drawText(s[i].toString(), x, baseLine, textPaint)

            canvas.restore()
        }

        for (i in 0 until mFigures) {
            canvas.save()

            // The line is raised by half its stroke so the whole stroke stays inside the box.
            val y = (boxH - mBottomLineHeight / 2).toFloat()
            val mLineStartX = i * boxW + i * mVerCodeMargin
            val mLineEndX = mLineStartX + boxW

            if (i < mCurrentPosition) {
                //已经输入的线的颜色

                canvas.drawLine(mLineStartX.toFloat(), y, mLineEndX.toFloat(), y, mBottomSelectedPaint)
            } else {
                canvas.drawLine(mLineStartX.toFloat(), y, mLineEndX.toFloat(), y, mBottomNormalPaint)
            }

            canvas.restore()
        }

        // The cursor is drawn only in the blink phase where the flag is false. It also needs
        // focus, a visible cursor and at least one empty box.
        if (!isCursorShowing && isCursorVisible && mCurrentPosition < mFigures && hasFocus()) {
            canvas.save()
            val startX = mCurrentPosition * (mVerCodeMargin + boxW) + boxW / 2
            // Starting at a quarter of the height and ending at three quarters, the cursor spans
            // the middle half of the box.
            val startY = boxH / 4
            val endX = startX.toFloat()
            val endY = (boxH - startY).toFloat()
            canvas.drawLine(startX.toFloat(), startY.toFloat(), endX, endY, mCursorPaint)
            canvas.restore()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        mCurrentPosition = text?.length ?: 0
        postInvalidate()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mCurrentPosition = text?.length ?: 0
        postInvalidate()
        // The listener receives the whole current text, not the changed slice s.
        onCodeChangedListener?.onVerCodeChanged(text, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        mCurrentPosition = text?.length ?: 0
        postInvalidate()
        // If text longer than mFigures is pasted, for example 6 characters with 4 boxes, the
        // delete call re-enters this watcher at length 4, and completion then fires.
        if (text?.length == mFigures) {
            onCodeChangedListener?.onInputCompleted(text)
        } else if ((text?.length ?: 0) > mFigures) {
            text?.delete(mFigures, text?.length ?: 0)
        }
    }

    /**
     * 设置验证码数量
     *
     * @param figures 验证码数量
     */
    fun setFigures(figures: Int) {
        // This only redraws, and the height from onMeasure keeps using the old count until the
        // next measure pass.
        this.mFigures = figures
        postInvalidate()
    }

    /**
     * 设置验证码之间的距离
     *
     * @param margin 验证码边距
     */
    fun setVerCodeMargin(margin: Int) {
        this.mVerCodeMargin = margin
        postInvalidate()
    }

    /**
     * 设置底线选中的颜色
     *
     * @param bottomSelectedColor 底线选中的颜色
     */
    fun setBottomSelectedColor(bottomSelectedColor: Int) {
        // The argument is a colour resource id, which is resolved here and then copied into the
        // paint by initPaint.
        this.mBottomSelectedColor = getColor(bottomSelectedColor)
        initPaint()
        postInvalidate()
    }


    /**
     * 设置底线正常的颜色
     *
     * @param bottomNormalColor 底线正常的颜色
     */
    fun setBottomNormalColor(bottomNormalColor: Int) {
        this.mBottomNormalColor = getColor(bottomNormalColor)
        initPaint()
        postInvalidate()
    }

    /**
     * 设置底线高度
     *
     * @param bottomLineHeight 底线高度
     */
    fun setBottomLineHeight(bottomLineHeight: Int) {
        // The value is in pixels and becomes the stroke width of both bottom-line paints.
        this.mBottomLineHeight = bottomLineHeight
        initPaint()
        postInvalidate()
    }


    /**
     * 设置验证码输入变化监听器
     *
     * @param listener 监听器接口
     */
    fun setOnCodeChangedListener(listener: OnCodeChangedListener?) {
        this.onCodeChangedListener = listener
    }

    private fun getColor(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    private fun showKeyBoard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 2)
    }

    companion object {
        /**
         * Default blink period in milliseconds, used when cursorDuration is not set.
         */
        private const val DEFAULT_CURSOR_DURATION = 400
    }
}
