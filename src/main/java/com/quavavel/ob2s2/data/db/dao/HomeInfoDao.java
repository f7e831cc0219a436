/*
 * Keeps the home info table to a single row: save deletes every row and then inserts the new
 * entity as one transaction, and loadHomeInfo observes the first row.
 */
package com.quavavel.ob2s2.data.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;

@Dao
public abstract class HomeInfoDao {
    @Query("SELECT * FROM home_info_entity LIMIT 1")
    public abstract LiveData<HomeInfoEntity> loadHomeInfo();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(HomeInfoEntity entity);

    @Query("DELETE FROM home_info_entity")
    public abstract void deleteAll();

    /** The table keeps the last home info only. */
    @Transaction
    public void save(HomeInfoEntity entity) {
        // Deleting first means the insert leaves exactly one row behind.
        deleteAll();
        insert(entity);
    }
}
