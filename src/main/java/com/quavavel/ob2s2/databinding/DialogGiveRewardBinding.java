/*
 * Resolves the LinearLayout fields ll1 to ll4 and the TextView fields tv1 to tv4 by the ids of the
 * same names. Texts and clicks are set by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogGiveRewardBinding extends BaseBinding {
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final LinearLayout ll3;
    public final LinearLayout ll4;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;

    public DialogGiveRewardBinding(DataBindingComponent component, View root) {
        // No observable slots, so updates come only from direct calls on these views.
        super(component, root, 0);
        ll1 = root.findViewById(R.id.ll1);
        ll2 = root.findViewById(R.id.ll2);
        ll3 = root.findViewById(R.id.ll3);
        ll4 = root.findViewById(R.id.ll4);
        tv1 = root.findViewById(R.id.tv1);
        tv2 = root.findViewById(R.id.tv2);
        tv3 = root.findViewById(R.id.tv3);
        tv4 = root.findViewById(R.id.tv4);
    }
}
