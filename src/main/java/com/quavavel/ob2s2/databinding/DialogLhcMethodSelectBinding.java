/*
 * Holds direct references to the nine text views of a selection dialog layout. They are looked up
 * once by id when the binding is built, so callers can set text and click handlers without
 * searching again.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogLhcMethodSelectBinding extends BaseBinding {
    public final TextView llScroll01;
    public final TextView llScroll02;
    public final TextView llScroll03;
    public final TextView llScroll04;
    public final TextView llScroll05;
    public final TextView llScroll06;
    public final TextView llScroll07;
    public final TextView llScroll08;
    public final TextView llScroll09;

    /**
     * Each lookup runs once against the given root view. A field ends up null if the inflated
     * layout lacks that id, so callers rely on the layout keeping all nine ids from ll_scroll_01
     * to ll_scroll_09.
     */
    public DialogLhcMethodSelectBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        llScroll01 = root.findViewById(R.id.ll_scroll_01);
        llScroll02 = root.findViewById(R.id.ll_scroll_02);
        llScroll03 = root.findViewById(R.id.ll_scroll_03);
        llScroll04 = root.findViewById(R.id.ll_scroll_04);
        llScroll05 = root.findViewById(R.id.ll_scroll_05);
        llScroll06 = root.findViewById(R.id.ll_scroll_06);
        llScroll07 = root.findViewById(R.id.ll_scroll_07);
        llScroll08 = root.findViewById(R.id.ll_scroll_08);
        llScroll09 = root.findViewById(R.id.ll_scroll_09);
    }
}
