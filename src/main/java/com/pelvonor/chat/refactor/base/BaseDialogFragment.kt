/*
 * Builds a full-screen dialog whose window settings come from open hooks: animation, dim amount,
 * top or bottom gravity, and touch-outside cancel. The content comes from getRootView and is set
 * before initView runs. A custom Dialog subclass calls the optional dismiss listener before
 * closing. The back key is routed to onKeyBack. show() skips an add when a fragment with that tag
 * is already added.
 */
package com.pelvonor.chat.refactor.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.util.ScreenUtil

abstract class BaseDialogFragment : DialogFragment() {
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    open fun onKeyBack() {
        dismiss()
    }

    open fun getAnimationStyle(): Int = R.style.UniversalDialogAnimationStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's theme. The anonymous subclass exists only to call the dismiss
        // listener.
        val dialog = object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                // The listener runs before the dialog closes. It runs only when a showing dialog
                // closes, and not when a configuration change closes it.
                if (isShowing && activity?.isChangingConfigurations != true) {
                    onDismissListener?.onDismiss(this@BaseDialogFragment.dialog)
                }
                super.dismiss()
            }
        }
        dialog.window?.apply {
            attributes.windowAnimations = getAnimationStyle()
            // The window is sized to the full screen width and height, and ColorDrawable() gives
            // it a transparent background.
            attributes.width = ScreenUtil.getScreenWidth()
            attributes.height = ScreenUtil.getScreenHeight()
            setBackgroundDrawable(ColorDrawable())

            if (isBottomShow()) {
                setGravity(Gravity.BOTTOM)
            }
            // When both isBottomShow and isTopShow return true, TOP wins because it is set last.
            if (isTopShow()) {
                setGravity(Gravity.TOP)
            }

            setDimAmount(getBackgroundTransparency())
        }
        dialog.setCanceledOnTouchOutside(touchOutCancel())
        // getRootView is called here, so a subclass's view must exist by the time
        // super.onCreateDialog runs.
        dialog.setContentView(getRootView())
        // Returning true consumes the back key so the dialog does not cancel itself, and onKeyBack
        // decides what to do.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onKeyBack()
                return@setOnKeyListener true
            }
            false
        }
        initView()
        return dialog
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Prevents adding a second copy when a fragment under this tag is already attached.
        if (manager.findFragmentByTag(tag)?.isAdded == true) {
            return
        }
        if (manager.isDestroyed.not()) {
            // Commits synchronously and does not throw after state is saved. A destroyed manager
            // is skipped without any action.
            manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss()
        }
    }

    abstract fun initView()

    abstract fun getRootView(): View

    open fun getBackgroundTransparency(): Float {
        return 0.4f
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
