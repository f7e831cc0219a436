/*
 * Wraps a screen root without looking up any views; the constructor only passes the component and
 * root to the superclass.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityH5Error2Binding extends BaseBinding {

    public ActivityH5Error2Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
