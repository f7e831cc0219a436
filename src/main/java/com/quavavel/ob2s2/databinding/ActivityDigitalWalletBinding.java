/*
 * Toggles a wallet screen between two states from one stored count: rv and tvAdd visible when the
 * count is positive, btBind visible otherwise. setSize stores the count and applies it right away.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class ActivityDigitalWalletBinding extends BaseBinding {
    public final TextView btBind;
    public final RecyclerView rv;
    public final TextView tvAdd;
    private int size;

    public ActivityDigitalWalletBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btBind = root.findViewById(R.id.bt_bind);
        rv = root.findViewById(R.id.rv);
        tvAdd = root.findViewById(R.id.tv_add);
    }

    public void setSize(int size) {
        this.size = size;
        apply();
    }

    @Override
    protected void apply() {
        // Example: size 3 shows rv and tvAdd and hides btBind; size 0 or any negative value does
        // the reverse.
        rv.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        tvAdd.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        btBind.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }
}
