/*
 * Resolves the image and the four text views of one message row by id in the constructor and keeps
 * them as final fields; nothing is set on them here, so the caller fills the row.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemMessageMainBinding extends BaseBinding {
    public final ImageView image;
    public final TextView sum;
    public final TextView time;
    public final TextView tvDesc;
    public final TextView tvName;

    public ItemMessageMainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
        sum = root.findViewById(R.id.sum);
        time = root.findViewById(R.id.time);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvName = root.findViewById(R.id.tv_name);
    }
}
