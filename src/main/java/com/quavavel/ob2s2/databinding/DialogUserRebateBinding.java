/*
 * Caches a progress bar and a text view from a rebate dialog by id at construction. The binding
 * sets neither, so the progress and the text are updated by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogUserRebateBinding extends BaseBinding {
    public final ProgressBar l66;
    public final TextView text2;

    public DialogUserRebateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        l66 = root.findViewById(R.id.l_66);
        text2 = root.findViewById(R.id.text_2);
    }
}
