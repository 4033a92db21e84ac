package com.pelvonor.chat.refactor.util

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 把任意json值按原文读成String(字符串值取其内容)；写出时json对象/数组原样写入，其他按字符串写入
 */
class RawStringJsonAdapter : TypeAdapter<String>() {

    override fun read(reader: JsonReader): String? = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        JsonToken.STRING -> reader.nextString()
        else -> JsonParser.parseReader(reader).toString()
    }

    override fun write(writer: JsonWriter, value: String?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val element = try {
            JsonParser.parseString(value)
        } catch (e: Exception) {
            null
        }
        if (element != null && (element.isJsonObject || element.isJsonArray)) writer.jsonValue(value) else writer.value(value)
    }
}
