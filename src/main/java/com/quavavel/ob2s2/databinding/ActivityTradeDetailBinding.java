/*
 * Resolves a RecyclerView, the ll_empty LinearLayout and a SmartRefreshLayout by id. The caller
 * drives the list, the ll_empty view and refreshing directly, since no data is bound.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityTradeDetailBinding extends BaseBinding {
    public final RecyclerView eventList;
    public final LinearLayout llEmpty;
    public final SmartRefreshLayout refreshLayout;

    public ActivityTradeDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        eventList = root.findViewById(R.id.event_list);
        // findViewById returns null when the layout has no such id, and the final field then stays
        // null.
        llEmpty = root.findViewById(R.id.ll_empty);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }
}
