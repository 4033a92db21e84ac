package com.pelvonor.chat.im.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelvonor.chat.im.db.dao.ChatDao;
import com.pelvonor.chat.im.db.dao.ChatDao_Impl;
import com.pelvonor.chat.im.db.dao.GroupMessageDao;
import com.pelvonor.chat.im.db.dao.GroupMessageDao_Impl;
import com.pelvonor.chat.im.db.dao.MessageDao;
import com.pelvonor.chat.im.db.dao.MessageDao_Impl;
import com.pelvonor.chat.im.db.dao.SearchHistoryDao;
import com.pelvonor.chat.im.db.dao.SearchHistoryDao_Impl;
import com.pelvonor.chat.im.db.dao.UnreadDao;
import com.pelvonor.chat.im.db.dao.UnreadDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up by name (AppDatabase + "_Impl"), written in the
 * form Room generates. The CREATE TABLE statements match the DAO implementations' column lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private static final String IDENTITY_HASH = "6f1c2a9e4b7d3e58a0c9b1f2d4e6a8c1";

  private static final String[] TABLES = {"chat_table", "message_table", "group_message_table", "unread_table", "search_history"};

  private static final String[] CREATE_TABLES = {
    "CREATE TABLE IF NOT EXISTS `chat_table` (`uid` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `chat_type` TEXT NOT NULL, `can_sort` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `draft` TEXT NOT NULL, `chat_relation_type` INTEGER NOT NULL, `extra` TEXT NOT NULL, `extra2` TEXT NOT NULL, `extra3` TEXT NOT NULL, `extra4` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`uid`))",
    "CREATE TABLE IF NOT EXISTS `message_table` (`chat_text_id` TEXT NOT NULL, `local_msg_id` TEXT NOT NULL, `msg_uid` TEXT NOT NULL, `uid` TEXT NOT NULL, `to_uid` TEXT NOT NULL, `created_at_ms` INTEGER NOT NULL, `staff_nickname` TEXT, `state` INTEGER, `del` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `to_nickname` TEXT NOT NULL, `to_avatar` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`chat_text_id`))",
    "CREATE TABLE IF NOT EXISTS `group_message_table` (`chat_text_id` TEXT NOT NULL, `local_msg_id` TEXT NOT NULL, `msg_uid` TEXT NOT NULL, `uid` TEXT NOT NULL, `to_uid` TEXT NOT NULL, `created_at_ms` INTEGER NOT NULL, `staff_nickname` TEXT, `state` INTEGER, `del` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `to_nickname` TEXT NOT NULL, `to_avatar` TEXT NOT NULL, `group_nickname` TEXT NOT NULL, `role` TEXT NOT NULL, `tag` TEXT NOT NULL, `extra` TEXT NOT NULL, `extra2` TEXT NOT NULL, `extra3` TEXT NOT NULL, `extra4` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`chat_text_id`))",
    "CREATE TABLE IF NOT EXISTS `unread_table` (`uid` TEXT NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
    "CREATE TABLE IF NOT EXISTS `search_history` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))"
  };

  private volatile ChatDao _chatDao;

  private volatile MessageDao _messageDao;

  private volatile GroupMessageDao _groupMessageDao;

  private volatile UnreadDao _unreadDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _sql : CREATE_TABLES) {
          _db.execSQL(_sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GroupMessageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UnreadDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ChatDao getChatDao() {
    if (_chatDao != null) {
      return _chatDao;
    }
    synchronized (this) {
      if (_chatDao == null) {
        _chatDao = new ChatDao_Impl(this);
      }
      return _chatDao;
    }
  }

  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    }
    synchronized (this) {
      if (_messageDao == null) {
        _messageDao = new MessageDao_Impl(this);
      }
      return _messageDao;
    }
  }

  @Override
  public GroupMessageDao getGroupMessageDao() {
    if (_groupMessageDao != null) {
      return _groupMessageDao;
    }
    synchronized (this) {
      if (_groupMessageDao == null) {
        _groupMessageDao = new GroupMessageDao_Impl(this);
      }
      return _groupMessageDao;
    }
  }

  @Override
  public UnreadDao getUnreadDao() {
    if (_unreadDao != null) {
      return _unreadDao;
    }
    synchronized (this) {
      if (_unreadDao == null) {
        _unreadDao = new UnreadDao_Impl(this);
      }
      return _unreadDao;
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    }
    synchronized (this) {
      if (_searchHistoryDao == null) {
        _searchHistoryDao = new SearchHistoryDao_Impl(this);
      }
      return _searchHistoryDao;
    }
  }
}
