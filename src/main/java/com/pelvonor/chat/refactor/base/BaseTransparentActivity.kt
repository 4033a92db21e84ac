/*
 * Sets up a window-styled activity around a subclass-supplied view binding. initBinding must
 * assign binding before setContentView reads it. The window is then given full screen width,
 * optional top or bottom gravity, and a dim amount. The same position hooks choose the enter
 * animation in onCreate and the exit animation in finish.
 */
package com.pelvonor.chat.refactor.base

import android.os.Bundle
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.util.ScreenUtil

abstract class BaseTransparentActivity<T : ViewBinding> : RootActivity() {
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setContentView(binding.root)
        // Only the width is set. The height stays as the theme gives it.
        window.attributes.width = ScreenUtil.getScreenWidth()

        if (isBottomShow()) {
            window.setGravity(Gravity.BOTTOM)
        }
        // When both isBottomShow and isTopShow return true, TOP gravity wins because it is set
        // last, but the animations below pick the bottom slide.
        if (isTopShow()) {
            window.setGravity(Gravity.TOP)
        }

        window.setDimAmount(getBackgroundTransparency())
        actionBar?.hide()

        initView()

        // A bottom screen slides in from the bottom, a top screen slides in from the top, and any
        // other screen has no enter animation (0, 0).
        if (isBottomShow()) {
            overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.anim_no)
        } else if (isTopShow()) {
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.anim_no)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    abstract fun initBinding()

    abstract fun initView()

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the exit animation applies to this close. A top screen
        // exits with the slide_in_from_top resource.
        if (isBottomShow()) {
            overridePendingTransition(R.anim.anim_no, R.anim.slide_out_to_bottom_fast)
        } else if (isTopShow()) {
            overridePendingTransition(R.anim.anim_no, R.anim.slide_in_from_top)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    open fun getBackgroundTransparency(): Float {
        return 0f
    }

    open fun isBottomShow(): Boolean {
        return false
    }

    open fun isTopShow(): Boolean {
        return false
    }

    open fun touchOutCancel(): Boolean {
        return false
    }
}
