/*
 * Thin wrappers around one shared Gson instance that convert objects to and from JSON; the
 * JSONObject overload converts to a string and reuses the string overload.
 */
package com.solrorel.vshow.beautylibrary

import com.google.gson.GsonBuilder
import java.io.Reader
import org.json.JSONObject

object JSONUtil {

    private val gson = GsonBuilder().create()

    fun <T> fromJSON(json: JSONObject, clz: Class<T>?): T {
        return fromJSON(json.toString(), clz)
    }

    fun <T> fromJSON(json: String?, clz: Class<T>?): T {
        return gson.fromJson(json, clz)
    }

    fun <T> fromJSON(json: Reader, clz: Class<T>?): T {
        return gson.fromJson(json, clz)
    }

    fun toJSON(o: Any?): String {
        return gson.toJson(o)
    }
}
