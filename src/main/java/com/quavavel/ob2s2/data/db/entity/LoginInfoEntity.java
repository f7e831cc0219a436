/*
 * Room entity that keeps login data in the table login_info_entity, one row per distinct id. Each
 * field becomes a column named after the field. Room builds rows through the implicit no-argument
 * constructor and fills the private fields through the getter and setter pairs, so every column
 * needs both methods.
 */
package com.quavavel.ob2s2.data.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "login_info_entity")
public class LoginInfoEntity {
    /**
     * The primary key: two objects with the same id address the same row.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    /**
     * The fields from here down are nullable columns with no defaults, so they stay null until a
     * setter or Room fills them.
     */
    private String nn;
    private String cs;
    private String ct;
    private String ex;
    private String na;
    private String loginKey;
    private String hp;
    private String lt;
    private String n;
    private String sa;
    private String ut;
    private String iv;
    private String in;

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public String getNn() { return nn; }
    public void setNn(String nn) { this.nn = nn; }
    public String getCs() { return cs; }
    public void setCs(String cs) { this.cs = cs; }
    public String getCt() { return ct; }
    public void setCt(String ct) { this.ct = ct; }
    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }
    public String getNa() { return na; }
    public void setNa(String na) { this.na = na; }
    public String getLoginKey() { return loginKey; }
    public void setLoginKey(String loginKey) { this.loginKey = loginKey; }
    public String getHp() { return hp; }
    public void setHp(String hp) { this.hp = hp; }
    public String getLt() { return lt; }
    public void setLt(String lt) { this.lt = lt; }
    public String getN() { return n; }
    public void setN(String n) { this.n = n; }
    public String getSa() { return sa; }
    public void setSa(String sa) { this.sa = sa; }
    public String getUt() { return ut; }
    public void setUt(String ut) { this.ut = ut; }
    public String getIv() { return iv; }
    public void setIv(String iv) { this.iv = iv; }
    public String getIn() { return in; }
    public void setIn(String in) { this.in = in; }
}
