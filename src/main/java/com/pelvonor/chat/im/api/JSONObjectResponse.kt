package com.pelvonor.chat.im.api

import com.pelvonor.chat.utils.JSONUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * 接口返回的公共部分：err_code/err_msg、服务器时间 s_t_ms，以及 data。
 * data 取顶层 list、data 数组或 data.list；给了 clazz 时数组解析成 List，对象解析成该类型，否则保留原 json。
 */
class JSONObjectResponse(
    val status: String,
    val err_code: String,
    val err_msg: String,
    val s_t_ms: Long,
    val data: Any?
) {
    companion object {
        fun create(json: JSONObject?, clazz: Class<*>?): JSONObjectResponse {
            val response = json ?: JSONObject()
            var raw: Any? = response.opt("list") ?: response.opt("data")
            if (raw is JSONObject && raw.has("list")) {
                raw = raw.opt("list")
            }
            val data = when {
                clazz == null -> raw
                raw is JSONArray -> JSONUtil.fromJson2List(raw.toString(), clazz)
                raw is JSONObject -> JSONUtil.fromJSON(raw, clazz)
                else -> null
            }
            return JSONObjectResponse(
                response.optString("status"),
                response.optString("err_code"),
                response.optString("err_msg"),
                response.optLong("s_t_ms"),
                data
            )
        }
    }
}
