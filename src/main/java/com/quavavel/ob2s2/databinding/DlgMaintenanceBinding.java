/*
 * Looks up a maintenance dialog's message text, refresh button and tvKefu text view by id once.
 * The binding binds no data, so the message text and both click actions come from the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DlgMaintenanceBinding extends BaseBinding {
    public final TextView btnRefresh;
    public final TextView tvKefu;
    public final TextView tvMsg;

    public DlgMaintenanceBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnRefresh = root.findViewById(R.id.btn_refresh);
        tvKefu = root.findViewById(R.id.tv_kefu);
        tvMsg = root.findViewById(R.id.tv_msg);
    }
}
