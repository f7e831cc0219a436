/*
 * Resolves the item LinearLayout, two ImageViews and a name TextView by id. The static inflate
 * overloads create the binding through DataBindingUtil for layout dialog_item_digital_wallet. The
 * three-argument form takes a parent ViewGroup and whether to attach to it.
 */
package com.quavavel.ob2s2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.quavavel.ob2s2.R;

public class DialogItemDigitalWalletBinding extends BaseBinding {
    public final LinearLayout item;
    public final ImageView ivIsSelected;
    public final ImageView ivDigitalWallet;
    public final TextView tvName;

    public DialogItemDigitalWalletBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        item = root.findViewById(R.id.item);
        ivIsSelected = root.findViewById(R.id.iv_is_selected);
        ivDigitalWallet = root.findViewById(R.id.iv_digital_wallet);
        tvName = root.findViewById(R.id.tv_name);
    }

    public static DialogItemDigitalWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_item_digital_wallet, root, attachToRoot);
    }

    public static DialogItemDigitalWalletBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the view is not attached and the root's XML layout
        // params are dropped.
        return inflate(inflater, null, false);
    }
}
