/*
 * Dialog where the user writes a bottle message and sends it to bottle/send. getRootView inflates
 * the binding, and initView applies a day or night palette and wires up the text watcher and two
 * buttons. A send that returns without error closes the dialog and calls throwOutCallBack.
 */
package com.pelvonor.chat.modules.drift_bottle

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogEditBottleBinding
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick

class EditBottleDialog : BaseDialogFragment() {
    /**
     * Read in initView and in the text watcher, so it must be set before the dialog is shown for
     * the right palette to apply.
     */
    var isDayTime: Boolean = false
    /**
     * Invoked only after the send request returns without error, right after the dialog is
     * dismissed.
     */
    var throwOutCallBack: (() -> Unit)? = null
    /**
     * Assigned in getRootView; initView and onResume both use it, so they rely on getRootView
     * running first.
     */
    private lateinit var binding: DialogEditBottleBinding

    override fun getTheme(): Int {
        return R.style.InputDialog
    }

    override fun getRootView(): View {
        binding = DialogEditBottleBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Focus is requested on every resume, so the input regains focus whenever the dialog comes
     * back to the front.
     */
    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    override fun initView() {
        if (isDayTime) {
            binding.root.setBackgroundResource(R.drawable.universal_dialog_bg)
            binding.ivTopBg.setImageResource(R.drawable.icon_edit_bottle_dialog_top_bg)
            binding.editText.setBackgroundResource(R.drawable.shape_edit_bottle_dialog_edit_bg)
            binding.editText.setTextColor(Color.parseColor("#414141"))
            binding.editText.setHintTextColor(Color.parseColor("#C2C2C2"))
            binding.tvCountLabel.setHintTextColor(Color.parseColor("#C2C2C2"))
        } else {
            binding.root.setBackgroundResource(R.drawable.shape_bottle_dialog_bg_night)
            binding.ivTopBg.setImageResource(R.drawable.icon_edit_bottle_dialog_top_bg_night)
            binding.editText.setBackgroundResource(R.drawable.shape_edit_bottle_dialog_edit_bg_night)
            binding.editText.setTextColor(Color.WHITE)
            binding.editText.setHintTextColor(Color.parseColor("#655689"))
            binding.tvCountLabel.setHintTextColor(Color.parseColor("#655689"))
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Empty text dims and disables the send button and greys the counter, while
                    // any text, even a single space, enables it.
                    if (it.isEmpty()) {
                        if (isDayTime) {
                            binding.tvCount.setTextColor(Color.parseColor("#C2C2C2"))
                        } else {
                            binding.tvCount.setTextColor(Color.parseColor("#655689"))
                        }
                        binding.tvThrowOut.alpha = 0.5f
                        binding.tvThrowOut.isEnabled = false
                    } else {
                        if (isDayTime) {
                            binding.tvCount.setTextColor(Color.parseColor("#6BCDF9"))
                        } else {
                            binding.tvCount.setTextColor(Color.parseColor("#AA8FCF"))
                        }
                        binding.tvThrowOut.alpha = 1f
                        binding.tvThrowOut.isEnabled = true
                    }
                    // The counter shows the character count, so typing hello shows 5.
                    binding.tvCount.text = it.length.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Closes the dialog without sending.
        binding.tvThinkAbout.onClick {
            dismiss()
        }

        binding.tvThrowOut.onClick {
            throwBottle()
        }
    }


    /**
     * Sends the raw, untrimmed text. On a request error nothing happens and the dialog stays open
     * for another try.
     */
    private fun throwBottle() {
        post("bottle/send")
            .addParam("content", binding.editText.text.toString())
            .start {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    dismiss()
                    throwOutCallBack?.invoke()
                }
            }
    }

}
