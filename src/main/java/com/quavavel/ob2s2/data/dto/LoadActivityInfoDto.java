/*
 * Read-only activity data: several string fields plus a nested ActiveBean with titles, a reward
 * amount and rules.
 */
package com.quavavel.ob2s2.data.dto;

public class LoadActivityInfoDto {
    private String st;
    /**
     * ic is the one top-level field with a setter, so it is the only one callers can change after
     * the object is built.
     */
    private String ic;
    private String cp;
    private String vp;
    private String ym;
    private String receivedMoney;
    private String op;
    /**
     * Null when absent, so callers must check it before reading any titles.
     */
    private ActiveBean active;
    public String getSt() { return st; }
    public String getIc() { return ic; }
    public void setIc(String ic) { this.ic = ic; }
    public String getCp() { return cp; }
    public String getVp() { return vp; }
    public String getYm() { return ym; }
    public String getReceivedMoney() { return receivedMoney; }
    public String getOp() { return op; }
    public ActiveBean getActive() { return active; }

    /**
     * Read-only, with no setters.
     */
    public static class ActiveBean {
        private String bigTitle;
        private String smallTitle;
        private String rewardAmount;
        private String ruleActivity;
        public String getBigTitle() { return bigTitle; }
        public String getSmallTitle() { return smallTitle; }
        public String getRewardAmount() { return rewardAmount; }
        public String getRuleActivity() { return ruleActivity; }
    }
}
