package com.pelvonor.chat.im.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelvonor.chat.im.db.entity.GroupMessageEntity

/**
 * 群消息表 group_message_table，uid 为群id(msg_uid)；page 从 1 开始，每页默认 1000 条
 */
@Dao
interface GroupMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(groupMessageEntity: GroupMessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<GroupMessageEntity>)

    @Delete
    fun delete(groupMessageEntity: GroupMessageEntity)

    @Delete
    fun deleteMessages(vararg groupMessageEntity: GroupMessageEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(groupMessageEntity: GroupMessageEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updates(vararg groupMessageEntity: GroupMessageEntity)

    @Query("SELECT * FROM ( SELECT * FROM group_message_table WHERE msg_uid = :uid AND del = 0 ORDER BY created_at_ms DESC LIMIT :pageSize OFFSET (:page -1) * :pageSize ) as temp_table ORDER BY created_at_ms ASC")
    fun loadAllByUid(uid: String, page: Int, pageSize: Int = 1000): LiveData<List<GroupMessageEntity>>

    @Query("SELECT * FROM group_message_table WHERE msg_uid = :uid ORDER BY created_at_ms")
    fun findListByUid(uid: String): List<GroupMessageEntity>

    @Query("SELECT chat_text_id FROM group_message_table WHERE msg_uid = :uid AND created_at_ms > :createdAtMs AND state = 0 ORDER BY created_at_ms limit 30")
    fun findIdsByUid(uid: String, createdAtMs: Long): List<String>

    @Query("SELECT * FROM group_message_table WHERE msg_uid = :uid and del != 1 AND state = 0 ORDER BY created_at_ms ASC limit 1")
    fun findFirstNormalMessageByUid(uid: String): GroupMessageEntity?

    @Query("SELECT * FROM group_message_table WHERE msg_uid = :uid and del != 1 ORDER BY created_at_ms DESC limit 1")
    fun findLastMessageByUid(uid: String): GroupMessageEntity?

    @Query("SELECT * FROM group_message_table WHERE msg_uid = :uid and del != 1 and chat_text_id != :msgId ORDER BY created_at_ms DESC limit 1")
    fun findLastMessageByUidAndMsgId(uid: String, msgId: String): GroupMessageEntity?

    @Query("SELECT * FROM group_message_table WHERE chat_text_id = :msgId AND del = 0 ")
    fun findMessageByMsgId(msgId: String): GroupMessageEntity?
}
