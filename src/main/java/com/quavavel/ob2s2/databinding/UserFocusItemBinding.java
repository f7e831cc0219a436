/*
 * Finds the image, the name, the focus text, the layout foucs and the live text of one user-focus
 * list row by id. The field names keep the ids as they are spelled, so foucs maps R.id.foucs and
 * liveIng maps R.id.live_ing.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class UserFocusItemBinding extends BaseBinding {
    public final ImageView img;
    public final TextView name;
    public final TextView isFocusTxt;
    public final LinearLayout foucs;
    public final TextView liveIng;

    public UserFocusItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        img = root.findViewById(R.id.img);
        name = root.findViewById(R.id.name);
        isFocusTxt = root.findViewById(R.id.is_focus_txt);
        foucs = root.findViewById(R.id.foucs);
        liveIng = root.findViewById(R.id.live_ing);
    }
}
