/*
 * Asks the user whether to join a fans club, using the title and text from a PopIndex. Both
 * buttons close the dialog, and Yes then calls joinFansClub with the action's target uid. Touching
 * outside does not close it. Every dismissal runs onDismiss, which fires the optional callback and
 * removes the press effects added in initView.
 */
package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.pelvonor.chat.databinding.DialogAddFansGroupBinding
import com.pelvonor.chat.modules.firstrecharge1yuan.joinFansClub
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.PopIndex
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.PressEffectUtil

class AddFansGroupDialog(val data: PopIndex, var dismiss: (() -> Unit)? = null) : BaseBindingDialogFragment<DialogAddFansGroupBinding>() {

    override fun touchOutCancel(): Boolean {
        return false
    }

    override fun initView() {
        binding.tvTitle.typeface = FontsUtil.getCenturyGothicBold()
        binding.btnNo.onClick {
            doDismiss()
        }
        binding.btnYes.onClick {
            doDismiss()
            joinFansClub(data.action.toUid)
        }
        PressEffectUtil.addPressEffect(binding.btnNo, binding.btnYes)
        binding.tvTitle.text = data.title
        binding.tvTips.text = data.text
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback fires whichever button closed the dialog, so callers cannot tell Yes from
        // No through it.
        dismiss?.invoke()
        PressEffectUtil.removePressEffect(binding.btnNo, binding.btnYes)
    }

    private fun doDismiss() {
        // This call resolves to DialogFragment.dismiss(), because the nullable dismiss property
        // cannot be invoked this way. The callback runs later, from onDismiss.
        dismiss()
    }


    companion object {
        /**
         * Lets Java callers omit the dismiss callback.
         */
        @JvmOverloads
        fun show(manager: FragmentManager, data: PopIndex, dismiss: (() -> Unit)? = null) {
            // A rapid repeated call is dropped, so no second dialog is stacked.
            if (!OtherUtils.isFastDoubleClick()) {
                AddFansGroupDialog(data, dismiss).show(manager, "AddFansGroupDialog")
            }
        }
    }

}
