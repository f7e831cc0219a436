/*
 * Caches an image, four text views and a progress bar of one layout by id, with each field named
 * after its id. The lookups do not depend on one another, because each findViewById call searches
 * the root tree on its own; a field whose id is missing stays null.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class LayoutRedPacket06Binding extends BaseBinding {
    public final ImageView l67;
    public final TextView l63;
    public final TextView l64;
    public final TextView l65;
    public final TextView l61;
    public final ProgressBar l66;

    public LayoutRedPacket06Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        l67 = root.findViewById(R.id.l67);
        l63 = root.findViewById(R.id.l63);
        l64 = root.findViewById(R.id.l64);
        l65 = root.findViewById(R.id.l65);
        l61 = root.findViewById(R.id.l61);
        l66 = root.findViewById(R.id.l66);
    }
}
