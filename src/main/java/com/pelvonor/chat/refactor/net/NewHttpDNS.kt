package com.pelvonor.chat.refactor.net

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jiandanlangman.requester.DNS
import com.pelvonor.chat.refactor.util.ConnectivityUtil
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import okhttp3.Dns

/**
 * 带缓存的域名解析，Requester、OkHttp(Glide/Fresco)和播放器共用。
 * 解析结果按域名缓存，网络恢复、请求连接失败或更换域名时在后台刷新；解析失败返回空列表。
 */
object NewHttpDNS : DNS, Dns {
    private val cache = ConcurrentHashMap<String, List<InetAddress>>()
    private val domains = CopyOnWriteArraySet<String>()
    private val executor = Executors.newCachedThreadPool { Thread(it, "NewHttpDNS").apply { isDaemon = true } }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var waitCallback: ((Boolean) -> Unit)? = null

    fun init(context: Context) {
        ConnectivityUtil.init(context)
        ConnectivityUtil.registerConnectivityAvailableChangedListener { if (it) refreshDNSCache() }
    }

    fun addApiDomain(host: String) {
        domains.add(host)
    }

    fun addAssetDomain(host: String) {
        domains.add(host)
    }

    override fun lookup(hostname: String): List<InetAddress> {
        cache[hostname]?.let { return it }
        return resolve(hostname)
    }

    /**
     * 重新解析已知的全部域名，失败的保留旧结果
     */
    fun refreshDNSCache() {
        executor.execute {
            val hosts = HashSet<String>(domains)
            hosts.addAll(cache.keys)
            listOf(Apis.apiHost, Apis.assetHost).mapNotNullTo(hosts) { hostOf(it) }
            hosts.forEach { resolve(it) }
        }
    }

    /**
     * 启动时等待api域名解析完成，结果在主线程回调；失败后可调用httpNotify重试
     */
    fun waitCacheDNSSuccess(callback: (Boolean) -> Unit) {
        waitCallback = callback
        httpNotify()
    }

    fun httpNotify() {
        executor.execute {
            val host = hostOf(Apis.apiHost)
            val success = host != null && resolve(host).isNotEmpty()
            mainHandler.post {
                val callback = waitCallback
                if (success) waitCallback = null
                callback?.invoke(success)
            }
        }
    }

    private fun resolve(host: String): List<InetAddress> = try {
        InetAddress.getAllByName(host).toList().also { if (it.isNotEmpty()) cache[host] = it }
    } catch (e: Exception) {
        emptyList()
    }

    private fun hostOf(url: String) = try {
        URL(url).host.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }
}
