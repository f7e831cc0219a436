/*
 * Implements SplashScreenDao on a RoomDatabase. insert binds the entity into an INSERT OR REPLACE
 * statement and deleteAll runs a shared DELETE, each in its own transaction; save nests both in
 * one outer transaction so they commit together. getSplashScreen returns LiveData that re-reads
 * the first row whenever splash_screen_entity changes, and it yields null for an empty table.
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
import com.quavavel.ob2s2.data.db.entity.SplashScreenEntity;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SplashScreenDao_Impl extends SplashScreenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SplashScreenEntity> __insertionAdapterOfSplashScreenEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SplashScreenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSplashScreenEntity = new EntityInsertionAdapter<SplashScreenEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a localId of 0 as NULL so the database assigns the key; any other
        // localId is written as given.
        return "INSERT OR REPLACE INTO `splash_screen_entity` (`local_id`,`img`,`url`,`tt`,`sec`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SplashScreenEntity value) {
        // localId and sec are primitive ints and are always bound; only the three string fields
        // can be NULL.
        stmt.bindLong(1, value.getLocalId());
        if (value.getImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImg());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getTt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTt());
        }
        stmt.bindLong(5, value.getSec());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM splash_screen_entity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SplashScreenEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSplashScreenEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void save(final SplashScreenEntity entity) {
    // deleteAll and insert nest inside this transaction; if insert throws, the delete is rolled
    // back too and the previous splash row remains.
    __db.beginTransaction();
    try {
      SplashScreenDao_Impl.super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<SplashScreenEntity> getSplashScreen() {
    final String _sql = "SELECT * FROM splash_screen_entity LIMIT 1";
    // Acquired once per LiveData and reused on each re-run; it is released in finalize when the
    // callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever splash_screen_entity is reported changed; false means the read
    // runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"splash_screen_entity"}, false, new Callable<SplashScreenEntity>() {
      @Override
      public SplashScreenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing from the result, rather than reading a
          // wrong index.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTt = CursorUtil.getColumnIndexOrThrow(_cursor, "tt");
          final int _cursorIndexOfSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sec");
          final SplashScreenEntity _result;
          // An empty table gives null, for example after deleteAll, so observers must allow for
          // it.
          if(_cursor.moveToFirst()) {
            _result = new SplashScreenEntity();
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            _result.setLocalId(_tmpLocalId);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _result.setImg(_tmpImg);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpTt;
            _tmpTt = _cursor.getString(_cursorIndexOfTt);
            _result.setTt(_tmpTt);
            final int _tmpSec;
            _tmpSec = _cursor.getInt(_cursorIndexOfSec);
            _result.setSec(_tmpSec);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
