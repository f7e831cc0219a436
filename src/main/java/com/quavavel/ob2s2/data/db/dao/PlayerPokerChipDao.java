/*
 * Reads and writes player_poker_chip_entity through Room: observable reads of all rows or of one
 * default chip, plus batch insert, update and delete, and clearing the table.
 */
package com.quavavel.ob2s2.data.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity;

import java.util.List;

@Dao
public interface PlayerPokerChipDao {
    @Query("SELECT * FROM player_poker_chip_entity ORDER BY id")
    LiveData<List<PlayerPokerChipEntity>> getPlayerPokerChipList();

    /**
     * Without ORDER BY, if several rows have isDefault set, which one LIMIT 1 returns is not
     * fixed.
     */
    @Query("SELECT * FROM player_poker_chip_entity WHERE isDefault = 1 LIMIT 1")
    LiveData<PlayerPokerChipEntity> getDefaultPokerChip();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PlayerPokerChipEntity> entities);

    @Update
    void update(PlayerPokerChipEntity... entities);

    @Delete
    void delete(PlayerPokerChipEntity... entities);

    @Query("DELETE FROM player_poker_chip_entity")
    void deleteAll();
}
