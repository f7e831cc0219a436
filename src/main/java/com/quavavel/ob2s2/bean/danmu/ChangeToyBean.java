/*
 * Carries the single toy value sent when the toy switches.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 玩具切换 11013
 */
public class ChangeToyBean {

    private String toy;

    public String getToy() {
        return toy;
    }
}
