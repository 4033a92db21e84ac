package com.pelvonor.chat.refactor

import android.graphics.drawable.Drawable

/**
 * Adapts a non-null Drawable callback to the nullable callback type.
 */
internal class DrawableCallback(private val callback: (Drawable?) -> Unit) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        this.callback.invoke(drawable)
    }
}
