package com.pelvonor.chat.im.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvonor.chat.im.db.entity.UnreadEntity

/**
 * 未读数表 unread_table，每个会话一行
 */
@Dao
interface UnreadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(unreadEntity: UnreadEntity)

    /** 没有记录时为 0 */
    @Query("SELECT unread FROM unread_table WHERE uid = :uid")
    fun findByUid(uid: String): Int

    @Query("SELECT * FROM unread_table")
    fun loadAll(): LiveData<List<UnreadEntity>>

    @Query("SELECT * FROM unread_table")
    fun loadAllList(): List<UnreadEntity>

    @Query("UPDATE unread_table SET unread = 0")
    fun clear()
}
