package com.pelvonor.chat.refactor.constants

import com.pelvonor.chat.refactor.RefactorLibrary
import java.io.File

/**
 * 应用内文件目录。cacheDir的上级目录存放日志，各特效资源解压到cacheDir下以资源名命名的目录
 * (资源名同AssetsPreLoader)。目录在读取时创建。
 */
object FileDirs {

    @get:JvmName("cacheDirectory")
    val cacheDir: File
        get() = File(RefactorLibrary.getApplication().cacheDir, "cache").apply { mkdirs() }

    fun getCacheDir(): File = cacheDir

    val videoEffectPath: File
        get() = dir("video_effect")

    val beautyExtraModulePath: File
        get() = dir("beauty_extra")

    val giftEffectsDir: File
        get() = dir("gift_effects")

    val againRed20Path: File
        get() = dir("again_red_20")

    @get:JvmName("matchEffectDirectory")
    val matchEffectPath: File
        get() = dir("match_effect")

    fun getMatchEffectPath(): File = matchEffectPath

    fun getRedHeartPath(): File = dir("red_heart")

    fun getBottleResPath(): File = dir("bottle_res_v2")

    fun getRichInPath(): File = dir("rich_in")

    private fun dir(name: String) = File(cacheDir, name).apply { mkdirs() }
}
