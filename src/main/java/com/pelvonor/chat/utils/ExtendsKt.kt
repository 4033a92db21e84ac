/*
 * Extension helpers that resolve a resource id through the application's resources, plus JvmName
 * top-level wrappers that give Java callers plain resToString and resToColor style calls.
 */
package com.pelvonor.chat.utils

import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.pelvonor.chat.MyApplication

/**
 * The !! turns a null drawable from ResourcesCompat into a NullPointerException.
 */
fun Int.resToDrawable(): Drawable {
    return ResourcesCompat.getDrawable(MyApplication.getInstance().resources, this, null)!!
}

fun Int.resToColor(): Int {
    return ResourcesCompat.getColor(MyApplication.getInstance().resources, this, null)
}

fun Int.resToString(vararg params: Any): String {
    return MyApplication.getInstance().resources.getString(this, *params)
}

fun Int.resToString(): String {
    return MyApplication.getInstance().resources.getString(this, null)
}

@JvmName("resToStringOf") fun resToString(id: Int) = id.resToString()

@JvmName("resToColorOf") fun resToColor(id: Int) = id.resToColor()
