package com.quavavel.ob2s2.data.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "goods_entity")
public class GoodsEntity {
    /**
     * Leave this at 0 for a new row, because Room then lets the database assign the key; inserting
     * with an existing id targets that row's key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String imgUrl;
    private String goodsId;
    private String showGoodsName;
    private String goodsName;
    /**
     * Stored as an INTEGER column; no range is enforced here.
     */
    private int showType;
    private String userName;
    /**
     * An int, not a boolean, so any integer value is stored and returned as is.
     */
    private int isKind;
    private String platformId;
    private String platformName;
    private String kindId;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getShowGoodsName() { return showGoodsName; }
    public void setShowGoodsName(String showGoodsName) { this.showGoodsName = showGoodsName; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public int getShowType() { return showType; }
    public void setShowType(int showType) { this.showType = showType; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getIsKind() { return isKind; }
    public void setIsKind(int isKind) { this.isKind = isKind; }
    public String getPlatformId() { return platformId; }
    public void setPlatformId(String platformId) { this.platformId = platformId; }
    public String getPlatformName() { return platformName; }
    public void setPlatformName(String platformName) { this.platformName = platformName; }
    public String getKindId() { return kindId; }
    public void setKindId(String kindId) { this.kindId = kindId; }
}
