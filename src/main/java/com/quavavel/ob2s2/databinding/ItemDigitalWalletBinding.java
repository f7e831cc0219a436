/*
 * Binds one digital wallet entry. setData stores a DigitalWalletBean and calls apply, which writes
 * the bean's URL into the address view and shows the default marker only for the default entry.
 * The name, remark and icon fields are found but left for the caller, and static inflate helpers
 * create the binding from the item_digital_wallet layout.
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
import com.quavavel.ob2s2.bean.DigitalWalletBean;

public class ItemDigitalWalletBinding extends BaseBinding {
    public final LinearLayout item;
    public final ImageView ivIcon;
    public final TextView tvAddress;
    public final TextView tvName;
    public final TextView tvRemark;
    private DigitalWalletBean data;

    public ItemDigitalWalletBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        item = root.findViewById(R.id.item);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvAddress = root.findViewById(R.id.tv_address);
        tvName = root.findViewById(R.id.tv_name);
        tvRemark = root.findViewById(R.id.tv_remark);
    }

    public void setData(DigitalWalletBean data) {
        this.data = data;
        apply();
    }

    @Override
    protected void apply() {
        // A null bean returns early, leaving the text and marker visibility the views already had.
        if (data == null) return;
        tvAddress.setText(data.getUrl());
        // The marker is looked up again on every apply rather than cached. A getIsDefault of 1
        // makes it VISIBLE, and any other value, such as 0, makes it GONE.
        getRoot().findViewById(R.id.tv_default).setVisibility(data.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
    }

    public static ItemDigitalWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_digital_wallet, root, attachToRoot);
    }

    public static ItemDigitalWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
