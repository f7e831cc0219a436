/*
 * Exposes two text views, a MagicIndicator and a view pager as final fields, each found by id once
 * when the binding is built.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.quavavel.ob2s2.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityRankingBinding extends BaseBinding {
    public final TextView imageView12;
    public final TextView imageView22;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    public ActivityRankingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imageView12 = root.findViewById(R.id.imageView12);
        imageView22 = root.findViewById(R.id.imageView22);
        // This class does not attach the indicator to the pager; that wiring is left to the holder
        // of the binding.
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
