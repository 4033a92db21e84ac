/*
 * Reports the soft keyboard's height and visibility to a caller's callback, either from window
 * insets or, below Android 11, by watching the decor view's visible display frame.
 * imeShowListenerCompat attaches an insets listener to any view and passes on the raw IME bottom
 * inset. imeShowListener sets pan mode and then chooses its path by SDK level. The pre-R path
 * keeps its state in the object's shared fields, so every listener it creates shares one baseline.
 */
package com.pelvonor.chat.refactor.util

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object SoftKeyboardAndWindowUtils {
    /**
     * Reused on every layout pass to receive the visible display frame.
     */
    val rect = Rect()
    /**
     * Records whether the navigation bar is counted out of the visible frame. It is set on the
     * first layout and then flipped only by bottom changes of exactly navBarHeight.
     */
    var navigationBarShowing = false
    /**
     * Bottom of the visible frame at the previous layout. A value of 0 means no layout has been
     * seen yet.
     */
    var prevBottom = 0

    /**
     * Passing true stops the decor view from fitting system windows, so content draws behind the
     * bars.
     */
    fun fullWindow(window: Window,isFull:Boolean){
        WindowCompat.setDecorFitsSystemWindows(window,!isFull)
    }

    fun imeShowListenerCompat(
        view: View,
        callback: (Int, Boolean) -> Unit
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val navigationBarInsets = windowInsets
                .getInsets(WindowInsetsCompat.Type.navigationBars())
            val isImeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val isNavigationBarsVisible = windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
            Log.e("kbd", "ime ${imeInsets.bottom} $isImeVisible ${navigationBarInsets.bottom} $isNavigationBarsVisible",)
            // The height passed on still includes the navigation bar area, unlike imeShowListener
            // on R and later.
            callback.invoke(imeInsets.bottom, isImeVisible)
            windowInsets
        }

    }

    fun imeShowListener(
        context: Context,
        window: Window,
        callback: (Int, Boolean) -> Unit
    ) : OnLayoutChangeListener? {
        // Pan mode shifts the window rather than resizing it, which keeps the decor frame's size
        // stable on both paths.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        //根据Android11 进行适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fullWindow(window,true)
            window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val navigationBarInsets = insets
                    .getInsets(WindowInsetsCompat.Type.navigationBars())
                val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                // The navigation bar inset is subtracted. An IME inset of 900 with a 120 bar
                // reports 780. With the keyboard hidden the IME inset is 0, so the value is -120.
                callback.invoke(imeInsets.bottom - navigationBarInsets.bottom, isImeVisible)
                insets
            }
            // No listener object exists on this path, so callers get null and have nothing to
            // remove.
            return null
        } else {
            val layoutChangeListener = OnLayoutChangeListener { view, l, t, r, b, oL, oT, oR, oB ->
                view.getWindowVisibleDisplayFrame(rect)
                /*
                * A change of the visible bottom by exactly the navigation bar height
                * means the navigation bar was shown or hidden; any other change
                * is treated as the keyboard showing or hiding.
                * */
                if (prevBottom == 0) {
                    // On the first layout, the bar is judged present when the frame ends exactly
                    // one bar height above the screen bottom.
                    navigationBarShowing =
                        ScreenUtil.screenHeight - ScreenUtil.navBarHeight == rect.bottom
                } else if (prevBottom - rect.bottom == ScreenUtil.navBarHeight && !navigationBarShowing) {
                    // A shrink of exactly navBarHeight while the bar is recorded hidden counts as
                    // the bar appearing, not as the keyboard.
                    navigationBarShowing = true
                } else if (prevBottom - rect.bottom == -ScreenUtil.navBarHeight && navigationBarShowing) {
                    // A growth of exactly navBarHeight while the bar is recorded shown counts as
                    // the bar hiding.
                    navigationBarShowing = false
                } else if (prevBottom != rect.bottom) {
                    /*
                    * keyboard state changed
                    * */
                    // keyboardDistance
                    callback.invoke(prevBottom - rect.bottom, prevBottom - rect.bottom > 0)
                }
                // A layout with no frame change invokes no callback. A shrink of 800 px reports (800, true); the
                // matching growth reports (-800, false).
                prevBottom = rect.bottom
            }
            window.decorView
                .addOnLayoutChangeListener(layoutChangeListener)
            // Returned so the caller can later remove it from the decor view.
            return layoutChangeListener
        }
    }


}
