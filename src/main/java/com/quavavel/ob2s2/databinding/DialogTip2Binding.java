/*
 * Caches the title, body text and single button of a simple tip dialog, found by id once when
 * built. The binding sets none of their text, leaving the content and the button's action to the
 * caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogTip2Binding extends BaseBinding {
    public final TextView content;
    public final TextView dialogBt;
    public final TextView dialogTipTitle;

    public DialogTip2Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        content = root.findViewById(R.id.content);
        dialogBt = root.findViewById(R.id.dialog_bt);
        dialogTipTitle = root.findViewById(R.id.dialog_tip_title);
    }
}
