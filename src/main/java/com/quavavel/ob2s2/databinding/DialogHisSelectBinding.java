/*
 * Resolves imageView42, which is typed TextView despite its name, and the LinearLayouts ll1 and
 * ll2 by id. Clicks are wired by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogHisSelectBinding extends BaseBinding {
    public final TextView imageView42;
    public final LinearLayout ll1;
    public final LinearLayout ll2;

    public DialogHisSelectBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imageView42 = root.findViewById(R.id.imageView42);
        ll1 = root.findViewById(R.id.ll1);
        ll2 = root.findViewById(R.id.ll2);
    }
}
