/*
 * Resolves a back TextView, a TabLayout and a ViewPager by id for the caller to connect. The
 * binding itself does not link the tabs to the pager and binds no data.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.quavavel.ob2s2.R;

public class ActivityUserFocusBinding extends BaseBinding {
    public final TextView buttonBack;
    public final TabLayout tabLayout;
    public final ViewPager viewpager;

    public ActivityUserFocusBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        buttonBack = root.findViewById(R.id.button_back);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewpager = root.findViewById(R.id.viewpager);
    }
}
