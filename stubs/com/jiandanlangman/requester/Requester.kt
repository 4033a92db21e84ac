// Stand-in for the unserved com.jiandanlangman.requester HTTP library: the request entry point, over the served Volley.
package com.jiandanlangman.requester

import android.app.Application
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.NoCache
import java.net.InetAddress
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/** 域名解析 */
interface DNS {
    fun lookup(hostname: String): List<InetAddress>
}

/** 由应用提供底层 HTTP 栈 */
interface HttpStackCreator {
    fun create(sslSocketFactory: SSLSocketFactory, dns: DNS?): BaseHttpStack
}

/** 可被解析的返回数据 */
interface ParsedData

/** 不关心返回内容时使用的数据类型 */
open class BaseParsedData : ParsedData

object Requester {

    private lateinit var queue: RequestQueue
    internal val globalHeaders = HashMap<String, String>()
    internal val globalParams = HashMap<String, String>()
    private var defaultRouting = ""
    internal var logEnabled = false
    internal var gzipEnabled = false
    internal var onPreRequestCallback: ((url: String, method: Int, header: MutableMap<String, String>?, param: MutableMap<String, String>?) -> Unit)? = null
    internal var onResponseListener: ((response: Response<*>) -> Boolean)? = null

    /**
     * @param threadPoolSize 同时进行的请求数
     * @param dns 为 null 时使用系统解析
     */
    fun init(application: Application, threadPoolSize: Int, creator: HttpStackCreator, dns: DNS?) {
        queue = RequestQueue(NoCache(), BasicNetwork(creator.create(SSLContext.getDefault().socketFactory, dns)), threadPoolSize)
        queue.start()
    }

    fun showLog(show: Boolean) {
        logEnabled = show
    }

    fun enableGZIP(enable: Boolean) {
        gzipEnabled = enable
    }

    /** 相对地址以此为前缀 */
    fun setDefaultRouting(baseUrl: String) {
        defaultRouting = baseUrl
    }

    fun setGlobalHeaders(headers: HashMap<String, String>) {
        globalHeaders.clear()
        globalHeaders.putAll(headers)
    }

    fun setGlobalParams(params: HashMap<String, String>) {
        globalParams.clear()
        globalParams.putAll(params)
    }

    /** value 为 null 时移除 */
    fun updateGlobalHeader(key: String, value: Any?) {
        if (value == null) globalHeaders.remove(key) else globalHeaders[key] = value.toString()
    }

    /** value 为 null 时移除 */
    fun updateGlobalParam(key: String, value: String?) {
        if (value == null) globalParams.remove(key) else globalParams[key] = value
    }

    /** 每个请求发出前调用，可改动即将发出的 header 与参数；method 为 Volley 的 Request.Method */
    fun setOnPreRequestCallback(callback: (url: String, method: Int, header: MutableMap<String, String>?, param: MutableMap<String, String>?) -> Unit) {
        onPreRequestCallback = callback
    }

    /** 每个响应先交给它，返回 false 时请求记为 CUSTOM_ERROR */
    fun setOnResponseListener(listener: (response: Response<*>) -> Boolean) {
        onResponseListener = listener
    }

    fun post(url: String, tag: Any) = Request(com.android.volley.Request.Method.POST, fullUrl(url), tag)

    fun get(url: String, tag: Any) = Request(com.android.volley.Request.Method.GET, fullUrl(url), tag)

    fun cancelAll(tag: Any) {
        queue.cancelAll(RequestQueue.RequestFilter { it.tag == tag })
    }

    internal fun add(request: com.android.volley.Request<*>) {
        queue.add(request)
    }

    internal fun log(msg: String) {
        if (logEnabled) Log.d("Requester", msg)
    }

    private fun fullUrl(url: String) = if (url.startsWith("http://") || url.startsWith("https://")) url else defaultRouting + url
}
