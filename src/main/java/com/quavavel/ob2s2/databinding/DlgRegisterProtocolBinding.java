/*
 * Exposes the content text and the cancel and ok buttons of a registration protocol dialog, found
 * by id at construction. Filling the text and reacting to either button are left to the dialog
 * code.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DlgRegisterProtocolBinding extends BaseBinding {
    public final TextView btnCancel;
    public final TextView btnOk;
    public final TextView tvContent;

    public DlgRegisterProtocolBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnOk = root.findViewById(R.id.btn_ok);
        tvContent = root.findViewById(R.id.tv_content);
    }
}
