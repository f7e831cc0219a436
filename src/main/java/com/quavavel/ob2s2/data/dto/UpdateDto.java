/*
 * Carries update details in private fields with getters only; an unset version or flag reads as 0,
 * and unset text reads as null.
 */
package com.quavavel.ob2s2.data.dto;

public class UpdateDto {
    private int sysVer;
    private String updateRemark;
    private String downloadUrl;
    private int isForceUpdate;
    public int getSysVer() { return sysVer; }
    public String getUpdateRemark() { return updateRemark; }
    public String getDownloadUrl() { return downloadUrl; }
    public int getIsForceUpdate() { return isForceUpdate; }
}
