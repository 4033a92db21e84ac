package com.pelvonor.chat.im.ui.chat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ChatTextLongClickPopMenuBinding
import com.pelvonor.chat.utils.OtherUtils

/**
 * 消息长按菜单。flags 按位选择菜单项：2 复制，4 转发，1 删除，8 重发；点中后关闭并回调该位
 */
class LongClickPopWindow(
    flags: Int,
    binding: ChatTextLongClickPopMenuBinding,
    private val callback: (Int) -> Unit
) : PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC000000")))
        val context = binding.root.context
        val items = listOf(
            binding.textView to (2 to context.getString(R.string.chat_copy)),
            binding.textView1 to (4 to "转发"),
            binding.textView2 to (1 to context.getString(R.string.delete)),
            binding.textView3 to (8 to "重发")
        )
        for ((view, item) in items) {
            val (flag, text) = item
            view.visibility = if (flags and flag != 0) View.VISIBLE else View.GONE
            view.text = text
            view.setTextColor(Color.WHITE)
            view.setPadding(OtherUtils.dpToPx(20), OtherUtils.dpToPx(10), OtherUtils.dpToPx(20), OtherUtils.dpToPx(10))
            view.setOnClickListener {
                dismiss()
                callback(flag)
            }
        }
    }

    /** 显示在 anchor 上方居中 */
    fun show(anchor: View) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        showAsDropDown(anchor, (anchor.width - contentView.measuredWidth) / 2, -(anchor.height + contentView.measuredHeight))
    }
}
