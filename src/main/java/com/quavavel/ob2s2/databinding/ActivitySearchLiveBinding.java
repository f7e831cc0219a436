/*
 * Exposes back and cancel text views, a search input, an empty container, a result list and a
 * result label as final fields, each found by id once.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class ActivitySearchLiveBinding extends BaseBinding {
    public final TextView btBack;
    public final TextView btCancel;
    public final EditText etSearch;
    public final LinearLayout llEmpty;
    public final RecyclerView recyclerView;
    public final TextView result;

    public ActivitySearchLiveBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btBack = root.findViewById(R.id.bt_back);
        btCancel = root.findViewById(R.id.bt_cancel);
        etSearch = root.findViewById(R.id.et_search);
        // llEmpty and recyclerView get no visibility logic here, so the holder toggles between the
        // empty container and the list itself.
        llEmpty = root.findViewById(R.id.ll_empty);
        recyclerView = root.findViewById(R.id.recycler_view);
        result = root.findViewById(R.id.result);
    }
}
