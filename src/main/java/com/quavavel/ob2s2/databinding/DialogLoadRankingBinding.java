/*
 * Exposes the tab indicator and the view pager of a ranking dialog, both found by id when the
 * binding is built. Connecting the indicator to the pager is left to the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.quavavel.ob2s2.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class DialogLoadRankingBinding extends BaseBinding {
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    public DialogLoadRankingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
