/*
 * Caches the image l77, the text views l73, l74, l75 and l71, and the progress bar l76 by id in
 * the constructor. Each field matches its id, nothing is bound here, and the caller updates the
 * texts and the bar through these final fields.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class LayoutRedPacket07Binding extends BaseBinding {
    public final ImageView l77;
    public final TextView l73;
    public final TextView l74;
    public final TextView l75;
    public final TextView l71;
    public final ProgressBar l76;

    public LayoutRedPacket07Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        l77 = root.findViewById(R.id.l77);
        l73 = root.findViewById(R.id.l73);
        l74 = root.findViewById(R.id.l74);
        l75 = root.findViewById(R.id.l75);
        l71 = root.findViewById(R.id.l71);
        l76 = root.findViewById(R.id.l76);
    }
}
