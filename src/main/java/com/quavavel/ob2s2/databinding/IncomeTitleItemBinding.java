/*
 * Holds the views of an income title item: three text views, a linear container and a plain
 * topView, all found once by id against the root. The binding keeps no data, so every value shown
 * and any visibility change are set by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class IncomeTitleItemBinding extends BaseBinding {
    public final TextView imageView21;
    public final LinearLayout lin1;
    public final TextView textView37;
    public final TextView textView38;
    public final View topView;

    public IncomeTitleItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imageView21 = root.findViewById(R.id.imageView21);
        lin1 = root.findViewById(R.id.lin_1);
        textView37 = root.findViewById(R.id.textView37);
        textView38 = root.findViewById(R.id.textView38);
        topView = root.findViewById(R.id.top_view);
    }
}
