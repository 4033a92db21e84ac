package com.pelvonor.chat.im.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelvonor.chat.im.db.entity.ChatEntity

/**
 * 会话表 chat_table。chat_relation_type：0/1 普通会话，2 聚合(对你感兴趣)会话；page 从 1 开始
 */
@Dao
interface ChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chatEntity: ChatEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chatEntityList: List<ChatEntity>)

    @Delete
    fun delete(chatEntity: ChatEntity)

    @Delete
    fun deleteChats(vararg chatEntity: ChatEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(chatEntity: ChatEntity)

    @Query("SELECT * FROM chat_table WHERE uid != 0 and uid != :uid and uid + 0 > 1000 and (chat_relation_type = 1 or chat_relation_type = 0) ORDER BY sort DESC, last_time DESC LIMIT :pageSize OFFSET (:page-1) * :pageSize")
    fun loadAllNot0(uid: String, page: Int, pageSize: Int): LiveData<List<ChatEntity>>

    @Query("SELECT * FROM chat_table WHERE uid != 0 and uid != :uid  and (chat_relation_type = 1 or chat_relation_type = 0)  ORDER BY  sort DESC, last_time DESC LIMIT :pageSize OFFSET (:page - 1) * :pageSize")
    fun loadAll(uid: String, page: Int, pageSize: Int): LiveData<List<ChatEntity>>

    @Query("SELECT * FROM chat_table WHERE uid = :uid")
    fun loadChatByUid(uid: String): LiveData<ChatEntity?>

    @Query("SELECT * FROM chat_table WHERE uid = :uid")
    fun findByUid(uid: String): ChatEntity?

    @Query("SELECT * FROM chat_table WHERE uid != 0 and uid != :uid and uid + 0 > 1000")
    fun loadAllListNot0(uid: String): List<ChatEntity>

    @Query("SELECT * FROM chat_table WHERE chat_relation_type = 1 or chat_relation_type = 0")
    fun loadAllList(): List<ChatEntity>

    @Query("SELECT * FROM chat_table WHERE chat_relation_type = 2 ORDER BY  sort DESC, last_time DESC LIMIT :pageSize OFFSET (:page -1) * :pageSize")
    fun loadAllAggregation(page: Int, pageSize: Int): LiveData<List<ChatEntity>>

    @Query("SELECT * FROM chat_table WHERE chat_relation_type = 2")
    fun loadAllListAggregation(): List<ChatEntity>
}
