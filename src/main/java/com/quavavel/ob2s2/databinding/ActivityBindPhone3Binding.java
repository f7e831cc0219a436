/*
 * Exposes a single text view as a final field, found by id once when the binding is built; the
 * superclass receives the component and root first.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityBindPhone3Binding extends BaseBinding {
    public final TextView textView;

    public ActivityBindPhone3Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textView = root.findViewById(R.id.textView);
    }
}
