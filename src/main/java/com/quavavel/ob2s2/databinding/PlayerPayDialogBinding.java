/*
 * Collects the views of a pay dialog by id: two checkboxes with their two layouts, a close text,
 * an excess layout with its text, a pay text, two plain texts and a title. Only the lookups are
 * done here; whoever shows the dialog reads the checkbox states and wires the pay click. Field
 * names follow the ids, so autoCheck2 maps R.id.auto_check_2.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class PlayerPayDialogBinding extends BaseBinding {
    public final CheckBox autoCheck;
    public final CheckBox autoCheck2;
    public final LinearLayout autoLayout;
    public final LinearLayout autoLayout2;
    public final TextView close;
    public final LinearLayout excessLayout;
    public final TextView excessTxt;
    public final TextView payBt;
    public final TextView textView;
    public final TextView textView2;
    public final TextView title;

    public PlayerPayDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        autoCheck = root.findViewById(R.id.auto_check);
        autoCheck2 = root.findViewById(R.id.auto_check_2);
        autoLayout = root.findViewById(R.id.auto_layout);
        autoLayout2 = root.findViewById(R.id.auto_layout_2);
        close = root.findViewById(R.id.close);
        excessLayout = root.findViewById(R.id.excess_layout);
        excessTxt = root.findViewById(R.id.excess_txt);
        payBt = root.findViewById(R.id.pay_bt);
        textView = root.findViewById(R.id.textView);
        textView2 = root.findViewById(R.id.textView2);
        title = root.findViewById(R.id.title);
    }
}
