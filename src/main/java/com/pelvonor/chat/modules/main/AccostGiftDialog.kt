/*
 * Shows the details of a gift carried in a chat message: image, name, count, price, and a caption
 * that depends on whether the current user sent it. The base class builds the view through
 * getRootView and then calls initView. The binding is lateinit, so getRootView must run first. The
 * dialog closes on an outside touch or on the close button.
 */
package com.pelvonor.chat.modules.main

import android.app.Activity
import android.content.Context
import android.view.View
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogAccostGiftDetailBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.utils.OtherUtils

class AccostGiftDialog(val hostActivity: Activity, var message: Message) : BaseDialogFragment() {
    private lateinit var binding: DialogAccostGiftDetailBinding
    private var dismissed = false

    override fun getRootView(): View {
        binding = DialogAccostGiftDetailBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun initView() {
        OtherUtils.displayImage(hostActivity as Context?, message.data?.effect_pic, binding.giftImg)
        binding.giftName.text = message.data?.name
        // A count of 3 shows as "x3". If data or number is null, string concatenation renders
        // "xnull".
        binding.giftNumber.text = "x" + message.data?.number
        binding.tvCoinNum.text = getString(R.string.value) + message.data?.price + getString(R.string.coin)
        // The sender's uid is compared with the logged-in uid: the sender sees prefix_text and the
        // receiver sees prefix_text_to.
        if (message.data?.uid == Login.uid) {
            binding.textSendOrReceive.text = if (message.data?.prefix_text == null) null else message.data?.prefix_text
        } else {
            binding.textSendOrReceive.text = if (message.data?.prefix_text_to == null) null else message.data?.prefix_text_to
        }
        binding.close.setOnClickListener { dismiss() }
    }

    override fun touchOutCancel(): Boolean {
        return true
    }

    override fun dismiss() {
        dismissed = true
        super.dismiss()
    }
}
