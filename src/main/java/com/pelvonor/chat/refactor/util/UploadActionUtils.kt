/*
 * Collects analytics events in memory and posts them in batches as JSON to a log-tracking
 * endpoint. addAction builds one event with user, device and location fields and appends it under
 * a shared lock. upload moves the pending list into an in-flight list and sends it asynchronously
 * with OkHttp. At most one batch is in flight at a time, and a failed batch returns to the pending
 * list. init ties upload to app lifecycle callbacks.
 */
package com.pelvonor.chat.refactor.util

import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.manager.PreferenceManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

object UploadActionUtils {

    private const val TAG = "UploadActionUtils"

    private const val LOG_HOST = "log.tracker.example"

    private const val URL = "https://$LOG_HOST/logstores/action/track"

    /**
     * Events waiting to be sent. Guarded by lock, and refilled from uploadActionList when a send
     * fails.
     */
    private var actionList = ArrayList<JSONObject>()

    /**
     * The batch currently being sent. While it is non-empty a request is in flight, and upload
     * will not start another.
     */
    private var uploadActionList = ArrayList<JSONObject>()

    /**
     * Guards both lists, which are touched by callers and by OkHttp's callback threads.
     */
    private val lock: Any = Any()

    const val ACTION_SHOW = "browse"

    const val ACTION_CLICK = "click"


    /**
     * Sets up automatic flushing: upload runs on every activity pause, and when the
     * background-status callback reports true.
     */
    fun init() {
        ActivityList.registerActivityPauseCallback { upload() }
        ActivityList.registerAppBackgroundStatusChangedCallback {
            if (it) {
                upload()
            }
        }
    }

    /**
     * 添加事件
     *
     * @param eventCode  事件编码
     * @param eventDescribe  事件描述
     * @param action  事件动作，show\click
     */
    @JvmOverloads
    fun addAction(
        dot: String,
        name: String = "",
        action: String = ACTION_CLICK,
        //较少的事件组合为一次上传，如无需要可固定为true
        isUpload: Boolean = false
    ) {
        Log.d(TAG, "$dot $name $action")
        // Each event stores its own ctime when it is created, so a later or retried upload keeps
        // the original time.
        val data = JSONObject()
        data.put("action", action)
        data.put("track_id", dot)
        data.put("user_id", PreferenceManager.getInstance().userId.toString())
        // client is the last segment of the package name, so com.example.app gives app. With no
        // dot, lastIndexOf returns -1 and the whole name is kept.
        data.put(
            "client",
            RefactorLibrary.application.packageName.substring(
                RefactorLibrary.application.packageName.lastIndexOf(
                    "."
                ) + 1
            )
        )
        data.put("channel", RefactorLibrary.channel)
        data.put("system", "android")

        data.put("version", RefactorLibrary.versionName)
        data.put("device_id", RefactorLibrary.oaid)
        data.put("network", NetTypeUtil.getNetworkState())
        data.put("lng", PreferenceManager.getInstance().longitude)
        data.put("lat", PreferenceManager.getInstance().latitude)
        data.put("gender", PreferenceManager.getInstance().userGender.toString())
        data.put("register_time", PreferenceManager.getInstance().registerTime)
        data.put("ctime", System.currentTimeMillis().toString())
        // Only the append is locked. The JSON is built outside the lock from preference reads.
        synchronized(lock) {
            actionList.add(data)
        }

        // When isUpload is false, the event waits for the next lifecycle-triggered or explicit
        // upload.
        if (isUpload) {
            upload()
        }
    }

    /**
     * 添加事件
     *
     * @param dataList  事件编码 扩展编码集
     * @param eventCodeStar  事件编码 埋点code
     * @param eventDescribe  事件描述
     * @param action  事件动作，show\click
     */
    fun addAction(
        dataList: List<String?>?,
        eventCodeStar: String,
        eventDescribe: String = "",
        action: String = ACTION_CLICK,
    ) {
        // Appends each entry after the prefix, each followed by a comma, with null as empty. For
        // example, prefix home with [a, null] gives "homea,,".
        val code = StringBuffer(eventCodeStar)
        dataList?.forEach {
            code.append(if (it == null) "" else it).append(",")
        }

        // isUpload keeps its default of false here, so these events are only queued.
        addAction(code.toString(), eventDescribe, action)
    }


    /**
     * Applies the same last-package-segment rule as the client field.
     */
    private fun getTag(): JSONObject {
        val tag = JSONObject()
        tag.put(
            "tag",
            RefactorLibrary.application.packageName.substring(
                RefactorLibrary.application.packageName.lastIndexOf(
                    "."
                ) + 1
            )
        )
        return tag
    }

    /**
     * Reads uploadActionList, so it must run while lock is held, as it does in upload.
     */
    private fun getParam(): JSONObject {
        val rootData = JSONObject()
        val logsData = JSONArray()
        uploadActionList.forEach { logsData.put(it) }
        rootData.put("__logs__", logsData)
        rootData.put("__tags__", getTag())
        return rootData
    }

    @Suppress("DEPRECATION_ERROR")
    fun upload() {

        synchronized(lock){
            // Does nothing if nothing is pending or a previous batch is still in flight. Events
            // added in the meantime stay in actionList for a later call.
            if (actionList.isNotEmpty() && uploadActionList.isEmpty()) {
                uploadActionList.addAll(actionList)
                actionList.clear()
                val okHttpClient = OkHttpClient.Builder().build()
                val requestBody: RequestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    getParam().toString()
                )


                val request = Request.Builder().url(URL)
                    .addHeader("x-log-apiversion", "0.6.0")
                    .addHeader("x-log-bodyrawsize", "1234")
                    .addHeader("content-type", "application/json;charset:utf-8")
                    .post(requestBody)
                    .build()

                try {

                    okHttpClient.newCall(request).enqueue(object : Callback {
                        // On a network failure the batch is appended back behind any events queued
                        // since, so ordering across retries is not kept. Clearing uploadActionList
                        // frees the in-flight slot.
                        override fun onFailure(call: Call, e: IOException) {
                            synchronized(lock){
                                Log.e(TAG, e.message.toString())
                                actionList.addAll(uploadActionList)
                                uploadActionList.clear()
                            }

                        }

                        override fun onResponse(call: Call, response: Response) {
                            synchronized(lock){
                                // A non-2xx status is requeued like a failure. Either way the
                                // in-flight list is cleared so the next upload can proceed.
                                if (!response.isSuccessful) {
                                    Log.d(TAG, "upload Failure $uploadActionList")
                                    actionList.addAll(uploadActionList)


                                } else {
                                    Log.d(TAG, "upload success $uploadActionList")
                                }
                                uploadActionList.clear()
                            }
                            // Closed after leaving the lock to release the connection. The body is
                            // never read.
                            response.close()


                        }
                    })
                } catch (e: IOException) {
                    // If the enqueue step throws an IOException, the batch is requeued straight
                    // away.
                    actionList.addAll(uploadActionList)
                    uploadActionList.clear()
                }
            }
        }


    }


}
