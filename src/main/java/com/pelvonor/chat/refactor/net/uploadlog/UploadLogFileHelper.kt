/*
 * Gathers up to three log files, zips them on the IO dispatcher and hands the zip's absolute path
 * back on the main thread. The HTTP request log has the current state appended to it. The MQTT and
 * AV-chat logs for today's date are copied from the cache directory's parent into the cache
 * directory. uploadLogFiles passes that path to an upload task, then reports the returned name to
 * the server.
 */
package com.pelvonor.chat.refactor.net.uploadlog

import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.base.withIODispatcher
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.NewStateUtil
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.UploadFileUtil
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UploadLogFileHelper {

    private val signCharset = Charset.forName("UTF-8")

    /**
     * 上传日志相关文件
     */
    fun uploadLogFiles(){
        // Only the first entry of the upload result's data is reported; if the result, its data or
        // that entry is null, no request is sent.
        val uploadLogFilesCallback: (zipPath: String) -> Unit = { UploadFileUtil.newUploadTask().addFile(it).start { r -> r?.data?.firstOrNull()?.let(::requestFileName) } }
        getUploadLogZipPath(uploadLogFilesCallback)

    }

    fun getUploadLogZipPath(callback: (zipPath: String) -> Unit) {
        AsyncTaskUtil.executeMainIntensiveTask {
            // The state is read before switching to the IO dispatcher and is later appended to the
            // request log.
            val state = NewStateUtil.getState()
            withIODispatcher {
                val files = mutableListOf<File>()
                getRequestLogFile(state)?.let { files.add(it) }
                getMqttLogFile()?.let { files.add(it) }
                getAVChatLogFile()?.let { files.add(it) }
                // The millisecond timestamp keeps each zip name distinct; the zip sits beside the
                // cache directory, not inside it.
                val zipFile = File(FileDirs.getCacheDir().parent!!, "log_${System.currentTimeMillis()}.zip")
                OtherUtil.zipFile(zipFile, *files.toTypedArray())
                // This removes the request log itself, since it is not a copy, but only the cache
                // copies of the MQTT and AV-chat logs.
                files.forEach { file -> file.delete() }
                withContext(Dispatchers.Main) {
                    callback(zipFile.absolutePath)
                }
            }

        }
    }

    //上传日志文件名到服务器
    private fun requestFileName(fileName: String) {
        // Both posts are started one after the other without waiting on each other's result.
        Requester.post("user/log-analysis", "upload_complete")
            .addParam("filename", fileName)
            .start()
        Requester.post("user/del-command","upload_complete").addParam("command","upload_log")
            .start()
    }

    fun getRequestLogFile(state: NewStateUtil.State): File? {
        val logFile = HttpRequestLogHelper.getLogFile()
        logFile?.let { file ->
            if (file.exists()) {
                // Opens in append mode, so the state follows the existing log content after two
                // newlines.
                val out = FileOutputStream(file, true)
                val data = "\n\n$state".toByteArray(signCharset)
                out.write(data)
                out.flush()
                out.close()

                return file
            }
        }
        return null
    }

    fun getMqttLogFile(): File? {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Only today's file, by the default locale's date, is collected; earlier days' logs are
        // ignored.
        val fileName = "mqtt-connector-log_${sdf.format(Date(System.currentTimeMillis()))}.txt"
        val oldFile = File(FileDirs.getCacheDir().parentFile, fileName)
        val newFile = File(FileDirs.getCacheDir(), fileName)
        if (oldFile.exists()) {
            // An existing copy is deleted first because copyTo without overwrite throws when the
            // target exists.
            if (newFile.exists()) {
                newFile.delete()
            }
            oldFile.copyTo(newFile)
            if (newFile.exists()) {
                return newFile
            }
        }
        return null
    }

    /**
     * Same flow as getMqttLogFile, with a different file-name prefix.
     */
    fun getAVChatLogFile(): File? {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val fileName = "avchat-status-log_${sdf.format(Date(System.currentTimeMillis()))}.txt"
        val oldFile = File(FileDirs.getCacheDir().parentFile, fileName)
        val newFile = File(FileDirs.getCacheDir(), fileName)
        if (oldFile.exists()) {
            if (newFile.exists()) {
                newFile.delete()
            }
            oldFile.copyTo(newFile)
            if (newFile.exists()) {
                return newFile
            }
        }
        return null
    }

}
