/*
 * Caches the search button, the tab indicator and the view pager of a live section screen, each
 * found by id when built. Connecting the indicator to the pager and handling search clicks belong
 * to the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.quavavel.ob2s2.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FrgLiveBinding extends BaseBinding {
    public final TextView btSearch;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    public FrgLiveBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btSearch = root.findViewById(R.id.bt_search);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
