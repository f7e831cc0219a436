/*
 * Declares the store for a user's goods history in goods_entity: insert adds or overwrites a row,
 * and getReadLottery returns an observable list holding each goodsId once, newest first.
 */
package com.quavavel.ob2s2.data.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quavavel.ob2s2.data.db.entity.GoodsEntity;

import java.util.List;

@Dao
public interface GoodsEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GoodsEntity entity);

    /** The user's history, newest first, each game once (its latest visit). */
    @Query("SELECT * FROM goods_entity WHERE id IN (SELECT MAX(id) FROM goods_entity WHERE userName = :userName GROUP BY goodsId) ORDER BY id DESC")
    LiveData<List<GoodsEntity>> getReadLottery(String userName);
}
