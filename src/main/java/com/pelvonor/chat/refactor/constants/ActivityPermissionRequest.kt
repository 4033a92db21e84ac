package com.pelvonor.chat.refactor.constants

import android.Manifest

/**
 * 各功能需要申请的运行时权限组
 */
object ActivityPermissionRequest {
    val ROOM_AND_AV_CHAT = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val START_VIDEO = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val SEND_VOICE = arrayOf(Manifest.permission.RECORD_AUDIO)
    val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val FILE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
