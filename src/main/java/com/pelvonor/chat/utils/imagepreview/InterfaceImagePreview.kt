/*
 * Contract for opening image previews, either a list of URLs starting at a position or a single
 * URL.
 */
package com.pelvonor.chat.utils.imagepreview

import android.content.Context
import android.widget.ImageView

interface InterfaceImagePreview {
    fun previewMulti(
        context: Context,
        imageViews: ArrayList<ImageView>?,
        urls: ArrayList<String>?,
        position: Int = 0
    )

    fun previewSingle(
        context: Context,
        imageView: ImageView?,
        url: String?
    )
}
