/*
 * Draws an animated bar chart inside the inflated layout's chartParent: each item gets a dot on a
 * baseline, a gradient column centred on that dot, a name below it and a value label above the
 * column. setData drives everything. It finds the largest value, splits chartWidth evenly among
 * items, reloads the shared ConstraintSet from the layout and removes the views from the previous
 * call. It then runs addDot, addColumn, addTitle, addValue and sometimes addMask for each item.
 * Those helpers read the lateinit fields dot, columnView, titleView, valueView and maskView, so
 * each field must be assigned before its helper runs. Columns start 1 px tall and grow through a
 * ValueAnimator.
 */
package com.pelvonor.chat.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.WidgetsStatisticsChartBinding
import com.pelvonor.chat.modules.me.fragment.IntegralStatisticsFragment
import com.pelvonor.chat.utils.FontsUtil

class StatisticsChartView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: WidgetsStatisticsChartBinding
    private val chartLeftOffset = ScreenUtil.dp2px(14)
    private val chartRightOffset = ScreenUtil.dp2px(6)
    /**
     * Pixel width left for the bars after subtracting 32dp, 36dp and both offsets from the screen
     * width; for example, a 360 px screen at density 1 gives 360 - 32 - 36 - 14 - 6 = 272.
     */
    private val chartWidth =
        ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32) - ScreenUtil.dp2px(36) - chartLeftOffset - chartRightOffset
    private val maxChartHeight = ScreenUtil.dp2px(123)
    /**
     * One ConstraintSet is shared by all helpers; each helper adds constraints for its view and
     * then applies the whole set.
     */
    private val set: ConstraintSet = ConstraintSet()
    private lateinit var dot: View
    private lateinit var maskView: View
    private val dotWidth = ScreenUtil.dp2px(8)
    private lateinit var colorList: java.util.ArrayList<String>
    private lateinit var columnView: View
    private lateinit var titleView: TextView
    private lateinit var valueView: TextView
    /**
     * Holds every view added during the last setData call so the next call can remove them.
     */
    private val viewList = ArrayList<View>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    init {
        binding = WidgetsStatisticsChartBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(
        moneyData: IntegralStatisticsFragment.InviterStat.Data,
        colorList: java.util.ArrayList<String>
    ) {
        this.colorList = colorList
        // Starting at 1 keeps the height division below from dividing by zero when every value is
        // 0 or negative.
        var maxValue = 1
        for (item in moneyData.items) {
            maxValue = maxOf(maxValue, item.value)
        }
        // An empty items list throws ArithmeticException here. With 272 px and 4 items, each slot
        // is 68 px wide.
        val perChartWidth = chartWidth / moneyData.items.size
        // Reloading from the layout resource drops the constraints added by the previous call
        // before the new ones are built.
        set.clone(context, R.layout.widgets_statistics_chart)
        viewList.forEach {
            binding.chartParent.removeView(it)
        }
        viewList.clear()
        // Each item's views get fixed id ranges: dots, columns, titles, values, masks
        moneyData.items.forEachIndexed { index, item ->
            val dotId = 10000000 + index
            // A new view is created only when getViewById finds no view with this id; otherwise
            // the field keeps the view it held before.
            if (getViewById(dotId) == null) {
                dot = View(context).apply {
                    id = dotId
                }
            }
            viewList.add(dot)
            addDot(index, perChartWidth)
            val columnId = 10000100 + index
            if (getViewById(columnId) == null) {
                columnView = View(context).apply {
                    id = columnId
                }
            }
            viewList.add(columnView)
            // The column is half a slot plus 2dp wide and is centred on the dot, because both its
            // start and end are tied to the dot.
            addColumn(index, dot.id, perChartWidth / 2 + ScreenUtil.dp2px(2))
            val titleId = 10000200 + index
            if (getViewById(titleId) == null) {
                titleView = TextView(context).apply {
                    id = titleId
                }
            }
            viewList.add(titleView)
            addTitle(dot.id)
            val valueId = 10000300 + index
            if (getViewById(valueId) == null) {
                valueView = TextView(context).apply {
                    id = valueId
                }
            }
            viewList.add(valueView)
            addValue(columnView.id)
            // Values below 1 get a 1 px column. Otherwise the height is scaled against maxValue:
            // value 50 with max 200 and maxChartHeight 123 px gives 50 / 200 * 123 + 1 = 31.75,
            // truncated to 31.
            val height = if (item.value < 1) {
                1
            } else {
                (item.value.toFloat() / maxValue * maxChartHeight + 1).toInt()
            }
            with(valueView) {
                gravity = Gravity.CENTER
                // From 100000 upward, the unit moves to a second line so the label stays narrow.
                text = item.value.toString() + if (item.value < 100000) {
                    moneyData.unit_text
                } else {
                    "\n" + moneyData.unit_text
                }
            }
            setAnimator(columnView, height)
            titleView.text = item.name
            // The mask is only added when the final height exceeds 6dp; it is a 3dp strip pinned
            // to the column bottom.
            if (height > ScreenUtil.dp2px(6)) {
                maskView = View(context).apply {
                    id = index + 10000400
                }
                viewList.add(maskView)
                addMask(columnView.id)
            }
        }
    }

    private fun addDot(pos: Int, perChartWidth: Int) {
        // Centres the dot in its slot; for pos 1, a slot of 68 and a dot of 8, left = 14 + 68 + 30
        // = 112.
        val left = chartLeftOffset + pos * perChartWidth + (perChartWidth - dotWidth) / 2
        // Removing the view first means the later addView never throws for a view that already has
        // this parent.
        binding.chartParent.removeView(dot)
        binding.chartParent.addView(dot)
        set.connect(dot.id, ConstraintSet.BOTTOM, R.id.chartLine1, ConstraintSet.BOTTOM)
        set.connect(dot.id, ConstraintSet.TOP, R.id.chartLine1, ConstraintSet.TOP)
        set.connect(dot.id, ConstraintSet.START, R.id.chartLine1, ConstraintSet.START, left)
        set.constrainWidth(dot.id, dotWidth)
        set.constrainHeight(dot.id, dotWidth)
        // The set is applied after addView so its constraints reach the view just added.
        set.applyTo(binding.chartParent)
    }

    private fun addColumn(pos: Int, dotId: Int, width: Int) {
        // Each colour entry holds two comma-separated colour strings for the top and bottom of the
        // gradient. Items beyond colorList, bad colour strings, or an entry with only one part
        // leave the column with no new background, because the exception is swallowed.
        if (pos < colorList.size) {
            try {
                val temp = colorList[pos].split(",")
                (GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor(temp[0]), Color.parseColor(temp[1]))
                ).apply {
                    // From API 24, only the top two corners are rounded; earlier versions round
                    // all four corners with the same radius.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cornerRadii = getCornerRadii(
                            ScreenUtil.dp2px(4).toFloat(),
                            ScreenUtil.dp2px(4).toFloat(),
                            0f,
                            0f
                        )
                    } else {
                        cornerRadius = ScreenUtil.dp2px(4).toFloat()
                    }
                }
                        ).let {
                    columnView.background = it
                }
            } catch (e: Exception) {
            }
        }
        binding.chartParent.removeView(columnView)
        binding.chartParent.addView(columnView)
        set.connect(columnView.id, ConstraintSet.BOTTOM, R.id.chartLine2, ConstraintSet.BOTTOM)
        set.connect(columnView.id, ConstraintSet.END, dotId, ConstraintSet.END)
        set.connect(columnView.id, ConstraintSet.START, dotId, ConstraintSet.START)
        set.constrainWidth(columnView.id, width)
        // The column starts 1 px tall; setAnimator grows it to the scaled height.
        set.constrainHeight(columnView.id, 1)
        set.applyTo(binding.chartParent)
    }

    private fun addTitle(dotId: Int) {
        val color = context.resources.getColor(R.color.compatibility_xxd_text_color_33_909)
        titleView.setTextColor(color)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        binding.chartParent.removeView(titleView)
        binding.chartParent.addView(titleView)
        set.connect(
            titleView.id,
            ConstraintSet.TOP,
            R.id.chartLine1,
            ConstraintSet.BOTTOM,
            ScreenUtil.dp2px(
                13
            )
        )
        set.connect(titleView.id, ConstraintSet.END, dotId, ConstraintSet.END)
        set.connect(titleView.id, ConstraintSet.START, dotId, ConstraintSet.START)
        set.constrainWidth(titleView.id, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(titleView.id, ConstraintSet.WRAP_CONTENT)
        set.applyTo(binding.chartParent)
    }

    private fun addValue(columnViewId: Int) {
        val color = context.resources.getColor(R.color.compatibility_xxd_text_color)
        valueView.setTextColor(color)
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        valueView.typeface = FontsUtil.centuryGothicRegular
        binding.chartParent.removeView(valueView)
        binding.chartParent.addView(valueView)
        // The value label sits 5dp above the column's top, so it rises with the column while the
        // column animates.
        set.connect(
            valueView.id,
            ConstraintSet.BOTTOM,
            columnViewId,
            ConstraintSet.TOP,
            ScreenUtil.dp2px(
                5
            )
        )
        set.connect(valueView.id, ConstraintSet.START, columnViewId, ConstraintSet.START)
        set.connect(valueView.id, ConstraintSet.END, columnViewId, ConstraintSet.END)
        set.constrainWidth(valueView.id, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(valueView.id, ConstraintSet.WRAP_CONTENT)
        set.applyTo(binding.chartParent)
    }

    private fun addMask(columnViewId :Int){
        maskView.setBackgroundResource(R.drawable.bg_solid_mask_bottom_radius_4)
        binding.chartParent.removeView(maskView)
        binding.chartParent.addView(maskView)
        set.connect(maskView.id, ConstraintSet.BOTTOM, columnViewId, ConstraintSet.BOTTOM)
        set.connect(maskView.id, ConstraintSet.START, columnViewId, ConstraintSet.START)
        set.connect(maskView.id, ConstraintSet.END, columnViewId, ConstraintSet.END)
        // A width of 0 means match constraints, so the mask spans the column between its start and
        // end.
        set.constrainWidth(maskView.id, 0)
        set.constrainHeight(maskView.id, ScreenUtil.dp2px(3))
        set.applyTo(binding.chartParent)
    }

    /**
     * Animates the height from 1 to toHeight, writing the captured LayoutParams back on each frame
     * so the view re-lays out. The duration is 4 ms per pixel, so a 31 px column takes 124 ms.
     */
    private fun setAnimator(view: View, toHeight: Int) {
        val animator = ValueAnimator.ofInt(1, toHeight)
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            layoutParams.height = value
            view.layoutParams = layoutParams
        }
        animator.duration = toHeight.toLong() * 4
        animator.start()
    }

    /**
     * Builds the eight-value array GradientDrawable expects: an x and y radius per corner, in the
     * order top-left, top-right, bottom-right, bottom-left.
     */
    private fun getCornerRadii(
        leftTop: Float,
        rightTop: Float,
        leftBottom: Float,
        rightBottom: Float
    ): FloatArray {
        return floatArrayOf(
            leftTop, leftTop,
            rightTop, rightTop,
            rightBottom, rightBottom,
            leftBottom, leftBottom
        )
    }
}
