/*
 * Exposes a wallet form's views as final fields: two edit texts, a switch and five text views,
 * each found by id once in the constructor. Callers read the inputs and the switch state through
 * these fields.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityBindDigitalWalletBinding extends BaseBinding {
    public final TextView btBind;
    public final EditText etNote;
    public final EditText etTransactionPassword;
    /**
     * The switch field is the AppCompat type, so the view at sc_default must be a SwitchCompat or
     * construction fails on the cast.
     */
    public final SwitchCompat scDefault;
    public final TextView tvAddressPaste;
    public final TextView tvWallet;
    public final TextView tvWalletAddress;
    public final TextView tvWalletType;

    public ActivityBindDigitalWalletBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btBind = root.findViewById(R.id.bt_bind);
        etNote = root.findViewById(R.id.et_note);
        etTransactionPassword = root.findViewById(R.id.et_transaction_password);
        scDefault = root.findViewById(R.id.sc_default);
        tvAddressPaste = root.findViewById(R.id.tv_address_paste);
        tvWallet = root.findViewById(R.id.tv_wallet);
        tvWalletAddress = root.findViewById(R.id.tv_wallet_address);
        tvWalletType = root.findViewById(R.id.tv_wallet_type);
    }
}
