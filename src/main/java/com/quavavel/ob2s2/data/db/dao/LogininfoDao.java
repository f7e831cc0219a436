/*
 * Reads and writes the login_info_entity table through Room. loadLoginInfo observes the first row
 * as LiveData, and save clears the table and then inserts, so later reads see only the new entity.
 */
package com.quavavel.ob2s2.data.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;

@Dao
public abstract class LogininfoDao {
    @Query("SELECT * FROM login_info_entity LIMIT 1")
    public abstract LiveData<LoginInfoEntity> loadLoginInfo();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(LoginInfoEntity entity);

    @Query("DELETE FROM login_info_entity")
    public abstract void deleteAll();

    /** The table keeps the signed-in user only. */
    @Transaction
    public void save(LoginInfoEntity entity) {
        // Deleting first means a new entity whose key differs from the old row's still leaves a
        // single row.
        deleteAll();
        insert(entity);
    }
}
