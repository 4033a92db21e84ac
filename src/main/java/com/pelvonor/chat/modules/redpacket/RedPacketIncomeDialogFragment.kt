package com.pelvonor.chat.modules.redpacket

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogFragmentRedPacketIncomeBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RedPacketModel
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils

/**
 * 收益红包：先显示未拆的信封，点开后请求 gain_url 领取，成功后展示金额。
 * 领取成功时回调 true；未领取就关闭时回调 false
 */
class RedPacketIncomeDialogFragment : BaseBindingDialogFragment<DialogFragmentRedPacketIncomeBinding>() {

    companion object {
        fun newInstance(data: RedPacketModel.DataModel) = RedPacketIncomeDialogFragment().apply {
            arguments = Bundle().apply { putParcelable("data", data) }
        }
    }

    private var onGainListener: ((Boolean) -> Unit)? = null
    private var gained = false

    fun setOnGainListener(listener: (Boolean) -> Unit) {
        onGainListener = listener
    }

    override fun initView() {
        val data = arguments?.getParcelable<RedPacketModel.DataModel>("data") ?: return
        binding.envelopeTitle.text = data.close_title
        binding.title.text = data.open_title ?: data.title
        binding.income.text = data.income_text
        binding.unit.text = data.unit_text
        binding.bottomText.text = data.bottom_text
        binding.bottomIntro.text = data.bottom_intro
        showOpened(data.is_open == "1")
        binding.envelopeCLose.onClick { dismiss() }
        binding.redPacketClose.onClick { dismiss() }
        binding.envelope.onClick {
            if (data.gain_url.isNullOrEmpty()) dismiss() else gain(data)
        }
    }

    private fun showOpened(opened: Boolean) {
        binding.envelopeLayout.visibility = if (opened) View.GONE else View.VISIBLE
        binding.redPacketLayout.visibility = if (opened) View.VISIBLE else View.GONE
    }

    private fun gain(data: RedPacketModel.DataModel) {
        binding.envelope.isEnabled = false
        val request = JsonObjectRequest(ApiUtils.getApiMiddle(data.gain_url, ""), null, { response ->
            val success = !MySingleton.showErrorCode(context, response)
            if (success) {
                gained = true
                onGainListener?.invoke(true)
            }
            if (isAdded) {
                if (success) {
                    showOpened(true)
                    if (!data.sound_url.isNullOrEmpty()) {
                        MusicManager.getInstance().StartMusic(OtherUtils.getFileUrl(data.sound_url), 0)
                    } else {
                        MusicManager.getInstance().startLocalMusic(requireContext(), "red_packet_gold", R.raw.red_packet_gold, 0)
                    }
                } else dismiss()
            }
        }, { error ->
            MySingleton.showVolleyError(context, error)
            if (isAdded) binding.envelope.isEnabled = true
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!gained) onGainListener?.invoke(false)
        super.onDismiss(dialog)
    }
}
