/*
 * Appends timestamped MQTT connector log lines to one text file per local day and deletes older
 * log files. The files are kept in the parent of FileDirs.cacheDir. Every write and every cleanup
 * runs as a task on a single-thread executor, so tasks run one at a time in the order they were
 * submitted, and callers never wait on disk I/O. writeLog builds the line and gets today's file
 * from getLogFile, which starts a new file with a device and app version header. Creating an
 * instance queues a startup marker line as the first task.
 */
package com.pelvonor.chat.refactor.net.msgservice.mqtt

import android.content.Context
import android.os.Build
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.util.Log
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MqttLogWriter(private val context: Context) {
    /**
     * The !! throws when the cache directory has no parent.
     */
    private val logFileDir = File(FileDirs.cacheDir.parent!!)
    /**
     * One worker thread handles all file access for this instance, so getLogFile's exists-check
     * and header write never overlap with another write from this instance.
     */
    private val writeLogThreadPool: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        writeLog("----启动了APP----", null)
    }
    fun clearLog() {
        writeLogThreadPool.execute{
            // Only files with the log-name prefix are checked; if listFiles returns null, the loop
            // has nothing to do.
            for (file in logFileDir.listFiles()?.filter { it.isFile && it.name.startsWith("mqtt-connector-log") } ?: listOf()) {
                val calendar = Calendar.getInstance(Locale.getDefault())
                val y = calendar.get(Calendar.YEAR)
                val m = calendar.get(Calendar.MONTH)
                val d = calendar.get(Calendar.DAY_OF_MONTH)
                // Today's year, month and day are read before the calendar is moved to the file's
                // modified time. For example, if today is the 10th, a file modified on the 7th of
                // this month gives 10-7=3 and is kept, while one from the 6th is deleted.
                calendar.time = Date(file.lastModified())
                val y0 = calendar.get(Calendar.YEAR)
                val m0 = calendar.get(Calendar.MONTH)
                val d0 = calendar.get(Calendar.DAY_OF_MONTH)
                // Keep only logs from the current month that are at most 3 days old
                if (!(y0 == y && m0 == m && (d - d0) <= 3)) {
                    file.delete()
                }
            }
        }
    }

    fun writeLog(log: String, exception: Throwable?) {
        writeLogThreadPool.execute {
            // Any Exception from getLogFile or the write is caught, so that entry is dropped.
            try {
                val logFile = getLogFile()
                // Each entry reads "yyyy-MM-dd HH:mm:ss -> message" and is stamped when the task
                // runs, not when writeLog was called.
                val writeContent = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis())) + " -> " + log
                Log.d("MqttConnectorLog", writeContent)
                // The file is opened in append mode and closed after each entry; any stack trace
                // follows the line in the same file and also goes to Log.
                FileWriter(logFile, true).use { writer ->
                    writer.write("$writeContent\n")
                    if (exception != null) {
                        Log.printStackTrace(exception)
                        exception.printStackTrace(PrintWriter(writer))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun getLogFile(): File {
        // The local date is part of the name, so the first write after midnight starts a new file.
        val name = "mqtt-connector-log_" +
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis())) +
                ".txt"
        val logFile = File(logFileDir, name)
        // The header is written only when the file is new, before writeLog appends the first
        // entry.
        if (!logFile.exists()) {
            FileWriter(logFile).use { writer ->
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                writer.write("BRAND:" + Build.BRAND +
                        ", MODEL:" + Build.MODEL +
                        ", DEVICE:" + Build.DEVICE +
                        ", OS_VERSION_CODE:" + Build.VERSION.SDK_INT +
                        ", OS_VERSION_NAME:" + Build.VERSION.RELEASE +
                        ", APP_VERSION_CODE:" + packageInfo.versionCode +
                        ", APP_VERSION_NAME:" + packageInfo.versionName +
                        "\n\n")
            }
        }
        return logFile
    }
}
