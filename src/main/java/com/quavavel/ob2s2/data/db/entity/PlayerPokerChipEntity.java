/*
 * Room entity for the table player_poker_chip_entity. Each row holds a chip amount, a style number
 * and two flags. Room creates objects through the no-argument constructor, while code can build
 * new chips with the four-value constructor.
 */
package com.quavavel.ob2s2.data.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "player_poker_chip_entity")
public class PlayerPokerChipEntity {
    /**
     * Because of autoGenerate, an id left at 0 lets SQLite assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Stored as a double, so fractional amounts such as 2.5 are kept as they are.
     */
    private double pokerChipNum;
    /** 0-7: the chip's colour. */
    private int pokerStyle;
    private boolean isCustom;
    private boolean isDefault;

    public PlayerPokerChipEntity() {
    }

    /**
     * Leaves id at 0, so a chip built here gets a generated key when it is inserted.
     */
    @Ignore
    public PlayerPokerChipEntity(double pokerChipNum, int pokerStyle, boolean isCustom, boolean isDefault) {
        this.pokerChipNum = pokerChipNum;
        this.pokerStyle = pokerStyle;
        this.isCustom = isCustom;
        this.isDefault = isDefault;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public double getPokerChipNum() { return pokerChipNum; }
    public void setPokerChipNum(double pokerChipNum) { this.pokerChipNum = pokerChipNum; }
    public int getPokerStyle() { return pokerStyle; }
    public void setPokerStyle(int pokerStyle) { this.pokerStyle = pokerStyle; }
    public boolean isCustom() { return isCustom; }
    public void setCustom(boolean custom) { isCustom = custom; }
    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean aDefault) { isDefault = aDefault; }
}
