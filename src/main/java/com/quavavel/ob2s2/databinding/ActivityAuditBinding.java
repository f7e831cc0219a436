/*
 * Exposes a description text view, a recycler view and two more text views as final fields, each
 * looked up once by id when the binding is built.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class ActivityAuditBinding extends BaseBinding {
    public final TextView btnDesc;
    public final RecyclerView recyclerView;
    public final TextView tvBtx;
    public final TextView tvTx;

    public ActivityAuditBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Lookups happen only here, so the fields keep these view instances for the binding's
        // lifetime.
        btnDesc = root.findViewById(R.id.btn_desc);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvBtx = root.findViewById(R.id.tv_btx);
        tvTx = root.findViewById(R.id.tv_tx);
    }
}
