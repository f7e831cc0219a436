/*
 * Resolves the OK, context and title TextViews by id for the caller to fill and wire. Nothing is
 * observed, so the texts change only when set directly.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogDescBinding extends BaseBinding {
    public final TextView btnOk;
    public final TextView context;
    public final TextView title;

    public DialogDescBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnOk = root.findViewById(R.id.btn_ok);
        context = root.findViewById(R.id.context);
        title = root.findViewById(R.id.title);
    }
}
