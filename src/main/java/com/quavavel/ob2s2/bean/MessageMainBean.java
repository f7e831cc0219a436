/*
 * Describes one menu row: an int icon, a label, the shared summary data and the click handler to
 * run. The fields are public and set once in the constructor.
 */
package com.quavavel.ob2s2.bean;

import android.view.View;

public class MessageMainBean {

    public int icon;
    public String name;
    public LoadMassageIndexBean loadMassageIndexBean;
    public View.OnClickListener listener;

    public MessageMainBean(int icon, String name, LoadMassageIndexBean loadMassageIndexBean, View.OnClickListener listener) {
        this.icon = icon;
        this.name = name;
        this.loadMassageIndexBean = loadMassageIndexBean;
        this.listener = listener;
    }
}
