/*
 * Supplies the extra modules for the WT beauty engine as a list plus the directory they live in.
 * On the first call in the process, or when the target directory is missing or is a file, it
 * deletes the target path, fetches the "beauty_extra" asset, unzips it on an IO task and parses
 * beauty.json. Later calls only re-parse the existing directory. Unzip and parse failures are
 * swallowed, so the callback can receive an empty list.
 */
package com.pelvonor.chat.refactor.module.avchat

import com.pelvonor.chat.refactor.base.withMainDispatcher
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.OtherUtil
import com.solrorel.vshow.beautylibrary.WTBeautyBean
import java.io.File
import java.io.InputStreamReader

/**
 * WT 美颜引擎额外模块管理
 */
object WTBeautyExtraModulesManager {

    /**
     * 是否是第一次启动，用来判断是否需要从asset拷贝文件
     */
    private var first = true

    /**
     * 获取额外模块，会解压额外模块到指定目录，并解析获取到额外模块数据
     */
    fun getExtraModules(callback: (extraModules: List<WTBeautyBean.Beauty>, dir: String) -> Unit) {
        val beautyExtraModulePath = FileDirs.beautyExtraModulePath
        val beauties: ArrayList<WTBeautyBean.Beauty> = ArrayList()

        // Appends parsed entries to the shared beauties list. Any JSON failure leaves the list
        // unchanged, and the reader is closed afterwards either way.
        val parseData = {
            if (beautyExtraModulePath.exists()) {
                val json = File(beautyExtraModulePath, "beauty.json")
                if (json.exists()) {
                    val inputStreamReader = InputStreamReader(json.inputStream())
                    kotlin.runCatching {
                        val parseObject = JSONUtil.fromJSON(inputStreamReader, WTBeautyBean::class.java)
                        beauties.addAll(parseObject.beauty)
                    }
                    inputStreamReader.close()
                }
            }
        }

        // The fast path needs an existing directory. A plain file at that path falls through to
        // deletion and a fresh unzip.
        if (!first && beautyExtraModulePath.exists() && !beautyExtraModulePath.isFile) {
            AsyncTaskUtil.executeIOIntensiveTask {
                parseData()
                withMainDispatcher {
                    callback(beauties, beautyExtraModulePath.toString())
                }
            }
            return
        }

        // Clears any stale content before unzipping. A failure here is ignored.
        kotlin.runCatching {
            val process = Runtime.getRuntime().exec("rm -rf " + beautyExtraModulePath.absolutePath)
            process.waitFor()
            process.destroy()
        }

        AssetsPreLoader.getAsset("beauty_extra") {
            if (it != null) {
                AsyncTaskUtil.executeIOIntensiveTask {
                    kotlin.runCatching {
                        OtherUtil.unzipFile(File(it.localPath), FileDirs.beautyExtraModulePath.toString())
                        parseData()
                    }
                    withMainDispatcher {
                        callback(beauties, beautyExtraModulePath.toString())
                    }
                }
            } else {
                // With no asset, the callback gets an empty list without switching to the main
                // dispatcher.
                callback(beauties, beautyExtraModulePath.toString())
            }
        }

        // This is cleared as soon as the work is started, before the asynchronous unzip finishes.
        first = false
    }
}
