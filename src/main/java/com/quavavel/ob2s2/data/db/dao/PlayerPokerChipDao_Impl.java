/*
 * Implements PlayerPokerChipDao on a RoomDatabase. Insert, update and delete run one prepared
 * statement per entity inside a single transaction per call, so a failing entity rolls back the
 * whole batch. Booleans are stored as 1 or 0 and read back as true for any non-zero value. Both
 * reads return LiveData that the invalidation tracker re-queries whenever player_poker_chip_entity
 * changes; the list read gives an empty list for an empty table, while the default read gives
 * null.
 */
package com.quavavel.ob2s2.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerPokerChipDao_Impl implements PlayerPokerChipDao {
  // Database that all statements, transactions and LiveData invalidation use.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter; a row that clashes on a unique constraint is removed and replaced
  // by the new one.
  private final EntityInsertionAdapter<PlayerPokerChipEntity> __insertionAdapterOfPlayerPokerChipEntity;

  // Deletes by id only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<PlayerPokerChipEntity> __deletionAdapterOfPlayerPokerChipEntity;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<PlayerPokerChipEntity> __updateAdapterOfPlayerPokerChipEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayerPokerChipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerPokerChipEntity = new EntityInsertionAdapter<PlayerPokerChipEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so the database assigns the key instead of
        // storing 0. An entity with id 5 keeps 5 and, under REPLACE, overwrites an existing row 5.
        return "INSERT OR REPLACE INTO `player_poker_chip_entity` (`id`,`pokerChipNum`,`pokerStyle`,`isCustom`,`isDefault`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerPokerChipEntity value) {
        stmt.bindLong(1, value.getId());
        // pokerChipNum is a double and goes in as a REAL; the other numbers go in as integers.
        stmt.bindDouble(2, value.getPokerChipNum());
        stmt.bindLong(3, value.getPokerStyle());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
        _tmp = value.isCustom() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDefault() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfPlayerPokerChipEntity = new EntityDeletionOrUpdateAdapter<PlayerPokerChipEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `player_poker_chip_entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerPokerChipEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlayerPokerChipEntity = new EntityDeletionOrUpdateAdapter<PlayerPokerChipEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure aborts the statement and throws, and the surrounding
        // transaction in update is then rolled back.
        return "UPDATE OR ABORT `player_poker_chip_entity` SET `id` = ?,`pokerChipNum` = ?,`pokerStyle` = ?,`isCustom` = ?,`isDefault` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerPokerChipEntity value) {
        // The id is bound twice, as the new value at position 1 and as the match key at position
        // 6, so the row keeps its id.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getPokerChipNum());
        stmt.bindLong(3, value.getPokerStyle());
        final int _tmp;
        _tmp = value.isCustom() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDefault() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM player_poker_chip_entity";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<PlayerPokerChipEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One statement runs per list element; with an empty list nothing is written and the
      // transaction still commits.
      __insertionAdapterOfPlayerPokerChipEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlayerPokerChipEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; an entity whose id matches no row changes nothing and
      // raises no error.
      __deletionAdapterOfPlayerPokerChipEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlayerPokerChipEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update per entity inside one transaction; if one throws, setTransactionSuccessful
      // is skipped and all earlier updates in the call roll back.
      __updateAdapterOfPlayerPokerChipEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement returns for reuse even if the delete throws.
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
  public LiveData<List<PlayerPokerChipEntity>> getPlayerPokerChipList() {
    final String _sql = "SELECT * FROM player_poker_chip_entity ORDER BY id";
    // Acquired once and reused on every re-run of the callable; it is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever player_poker_chip_entity is reported changed; false means the
    // query runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"player_poker_chip_entity"}, false, new Callable<List<PlayerPokerChipEntity>>() {
      @Override
      public List<PlayerPokerChipEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPokerChipNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pokerChipNum");
          final int _cursorIndexOfPokerStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "pokerStyle");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          // Sized from the row count; an empty table returns an empty list, never null.
          final List<PlayerPokerChipEntity> _result = new ArrayList<PlayerPokerChipEntity>(_cursor.getCount());
          // Rows arrive in id order: ids 1, 3 and 7 map to list positions 0, 1 and 2 whatever
          // order they were inserted in.
          while(_cursor.moveToNext()) {
            final PlayerPokerChipEntity _item;
            _item = new PlayerPokerChipEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final double _tmpPokerChipNum;
            _tmpPokerChipNum = _cursor.getDouble(_cursorIndexOfPokerChipNum);
            _item.setPokerChipNum(_tmpPokerChipNum);
            final int _tmpPokerStyle;
            _tmpPokerStyle = _cursor.getInt(_cursorIndexOfPokerStyle);
            _item.setPokerStyle(_tmpPokerStyle);
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            // Any non-zero value reads as true, so a stored 2 would also be true.
            _tmpCustom = _tmp != 0;
            _item.setCustom(_tmpCustom);
            final boolean _tmpDefault;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDefault);
            _tmpDefault = _tmp_1 != 0;
            _item.setDefault(_tmpDefault);
            _result.add(_item);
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
  public LiveData<PlayerPokerChipEntity> getDefaultPokerChip() {
    final String _sql = "SELECT * FROM player_poker_chip_entity WHERE isDefault = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"player_poker_chip_entity"}, false, new Callable<PlayerPokerChipEntity>() {
      @Override
      public PlayerPokerChipEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPokerChipNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pokerChipNum");
          final int _cursorIndexOfPokerStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "pokerStyle");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final PlayerPokerChipEntity _result;
          // No row with isDefault = 1 gives null, so observers must handle that, unlike the list
          // read, which never returns null.
          if(_cursor.moveToFirst()) {
            _result = new PlayerPokerChipEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final double _tmpPokerChipNum;
            _tmpPokerChipNum = _cursor.getDouble(_cursorIndexOfPokerChipNum);
            _result.setPokerChipNum(_tmpPokerChipNum);
            final int _tmpPokerStyle;
            _tmpPokerStyle = _cursor.getInt(_cursorIndexOfPokerStyle);
            _result.setPokerStyle(_tmpPokerStyle);
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            _result.setCustom(_tmpCustom);
            final boolean _tmpDefault;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDefault);
            _tmpDefault = _tmp_1 != 0;
            _result.setDefault(_tmpDefault);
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
        // Returns the pooled query once the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
