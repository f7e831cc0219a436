/*
 * Holds the four text views of one audit-list item, looked up by id once when the binding is
 * built; BaseBinding keeps the rebind state, and nothing is applied to them.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemAuditListBinding extends BaseBinding {
    public final TextView tvJhed;
    public final TextView tvRked;
    public final TextView tvYjh;
    public final TextView tvZt;

    /**
     * DataBinderMapperImpl finds this constructor reflectively by exactly these two parameter
     * types.
     */
    public ItemAuditListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvJhed = root.findViewById(R.id.tv_jhed);
        tvRked = root.findViewById(R.id.tv_rked);
        tvYjh = root.findViewById(R.id.tv_yjh);
        tvZt = root.findViewById(R.id.tv_zt);
    }
}
