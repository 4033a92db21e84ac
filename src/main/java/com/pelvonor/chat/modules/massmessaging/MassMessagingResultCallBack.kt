package com.pelvonor.chat.modules.massmessaging

/**
 * 群发打招呼成功后的回调
 */
interface MassMessagingResultCallBack {
    fun onMassMessagingSuccess()
}
