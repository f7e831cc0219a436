/*
 * Body of loadGoodJsonInfo; Gson fills u and v from same-named keys.
 */
package com.quavavel.ob2s2.data;

public class LoadGoodJsonInfoDto {
    private String u;
    private String v;
    public String getU() { return u; }
    public String getV() { return v; }
}
