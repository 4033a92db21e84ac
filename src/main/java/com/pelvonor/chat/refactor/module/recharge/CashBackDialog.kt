package com.pelvonor.chat.refactor.module.recharge

import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.DialogCashbackBinding
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.util.ImageLoader

/**
 * Dialog that shows one cash-back coupon's title, text and icon, closed by either button or by its
 * own timer.
 */
class CashBackDialog(private val coupon: PopListData2.Data? = null) : BaseBindingDialogFragment<DialogCashbackBinding>() {

    override fun initView() {
        // Re-created by the system (a rotation) without the coupon: closes instead
        if (coupon == null) return dismiss()
        binding.cashBackIKnow.onClick {
            dismiss()
        }

        binding.cashBackClose.onClick {
            dismiss()
        }

        // autoHidden is in seconds: 3 becomes a 3000 ms delay. Zero or negative never posts a
        // timer, so the dialog waits for a button. The timer may end after the page has stopped or
        // after this dialog has gone (closed, or re-created).
        if (coupon.autoHidden > 0) {
            binding.root.postDelayed(
                { if (isAdded) dismissAllowingStateLoss() }, coupon.autoHidden * 1000L
            )
        }

        binding.cashBackCount.text = coupon.title
        binding.cashBackTips.text = coupon.text
        // Loads the icon only while a context exists.
        context?.let { ImageLoader.displayImage(it, coupon.icon, binding.cashBackImg, false) }
    }

    override fun touchOutCancel(): Boolean {
        return true
    }
}
