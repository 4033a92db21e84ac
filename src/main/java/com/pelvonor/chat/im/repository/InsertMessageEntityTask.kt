/*
 * Normalises an entity's data before insert: it parses the data, sets the picture size and fills a
 * missing direction from the sender. It then writes the data back as JSON and queues the insert.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.utils.JSONUtil

internal class InsertMessageEntityTask constructor(
    val repository: GroupMessageRepository,
    val messageEntity: GroupMessageEntity
): Runnable {
    override fun run() {
        val data = repository.setPicMessageSize(repository.getMessageData(messageEntity.data))
        // 未指定方向时按发送者补上
        if (data != null) {
            data.direct = data.direct ?: repository.getMessageDirect(messageEntity.uid)
        }
        // Unparsed or unconvertible data is replaced by "".
        messageEntity.data = if (data != null) JSONUtil.toJSON(data) ?: "" else ""
        AppExecutors.diskIO().execute(InsertMessageEntityRunnable(this@InsertMessageEntityTask))
    }
}
