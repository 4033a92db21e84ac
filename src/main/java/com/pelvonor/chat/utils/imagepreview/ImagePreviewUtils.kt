package com.pelvonor.chat.utils.imagepreview

/**
 * 图片预览入口
 */
object ImagePreviewUtils {
    @get:JvmName("preview")
    val preview: InterfaceImagePreview = DefaultPreview()

    fun getPreview(): InterfaceImagePreview = preview
}
