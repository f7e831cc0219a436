/*
 * Carries out HomeInfoDao against a RoomDatabase. insert and deleteAll each run one prepared
 * statement in their own transaction. save wraps the abstract class's delete-then-insert in an
 * outer transaction, so both succeed or neither does. loadHomeInfo observes home_info_entity and
 * rebuilds an entity from the first row, turning the stored turn and goods strings back into lists
 * through Converters.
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
import com.quavavel.ob2s2.data.db.Converters;
import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeInfoDao_Impl extends HomeInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeInfoEntity> __insertionAdapterOfHomeInfoEntity;

  // A reusable DELETE statement; each acquire must be paired with a release on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeInfoEntity = new EntityInsertionAdapter<HomeInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // A local_id of 0 becomes NULL so the database assigns the key; any other value replaces
        // the row with that key.
        return "INSERT OR REPLACE INTO `home_info_entity` (`local_id`,`turn`,`goods`,`r`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeInfoEntity value) {
        stmt.bindLong(1, value.getLocalId());
        final String _tmp;
        // The turn and goods lists are each bound as one string from Converters, or as NULL when
        // the conversion returns null.
        _tmp = Converters.fromTurnListList(value.getTurn());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromGoodsListList(value.getGoods());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getR() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getR());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_info_entity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HomeInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeInfoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in finally after
    // endTransaction, so a failed delete still returns it.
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
  public void save(final HomeInfoEntity entity) {
    __db.beginTransaction();
    try {
      // super.save runs the abstract body, which calls this class's deleteAll and insert. Their
      // own transactions nest inside this one, so if insert throws, the outer transaction ends
      // without success and the delete is rolled back, keeping the old row.
      HomeInfoDao_Impl.super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<HomeInfoEntity> loadHomeInfo() {
    final String _sql = "SELECT * FROM home_info_entity LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns whenever home_info_entity changes, including after each save.
    return __db.getInvalidationTracker().createLiveData(new String[]{"home_info_entity"}, false, new Callable<HomeInfoEntity>() {
      @Override
      public HomeInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "turn");
          final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
          final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "r");
          final HomeInfoEntity _result;
          // LIMIT 1 yields at most one row; on an empty table moveToFirst is false and observers
          // get null.
          if(_cursor.moveToFirst()) {
            _result = new HomeInfoEntity();
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            _result.setLocalId(_tmpLocalId);
            final ArrayList<HomeInfoEntity.TurnListBean> _tmpTurn;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTurn);
            // The stored string is mapped back to a list; local_id and r are read directly.
            _tmpTurn = Converters.toTurnListList(_tmp);
            _result.setTurn(_tmpTurn);
            final ArrayList<HomeInfoEntity.GoodsListBean> _tmpGoods;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfGoods);
            _tmpGoods = Converters.toGoodsListList(_tmp_1);
            _result.setGoods(_tmpGoods);
            final String _tmpR;
            _tmpR = _cursor.getString(_cursorIndexOfR);
            _result.setR(_tmpR);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on finalization, since every rerun of the query reuses this statement.
        _statement.release();
      }
    });
  }
}
