/*
 * Exposes a frame layout, an empty layout, a recycler view, a refresh layout and a title bar as
 * final fields, each found by id at construction.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityExchangeRecordBinding extends BaseBinding {
    public final FrameLayout constlayout;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TitleBarView title;

    public ActivityExchangeRecordBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // constlayout is typed as FrameLayout, so the view at this id must be one or the implicit
        // cast fails.
        constlayout = root.findViewById(R.id.constlayout);
        emptyLayout = root.findViewById(R.id.empty_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        // refreshLayout is a SmartRefreshLayout, as in the event notice binding.
        refreshLayout = root.findViewById(R.id.refresh_layout);
        title = root.findViewById(R.id.title);
    }
}
