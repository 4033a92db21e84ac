package com.pelvonor.chat.refactor

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable

/**
 * Adapts a WebP-only callback to the shared (Drawable?) -> Unit callback.
 */
internal class WebpDrawableCallback(private val callback: (Drawable?) -> Unit) : (WebpDrawable) -> Unit {
    override fun invoke(drawable: WebpDrawable) {
        this.callback.invoke(drawable)
    }
}
