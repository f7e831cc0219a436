/*
 * Binds one withdraw-type row. setData stores a WithdrawTypeBean, and apply then writes its
 * currency abbreviation and slogan into the tv_name and tv_remark texts. The static inflate
 * methods build this binding through DataBindingUtil from the item_withdraw layout.
 */
package com.quavavel.ob2s2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.WithdrawTypeBean;

public class ItemWithdrawBinding extends BaseBinding {
    public final LinearLayout item;
    private WithdrawTypeBean data;

    public ItemWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        item = root.findViewById(R.id.item);
    }

    public void setData(WithdrawTypeBean data) {
        this.data = data;
        apply();
    }

    @Override
    protected void apply() {
        // A null bean leaves the earlier texts in place; it does not clear them.
        if (data == null) return;
        ((TextView) getRoot().findViewById(R.id.tv_name)).setText(data.getCurrencyAbbr());
        ((TextView) getRoot().findViewById(R.id.tv_remark)).setText(data.getSlogan());
    }

    public static ItemWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_withdraw, root, attachToRoot);
    }

    public static ItemWithdrawBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot set to false, the row is built detached, and the layout
        // params of its root element are not applied.
        return inflate(inflater, null, false);
    }
}
