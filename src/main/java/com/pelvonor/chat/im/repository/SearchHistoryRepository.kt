package com.pelvonor.chat.im.repository

import androidx.lifecycle.LiveData
import com.pelvonor.chat.db.models.SearchHistory
import com.pelvonor.chat.im.db.AppDBHelper
import com.pelvonor.chat.im.db.dao.SearchHistoryDao
import com.pelvonor.chat.im.util.AppExecutors

/**
 * 搜索历史，最多保留最近 10 条，按搜索先后排列
 */
class SearchHistoryRepository private constructor() {

    private fun dao(): SearchHistoryDao = AppDBHelper.appDatabase!!.searchHistoryDao

    fun loadAll(): LiveData<List<SearchHistory>> = dao().loadAll()

    fun add(name: String) {
        AppExecutors.diskIO().execute {
            dao().insert(SearchHistory(name))
            dao().keepLatest(MAX_COUNT)
        }
    }

    fun deleteAll() {
        AppExecutors.diskIO().execute { dao().deleteAll() }
    }

    companion object {
        private const val MAX_COUNT = 10
        private val sInstance by lazy { SearchHistoryRepository() }

        fun getInstance(): SearchHistoryRepository = sInstance
    }
}
