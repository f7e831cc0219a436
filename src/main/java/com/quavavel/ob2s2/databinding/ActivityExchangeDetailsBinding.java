/*
 * Exposes an exchange detail screen's eight text views and one remark container as final fields,
 * each found by id once when the binding is built.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityExchangeDetailsBinding extends BaseBinding {
    public final TextView copy;
    public final TextView date;
    public final TextView mode;
    public final TextView name;
    public final TextView orderNum;
    public final TextView payMoney;
    public final TextView remark;
    public final LinearLayout remarkLayout;
    public final TextView type;

    public ActivityExchangeDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        copy = root.findViewById(R.id.copy);
        date = root.findViewById(R.id.date);
        mode = root.findViewById(R.id.mode);
        name = root.findViewById(R.id.name);
        orderNum = root.findViewById(R.id.order_num);
        payMoney = root.findViewById(R.id.pay_money);
        remark = root.findViewById(R.id.remark);
        // remarkLayout is a separate field from remark, so the container's visibility can be set
        // apart from the remark text.
        remarkLayout = root.findViewById(R.id.remark_layout);
        type = root.findViewById(R.id.type);
    }
}
