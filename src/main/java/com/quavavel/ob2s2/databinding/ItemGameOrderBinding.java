/*
 * Caches the container and the three text views of one game-order row, found by id once at
 * construction, so an adapter reads fields instead of searching the view tree on every bind.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemGameOrderBinding extends BaseBinding {
    public final LinearLayout con1;
    public final TextView name;
    public final TextView tvOrderAmount;
    public final TextView tvWinning;

    public ItemGameOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        con1 = root.findViewById(R.id.con_1);
        name = root.findViewById(R.id.name);
        tvOrderAmount = root.findViewById(R.id.tv_order_amount);
        tvWinning = root.findViewById(R.id.tv_winning);
    }
}
