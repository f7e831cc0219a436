/*
 * Exposes nine settings entries, from logout to update version, as final TextView fields, each
 * found by id once in the constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivitySettingBinding extends BaseBinding {
    public final TextView btnLogout;
    public final TextView clearCash;
    public final TextView digitalWallet;
    public final TextView editBank;
    public final TextView editPassword;
    public final TextView editPayPassword;
    public final TextView llAboutUs;
    public final TextView safeText;
    public final TextView updateVer;

    public ActivitySettingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Every entry is a TextView and no listener is set here, so click handling is attached by
        // whoever holds this binding.
        btnLogout = root.findViewById(R.id.btn_logout);
        clearCash = root.findViewById(R.id.clear_cash);
        digitalWallet = root.findViewById(R.id.digital_wallet);
        editBank = root.findViewById(R.id.edit_bank);
        editPassword = root.findViewById(R.id.edit_password);
        editPayPassword = root.findViewById(R.id.edit_pay_password);
        // llAboutUs is typed as TextView, so the view at ll_about_us must be one or the cast
        // fails.
        llAboutUs = root.findViewById(R.id.ll_about_us);
        safeText = root.findViewById(R.id.safe_text);
        updateVer = root.findViewById(R.id.update_ver);
    }
}
