/*
 * Finds the single textView02 view of a recharge row by id once and keeps it in a final field for
 * callers.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemRecharge03Binding extends BaseBinding {
    public final TextView textView02;

    public ItemRecharge03Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textView02 = root.findViewById(R.id.textView02);
    }
}
