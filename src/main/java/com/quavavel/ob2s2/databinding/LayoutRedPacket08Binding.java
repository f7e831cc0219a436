/*
 * Resolves an image, a text view, a progress bar and the text view b08 by id in the constructor,
 * and keeps them as final fields for the caller to update.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class LayoutRedPacket08Binding extends BaseBinding {
    public final ImageView l87;
    public final TextView l81;
    public final ProgressBar l86;
    public final TextView b08;

    public LayoutRedPacket08Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        l87 = root.findViewById(R.id.l87);
        l81 = root.findViewById(R.id.l81);
        l86 = root.findViewById(R.id.l86);
        b08 = root.findViewById(R.id.b08);
    }
}
