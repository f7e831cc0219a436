/*
 * Declares the Room database with six DAO accessors and hands out one shared instance, built
 * lazily from the application context.
 */
package com.quavavel.ob2s2.data.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quavavel.ob2s2.data.db.dao.GameSortListEntityDao;
import com.quavavel.ob2s2.data.db.dao.GoodsEntityDao;
import com.quavavel.ob2s2.data.db.dao.HomeInfoDao;
import com.quavavel.ob2s2.data.db.dao.LogininfoDao;
import com.quavavel.ob2s2.data.db.dao.PlayerPokerChipDao;
import com.quavavel.ob2s2.data.db.dao.SplashScreenDao;
import com.example.obs.applibrary.application.BaseApplication;

public abstract class PlayerRoomDatabase extends RoomDatabase {
    private static volatile PlayerRoomDatabase INSTANCE;
    public abstract SplashScreenDao splashScreenDao();
    public abstract LogininfoDao logininfoDao();
    public abstract HomeInfoDao homeInfoDao();
    public abstract PlayerPokerChipDao playerPokerChipDao();
    public abstract GoodsEntityDao goodsEntityDao();
    public abstract GameSortListEntityDao gameSortListEntityDao();

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock, and the second
     * null check stops two racing first callers from each building an instance.
     */
    public static PlayerRoomDatabase getDatabase() {
        if (INSTANCE == null) {
            synchronized (PlayerRoomDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE=
                            Room.databaseBuilder(BaseApplication.getApplication(),PlayerRoomDatabase.class, "player_database")
                                    .fallbackToDestructiveMigration()
                                    .build();
                }
            }
        }
        return INSTANCE;
    }
}
