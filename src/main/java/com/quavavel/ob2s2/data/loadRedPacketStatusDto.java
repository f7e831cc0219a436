/*
 * Holds five string fields and two int fields, each exposed only through a getter; unset strings
 * read as null and unset ints as 0.
 */
package com.quavavel.ob2s2.data;

public class loadRedPacketStatusDto {
    private String nt;
    private String ti;
    private String ty;
    private String bti;
    private String sti;
    private int ra;
    private int at;
    public String getNt() { return nt; }
    public String getTi() { return ti; }
    public String getTy() { return ty; }
    public String getBti() { return bti; }
    public String getSti() { return sti; }
    public int getRa() { return ra; }
    public int getAt() { return at; }
}
