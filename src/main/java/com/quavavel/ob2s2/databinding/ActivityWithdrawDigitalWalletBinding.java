/*
 * Binds up to three beans to the digital-wallet withdraw views. Each setter stores its bean and
 * calls apply() right away. apply() writes the wallet address, the withdrawable amount and the
 * tv_type currency text for whichever beans are non-null. The other views are resolved by id for
 * the caller, and view_stub is wrapped in a ViewStubProxy tied to this binding. No LiveData is
 * observed, so the views change only when a setter runs or a rebind calls apply().
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.bean.WithdrawInfoBean;
import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.widget.TitleBarView;

public class ActivityWithdrawDigitalWalletBinding extends BaseBinding {
    public final TextView btNext;
    public final EditText etWithdrawalCash;
    public final ImageView ivWallet;
    public final TitleBarView titleBar;
    public final TextView tvEstimatedAmount;
    public final TextView tvExchangeRate;
    public final TextView tvHandlingFee;
    public final TextView tvWalletAddress;
    public final TextView tvWalletName;
    public final TextView tvWalletNotice;
    public final TextView tvWithdrawableAmount;
    public final LinearLayout vWallet;
    public final ViewStubProxy viewStub;
    private DigitalWalletBean digitalWallet;
    private WithdrawInfoBean withdrawInfor;
    private WithdrawTypeBean withdrawType;

    public ActivityWithdrawDigitalWalletBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btNext = root.findViewById(R.id.bt_next);
        etWithdrawalCash = root.findViewById(R.id.et_withdrawal_cash);
        ivWallet = root.findViewById(R.id.iv_wallet);
        titleBar = root.findViewById(R.id.title_bar);
        tvEstimatedAmount = root.findViewById(R.id.tv_estimated_amount);
        tvExchangeRate = root.findViewById(R.id.tv_exchange_rate);
        tvHandlingFee = root.findViewById(R.id.tv_handling_fee);
        tvWalletAddress = root.findViewById(R.id.tv_wallet_address);
        tvWalletName = root.findViewById(R.id.tv_wallet_name);
        tvWalletNotice = root.findViewById(R.id.tv_wallet_notice);
        tvWithdrawableAmount = root.findViewById(R.id.tv_withdrawable_amount);
        vWallet = root.findViewById(R.id.v_wallet);
        viewStub = new ViewStubProxy((ViewStub) root.findViewById(R.id.view_stub));
        // This must be set before the stub inflates, so that its layout can be bound with this
        // binding's DataBindingComponent.
        viewStub.setContainingBinding(this);
    }

    public void setDigitalWallet(DigitalWalletBean digitalWallet) {
        this.digitalWallet = digitalWallet;
        // Applies immediately instead of scheduling a rebind, so the views update on the calling
        // thread.
        apply();
    }

    public void setWithdrawInfor(WithdrawInfoBean withdrawInfor) {
        this.withdrawInfor = withdrawInfor;
        apply();
    }

    public void setWithdrawType(WithdrawTypeBean withdrawType) {
        this.withdrawType = withdrawType;
        apply();
    }

    @Override
    protected void apply() {
        // A null bean is skipped, not cleared; resetting digitalWallet to null leaves the last
        // address on screen.
        if (digitalWallet != null) tvWalletAddress.setText(digitalWallet.getUrl());
        // For example, if formatMoney returns "12.50" for getTxe(), the text becomes "¥12.50".
        if (withdrawInfor != null) tvWithdrawableAmount.setText("¥" + FormatUtils.formatMoney(withdrawInfor.getTxe()));
        // tv_type has no field, so it is found again on each apply.
        if (withdrawType != null) ((TextView) getRoot().findViewById(R.id.tv_type)).setText(withdrawType.getCurrencyAbbr());
    }
}
