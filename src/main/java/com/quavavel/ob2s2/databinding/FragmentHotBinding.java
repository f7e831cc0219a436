/*
 * Caches the live list and its refresh container for a hot listing screen, both found by id at
 * construction. Adapter setup and refresh callbacks are done by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHotBinding extends BaseBinding {
    public final RecyclerView liveList;
    public final SmartRefreshLayout refreshLayout;

    public FragmentHotBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        liveList = root.findViewById(R.id.live_list);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }
}
