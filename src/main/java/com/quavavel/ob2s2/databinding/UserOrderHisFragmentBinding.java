/*
 * Resolves a no-data layout, a list and a SmartRefreshLayout by id for an order-history screen.
 * Nothing is wired here, so the fragment that owns the binding attaches the adapter and the
 * refresh listeners.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserOrderHisFragmentBinding extends BaseBinding {
    public final LinearLayout noDataLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public UserOrderHisFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        noDataLayout = root.findViewById(R.id.no_data_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }
}
