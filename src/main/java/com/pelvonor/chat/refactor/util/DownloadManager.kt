/*
 * Downloads files over HTTP on a fixed pool of four background threads and merges requests for the
 * same URL into one transfer. Each download call files a Task under its URL in a map guarded by
 * the object's monitor, and only the first call for a URL starts a worker. The worker resolves the
 * host through NewHttpDNS, writes into a temp file, and retries up to ten times, resuming with a
 * Range header. Progress and results go back through each task's callback, and cancel works by
 * emptying a URL's task set, which the worker checks after every chunk.
 */
package com.pelvonor.chat.refactor.util

import android.os.Process
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.net.NewHttpDNS
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

object DownloadManager {
    enum class DownloadStatus {
        STARTED, DOWNLOADING, SUCCESS, FAILED, CANCELLED
    }

    /**
     * On SUCCESS the File argument is the task's own saveFile; the two ints carry bytes written so
     * far and the expected total.
     */
    data class Task(
        val id: Int,
        val saveFile: File,
        val callback: (DownloadStatus, Int, Int, File?) -> Unit
    )

    /**
     * Downloads of up to four distinct URLs run at once; further ones wait in the executor's
     * queue.
     */
    private val downloadThreadPool = Executors.newFixedThreadPool(4)
    private var currentMaxTaskId = 0
    private val tempFileDir = File(FileDirs.cacheDir, "dm")
    /**
     * Maps each URL to every task waiting on it; all reads and writes hold the DownloadManager
     * monitor.
     */
    private val downloadTasks = HashMap<String, HashSet<Task>>()

    /**
     * Runs on first access to the object: leftover temp files from earlier runs are removed, and a
     * plain file at the directory path is deleted.
     */
    init {
        if (tempFileDir.exists()) {
            if (!tempFileDir.isDirectory) {
                tempFileDir.delete()
            } else {
                tempFileDir.listFiles()?.filter { file ->
                    file.name.startsWith("__temp_")
                }?.forEach { file ->
                    file.delete()
                }
            }
        }
    }

    fun download(
        url: String,
        saveDirPath: String,
        callback: (DownloadStatus, Int, Int, File?) -> Unit
    ) = download(url, File(saveDirPath), callback)

    /**
     * Returns an id for cancel; with saveDir "/x" and url "a/b/c.zip" the file becomes "/x/c.zip".
     */
    fun download(
        url: String,
        saveDir: File,
        callback: (DownloadStatus, Int, Int, File?) -> Unit
    ): Int {
        val saveFile = File(saveDir, generateFileName(url))
        val taskId = newTaskId()
        // A URL already being fetched only gains one more task. Its STARTED callback runs right
        // here on the caller's thread, and no second worker is started.
        synchronized(this@DownloadManager) {
            if (downloadTasks.containsKey(url)) {
                callback(DownloadStatus.STARTED, 0, 0, null)
                downloadTasks[url]!!.add(
                    Task(
                        taskId,
                        saveFile,
                        callback
                    )
                )
                return taskId
            }
            downloadTasks[url] = HashSet<Task>()
            downloadTasks[url]!!.add(
                Task(
                    taskId,
                    saveFile,
                    callback
                )
            )
        }
        download(url)
        return taskId
    }

    /**
     * Removes the task from every URL set. When a set becomes empty, the worker sees this after
     * its next chunk and stops.
     */
    fun cancel(id: Int) {
        synchronized(this@DownloadManager) {
            downloadTasks.forEach {
                it.value.removeAll { task -> task.id == id }
            }
        }
    }

    private fun download(url: String) {
        downloadThreadPool.execute {
            Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_BACKGROUND)
            Thread.currentThread().apply {
                name = "VShowDownloadManager-" + Thread.currentThread().id
            }
            // STARTED is posted through AsyncTaskUtil, but later callbacks run directly on this
            // worker thread. A null set means the URL was already removed, so the worker exits.
            synchronized(this@DownloadManager) {
                downloadTasks[url]?.forEach {
                    AsyncTaskUtil.executeMainIntensiveTask {
                        it.callback(DownloadStatus.STARTED, 0, 0, null)
                    }
                } ?: return@execute
            }
            val tempFile = File(tempFileDir, generateTempFileName(url))
            if (!createDirs(tempFile.parentFile)) {
                synchronized(this@DownloadManager) {
                    downloadTasks.remove(url)?.forEach {
                        AsyncTaskUtil.executeMainIntensiveTask {
                            it.callback(DownloadStatus.FAILED, 0, 0, null)
                        }
                    }
                }
                return@execute
            }
            var retryCount = 0
            var dPos = 0
            var dTotal = 0
            var status = DownloadStatus.FAILED
            // Any exception inside an attempt counts as one failed try. Setting retryCount to 100
            // forces the loop to end after the increment below.
            while (retryCount < 10) {
                kotlin.runCatching {
                    // A URL without the http prefix is treated as a path on the fixed asset host.
                    val fullUrl = if (url.startsWith("http")) url else "http://assets.example/$url"
                    val ipUrl = URL(fullUrl)
                    // If the DNS lookup fails or returns nothing, the original host name is kept.
                    // The Host header below keeps the server seeing that name when the URL holds
                    // an IP.
                    val ip = kotlin.runCatching {
                        NewHttpDNS.lookup(ipUrl.host)[0].hostAddress
                    }.getOrNull() ?: ipUrl.host
                    val connection = URL(fullUrl.replace(ipUrl.host, ip)).openConnection() as HttpURLConnection
                    if (connection is HttpsURLConnection) {
                        // the URL holds the resolved IP, so the certificate is checked against the original host
                        connection.hostnameVerifier = HostnameVerifier { _, session ->
                            HttpsURLConnection.getDefaultHostnameVerifier().verify(ipUrl.host, session)
                        }
                    }
                    connection.requestMethod = "GET"
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    connection.addRequestProperty("HOST", ipUrl.host)
                    // Each attempt resumes from whatever the temp file already holds.
                    if (tempFile.exists()) {
                        dPos = tempFile.length().toInt()
                        connection.setRequestProperty("Range", "bytes=$dPos-")
                    }
                    val responseCode = connection.responseCode
                    var needDownload = true
                    // With 1000 bytes on disk and a 206 carrying 4000, dTotal is 5000. A 200
                    // restarts the count at 0. Any other code skips the body and uses up one
                    // retry.
                    when (responseCode) {
                        HttpURLConnection.HTTP_OK -> {
                            dTotal = connection.contentLength
                            dPos = 0
                        }
                        HttpURLConnection.HTTP_PARTIAL -> {
                            dTotal = connection.contentLength + dPos
                        }
                        else -> {
                            needDownload = false
                        }
                    }
                    if (needDownload) {
                        val inputStream = connection.inputStream
                        // a full response starts the temp file over, a partial one continues it
                        val outputStream = FileOutputStream(tempFile, dPos > 0)
                        kotlin.runCatching {
                            val buffer = ByteArray(81960)
                            while (true) {
                                val count = inputStream.read(buffer)
                                if (count != -1) {
                                    outputStream.write(buffer, 0, count)
                                } else {
                                    break
                                }
                                dPos += count
                                // Progress callbacks run while the lock is held, so they block
                                // download and cancel on other threads until they return.
                                synchronized(this@DownloadManager) {
                                    val tasks = downloadTasks[url]
                                    if (tasks.isNullOrEmpty()) {
                                        // every task of this url was cancelled
                                        status = DownloadStatus.CANCELLED
                                        // Ends the loop. The throw also lands in the onFailure
                                        // below, which closes the streams.
                                        retryCount = 100
                                        throw  RuntimeException("cancel")
                                    }
                                    tasks.forEach { task ->
                                        task.callback(
                                            DownloadStatus.DOWNLOADING,
                                            dPos,
                                            dTotal,
                                            null
                                        )
                                    }
                                }
                            }
                            outputStream.flush()
                            outputStream.close()
                            inputStream.close()
                            connection.disconnect()
                            // The set is taken out under the lock, and the copying runs outside
                            // it. The temp file is copied to each task's saveFile, replacing any
                            // file already there.
                            synchronized(this@DownloadManager) { downloadTasks.remove(url) }?.forEach { task ->
                                val saveFile = task.saveFile
                                if (saveFile.exists()) {
                                    saveFile.delete()
                                }
                                if (createDirs(saveFile.parentFile)) {
                                    kotlin.runCatching {
                                        tempFile.copyTo(saveFile, true)
                                        task.callback(DownloadStatus.SUCCESS, dPos, dTotal, saveFile)
                                    }.onFailure {
                                        task.callback(DownloadStatus.FAILED, dPos, dTotal, null)
                                    }
                                } else {
                                    task.callback(DownloadStatus.FAILED, dPos, dTotal, null)
                                }
                            }
                            // finished, leave the retry loop
                            retryCount = 100
                        }.onFailure {
                            kotlin.runCatching {
                                outputStream.close()
                                inputStream.close()
                                connection.disconnect()
                            }
                        }
                    }
                }
                retryCount++
            }
            // After a success the entry is already gone, so nothing fires here. After a cancel the
            // set is empty. Otherwise the remaining tasks get FAILED with the last counts.
            synchronized(this@DownloadManager) {
                downloadTasks.remove(url)?.forEach {
                    it.callback(
                        status,
                        dPos,
                        dTotal,
                        null
                    )
                }
            }
            // The temp file is deleted in every outcome, so resuming only happens between retries
            // of one run.
            tempFile.delete()
        }
    }

    /**
     * Ids start at 1 and stay unique while the counter does not overflow.
     */
    @Synchronized
    private fun newTaskId(): Int = ++currentMaxTaskId

    /**
     * Takes the text after the last slash, so "a/b/c.zip" gives "c.zip". A URL without any slash
     * gets its hashCode as the name.
     */
    private fun generateFileName(url: String): String {
        val index = url.lastIndexOf("/")
        return if (index < 0) {
            url.hashCode().toString()
        } else {
            url.substring(index + 1)
        }
    }

    private fun generateTempFileName(url: String): String = "__temp_" + generateFileName(url)

    /**
     * Tries three ways in turn: mkdirs, then a shell mkdir -p, then creating each missing ancestor
     * from the outermost down. Success is judged only by the final check.
     */
    private fun createDirs(dir: File): Boolean {
        if (dir.exists() && !dir.isDirectory) {
            dir.delete()
        }
        if (!dir.mkdirs() && !dir.exists()) {
            kotlin.runCatching { Runtime.getRuntime().exec("mkdir -p ${dir.absolutePath}") }
        }
        if (!dir.mkdirs() && !dir.exists()) {
            // missing ancestors, outermost first
            val missingDirs = ArrayList<File>()
            var parentDir = dir.parentFile
            while (parentDir != null && !parentDir.exists()) {
                missingDirs.add(0, parentDir)
                parentDir = parentDir.parentFile
            }
            missingDirs.forEach {
                if (!it.mkdirs()) {
                    it.mkdir()
                }
            }
        }
        return dir.exists() && dir.isDirectory
    }
}
