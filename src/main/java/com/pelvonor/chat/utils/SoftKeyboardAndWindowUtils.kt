/*
 * Reports soft keyboard height and visibility to a callback, and switches a window between
 * edge-to-edge drawing and fitting system windows. imeShowListenerCompat reads IME insets on any
 * view. imeShowListener reads IME minus navigation-bar insets from the decor view on Android 11
 * and later. On older versions it infers keyboard changes by comparing the bottom of the visible
 * display frame across layout passes. That older path keeps its history in prevBottom,
 * navigationBarShowing and rect, object-level fields shared by every window that uses it.
 */
package com.pelvonor.chat.utils

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.pelvonor.common.log.Log
import com.pelvonor.chat.common.util.ScreenUtil

object SoftKeyboardAndWindowUtils {

    var navigationBarShowing = false

    var prevBottom = 0

    val rect = Rect()

    fun fullWindow(window: Window, isFull: Boolean) {
        // Passing isFull true turns off system-window fitting, so content draws behind the system
        // bars and insets are left to the app.
        WindowCompat.setDecorFitsSystemWindows(window, !isFull)
    }

    fun imeShowListenerCompat(view: View, callback: (Int, Boolean) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view, OnApplyWindowInsetsListener { _, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val isImeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val isNavVisible = windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())

            Log.e("imeLog", "ime ${imeInsets.bottom} $isImeVisible ${navInsets.bottom} $isNavVisible")

            // Unlike imeShowListener, the navigation bar inset is not subtracted here, and the
            // insets are returned unconsumed.
            callback(imeInsets.bottom, isImeVisible)

            windowInsets
        })
    }

    fun imeShowListener(
        context: Context,
        window: Window,
        callback: (Int, Boolean) -> Unit
    ): View.OnLayoutChangeListener? {
        // With adjust-pan the window is panned rather than resized for the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fullWindow(window, true)
            window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                // Subtracting the navigation bar inset gives the keyboard height above the bar,
                // e.g. an IME bottom of 900 and a navigation bottom of 130 report 770.
                callback.invoke(imeInsets.bottom - navInsets.bottom, isImeVisible)
                insets
            }
            // This path returns no listener, so callers have nothing to remove.
            return null
        } else {
            val listener: View.OnLayoutChangeListener
            listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.getWindowVisibleDisplayFrame(rect)

                    // The first layout only records the navigation bar state and fires no
                    // callback; later, a change of exactly the navigation bar height is treated as
                    // the bar moving, and any other change is reported, e.g. prevBottom 2000 to
                    // 1200 gives callback(800, true) and going back gives (-800, false).
                    if (prevBottom == 0) {
                        // 初始化时，如果有导航栏，bottom应该是 displayHeight - navHeight
                        // 通过对比确定当前是否有导航栏，有的话 navigationBarShowing = true
                        navigationBarShowing =
                            rect.bottom == ScreenUtil.getDisplayHeight() - ScreenUtil.getNavBarHeight(
                                context
                            )
                    } else if (prevBottom - rect.bottom == ScreenUtil.getNavBarHeight(context)
                        && navigationBarShowing == false
                    ) {
                        // 大部分导航栏第一次弹出时，bottom直接小了navBarHeight值
                        navigationBarShowing = true
                    } else if (prevBottom - rect.bottom == -ScreenUtil.getNavBarHeight(context)
                        && navigationBarShowing
                    ) {
                        // 导航栏隐藏时
                        navigationBarShowing = false
                    } else if (prevBottom != rect.bottom) {
                        // 跟之前高度对比，显示键盘显示高度差，上升时 高度差>0 判断为键盘弹出，下降时高度差<0 判断为键盘收起
                        callback.invoke(prevBottom - rect.bottom, prevBottom - rect.bottom > 0)
                    }

                    // Stored on every layout, including changes caused only by the navigation bar,
                    // so each comparison is against the latest frame.
                    prevBottom = rect.bottom
                }
            }

            window.decorView.addOnLayoutChangeListener(listener)
            // Returned so the caller can remove it from the decor view later.
            return listener
        }
    }
}
