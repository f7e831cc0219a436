/*
 * Exposes a list view and a top linear layout from a bank selection dialog, both found by id once.
 * The adapter and layout manager for the list are supplied outside this binding.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class DialogUserBankSelectBinding extends BaseBinding {
    public final RecyclerView recycler;
    public final LinearLayout top;

    public DialogUserBankSelectBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recycler = root.findViewById(R.id.recycler);
        top = root.findViewById(R.id.top);
    }
}
