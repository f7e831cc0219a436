/*
 * Shows the confirmation step of a withdrawal to a digital wallet and submits it with the
 * transaction password. The amount, fee, withdrawal type and wallet arrive as intent extras;
 * setWithdrawData displays them and copies them into WithdrawConfirmViewModel, whose withdraw call
 * builds the order. Both the title bar's back view and the system back hand the cash amount and
 * both beans to WithdrawDigitalWalletActivity and close this screen. A successful order opens
 * WithdrawResultActivity and finishes.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.databinding.ActivityWithdrawConfirmBinding;
import com.quavavel.ob2s2.util.DigitalAddressUtil;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.FormatUtils;

public class WithdrawConfirmActivity extends PlayerActivity {

    private ActivityWithdrawConfirmBinding binding;
    private WithdrawConfirmViewModel viewModel;
    /**
     * Assigned in initData and reused for every submit. The click listener reads it only when
     * tapped, so initView can run before initData in onCreate.
     */
    private Observer<WebResponse<String>> withdrawObserver;

    private void initData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // These keys must match the ones the sending screen uses. The fee and cash strings are
            // later parsed as whole numbers.
            String handling_fee = bundle.getString("handling_fee");
            String withdraw_cash = bundle.getString("withdraw_cash");
            WithdrawTypeBean withdrawType = bundle.getParcelable("WithdrawTypeBean");
            DigitalWalletBean digitalWallet = bundle.getParcelable("DigitalWalletBean");

            setWithdrawData(handling_fee, withdraw_cash, withdrawType, digitalWallet);

            viewModel.setDigitalWallet(digitalWallet);
            viewModel.setWithdrawType(withdrawType);
        }

        withdrawObserver = response -> {
            if (response.getStatus() == Status.LOADING) {
                showLoadToast();
                return;
            }

            cancelLoadToast();

            if (response.getStatus() == Status.SUCCESS) {

                toActivity(WithdrawResultActivity.class);
                finish();

            } else {
                showToast(response.getMessage());
            }
        };
    }

    private void initView() {
        DigitalAddressUtil.setPassHiddenStyle2(binding.tvWalletAddress);

        // View id 102 in the title bar acts as back and repeats onBackPressed's handoff.
        // handling_fee is not passed back.
        binding.titleBar.findViewById(102).setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            DigitalWalletBean digitalWallet = viewModel.getDigitalWallet();
            WithdrawTypeBean withdrawType = viewModel.getWithdrawType();

            bundle.putString("withdraw_cash", viewModel.getWithdrawCash());
            bundle.putParcelable("DigitalWalletBean", digitalWallet);
            bundle.putParcelable("WithdrawTypeBean", withdrawType);
            toActivity(WithdrawDigitalWalletActivity.class, bundle);
            finish();
        });

        binding.btWithdraw.setOnClickListener(v -> {
            // Only emptiness is checked, and the text is sent as typed. Each tap observes a new
            // request with the shared observer.
            String trimPassword = binding.etTransactionPassword.getText().toString();

            if (trimPassword.isEmpty()) {
                showToast( getString(R.string.transaction_password_cannot_empty) );
                return;
            }

            viewModel.withdraw(trimPassword).observe(this, withdrawObserver);
        });
    }


    @SuppressLint("SetTextI18n")
    private void setWithdrawData(String handling_fee, String withdraw_cash, WithdrawTypeBean withdrawType, DigitalWalletBean data) {
        // Dereferences both beans, so it runs only inside initData's non-null bundle branch and
        // expects both parcelables to be present.
        GlideUtils.load(data.getIcon(), binding.ivWallet);

        binding.tvWalletName.setText(data.getName());
        binding.tvWalletAddress.setText(data.getUrl());

        if (data.getRemark() != null && !data.getRemark().isEmpty()) {
            binding.tvWalletNotice.setText("("+data.getRemark()+")");
        }

        binding.tvHandlingFee.setText("- " + FormatUtils.formatMoney(handling_fee));
        binding.titleVirtualCurrency.setText(withdrawType.getCurrencyAbbr());

        if (withdraw_cash != null && !withdraw_cash.isEmpty() && handling_fee != null && !handling_fee.isEmpty()) {
            viewModel.setWithdrawCash(withdraw_cash);
            // The net amount is cash minus fee as whole numbers, so "10000" and "200" give "9800".
            // Both strings must parse as long.
            viewModel.setActualWithdrawCash(String.valueOf(Long.parseLong(withdraw_cash) - Long.parseLong(handling_fee)));
            viewModel.setHandlingFee(handling_fee);

            binding.tvWithdrawalCash.setText(FormatUtils.formatMoney(Double.parseDouble(withdraw_cash)));
            binding.tvActualWithdrawalCash.setText(FormatUtils.formatMoney(Double.parseDouble(viewModel.getActualWithdrawCash())));
        }

        // The net amount is formatted, combined with the exchange rate through multipleTwo2 for
        // display, then passed with "100" through multipleTwo and stored as the digital amount
        // sent with the order. This reads actualWithdrawCash, so it relies on the block above
        // having set it.
        if (withdrawType.getExchangeRate() != null && !withdrawType.getExchangeRate().isEmpty()) {
            String actualWithdrawCash = FormatUtils.formatMoney(viewModel.getActualWithdrawCash());
            String digitalAmount = FormatUtils.multipleTwo2(withdrawType.getExchangeRate(), actualWithdrawCash);
            binding.tvVirtualCurrency.setText(digitalAmount);

            viewModel.setDigitalAmount(FormatUtils.multipleTwo(digitalAmount, "100"));
        }

        if (withdrawType.getSlogan() != null && !withdrawType.getSlogan().isEmpty()) {
            binding.tvWarning.setText(withdrawType.getSlogan());
        }

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior: it opens the wallet screen carrying the cash amount
        // and both beans, then finishes.
        Bundle bundle = new Bundle();

        DigitalWalletBean digitalWallet = viewModel.getDigitalWallet();
        WithdrawTypeBean withdrawType = viewModel.getWithdrawType();

        bundle.putString("withdraw_cash", viewModel.getWithdrawCash());
        bundle.putParcelable("DigitalWalletBean", digitalWallet);
        bundle.putParcelable("WithdrawTypeBean", withdrawType);
        toActivity(WithdrawDigitalWalletActivity.class, bundle);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_confirm);
        viewModel = ViewModelProviders.of(this).get(WithdrawConfirmViewModel.class);

        initView();
        initData();
    }
}
