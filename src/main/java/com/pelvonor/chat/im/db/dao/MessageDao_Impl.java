package com.pelvonor.chat.im.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvonor.chat.im.db.converter.MessageStateConverter;
import com.pelvonor.chat.im.db.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for message_table, written in the form Room generates. Rows are mapped by
 * __entityCursorConverter, which looks every column up by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private static final String COLUMNS = "`chat_text_id` = ?,`local_msg_id` = ?,`msg_uid` = ?,`uid` = ?,`to_uid` = ?,`created_at_ms` = ?,`staff_nickname` = ?,`state` = ?,`del` = ?,`nickname` = ?,`avatar` = ?,`to_nickname` = ?,`to_avatar` = ?,`data` = ?";

  private final RoomDatabase __db;

  private final MessageStateConverter __messageStateConverter = new MessageStateConverter();

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;

  private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_table` (`chat_text_id`,`local_msg_id`,`msg_uid`,`uid`,`to_uid`,`created_at_ms`,`staff_nickname`,`state`,`del`,`nickname`,`avatar`,`to_nickname`,`to_avatar`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_table` WHERE `chat_text_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        __bindString(stmt, 1, value.getChatTextId());
      }
    };
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `message_table` SET " + COLUMNS + " WHERE `chat_text_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        __bind(stmt, value);
        __bindString(stmt, 15, value.getChatTextId());
      }
    };
  }

  // Positions 1 to 14 follow the column order of the INSERT and of COLUMNS.
  private void __bind(SupportSQLiteStatement stmt, MessageEntity value) {
    __bindString(stmt, 1, value.getChatTextId());
    __bindString(stmt, 2, value.getLocalMsgId());
    __bindString(stmt, 3, value.getMsgUid());
    __bindString(stmt, 4, value.getUid());
    __bindString(stmt, 5, value.getToUid());
    stmt.bindLong(6, value.getCreatedAtMs());
    __bindString(stmt, 7, value.getStaffNickname());
    final Integer _tmp = __messageStateConverter.toOrdinal(value.getState());
    if (_tmp == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, _tmp);
    }
    stmt.bindLong(9, value.getDel());
    __bindString(stmt, 10, value.getNickname());
    __bindString(stmt, 11, value.getAvatar());
    __bindString(stmt, 12, value.getToNickname());
    __bindString(stmt, 13, value.getToAvatar());
    __bindString(stmt, 14, value.getData());
  }

  private static void __bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final MessageEntity messageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageEntity messageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageEntity.handle(messageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MessageEntity messageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageEntity.handle(messageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MessageEntity>> loadAllByUid(final String uid, final int page,
      final int pageSize) {
    final String _sql = "SELECT * FROM ( SELECT * FROM message_table WHERE msg_uid = ? AND del = 0 ORDER BY created_at_ms DESC LIMIT ? OFFSET (? -1) * ? ) as temp_table ORDER BY created_at_ms ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    __bindString(_statement, 1, uid);
    _statement.bindLong(2, pageSize);
    _statement.bindLong(3, page);
    _statement.bindLong(4, pageSize);
    return __db.getInvalidationTracker().createLiveData(new String[]{"message_table"}, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MessageEntity findFirstMessageByUid(final String uid) {
    return __findOne("SELECT * FROM message_table WHERE msg_uid = ? and del != 1 AND state = 0 ORDER BY created_at_ms ASC limit 1", uid);
  }

  @Override
  public MessageEntity findLastMessageByUid(final String uid) {
    return __findOne("SELECT * FROM message_table WHERE msg_uid = ? and del != 1 ORDER BY created_at_ms DESC limit 1", uid);
  }

  @Override
  public MessageEntity findLastMessageByUidAndMsgId(final String uid, final String msgId) {
    return __findOne("SELECT * FROM message_table WHERE msg_uid = ? and del != 1 and chat_text_id != ? ORDER BY created_at_ms DESC limit 1", uid, msgId);
  }

  @Override
  public MessageEntity findMessageByMsgId(final String msgId) {
    return __findOne("SELECT * FROM message_table WHERE chat_text_id = ? AND del = 0 ", msgId);
  }

  // Binds args to positions 1..n, and returns the first row or null when there is none.
  private MessageEntity __findOne(final String _sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      __bindString(_statement, i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private MessageEntity __entityCursorConverter(Cursor cursor) {
    final MessageEntity _entity = new MessageEntity(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "data")));
    _entity.setChatTextId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "chat_text_id")));
    _entity.setLocalMsgId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "local_msg_id")));
    _entity.setMsgUid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "msg_uid")));
    _entity.setUid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uid")));
    _entity.setToUid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "to_uid")));
    _entity.setCreatedAtMs(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ms")));
    _entity.setStaffNickname(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "staff_nickname")));
    final int _indexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    _entity.setState(__messageStateConverter.toMessageState(cursor.isNull(_indexOfState) ? null : cursor.getInt(_indexOfState)));
    _entity.setDel(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "del")));
    _entity.setNickname(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "nickname")));
    _entity.setAvatar(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "avatar")));
    _entity.setToNickname(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "to_nickname")));
    _entity.setToAvatar(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "to_avatar")));
    return _entity;
  }
}
