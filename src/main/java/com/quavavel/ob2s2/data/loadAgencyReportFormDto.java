/*
 * Holds three string fields, n, m and s, each returned unchanged by its getter.
 */
package com.quavavel.ob2s2.data;

public class loadAgencyReportFormDto {
    private String n;
    private String m;
    private String s;
    public String getN() { return n; }
    public String getM() { return m; }
    public String getS() { return s; }
}
