/*
 * Exposes a submit text view, a text view and a custom verify code view as final fields found by
 * id at construction.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.VerifyCodeView;

public class ActivityBindPhone2Binding extends BaseBinding {
    public final TextView submit;
    public final TextView textView;
    public final VerifyCodeView verifyCodeView;

    public ActivityBindPhone2Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        submit = root.findViewById(R.id.submit);
        textView = root.findViewById(R.id.textView);
        // The verify code widget is a custom class, so the view at verify_code_view must be that
        // type or the cast fails.
        verifyCodeView = root.findViewById(R.id.verify_code_view);
    }
}
