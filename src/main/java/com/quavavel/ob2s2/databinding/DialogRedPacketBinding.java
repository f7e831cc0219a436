/*
 * Switches a red packet dialog between six included sub-layouts, showing at most one at a time
 * based on a stored index. Each include gets its own child binding, and setIndex stores the index
 * and reapplies visibility at once.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogRedPacketBinding extends BaseBinding {
    public final LayoutRedPacket03Binding include03;
    public final LayoutRedPacket04Binding include04;
    public final LayoutRedPacket05Binding include05;
    public final LayoutRedPacket06Binding include06;
    public final LayoutRedPacket07Binding include07;
    public final LayoutRedPacket08Binding include08;
    /**
     * Selected variant, where 3 to 8 picks a sub-layout. It starts at 0, and until setIndex runs
     * the includes keep whatever visibility the layout gives them.
     */
    private int index;

    public DialogRedPacketBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Each child binding is built from the view that root holds under that include id.
        include03 = new LayoutRedPacket03Binding(component, root.findViewById(R.id.include03));
        include04 = new LayoutRedPacket04Binding(component, root.findViewById(R.id.include04));
        include05 = new LayoutRedPacket05Binding(component, root.findViewById(R.id.include05));
        include06 = new LayoutRedPacket06Binding(component, root.findViewById(R.id.include06));
        include07 = new LayoutRedPacket07Binding(component, root.findViewById(R.id.include07));
        include08 = new LayoutRedPacket08Binding(component, root.findViewById(R.id.include08));
    }

    public void setIndex(int index) {
        this.index = index;
        apply();
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void apply() {
        // Only the include whose number equals index becomes visible; the rest are set to GONE.
        // For example, setIndex(5) shows include05 and hides the other five, while any value
        // outside 3 to 8 hides all six.
        include03.getRoot().setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        include04.getRoot().setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        include05.getRoot().setVisibility(index == 5 ? View.VISIBLE : View.GONE);
        include06.getRoot().setVisibility(index == 6 ? View.VISIBLE : View.GONE);
        include07.getRoot().setVisibility(index == 7 ? View.VISIBLE : View.GONE);
        include08.getRoot().setVisibility(index == 8 ? View.VISIBLE : View.GONE);
    }
}
