/*
 * Lists the player's digital wallets and lets them add one or change the default. The ViewModel is
 * registered as a lifecycle observer, and its wallet list feeds the adapter and the binding's size
 * value. Both add buttons open BindDigitalWalletActivity unless the adapter reports it is full. A
 * tap on a wallet row asks the server to make it default.
 */
package com.quavavel.ob2s2.ui.index.my.digital_wallet;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityDigitalWalletBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;

import java.util.ArrayList;

public class DigitalWalletActivity extends PlayerActivity {


    private ActivityDigitalWalletBinding binding;
    private DigitalWalletViewModel viewModel;
    private DigitalWalletAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digital_wallet);
        viewModel = ViewModelProviders.of(this).get(DigitalWalletViewModel.class);
        // Registered so the ViewModel receives this activity's lifecycle events.
        getLifecycle().addObserver(viewModel);
        initView();
        initData();
    }

    private void initData() {
        showLoadToast();
        // LOADING is skipped; the load toast is cancelled on both success and failure.
        viewModel.getWalletList().observe(this,it->{
            if (it.getStatus() == Status.LOADING) return;
            if (it.getStatus()==Status.SUCCESS) {
                // Success needs a non-null body, since its size is passed to the layout before the
                // list is submitted.
                binding.setSize(it.getBody().size());
                adapter.submitList(it.getBody());
                cancelLoadToast();
            }else {
                cancelLoadToast();
                showToast(it.getMessage());
            }
        });
    }

    private void initView() {



        binding.tvAdd.setOnClickListener(v->{
            // When full, the tap is ignored without a message.
            if (adapter.isFull()) return;
            toActivity(BindDigitalWalletActivity.class);
        });
        binding.btBind.setOnClickListener(v->{
            if (adapter.isFull()) return;
            toActivity(BindDigitalWalletActivity.class);
        });

        // The adapter starts empty and is filled by submitList when the load returns.
        adapter = new DigitalWalletAdapter(new ArrayList<>(),(walletId,isDefault ,status)->{
            // Only status 1 can become default. A switch request is sent only when isDefault is 0;
            // any other value makes the tap do nothing.
            if (status!=1){
                showToast(getString(R.string.invalid_wallet_cannot_switch));
                return;
            }
            if (isDefault==0){
                showLoadToast();
                viewModel.setDefaultWallet(walletId).observe(this,it->{
                    if (it.getStatus()==Status.LOADING) return;
                    cancelLoadToast();
                    if (it.getStatus()==Status.SUCCESS){
                        // On success the adapter marks the new default locally instead of
                        // reloading the list.
                        adapter.setDefaultWallet(walletId);
                        showToast(getString(R.string.switch_default_wallet_success));
                    }else {
                        showToast(getString(R.string.switch_default_wallet_fail));
                    }
                });
            }
        });
        binding.rv.setAdapter(adapter);
    }


}
