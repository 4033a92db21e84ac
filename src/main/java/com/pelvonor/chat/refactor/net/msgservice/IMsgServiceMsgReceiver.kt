package com.pelvonor.chat.refactor.net.msgservice

/**
 * MsgService向绑定方分发消息和连接状态
 */
interface IMsgServiceMsgReceiver {
    /** @return true 表示消息已被处理 */
    fun onReceived(topic: String, msg: String?): Boolean

    fun onMsgProviderConnected()

    fun onMsgProviderDisconnected()
}
