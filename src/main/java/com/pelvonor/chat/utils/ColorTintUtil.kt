/*
 * Builds ColorStateList tints from the application context. It caches one instance per color for
 * the plain single-color case, so repeated requests share an object. The accent and pink colors
 * are resolved once, when the object is first touched, so MyApplication.getInstance() must be
 * usable by then.
 */
package com.pelvonor.chat.utils

import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R

object ColorTintUtil {
    private val context = MyApplication.getInstance()
    private val tintCache = HashMap<Int, ColorStateList>()
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
    private val accentColorPink = ContextCompat.getColor(context, R.color.colorPrimaryDark)

    /**
     * For example, calling getColorTintFromColor(c) twice returns the same cached list, while any
     * multi-state or multi-color request builds a new list each time.
     */
    fun getColorTint(states: Array<IntArray>, colors: IntArray): ColorStateList {
        // Only single-color tints with one empty state are cached, keyed by that color
        return when (states.size == 1 && states[0].isEmpty() && colors.size == 1) {
            true -> {
                (tintCache[colors[0]] ?: ColorStateList(states, colors)).also {
                    tintCache.put(colors[0], it)
                }
            }
            else -> {
                ColorStateList(states, colors)
            }
        }
    }

    /**
     * Returns a resolved color int, not a ColorStateList.
     */
    fun getColorTintFromResId(colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    fun getColorTintFromColor(color: Int): ColorStateList {
        return getColorTint(arrayOf(intArrayOf()), intArrayOf(color))
    }

    fun getColorAccentTint(): ColorStateList {
        return tintCache[accentColor] ?: getColorTintFromColor(accentColor)
    }

    fun getColorAccentPinkTint(): ColorStateList {
        return tintCache[accentColorPink] ?: getColorTintFromColor(accentColorPink)
    }
}
