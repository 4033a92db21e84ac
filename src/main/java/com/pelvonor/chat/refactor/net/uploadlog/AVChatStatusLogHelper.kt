package com.pelvonor.chat.refactor.net.uploadlog

import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * 音视频通话状态日志，每天一个文件(avchat-status-log_yyyy-MM-dd.txt)，存放在缓存目录的上级目录。
 * type: 0 通话界面，1 通话服务(SDK回调)，2 结束
 */
object AVChatStatusLogHelper {
    private const val PREFIX = "avchat-status-log"
    private val executor = Executors.newSingleThreadExecutor { Thread(it, javaClass.simpleName).apply { isDaemon = true } }

    fun writerLog(log: String, type: Int = 0) {
        val now = System.currentTimeMillis()
        executor.execute {
            try {
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(now))
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(now))
                val content = "$time [$type] -> $log"
                Log.d("AVChatStatusLog", content)
                FileWriter(File(FileDirs.cacheDir.parentFile, "${PREFIX}_$day.txt"), true).use { it.write("$content\n") }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 删除3天以前的日志
     */
    fun clearLog() {
        executor.execute {
            val limit = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L
            FileDirs.cacheDir.parentFile?.listFiles()
                ?.filter { it.isFile && it.name.startsWith(PREFIX) && it.lastModified() < limit }
                ?.forEach { it.delete() }
        }
    }
}
