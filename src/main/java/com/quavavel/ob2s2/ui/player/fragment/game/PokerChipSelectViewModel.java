/*
 * Exposes the player's stored chips from the local database's chip DAO to the game dialog's chip
 * row.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.db.PlayerRoomDatabase;
import com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity;

import java.util.List;

/**
 * The player's stored poker chips, in the order they were saved.
 */
public class PokerChipSelectViewModel extends ViewModel {

    /**
     * Queried once when the ViewModel is created, so every observer shares this one LiveData.
     */
    private LiveData<List<PlayerPokerChipEntity>> playerPokerChipList = PlayerRoomDatabase.getDatabase().playerPokerChipDao().getPlayerPokerChipList();

    public LiveData<List<PlayerPokerChipEntity>> getPlayerPokerChipList() {
        return playerPokerChipList;
    }
}
