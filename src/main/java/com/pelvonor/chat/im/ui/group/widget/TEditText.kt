package com.pelvonor.chat.im.ui.group.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import com.pelvonor.chat.im.ui.group.at.ATUser

/**
 * 聊天输入框。光标紧跟在一个 @ 上时按删除键，整个 "@昵称 " 一起删掉
 */
class TEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(connection, true) {
            override fun sendKeyEvent(event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && deleteAT()) {
                    return true
                }
                return super.sendKeyEvent(event)
            }

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                if (beforeLength == 1 && afterLength == 0 && deleteAT()) {
                    return true
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }

    /** 光标前是一个 ATUser 时删除它覆盖的文字并返回 true */
    private fun deleteAT(): Boolean {
        val text = text ?: return false
        val cursor = selectionStart
        if (cursor != selectionEnd) return false
        val span = text.getSpans(cursor, cursor, ATUser::class.java).firstOrNull { text.getSpanEnd(it) == cursor } ?: return false
        val start = text.getSpanStart(span)
        text.removeSpan(span)
        text.delete(start, cursor)
        return true
    }
}
