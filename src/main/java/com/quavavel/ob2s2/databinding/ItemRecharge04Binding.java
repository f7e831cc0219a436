/*
 * Collects one image and seven numbered text views of a recharge row by id when the binding is
 * built. Each field is the camel-case form of its layout id, so textView05 maps R.id.textView05.
 * If an id is renamed in the layout it must be renamed here too, or findViewById leaves that field
 * null.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemRecharge04Binding extends BaseBinding {
    public final ImageView image01;
    public final TextView textView01;
    public final TextView textView02;
    public final TextView textView03;
    public final TextView textView04;
    public final TextView textView05;
    public final TextView textView06;
    public final TextView textView07;

    public ItemRecharge04Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image01 = root.findViewById(R.id.image01);
        textView01 = root.findViewById(R.id.textView01);
        textView02 = root.findViewById(R.id.textView02);
        textView03 = root.findViewById(R.id.textView03);
        textView04 = root.findViewById(R.id.textView04);
        textView05 = root.findViewById(R.id.textView05);
        textView06 = root.findViewById(R.id.textView06);
        textView07 = root.findViewById(R.id.textView07);
    }
}
