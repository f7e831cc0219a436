/*
 * Holds one read-only string isNeed with no setter, so it stays null unless filled without these
 * methods.
 */
package com.quavavel.ob2s2.data.dto;

public class CheckIsNeedVerifyCodeDto {
    private String isNeed;
    public String getIsNeed() { return isNeed; }
}
