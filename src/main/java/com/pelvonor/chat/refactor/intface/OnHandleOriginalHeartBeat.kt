package com.pelvonor.chat.refactor.intface

/**
 * 宿主原有的心跳逻辑，速配时由消息服务暂停和恢复
 */
interface OnHandleOriginalHeartBeat {
    fun startHeartBeat()
    fun removeHeartBeat()
}
