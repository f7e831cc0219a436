/*
 * Holds the title, contact text and left and right buttons of a two-button tip dialog, each looked
 * up by id in the constructor. Text and click handling are set by the code that shows the dialog.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogTip4Binding extends BaseBinding {
    public final TextView btnLeft;
    public final TextView btnRight;
    public final TextView tvContact;
    public final TextView tvTitle;

    public DialogTip4Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnLeft = root.findViewById(R.id.btn_left);
        btnRight = root.findViewById(R.id.btn_right);
        tvContact = root.findViewById(R.id.tv_contact);
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
