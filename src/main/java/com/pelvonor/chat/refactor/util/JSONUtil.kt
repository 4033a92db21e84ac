/*
 * Wraps one shared Gson instance to turn JSON strings, readers and org.json values into typed
 * objects or ArrayLists, and to turn objects back into JSON strings. The JSONObject and JSONArray
 * overloads convert to a string first and reuse the string overloads. List parsing relies on
 * ParameterizedTypeImpl to describe the element type at runtime.
 */
package com.pelvonor.chat.refactor.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.io.Reader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object JSONUtil {

    /**
     * Default Gson configuration, shared by every method.
     */
    private val gson : Gson = GsonBuilder().create()

    fun <T> fromJSON(json: JSONObject, clazz: Class<T>): T {
        return fromJSON(json.toString(), clazz)
    }

    fun <T> fromJSON(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    fun <T> fromJSON(reader: Reader, clazz: Class<T>): T {
        return gson.fromJson(reader, clazz)
    }

    fun <T> fromJSONArray(jsonArray: String, clazz: Class<T>): ArrayList<T> {
        return gson.fromJson(jsonArray, ParameterizedTypeImpl(clazz))
    }

    fun <T> fromJSONArray(jsonArray: JSONArray, clazz: Class<T>): ArrayList<T> {
        return fromJSONArray(jsonArray.toString(), clazz)
    }

    fun <T> fromJSONArray(reader: Reader, clazz: Class<T>): ArrayList<T> {
        return gson.fromJson(reader, ParameterizedTypeImpl(clazz))
    }

    fun toJSON(obj: Any): String {
        return gson.toJson(obj)
    }

    /**
     * Describes ArrayList<clazz> at runtime, which Gson needs because type erasure hides a list's
     * element type. For example, String::class.java yields ArrayList<String>.
     */
    private class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {

        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf(clazz)
        }

        override fun getRawType(): Class<ArrayList<*>> {
            return ArrayList::class.java
        }

        /**
         * Null because ArrayList is a top-level class, not nested in another type.
         */
        override fun getOwnerType(): Type? {
            return null
        }
    }

}
