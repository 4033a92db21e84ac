/*
 * Shows a popup image with one button, filled from an ImgButtonDialogModel. It logs show, close
 * and button events to UploadActionUtils, keyed by track_key_type. The button opens button_action
 * through H5 and then closes.
 */
package com.pelvonor.chat.modules.main

import android.view.View
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogGroupInviteBinding
import com.pelvonor.chat.model.ImgButtonDialogModel
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils

class ImgButtonDialog(private val data: ImgButtonDialogModel? = null) : BaseDialogFragment() {
    private lateinit var binding: DialogGroupInviteBinding
    override fun getRootView(): View {
        binding = DialogGroupInviteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Re-created by the system (a rotation) without the pushed data: closes instead
        if (data == null) return dismiss()
        // Event keys are "pop:" plus track_key_type plus a suffix: for "x", closing logs
        // "pop:x_close".
        binding.close.onClick {
            UploadActionUtils.addAction("pop:${data.track_key_type}_close", "弹窗-${data.track_key_type}-弹出加群弹窗-关闭", "click")
            dismiss()
        }
        binding.btn.onClick {
            UploadActionUtils.addAction("pop:${data.track_key_type}_draw", "弹窗-${data.track_key_type}-弹出加群弹窗-领取", "click")
            // The link opens before dismiss, so leaving the dialog doesn't stop it.
            H5.url(data.button_action)
            dismiss()
        }
        ImageLoader.displayImage(binding.bg, data.img, binding.bg)
        binding.btn.text = data.button_text

        // The show event is logged after the listeners are set, once per initView.
        UploadActionUtils.addAction("pop:${data.track_key_type}_show", "弹窗-${data.track_key_type}-弹出加群弹窗", "browse")
    }
}
