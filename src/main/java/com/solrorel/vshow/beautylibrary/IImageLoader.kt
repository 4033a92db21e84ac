/*
 * Contract for loading an image from a path into an ImageView.
 */
package com.solrorel.vshow.beautylibrary

import android.widget.ImageView

interface IImageLoader {

    fun displayImage(path: String, target: ImageView)
}
