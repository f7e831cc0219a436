/*
 * Holds a single string field, am, read through its getter and null until set.
 */
package com.quavavel.ob2s2.data.dto;

public class UserSampleInfo {
    private String am;
    public String getAm() { return am; }
}
