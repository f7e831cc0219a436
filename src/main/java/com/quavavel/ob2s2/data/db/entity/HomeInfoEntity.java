/*
 * Defines the Room table home_info_entity, holding two lists of nested beans and a string in one
 * row. Room cannot store ArrayList fields as columns on its own, so @TypeConverters makes it use
 * the conversions in Converters when writing and reading turn and goods. The nested static classes
 * are plain holders with a getter and setter per field.
 */
package com.quavavel.ob2s2.data.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.quavavel.ob2s2.data.db.Converters;

import java.util.ArrayList;
import java.util.HashMap;

@Entity(tableName = "home_info_entity")
@TypeConverters(Converters.class)
public class HomeInfoEntity {
    /**
     * The column is named local_id; with autoGenerate, a localId of 0 on insert lets the database
     * pick the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    private int localId;
    /**
     * Each list is stored in one column through Converters, so the whole list is written and read
     * back together; changing an element persists only when the entity is saved again.
     */
    private ArrayList<TurnListBean> turn;
    private ArrayList<GoodsListBean> goods;
    private String r;

    public int getLocalId() { return localId; }
    public void setLocalId(int localId) { this.localId = localId; }
    public ArrayList<TurnListBean> getTurn() { return turn; }
    public void setTurn(ArrayList<TurnListBean> turn) { this.turn = turn; }
    public ArrayList<GoodsListBean> getGoods() { return goods; }
    public void setGoods(ArrayList<GoodsListBean> goods) { this.goods = goods; }
    public String getR() { return r; }
    public void setR(String r) { this.r = r; }

    public static class TurnListBean {
        private String imgs;
        private String type;
        private String tag;
        /**
         * A string-to-string map per item; it reaches the database only as part of the turn list's
         * conversion.
         */
        private HashMap<String, String> par;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public HashMap<String, String> getPar() { return par; }
        public void setPar(HashMap<String, String> par) { this.par = par; }
        public String getImgs() { return imgs; }
        public void setImgs(String imgs) { this.imgs = imgs; }
    }

    public static class GoodsListBean {
        private String gid;
        private String sn;
        private String iu;
        private String st;
        private String itid;
        private String wu;
        private String pid;

        public String getGid() { return gid; }
        public void setGid(String gid) { this.gid = gid; }
        public String getSn() { return sn; }
        public void setSn(String sn) { this.sn = sn; }
        public String getIu() { return iu; }
        public void setIu(String iu) { this.iu = iu; }
        public String getSt() { return st; }
        public void setSt(String st) { this.st = st; }
        public String getItid() { return itid; }
        public void setItid(String itid) { this.itid = itid; }
        public String getWu() { return wu; }
        public void setWu(String wu) { this.wu = wu; }
        public String getPid() { return pid; }
        public void setPid(String pid) { this.pid = pid; }
    }
}
