/*
 * Keeps a bottom-anchored dialog activity informed when the soft keyboard shows or hides. initView
 * registers a window layout listener, and onDetachedFromWindow removes it. Each reported keyboard
 * height is stored in mSoftKeyboardHeight and saved through PreferenceManager when it changes.
 * Subclasses overriding onKeyBoardShow should call super to keep the flag and the stored height.
 */
package com.pelvonor.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.pelvonor.chat.base.BaseTransparentActivity
import com.pelvonor.chat.utils.SoftKeyboardAndWindowUtils

open class BaseKeyBoardDialogActivity<T : ViewBinding> : BaseTransparentActivity<T>() {

    private var isKeyboardShowed = false
    private var onLayoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Read from preferences at construction, so before any keyboard appears this holds the last
     * saved height.
     */
    public var mSoftKeyboardHeight = PreferenceManager.getInstance().getSoftKeyboardHeight()

    fun isKeyboardShowed(): Boolean {
        return isKeyboardShowed
    }

    fun setKeyboardShowed(isKeyboardShowed: Boolean) {
        this.isKeyboardShowed = isKeyboardShowed
    }


    override fun isBottomShow(): Boolean {
        return true
    }

    override fun initBinding() {}

    override fun initView() {
        hideStatusBar()
        onLayoutChangeListener =
            SoftKeyboardAndWindowUtils.imeShowListener(this, window) { height, heightDiff ->
                if (height != 0) {
                    // Callbacks with height 0 are ignored entirely; a positive height with
                    // heightDiff true counts as shown, and any other nonzero case counts as
                    // hidden.
                    if (heightDiff && height > 0) {
                        onKeyBoardShow(height)
                    } else {
                        onKeyBoardHidden()
                    }
                }
            }
    }

    open fun onKeyBoardShow(softKeyboardHeight: Int){
        isKeyboardShowed = true
        // Preferences are written only when the height differs, so repeated shows at the same
        // height skip the write.
        if (softKeyboardHeight != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = softKeyboardHeight
            PreferenceManager.getInstance().setSoftKeyboardHeight(mSoftKeyboardHeight)
        }
    }

    open fun onKeyBoardHidden() {

    }

    override fun onDetachedFromWindow() {
        // Null when initView never ran, in which case nothing is removed.
        onLayoutChangeListener?.let { listener ->
            window.decorView.removeOnLayoutChangeListener(listener)
        }
        super.onDetachedFromWindow()
    }
}
