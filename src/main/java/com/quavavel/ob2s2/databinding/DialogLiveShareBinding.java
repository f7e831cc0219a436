/*
 * Caches the seven text views of a share dialog layout, found by id in the constructor. Dialog
 * code can then fill the names and hook up the copy, code, poster and program actions.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogLiveShareBinding extends BaseBinding {
    public final TextView llCode;
    public final TextView llCopy;
    public final TextView llPoster;
    public final TextView llProgram;
    public final TextView tvPlanName;
    public final TextView tvWanjiaName;
    public final TextView txt;

    /**
     * All seven lookups happen once against root, and any id missing from the layout leaves its
     * field null.
     */
    public DialogLiveShareBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        llCode = root.findViewById(R.id.ll_code);
        llCopy = root.findViewById(R.id.ll_copy);
        llPoster = root.findViewById(R.id.ll_poster);
        llProgram = root.findViewById(R.id.ll_program);
        tvPlanName = root.findViewById(R.id.tv_plan_name);
        tvWanjiaName = root.findViewById(R.id.tv_wanjia_name);
        txt = root.findViewById(R.id.txt);
    }
}
