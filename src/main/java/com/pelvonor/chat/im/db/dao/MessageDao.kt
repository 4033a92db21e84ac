package com.pelvonor.chat.im.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelvonor.chat.im.db.entity.MessageEntity

/**
 * 单聊消息表 message_table，uid 为会话对方id(msg_uid)；page 从 1 开始，每页默认 1000 条
 */
@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(messageEntity: MessageEntity)

    @Delete
    fun delete(messageEntity: MessageEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(messageEntity: MessageEntity)

    @Query("SELECT * FROM ( SELECT * FROM message_table WHERE msg_uid = :uid AND del = 0 ORDER BY created_at_ms DESC LIMIT :pageSize OFFSET (:page -1) * :pageSize ) as temp_table ORDER BY created_at_ms ASC")
    fun loadAllByUid(uid: String, page: Int, pageSize: Int = 1000): LiveData<List<MessageEntity>>

    @Query("SELECT * FROM message_table WHERE msg_uid = :uid and del != 1 AND state = 0 ORDER BY created_at_ms ASC limit 1")
    fun findFirstMessageByUid(uid: String): MessageEntity?

    @Query("SELECT * FROM message_table WHERE msg_uid = :uid and del != 1 ORDER BY created_at_ms DESC limit 1")
    fun findLastMessageByUid(uid: String): MessageEntity?

    @Query("SELECT * FROM message_table WHERE msg_uid = :uid and del != 1 and chat_text_id != :msgId ORDER BY created_at_ms DESC limit 1")
    fun findLastMessageByUidAndMsgId(uid: String, msgId: String): MessageEntity?

    @Query("SELECT * FROM message_table WHERE chat_text_id = :msgId AND del = 0 ")
    fun findMessageByMsgId(msgId: String): MessageEntity?
}
