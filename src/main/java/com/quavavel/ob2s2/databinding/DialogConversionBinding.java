/*
 * Resolves four TextViews and the etInput EditText by id. The caller reads the entered value from
 * etInput and handles btnAllIn, btnCancel and btnOk itself, since nothing is bound.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogConversionBinding extends BaseBinding {
    public final TextView btnAllIn;
    public final TextView btnCancel;
    public final TextView btnOk;
    public final EditText etInput;
    public final TextView tvTitle;

    public DialogConversionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnAllIn = root.findViewById(R.id.btn_all_in);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnOk = root.findViewById(R.id.btn_ok);
        // etInput is the only EditText; an id match of another type throws ClassCastException
        // here.
        etInput = root.findViewById(R.id.et_input);
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
