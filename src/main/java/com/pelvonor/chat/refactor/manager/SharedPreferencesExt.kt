package com.pelvonor.chat.refactor.manager

import android.content.Context
import android.content.SharedPreferences

private const val SP_NAME = "refactor_sp"

private fun Context.sp(): SharedPreferences = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

/**
 * 按默认值的类型读取，支持String、Int、Long、Float、Boolean
 */
@Suppress("UNCHECKED_CAST")
fun <T> Context.getSpValue(key: String, default: T): T {
    val sp = sp()
    return when (default) {
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        is Boolean -> sp.getBoolean(key, default)
        else -> sp.getString(key, default?.toString())
    } as T
}

fun <T> Context.putSpValue(key: String, value: T) {
    val editor = sp().edit()
    when (value) {
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Boolean -> editor.putBoolean(key, value)
        else -> editor.putString(key, value?.toString())
    }
    editor.apply()
}

@JvmName("getSpValueOf")
fun <T> getSpValue(context: Context, key: String, default: T): T = context.getSpValue(key, default)

@JvmName("putSpValueOf")
fun <T> putSpValue(context: Context, key: String, value: T) = context.putSpValue(key, value)
