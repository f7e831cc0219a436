/*
 * Looks up the five text views l41 to l45 and the text view b04 by id, once, in the constructor.
 * The fields only cache these lookups: the caller fills them, and an id missing from the inflated
 * layout leaves its field null.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class LayoutRedPacket04Binding extends BaseBinding {
    public final TextView l41;
    public final TextView l42;
    public final TextView l43;
    public final TextView l44;
    public final TextView l45;
    public final TextView b04;

    public LayoutRedPacket04Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        l41 = root.findViewById(R.id.l41);
        l42 = root.findViewById(R.id.l42);
        l43 = root.findViewById(R.id.l43);
        l44 = root.findViewById(R.id.l44);
        l45 = root.findViewById(R.id.l45);
        b04 = root.findViewById(R.id.b04);
    }
}
