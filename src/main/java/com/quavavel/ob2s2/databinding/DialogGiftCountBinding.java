/*
 * Resolves eight LinearLayouts and one TextView by id: the seven count*Linear fields,
 * linearLayout5 and customCountTextview. No data is bound or observed, so these views stay as
 * inflated until the caller attaches handlers or changes them.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogGiftCountBinding extends BaseBinding {
    public final LinearLayout count10Linear;
    public final LinearLayout count1314Linear;
    public final LinearLayout count188Linear;
    public final LinearLayout count1Linear;
    public final LinearLayout count30Linear;
    public final LinearLayout count520Linear;
    public final LinearLayout count66Linear;
    public final TextView customCountTextview;
    public final LinearLayout linearLayout5;

    public DialogGiftCountBinding(DataBindingComponent component, View root) {
        // Each field is found by the id whose name matches it, and findViewById yields null for an
        // id absent from this layout.
        super(component, root, 0);
        count10Linear = root.findViewById(R.id.count_10_linear);
        count1314Linear = root.findViewById(R.id.count_1314_linear);
        count188Linear = root.findViewById(R.id.count_188_linear);
        count1Linear = root.findViewById(R.id.count_1_linear);
        count30Linear = root.findViewById(R.id.count_30_linear);
        count520Linear = root.findViewById(R.id.count_520_linear);
        count66Linear = root.findViewById(R.id.count_66_linear);
        customCountTextview = root.findViewById(R.id.custom_count_textview);
        linearLayout5 = root.findViewById(R.id.linearLayout5);
    }
}
