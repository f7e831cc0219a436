/*
 * Exposes three button text views, an auto-exchange checkbox, a recycler view and an amount label
 * as final fields, each found by id once in the constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class ActivityConversionBinding extends BaseBinding {
    public final TextView btnDesc;
    public final TextView btnRefresh;
    public final TextView btnReturnAll;
    public final CheckBox cbAutoExchange;
    public final RecyclerView recyclerView;
    public final TextView tvAmount;

    public ActivityConversionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnDesc = root.findViewById(R.id.btn_desc);
        btnRefresh = root.findViewById(R.id.btn_refresh);
        btnReturnAll = root.findViewById(R.id.btn_return_all);
        // The checkbox is exposed as the widget itself, so callers read or set its checked state
        // directly and nothing here tracks it.
        cbAutoExchange = root.findViewById(R.id.cb_auto_exchange);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvAmount = root.findViewById(R.id.tv_amount);
    }
}
