/*
 * Gives a tip dialog typed access to its title, its left and right buttons and a linear container,
 * all found by id at construction. The binding stores no state and writes nothing to these views,
 * so the caller sets the title, uses the container and handles both buttons.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogTipBinding extends BaseBinding {
    public final TextView dialogLeftBt;
    public final TextView dialogRightBt;
    public final TextView dialogTipTitle;
    public final LinearLayout lin;

    public DialogTipBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        dialogLeftBt = root.findViewById(R.id.dialog_left_bt);
        dialogRightBt = root.findViewById(R.id.dialog_right_bt);
        dialogTipTitle = root.findViewById(R.id.dialog_tip_title);
        lin = root.findViewById(R.id.lin);
    }
}
