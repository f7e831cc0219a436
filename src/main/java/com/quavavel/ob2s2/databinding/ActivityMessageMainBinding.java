/*
 * Exposes a recycler view for groups and a text view as final fields, each found by id once in the
 * constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class ActivityMessageMainBinding extends BaseBinding {
    public final RecyclerView groupList;
    public final TextView ll1;

    public ActivityMessageMainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        groupList = root.findViewById(R.id.group_list);
        // ll1 is a TextView found at ll_1, not a layout container.
        ll1 = root.findViewById(R.id.ll_1);
    }
}
