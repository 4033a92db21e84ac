/*
 * Builds ColorStateList tints and reuses only single-color tints whose one state set is empty,
 * keyed by that color. The context and both accent colors are resolved once, when the object is
 * first used, so RefactorLibrary.application must already be set by then.
 */
package com.pelvonor.chat.refactor.util

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary

object ColorTintUtil {
    private val context = RefactorLibrary.application
    private val tintCache = hashMapOf<Int, ColorStateList>()
    /**
     * These are read once at initialization, so later changes to the color resources are not
     * picked up.
     */
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
    private val accentColorPink = ContextCompat.getColor(context, R.color.colorAccentPink)

    fun getColorTint(states: Array<IntArray>, colors: IntArray): ColorStateList {
        // Single default-state tints are cached by color.
        if (states.size == 1 && states[0].isEmpty() && colors.size == 1) {
            // A hit returns the instance built earlier, so equal colors share one object.
            var list = tintCache[colors[0]]
            if (list == null) {
                list = ColorStateList(states, colors)
            }
            tintCache[colors[0]] = list
            return list
        }
        return ColorStateList(states, colors)
    }

    /**
     * This returns a plain color int, not a ColorStateList.
     */
    fun getColorTintFromResId(colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    fun getColorTintFromColor(color: Int): ColorStateList {
        // An empty state set matches every state, which gives the exact shape that getColorTint
        // caches.
        val states = arrayOf(IntArray(0))
        val colors = intArrayOf(color)
        return getColorTint(states, colors)
    }

    /**
     * On a miss, getColorTintFromColor builds the tint and stores it, so later calls hit the
     * cache.
     */
    fun getColorAccentTint() = tintCache[accentColor] ?: getColorTintFromColor(accentColor)

    fun getColorAccentPinkTint() = tintCache[accentColorPink] ?: getColorTintFromColor(accentColorPink)
}
