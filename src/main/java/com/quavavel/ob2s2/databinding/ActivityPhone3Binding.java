/*
 * Same two-field shape as the second phone binding: an edit text and a submit text view, found by
 * id once under this screen's own root.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityPhone3Binding extends BaseBinding {
    public final EditText editText;
    public final TextView submit;

    public ActivityPhone3Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        editText = root.findViewById(R.id.edit_text);
        submit = root.findViewById(R.id.submit);
    }
}
