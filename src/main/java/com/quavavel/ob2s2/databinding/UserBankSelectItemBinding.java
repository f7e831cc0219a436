/*
 * Looks up the views of one bank-select row by id in the constructor: two images, two bank texts,
 * the background layout and the text wx. Nothing is bound here, so the adapter fills the texts and
 * images through these fields.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class UserBankSelectItemBinding extends BaseBinding {
    public final ImageView bankImg;
    public final TextView bankName;
    public final TextView bankNum;
    public final LinearLayout bg;
    public final TextView wx;
    public final ImageView xzImg;

    public UserBankSelectItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        bankImg = root.findViewById(R.id.bank_img);
        bankName = root.findViewById(R.id.bank_name);
        bankNum = root.findViewById(R.id.bank_num);
        bg = root.findViewById(R.id.bg);
        wx = root.findViewById(R.id.wx);
        xzImg = root.findViewById(R.id.xz_img);
    }
}
