/*
 * Exposes a text view, a recycler list, a linear layout container and a label as final fields,
 * each looked up by id once at construction.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class ActivityDepositBinding extends BaseBinding {
    public final TextView alarmBt;
    public final RecyclerView liveList;
    public final LinearLayout messageCon;
    public final TextView textView01;

    public ActivityDepositBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        alarmBt = root.findViewById(R.id.alarm_bt);
        liveList = root.findViewById(R.id.live_list);
        // messageCon is typed as LinearLayout, so the view at message_con must be one or the
        // implicit cast fails.
        messageCon = root.findViewById(R.id.message_con);
        textView01 = root.findViewById(R.id.textView01);
    }
}
