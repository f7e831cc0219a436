/*
 * Exposes the home screen's tab indicator and view pager, the btnKefu and btnPaihang buttons, the
 * imageView11 text view and the ivKefuRedPoint image, each found by id once when built. Nothing is
 * bound here, so the fragment shows or hides the red point and wires the tabs and buttons itself.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.quavavel.ob2s2.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment2Binding extends BaseBinding {
    public final TextView btnKefu;
    public final TextView btnPaihang;
    public final TextView imageView11;
    public final ImageView ivKefuRedPoint;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    public HomeFragment2Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnKefu = root.findViewById(R.id.btn_kefu);
        btnPaihang = root.findViewById(R.id.btn_paihang);
        imageView11 = root.findViewById(R.id.imageView11);
        ivKefuRedPoint = root.findViewById(R.id.iv_kefu_red_point);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
