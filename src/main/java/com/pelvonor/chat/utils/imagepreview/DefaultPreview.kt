/*
 * Shows images full screen through ImageViewerHelper, wrapping each URL in an ImageInfo and
 * passing the source ImageViews along.
 */
package com.pelvonor.chat.utils.imagepreview

import android.content.Context
import android.widget.ImageView
import com.draggable.library.extension.ImageViewerHelper

class DefaultPreview : InterfaceImagePreview{
    override fun previewMulti(
        context: Context,
        imageViews: ArrayList<ImageView>?,
        urls: ArrayList<String>?,
        position: Int
    ) {
        val list = ArrayList<ImageViewerHelper.ImageInfo>()
        // A null url list becomes an empty list, and showImages is still called with it.
        urls?.forEach {
            list.add(ImageViewerHelper.ImageInfo(it))
        }
        ImageViewerHelper.showImages(
            context,
            imageViews,
            list,
            position
        )
    }

    override fun previewSingle(context: Context, imageView: ImageView?, url: String?) {
        // A null url skips the preview entirely.
        url?.let {
            ImageViewerHelper.showSimpleImage(
                context,
                ImageViewerHelper.ImageInfo(it),
                imageView
            )
        }
    }

}
