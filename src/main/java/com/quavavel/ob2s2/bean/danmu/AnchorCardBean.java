/*
 * Carries an anchor id and a contact string from the anchor-card message.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 主播名片 11009
 */
public class AnchorCardBean {

    private String anchorId;
    private String wx;

    public String getAnchorId() {
        return anchorId;
    }

    public String getWx() {
        return wx;
    }
}
