/*
 * Looks up the three button texts and the money text of one exchange-game row by id and exposes
 * them as final fields; a field is null if the inflated layout lacks its id.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemExchangeGameBinding extends BaseBinding {
    public final TextView btnIn;
    public final TextView btnOut;
    public final TextView btnRefresh;
    public final TextView tvMoney;

    public ItemExchangeGameBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnIn = root.findViewById(R.id.btn_in);
        btnOut = root.findViewById(R.id.btn_out);
        btnRefresh = root.findViewById(R.id.btn_refresh);
        tvMoney = root.findViewById(R.id.tv_money);
    }
}
