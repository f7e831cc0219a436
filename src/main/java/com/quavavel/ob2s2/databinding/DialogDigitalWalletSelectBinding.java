/*
 * Resolves a RecyclerView and the ivClose TextView by id. It also offers inflate helpers that
 * build the binding through DataBindingUtil for layout dialog_digital_wallet_select.
 */
package com.quavavel.ob2s2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class DialogDigitalWalletSelectBinding extends BaseBinding {
    public final RecyclerView rv;
    public final TextView ivClose;

    public DialogDigitalWalletSelectBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        rv = root.findViewById(R.id.rv);
        ivClose = root.findViewById(R.id.iv_close);
    }

    public static DialogDigitalWalletSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so its result is cast to this class on return.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_digital_wallet_select, root, attachToRoot);
    }

    public static DialogDigitalWalletSelectBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view detached, and LayoutInflater then
        // ignores the root's XML layout params.
        return inflate(inflater, null, false);
    }
}
