/*
 * Logs the task's entity and inserts it through the DAO. InsertMessageEntityTask queues it on the
 * disk executor.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.common.log.Log

internal class InsertMessageEntityRunnable constructor(
    private val outer: InsertMessageEntityTask
) : Runnable {
    override fun run() {

        Log.d("insertMessageEntity", outer.messageEntity.toString() + " ")
        outer.repository.groupMessageDao().insert(outer.messageEntity)
    }
}
