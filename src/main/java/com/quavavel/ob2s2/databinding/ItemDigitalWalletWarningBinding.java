/*
 * Fills one warning line with a formatted string built from two values. setBounded and setLeft
 * each store their value and call apply, which formats both into the format_digital_wallet_bounded
 * resource, bounded first, and puts the result in the tv_bounded view. The view is looked up on
 * every apply.
 */
package com.quavavel.ob2s2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.quavavel.ob2s2.R;

public class ItemDigitalWalletWarningBinding extends BaseBinding {
    private String bounded;
    private String left;

    public ItemDigitalWalletWarningBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public void setBounded(String bounded) {
        this.bounded = bounded;
        apply();
    }

    public void setLeft(String left) {
        this.left = left;
        apply();
    }

    @Override
    protected void apply() {
        // Nothing is written until both strings are set, so after setBounded alone the view keeps
        // its layout text. The second setter call triggers the first format.
        if (bounded == null || left == null) return;
        ((TextView) getRoot().findViewById(R.id.tv_bounded)).setText(getRoot().getContext().getString(R.string.format_digital_wallet_bounded, bounded, left));
    }

    public static ItemDigitalWalletWarningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_digital_wallet_warning, root, attachToRoot);
    }

    public static ItemDigitalWalletWarningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
