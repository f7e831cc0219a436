/*
 * Exposes two text views, register and submit, as final fields found by id once when built;
 * nothing else is bound or applied here.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityFindPassword2Binding extends BaseBinding {
    public final TextView register;
    public final TextView submit;

    public ActivityFindPassword2Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        register = root.findViewById(R.id.register);
        submit = root.findViewById(R.id.submit);
    }
}
