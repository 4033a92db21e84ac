/*
 * Keeps a fixed set of named assets cached as files on disk and remembers which ones are present
 * in shared preferences. init restores the saved list, then asks the server for each asset's
 * current URL, and asks again whenever a user-login broadcast arrives. If nothing is cached for a
 * name the server lists, or the cached URL differs, the file is downloaded and recorded. Callbacks
 * that arrive before an asset is ready wait in a per-name set until the server reply or the
 * download finishes. loadedAssets is read and written under a lock on the object, while callbacks
 * is not.
 */
package com.pelvonor.chat.refactor.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.base.withMainDispatcher
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.net.Apis

import java.io.File

object AssetsPreLoader {
    /**
     * These names are sent to the server as one comma list, and the callback form of getAsset
     * answers null at once for any name outside it.
     */
    private val assets = arrayOf("again_red_20", "red_heart", "match_effect", "beauty_extra", "bottle_res_v2", "rich_in", "video_effect")
    private val assetsDir = File(FileDirs.cacheDir, "assets")
    private val loadedAssets = HashMap<String, Asset>()
    private val callbacks = HashMap<String, HashSet<((Asset?) -> Unit)>>()
    /**
     * Set in init, so loadPref and savePref need init to have run first.
     */
    private lateinit var preferences: SharedPreferences
    private var initialized = false
    /**
     * True from the start of preload until the server reply arrives; while it is true, plain
     * getAsset returns null even for cached assets.
     */
    private var checkUpdating = false

    fun init(context: Context) {
        // Repeat calls return here, so only one login receiver is ever registered.
        if (initialized) return
        initialized = true
        preferences = context.getSharedPreferences("assets_preloader", Context.MODE_PRIVATE)
        // The saved list is restored before preload so the server reply can be compared with
        // cached URLs.
        loadPref()
        preload()
        LocalBroadcastManager.getInstance(context).registerReceiver(userLoginReceiver(), IntentFilter("com.pelvonor.chat.action.userLogin"))
    }


    private fun userLoginReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            preload()
        }
    }


    /**
     * Returns an asset only while its file still exists; a vanished file drops the entry and
     * rewrites the preferences.
     */
    fun getAsset(assetName: String): Asset? {
        if (checkUpdating) return null
        val asset = synchronized(AssetsPreLoader) { loadedAssets[assetName] }
        asset ?: return null
        if (!File(asset.localPath).exists()) {
            synchronized(AssetsPreLoader) {
                loadedAssets.remove(assetName)
            }
            savePref()
            return null
        }
        return asset
    }

    /**
     * A name that is not listed is answered null, and a cached asset is answered at once.
     * Otherwise the callback joins a set for that name, so the same lambda instance is queued only
     * once, and a request starts unless one is already running.
     */
    fun getAsset(assetName: String, callback: (Asset?) -> Unit) {
        Log.d("AAAA", "assetName: $assetName")
        if (assetName !in assets) {
            callback(null)
            return
        }
        val asset = getAsset(assetName)
        if (asset != null) {
            callback(loadedAssets[assetName])
            return
        }
        if (!callbacks.containsKey(assetName)) callbacks[assetName] = HashSet()
        callbacks[assetName]!!.add(callback)
        if (!checkUpdating) preload()
    }

    /**
     * The asset file is unzipped on an IO task, and the result is reported on the main dispatcher.
     */
    fun loadAssetFile(assetName: String, effectDir: File, callBack: (Boolean) -> Unit) {
        AssetsPreLoader.getAsset(assetName) {
            if (it != null) {
                AsyncTaskUtil.executeIOIntensiveTask {
                    val assetFile = File(it.localPath)
                    OtherUtil.unzipFile(assetFile, effectDir.absolutePath)
                    withMainDispatcher { callBack(true) }
                }
            } else {
                callBack(false)
            }
        }
    }

    private fun preload() {
        checkUpdating = true
        val builder = StringBuilder()
        assets.forEach { builder.append(it).append(",") }
        // For example, names a and b build "a,b," and the substring drops the trailing comma,
        // giving "a,b".
        Requester.post("system/online-resource", "preloadAssets").addParam("infos", "asset").addParam("asset_type", builder.substring(0, builder.length - 1)).start(preloadCallback())
    }

    private fun preloadCallback() = RCallback { status, data ->
        checkUpdating = false
        if (status != RCallback.STATUS_SUCCESS) {
            failAllCallbacks()
            return@RCallback
        }
        val apiRequestObject = ApiRequestObject(data)
        if (apiRequestObject.success) {
            val info = apiRequestObject.getJSONObject("asset_info")
            info!!.forEach { name, json ->
                val url = json.getAsJsonPrimitive("url")?.asString ?: ""
                val currentAsset = getAsset(name)
                if (currentAsset == null || currentAsset.url != url) {
                    downloadAsset(name, url)
                } else {
                    AsyncTaskUtil.executeMainIntensiveTask {
                        callbacks.remove(name)?.forEach { it(currentAsset) }
                    }
                }
            }
        } else {
            AsyncTaskUtil.executeMainIntensiveTask {
                failAllCallbacks()
            }
        }
    }

    private fun failAllCallbacks() {
        // Emptied before answering, so a callback that asks again starts a new wait.
        val waiting = callbacks.values.toList()
        callbacks.clear()
        waiting.forEach { set -> set.forEach { it(null) } }
    }

    private fun downloadAsset(name: String, url: String) {
        DownloadManager.download(Apis.getAssetsFullUrl(url), assetsDir) { status, current, total, file ->
            if (status == DownloadManager.DownloadStatus.SUCCESS) {
                if (file == null || !file.exists()) {
                    AsyncTaskUtil.executeMainIntensiveTask {
                        callbacks.remove(name)?.forEach { it(null) }
                    }
                    return@download
                }
                // Each download is renamed to its asset name inside assetsDir, and a failed rename
                // answers the waiters with null.
                val newFile = File(assetsDir, name)
                if (file.renameTo(newFile)) {
                    val asset = Asset(name, url, newFile.absolutePath)
                    // This locks the same object as synchronized(AssetsPreLoader).
                    synchronized(this@AssetsPreLoader) { loadedAssets[name] = asset }
                    savePref()
                    AsyncTaskUtil.executeMainIntensiveTask {
                        callbacks.remove(name)?.forEach { it(asset) }
                    }
                } else {
                    AsyncTaskUtil.executeMainIntensiveTask {
                        callbacks.remove(name)?.forEach { it(null) }
                    }
                }
            } else if (status == DownloadManager.DownloadStatus.FAILED || status == DownloadManager.DownloadStatus.CANCELLED) {
                AsyncTaskUtil.executeMainIntensiveTask {
                    callbacks.remove(name)?.forEach { it(null) }
                }
            }
        }
    }

    private fun loadPref() {
        val assets = HashMap<String, Asset>()
        // Each entry has the form "name,url,path". An entry that does not split into exactly three
        // parts, for example a URL containing a comma, is dropped, and so is one whose file is
        // gone.
        preferences.getStringSet("loaded_assets", HashSet())!!.forEach {
            val split = it.split(",")
            if (split.size == 3 && File(split[2]).exists()) assets[split[0]] = Asset(split[0], split[1], split[2])
        }
        synchronized(this) {
            loadedAssets.clear()
            loadedAssets.putAll(assets)
        }
    }

    private fun savePref() {
        val set = HashSet<String>()
        // The map is copied under the lock, and the write is queued afterward with apply.
        synchronized(this) {
            loadedAssets.values.forEach { set.add("${it.name},${it.url},${it.localPath}") }
        }
        preferences.edit().putStringSet("loaded_assets", set).apply()
    }

    data class Asset(val name: String, val url: String, val localPath: String)
}
