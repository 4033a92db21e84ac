/*
 * Shows an update prompt and, once the user accepts and file permission is granted, downloads the
 * update package on a background thread into a cache file named after the version, then opens it.
 * show() must be called first, since it sets the file name, version and force flag used by every
 * later step. Download progress and results are posted back to the UI thread through titleView.
 * Failures trigger up to three download attempts in total, after which a manual retry button
 * appears.
 */
package com.pelvonor.chat.modules.version

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.R
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest
import com.pelvonor.chat.refactor.util.PermissionUtil
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.OtherUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class NewVersionDialog(val activity: Activity) : AppCompatDialog(activity, 0) {
    private var filename: String = ""
    private var versionName: String = ""
    private var isForce = false

    init {
        setWindowAttributes(DialogStyle.STYLE_NORMAL_DIALOG)
        // The view fields below are assigned after this init block, in declaration order, so the
        // layout must be set here or their findViewById(...)!! calls would throw.
        setContentView(R.layout.dialog_new_version)
    }

    private val titleView: TextView = findViewById(R.id.title)!!
    private val versionNameView: TextView = findViewById(R.id.versionName)!!
    private val tipsView: TextView = findViewById(R.id.tips)!!
    private val cancelButton: View = findViewById(R.id.cancelButton)!!
    private val versionDescLayout: View = findViewById(R.id.versionDescLayout)!!
    private val downloadingLayout: View = findViewById(R.id.downloadingLayout)!!
    private val progressText: TextView = findViewById(R.id.progressText)!!
    private val progressBar: ProgressBar = findViewById(R.id.progressBar)!!
    private val retryButton: View = findViewById(R.id.retryButton)!!

    init {
        initView()
    }

    private fun initView() {
        progressText.typeface = FontsUtil.getDINCondensedBoldWoff()
        cancelButton.setOnClickListener { dismiss() }
        findViewById<View>(R.id.updateButton)!!.setOnClickListener {
            // Only the first attempt resets the bar; the retry button keeps the last shown
            // progress, because the partial file is resumed.
            setProgress(0)
            clickUpdate()
        }
        retryButton.setOnClickListener {
            // Resetting the counter gives a manual retry another three automatic attempts.
            retryCount = 0
            clickUpdate()
        }
    }

    private fun clickUpdate() {
        // The download starts only when the callback reports the permission as granted; on denial
        // the prompt is left unchanged.
        PermissionUtil.requestPermissions(R.string.external_storage_permission_hint, ActivityPermissionRequest.FILE) {
            if (it) {
                startUpdate()
            }
        }
    }


    private fun startUpdate() {
        retryButton.visibility = View.GONE
        titleView.setText(R.string.updating_title)
        downloadingLayout.visibility = View.VISIBLE
        versionDescLayout.visibility = View.GONE
        // The dialog can't be dismissed while downloading; retry() restores cancelability from
        // isForce after the final failure.
        setCancelable(false)
        startDownload()
    }

    private var retryCount = 0
    private fun retry() {
        retryCount++
        if (retryCount == 3) {
            setCancelable(!isForce)
            titleView.setText(R.string.update_failed)
            retryButton.visibility = View.VISIBLE
        } else {
            startDownload()
        }
    }

    private fun startDownload() {
        Thread {
            try {
                // Same path expression as in show(), which deletes this file, so both must stay in
                // sync.
                val file = File(AppHelper.getLBApkCachePathDir() + versionName + ".apk")
                val url = URL(OtherUtils.getFileUrl(filename))
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 5 * 1000
                connection.readTimeout = 5 * 1000
                var start = 0L
                var end = 0L
                // Resume a partially downloaded file
                if (file.exists()) {
                    // The bytes already on disk become the range start; for example, 400000 bytes
                    // gives the header "bytes=400000-".
                    start = file.length().toLong()
                    connection.setRequestProperty("Range", "bytes=$start-")
                }
                val code = connection.responseCode
                var hasPartialContent = false
                when (code) {
                    HttpURLConnection.HTTP_PARTIAL -> {
                        // A 206 response's contentLength is the remaining bytes, so end is the
                        // full size: 400000 + 600000 = 1000000.
                        end = (start + connection.contentLength)
                        hasPartialContent = true
                    }

                    HttpURLConnection.HTTP_OK -> {
                        // A 200 response means the whole file was sent, so start is reset and the
                        // file is opened without append, overwriting any partial data.
                        end = connection.contentLength.toLong()
                        start = 0L
                        hasPartialContent = true
                    }

                    else -> {
                        hasPartialContent = false
                    }
                }
                if (hasPartialContent) {
                    try {
                        connection.inputStream.use { inStream ->
                            FileOutputStream(file, start > 0).use { outStream ->
                                var len = 0
                                val byteBuffer = ByteArray(8196)
                                // Counting from start makes the percentage include bytes
                                // downloaded by earlier attempts.
                                var downloadLength = start

                                while ((inStream.read(byteBuffer).also { len = it }) != -1) {
                                    outStream.write(byteBuffer, 0, len)
                                    downloadLength += len
                                    // Posted per chunk; for example, 500000 of 1000000 bytes gives
                                    // 50.
                                    titleView.post { setProgress(((downloadLength.toFloat() / end) * 100).toInt()) }
                                }
                                outStream.flush()
                            }
                        }
                    } finally {
                        connection.disconnect()
                    }

                    // Runs only after the streams are closed and the connection is released, so
                    // the opened file is complete.
                    titleView.post {
                        OtherUtils.openFile(context, file)
                        dismiss()
                    }
                } else {
                    // Any status other than 200 or 206 counts as a failed attempt.
                    titleView.post { retry() }
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // A failure during reading keeps the partial file, so the next attempt resumes it
                // with a Range request.
                titleView.post { retry() }
            }
        }.start()
    }

    private fun setProgress(progress: Int) {
        progressBar.progress = progress
        progressText.text = "$progress%"
        val width = progressBar.width
        if (width > 0) {
            // Moves the label along with the bar; for example, a 500 px bar at 40% gives 200 px.
            // This is skipped before layout, when the width is still 0.
            progressText.translationX = width / 100f * progress
        }
    }

    fun show(versionName: String, tips: String, filename: String, isForce: Boolean) {
        this.filename = filename
        this.versionName = versionName
        this.isForce = isForce
        // Each new prompt gets a fresh set of three attempts.
        retryCount = 0

        downloadingLayout.visibility = View.GONE
        versionDescLayout.visibility = View.VISIBLE
        versionNameView.text = versionName
        tipsView.text = tips
        if (isForce) {
            cancelButton.visibility = View.GONE
            setCancelable(false)
        } else {
            cancelButton.visibility = View.VISIBLE
            setCancelable(true)
        }
        val downloadedFile = File(AppHelper.getLBApkCachePathDir() + versionName + ".apk")
        // Removes any earlier file for this version so a new prompt never resumes stale data.
        if (downloadedFile.exists()) {
            downloadedFile.delete()
        }
        show()
    }

    fun permissionGranted() {
        // Re-runs the permission-gated path, so the download starts only if the permission is now
        // granted.
        clickUpdate()
    }
}
