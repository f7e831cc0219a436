/*
 * First step of changing the phone number: collects and validates a number, then requests a code
 * for it. A submit click stores the number in phone and asks the server whether extra verification
 * is needed. That answer either calls the inherited toVerifyCode or requests a code with an empty
 * verify code. A successful request opens PhoneActivity4 with the number under "phone"; error code
 * 3042 opens a dialog whose right button loads the online service URL.
 */
package com.quavavel.ob2s2.ui.index.my.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.CheckIsNeedVerifyCodeDto;
import com.quavavel.ob2s2.databinding.ActivityPhone3Binding;
import com.quavavel.ob2s2.ui.index.IndexViewModel;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.CodeInput2DialogBuidel;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.CheckUtils;
import com.example.obs.applibrary.util.ResourceUtils;

public class PhoneActivity3 extends PlayerActivity {
    private PhoneViewModel viewModel;

    private ActivityPhone3Binding binding;

    /**
     * Number captured on the last submit click; the observers and onVerifySuccess read it later,
     * so it is null until the first click.
     */
    private String phone;


    /**
     * Shared instance attached to each LiveData returned by checkIsNeedVerifyCode; LOADING shows
     * the load toast and every other status cancels it before branching.
     */
    Observer<WebResponse<CheckIsNeedVerifyCodeDto>> checkIsNeedVerifyCodeObserver = new Observer<WebResponse<CheckIsNeedVerifyCodeDto>>() {
        @Override
        public void onChanged(WebResponse<CheckIsNeedVerifyCodeDto> response) {
            if (response.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
            } else {
                cancelLoadToast();
                if (response.getStatus() == Status.SUCCESS) {
                    // Only the exact string "1" takes the verification branch; any other value,
                    // including null, sends the code request straight away with an empty verify
                    // code.
                    if ("1".equals(response.getBody().getIsNeed())) {
                        toVerifyCode();
                    } else {
                        viewModel.phoneVerifyCode(phone, "")
                                .observe(PhoneActivity3.this, phoneVerifyCodeObserver);
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        }
    };


    /**
     * Handles the code request result, whether it was started from the click flow or from
     * onVerifySuccess.
     */
    Observer<WebResponse<String>> phoneVerifyCodeObserver = new Observer<WebResponse<String>>() {
        @Override
        public void onChanged(WebResponse<String> response) {
            if (response.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
            } else {
                cancelLoadToast();
                if (response.getStatus() == Status.SUCCESS) {
                    showToast(response.getMessage());
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    // Passes the number on so the next screen can show it masked and send its
                    // requests for the same number.
                    toActivity(PhoneActivity4.class, bundle);
                } else if ("3042".equals(response.getCode())) {
                    getMoreCheckDialog();
                } else {
                    showToast(response.getMessage());
                }
            }
        }
    };

    /**
     * Builds a dialog from the too-many-codes and contact-service strings; only its right-button
     * callback is handled.
     */
    private void getMoreCheckDialog() {
        String first = ResourceUtils.getInstance().getString(R.string.too_many_verification_codes);
        String second = ResourceUtils.getInstance().getString(R.string.contact_custom_service);
        CodeInput2DialogBuidel buidel = new CodeInput2DialogBuidel(this, first, second);
        buidel.setOnCodeListener(new CodeInput2DialogBuidel.OnCodeListener() {
            @Override
            public void onRight() {
                //跳转客服
                IndexViewModel indexViewModel = ViewModelProviders.of(PhoneActivity3.this).get(IndexViewModel.class);
                // IndexViewModel is fetched on demand, scoped to this activity, and its result
                // goes to the inherited loadOnlineServiceUrlObserver.
                indexViewModel.loadOnlineServiceUrl().observe(PhoneActivity3.this, loadOnlineServiceUrlObserver);
            }
        });
        buidel.builder().show();
    }

    private void initView() {
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit at 11 characters or more: 10 characters leave it disabled, while
                // 11 or 12 enable it, and the click handler then rejects 12.
                if (s.toString().length() < 11) {
                    binding.submit.setEnabled(false);
                } else {
                    binding.submit.setEnabled(true);
                }
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = binding.editText.getText().toString();
                // Together with the watcher, this lets only exactly 11 characters reach the format
                // check; longer input stops here with the error toast.
                if (phone.length() > 11) {
                    String s = ResourceUtils.getInstance().getString(R.string.phone_number_error);
                    showToast(s);
                    return;
                }
                if (!CheckUtils.isMobileNO(phone)) {
                    String s = ResourceUtils.getInstance().getString(R.string.phone_number_error);
                    showToast(s);
                    return;
                }

                // Reached only after both checks pass; starts the check-then-send chain handled by
                // checkIsNeedVerifyCodeObserver.
                viewModel.checkIsNeedVerifyCode(phone)
                        .observe(PhoneActivity3.this, checkIsNeedVerifyCodeObserver);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(PhoneActivity3.this, R.layout.activity_phone3);
        // ViewModelProviders keeps the same PhoneViewModel across configuration changes; it must
        // exist before initView wires listeners that use it.
        viewModel = ViewModelProviders.of(this).get(PhoneViewModel.class);
        initView();
    }

    /**
     * Base-class hook that receives a code; it repeats the code request for the stored number with
     * that code. It reuses the same observer, so success and 3042 are handled as in the click
     * flow.
     */
    @Override
    protected void onVerifySuccess(String code) {
        viewModel.phoneVerifyCode(phone, code)
                .observe(this, phoneVerifyCodeObserver);
    }
}
