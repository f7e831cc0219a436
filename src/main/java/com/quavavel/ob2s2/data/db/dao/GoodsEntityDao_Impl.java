/*
 * Carries out GoodsEntityDao against a RoomDatabase. One insertion adapter, built in the
 * constructor, binds an entity's eleven fields into an INSERT OR REPLACE statement, and insert
 * runs that statement in its own transaction. getReadLottery binds the user name once and gives
 * the invalidation tracker a Callable. Whenever goods_entity changes, the Callable reruns the
 * query and maps each row back to a GoodsEntity.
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
import com.quavavel.ob2s2.data.db.entity.GoodsEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GoodsEntityDao_Impl implements GoodsEntityDao {
  private final RoomDatabase __db;

  // Shared by every insert call, so the statement is set up once per DAO instead of once per row.
  private final EntityInsertionAdapter<GoodsEntity> __insertionAdapterOfGoodsEntity;

  public GoodsEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoodsEntity = new EntityInsertionAdapter<GoodsEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so the database picks the key; any other id
        // targets that row and OR REPLACE overwrites it. Bind indexes below follow this column
        // list, 1 for id through 11 for kindId.
        return "INSERT OR REPLACE INTO `goods_entity` (`id`,`imgUrl`,`goodsId`,`showGoodsName`,`goodsName`,`showType`,`userName`,`isKind`,`platformId`,`platformName`,`kindId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoodsEntity value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL rather than passed on as a Java null.
        if (value.getImgUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgUrl());
        }
        if (value.getGoodsId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoodsId());
        }
        if (value.getShowGoodsName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShowGoodsName());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoodsName());
        }
        // showType and isKind are ints, so they are always bound as numbers, never as NULL.
        stmt.bindLong(6, value.getShowType());
        if (value.getUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserName());
        }
        stmt.bindLong(8, value.getIsKind());
        if (value.getPlatformId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlatformId());
        }
        if (value.getPlatformName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlatformName());
        }
        if (value.getKindId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKindId());
        }
      }
    };
  }

  @Override
  public void insert(final GoodsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // endTransaction in finally runs even when the insert throws; without the
    // setTransactionSuccessful call the write is rolled back, so a failed insert leaves the table
    // unchanged.
    try {
      __insertionAdapterOfGoodsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<GoodsEntity>> getReadLottery(final String userName) {
    // Example: one user's rows (id 4, goods x), (5, goods y), (6, goods x) give MAX(id) 6 for x
    // and 5 for y, so observers see rows 6 and 5 in that order; other users' rows never enter the
    // grouping.
    final String _sql = "SELECT * FROM goods_entity WHERE id IN (SELECT MAX(id) FROM goods_entity WHERE userName = ? GROUP BY goodsId) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null userName the filter compares against NULL, which matches no row, so the list is
    // empty.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    // Only changes to goods_entity trigger a rerun; false keeps the query out of a transaction.
    // The Callable runs again each time the table is invalidated while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"goods_entity"}, false, new Callable<List<GoodsEntity>>() {
      @Override
      public List<GoodsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfShowGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "showGoodsName");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfIsKind = CursorUtil.getColumnIndexOrThrow(_cursor, "isKind");
          final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
          final int _cursorIndexOfPlatformName = CursorUtil.getColumnIndexOrThrow(_cursor, "platformName");
          final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
          // Sized from the cursor's row count; no rows gives an empty list, never null.
          final List<GoodsEntity> _result = new ArrayList<GoodsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoodsEntity _item;
            _item = new GoodsEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpImgUrl;
            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            _item.setImgUrl(_tmpImgUrl);
            final String _tmpGoodsId;
            _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            _item.setGoodsId(_tmpGoodsId);
            final String _tmpShowGoodsName;
            _tmpShowGoodsName = _cursor.getString(_cursorIndexOfShowGoodsName);
            _item.setShowGoodsName(_tmpShowGoodsName);
            final String _tmpGoodsName;
            _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
            _item.setGoodsName(_tmpGoodsName);
            final int _tmpShowType;
            _tmpShowType = _cursor.getInt(_cursorIndexOfShowType);
            _item.setShowType(_tmpShowType);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final int _tmpIsKind;
            _tmpIsKind = _cursor.getInt(_cursorIndexOfIsKind);
            _item.setIsKind(_tmpIsKind);
            final String _tmpPlatformId;
            _tmpPlatformId = _cursor.getString(_cursorIndexOfPlatformId);
            _item.setPlatformId(_tmpPlatformId);
            final String _tmpPlatformName;
            _tmpPlatformName = _cursor.getString(_cursorIndexOfPlatformName);
            _item.setPlatformName(_tmpPlatformName);
            final String _tmpKindId;
            _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
            _item.setKindId(_tmpKindId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping error does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Each rerun reuses this statement and its bound name, so it goes back to the pool only on
        // finalization.
        _statement.release();
      }
    });
  }
}
