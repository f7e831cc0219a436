/*
 * Resolves two TextViews from the inflated root by id, once, in the constructor. With no observed
 * fields and no apply() override, a rebind leaves them untouched.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivitySettingSafeBinding extends BaseBinding {
    public final TextView text2;
    public final TextView textView18;

    public ActivitySettingSafeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        text2 = root.findViewById(R.id.text_2);
        textView18 = root.findViewById(R.id.textView18);
    }
}
