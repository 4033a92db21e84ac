/*
 * Shows images in a zoomable PhotoView while keeping each bitmap within the size the drawing
 * canvas accepts. onDraw records the canvas's maximum bitmap width and height, and replays any
 * drawable that arrived before those limits were known. setImageDrawable passes bitmaps that fit
 * straight through. It shrinks oversized ones off the main thread with scaleBitmap, then applies
 * the result back on the main dispatcher. scaleRequest, loadingBitmap and resourcesChanged
 * together let a newer setImageDrawable call supersede a scale that is still in flight.
 */
package com.pelvonor.chat.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView
import com.pelvonor.chat.refactor.base.launchWithDefaultDispatcher
import com.pelvonor.chat.refactor.base.withMainDispatcher
import kotlin.math.min

class VShowPhotoView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : PhotoView(context, attr, defStyleAttr) {

    private var canvasMaxBitmapWidth = 0
    private var canvasMaxBitmapHeight = 0
    private var tempDrawable: Drawable? = null
    internal var loadingBitmap = false
    internal var resourcesChanged = false
    private var scaleRequest = 0


    override fun onDraw(canvas: Canvas) {
        canvasMaxBitmapWidth = canvas.maximumBitmapWidth
        canvasMaxBitmapHeight = canvas.maximumBitmapHeight
        // tempDrawable is cleared before the replay. The limits were stored just above, so the
        // nested setImageDrawable processes the drawable instead of stashing it again.
        tempDrawable?.run {
            tempDrawable = null
            setImageDrawable(this)
        }
        super.onDraw(canvas)
    }


    override fun setImageDrawable(drawable: Drawable?) {
        if (loadingBitmap) {
            // A drawable set while a scale is running marks that scale as stale. If the new
            // drawable needs no scaling, scaleRequest is unchanged and only this flag stops the
            // older result from replacing it.
            resourcesChanged = true
        }
        if (drawable is BitmapDrawable) {
            // Canvas limits are only known after the first draw; keep the drawable until then
            if ((canvasMaxBitmapWidth == 0 || canvasMaxBitmapHeight == 0)) {
                tempDrawable = drawable
                return
            }
            val bitmap = drawable.bitmap
            if (bitmap == null) {
                super.setImageDrawable(drawable)
                return
            }
            // The 0.992 factor keeps the result just under the limit. Example: limit 4096x4096 and
            // bitmap 8192x2048 give 4096/8192*0.992 = 0.496, about 4063x1015. When both sides
            // exceed the limit, the smaller ratio makes both fit.
            val scale = when {
                bitmap.width > canvasMaxBitmapWidth && bitmap.height > canvasMaxBitmapHeight -> {
                    min(
                        (canvasMaxBitmapWidth.toFloat() / bitmap.width) * .992f,
                        (canvasMaxBitmapHeight.toFloat() / bitmap.height) * .992f
                    )
                }
                bitmap.width > canvasMaxBitmapWidth -> {
                    (canvasMaxBitmapWidth.toFloat() / bitmap.width) * .992f
                }
                bitmap.height > canvasMaxBitmapHeight -> {
                    (canvasMaxBitmapHeight.toFloat() / bitmap.height) * .992f
                }
                else -> 1f
            }
            if (scale == 1f) {
                super.setImageDrawable(drawable)
            } else {
                resourcesChanged = false
                loadingBitmap = true
                // Each new scale takes a fresh number, so a result whose number is no longer
                // current is dropped.
                val request = ++scaleRequest
                launchWithDefaultDispatcher {
                    val megaBitmap = scaleBitmap(bitmap, scale)
                    withMainDispatcher {
                        // Drops the scaled bitmap if another drawable was set meanwhile;
                        // loadingBitmap is cleared once the latest scaling finishes.
                        if (request == scaleRequest) {
                            if (!resourcesChanged) {
                                super.setImageDrawable(BitmapDrawable(resources, megaBitmap))
                            }
                            loadingBitmap = false
                        }
                    }
                }
            }
        } else {
            // A non-bitmap drawable discards any pending deferred bitmap, so the next onDraw does
            // not overwrite it.
            tempDrawable = null
            super.setImageDrawable(drawable)
        }
    }


    /**
     * Returns a filtered copy of src resized by the same factor on both axes. It is called here on
     * the default dispatcher.
     */
    internal fun scaleBitmap(src: Bitmap, scale: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(
            src,
            0, 0,
            src.width, src.height,
            matrix,
            true
        )
    }

}
