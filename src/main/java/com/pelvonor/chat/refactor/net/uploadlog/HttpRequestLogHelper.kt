package com.pelvonor.chat.refactor.net.uploadlog

import com.pelvonor.chat.refactor.constants.FileDirs
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * 记录接口请求的结果，写入缓存目录上级的http-request-log.txt，上传日志时由UploadLogFileHelper打包后删除。
 * 写文件在单独的线程按调用顺序进行，文件超过4MB时重新开始记录。
 */
object HttpRequestLogHelper {
    private const val MAX_RESPONSE_LENGTH = 2048
    private const val MAX_FILE_LENGTH = 4L * 1024 * 1024
    private val executor = Executors.newSingleThreadExecutor { Thread(it, javaClass.simpleName).apply { isDaemon = true } }

    fun getLogFile(): File? = File(FileDirs.cacheDir.parentFile, "http-request-log.txt").takeIf { it.exists() }

    fun onResponse(requestTime: Long, url: String, consumeTime: Long, response: String?) {
        write(requestTime, url, consumeTime) { it.write(response.orEmpty().take(MAX_RESPONSE_LENGTH)) }
    }

    fun onError(requestTime: Long, url: String, consumeTime: Long, tr: Throwable) {
        write(requestTime, url, consumeTime) { tr.printStackTrace(PrintWriter(it)) }
    }

    private fun write(requestTime: Long, url: String, consumeTime: Long, body: (FileWriter) -> Unit) {
        executor.execute {
            try {
                val file = File(FileDirs.cacheDir.parentFile, "http-request-log.txt")
                // 超过上限时从头记录
                FileWriter(file, file.length() < MAX_FILE_LENGTH).use {
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(requestTime))
                    it.write("$time ${consumeTime}ms $url\n")
                    body(it)
                    it.write("\n")
                }
            } catch (e: Exception) {
            }
        }
    }
}
