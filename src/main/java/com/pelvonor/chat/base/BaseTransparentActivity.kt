/*
 * Base for activities shown as full-width, dialog-like windows. In onCreate the subclass's
 * initBinding must assign binding first, because the content view is taken from binding.root
 * straight after. Then the width, gravity and dim are applied from overridable hooks, the action
 * bar is hidden, initView runs, and an enter animation is chosen. finish picks the matching exit
 * animation using the same bottom, then top, order of checks.
 */
package com.pelvonor.chat.base

import android.os.Bundle
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil

abstract class BaseTransparentActivity<T : ViewBinding> : BaseActivity() {

    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        this.setContentView(binding.root)
        window.attributes.width = ScreenUtil.getDisplayWidth()
        if (isBottomShow()) {
            window.setGravity(Gravity.BOTTOM)
        }
        // If both hooks return true, TOP wins because it is set second. The animations still use
        // the bottom variant, because bottom is checked first there.
        if (isTopShow()) {
            window.setGravity(Gravity.TOP)
        }
        // The default of 0.0f leaves the screen behind undimmed.
        window.setDimAmount(getBackgroundTransparency())
        actionBar?.hide()
        initView()

        if (isBottomShow()) {
            overridePendingTransition(R.anim.slide_in_from_bottom_fast,R.anim.anim_no)
        } else if (isTopShow()){
            overridePendingTransition(R.anim.slide_in_from_top,R.anim.anim_no)
        }else{
            // Neither a bottom nor a top window, so (0, 0) turns off the transition.
            overridePendingTransition(0, 0)
        }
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

    open fun getBackgroundTransparency(): Float {
        return 0.0f
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the chosen exit animation applies to this closing activity.
        if (isBottomShow()) {
            overridePendingTransition(R.anim.anim_no, R.anim.slide_out_to_bottom_fast)
        } else if(isTopShow()) {
            overridePendingTransition(R.anim.anim_no, R.anim.slide_in_from_top)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Must assign binding; onCreate reads binding.root immediately afterwards.
     */
    abstract fun initBinding()

    abstract fun initView()
}
