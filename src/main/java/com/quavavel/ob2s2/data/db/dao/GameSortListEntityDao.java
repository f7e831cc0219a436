/*
 * Declares the store for a user's visit history in goods_sortlist_entity: insert adds or
 * overwrites a row, and getReadLottery returns an observable list built from those rows.
 */
package com.quavavel.ob2s2.data.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quavavel.ob2s2.data.db.entity.GameSortListEntity;

import java.util.List;

@Dao
public interface GameSortListEntityDao {
    /**
     * A row whose key already exists is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GameSortListEntity entity);

    /** The user's history, newest first, each game once (its latest visit). */
    @Query("SELECT * FROM goods_sortlist_entity WHERE id IN (SELECT MAX(id) FROM goods_sortlist_entity WHERE userName = :userName GROUP BY gameId) ORDER BY id DESC")
    LiveData<List<GameSortListEntity>> getReadLottery(String userName);
}
