/*
 * Exposes eight text views as final fields, imageView22 and seven t fields, each found by id once
 * in the constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityProxyMoneyBinding extends BaseBinding {
    public final TextView imageView22;
    public final TextView t1;
    public final TextView t2;
    public final TextView t3;
    public final TextView t4;
    public final TextView t6;
    public final TextView t62;
    public final TextView t63;

    public ActivityProxyMoneyBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // imageView22 is typed as TextView, so the view at that id must be a TextView or the
        // implicit cast fails.
        imageView22 = root.findViewById(R.id.imageView22);
        // Field names drop the underscore of their ids, so t1 reads t_1 and t62 reads t_62.
        t1 = root.findViewById(R.id.t_1);
        t2 = root.findViewById(R.id.t_2);
        t3 = root.findViewById(R.id.t_3);
        t4 = root.findViewById(R.id.t_4);
        t6 = root.findViewById(R.id.t_6);
        t62 = root.findViewById(R.id.t_62);
        t63 = root.findViewById(R.id.t_63);
    }
}
