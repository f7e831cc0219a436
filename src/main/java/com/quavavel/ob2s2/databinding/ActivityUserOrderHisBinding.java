/*
 * Resolves a TabLayout and a ViewPager by id. Connecting tabs to pages and supplying an adapter
 * are left to the caller, since no data is bound here.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.quavavel.ob2s2.R;

public class ActivityUserOrderHisBinding extends BaseBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public ActivityUserOrderHisBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
