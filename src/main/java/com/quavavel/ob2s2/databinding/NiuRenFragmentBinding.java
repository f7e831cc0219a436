/*
 * Finds a text view, a pull-to-refresh frame from the cube ptr library and a list by id, and
 * exposes them as final fields. The refresh handler and the list adapter are attached by the code
 * that owns this binding.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NiuRenFragmentBinding extends BaseBinding {
    public final TextView alarmBt;
    public final PtrClassicFrameLayout ptrLayout;
    public final RecyclerView recyclerView;

    public NiuRenFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        alarmBt = root.findViewById(R.id.alarm_bt);
        ptrLayout = root.findViewById(R.id.ptr_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
