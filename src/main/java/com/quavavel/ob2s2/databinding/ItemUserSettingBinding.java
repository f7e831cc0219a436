/*
 * Finds the icon and the name text of one user-setting row by id and keeps them as final fields
 * for the adapter that fills them.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemUserSettingBinding extends BaseBinding {
    public final ImageView imgIcon;
    public final TextView tvName;

    public ItemUserSettingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgIcon = root.findViewById(R.id.img_icon);
        tvName = root.findViewById(R.id.tv_name);
    }
}
