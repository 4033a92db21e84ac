package com.pelvonor.chat.modules.main

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvonor.chat.databinding.DialogBottleBinding
import com.pelvonor.chat.modules.avchat.Clickable
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.JSONUtil
import org.json.JSONObject

/**
 * Describe: 漂流瓶推送弹窗（pop_dialog）：内容、几个扔瓶子的人，按钮按 button.action 跳转，
 * auto_close_time 毫秒后自动关闭。
 */
class BottleDialog(json: JSONObject? = null) : BaseBindingDialogFragment<DialogBottleBinding>() {
    private val bean: BottleBean? = json?.let { JSONUtil.fromJSON(it, BottleBean::class.java) }

    override fun initView() {
        // Re-created by the system (a rotation) without the pushed message: closes instead
        if (bean == null) return dismiss()
        binding.tvContent.text = bean.content
        binding.tvBtn.text = bean.button?.title
        context?.let { ImageLoader.displayImage(it, bean.icon, binding.ivLeftTop, false) }
        binding.rvAvatar.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAvatar.adapter = AvatarAdapter(bean.avatar_list ?: emptyList())
        binding.ivCancel.onClick { dismiss() }
        binding.tvBtn.onClick {
            val context = requireContext()
            dismiss()
            bean.button?.action?.let { action -> Clickable(context, action, bean.button.title, null, 0).performClick() }
        }
        bean.auto_close_time?.takeIf { it > 0 }?.let { delay ->
            binding.root.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, delay)
        }
    }
}
