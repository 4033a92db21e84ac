package com.pelvonor.chat.im.ui.chat

import com.pelvonor.chat.model.GiftList

/**
 * 聊天页界面动作：对方正在输入；播放礼物特效(fullScreen 为全屏特效)
 */
sealed class MessageAction {
    object Typing : MessageAction()

    class Gift(val gift: GiftList.GiftItem, val fullScreen: Boolean) : MessageAction()
}
