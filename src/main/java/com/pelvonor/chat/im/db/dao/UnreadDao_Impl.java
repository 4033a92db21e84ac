package com.pelvonor.chat.im.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvonor.chat.im.db.entity.UnreadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for unread_table (uid, unread), written in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnreadDao_Impl implements UnreadDao {
  private static final String SELECT_ALL = "SELECT * FROM unread_table";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UnreadEntity> __insertionAdapterOfUnreadEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UnreadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnreadEntity = new EntityInsertionAdapter<UnreadEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `unread_table` (`uid`,`unread`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnreadEntity value) {
        stmt.bindString(1, value.getUid());
        stmt.bindLong(2, value.getUnread());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE unread_table SET unread = 0";
      }
    };
  }

  @Override
  public void insert(final UnreadEntity unreadEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnreadEntity.insert(unreadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int findByUid(final String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT unread FROM unread_table WHERE uid = ?", 1);
    _statement.bindString(1, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UnreadEntity>> loadAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"unread_table"}, false, new Callable<List<UnreadEntity>>() {
      @Override
      public List<UnreadEntity> call() throws Exception {
        return __read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<UnreadEntity> loadAllList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    __db.assertNotSuspendingTransaction();
    try {
      return __read(_statement);
    } finally {
      _statement.release();
    }
  }

  private List<UnreadEntity> __read(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UnreadEntity> _result = new ArrayList<UnreadEntity>(_cursor.getCount());
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfUnread = _cursor.getColumnIndexOrThrow("unread");
      while (_cursor.moveToNext()) {
        _result.add(new UnreadEntity(_cursor.getString(_cursorIndexOfUid), _cursor.getInt(_cursorIndexOfUnread)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
