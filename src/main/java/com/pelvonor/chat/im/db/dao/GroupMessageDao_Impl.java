/*
 * Stores, changes and reads group chat message rows in the SQLite table group_message_table
 * through Room. The constructor builds three statement adapters that turn a GroupMessageEntity
 * into bound SQL parameters: one for insert-or-replace, one for delete by chat_text_id and one for
 * update by chat_text_id. Each of the six write methods runs its adapter call inside a transaction
 * on the shared RoomDatabase. The read methods bind their arguments into a pooled RoomSQLiteQuery,
 * walk the cursor and rebuild entities column by column, with the state column passing through one
 * shared MessageStateConverter in both directions. loadAllByUid returns LiveData that re-runs its
 * query when the table changes, while the other reads run at once on the calling thread and
 * release their statement before they return.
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

import com.pelvonor.chat.im.db.converter.MessageStateConverter;
import com.pelvonor.chat.im.db.entity.GroupMessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMessageDao_Impl implements GroupMessageDao {
  // The database that every statement here runs against. It also supplies the transactions used by
  // the write methods and the invalidation tracker that drives the LiveData returned by
  // loadAllByUid.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds one entity per row written. It is used by both
  // insert and insertAll, so a change to its column list affects both paths.
  private final EntityInsertionAdapter<GroupMessageEntity> __insertionAdapterOfGroupMessageEntity;

  // One converter instance is shared by the insert and update adapters, which call toOrdinal, and
  // by every read method, which calls toMessageState. The two calls must stay inverses of each
  // other, or a stored state will not read back as the value that was written.
  private final MessageStateConverter __messageStateConverter = new MessageStateConverter();

  // Deletes by chat_text_id alone. Only that one getter of the passed entity is read, so the other
  // fields of the entity have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<GroupMessageEntity> __deletionAdapterOfGroupMessageEntity;

  // Rewrites every column of the row whose chat_text_id matches the entity's own chat_text_id. It
  // is used by update and updates.
  private final EntityDeletionOrUpdateAdapter<GroupMessageEntity> __updateAdapterOfGroupMessageEntity;

  // No SQL runs here. The three adapters only capture the database and their query text, and
  // statements are executed later when the DAO methods are called.
  public GroupMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMessageEntity = new EntityInsertionAdapter<GroupMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, SQLite's OR REPLACE removes the conflicting row and then
        // inserts this one. Writing an entity whose key already exists therefore overwrites the
        // whole row instead of failing. The 21 columns are listed in the same order as
        // placeholders 1 to 21 in bind below.
        return "INSERT OR REPLACE INTO `group_message_table` (`chat_text_id`,`local_msg_id`,`msg_uid`,`uid`,`to_uid`,`created_at_ms`,`staff_nickname`,`state`,`del`,`nickname`,`avatar`,`to_nickname`,`to_avatar`,`group_nickname`,`role`,`tag`,`extra`,`extra2`,`extra3`,`extra4`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageEntity value) {
        if (value.getChatTextId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatTextId());
        }
        if (value.getLocalMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalMsgId());
        }
        if (value.getMsgUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsgUid());
        }
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getToUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToUid());
        }
        // created_at_ms is bound straight from the getter with no null branch. This path therefore
        // never writes SQL NULL into column 6, and the read methods load it with getLong.
        stmt.bindLong(6, value.getCreatedAtMs());
        if (value.getStaffNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStaffNickname());
        }
        // The state is converted to an Integer before binding. When the converter yields null,
        // column 8 is stored as NULL. Such a row then fails the state = 0 filters used by
        // findIdsByUid and findFirstNormalMessageByUid.
        final Integer _tmp;
        _tmp = __messageStateConverter.toOrdinal(value.getState());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // del is bound directly as a number. The read methods use it as a hide flag: loadAllByUid
        // and findMessageByMsgId keep only del = 0, while the find*ByUid lookups keep del != 1.
        stmt.bindLong(9, value.getDel());
        if (value.getNickname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        if (value.getToNickname() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getToNickname());
        }
        if (value.getToAvatar() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToAvatar());
        }
        if (value.getGroupNickname() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupNickname());
        }
        if (value.getRole() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRole());
        }
        if (value.getTag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTag());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtra2());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExtra4());
        }
        // data is the last column and takes placeholder 21. It is also the value the read methods
        // pass to the GroupMessageEntity constructor.
        if (value.getData() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getData());
        }
      }
    };
    // Backs delete and deleteMessages. Each call runs one DELETE per entity.
    this.__deletionAdapterOfGroupMessageEntity = new EntityDeletionOrUpdateAdapter<GroupMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // If chat_text_id is null, it is bound as NULL. In SQL, `= NULL` is never true, so such an
        // entity deletes nothing instead of raising an error.
        return "DELETE FROM `group_message_table` WHERE `chat_text_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageEntity value) {
        // This is the only placeholder. Any other field of the entity is ignored here.
        if (value.getChatTextId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatTextId());
        }
      }
    };
    // Backs update and updates. An entity whose key matches no row changes nothing, and unlike the
    // insert adapter, this adapter does not create a row.
    this.__updateAdapterOfGroupMessageEntity = new EntityDeletionOrUpdateAdapter<GroupMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // chat_text_id appears both in SET and in WHERE. Both placeholders are filled from the
        // same getter, so the key keeps its value while the other 20 columns are replaced. OR
        // REPLACE means that if the new values break a uniqueness constraint, SQLite deletes the
        // conflicting rows instead of failing the update.
        return "UPDATE OR REPLACE `group_message_table` SET `chat_text_id` = ?,`local_msg_id` = ?,`msg_uid` = ?,`uid` = ?,`to_uid` = ?,`created_at_ms` = ?,`staff_nickname` = ?,`state` = ?,`del` = ?,`nickname` = ?,`avatar` = ?,`to_nickname` = ?,`to_avatar` = ?,`group_nickname` = ?,`role` = ?,`tag` = ?,`extra` = ?,`extra2` = ?,`extra3` = ?,`extra4` = ?,`data` = ? WHERE `chat_text_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageEntity value) {
        if (value.getChatTextId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatTextId());
        }
        if (value.getLocalMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalMsgId());
        }
        if (value.getMsgUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsgUid());
        }
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getToUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToUid());
        }
        stmt.bindLong(6, value.getCreatedAtMs());
        if (value.getStaffNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStaffNickname());
        }
        // The same conversion is used as in the insert adapter, so an updated row and an inserted
        // row store state in the same form.
        final Integer _tmp;
        _tmp = __messageStateConverter.toOrdinal(value.getState());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindLong(9, value.getDel());
        if (value.getNickname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        if (value.getToNickname() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getToNickname());
        }
        if (value.getToAvatar() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToAvatar());
        }
        if (value.getGroupNickname() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupNickname());
        }
        if (value.getRole() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRole());
        }
        if (value.getTag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTag());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtra2());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExtra4());
        }
        if (value.getData() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getData());
        }
        // This is the WHERE key. A null id binds NULL, which matches no row, so the update has no
        // effect.
        if (value.getChatTextId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getChatTextId());
        }
      }
    };
  }

  // One transaction wraps the single insert. setTransactionSuccessful is reached only if the
  // insert did not throw. endTransaction in the finally block then either commits, or rolls back
  // when the success mark is missing. Room's assert check comes first, before any blocking work
  // starts.
  @Override
  public void insert(final GroupMessageEntity groupMessageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMessageEntity.insert(groupMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction. An exception part way through rolls back the
  // rows already inserted by this call instead of leaving a partial batch. An empty list writes
  // nothing and commits an empty transaction.
  @Override
  public void insertAll(final List<GroupMessageEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMessageEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose chat_text_id equals the entity's. The number of rows affected is
  // returned by the adapter but dropped here, so a missing row is not reported to the caller.
  @Override
  public void delete(final GroupMessageEntity groupMessageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMessageEntity.handle(groupMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All the given entities are deleted within one transaction, one DELETE each. Calling it with no
  // arguments passes an empty array, and nothing is removed.
  @Override
  public void deleteMessages(final GroupMessageEntity... groupMessageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMessageEntity.handleMultiple(groupMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the matching row inside a transaction. As with delete, the affected-row count is
  // discarded, so updating an entity that is not stored fails silently.
  @Override
  public void update(final GroupMessageEntity groupMessageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupMessageEntity.handle(groupMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given entity in one shared transaction. If any statement throws, the updates
  // already made in this call are rolled back together.
  @Override
  public void updates(final GroupMessageEntity... groupMessageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupMessageEntity.handleMultiple(groupMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one page of non-deleted messages for a msg_uid. The inner query takes the newest rows
  // first, and the outer query re-sorts them oldest to newest. For example, page = 2 and pageSize
  // = 20 give OFFSET (2 - 1) * 20 = 20, so the inner query picks the 21st to 40th newest rows and
  // the list returns them in ascending time. page = 1 gives OFFSET 0.
  @Override
  public LiveData<List<GroupMessageEntity>> loadAllByUid(final String uid, final int page,
      final int pageSize) {
    // SQLite treats a negative OFFSET as zero. page = 0 therefore returns the same rows as page =
    // 1. pageSize = 0 gives LIMIT 0 and an empty list, and a negative LIMIT removes the upper
    // bound.
    final String _sql = "SELECT * FROM ( SELECT * FROM group_message_table WHERE msg_uid = ? AND del = 0 ORDER BY created_at_ms DESC LIMIT ? OFFSET (? -1) * ? ) as temp_table ORDER BY created_at_ms ASC";
    // The pooled statement is sized for exactly the four placeholders in the query text. Adding a
    // placeholder to the SQL requires raising this count as well.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null uid binds NULL. msg_uid = NULL matches nothing, so the LiveData then emits an empty
    // list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // pageSize is bound twice: at placeholder 2 for the LIMIT, and at placeholder 4 inside the
    // OFFSET product. page fills placeholder 3, between the two.
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    // The Callable runs while the LiveData is observed, and again each time group_message_table is
    // invalidated by a write. The arguments were bound once above, so every re-run returns the
    // same page number with fresh contents. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_message_table"}, false, new Callable<List<GroupMessageEntity>>() {
      @Override
      public List<GroupMessageEntity> call() throws Exception {
        // The query runs with no cancellation signal. The boolean false asks DBUtil not to copy
        // the cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row.
          // getColumnIndexOrThrow throws if the SELECT * result is missing any expected column, so
          // a schema change that drops a column fails here.
          final int _cursorIndexOfChatTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_text_id");
          final int _cursorIndexOfLocalMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_msg_id");
          final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_uid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ms");
          final int _cursorIndexOfStaffNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_nickname");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "to_nickname");
          final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "to_avatar");
          final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "group_nickname");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // The list is pre-sized to the row count so that adding rows does not force it to
          // resize.
          final List<GroupMessageEntity> _result = new ArrayList<GroupMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMessageEntity _item;
            final String _tmpData;
            // data is read first because the entity takes it in its constructor. Every other
            // column is then applied through setters on the new instance.
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item = new GroupMessageEntity(_tmpData);
            final String _tmpChatTextId;
            _tmpChatTextId = _cursor.getString(_cursorIndexOfChatTextId);
            _item.setChatTextId(_tmpChatTextId);
            final String _tmpLocalMsgId;
            _tmpLocalMsgId = _cursor.getString(_cursorIndexOfLocalMsgId);
            _item.setLocalMsgId(_tmpLocalMsgId);
            final String _tmpMsgUid;
            _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
            _item.setMsgUid(_tmpMsgUid);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpToUid;
            _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
            _item.setToUid(_tmpToUid);
            final long _tmpCreatedAtMs;
            // created_at_ms is read with getLong. A NULL stored in this column would come back as
            // 0, because the cursor does not distinguish it.
            _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
            _item.setCreatedAtMs(_tmpCreatedAtMs);
            final String _tmpStaffNickname;
            _tmpStaffNickname = _cursor.getString(_cursorIndexOfStaffNickname);
            _item.setStaffNickname(_tmpStaffNickname);
            final Integer _tmp;
            // A SQLite cursor's getInt returns 0 for NULL, which would look the same as a stored
            // state of 0. isNull is checked first so that a NULL state reaches the converter as
            // null instead.
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfState);
            }
            _item.setState(__messageStateConverter.toMessageState(_tmp));
            final int _tmpDel;
            // del is read as a plain int. Because the query already filtered on del = 0, every row
            // in this list carries 0 here.
            _tmpDel = _cursor.getInt(_cursorIndexOfDel);
            _item.setDel(_tmpDel);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpToNickname;
            _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
            _item.setToNickname(_tmpToNickname);
            final String _tmpToAvatar;
            _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
            _item.setToAvatar(_tmpToAvatar);
            final String _tmpGroupNickname;
            _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
            _item.setGroupNickname(_tmpGroupNickname);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            _item.setTag(_tmpTag);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            _item.setExtra(_tmpExtra);
            final String _tmpExtra2;
            _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            _item.setExtra2(_tmpExtra2);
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
          // The cursor is closed on every run, even when the mapping throws. The statement stays
          // acquired because the next invalidation re-runs the same Callable with it.
          _cursor.close();
        }
      }

      // The statement is returned to Room's pool only when the Callable is garbage collected,
      // which happens after the LiveData that may re-run it has gone. Releasing it earlier would
      // let the pool rebind it while this query can still run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs at once on the calling thread and returns every row for the msg_uid, ordered by
  // created_at_ms ascending, which is the default direction. Unlike loadAllByUid, it applies no
  // del filter, so soft-deleted rows are included. A null uid yields an empty list.
  @Override
  public List<GroupMessageEntity> findListByUid(final String uid) {
    final String _sql = "SELECT * FROM group_message_table WHERE msg_uid = ? ORDER BY created_at_ms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // This check happens before the query, so a misuse is reported before the database is touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_text_id");
      final int _cursorIndexOfLocalMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_msg_id");
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_uid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
      final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ms");
      final int _cursorIndexOfStaffNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_nickname");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "to_nickname");
      final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "to_avatar");
      final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "group_nickname");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // The list is sized from the cursor count. When nothing matches, the result is an empty
      // list, not null.
      final List<GroupMessageEntity> _result = new ArrayList<GroupMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMessageEntity _item;
        final String _tmpData;
        // As in loadAllByUid, data must be read before the entity can be constructed, and the
        // remaining columns follow through setters.
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item = new GroupMessageEntity(_tmpData);
        final String _tmpChatTextId;
        _tmpChatTextId = _cursor.getString(_cursorIndexOfChatTextId);
        _item.setChatTextId(_tmpChatTextId);
        final String _tmpLocalMsgId;
        _tmpLocalMsgId = _cursor.getString(_cursorIndexOfLocalMsgId);
        _item.setLocalMsgId(_tmpLocalMsgId);
        final String _tmpMsgUid;
        _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        _item.setMsgUid(_tmpMsgUid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpToUid;
        _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
        _item.setToUid(_tmpToUid);
        final long _tmpCreatedAtMs;
        _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
        _item.setCreatedAtMs(_tmpCreatedAtMs);
        final String _tmpStaffNickname;
        _tmpStaffNickname = _cursor.getString(_cursorIndexOfStaffNickname);
        _item.setStaffNickname(_tmpStaffNickname);
        final Integer _tmp;
        // This is the same NULL guard as in loadAllByUid, so a missing state is not read as
        // ordinal 0.
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(__messageStateConverter.toMessageState(_tmp));
        final int _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel);
        _item.setDel(_tmpDel);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpToNickname;
        _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        _item.setToNickname(_tmpToNickname);
        final String _tmpToAvatar;
        _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
        _item.setToAvatar(_tmpToAvatar);
        final String _tmpGroupNickname;
        _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        _item.setGroupNickname(_tmpGroupNickname);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.setExtra(_tmpExtra);
        final String _tmpExtra2;
        _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        _item.setExtra2(_tmpExtra2);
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
      // The cursor is closed before the statement is released, both in the finally block. The
      // release returns the statement to the pool once this one-shot query is done, on both the
      // normal path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most 30 chat_text_id values for the msg_uid whose created_at_ms is strictly greater
  // than the given value and whose stored state is 0, oldest first. For example, with createdAtMs
  // = 1000, a row at 1000 is excluded and a row at 1001 is included. Rows with a NULL state fail
  // state = 0, and there is no del filter.
  @Override
  public List<String> findIdsByUid(final String uid, final long createdAtMs) {
    final String _sql = "SELECT chat_text_id FROM group_message_table WHERE msg_uid = ? AND created_at_ms > ? AND state = 0 ORDER BY created_at_ms limit 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // The timestamp is bound as a long, so it is compared numerically against the stored
    // created_at_ms.
    _statement.bindLong(_argIndex, createdAtMs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column index 0 is used directly because the query selects only chat_text_id. A NULL id
        // in the table would be added to the list as null.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the oldest row for the msg_uid with state 0 that is not marked del = 1, or null when
  // none matches. The filter is del != 1, not del = 0, so a row with del = 2 passes here but would
  // be hidden by loadAllByUid and findMessageByMsgId.
  @Override
  public GroupMessageEntity findFirstNormalMessageByUid(final String uid) {
    // LIMIT 1 together with ORDER BY created_at_ms ASC picks the earliest row. When two rows share
    // the same timestamp, which of them comes back is left to SQLite.
    final String _sql = "SELECT * FROM group_message_table WHERE msg_uid = ? and del != 1 AND state = 0 ORDER BY created_at_ms ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_text_id");
      final int _cursorIndexOfLocalMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_msg_id");
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_uid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
      final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ms");
      final int _cursorIndexOfStaffNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_nickname");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "to_nickname");
      final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "to_avatar");
      final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "group_nickname");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final GroupMessageEntity _result;
      // moveToFirst is false on an empty result. In that case the method returns null instead of
      // an empty entity, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        // The single row is mapped the same way as each row in the list queries: data goes to the
        // constructor first, and the other columns are set afterwards.
        _result = new GroupMessageEntity(_tmpData);
        final String _tmpChatTextId;
        _tmpChatTextId = _cursor.getString(_cursorIndexOfChatTextId);
        _result.setChatTextId(_tmpChatTextId);
        final String _tmpLocalMsgId;
        _tmpLocalMsgId = _cursor.getString(_cursorIndexOfLocalMsgId);
        _result.setLocalMsgId(_tmpLocalMsgId);
        final String _tmpMsgUid;
        _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        _result.setMsgUid(_tmpMsgUid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpToUid;
        _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
        _result.setToUid(_tmpToUid);
        final long _tmpCreatedAtMs;
        _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
        _result.setCreatedAtMs(_tmpCreatedAtMs);
        final String _tmpStaffNickname;
        _tmpStaffNickname = _cursor.getString(_cursorIndexOfStaffNickname);
        _result.setStaffNickname(_tmpStaffNickname);
        final Integer _tmp;
        // This NULL guard keeps a missing state apart from ordinal 0 before conversion, as in the
        // other readers.
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(__messageStateConverter.toMessageState(_tmp));
        final int _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel);
        _result.setDel(_tmpDel);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpToNickname;
        _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        _result.setToNickname(_tmpToNickname);
        final String _tmpToAvatar;
        _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
        _result.setToAvatar(_tmpToAvatar);
        final String _tmpGroupNickname;
        _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        _result.setGroupNickname(_tmpGroupNickname);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _result.setExtra(_tmpExtra);
        final String _tmpExtra2;
        _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        _result.setExtra2(_tmpExtra2);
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
      _cursor.close();
      // The statement is released in the finally block, so even a mapping failure returns it to
      // the pool.
      _statement.release();
    }
  }

  // Returns the newest row for the msg_uid that is not marked del = 1, or null when the msg_uid
  // has none. Unlike findFirstNormalMessageByUid, it does not filter on state.
  @Override
  public GroupMessageEntity findLastMessageByUid(final String uid) {
    // Descending order with LIMIT 1 selects the largest created_at_ms. Soft-delete values other
    // than 1 still count as visible here.
    final String _sql = "SELECT * FROM group_message_table WHERE msg_uid = ? and del != 1 ORDER BY created_at_ms DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_text_id");
      final int _cursorIndexOfLocalMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_msg_id");
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_uid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
      final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ms");
      final int _cursorIndexOfStaffNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_nickname");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "to_nickname");
      final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "to_avatar");
      final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "group_nickname");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final GroupMessageEntity _result;
      // An empty result leads to a null return, so the caller sees no exception when nothing
      // matches.
      if(_cursor.moveToFirst()) {
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result = new GroupMessageEntity(_tmpData);
        final String _tmpChatTextId;
        _tmpChatTextId = _cursor.getString(_cursorIndexOfChatTextId);
        _result.setChatTextId(_tmpChatTextId);
        final String _tmpLocalMsgId;
        _tmpLocalMsgId = _cursor.getString(_cursorIndexOfLocalMsgId);
        _result.setLocalMsgId(_tmpLocalMsgId);
        final String _tmpMsgUid;
        _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        _result.setMsgUid(_tmpMsgUid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpToUid;
        _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
        _result.setToUid(_tmpToUid);
        final long _tmpCreatedAtMs;
        _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
        _result.setCreatedAtMs(_tmpCreatedAtMs);
        final String _tmpStaffNickname;
        _tmpStaffNickname = _cursor.getString(_cursorIndexOfStaffNickname);
        _result.setStaffNickname(_tmpStaffNickname);
        final Integer _tmp;
        // The state column is read through isNull first, so that a NULL state is not confused with
        // 0.
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(__messageStateConverter.toMessageState(_tmp));
        final int _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel);
        _result.setDel(_tmpDel);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpToNickname;
        _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        _result.setToNickname(_tmpToNickname);
        final String _tmpToAvatar;
        _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
        _result.setToAvatar(_tmpToAvatar);
        final String _tmpGroupNickname;
        _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        _result.setGroupNickname(_tmpGroupNickname);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _result.setExtra(_tmpExtra);
        final String _tmpExtra2;
        _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        _result.setExtra2(_tmpExtra2);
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
      // The cursor is closed and the statement released on both the return path and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  // This works like findLastMessageByUid but skips the row whose chat_text_id equals msgId,
  // returning the newest other non-deleted row for the msg_uid. If msgId is not stored, the result
  // is the same as from findLastMessageByUid.
  @Override
  public GroupMessageEntity findLastMessageByUidAndMsgId(final String uid, final String msgId) {
    // A null msgId binds NULL, and `chat_text_id != NULL` is never true in SQL. That case returns
    // null, not the latest message. A stored row whose chat_text_id is NULL is likewise excluded
    // for any msgId.
    final String _sql = "SELECT * FROM group_message_table WHERE msg_uid = ? and del != 1 and chat_text_id != ? ORDER BY created_at_ms DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The two arguments fill the placeholders in text order: the msg_uid first, then the excluded
    // id.
    _argIndex = 2;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_text_id");
      final int _cursorIndexOfLocalMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_msg_id");
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_uid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
      final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ms");
      final int _cursorIndexOfStaffNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_nickname");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "to_nickname");
      final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "to_avatar");
      final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "group_nickname");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final GroupMessageEntity _result;
      // A null result means that no row other than msgId remains visible for this msg_uid.
      if(_cursor.moveToFirst()) {
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result = new GroupMessageEntity(_tmpData);
        final String _tmpChatTextId;
        _tmpChatTextId = _cursor.getString(_cursorIndexOfChatTextId);
        _result.setChatTextId(_tmpChatTextId);
        final String _tmpLocalMsgId;
        _tmpLocalMsgId = _cursor.getString(_cursorIndexOfLocalMsgId);
        _result.setLocalMsgId(_tmpLocalMsgId);
        final String _tmpMsgUid;
        _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        _result.setMsgUid(_tmpMsgUid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpToUid;
        _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
        _result.setToUid(_tmpToUid);
        final long _tmpCreatedAtMs;
        _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
        _result.setCreatedAtMs(_tmpCreatedAtMs);
        final String _tmpStaffNickname;
        _tmpStaffNickname = _cursor.getString(_cursorIndexOfStaffNickname);
        _result.setStaffNickname(_tmpStaffNickname);
        final Integer _tmp;
        // This NULL guard on state matches the one in the other readers, so all lookups rebuild
        // states the same way.
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(__messageStateConverter.toMessageState(_tmp));
        final int _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel);
        _result.setDel(_tmpDel);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpToNickname;
        _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        _result.setToNickname(_tmpToNickname);
        final String _tmpToAvatar;
        _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
        _result.setToAvatar(_tmpToAvatar);
        final String _tmpGroupNickname;
        _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        _result.setGroupNickname(_tmpGroupNickname);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _result.setExtra(_tmpExtra);
        final String _tmpExtra2;
        _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        _result.setExtra2(_tmpExtra2);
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
      // The finally block closes the cursor and releases the pooled statement, whatever happened
      // above.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by chat_text_id and returns it only when del = 0. A missing row, a
  // soft-deleted row and a null msgId all give null. It does not filter on state.
  @Override
  public GroupMessageEntity findMessageByMsgId(final String msgId) {
    // The filter is del = 0, which is stricter than the del != 1 used by the find*ByUid lookups. A
    // row with any non-zero del value is not returned here.
    final String _sql = "SELECT * FROM group_message_table WHERE chat_text_id = ? AND del = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_text_id");
      final int _cursorIndexOfLocalMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_msg_id");
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_uid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
      final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ms");
      final int _cursorIndexOfStaffNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_nickname");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "del");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "to_nickname");
      final int _cursorIndexOfToAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "to_avatar");
      final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "group_nickname");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final GroupMessageEntity _result;
      // Only the first row is read. If several rows share the id, the rest are ignored, and which
      // one comes first is not fixed by the query.
      if(_cursor.moveToFirst()) {
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        // The data column goes to the constructor. The setters below fill the remaining fields on
        // the same instance.
        _result = new GroupMessageEntity(_tmpData);
        final String _tmpChatTextId;
        _tmpChatTextId = _cursor.getString(_cursorIndexOfChatTextId);
        _result.setChatTextId(_tmpChatTextId);
        final String _tmpLocalMsgId;
        _tmpLocalMsgId = _cursor.getString(_cursorIndexOfLocalMsgId);
        _result.setLocalMsgId(_tmpLocalMsgId);
        final String _tmpMsgUid;
        _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        _result.setMsgUid(_tmpMsgUid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpToUid;
        _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
        _result.setToUid(_tmpToUid);
        final long _tmpCreatedAtMs;
        _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
        _result.setCreatedAtMs(_tmpCreatedAtMs);
        final String _tmpStaffNickname;
        _tmpStaffNickname = _cursor.getString(_cursorIndexOfStaffNickname);
        _result.setStaffNickname(_tmpStaffNickname);
        final Integer _tmp;
        // This guard keeps a NULL state apart from a stored 0 before the converter sees it.
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(__messageStateConverter.toMessageState(_tmp));
        final int _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel);
        // Because of the del = 0 filter, any entity returned by this method carries 0 in this
        // field.
        _result.setDel(_tmpDel);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpToNickname;
        _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        _result.setToNickname(_tmpToNickname);
        final String _tmpToAvatar;
        _tmpToAvatar = _cursor.getString(_cursorIndexOfToAvatar);
        _result.setToAvatar(_tmpToAvatar);
        final String _tmpGroupNickname;
        _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        _result.setGroupNickname(_tmpGroupNickname);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _result.setExtra(_tmpExtra);
        final String _tmpExtra2;
        _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        _result.setExtra2(_tmpExtra2);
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
      // The cursor is closed first and the statement then goes back to the pool, on success and on
      // failure alike.
      _cursor.close();
      _statement.release();
    }
  }
}
