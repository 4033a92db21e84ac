/*
 * Fills a dialog's title, tip and image from an optional pop-up record, and offers two exits. The
 * show button calls H5.store with "car" before dismissing; the cancel icon only dismisses. Both
 * paths end in onDismiss, which runs the caller's callbackDismiss after the base handling.
 */
package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogOverdueLimoBinding
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.util.ImageLoader

/**
 * Describe: 豪车过期
 */
class OverdueLimoDialog(
    private var popIndex: PopListData2.Data?,
    private val callbackDismiss: () -> Unit,
) : BaseBindingDialogFragment<DialogOverdueLimoBinding>() {
    override fun initView() {
        binding.tvBtnShow.onClick {
            H5.store("car")
            dismiss()
        }

        binding.ivCancel.onClick {
            dismiss()
        }

        // When the record is null, the views keep whatever the layout sets.
        if (popIndex != null) {
            binding.tvTitle.text = popIndex!!.title
            binding.tvTip.text = popIndex!!.text

            // The image is skipped when the fragment has no context.
            context?.let { ImageLoader.displayImage(it, popIndex!!.icon, binding.ivLimo, false) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        callbackDismiss()
    }
}
