package com.pelvonor.chat.im.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvonor.chat.db.models.SearchHistory

/**
 * 搜索历史表 search_history，按写入先后排列，同名的重写后排到最后
 */
@Dao
interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchHistory: SearchHistory)

    @Query("SELECT * FROM search_history ORDER BY rowid")
    fun loadAll(): LiveData<List<SearchHistory>>

    /** 只保留最近 count 条 */
    @Query("DELETE FROM search_history WHERE rowid NOT IN (SELECT rowid FROM search_history ORDER BY rowid DESC LIMIT :count)")
    fun keepLatest(count: Int)

    @Query("DELETE FROM search_history")
    fun deleteAll()
}
