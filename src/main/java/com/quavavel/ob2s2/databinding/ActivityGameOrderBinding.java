/*
 * Exposes a pull-to-refresh frame and a recycler view as final fields, each found by id once at
 * construction.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActivityGameOrderBinding extends BaseBinding {
    public final PtrClassicFrameLayout ptrLayout;
    public final RecyclerView recyclerView;

    public ActivityGameOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The frame is the cube library's PtrClassicFrameLayout, so the view at ptr_layout must be
        // that class.
        ptrLayout = root.findViewById(R.id.ptr_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
