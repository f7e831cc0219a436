/*
 * One settings row: an int icon, a label and a click handler, all fixed at construction in public
 * fields.
 */
package com.quavavel.ob2s2.bean.customize;

import android.view.View;

public class SettingItemBean {

    public int icon;
    public String name;
    public View.OnClickListener listener;

    public SettingItemBean(int icon, String name, View.OnClickListener listener) {
        this.icon = icon;
        this.name = name;
        this.listener = listener;
    }
}
