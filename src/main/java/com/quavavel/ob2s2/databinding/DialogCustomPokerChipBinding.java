/*
 * Resolves the dialogInput EditText and two TextViews by id in the constructor. Reading
 * dialogInput and handling dialogCodeInputYes and dialogRefreshBt are left to the caller, as no
 * variables are bound.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogCustomPokerChipBinding extends BaseBinding {
    public final TextView dialogCodeInputYes;
    public final EditText dialogInput;
    public final TextView dialogRefreshBt;

    public DialogCustomPokerChipBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        dialogCodeInputYes = root.findViewById(R.id.dialog_code_input_yes);
        dialogInput = root.findViewById(R.id.dialog_input);
        dialogRefreshBt = root.findViewById(R.id.dialog_refresh_bt);
    }
}
