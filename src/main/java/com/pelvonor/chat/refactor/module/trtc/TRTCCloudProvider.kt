package com.pelvonor.chat.refactor.module.trtc

import com.pelvonor.chat.refactor.RefactorLibrary
import com.tencent.trtc.TRTCCloud

/**
 * 提供全局唯一的TRTCCloud实例
 */
object TRTCCloudProvider {
    fun getCloud(): TRTCCloud = TRTCCloud.sharedInstance(RefactorLibrary.getApplication())
}
