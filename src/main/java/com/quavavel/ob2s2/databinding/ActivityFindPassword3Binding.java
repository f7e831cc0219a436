/*
 * Exposes two text views and two InputView widgets as final fields, each looked up by id once in
 * the constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.InputView;

public class ActivityFindPassword3Binding extends BaseBinding {
    public final TextView register;
    public final TextView submit;
    public final InputView textView1;
    public final InputView textView2;

    public ActivityFindPassword3Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        register = root.findViewById(R.id.register);
        submit = root.findViewById(R.id.submit);
        // The input ids textView1 and textView2 match those in ActivityFindPassword1Binding; each
        // binding searches only its own root.
        textView1 = root.findViewById(R.id.textView1);
        textView2 = root.findViewById(R.id.textView2);
    }
}
