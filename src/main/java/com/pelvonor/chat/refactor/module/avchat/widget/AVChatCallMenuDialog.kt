/*
 * A bottom-sheet call menu that lets the user pick a video or audio call to remoteUid. initView
 * stretches the menu to screen width, wires the buttons and sets the default layout: title and top
 * divider hidden, audio option shown. It then calls initData, which asks the server whether the
 * remote user is in dating. When the reply carries a non-zero is_in_dating, the title is shown and
 * the audio option is hidden. A failed request leaves the default layout in place.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.view.View
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.jiandanlangman.requester.Response
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.DialogAvChatCallMenuBinding
import com.pelvonor.chat.refactor.util.ScreenUtil
import org.json.JSONObject

/**
 * Either callback may be null; tapping that option then only dismisses the dialog.
 */
class AVChatCallMenuDialog(private val remoteUid: Int, private val videoCallback: (() -> Unit)?, private val audioCallback: (() -> Unit)?) :
    BaseDialogFragment() {

    private lateinit var binding: DialogAvChatCallMenuBinding

    override fun getRootView(): View {
        binding = DialogAvChatCallMenuBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun getAnimationStyle() = R.style.BSheetDialog

    override fun isBottomShow() = true

    override fun touchOutCancel() = true

    override fun initView() {
        binding.clChatMenu.apply {
            // The params are reassigned rather than only edited, so that the view's setter applies
            // the new width.
            layoutParams = layoutParams.apply {
                width = ScreenUtil.getScreenWidth()
            }
        }
        binding.tvCancel.onClick { dismiss() }
        // Each option runs its callback before dismiss, so the callback runs while the dialog is
        // still attached.
        binding.videoCall.onClick {
            videoCallback?.invoke()
            dismiss()
        }
        binding.audioCall.onClick {
            audioCallback?.invoke()
            dismiss()
        }
        // These defaults match the not-in-dating branch, so the menu shows both options until the
        // reply arrives or if it never does.
        binding.aLine.visibility = View.GONE
        binding.chatMenuTitle.visibility = View.GONE
        binding.audioCall.visibility = View.VISIBLE
        binding.vLine.visibility = View.VISIBLE
        initData()
    }

    private fun initData() {
        // The request asks only for the is_in_dating field of remoteUid.
        Requester.post("user/info", "callMenu")
            .addParam("infos", "is_in_dating")
            .addParam("uid", remoteUid)
            .start<BaseParsedData> {
                it.run {
                    if (requestErrorCode == ErrorCode.NO_ERROR) {
                        // optInt below falls back to 0 when the key is missing or not a number, so
                        // such a reply keeps the default layout; a reply with is_in_dating 1 takes
                        // the else branch and hides the audio option.
                        val data = JSONObject(it.responseData)
                        // While the remote user is in dating, the title is shown and the audio call option hidden
                        if (data.optInt("is_in_dating", 0) == 0) {
                            binding.aLine.visibility = View.GONE
                            binding.chatMenuTitle.visibility = View.GONE
                            binding.audioCall.visibility = View.VISIBLE
                            binding.vLine.visibility = View.VISIBLE
                        } else {
                            binding.aLine.visibility = View.VISIBLE
                            binding.chatMenuTitle.visibility = View.VISIBLE
                            binding.audioCall.visibility = View.GONE
                            binding.vLine.visibility = View.GONE
                        }
                    }
                }
            }
    }

}
