package com.pelvonor.chat.refactor

import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable

/**
 * Turns a loaded bitmap into a drawable. A bitmap with a valid nine-patch chunk becomes a
 * NinePatchDrawable with empty padding; any other bitmap becomes a BitmapDrawable.
 */
internal class BitmapDrawableCallback(private val callback: (Drawable?) -> Unit) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        bitmap?.let {
            it.ninePatchChunk.let {
                if (NinePatch.isNinePatchChunk(it)) {
                    callback.invoke(NinePatchDrawable(RefactorLibrary.getApplication().resources, bitmap, it, Rect(), null))
                } else {
                    callback.invoke(BitmapDrawable(RefactorLibrary.getApplication().resources, bitmap))
                }
            }
        } ?: run {
          // A null bitmap is passed on as null, so the receiver always gets called.
          callback.invoke(null)
        }
    }
}
