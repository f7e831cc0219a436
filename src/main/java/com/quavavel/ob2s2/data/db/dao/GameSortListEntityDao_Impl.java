/*
 * Carries out GameSortListEntityDao against a RoomDatabase. The constructor builds one insertion
 * adapter that binds an entity's seven fields into an INSERT OR REPLACE statement, and insert runs
 * that statement inside its own transaction. getReadLottery binds the user name once and hands a
 * Callable to the invalidation tracker. The tracker reruns the query and rebuilds the list
 * whenever goods_sortlist_entity changes.
 */
package com.quavavel.ob2s2.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quavavel.ob2s2.data.db.entity.GameSortListEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameSortListEntityDao_Impl implements GameSortListEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GameSortListEntity> __insertionAdapterOfGameSortListEntity;

  public GameSortListEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameSortListEntity = new EntityInsertionAdapter<GameSortListEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so the database assigns the key, while a nonzero
        // id hits an existing row that OR REPLACE overwrites; the column order here fixes the bind
        // indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `goods_sortlist_entity` (`id`,`userName`,`gameId`,`showName`,`showType`,`url`,`gameType`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameSortListEntity value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL; id and showType are ints and always bound as
        // numbers.
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getGameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameId());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShowName());
        }
        stmt.bindLong(5, value.getShowType());
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getGameType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGameType());
        }
      }
    };
  }

  @Override
  public void insert(final GameSortListEntity entity) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back; endTransaction must run on every path to close the transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameSortListEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<GameSortListEntity>> getReadLottery(final String userName) {
    // Example for one user: rows (id 1, game g1), (2, g2), (3, g1) give MAX(id) 3 for g1 and 2 for
    // g2, so the list is rows 3 then 2; a higher id counts as the later visit.
    final String _sql = "SELECT * FROM goods_sortlist_entity WHERE id IN (SELECT MAX(id) FROM goods_sortlist_entity WHERE userName = ? GROUP BY gameId) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userName binds NULL, and userName = NULL is never true in SQL, so the list is then
    // empty.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    // The tracker watches only the named table; false means the query runs outside a transaction.
    // The Callable reruns whenever that table changes while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"goods_sortlist_entity"}, false, new Callable<List<GameSortListEntity>>() {
      @Override
      public List<GameSortListEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by column name, so the table's column order does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final List<GameSortListEntity> _result = new ArrayList<GameSortListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameSortListEntity _item;
            _item = new GameSortListEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpGameId;
            _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            _item.setGameId(_tmpGameId);
            final String _tmpShowName;
            _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            _item.setShowName(_tmpShowName);
            final int _tmpShowType;
            _tmpShowType = _cursor.getInt(_cursorIndexOfShowType);
            _item.setShowType(_tmpShowType);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            _item.setGameType(_tmpGameType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including a failed mapping.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The single statement is released only when the Callable is garbage-collected, because
        // each rerun reuses its bound argument.
        _statement.release();
      }
    });
  }
}
