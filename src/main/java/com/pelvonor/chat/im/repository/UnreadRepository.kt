package com.pelvonor.chat.im.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelvonor.chat.im.db.AppDBHelper
import com.pelvonor.chat.im.db.dao.UnreadDao
import com.pelvonor.chat.im.db.entity.UnreadEntity
import com.pelvonor.chat.im.util.AppExecutors

/**
 * 未读数。会话未读存库(unread_table)，系统通知未读只在内存
 */
class UnreadRepository private constructor() {
    private val systemNoticeUnread = MutableLiveData(0)

    private fun unreadDao(): UnreadDao? = AppDBHelper.appDatabase?.unreadDao

    /** 全部会话未读数之和 */
    fun getAllUnread(): LiveData<Int> {
        val source = unreadDao()?.loadAll() ?: return MutableLiveData(0)
        return Transformations.map(source) { list -> list.sumOf { it.unread } }
    }

    /** uid 不为 "0" 的会话未读数之和，加上系统通知未读数 */
    fun sumNot0AndSystemNotice(): LiveData<Int> {
        val result = MediatorLiveData<Int>()
        var chatUnread = 0
        unreadDao()?.loadAll()?.let { source ->
            result.addSource(source) { list ->
                chatUnread = list.filter { it.uid != "0" }.sumOf { it.unread }
                result.value = chatUnread + (systemNoticeUnread.value ?: 0)
            }
        }
        result.addSource(systemNoticeUnread) { result.value = chatUnread + it }
        return result
    }

    fun setSystemNoticeUnread(unread: Int) {
        systemNoticeUnread.postValue(unread)
    }

    /**
     * 读了 uid 会话的 count 条消息，count 为 0 时清空该会话未读
     */
    fun read(uid: String, count: Int = 0) {
        AppExecutors.diskIO().execute {
            val dao = unreadDao() ?: return@execute
            val unread = if (count > 0) (dao.findByUid(uid) - count).coerceAtLeast(0) else 0
            dao.insert(UnreadEntity(uid, unread))
        }
    }

    companion object {
        private val sInstance by lazy { UnreadRepository() }

        fun getInstance(): UnreadRepository = sInstance
    }
}
