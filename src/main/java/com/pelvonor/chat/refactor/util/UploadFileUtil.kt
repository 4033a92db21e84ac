/*
 * Builds one multipart upload to the upload/file endpoint through Requester and reports the parsed
 * result. newUploadTask gives a fresh UploadTask. Its add methods chain file paths into one
 * request, and start sends it, passing either the parsed response or null to the listener.
 */
package com.pelvonor.chat.refactor.util

import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.model.BaseResponseMode
import java.io.File

object UploadFileUtil {

    fun newUploadTask() = UploadTask()

    class UploadTask {

        // Each task owns one request, and every add call attaches files to it.
        private val request = Requester.post("upload/file", "uploadFile")

        fun addFile(path: String): UploadTask {
            // Every file goes under the same field name, upload_file[], in call order.
            request.addFile("upload_file[]", path)
            return this
        }

        fun addFile(file: File) = addFile(file.absolutePath)

        fun addFiles(vararg filesPath: String): UploadTask {
            filesPath.forEach { addFile(it) }
            return this
        }

        fun addFiles(vararg files: File): UploadTask {
            files.forEach { addFile(it) }
            return this
        }

        fun addFilesPathList(filesPath: Collection<String>) = addFiles(*filesPath.toTypedArray())

        fun addFilesList(files: Collection<File>) = addFiles(*files.toTypedArray())


        fun start(resultListener: (UploadTaskResult?) -> Unit) {
            request.start(UploadTaskResult::class.java) {
                // The listener gets the parsed body only when there was no request error and the
                // code field is 200. Any other outcome yields null, so callers cannot tell a
                // transport failure from a rejected upload.
                resultListener.invoke(if (it.requestErrorCode == ErrorCode.NO_ERROR && 200 == it.parsedData.code) it.parsedData else null)
            }
        }
    }

    /**
     * data is the list of strings read from the response's data key.
     */
    data class UploadTaskResult(
        @SerializedName("data")
        val data: List<String>
    ) : BaseResponseMode()

}
