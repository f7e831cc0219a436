/*
 * Reads and writes splash_screen_entity through Room. getSplashScreen observes the first row as
 * LiveData, and save empties the table before inserting within one transaction, so after save the
 * table holds only the saved row.
 */
package com.quavavel.ob2s2.data.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.quavavel.ob2s2.data.db.entity.SplashScreenEntity;

@Dao
public abstract class SplashScreenDao {
    @Query("SELECT * FROM splash_screen_entity LIMIT 1")
    public abstract LiveData<SplashScreenEntity> getSplashScreen();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SplashScreenEntity entity);

    @Query("DELETE FROM splash_screen_entity")
    public abstract void deleteAll();

    /** The table keeps one splash: the new one replaces the old. */
    @Transaction
    public void save(SplashScreenEntity entity) {
        deleteAll();
        insert(entity);
    }
}
