/*
 * Downloads native .so files listed by a server endpoint into the app-private "libs" directory,
 * and patches the app class loader so that directory is searched for native libraries. Each
 * install variant takes one Volley request for the component list, then uses a background thread
 * to fetch, verify and move the files, and posts the outcome to the main looper. The three
 * variants differ only in which entries they take and which busy flag they set and clear. Files
 * are written to a cache temp file first and only renamed into "libs" after their MD5 matches the
 * server's file_md5.
 */
package com.pelvonor.chat.utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.annotations.SerializedName
import com.pelvonor.chat.http.MySingleton
import dalvik.system.PathClassLoader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

object ShareObjectInstaller {

    /**
     * Used only to post the background thread's success result back onto the main thread.
     */
    private val mainLooperHandler = Handler(Looper.getMainLooper())

    /**
     * Busy flag for install; it is set before the request is queued and cleared before any
     * callback runs, so a call made while it is true returns at once and its callback is never
     * invoked.
     */
    var isInstalling = false
        get() {
            synchronized(field) {
                return field
            }
        }
        private set

    /**
     * Busy flag for installFmmr, with the same set and clear rules as isInstalling but independent
     * of it, so both can run at once.
     */
    var isFmmrInstalling = false
        get() {
            synchronized(field) {
                return field
            }
        }
        private set

    /**
     * Busy flag for installZego, independent of the other two flags.
     */
    var isZegoInstalling = false
        get() {
            synchronized(field) {
                return field
            }
        }
        private set


    /**
     * Adds the "libs" directory to the native library search of the context's class loader through
     * reflection on its internal pathList. It first tries to prepend new path elements, and falls
     * back to appending the directory to nativeLibraryDirectories; any Throwable anywhere is
     * swallowed, so a failure leaves the loader unchanged or partly changed.
     */
    fun addNativeLibraryPath(context: Context) {
        try {
            // Throws ClassCastException if the loader is not a PathClassLoader, which the outer
            // catch absorbs.
            val classLoader = context.classLoader as PathClassLoader
            val baseDexClass = Class.forName("dalvik.system.BaseDexClassLoader")
            val pathListField = baseDexClass.getDeclaredField("pathList")
            pathListField.isAccessible = true
            val pathListObj = pathListField[classLoader]!!
            val dexPathListClass: Class<*> = pathListObj.javaClass

            // The order matters: "libs" goes first, so its elements come before the system
            // directories and it is searched first.
            val nativeLibraryDirectories = mutableListOf<File>()
            var isOuterReflectionFailure = false
            try {
                nativeLibraryDirectories += context.getDir("libs", Context.MODE_PRIVATE) //add so directory
                val systemNativeLibraryDirectoriesField = dexPathListClass.getDeclaredField("systemNativeLibraryDirectories")
                systemNativeLibraryDirectoriesField.isAccessible = true
                nativeLibraryDirectories += systemNativeLibraryDirectoriesField.get(pathListObj) as List<File>
            } catch (e: Throwable) {
                // If the system directory list cannot be read, the element-building path is
                // skipped and only the fallback is tried.
                isOuterReflectionFailure = true
            }

            if (!isOuterReflectionFailure) {
                try {

                    val methodName: String
                    val parameterTypes: Array<Class<*>>
                    val sdkInt = Build.VERSION.SDK_INT
                    // makePathElements takes one list above SDK 25 and (dirs, suppressed
                    // exceptions, loader) at or below it; the branch here must stay in step with
                    // the invoke branch below.
                    if (sdkInt > 25) {
                        methodName = "makePathElements"
                        parameterTypes = arrayOf(MutableList::class.java)
                    } else {
                        methodName = "makePathElements"
                        parameterTypes = arrayOf(MutableList::class.java, MutableList::class.java, ClassLoader::class.java)
                    }

                    val makePathElementsMethod = dexPathListClass.getDeclaredMethod(methodName, *parameterTypes)
                    makePathElementsMethod.isAccessible = true
                    val makePathElements = if (sdkInt > 25) {
                        // The list is copied into an ArrayList before it is passed to the
                        // reflected method.
                        makePathElementsMethod.invoke(classLoader, ArrayList(nativeLibraryDirectories)) as Array<Any>
                    } else {
                        makePathElementsMethod.invoke(classLoader, ArrayList(nativeLibraryDirectories), arrayListOf<File>(), classLoader) as Array<Any>
                    }

                    val nativeLibraryPathElements = "nativeLibraryPathElements"
                    val nativeLibraryPathElementsField = dexPathListClass.getDeclaredField(nativeLibraryPathElements)
                    nativeLibraryPathElementsField.isAccessible = true
                    val nativeLibraryPathElementsArray = nativeLibraryPathElementsField[pathListObj] as Array<Any>

                    // Worked example: with "libs" plus 2 system directories, makePathElements
                    // gives 3 elements; if the loader already holds 4, the new array has 7 slots,
                    // with indices 0 to 2 new and 3 to 6 the old entries.
                    val currentLength = makePathElements.size + nativeLibraryPathElementsArray.size

                    // The array is typed by the class of the first built element, so it holds the
                    // loader's own element type; the list always has "libs", so index 0 exists
                    // when the call succeeds.
                    val concatElements = java.lang.reflect.Array.newInstance(makePathElements[0].javaClass, currentLength) as Array<Any>

                    for (i in 0 until currentLength) {
                        if (i < makePathElements.size) {
                            java.lang.reflect.Array.set(concatElements, i, makePathElements[i])
                        } else {
                            java.lang.reflect.Array.set(concatElements, i, nativeLibraryPathElementsArray[i - makePathElements.size])
                        }
                    }

                    // Replacing the field makes the combined array the loader's search list; the
                    // early return keeps the fallback from also running.
                    nativeLibraryPathElementsField[pathListObj] = concatElements
                    return
                } catch (e: Throwable) {
                    // fall back to extending nativeLibraryDirectories below
                }
            }

            // Fallback: appends "libs" at the end of the existing directories, so it is searched
            // after them.
            val nativeLibraryDirectoriesField = dexPathListClass.getDeclaredField("nativeLibraryDirectories")
            nativeLibraryDirectoriesField.isAccessible = true
            val nativeLibraryDirectoriesObj = nativeLibraryDirectoriesField[pathListObj]!!
            // The field may be an array or an ArrayList; the array case needs a new array one slot
            // longer, for example 3 entries become 4 with "libs" at index 3.
            if (nativeLibraryDirectoriesObj is Array<*>) {
                val currentLength = nativeLibraryDirectoriesObj.size + 1
                val concatElements = java.lang.reflect.Array.newInstance(File::class.java, currentLength) as Array<File>
                for (i in 0 until currentLength) {
                    if (i < nativeLibraryDirectoriesObj.size) {
                        java.lang.reflect.Array.set(concatElements, i, nativeLibraryDirectoriesObj[i])
                    } else {
                        java.lang.reflect.Array.set(concatElements, i, context.getDir("libs", Context.MODE_PRIVATE))
                    }
                }
                nativeLibraryDirectoriesField[pathListObj] = concatElements
            } else if (nativeLibraryDirectoriesObj is ArrayList<*>) {
                (nativeLibraryDirectoriesObj as ArrayList<File>).add(context.getDir("libs", Context.MODE_PRIVATE))
                // Writing the same list back is a no-op on the field, since the list was changed
                // in place.
                nativeLibraryDirectoriesField[pathListObj] = nativeLibraryDirectoriesObj
            }
        } catch (e: Throwable) {
            // reflection failures are ignored
        }
    }

    /**
     * Downloads every entry in the component list whose local copy is missing or has a different
     * MD5. callback(false) comes from installFailed on a request error, on a response that
     * showErrorCode flags, on an empty or unparsable list, or on an exception in the listener.
     * Otherwise the thread reports true only if every needed download and checksum passed.
     */
    fun install(context: Context, callback: (Boolean) -> Unit) {
        if (isInstalling) {
            return
        }
        synchronized(isInstalling) {
            isInstalling = true
        }
        // All three variants write into this same private directory, which addNativeLibraryPath
        // adds to the search path.
        val libDir = context.getDir("libs", Context.MODE_PRIVATE)
        // Clears the busy flag before the callback, so a callback that calls install again is not
        // ignored.
        fun installFailed() {
            synchronized(isInstalling) {
                isInstalling = false
            }
            callback(false)
        }
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("android_components"), null, Response.Listener { response ->
            try {
                if (!MySingleton.showErrorCode(context, response)) {
                    val shareObjects: ShareObjects? = JSONUtil.fromJSON<ShareObjects>(response, ShareObjects::class.java)
                    // The null check on datas is kept despite its non-null type, since Gson can
                    // leave a missing field null.
                    if (shareObjects != null && shareObjects.datas != null && shareObjects.datas.isNotEmpty()) {
                        // File work runs off the listener thread; a failed item sets the result to
                        // false but the loop goes on with the other items.
                        Thread {
                            var isInstallSuccess = true
                            for (shareObject in shareObjects.datas) {
                                val soFile = File(libDir, shareObject.name)
                                if (ShareObjectInstaller.isUpdate(soFile, shareObject.md5)) {
                                    // The temp name comes from the current time in milliseconds; a
                                    // half-written file is deleted by download after its last
                                    // retry fails.
                                    val temp = File(context.cacheDir, "temp_${System.currentTimeMillis()}.so")
                                    if (ShareObjectInstaller.download(shareObject.path, temp)) {
                                        // Only a file whose MD5 matches is moved into "libs", so a
                                        // bad download never replaces a working library.
                                        if (shareObject.md5 == ShareObjectInstaller.calcFileMD5(temp)) {
                                            temp.renameTo(soFile)
                                        } else {
                                            isInstallSuccess = false
                                        }
                                    } else {
                                        isInstallSuccess = false
                                    }
                                }
                            }

                            synchronized(isInstalling) {
                                isInstalling = false
                            }

                            // The flag is already cleared when the callback runs on the main
                            // thread.
                            mainLooperHandler.post { callback(isInstallSuccess) }
                        }.start()
                    } else {
                        installFailed()
                    }
                } else {
                    installFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                installFailed()
            }
        }, Response.ErrorListener { error ->
            error.printStackTrace()
            installFailed()
        })

        // Volley timeout 5000 ms with 3 retries and multiplier 1, so each retry doubles the
        // timeout: 5000, 10000, 20000 and 40000 ms over up to 4 tries.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().requestQueue.add(request)
    }

    /**
     * Same flow as install, but only acts on the five names listed in the loop and uses
     * isFmmrInstalling; other entries are skipped and do not affect the result.
     */
    fun installFmmr(context: Context, callback: (Boolean) -> Unit) {
        if (isFmmrInstalling) {
            return
        }
        synchronized(isFmmrInstalling) {
            isFmmrInstalling = true
        }
        val libDir = context.getDir("libs", Context.MODE_PRIVATE)
        fun installFailed() {
            synchronized(isFmmrInstalling) {
                isFmmrInstalling = false
            }
            callback(false)
        }
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("android_components"), null, Response.Listener { response ->
            try {
                if (!MySingleton.showErrorCode(context, response)) {
                    val shareObjects: ShareObjects? = JSONUtil.fromJSON<ShareObjects>(response, ShareObjects::class.java)
                    if (shareObjects != null && shareObjects.datas != null && shareObjects.datas.isNotEmpty()) {
                        Thread {
                            var isInstallSuccess = true
                            for (shareObject in shareObjects.datas) {
                                // If none of these names is in the list, nothing is downloaded and
                                // the callback still gets true.
                                if (shareObject.name == "libavutil.so" || shareObject.name == "libavcodec.so" || shareObject.name == "libavformat.so" || shareObject.name == "libswscale.so" || shareObject.name == "libffmpeg_mediametadataretriever_jni.so") {
                                    val soFile = File(libDir, shareObject.name)
                                    if (ShareObjectInstaller.isUpdate(soFile, shareObject.md5)) {
                                        val temp = File(context.cacheDir, "temp_${System.currentTimeMillis()}.so")
                                        if (ShareObjectInstaller.download(shareObject.path, temp)) {
                                            if (shareObject.md5 == ShareObjectInstaller.calcFileMD5(temp)) {
                                                temp.renameTo(soFile)
                                            } else {
                                                isInstallSuccess = false
                                            }
                                        } else {
                                            isInstallSuccess = false
                                        }
                                    }
                                }
                            }

                            synchronized(isFmmrInstalling) {
                                isFmmrInstalling = false
                            }

                            mainLooperHandler.post { callback(isInstallSuccess) }
                        }.start()
                    } else {
                        installFailed()
                    }
                } else {
                    installFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                installFailed()
            }
        }, Response.ErrorListener { error ->
            error.printStackTrace()
            installFailed()
        })

        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().requestQueue.add(request)
    }

    /**
     * Same flow as install, restricted to the one name checked in the loop and guarded by
     * isZegoInstalling.
     */
    fun installZego(context: Context, callback: (Boolean) -> Unit) {
        if (isZegoInstalling) {
            return
        }
        synchronized(isZegoInstalling) {
            isZegoInstalling = true
        }

        val libDir = context.getDir("libs", Context.MODE_PRIVATE)
        fun installFailed() {
            synchronized(isZegoInstalling) {
                isZegoInstalling = false
            }
            callback(false)
        }
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("android_components"), null, Response.Listener { response ->
            try {
                if (!MySingleton.showErrorCode(context, response)) {
                    val shareObjects: ShareObjects? = JSONUtil.fromJSON<ShareObjects>(response, ShareObjects::class.java)
                    if (shareObjects != null && shareObjects.datas != null && shareObjects.datas.isNotEmpty()) {
                        Thread {
                            var isInstallSuccess = true
                            for (shareObject in shareObjects.datas) {

                                if (shareObject.name == "libzegoliveroom.so") {
                                    val soFile = File(libDir, shareObject.name)
                                    if (ShareObjectInstaller.isUpdate(soFile, shareObject.md5)) {
                                        val temp = File(context.cacheDir, "temp_${System.currentTimeMillis()}.so")
                                        if (ShareObjectInstaller.download(shareObject.path, temp)) {
                                            if (shareObject.md5 == ShareObjectInstaller.calcFileMD5(temp)) {
                                                temp.renameTo(soFile)
                                            } else {
                                                isInstallSuccess = false
                                            }
                                        } else {
                                            isInstallSuccess = false
                                        }
                                    }
                                }
                            }

                            synchronized(isZegoInstalling) {
                                isZegoInstalling = false
                            }
                            mainLooperHandler.post { callback(isInstallSuccess) }
                        }.start()
                    } else {
                        installFailed()
                    }
                } else {
                    installFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                installFailed()
            }
        }, Response.ErrorListener { error ->
            error.printStackTrace()
            installFailed()
        })

        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().requestQueue.add(request)
    }

    /**
     * True when the file is absent or its MD5 differs from the server value, so an existing file
     * with a matching hash is left alone.
     */
    private fun isUpdate(soFile: File, md5: String): Boolean {
        if (!soFile.exists()) {
            return true
        }
        return calcFileMD5(soFile) != md5
    }


    /**
     * Streams the file through MD5 and returns the digest as lowercase hex; the stream is closed
     * even if a read throws.
     */
    private fun calcFileMD5(file: File): String {
        val md5 = MessageDigest.getInstance("MD5")
        val buffer = ByteArray(8196)
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(file)
            var len = -1
            // The apply block saves each read count into len, so only the bytes actually read are
            // hashed.
            while (inputStream.read(buffer).apply { len = this } != -1) {
                md5.update(buffer, 0, len)
            }
        } finally {
            inputStream?.close()
        }
        // BigInteger(1, ...) reads the digest as positive, and %032x pads with zeros; a digest
        // whose first byte is 0 would otherwise print 30 digits instead of 32.
        return String.format("%032x", BigInteger(1, md5.digest()))
    }

    /**
     * Fetches the path from a fixed base address into outputFile, resuming by byte range across up
     * to 11 attempts; returns false and deletes the file after the last failure.
     */
    private fun download(url: String, outputFile: File): Boolean {
        val buffer = ByteArray(8196)
        var isSuccess = true
        if (!outputFile.exists()) {
            outputFile.delete()
        }
        // Each non-success status or exception adds one to retryCount, and the eleventh failure
        // sets it to 11, which marks the result false and ends the loop.
        var retryCount = 0
        while (retryCount <= 10) {
            var `is`: InputStream? = null
            var os: OutputStream? = null
            var conn: HttpURLConnection? = null
            try {
                conn = URL("https://cdn.example/$url").openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                // Resuming: if a failed attempt left 4096 bytes, the next request asks for
                // bytes=4096- from the server.
                if (outputFile.exists()) {
                    conn.setRequestProperty("Range", "bytes=" + outputFile.length() + "-")
                }
                val responseCode = conn.responseCode
                if (responseCode == 200 || responseCode == 206) {
                    `is` = conn.inputStream
                    // A 206 reply appends to the partial file; a 200 reply holds the whole body,
                    // so the file is rewritten from the start.
                    os = FileOutputStream(outputFile, responseCode == 206)
                    var len = -1
                    while (`is`.read(buffer).apply { len = this } != -1) {
                        os.write(buffer, 0, len)
                    }
                    os.flush()
                    // Any value above 10 ends the loop; isSuccess stays true.
                    retryCount = 100
                } else if (++retryCount > 10) {
                    isSuccess = false
                    outputFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception mid-read keeps the bytes already written, so the next attempt can
                // resume from them.
                if (++retryCount > 10) {
                    isSuccess = false
                    outputFile.delete()
                }
            } finally {
                `is`?.close()
                os?.close()
                conn?.disconnect()
            }
        }
        return isSuccess
    }

    /**
     * Gson mapping for the component list response; datas is read from the "android_components"
     * key.
     */
    data class ShareObjects(
            @SerializedName("android_components")
            val datas: ArrayList<ShareObject>) {

        /**
         * One downloadable library: name is both the entry key and the file name in "libs", path
         * is appended to the base address, and md5 is compared as an exact string with
         * calcFileMD5's lowercase hex.
         */
        data class ShareObject(
                @SerializedName("name")
                val name: String,
                @SerializedName("path")
                val path: String,
                @SerializedName("file_md5")
                val md5: String)
    }
}

// 旧版 Kotlin 允许对 Boolean 加锁（装箱后的对象）
private inline fun <R> synchronized(lock: Boolean, block: () -> R): R = kotlin.synchronized(lock as Any, block)
