/*
 * Stores and reads chat-list rows in the SQLite table chat_table through Room. Three statement
 * adapters built once in the constructor handle every write, and each write method opens its own
 * transaction on the shared RoomDatabase, so a failure partway through rolls the table back. Reads
 * come in two forms. Four methods return LiveData: they keep their statement bound, and the
 * invalidation tracker re-runs them whenever chat_table changes. Four methods block: they run once
 * on the calling thread and release their statement at the end. Every read maps the same fifteen
 * columns the same way, building the entity from the data column first and then filling the rest
 * through setters.
 */
package com.pelvonor.chat.im.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvonor.chat.im.db.entity.ChatEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ChatDao against one RoomDatabase. Apart from the database it holds only the three
 * adapters. Parameters are bound by position, so the column order in every bind method must match
 * the column list in its SQL text: index 1 is uid and index 15 is data.
 */
public final class ChatDao_Impl implements ChatDao {
  /**
   * Database that every method goes through for statements, transactions and the invalidation
   * tracker that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE. Both insert and insertAll use it.
   */
  private final EntityInsertionAdapter<ChatEntity> __insertionAdapterOfChatEntity;

  /**
   * Deletes by uid alone. Every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ChatEntity> __deletionAdapterOfChatEntity;

  /**
   * Rewrites all fifteen columns of the row whose uid equals the entity's own uid.
   */
  private final EntityDeletionOrUpdateAdapter<ChatEntity> __updateAdapterOfChatEntity;

  /**
   * The adapters capture this __db, so they must be built with the same database the queries use.
   * Nothing else is set up here.
   */
  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a primary or unique key and
        // then inserts the new one, so insert also works as an upsert. There are fifteen
        // placeholders, one for each listed column in order.
        return "INSERT OR REPLACE INTO `chat_table` (`uid`,`nickname`,`avatar`,`chat_type`,`can_sort`,`sort`,`last_time`,`updated_at`,`draft`,`chat_relation_type`,`extra`,`extra2`,`extra3`,`extra4`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
        // Each nullable text field is checked first. A null value binds SQL NULL, and any other
        // value binds as text.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatType());
        }
        final int _tmp;
        // SQLite has no boolean type, so canSort is stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
        _tmp = value.getCanSort() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // sort, last time and updated time are primitives that can't be null, so they bind
        // straight as integers with no null check.
        stmt.bindLong(6, value.getSort());
        stmt.bindLong(7, value.getLastTime());
        stmt.bindLong(8, value.getUpdatedAt());
        if (value.getDraft() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDraft());
        }
        // chat_relation_type is the value the read queries filter on: 0 or 1 for the main lists
        // and 2 for the aggregation lists.
        stmt.bindLong(10, value.getChatRelationType());
        // The entity's noDisturb value goes into the column named extra, and hasAtMessage goes
        // into extra2. Every read maps them back the same way, so a rename on either side must
        // keep these pairs aligned.
        if (value.getNoDisturb() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNoDisturb());
        }
        if (value.getHasAtMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHasAtMessage());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra4());
        }
        // data is bound last, at index 15. The read methods pass it to the ChatEntity constructor
        // instead of a setter.
        if (value.getData() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getData());
        }
      }
    };
    this.__deletionAdapterOfChatEntity = new EntityDeletionOrUpdateAdapter<ChatEntity>(__db) {
      @Override
      public String createQuery() {
        // Only uid is bound. A null uid binds NULL, and uid = NULL is never true in SQL, so such
        // an entity deletes nothing.
        return "DELETE FROM `chat_table` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfChatEntity = new EntityDeletionOrUpdateAdapter<ChatEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets every column, uid included. If the new values clash with another
        // row on a unique key, that row is replaced. The WHERE placeholder is the sixteenth
        // parameter.
        return "UPDATE OR REPLACE `chat_table` SET `uid` = ?,`nickname` = ?,`avatar` = ?,`chat_type` = ?,`can_sort` = ?,`sort` = ?,`last_time` = ?,`updated_at` = ?,`draft` = ?,`chat_relation_type` = ?,`extra` = ?,`extra2` = ?,`extra3` = ?,`extra4` = ?,`data` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatType());
        }
        final int _tmp;
        // Uses the same 1/0 encoding as the insert adapter, so both write paths store identical
        // values for the same entity.
        _tmp = value.getCanSort() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getSort());
        stmt.bindLong(7, value.getLastTime());
        stmt.bindLong(8, value.getUpdatedAt());
        if (value.getDraft() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDraft());
        }
        stmt.bindLong(10, value.getChatRelationType());
        if (value.getNoDisturb() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNoDisturb());
        }
        if (value.getHasAtMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHasAtMessage());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra4());
        }
        if (value.getData() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getData());
        }
        // The WHERE uid comes from the same entity as the SET uid at index 1, so this adapter
        // never changes a row's uid. A null uid matches no row and leaves the table unchanged.
        if (value.getUid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid());
        }
      }
    };
  }

  /**
   * Runs one insert in its own transaction. setTransactionSuccessful is reached only if the insert
   * did not throw, so endTransaction in finally commits on success and rolls back on failure.
   */
  @Override
  public void insert(final ChatEntity chatEntity) {
    // Throws if the calling thread is inside a suspending (coroutine) Room transaction, which this
    // blocking call can't join. It is checked before any transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if one insert
   * throws, none are. Rows are written in list order through INSERT OR REPLACE, so a later entry
   * that clashes on a key with an earlier one replaces it. An empty list commits with no change.
   */
  @Override
  public void insertAll(final List<ChatEntity> chatEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chatEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row carrying this entity's uid in its own transaction. A uid with no matching row
   * is not an error; nothing is removed.
   */
  @Override
  public void delete(final ChatEntity chatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatEntity.handle(chatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity passed in, by uid, inside one shared transaction, so a failure on any of
   * them rolls back all of them. With no arguments it commits an empty transaction.
   */
  @Override
  public void deleteChats(final ChatEntity... chatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatEntity.handleMultiple(chatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row keyed by the entity's uid in its own transaction. If no row has that uid,
   * nothing changes and no error is raised.
   */
  @Override
  public void update(final ChatEntity chatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChatEntity.handle(chatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one page of main-list chats, those with relation type 0 or 1. It leaves out the given
   * uid, a uid of 0, and any uid not above 1000 as a number. Rows are ordered by sort and then by
   * last time, both descending, and the LiveData re-queries after each change to chat_table.
   */
  @Override
  public LiveData<List<ChatEntity>> loadAllNot0(String uid, int page, int pageSize) {
    // uid + 0 forces a numeric comparison: a uid of "1001" gives 1001 and is kept, while "1000" or
    // "999" is dropped. Paging counts from 1: page 3 with pageSize 20 gives OFFSET (3-1)*20 = 40
    // and LIMIT 20, which returns rows 41 to 60.
    final String _sql = "SELECT * FROM chat_table WHERE uid != 0 and uid != ? and uid + 0 > 1000 and (chat_relation_type = 1 or chat_relation_type = 0) ORDER BY sort DESC, last_time DESC LIMIT ? OFFSET (?-1) * ?";
    // There are four placeholders: the excluded uid, then pageSize, page, and pageSize again.
    // Positional parameters can't be reused, so pageSize is bound twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null uid binds NULL, and uid != NULL is never true, so every page comes back as an empty
    // list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    // The table list tells the invalidation tracker which writes trigger a re-run. false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_table"}, false, new Callable<List<ChatEntity>>() {
      @Override
      public List<ChatEntity> call() throws Exception {
        // Runs on every refresh against the same bound statement. The cursor is closed in finally
        // even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run. A missing column throws instead of
          // letting the mapping read the wrong data.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
          final int _cursorIndexOfCanSort = CursorUtil.getColumnIndexOrThrow(_cursor, "can_sort");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfChatRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_relation_type");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfHasAtMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // The list is sized to the row count up front, so it does not grow while filling. An
          // empty result gives an empty list, not null.
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatEntity _item;
            final String _tmpData;
            // data is read first because ChatEntity takes it in its constructor. The other
            // fourteen columns follow through setters.
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item = new ChatEntity(_tmpData);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            _item.setChatType(_tmpChatType);
            final boolean _tmpCanSort;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanSort);
            // Any non-zero stored value counts as true, which matches the 1/0 written by both
            // adapters.
            _tmpCanSort = _tmp != 0;
            _item.setCanSort(_tmpCanSort);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final long _tmpLastTime;
            _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
            _item.setLastTime(_tmpLastTime);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpDraft;
            _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            _item.setDraft(_tmpDraft);
            final int _tmpChatRelationType;
            _tmpChatRelationType = _cursor.getInt(_cursorIndexOfChatRelationType);
            _item.setChatRelationType(_tmpChatRelationType);
            final String _tmpNoDisturb;
            // Column extra fills noDisturb and column extra2 fills hasAtMessage, mirroring the
            // write mapping.
            _tmpNoDisturb = _cursor.getString(_cursorIndexOfNoDisturb);
            _item.setNoDisturb(_tmpNoDisturb);
            final String _tmpHasAtMessage;
            _tmpHasAtMessage = _cursor.getString(_cursorIndexOfHasAtMessage);
            _item.setHasAtMessage(_tmpHasAtMessage);
            final String _tmpExtra3;
            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            _item.setExtra3(_tmpExtra3);
            final String _tmpExtra4;
            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            _item.setExtra4(_tmpExtra4);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must stay bound for every re-run, so it goes back to Room's pool only when
      // this callable is garbage collected, not after a single query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Gives the same kind of page as loadAllNot0 but without the numeric uid-above-1000 filter. Only
   * a uid of 0 and the given uid are left out, and the relation type must still be 0 or 1.
   */
  @Override
  public LiveData<List<ChatEntity>> loadAll(String uid, int page, int pageSize) {
    // Uses the same paging that counts from 1: page 1 with pageSize 30 gives OFFSET (1 - 1) * 30 =
    // 0 and the first 30 rows. Page 2 starts at row 31.
    final String _sql = "SELECT * FROM chat_table WHERE uid != 0 and uid != ?  and (chat_relation_type = 1 or chat_relation_type = 0)  ORDER BY  sort DESC, last_time DESC LIMIT ? OFFSET (? - 1) * ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null uid binds NULL, so uid != NULL filters out every row and the LiveData emits empty
    // lists.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    // Emits a freshly built list after every write to chat_table, even when the write did not
    // touch the rows on this page.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_table"}, false, new Callable<List<ChatEntity>>() {
      @Override
      public List<ChatEntity> call() throws Exception {
        // The query uses the statement bound when loadAll was called, so changing the page means
        // calling loadAll again and observing the new LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
          final int _cursorIndexOfCanSort = CursorUtil.getColumnIndexOrThrow(_cursor, "can_sort");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfChatRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_relation_type");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfHasAtMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // Same mapping as the other list reads. Each row becomes a new ChatEntity appended in
          // cursor order, which here is the ORDER BY order.
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatEntity _item;
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item = new ChatEntity(_tmpData);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            _item.setChatType(_tmpChatType);
            final boolean _tmpCanSort;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanSort);
            _tmpCanSort = _tmp != 0;
            _item.setCanSort(_tmpCanSort);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final long _tmpLastTime;
            _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
            _item.setLastTime(_tmpLastTime);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpDraft;
            _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            _item.setDraft(_tmpDraft);
            final int _tmpChatRelationType;
            _tmpChatRelationType = _cursor.getInt(_cursorIndexOfChatRelationType);
            _item.setChatRelationType(_tmpChatRelationType);
            final String _tmpNoDisturb;
            _tmpNoDisturb = _cursor.getString(_cursorIndexOfNoDisturb);
            _item.setNoDisturb(_tmpNoDisturb);
            final String _tmpHasAtMessage;
            _tmpHasAtMessage = _cursor.getString(_cursorIndexOfHasAtMessage);
            _item.setHasAtMessage(_tmpHasAtMessage);
            final String _tmpExtra3;
            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            _item.setExtra3(_tmpExtra3);
            final String _tmpExtra4;
            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            _item.setExtra4(_tmpExtra4);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returning the statement here, not in call, keeps the bound uid and paging values available
      // for every refresh until the LiveData is dropped.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes one chat by uid. The LiveData emits null while no row has that uid, and the filled
   * entity once one exists, re-querying after each change to chat_table.
   */
  @Override
  public LiveData<ChatEntity> loadChatByUid(String uid) {
    // Only the first row returned is mapped. If several rows shared a uid, moveToFirst would take
    // one and ignore the rest.
    final String _sql = "SELECT * FROM chat_table WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid matches no row, because uid = NULL is never true, so the LiveData keeps emitting
    // null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_table"}, false, new Callable<ChatEntity>() {
      @Override
      public ChatEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
          final int _cursorIndexOfCanSort = CursorUtil.getColumnIndexOrThrow(_cursor, "can_sort");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfChatRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_relation_type");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfHasAtMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ChatEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch.
          if(_cursor.moveToFirst()) {
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _result = new ChatEntity(_tmpData);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _result.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _result.setAvatar(_tmpAvatar);
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            _result.setChatType(_tmpChatType);
            final boolean _tmpCanSort;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanSort);
            _tmpCanSort = _tmp != 0;
            _result.setCanSort(_tmpCanSort);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _result.setSort(_tmpSort);
            final long _tmpLastTime;
            _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
            _result.setLastTime(_tmpLastTime);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpDraft;
            _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            _result.setDraft(_tmpDraft);
            final int _tmpChatRelationType;
            _tmpChatRelationType = _cursor.getInt(_cursorIndexOfChatRelationType);
            _result.setChatRelationType(_tmpChatRelationType);
            final String _tmpNoDisturb;
            _tmpNoDisturb = _cursor.getString(_cursorIndexOfNoDisturb);
            _result.setNoDisturb(_tmpNoDisturb);
            final String _tmpHasAtMessage;
            _tmpHasAtMessage = _cursor.getString(_cursorIndexOfHasAtMessage);
            _result.setHasAtMessage(_tmpHasAtMessage);
            final String _tmpExtra3;
            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            _result.setExtra3(_tmpExtra3);
            final String _tmpExtra4;
            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            _result.setExtra4(_tmpExtra4);
          } else {
            // null is a normal result here, not an error, and observers must handle it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The single-row statement stays bound for re-runs and is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one chat by uid, blocking on the calling thread, and returns null if no row matches.
   * Unlike loadChatByUid it runs once, so it releases its statement as soon as the read ends.
   */
  @Override
  public ChatEntity findByUid(String uid) {
    final String _sql = "SELECT * FROM chat_table WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Checked after binding but before querying. It throws inside a suspending transaction, and
    // the statement acquired above is not released on that path.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
      final int _cursorIndexOfCanSort = CursorUtil.getColumnIndexOrThrow(_cursor, "can_sort");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfChatRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_relation_type");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfHasAtMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ChatEntity _result;
      // Only the first row is read. An empty cursor, which includes every call with a null uid,
      // gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result = new ChatEntity(_tmpData);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        _result.setChatType(_tmpChatType);
        final boolean _tmpCanSort;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSort);
        _tmpCanSort = _tmp != 0;
        _result.setCanSort(_tmpCanSort);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _result.setLastTime(_tmpLastTime);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDraft;
        _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        _result.setDraft(_tmpDraft);
        final int _tmpChatRelationType;
        _tmpChatRelationType = _cursor.getInt(_cursorIndexOfChatRelationType);
        _result.setChatRelationType(_tmpChatRelationType);
        final String _tmpNoDisturb;
        _tmpNoDisturb = _cursor.getString(_cursorIndexOfNoDisturb);
        _result.setNoDisturb(_tmpNoDisturb);
        final String _tmpHasAtMessage;
        _tmpHasAtMessage = _cursor.getString(_cursorIndexOfHasAtMessage);
        _result.setHasAtMessage(_tmpHasAtMessage);
        final String _tmpExtra3;
        _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
        _result.setExtra3(_tmpExtra3);
        final String _tmpExtra4;
        _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
        _result.setExtra4(_tmpExtra4);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run even if a column
      // lookup or the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads, blocking, every chat whose uid is non-zero, differs from the given uid, and is above
   * 1000 as a number. It applies no relation-type filter, ordering or paging, so the rows come
   * back in whatever order SQLite returns.
   */
  @Override
  public List<ChatEntity> loadAllListNot0(String uid) {
    // Unlike loadAllNot0, this also returns aggregation rows of relation type 2 and any other
    // type. With uid "5000" excluded, a uid of "4999" is kept and "800" is dropped.
    final String _sql = "SELECT * FROM chat_table WHERE uid != 0 and uid != ? and uid + 0 > 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid makes uid != NULL fail for every row, so the result is an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
      final int _cursorIndexOfCanSort = CursorUtil.getColumnIndexOrThrow(_cursor, "can_sort");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfChatRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_relation_type");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfHasAtMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // An empty result gives an empty list, never null.
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatEntity _item;
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item = new ChatEntity(_tmpData);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final boolean _tmpCanSort;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSort);
        _tmpCanSort = _tmp != 0;
        _item.setCanSort(_tmpCanSort);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDraft;
        _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        _item.setDraft(_tmpDraft);
        final int _tmpChatRelationType;
        _tmpChatRelationType = _cursor.getInt(_cursorIndexOfChatRelationType);
        _item.setChatRelationType(_tmpChatRelationType);
        final String _tmpNoDisturb;
        _tmpNoDisturb = _cursor.getString(_cursorIndexOfNoDisturb);
        _item.setNoDisturb(_tmpNoDisturb);
        final String _tmpHasAtMessage;
        _tmpHasAtMessage = _cursor.getString(_cursorIndexOfHasAtMessage);
        _item.setHasAtMessage(_tmpHasAtMessage);
        final String _tmpExtra3;
        _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
        _item.setExtra3(_tmpExtra3);
        final String _tmpExtra4;
        _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
        _item.setExtra4(_tmpExtra4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the cursor closes, because this query is never
      // re-run.
      _statement.release();
    }
  }

  /**
   * Reads, blocking, all main-list chats with relation type 0 or 1, whatever their uid. The result
   * is neither ordered nor paged.
   */
  @Override
  public List<ChatEntity> loadAllList() {
    final String _sql = "SELECT * FROM chat_table WHERE chat_relation_type = 1 or chat_relation_type = 0";
    // The query has no placeholders, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
      final int _cursorIndexOfCanSort = CursorUtil.getColumnIndexOrThrow(_cursor, "can_sort");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfChatRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_relation_type");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfHasAtMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // With no matching rows, the method returns an empty list.
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatEntity _item;
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item = new ChatEntity(_tmpData);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final boolean _tmpCanSort;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSort);
        _tmpCanSort = _tmp != 0;
        _item.setCanSort(_tmpCanSort);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDraft;
        _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        _item.setDraft(_tmpDraft);
        final int _tmpChatRelationType;
        _tmpChatRelationType = _cursor.getInt(_cursorIndexOfChatRelationType);
        _item.setChatRelationType(_tmpChatRelationType);
        final String _tmpNoDisturb;
        _tmpNoDisturb = _cursor.getString(_cursorIndexOfNoDisturb);
        _item.setNoDisturb(_tmpNoDisturb);
        final String _tmpHasAtMessage;
        _tmpHasAtMessage = _cursor.getString(_cursorIndexOfHasAtMessage);
        _item.setHasAtMessage(_tmpHasAtMessage);
        final String _tmpExtra3;
        _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
        _item.setExtra3(_tmpExtra3);
        final String _tmpExtra4;
        _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
        _item.setExtra4(_tmpExtra4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes one page of aggregation chats with relation type 2, ordered by sort and then by last
   * time, both descending. There is no uid filter.
   */
  @Override
  public LiveData<List<ChatEntity>> loadAllAggregation(int page, int pageSize) {
    // There are three placeholders: pageSize, page, and pageSize again. Page 2 with pageSize 10
    // skips (2 -1) * 10 = 10 rows and returns rows 11 to 20.
    final String _sql = "SELECT * FROM chat_table WHERE chat_relation_type = 2 ORDER BY  sort DESC, last_time DESC LIMIT ? OFFSET (? -1) * ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    // Re-runs after any write to chat_table, including writes that touch only main-list rows of
    // type 0 or 1.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_table"}, false, new Callable<List<ChatEntity>>() {
      @Override
      public List<ChatEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
          final int _cursorIndexOfCanSort = CursorUtil.getColumnIndexOrThrow(_cursor, "can_sort");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfChatRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_relation_type");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfHasAtMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // Each refresh builds a new list, so observers never receive a list that a later refresh
          // changes in place.
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatEntity _item;
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item = new ChatEntity(_tmpData);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            _item.setChatType(_tmpChatType);
            final boolean _tmpCanSort;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanSort);
            _tmpCanSort = _tmp != 0;
            _item.setCanSort(_tmpCanSort);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final long _tmpLastTime;
            _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
            _item.setLastTime(_tmpLastTime);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpDraft;
            _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            _item.setDraft(_tmpDraft);
            final int _tmpChatRelationType;
            _tmpChatRelationType = _cursor.getInt(_cursorIndexOfChatRelationType);
            _item.setChatRelationType(_tmpChatRelationType);
            final String _tmpNoDisturb;
            _tmpNoDisturb = _cursor.getString(_cursorIndexOfNoDisturb);
            _item.setNoDisturb(_tmpNoDisturb);
            final String _tmpHasAtMessage;
            _tmpHasAtMessage = _cursor.getString(_cursorIndexOfHasAtMessage);
            _item.setHasAtMessage(_tmpHasAtMessage);
            final String _tmpExtra3;
            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            _item.setExtra3(_tmpExtra3);
            final String _tmpExtra4;
            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            _item.setExtra4(_tmpExtra4);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on collection, like the other LiveData queries, because the paging values must
      // stay bound between refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads, blocking, every aggregation chat with relation type 2, with no order and no paging. It
   * is the counterpart of loadAllList, which returns types 0 and 1.
   */
  @Override
  public List<ChatEntity> loadAllListAggregation() {
    final String _sql = "SELECT * FROM chat_table WHERE chat_relation_type = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws inside a suspending transaction before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
      final int _cursorIndexOfCanSort = CursorUtil.getColumnIndexOrThrow(_cursor, "can_sort");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfChatRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_relation_type");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfHasAtMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // With no rows of type 2, the method returns an empty list.
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatEntity _item;
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item = new ChatEntity(_tmpData);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final boolean _tmpCanSort;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSort);
        _tmpCanSort = _tmp != 0;
        _item.setCanSort(_tmpCanSort);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDraft;
        _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        _item.setDraft(_tmpDraft);
        final int _tmpChatRelationType;
        _tmpChatRelationType = _cursor.getInt(_cursorIndexOfChatRelationType);
        _item.setChatRelationType(_tmpChatRelationType);
        final String _tmpNoDisturb;
        _tmpNoDisturb = _cursor.getString(_cursorIndexOfNoDisturb);
        _item.setNoDisturb(_tmpNoDisturb);
        final String _tmpHasAtMessage;
        _tmpHasAtMessage = _cursor.getString(_cursorIndexOfHasAtMessage);
        _item.setHasAtMessage(_tmpHasAtMessage);
        final String _tmpExtra3;
        _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
        _item.setExtra3(_tmpExtra3);
        final String _tmpExtra4;
        _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
        _item.setExtra4(_tmpExtra4);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes first and then the statement returns to the pool, whether the mapping
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
