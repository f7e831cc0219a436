/*
 * Implements LogininfoDao on a RoomDatabase. Writes go through a prepared INSERT OR REPLACE
 * adapter and a shared DELETE statement, and each runs inside its own transaction. save wraps both
 * in one outer transaction, so the clear and the insert commit or roll back together.
 * loadLoginInfo returns LiveData that the database's invalidation tracker re-queries whenever
 * login_info_entity changes, mapping the first row's fourteen text columns onto a fresh
 * LoginInfoEntity.
 */
package com.quavavel.ob2s2.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogininfoDao_Impl extends LogininfoDao {
  // Database that every statement and transaction here runs on; its invalidation tracker also
  // drives the LiveData query.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement once and binds each entity into it; REPLACE deletes
  // any existing row that clashes on a unique constraint before inserting.
  private final EntityInsertionAdapter<LoginInfoEntity> __insertionAdapterOfLoginInfoEntity;

  // One reusable DELETE statement; each use must acquire it and release it afterwards so the next
  // deleteAll can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogininfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginInfoEntity = new EntityInsertionAdapter<LoginInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions below: id is 1, nn is 2, and so on up to in
        // at 14.
        return "INSERT OR REPLACE INTO `login_info_entity` (`id`,`nn`,`cs`,`ct`,`ex`,`na`,`loginKey`,`hp`,`lt`,`n`,`sa`,`ut`,`iv`,`in`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginInfoEntity value) {
        // Every column is nullable text, so each getter is checked and a null field is bound as
        // SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNn());
        }
        if (value.getCs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCs());
        }
        if (value.getCt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCt());
        }
        if (value.getEx() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEx());
        }
        if (value.getNa() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNa());
        }
        if (value.getLoginKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoginKey());
        }
        if (value.getHp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHp());
        }
        if (value.getLt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLt());
        }
        if (value.getN() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getN());
        }
        if (value.getSa() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSa());
        }
        if (value.getUt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUt());
        }
        if (value.getIv() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIv());
        }
        if (value.getIn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIn());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM login_info_entity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LoginInfoEntity entity) {
    // Fails fast when a suspending Room transaction is active; this blocking call opens its own
    // thread-bound transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginInfoEntity.insert(entity);
      // Marked successful only if insert returned normally; if it throws, endTransaction in
      // finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the whole table; on an empty table it removes zero rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void save(final LoginInfoEntity entity) {
    // deleteAll and insert each open their own transaction, which nest inside this one, so nothing
    // commits until this one does. If insert throws, the delete is rolled back too and the
    // previous login row stays.
    __db.beginTransaction();
    try {
      LogininfoDao_Impl.super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<LoginInfoEntity> loadLoginInfo() {
    final String _sql = "SELECT * FROM login_info_entity LIMIT 1";
    // The query object is acquired once per LiveData and reused on each re-run of the callable
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever login_info_entity is reported changed while the LiveData is
    // active; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"login_info_entity"}, false, new Callable<LoginInfoEntity>() {
      @Override
      public LoginInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name and throw if a column is missing, so a schema without
          // one of these columns fails here rather than returning a partial entity.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNn = CursorUtil.getColumnIndexOrThrow(_cursor, "nn");
          final int _cursorIndexOfCs = CursorUtil.getColumnIndexOrThrow(_cursor, "cs");
          final int _cursorIndexOfCt = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
          final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
          final int _cursorIndexOfNa = CursorUtil.getColumnIndexOrThrow(_cursor, "na");
          final int _cursorIndexOfLoginKey = CursorUtil.getColumnIndexOrThrow(_cursor, "loginKey");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfLt = CursorUtil.getColumnIndexOrThrow(_cursor, "lt");
          final int _cursorIndexOfN = CursorUtil.getColumnIndexOrThrow(_cursor, "n");
          final int _cursorIndexOfSa = CursorUtil.getColumnIndexOrThrow(_cursor, "sa");
          final int _cursorIndexOfUt = CursorUtil.getColumnIndexOrThrow(_cursor, "ut");
          final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
          final int _cursorIndexOfIn = CursorUtil.getColumnIndexOrThrow(_cursor, "in");
          final LoginInfoEntity _result;
          // Only the first row is mapped; an empty table yields null, which observers receive as
          // the value, for example right after deleteAll.
          if(_cursor.moveToFirst()) {
            _result = new LoginInfoEntity();
            final String _tmpId;
            // getString returns null for a NULL column, so a field bound as NULL on insert reads
            // back as null.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpNn;
            _tmpNn = _cursor.getString(_cursorIndexOfNn);
            _result.setNn(_tmpNn);
            final String _tmpCs;
            _tmpCs = _cursor.getString(_cursorIndexOfCs);
            _result.setCs(_tmpCs);
            final String _tmpCt;
            _tmpCt = _cursor.getString(_cursorIndexOfCt);
            _result.setCt(_tmpCt);
            final String _tmpEx;
            _tmpEx = _cursor.getString(_cursorIndexOfEx);
            _result.setEx(_tmpEx);
            final String _tmpNa;
            _tmpNa = _cursor.getString(_cursorIndexOfNa);
            _result.setNa(_tmpNa);
            final String _tmpLoginKey;
            _tmpLoginKey = _cursor.getString(_cursorIndexOfLoginKey);
            _result.setLoginKey(_tmpLoginKey);
            final String _tmpHp;
            _tmpHp = _cursor.getString(_cursorIndexOfHp);
            _result.setHp(_tmpHp);
            final String _tmpLt;
            _tmpLt = _cursor.getString(_cursorIndexOfLt);
            _result.setLt(_tmpLt);
            final String _tmpN;
            _tmpN = _cursor.getString(_cursorIndexOfN);
            _result.setN(_tmpN);
            final String _tmpSa;
            _tmpSa = _cursor.getString(_cursorIndexOfSa);
            _result.setSa(_tmpSa);
            final String _tmpUt;
            _tmpUt = _cursor.getString(_cursorIndexOfUt);
            _result.setUt(_tmpUt);
            final String _tmpIv;
            _tmpIv = _cursor.getString(_cursorIndexOfIv);
            _result.setIv(_tmpIv);
            final String _tmpIn;
            _tmpIn = _cursor.getString(_cursorIndexOfIn);
            _result.setIn(_tmpIn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query acquired in loadLoginInfo to Room's pool once this callable is garbage
        // collected; until then each re-run reuses it.
        _statement.release();
      }
    });
  }
}
