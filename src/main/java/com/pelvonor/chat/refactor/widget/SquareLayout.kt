/*
 * Makes its children square by using its own measured width for both their width and height,
 * unless turned off through setAvailable.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var available = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (available) {
            // RelativeLayout.onMeasure then replaces this measured size. For example, with an
            // exact width of 300 and a height of 500, it ends up 300 × 300.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
            val childWidthSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY)
            super.onMeasure(childWidthSpec, childWidthSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setAvailable(available: Boolean) {
        this.available = available
    }

}
