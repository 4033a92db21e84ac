/*
 * Configures the app-wide Glide instance. It sizes the in-memory image cache from the screen
 * resolution. It also sends every GlideUrl fetch through an OkHttp client that has its own DNS
 * resolver, timeouts and TLS socket factory. Glide calls applyOptions while building itself and
 * registerComponents after that, which is when the client is built.
 */
package com.pelvonor.chat

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.pelvonor.chat.refactor.net.NewHttpDNS
import java.io.InputStream
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import okhttp3.OkHttpClient

@GlideModule
class RefactorGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        //根据屏幕分辨率计算内存缓存大小
        val resources = context.resources
        val dm = resources.displayMetrics
        val realWidth = dm.widthPixels
        val realHeight = dm.heightPixels
        val bytesPerPixel = 4
        val screenCount = 8
        // Room for eight full-screen images at 4 bytes per pixel; a 1080 x 2400 screen gives 1080
        // * 2400 * 4 * 8 = 82,944,000 bytes. The toLong() widens only the last multiply.
        val memoryCacheSize = realWidth * realHeight * bytesPerPixel * screenCount.toLong()
        builder.setMemoryCache(LruResourceCache(memoryCacheSize))
    }

    override fun isManifestParsingEnabled(): Boolean {
        // Turns off lookup of Glide modules declared in the manifest.
        return false
    }

    private fun getUnSocketFactory(): SSLSocketFactory? {
        val sslSocketFactory: SSLSocketFactory?
        // 使用系统默认的证书信任管理器
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Null key and trust managers make the context use the platform defaults; any failure
            // returns null, and the caller then falls back to the default factory.
            sslContext.init(null, null, SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return sslSocketFactory
    }

    private val oKHttpClient: OkHttpClient
        /**
         * Each read builds a new client; registerComponents reads it once.
         */
        @Suppress("DEPRECATION_ERROR") get() {
            val mBuilder = OkHttpClient().newBuilder()
                .dns(NewHttpDNS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            return mBuilder.sslSocketFactory(getUnSocketFactory() ?: SSLSocketFactory.getDefault() as SSLSocketFactory)
                .build()
        }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(oKHttpClient))
    }
}
