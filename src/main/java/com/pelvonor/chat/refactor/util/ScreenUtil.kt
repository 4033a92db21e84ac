/*
 * Reads the status and navigation bar heights, density and screen size from the application's
 * resources once, when the object is first used, and converts between dp, sp and px with them. The
 * values are vals set in init and are not refreshed later. Calling the empty init() just makes
 * that block run early.
 */
package com.pelvonor.chat.refactor.util

import android.content.res.Resources
import android.view.Window
import android.view.WindowManager
import com.pelvonor.chat.refactor.RefactorLibrary

/**
 *  屏幕相关工具
 */
object ScreenUtil {

    val statusBarHeight: Int
    val navBarHeight: Int
    private val density: Float
    val screenWidth: Int
    val screenHeight: Int

    init {
        val app = RefactorLibrary.application
        val resources = app.resources
        // getIdentifier returns 0 when the system has no such dimen, and the height is then
        // reported as 0.
        var identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (identifier > 0) {
            resources.getDimensionPixelSize(identifier)
        } else 0

        identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        navBarHeight = if (identifier > 0) {
            resources.getDimensionPixelSize(identifier)
        } else 0
        density = resources.displayMetrics.density
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
    }

    fun init() {}
    /**
     * The JVM names differ from the property getters that Kotlin already generates as
     * getStatusBarHeight and the like, which would otherwise clash.
     */
    @JvmName("statusBarHeightFn") fun getStatusBarHeight() = statusBarHeight
    @JvmName("screenWidthFn") fun getScreenWidth() = screenWidth
    @JvmName("screenHeightFn") fun getScreenHeight() = screenHeight

    fun dp2px(dp: Float): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 12.8dp at
        // density 2.75 gives 35.2 + 0.5, so 35.
        return (dp * density + 0.5f).toInt()
    }

    fun dp2px(dp: Int): Int {
        return dp2px(dp.toFloat())
    }

    fun px2dp(px: Int): Float {
        return px / density
    }

    fun dp2pxByScale(dp: Float): Int {
        // Scales dp by the screen width relative to 360dp. For example, at 1080px wide and density
        // 3, scale360 is 1.0, so 10dp gives 30px.
        return dp2px(dp * scale360)
    }

    /**
     * 获取屏幕宽尺寸相对于360dp的比例
     */
    val scale360: Float
        get() = screenWidth.toFloat() / dp2px(360)


    fun isStatusBarShown(window: Window): Boolean {
        // ANDing with the inverted bit clears FLAG_FULLSCREEN, so the flags stay equal only when
        // that bit was not set, which means the status bar is shown.
        return (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                ) == (window.attributes.flags)
    }

    /**
     * sp转px
     */
    fun sp2px(spValue: Float): Int {
        // Uses the system resources' scaledDensity, so the user's font scale is applied to sp as
        // well.
        val fontScale: Float = Resources.getSystem().displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
