/*
 * Copies the text of the stored view to the clipboard on click, then confirms with a toast.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.ToastUtils

class CopyTextClickListener(private val textView: View) : View.OnClickListener {

    override fun onClick(v: View) {
        val clipboardManager = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The stored view must be a TextView, or this cast throws.
        clipboardManager.text = (textView as TextView).text
        ToastUtils.getInstance().showToast(v.context, v.context.getString(R.string.copy_success))
    }
}
