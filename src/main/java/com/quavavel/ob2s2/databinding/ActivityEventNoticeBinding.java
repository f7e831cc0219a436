/*
 * Exposes an empty layout, an event list, a refresh layout and a title bar as final fields, each
 * found by id once in the constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityEventNoticeBinding extends BaseBinding {
    public final LinearLayout emptyLayout;
    public final RecyclerView eventList;
    public final SmartRefreshLayout refreshLayout;
    public final TitleBarView title;

    public ActivityEventNoticeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        emptyLayout = root.findViewById(R.id.empty_layout);
        eventList = root.findViewById(R.id.event_list);
        // The refresh container is a SmartRefreshLayout, so the view at refresh_layout must be
        // that library class or the cast fails.
        refreshLayout = root.findViewById(R.id.refresh_layout);
        title = root.findViewById(R.id.title);
    }
}
