/*
 * Resolves the image and the five text views of a trade-detail row once in the constructor. text3
 * maps R.id.text_3 and text32 maps R.id.text_32, so they are separate views; any field is null if
 * its id is absent from the root's tree.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ItemTradeDetailBinding extends BaseBinding {
    public final ImageView image;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text32;
    public final TextView text4;

    public ItemTradeDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
        text1 = root.findViewById(R.id.text_1);
        text2 = root.findViewById(R.id.text_2);
        text3 = root.findViewById(R.id.text_3);
        text32 = root.findViewById(R.id.text_32);
        text4 = root.findViewById(R.id.text_4);
    }
}
