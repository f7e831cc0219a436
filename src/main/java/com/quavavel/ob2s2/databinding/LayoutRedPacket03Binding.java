/*
 * Finds three text views by their ids l31, l32 and b03 under the root and holds them as final
 * fields; nothing is bound here, so the caller sets their content.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class LayoutRedPacket03Binding extends BaseBinding {
    public final TextView l31;
    public final TextView l32;
    public final TextView b03;

    public LayoutRedPacket03Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        l31 = root.findViewById(R.id.l31);
        l32 = root.findViewById(R.id.l32);
        b03 = root.findViewById(R.id.b03);
    }
}
