package com.pelvonor.chat.modules.chatroom.widget

import com.pelvonor.chat.modules.room.manager.RoomController

/**
 * 调节自动增益音量：每次变化都取当前的房间管理器，开启 AGC 并设为新音量。
 */
class AudioAGCVolumeChangeListener : AudioAGCVolumeBarDialog.VolumeChangeListener {
    override fun volumeChange(progress: Int) {
        RoomController.getInstance().roomManager?.trtcEnableAGC(true, progress)
    }
}
