package com.pelvonor.chat.refactor.util

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * 接口返回的json。status为"ok"时success为true
 */
class ApiRequestObject(json: String?) {
    private val root: JsonObject? = try {
        JsonParser.parseString(json ?: "").takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }

    val success = root?.get("status")?.takeIf { it.isJsonPrimitive }?.asString == "ok"

    /**
     * 取名为name的对象中值为对象的各项，没有时返回null
     */
    fun getJSONObject(name: String): Map<String, JsonObject>? {
        val obj = root?.get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val map = LinkedHashMap<String, JsonObject>()
        obj.entrySet().forEach { (key, value) -> if (value.isJsonObject) map[key] = value.asJsonObject }
        return map
    }
}
