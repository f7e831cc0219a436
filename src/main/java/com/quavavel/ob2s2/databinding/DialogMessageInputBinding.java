/*
 * Gives a message entry dialog typed access to its text field and send button, found once by id in
 * the constructor. Reading the text and reacting to the button are left to the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogMessageInputBinding extends BaseBinding {
    public final EditText message;
    public final TextView sendBt;

    public DialogMessageInputBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        message = root.findViewById(R.id.message);
        sendBt = root.findViewById(R.id.send_bt);
    }
}
