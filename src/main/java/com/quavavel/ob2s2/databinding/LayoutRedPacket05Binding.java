/*
 * Resolves the five text views l51 to l55 and the text view b05 by id when the binding is created.
 * The fields are final and only hold the found views; setting any text is left to the code that
 * owns this binding.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class LayoutRedPacket05Binding extends BaseBinding {
    public final TextView l51;
    public final TextView l52;
    public final TextView l53;
    public final TextView l54;
    public final TextView l55;
    public final TextView b05;

    public LayoutRedPacket05Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        l51 = root.findViewById(R.id.l51);
        l52 = root.findViewById(R.id.l52);
        l53 = root.findViewById(R.id.l53);
        l54 = root.findViewById(R.id.l54);
        l55 = root.findViewById(R.id.l55);
        b05 = root.findViewById(R.id.b05);
    }
}
