/*
 * Shows a dismiss-on-outside-touch dialog filled from the optional `data`, with a single button
 * that opens `TodayFateActivity`. The button logs an action and closes the dialog. The `toChatUp`
 * flag links the button to `onDismiss`: the `callback` runs on dismissal only when the dialog
 * closes any other way.
 */
package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.pelvonor.chat.databinding.DialogIndexChatUpBinding
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils

class IndexChatUpDialog(
    var data: PopListData2.Data? = null,
    var callback: (() -> Unit)? = null
) :
    BaseDialogFragment() {

    private lateinit var binding: DialogIndexChatUpBinding
    /**
     * Set only by the button, before `dismiss()`, so that the `onDismiss` triggered by that
     * dismiss skips `callback`.
     */
    private var toChatUp = false
    override fun getRootView(): View {
        binding = DialogIndexChatUpBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun touchOutCancel() = true

    override fun initView() {
        PressEffectUtil.addPressEffect(binding.indexChatUpBtn)
        // When `data` is null the texts and gift image stay as inflated, but the button still
        // works.
        data?.run {
            binding.indexChatUpTitle.text = label
            binding.indexChatUpContent.text = text
            binding.indexChatUpGiftCount.text = title
            context?.let { ctx -> icon?.let { ImageLoader.displayImage(ctx, it, binding.indexChatUpGift) } }
        }
        binding.indexChatUpBtn.onClick {
            // If the fragment has no activity the click does nothing and the dialog stays open.
            activity?.let {
                toChatUp = true
                // Request code 35 is what the host activity sees in its result callback; the extra
                // is `data.list`, or null when `data` is null.
                it.startActivityForResult(Intent(it,TodayFateActivity::class.java).putExtra("data", data?.list),35)
                UploadActionUtils.addAction("pop:luck_accost_gift_click","弹窗—赠送搭讪礼物—弹出-去搭讪","click",true)
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if(!toChatUp){
            callback?.invoke()
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after `super.onDestroyView()`; `binding` is still assigned here because
        // `getRootView` set it.
        PressEffectUtil.removePressEffect(binding.indexChatUpBtn)
    }

    override fun onKeyBack() {
        dismiss()
    }
}
