/*
 * Concrete form of the player database for schema version 19. createOpenHelper hands Room a
 * delegate that creates, drops and validates the six tables. createInvalidationTracker watches
 * those same tables, and clearAllTables empties them. Each DAO accessor lazily builds one
 * implementation per database instance under the instance lock. The six table names appear in
 * every one of these places, so a table added or renamed in one place must be changed in all of
 * them.
 */
package com.quavavel.ob2s2.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavavel.ob2s2.data.db.dao.GameSortListEntityDao;
import com.quavavel.ob2s2.data.db.dao.GameSortListEntityDao_Impl;
import com.quavavel.ob2s2.data.db.dao.GoodsEntityDao;
import com.quavavel.ob2s2.data.db.dao.GoodsEntityDao_Impl;
import com.quavavel.ob2s2.data.db.dao.HomeInfoDao;
import com.quavavel.ob2s2.data.db.dao.HomeInfoDao_Impl;
import com.quavavel.ob2s2.data.db.dao.LogininfoDao;
import com.quavavel.ob2s2.data.db.dao.LogininfoDao_Impl;
import com.quavavel.ob2s2.data.db.dao.PlayerPokerChipDao;
import com.quavavel.ob2s2.data.db.dao.PlayerPokerChipDao_Impl;
import com.quavavel.ob2s2.data.db.dao.SplashScreenDao;
import com.quavavel.ob2s2.data.db.dao.SplashScreenDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerRoomDatabase_Impl extends PlayerRoomDatabase {
  // The DAO fields are volatile so the unlocked first check in each accessor sees a fully built
  // object. Each stays null until its accessor is first called.
  private volatile SplashScreenDao _splashScreenDao;

  private volatile LogininfoDao _logininfoDao;

  private volatile HomeInfoDao _homeInfoDao;

  private volatile PlayerPokerChipDao _playerPokerChipDao;

  private volatile GoodsEntityDao _goodsEntityDao;

  private volatile GameSortListEntityDao _gameSortListEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 19 with the version stored in the file. It calls
    // createAllTables for a new file and validateMigration after a migration. With destructive
    // fallback, it calls dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so running it again over tables that already exist does
        // not fail. Here local_id is an autoincrement key and sec is a NOT NULL integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `splash_screen_entity` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img` TEXT, `url` TEXT, `tt` TEXT, `sec` INTEGER NOT NULL)");
        // This table is keyed by a caller-supplied TEXT id rather than an autoincrement number, so
        // two rows with the same id collide on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_info_entity` (`id` TEXT NOT NULL, `nn` TEXT, `cs` TEXT, `ct` TEXT, `ex` TEXT, `na` TEXT, `loginKey` TEXT, `hp` TEXT, `lt` TEXT, `n` TEXT, `sa` TEXT, `ut` TEXT, `iv` TEXT, `in` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_info_entity` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `turn` TEXT, `goods` TEXT, `r` TEXT)");
        // pokerChipNum is stored as REAL. The remaining columns are NOT NULL integers, because
        // SQLite has no separate boolean type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_poker_chip_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pokerChipNum` REAL NOT NULL, `pokerStyle` INTEGER NOT NULL, `isCustom` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgUrl` TEXT, `goodsId` TEXT, `showGoodsName` TEXT, `goodsName` TEXT, `showType` INTEGER NOT NULL, `userName` TEXT, `isKind` INTEGER NOT NULL, `platformId` TEXT, `platformName` TEXT, `kindId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods_sortlist_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT, `gameId` TEXT, `showName` TEXT, `showType` INTEGER NOT NULL, `url` TEXT, `gameType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this row (id 42) on every open and compares its hash with the identity hash
        // passed to RoomOpenHelper with the delegate. The two literals must stay identical, or
        // opening fails with an integrity error.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"77cadcd4d93960960ef081045f79e30c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the six entity tables and leaves room_master_table in place. createAllTables
        // then overwrites its hash through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `splash_screen_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `login_info_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `home_info_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `player_poker_chip_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `goods_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `goods_sortlist_entity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Only callbacks registered on the builder run here; getDatabase registers none. They run
        // after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before the invalidation tracker is initialised and before
        // callbacks run, so both can work against it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table, builds the expected TableInfo and compares it with TableInfo.read from
        // the file. Column arguments are name, type, notNull and primary-key position (1 for the
        // key column, 0 otherwise). For example, local_id is INTEGER, not null, position 1.
        final HashMap<String, TableInfo.Column> _columnsSplashScreenEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsSplashScreenEntity.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1));
        _columnsSplashScreenEntity.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsSplashScreenEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSplashScreenEntity.put("tt", new TableInfo.Column("tt", "TEXT", false, 0));
        _columnsSplashScreenEntity.put("sec", new TableInfo.Column("sec", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSplashScreenEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSplashScreenEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSplashScreenEntity = new TableInfo("splash_screen_entity", _columnsSplashScreenEntity, _foreignKeysSplashScreenEntity, _indicesSplashScreenEntity);
        final TableInfo _existingSplashScreenEntity = TableInfo.read(_db, "splash_screen_entity");
        // A mismatch throws and the open fails. For example, a migration that left sec nullable
        // would be caught here, with the expected and found schemas printed side by side.
        if (! _infoSplashScreenEntity.equals(_existingSplashScreenEntity)) {
          throw new IllegalStateException("Migration didn't properly handle splash_screen_entity(com.quavavel.ob2s2.data.db.entity.SplashScreenEntity).\n"
                  + " Expected:\n" + _infoSplashScreenEntity + "\n"
                  + " Found:\n" + _existingSplashScreenEntity);
        }
        // All fourteen columns except the TEXT key id are nullable, matching the CREATE statement
        // above.
        final HashMap<String, TableInfo.Column> _columnsLoginInfoEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsLoginInfoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLoginInfoEntity.put("nn", new TableInfo.Column("nn", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("cs", new TableInfo.Column("cs", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("ct", new TableInfo.Column("ct", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("ex", new TableInfo.Column("ex", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("na", new TableInfo.Column("na", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("loginKey", new TableInfo.Column("loginKey", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("hp", new TableInfo.Column("hp", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("lt", new TableInfo.Column("lt", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("n", new TableInfo.Column("n", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("sa", new TableInfo.Column("sa", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("ut", new TableInfo.Column("ut", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("iv", new TableInfo.Column("iv", "TEXT", false, 0));
        _columnsLoginInfoEntity.put("in", new TableInfo.Column("in", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginInfoEntity = new TableInfo("login_info_entity", _columnsLoginInfoEntity, _foreignKeysLoginInfoEntity, _indicesLoginInfoEntity);
        final TableInfo _existingLoginInfoEntity = TableInfo.read(_db, "login_info_entity");
        if (! _infoLoginInfoEntity.equals(_existingLoginInfoEntity)) {
          throw new IllegalStateException("Migration didn't properly handle login_info_entity(com.quavavel.ob2s2.data.db.entity.LoginInfoEntity).\n"
                  + " Expected:\n" + _infoLoginInfoEntity + "\n"
                  + " Found:\n" + _existingLoginInfoEntity);
        }
        // The capacity of 4 matches this table's four columns. Every check lists every column of
        // its table, so adding a column means updating the CREATE statement and this map together.
        final HashMap<String, TableInfo.Column> _columnsHomeInfoEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsHomeInfoEntity.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1));
        _columnsHomeInfoEntity.put("turn", new TableInfo.Column("turn", "TEXT", false, 0));
        _columnsHomeInfoEntity.put("goods", new TableInfo.Column("goods", "TEXT", false, 0));
        _columnsHomeInfoEntity.put("r", new TableInfo.Column("r", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeInfoEntity = new TableInfo("home_info_entity", _columnsHomeInfoEntity, _foreignKeysHomeInfoEntity, _indicesHomeInfoEntity);
        final TableInfo _existingHomeInfoEntity = TableInfo.read(_db, "home_info_entity");
        if (! _infoHomeInfoEntity.equals(_existingHomeInfoEntity)) {
          throw new IllegalStateException("Migration didn't properly handle home_info_entity(com.quavavel.ob2s2.data.db.entity.HomeInfoEntity).\n"
                  + " Expected:\n" + _infoHomeInfoEntity + "\n"
                  + " Found:\n" + _existingHomeInfoEntity);
        }
        // REAL with notNull true must match the CREATE statement exactly, since TableInfo equality
        // compares both the type and nullability of each column.
        final HashMap<String, TableInfo.Column> _columnsPlayerPokerChipEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsPlayerPokerChipEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPlayerPokerChipEntity.put("pokerChipNum", new TableInfo.Column("pokerChipNum", "REAL", true, 0));
        _columnsPlayerPokerChipEntity.put("pokerStyle", new TableInfo.Column("pokerStyle", "INTEGER", true, 0));
        _columnsPlayerPokerChipEntity.put("isCustom", new TableInfo.Column("isCustom", "INTEGER", true, 0));
        _columnsPlayerPokerChipEntity.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerPokerChipEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerPokerChipEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerPokerChipEntity = new TableInfo("player_poker_chip_entity", _columnsPlayerPokerChipEntity, _foreignKeysPlayerPokerChipEntity, _indicesPlayerPokerChipEntity);
        final TableInfo _existingPlayerPokerChipEntity = TableInfo.read(_db, "player_poker_chip_entity");
        if (! _infoPlayerPokerChipEntity.equals(_existingPlayerPokerChipEntity)) {
          throw new IllegalStateException("Migration didn't properly handle player_poker_chip_entity(com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity).\n"
                  + " Expected:\n" + _infoPlayerPokerChipEntity + "\n"
                  + " Found:\n" + _existingPlayerPokerChipEntity);
        }
        // There are eleven columns here, with showType and isKind as the only NOT NULL fields
        // besides the key.
        final HashMap<String, TableInfo.Column> _columnsGoodsEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsGoodsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGoodsEntity.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0));
        _columnsGoodsEntity.put("goodsId", new TableInfo.Column("goodsId", "TEXT", false, 0));
        _columnsGoodsEntity.put("showGoodsName", new TableInfo.Column("showGoodsName", "TEXT", false, 0));
        _columnsGoodsEntity.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0));
        _columnsGoodsEntity.put("showType", new TableInfo.Column("showType", "INTEGER", true, 0));
        _columnsGoodsEntity.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsGoodsEntity.put("isKind", new TableInfo.Column("isKind", "INTEGER", true, 0));
        _columnsGoodsEntity.put("platformId", new TableInfo.Column("platformId", "TEXT", false, 0));
        _columnsGoodsEntity.put("platformName", new TableInfo.Column("platformName", "TEXT", false, 0));
        _columnsGoodsEntity.put("kindId", new TableInfo.Column("kindId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoodsEntity = new TableInfo("goods_entity", _columnsGoodsEntity, _foreignKeysGoodsEntity, _indicesGoodsEntity);
        final TableInfo _existingGoodsEntity = TableInfo.read(_db, "goods_entity");
        if (! _infoGoodsEntity.equals(_existingGoodsEntity)) {
          throw new IllegalStateException("Migration didn't properly handle goods_entity(com.quavavel.ob2s2.data.db.entity.GoodsEntity).\n"
                  + " Expected:\n" + _infoGoodsEntity + "\n"
                  + " Found:\n" + _existingGoodsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsGoodsSortListEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsGoodsSortListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGoodsSortListEntity.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsGoodsSortListEntity.put("gameId", new TableInfo.Column("gameId", "TEXT", false, 0));
        _columnsGoodsSortListEntity.put("showName", new TableInfo.Column("showName", "TEXT", false, 0));
        _columnsGoodsSortListEntity.put("showType", new TableInfo.Column("showType", "INTEGER", true, 0));
        _columnsGoodsSortListEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsGoodsSortListEntity.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodsSortListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodsSortListEntity = new HashSet<TableInfo.Index>(0);
        // The table name goods_sortlist_entity differs from the entity class named in the error
        // message. Lookups go by the table name, so that is the one to keep consistent.
        final TableInfo _infoGoodsSortListEntity = new TableInfo("goods_sortlist_entity", _columnsGoodsSortListEntity, _foreignKeysGoodsSortListEntity, _indicesGoodsSortListEntity);
        final TableInfo _existingGoodsSortListEntity = TableInfo.read(_db, "goods_sortlist_entity");
        if (! _infoGoodsSortListEntity.equals(_existingGoodsSortListEntity)) {
          throw new IllegalStateException("Migration didn't properly handle goods_sortlist_entity(com.quavavel.ob2s2.data.db.entity.GameSortListEntity).\n"
                  + " Expected:\n" + _infoGoodsSortListEntity + "\n"
                  + " Found:\n" + _existingGoodsSortListEntity);
        }
      }
    }, "77cadcd4d93960960ef081045f79e30c", "4271b6183df4a1ce7abd90fcec0eacda");
    // Combines the file name from the builder with the callback above. The helper factory carried
    // in the configuration then creates the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only about changes to tables listed here, so a new table must be
    // added to this list as well.
    return new InvalidationTracker(this, "splash_screen_entity","login_info_entity","home_info_entity","player_poker_chip_entity","goods_entity","goods_sortlist_entity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside one transaction means either all six tables are emptied or, if any step
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `splash_screen_entity`");
      _db.execSQL("DELETE FROM `login_info_entity`");
      _db.execSQL("DELETE FROM `home_info_entity`");
      _db.execSQL("DELETE FROM `player_poker_chip_entity`");
      _db.execSQL("DELETE FROM `goods_entity`");
      _db.execSQL("DELETE FROM `goods_sortlist_entity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws. Without setTransactionSuccessful being reached,
      // endTransaction rolls everything back.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // one. Otherwise it shrinks the file by rebuilding it without the deleted rows.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SplashScreenDao splashScreenDao() {
    // The fast path reads the volatile field without locking. On a miss, the lock on this instance
    // plus the recheck ensure that two racing callers end up sharing one object.
    if (_splashScreenDao != null) {
      return _splashScreenDao;
    } else {
      synchronized(this) {
        if(_splashScreenDao == null) {
          // The DAO is given this database, so its queries go through this instance's open helper
          // and invalidation tracker.
          _splashScreenDao = new SplashScreenDao_Impl(this);
        }
        return _splashScreenDao;
      }
    }
  }

  @Override
  public LogininfoDao logininfoDao() {
    if (_logininfoDao != null) {
      return _logininfoDao;
    } else {
      synchronized(this) {
        if(_logininfoDao == null) {
          // The same lazy pattern applies here. All accessors share the instance lock, so a first
          // call to one accessor briefly blocks a first call to another.
          _logininfoDao = new LogininfoDao_Impl(this);
        }
        return _logininfoDao;
      }
    }
  }

  @Override
  public HomeInfoDao homeInfoDao() {
    if (_homeInfoDao != null) {
      return _homeInfoDao;
    } else {
      synchronized(this) {
        if(_homeInfoDao == null) {
          _homeInfoDao = new HomeInfoDao_Impl(this);
        }
        return _homeInfoDao;
      }
    }
  }

  @Override
  public PlayerPokerChipDao playerPokerChipDao() {
    if (_playerPokerChipDao != null) {
      return _playerPokerChipDao;
    } else {
      synchronized(this) {
        if(_playerPokerChipDao == null) {
          _playerPokerChipDao = new PlayerPokerChipDao_Impl(this);
        }
        return _playerPokerChipDao;
      }
    }
  }

  @Override
  public GoodsEntityDao goodsEntityDao() {
    if (_goodsEntityDao != null) {
      return _goodsEntityDao;
    } else {
      synchronized(this) {
        if(_goodsEntityDao == null) {
          _goodsEntityDao = new GoodsEntityDao_Impl(this);
        }
        return _goodsEntityDao;
      }
    }
  }

  @Override
  public GameSortListEntityDao gameSortListEntityDao() {
    if (_gameSortListEntityDao != null) {
      return _gameSortListEntityDao;
    } else {
      synchronized(this) {
        if(_gameSortListEntityDao == null) {
          _gameSortListEntityDao = new GameSortListEntityDao_Impl(this);
        }
        // Returned from inside the lock, so a caller that just created the DAO never reads the
        // field again outside synchronization.
        return _gameSortListEntityDao;
      }
    }
  }
}
