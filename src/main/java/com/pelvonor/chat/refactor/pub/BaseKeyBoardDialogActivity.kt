/*
 * A transparent, bottom-shown activity base that watches its window for the soft keyboard showing
 * or hiding. It remembers the keyboard height across launches and passes each change to two
 * overridable hooks. initView registers the layout listener and onDetachedFromWindow removes it.
 */
package com.pelvonor.chat.refactor.pub

import android.view.View
import androidx.viewbinding.ViewBinding
import com.pelvonor.chat.refactor.base.BaseTransparentActivity
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.util.SoftKeyboardAndWindowUtils

open class BaseKeyBoardDialogActivity<T : ViewBinding> : BaseTransparentActivity<T>() {

    var isKeyboardShowed:Boolean = false

    private var onLayoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Seeded from the stored value, so a height exists before the keyboard first shows here.
     */
    var mSoftKeyboardHeight = PreferenceManager.getInstance().softKeyboardHeight

    override fun initBinding() {
    }

    override fun isBottomShow(): Boolean {
        return true
    }

    override fun initView() {
        hideStatusBar()
        onLayoutChangeListener = SoftKeyboardAndWindowUtils.imeShowListener(this, window) { height, isShowKeyboard ->
            if (height == 0) return@imeShowListener
            if (isShowKeyboard && height > 0) {
                onKeyBoardShow(height)
            } else {
                onKeyBoardHidden()
            }
        }
    }

    open fun onKeyBoardShow(softKeyboardHeight: Int) {
        isKeyboardShowed = true
        // Saves only changed heights: with 0 stored, a reported 820 is written once and later 820
        // reports skip the write.
        if (softKeyboardHeight != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = softKeyboardHeight
            PreferenceManager.getInstance().softKeyboardHeight = mSoftKeyboardHeight
        }
    }

    open fun onKeyBoardHidden() {

    }

    override fun onDetachedFromWindow() {
        onLayoutChangeListener?.let {
            window.decorView.removeOnLayoutChangeListener(it)
        }
        super.onDetachedFromWindow()
    }
}
