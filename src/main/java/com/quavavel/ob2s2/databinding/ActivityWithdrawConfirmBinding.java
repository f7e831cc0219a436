/*
 * Resolves thirteen views of the withdraw-confirm layout by id in the constructor and exposes them
 * as final fields. etTransactionPassword is the only input. The rest are TextViews, an ImageView
 * and a TitleBarView that the caller fills, as no variables are bound and nothing is observed.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.TitleBarView;

public class ActivityWithdrawConfirmBinding extends BaseBinding {
    public final TextView btWithdraw;
    public final EditText etTransactionPassword;
    public final ImageView ivWallet;
    public final TitleBarView titleBar;
    public final TextView titleVirtualCurrency;
    public final TextView tvActualWithdrawalCash;
    public final TextView tvHandlingFee;
    public final TextView tvVirtualCurrency;
    public final TextView tvWalletAddress;
    public final TextView tvWalletName;
    public final TextView tvWalletNotice;
    public final TextView tvWarning;
    public final TextView tvWithdrawalCash;

    public ActivityWithdrawConfirmBinding(DataBindingComponent component, View root) {
        // The 0 makes ViewDataBinding reserve no observable field slots, so there is no slot for
        // registering LiveData.
        super(component, root, 0);
        btWithdraw = root.findViewById(R.id.bt_withdraw);
        etTransactionPassword = root.findViewById(R.id.et_transaction_password);
        ivWallet = root.findViewById(R.id.iv_wallet);
        // The assignment casts to TitleBarView; a view of a different class under R.id.title_bar
        // throws ClassCastException.
        titleBar = root.findViewById(R.id.title_bar);
        titleVirtualCurrency = root.findViewById(R.id.title_virtual_currency);
        tvActualWithdrawalCash = root.findViewById(R.id.tv_actual_withdrawal_cash);
        tvHandlingFee = root.findViewById(R.id.tv_handling_fee);
        tvVirtualCurrency = root.findViewById(R.id.tv_virtual_currency);
        tvWalletAddress = root.findViewById(R.id.tv_wallet_address);
        tvWalletName = root.findViewById(R.id.tv_wallet_name);
        tvWalletNotice = root.findViewById(R.id.tv_wallet_notice);
        tvWarning = root.findViewById(R.id.tv_warning);
        tvWithdrawalCash = root.findViewById(R.id.tv_withdrawal_cash);
    }
}
