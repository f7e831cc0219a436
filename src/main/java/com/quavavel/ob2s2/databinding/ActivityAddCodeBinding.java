/*
 * Exposes one screen's views as public final fields, each found by id under the given root in the
 * constructor after the superclass call. Callers work with the list, seek bar, radio group and
 * text views through these fields instead of searching the hierarchy again.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityAddCodeBinding extends BaseBinding {
    public final TextView explain;
    public final ListView listView;
    public final RadioGroup rg1;
    public final SeekBar seekBar;
    public final TextView tvAgyx;
    public final TextView tvCpyx;
    public final TextView tvHint;
    public final TextView tvKyqp;
    public final TextView tvMax;

    public ActivityAddCodeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById returns null when no view has that id, and a view of another class fails
        // the implicit cast here at construction.
        explain = root.findViewById(R.id.explain);
        listView = root.findViewById(R.id.list_view);
        rg1 = root.findViewById(R.id.rg1);
        seekBar = root.findViewById(R.id.seek_bar);
        tvAgyx = root.findViewById(R.id.tv_agyx);
        tvCpyx = root.findViewById(R.id.tv_cpyx);
        tvHint = root.findViewById(R.id.tv_hint);
        tvKyqp = root.findViewById(R.id.tv_kyqp);
        tvMax = root.findViewById(R.id.tv_max);
    }
}
