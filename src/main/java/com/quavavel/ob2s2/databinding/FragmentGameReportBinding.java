/*
 * Holds a report screen's list, the pull-to-refresh container around it and two total text views,
 * all found by id once when built. The binding writes nothing to them, so the fragment sets the
 * adapter, the refresh listeners and the two totals itself.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentGameReportBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView total1;
    public final TextView total2;

    public FragmentGameReportBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        total1 = root.findViewById(R.id.total_1);
        total2 = root.findViewById(R.id.total_2);
    }
}
