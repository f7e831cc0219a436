/*
 * Room entity for the table splash_screen_entity: each row holds an image, a url, a string tt and
 * an int sec. The key is generated automatically.
 */
package com.quavavel.ob2s2.data.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "splash_screen_entity")
public class SplashScreenEntity {
    /**
     * Generated key stored in the column local_id rather than a column named after the field. The
     * other fields keep their field names as column names.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    private int localId;
    private String img;
    private String url;
    private String tt;
    /**
     * A primitive int, so it reads 0 when never set, never null.
     */
    private int sec;

    public int getLocalId() { return localId; }
    public void setLocalId(int localId) { this.localId = localId; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTt() { return tt; }
    public void setTt(String tt) { this.tt = tt; }
    public int getSec() { return sec; }
    public void setSec(int sec) { this.sec = sec; }
}
