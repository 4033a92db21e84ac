package com.pelvonor.chat.refactor.util

import android.os.Build
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.net.Apis
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 上传日志时附带的当前状态
 */
object NewStateUtil {

    data class State(
        val time: String,
        val userId: Int,
        val network: String,
        val networkAvailable: Boolean,
        val apiHost: String,
        val appVersion: String,
        val channel: String,
        val device: String,
        val osVersion: String
    )

    fun getState() = State(
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()),
        PreferenceManager.instance.userId,
        NetTypeUtil.getNetworkState(),
        ConnectivityUtil.isAvailable(),
        Apis.apiHost,
        RefactorLibrary.versionName,
        RefactorLibrary.channel,
        "${Build.BRAND} ${Build.MODEL}",
        "${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})"
    )
}
