/*
 * Looks up two texts and an icon of a recharge row by id and holds them in final fields; no values
 * are bound here, so the caller sets both texts itself.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemRecharge05Binding extends BaseBinding {
    public final TextView rmbTxt;
    public final ImageView usdtIcon;
    public final TextView usdtTxt;

    public ItemRecharge05Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        rmbTxt = root.findViewById(R.id.rmb_txt);
        usdtIcon = root.findViewById(R.id.usdt_icon);
        usdtTxt = root.findViewById(R.id.usdt_txt);
    }
}
