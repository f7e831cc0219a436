/*
 * Caches the container, image and text of one goods list item, found by id against the item's root
 * view. The binding binds no data, so the caller sets the image and the text for each item.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class GoodsListGoodsItemBinding extends BaseBinding {
    public final LinearLayout main;
    public final ImageView goodsImg;
    public final TextView goodsTxt;

    public GoodsListGoodsItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        main = root.findViewById(R.id.main);
        goodsImg = root.findViewById(R.id.goods_img);
        goodsTxt = root.findViewById(R.id.goods_txt);
    }
}
