/*
 * Form for binding a digital wallet. onCreate wires the listeners, builds the wallet-type
 * selection sheet and then loads the type list into it. Choosing a type stores it in the ViewModel
 * and shows its name. Bind validates the inputs, sends the request through the ViewModel and
 * closes the screen on success.
 */
package com.quavavel.ob2s2.ui.index.my.digital_wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityBindDigitalWalletBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.AppUtil;

public class BindDigitalWalletActivity extends PlayerActivity {


    private ActivityBindDigitalWalletBinding binding;
    private BindDigitalWalletViewModel viewModel;
    private BottomDigitalWalletSelectDialog dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_digital_wallet);
        viewModel = ViewModelProviders.of(this).get(BindDigitalWalletViewModel.class);

        initView();
        initDialog();
        initData();
    }

    private void initData() {
        viewModel.getDigitalWalletList().observe(this, it -> {
            // A null or empty list shows a toast and leaves the sheet without data, so
            // showDigitalWalletList will refuse to open it.
            if (it.getStatus() == Status.LOADING) return;
            if (it.getStatus() == Status.SUCCESS) {
                if (it.getBody() == null || it.getBody().isEmpty()) {
                    showToast(getString(R.string.wallet_type_is_empty));
                    return;
                }
                dialog.setData(it.getBody());
            } else {
                showToast(it.getMessage());
            }
        });
    }

    private void initDialog() {
        dialog = new BottomDigitalWalletSelectDialog(this)
                .setOptionItemOnClickListener((dialog, digitalWalletBean) -> {
                    viewModel.setSelectedWallet(digitalWalletBean);
                    binding.tvWallet.setText(digitalWalletBean.getName());
                    dialog.dismiss();
                });
    }

    private void initView() {
        binding.tvWalletType.setOnClickListener(e->{
            showDigitalWalletList();
        });

        binding.tvAddressPaste.setOnClickListener(e->{
            String text = AppUtil.getTextFromClipboard(this);
            // Replaces the address field with the clipboard text.
            binding.tvWalletAddress.setText(text);
        });

        // The ViewModel keeps the switch state as 1 or 0 for the request.
        binding.scDefault.setOnCheckedChangeListener((button, isChecked)-> viewModel.setDefault(isChecked));
        binding.btBind.setOnClickListener(view -> {
            if (noMoreClick()) return;
            // Hides the soft keyboard before the validation toasts and the loading toast appear.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            String walletType = binding.tvWallet.getText().toString();
            // Only space characters are removed, e.g. "0x12 34" becomes "0x1234"; the remark keeps
            // its spaces.
            String walletAddress = binding.tvWalletAddress.getText().toString().replaceAll(" ", "");
            String transactionPassword = binding.etTransactionPassword.getText().toString().replaceAll(" ", "");
            String remark = binding.etNote.getText().toString();
            // The checks run in this order and stop at the first failure with its own toast. The
            // wallet type is judged by the name the sheet wrote into tvWallet.
            if (walletType.isEmpty()) {
                showToast(getString(R.string.wallet_type_can_not_be_empty));
                return;
            }
            if (walletAddress.isEmpty()) {
                showToast(getString(R.string.wallet_address_can_not_be_empty));
                return;
            }
            if (transactionPassword.isEmpty()) {
                showToast(getString(R.string.transaction_password_can_not_be_empty));
                return;
            }
            //备注长度不能超过20
            if (remark.length() > 20) {
                showToast(getString(R.string.bind_digital_remark_only_20));
                return;
            }

            showLoadToast();
            // The id comes from the wallet last chosen in the sheet and stored in the ViewModel.
            String id = viewModel.getSelectedWallet().getId();
            int isDefault = viewModel.isDefault();
            viewModel.bind(id, walletAddress, isDefault, transactionPassword, remark).observe(this,it->{
                cancelLoadToast();
                // Success closes the screen; any other status shows the response message and
                // leaves the form filled.
                if (it.getStatus() ==Status.SUCCESS){
                    finish();
                }else {
                    showToast(it.getMessage());
                }
            });

        });

    }

    /**
     * Refuses to open while no types are loaded.
     */
    private void showDigitalWalletList() {
        if (!dialog.hasData()){
            showToast(getString(R.string.wallet_type_is_empty));
            return;
        }
        // The selection is set before build(), so the new sheet's rows mark the current wallet.
        // build() creates a new dialog each time.
        dialog.setSelected(viewModel.getSelectedWallet());
        dialog.build().show();
    }
}
