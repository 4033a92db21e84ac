package com.pelvonor.chat.refactor.module.avchat

import android.view.View
import com.pelvonor.chat.refactor.net.uploadlog.AVChatStatusLogHelper

/** 全屏遮罩的点击：只拦截，不做处理 */
internal object CacheGlobalMaskViewClick : (View) -> Unit {
    override fun invoke(view: View) {}
}

/** 预览缩放完成后的默认回调 */
internal object ZoomPreviewLayoutDone : () -> Unit {
    override fun invoke() {}
}

/** 呼叫时已进入通话房间 */
internal object CallRoomInDone : () -> Unit {
    override fun invoke() {
        AVChatStatusLogHelper.writerLog("呼叫进房完成, roomId: ${AVChatManager.roomId}")
    }
}

/** 速配前已进入自己的速配房间 */
internal object BeforeSpeedDatingRoomInDone : () -> Unit {
    override fun invoke() {
        AVChatStatusLogHelper.writerLog("速配准备进房完成, roomId: ${AVChatManager.roomId}")
    }
}

