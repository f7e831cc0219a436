/*
 * Switches between the RecyclerView and a tv_empty view from an item count. setSize stores the
 * count and calls apply() at once, and apply() shows exactly one of the two.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class ActivityWithdrawTypeBinding extends BaseBinding {
    public final TextView ivKefu;
    public final RecyclerView rv;
    public final TextView tvNotice;
    private int size;

    public ActivityWithdrawTypeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivKefu = root.findViewById(R.id.iv_kefu);
        rv = root.findViewById(R.id.rv);
        tvNotice = root.findViewById(R.id.tv_notice);
    }

    public void setSize(int size) {
        this.size = size;
        apply();
    }

    @Override
    protected void apply() {
        // A size of 3 shows rv and hides tv_empty. A size of 0 or less hides rv and shows
        // tv_empty, which is also the state before setSize because size starts at 0.
        rv.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        getRoot().findViewById(R.id.tv_empty).setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }
}
