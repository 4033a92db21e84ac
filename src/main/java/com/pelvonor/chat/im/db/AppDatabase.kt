package com.pelvonor.chat.im.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pelvonor.chat.db.models.SearchHistory
import com.pelvonor.chat.im.db.converter.MessageStateConverter
import com.pelvonor.chat.im.db.dao.ChatDao
import com.pelvonor.chat.im.db.dao.GroupMessageDao
import com.pelvonor.chat.im.db.dao.MessageDao
import com.pelvonor.chat.im.db.dao.SearchHistoryDao
import com.pelvonor.chat.im.db.dao.UnreadDao
import com.pelvonor.chat.im.db.entity.ChatEntity
import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.db.entity.MessageEntity
import com.pelvonor.chat.im.db.entity.UnreadEntity

/**
 * IM 本地库，每个登录用户一个(见 AppDBHelper)
 */
@Database(
    entities = [ChatEntity::class, MessageEntity::class, GroupMessageEntity::class, UnreadEntity::class, SearchHistory::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(MessageStateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val chatDao: ChatDao
    abstract val messageDao: MessageDao
    abstract val groupMessageDao: GroupMessageDao
    abstract val unreadDao: UnreadDao
    abstract val searchHistoryDao: SearchHistoryDao
}
