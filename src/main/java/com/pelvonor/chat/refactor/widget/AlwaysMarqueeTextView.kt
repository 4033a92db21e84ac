/*
 * A TextView that always reports itself as focused, so marquee-ellipsized text keeps scrolling
 * without real focus.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class AlwaysMarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun isFocused(): Boolean = true
}
