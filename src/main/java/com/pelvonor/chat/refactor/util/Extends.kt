/*
 * Kotlin extensions that resolve resource IDs to drawables, colors and strings from the
 * application's resources, plus top-level wrappers for Java callers.
 */
package com.pelvonor.chat.refactor.util

import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.pelvonor.chat.refactor.RefactorLibrary

/**
 * No theme is applied, and !! turns a missing drawable into a NullPointerException.
 */
fun Int.resToDrawable(): Drawable {
    return ResourcesCompat.getDrawable(RefactorLibrary.application.resources, this, null)!!
}

fun Int.resToColor() =
    ResourcesCompat.getColor(RefactorLibrary.application.resources, this, null)

fun Int.resToString(vararg params: Any): String =
    RefactorLibrary.application.resources.getString(this, *params)

fun Int.resToString(): String =
    RefactorLibrary.application.resources.getString(this, null)

/**
 * JvmName is needed because this would otherwise share the JVM signature resToString(int) with the
 * extension above.
 */
@JvmName("resToStringOf") fun resToString(id: Int) = id.resToString()

@JvmName("resToColorOf") fun resToColor(id: Int) = id.resToColor()
