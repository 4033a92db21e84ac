/*
 * Shows an age in a text view, optionally with a gender icon, and for style 1 also a gender
 * background. The age goes into a formatted string resource chosen by style. Gender "1" and "2"
 * pick the boy and girl drawables. Any other gender value, or any style other than 0 or 1, leaves
 * the current drawables and background as they are. setOnlyAge changes only the text.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.pelvonor.chat.refactor.R

class GenderAgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setOnlyAge(age: String) {
        setText(String.format(context.getString(R.string.gender_age_view_only_age), age))
    }

    /**
     * Style 0 sets only a start icon and a text with units. Style 1 sets icon and background with
     * a text that has no unit. Any other style value changes nothing, not even the text.
     */
    @JvmOverloads
    fun setGenderAge(gender: String, age: String, style: Int = 0) {
        when (style) {
            0 -> {
                setGenderStyle0(gender)
                setText(String.format(context.getString(R.string.gender_age_view), age))
            }
            1 -> {
                setGenderStyle1(gender)
                setText(String.format(context.getString(R.string.gender_age_view_no_unit), age))
            }
        }
    }

    private fun setGenderStyle0(gender: String) {
        if (gender == "1") {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_gender_boy, 0, 0, 0)
        } else if (gender == "2") {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_gender_girl, 0, 0, 0)
        }
    }

    private fun setGenderStyle1(gender: String) {
        if (gender == "1") {
            setBackgroundResource(R.drawable.gender_age_view_bg_boy)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy, 0, 0, 0)
        } else if (gender == "2") {
            setBackgroundResource(R.drawable.gender_age_view_bg_girl)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl, 0, 0, 0)
        }
    }
}
