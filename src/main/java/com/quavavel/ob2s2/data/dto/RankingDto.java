package com.quavavel.ob2s2.data.dto;

/** One row of the app's ranking lists: n name, hi head image, sc score, l level. */
public class RankingDto {
    private String id;
    private String n;
    private String hi;
    private String sc;
    private String l;
    public String getId() { return id; }
    public String getN() { return n; }
    public String getHi() { return hi; }
    public String getSc() { return sc; }
    public String getL() { return l; }
}
