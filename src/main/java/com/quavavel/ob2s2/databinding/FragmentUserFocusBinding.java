/*
 * Holds a list, the pull-to-refresh frame around it and an empty-state layout for a list screen,
 * all found by id once. Switching between the list and noDataLayout and handling the refresh
 * gesture are both done by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentUserFocusBinding extends BaseBinding {
    public final LinearLayout noDataLayout;
    public final PtrClassicFrameLayout ptrLayout;
    public final RecyclerView recyclerView;

    public FragmentUserFocusBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        noDataLayout = root.findViewById(R.id.no_data_layout);
        ptrLayout = root.findViewById(R.id.ptr_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
