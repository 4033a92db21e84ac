// Stand-in for the unserved com.jiandanlangman.requester HTTP library: one request, its builder calls and the post/get shortcuts.
package com.jiandanlangman.requester

import android.net.Uri
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Type
import java.net.URLConnection
import java.util.zip.GZIPInputStream

/** 以 tag 为标记发起 POST 请求 */
fun post(tag: Any, apiUrl: String) = Requester.post(apiUrl, tag)

/** 以调用者（Activity、Fragment 等）为标记发起 POST 请求 */
@JvmName("postWith")
fun Any.post(apiUrl: String) = Requester.post(apiUrl, this)

/** 以调用者为标记发起 GET 请求 */
@JvmName("getWith")
fun Any.get(apiUrl: String) = Requester.get(apiUrl, this)

class Request internal constructor(private val method: Int, private val url: String, private val tag: Any) {

    private val headers = HashMap<String, String>()
    private val params = LinkedHashMap<String, String>()
    private val files = ArrayList<Pair<String, String>>()

    /** value 为 null 时不发送该参数 */
    fun addParam(key: String, value: Any?): Request {
        if (value == null) params.remove(key) else params[key] = value.toString()
        return this
    }

    fun addHeader(key: String, value: String): Request {
        headers[key] = value
        return this
    }

    /** 有文件时以 multipart/form-data 上传，同名字段可多次添加 */
    fun addFile(field: String, path: String): Request {
        files.add(field to path)
        return this
    }

    fun start() = send<BaseParsedData>(BaseParsedData::class.java, null)

    fun start(callback: (Response<BaseParsedData>) -> Unit) = send(BaseParsedData::class.java, callback)

    fun <T> start(clazz: Class<T>, callback: (Response<T>) -> Unit) = send(clazz, callback)

    /** 返回内容按 T 解析 */
    @JvmName("startAs")
    inline fun <reified T> start(noinline callback: (Response<T>) -> Unit) = send(object : TypeToken<T>() {}.type, callback)

    @PublishedApi
    internal fun <T> send(type: Type, callback: ((Response<T>) -> Unit)?) {
        val sendHeaders = HashMap(Requester.globalHeaders).apply { putAll(headers) }
        val sendParams = HashMap(Requester.globalParams).apply { putAll(params) }
        Requester.onPreRequestCallback?.invoke(url, method, sendHeaders, sendParams)
        if (Requester.gzipEnabled) sendHeaders["Accept-Encoding"] = "gzip"
        var sendUrl = url
        if (method == com.android.volley.Request.Method.GET && sendParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            sendParams.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
            sendUrl = builder.build().toString()
        }
        Requester.log("$method $sendUrl $sendParams")
        Requester.add(Call(sendUrl, sendHeaders, sendParams, type, callback))
    }

    private inner class Call<T>(
        private val sendUrl: String,
        private val sendHeaders: Map<String, String>,
        private val sendParams: Map<String, String>,
        private val type: Type,
        private val callback: ((Response<T>) -> Unit)?
    ) : com.android.volley.Request<String>(this@Request.method, sendUrl, null) {

        private val requestTime = System.currentTimeMillis()
        private val boundary = "----Requester" + requestTime

        @Volatile
        private var parsed: T? = null

        @Volatile
        private var parseError: Throwable? = null

        init {
            setTag(this@Request.tag)
            setShouldCache(false)
            retryPolicy = DefaultRetryPolicy(15000, 0, 1f)
        }

        override fun getHeaders() = sendHeaders

        override fun getParams() = sendParams

        override fun getBodyContentType(): String = if (files.isEmpty()) super.getBodyContentType() else "multipart/form-data; boundary=$boundary"

        override fun getBody(): ByteArray? {
            if (files.isEmpty()) return super.getBody()
            val out = ByteArrayOutputStream()
            fun write(s: String) = out.write(s.toByteArray())
            sendParams.forEach { (k, v) -> write("--$boundary\r\nContent-Disposition: form-data; name=\"$k\"\r\n\r\n$v\r\n") }
            files.forEach { (field, path) ->
                val file = File(path)
                val mime = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                write("--$boundary\r\nContent-Disposition: form-data; name=\"$field\"; filename=\"${file.name}\"\r\nContent-Type: $mime\r\n\r\n")
                out.write(file.readBytes())
                write("\r\n")
            }
            write("--$boundary--\r\n")
            return out.toByteArray()
        }

        override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<String> {
            val body = decode(response)
            try {
                @Suppress("UNCHECKED_CAST")
                parsed = if (type == BaseParsedData::class.java) BaseParsedData() as T else Gson().fromJson<T>(body, type)
            } catch (e: Exception) {
                parseError = e
            }
            return com.android.volley.Response.success(body, null)
        }

        override fun deliverResponse(body: String) {
            Requester.log("$sendUrl -> $body")
            val response = Response<T>(ErrorCode.NO_ERROR, parsed ?: emptyData(), body, sendParams, sendUrl, requestTime, System.currentTimeMillis(), parseError)
            if (Requester.onResponseListener?.invoke(response) == false)
                response.setRequestErrorCode(ErrorCode.CUSTOM_ERROR)
            else if (parsed == null)
                response.setRequestErrorCode(ErrorCode.PARSE_ERROR)
            callback?.invoke(response)
        }

        override fun deliverError(error: VolleyError) {
            Requester.log("$sendUrl -> $error")
            val code = when (error) {
                is NoConnectionError, is TimeoutError -> ErrorCode.NETWORK_ERROR
                else -> if (error.networkResponse == null) ErrorCode.NETWORK_ERROR else ErrorCode.SERVER_ERROR
            }
            val body = error.networkResponse?.let { decode(it) } ?: ""
            val response = Response<T>(code, emptyData(), body, sendParams, sendUrl, requestTime, System.currentTimeMillis(), error)
            Requester.onResponseListener?.invoke(response)
            callback?.invoke(response)
        }

        /** 失败时给调用方一个各字段为默认值的对象，免得读 parsedData 时遇到 null */
        private fun emptyData(): T? = try {
            Gson().fromJson<T>("{}", type)
        } catch (e: Exception) {
            null
        }

        private fun decode(response: NetworkResponse): String {
            val data = if (response.headers?.get("Content-Encoding").equals("gzip", true)) GZIPInputStream(response.data.inputStream()).readBytes() else response.data
            return String(data, charset(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
        }
    }
}
