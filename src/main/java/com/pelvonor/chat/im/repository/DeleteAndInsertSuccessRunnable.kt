/*
 * Runs on the disk executor and hands the outer task's sending entity and the new success entity
 * to the repository's delAndInsert.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.db.entity.GroupMessageEntity

internal class DeleteAndInsertSuccessRunnable constructor(
    private val outer: DeleteAndInsertRunnable,
    private val successMessageEntity: GroupMessageEntity
) : Runnable {
    override fun run() {
        outer.repository.delAndInsert(outer.sendingMessageEntity, successMessageEntity)
    }
}
