/*
 * Resolves a ProgressBar and two TextViews from the root by id and exposes them as final fields.
 * The binding holds no data of its own.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityStartBinding extends BaseBinding {
    public final ProgressBar progress;
    public final TextView tvMsg;
    public final TextView tvVersion;

    public ActivityStartBinding(DataBindingComponent component, View root) {
        // Zero local fields, so nothing here is observed for changes.
        super(component, root, 0);
        progress = root.findViewById(R.id.progress);
        tvMsg = root.findViewById(R.id.tv_msg);
        tvVersion = root.findViewById(R.id.tv_version);
    }
}
