package com.pelvonor.chat.im.ui.chat.viewholder

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.databinding.ItemSuperTipMessageBinding
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.modules.avchat.Clickable
import com.pelvonor.chat.utils.JSONUtil

/**
 * 居中的提示卡片：内容加至多两个按钮，按钮取自 data.custom，点按钮执行其 action
 */
class SuperTipViewHolder(parent: ViewGroup) : BaseMessageViewHolder(
    parent, MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), null
) {
    override fun onBind(messageList: List<Message>, message: Message, position: Int, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.GONE
        val view = ItemSuperTipMessageBinding.inflate(LayoutInflater.from(parent.context), binding.customLayout, true)
        view.content.text = Html.fromHtml(message.data?.content ?: "")
        val actions = getCustomList(message.data?.custom)
        bindAction(view.actionButton1, actions.getOrNull(0))
        bindAction(view.actionButton2, actions.getOrNull(1))
    }
}

/** data.custom 的动作列表，解析失败为空 */
internal fun getCustomList(json: String?): List<Custom> = try {
    if (json.isNullOrEmpty()) emptyList() else JSONUtil.fromJson2List(json, Custom::class.java)
} catch (e: Exception) {
    emptyList()
}

/** 按钮显示动作标题，点击执行动作；没有动作时隐藏 */
internal fun bindAction(button: TextView, custom: Custom?) {
    button.visibility = if (custom == null) View.GONE else View.VISIBLE
    custom ?: return
    button.text = custom.title
    button.setOnClickListener { performAction(it.context, custom) }
}

internal fun performAction(context: Context, custom: Custom) {
    try {
        Clickable(context, custom.action, custom.title, custom.params?.let { JSON.parseObject(it) }, 0).performClick()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
