/*
 * Filters incoming JSON messages. It rejects heartbeat and typeless messages, repeats of a recent
 * msg_id, and messages of four state-like types that are older than the newest one already seen of
 * that type. The state lives in this singleton and carries over between calls.
 */
package com.pelvonor.chat.refactor.net.msgservice.mqtt

import org.json.JSONObject

object MsgChecker {
    private val tempMsgIdList = ArrayList<String>()
    private val typeMsgCreateMsMap = HashMap<String, Long>()

    fun isValidMsg(msg: JSONObject): Boolean {
        val type = msg.optString("type", "")
        if ("mqtt_check" == type || type.isEmpty()) {
            return false
        }

        // Drop duplicates among the last 100 message ids
        if ("typing" != type && msg.has("msg_id")) {
            val msgId = msg.optString("msg_id", "")
            val firstOcc = !tempMsgIdList.contains(msgId)
            // The id is added even when it is a repeat, so the list holds the last 100 ids seen,
            // duplicates included.
            tempMsgIdList.add(msgId)
            if (tempMsgIdList.size > 100) {
                tempMsgIdList.removeAt(0)
            }
            if (!firstOcc) {
                return false
            }
        }

        when (type) {
            "chat_start",
            "chat_end",
            "info",
            "room_user_list"-> {
                val createdAtMs = msg.optLong("created_at_ms", 0)
                val storedCreatedAtMs = typeMsgCreateMsMap[type] ?: 0L
                // Equal timestamps pass; a message without created_at_ms reads as 0 and passes
                // only if no message of that type with a positive time came before.
                if (createdAtMs < storedCreatedAtMs) {
                    return false
                }
                typeMsgCreateMsMap[type] = createdAtMs
            }
        }

        return true
    }
}
