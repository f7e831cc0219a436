/*
 * Holds the paging list and its page indicator for a game selection dialog, both looked up by id
 * once. The binding keeps no adapter or position state, so keeping the indicator in step with the
 * list is the caller's job.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.PageIndicatorView;

public class DialogPlayerGameSelectBinding extends BaseBinding {
    public final PageIndicatorView pageIndicatorView;
    public final RecyclerView pageView;

    public DialogPlayerGameSelectBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        pageIndicatorView = root.findViewById(R.id.page_indicator_view);
        pageView = root.findViewById(R.id.page_view);
    }
}
