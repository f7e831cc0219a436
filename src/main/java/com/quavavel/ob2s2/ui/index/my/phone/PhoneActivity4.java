/*
 * Second step of the phone change: receives the number under "phone", shows it masked, and
 * confirms the code the user types. On entry a 61-second countdown disables the submit button.
 * When it ends, submit asks again whether extra verification is needed and then re-requests a
 * code, restarting the countdown on success. Completed input in verifyCodeView is checked with
 * checkVerifyCode, and only a successful check calls changeUserPhone, whose success opens
 * BindPhoneActivity3. The resendCountDown field is shared by both countdown paths and cancelled in
 * onDestroy.
 */
package com.quavavel.ob2s2.ui.index.my.phone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.CheckIsNeedVerifyCodeDto;
import com.quavavel.ob2s2.databinding.ActivityPhone4Binding;
import com.quavavel.ob2s2.ui.index.IndexViewModel;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.CodeInput2DialogBuidel;
import com.quavavel.ob2s2.widget.VerifyCodeView;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.ResourceUtils;

public class PhoneActivity4 extends PlayerActivity {
    private ActivityPhone4Binding binding;
    private PhoneViewModel viewModel;

    /**
     * Read once from the intent in onCreate; every request on this screen uses it.
     */
    private String phone;
    /**
     * The one live countdown; replaced on each successful resend and cleared on destroy.
     */
    private CountDownTimer resendCountDown;

    /**
     * Last step of the chain: on success it starts BindPhoneActivity3, passing the localized
     * phone-changed message under the "phone" key rather than the number.
     */
    Observer<WebResponse<String>> changeUserPhoneObserver = new Observer<WebResponse<String>>() {
        @Override
        public void onChanged(WebResponse<String> response) {
            if (response.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
            } else {
                cancelLoadToast();
                if (response.getStatus() == Status.SUCCESS) {
                    Bundle bundle = new Bundle();
                    String string = ResourceUtils.getInstance().getString(R.string.phone_number_has_changed);
                    bundle.putString("phone", string);
                    toActivity(BindPhoneActivity3.class, bundle);
                } else {
                    showToast(response.getMessage());
                }
            }
        }
    };

    Observer<WebResponse<CheckIsNeedVerifyCodeDto>> checkIsNeedVerifyCodeObserver = new Observer<WebResponse<CheckIsNeedVerifyCodeDto>>() {
        @Override
        public void onChanged(WebResponse<CheckIsNeedVerifyCodeDto> response) {
            if (response.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
            } else {
                cancelLoadToast();
                if (response.getStatus() == Status.SUCCESS) {
                    // Same branching as the first screen: "1" leads to the inherited toVerifyCode,
                    // and anything else sends the code request directly with an empty verify code.
                    if ("1".equals(response.getBody().getIsNeed())) {
                        toVerifyCode();
                    } else {
                        viewModel.phoneVerifyCode(phone, "")
                                .observe(PhoneActivity4.this, phoneVerifyCodeObserver);
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        }
    };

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
                    // Disabled before the new timer starts, so the button cannot fire another
                    // request while the countdown text is shown.
                    binding.submit.setEnabled(false);
                    // With 61 s and l / 1000 truncating, a tick with 60999 ms left shows 60.
                    // Submit stays disabled until onFinish re-enables it. The running timer stops.
                    if (resendCountDown != null) {
                        resendCountDown.cancel();
                    }
                    resendCountDown = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            String format = ResourceUtils.getInstance().getString(R.string.format_reacquire);
                            binding.submit.setText(format + (l / 1000) + "）");
                        }

                        @Override
                        public void onFinish() {
                            String normally = ResourceUtils.getInstance().getString(R.string.reacquire);
                            binding.submit.setText(normally);
                            binding.submit.setEnabled(true);
                        }
                    };
                    resendCountDown.start();
                } else if ("3042".equals(response.getCode())) {
                    getMoreCheckDialog();
                } else {
                    showToast(response.getMessage());
                }
            }
        }
    };

    /**
     * On success, the current content of verifyCodeView, not a stored copy, is sent to
     * changeUserPhone together with the number.
     */
    Observer<WebResponse<String>> checkVerifyCodeObserver = new Observer<WebResponse<String>>() {
        @Override
        public void onChanged(WebResponse<String> response) {
            if (response.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
            } else {
                cancelLoadToast();
                if (response.getStatus() == Status.SUCCESS) {
                    viewModel.changeUserPhone(binding.verifyCodeView.getEditContent(),phone)
                            .observe(PhoneActivity4.this,changeUserPhoneObserver);
                } else if ("3042".equals(response.getCode())) {
                    getMoreCheckDialog();
                } else if ("9972".equals(response.getCode())) {
                    showToast(response.getMessage());
                    toVerifyCode();
                } else {
                    showToast(response.getMessage());
                }
            }
        }
    };

    /**
     * Same dialog as the first screen; the right button loads the online service URL through an
     * activity-scoped IndexViewModel into the inherited loadOnlineServiceUrlObserver.
     */
    private void getMoreCheckDialog() {
        String first = ResourceUtils.getInstance().getString(R.string.too_many_verification_codes);
        String second = ResourceUtils.getInstance().getString(R.string.contact_custom_service);
        CodeInput2DialogBuidel buidel = new CodeInput2DialogBuidel(this, first, second);
        buidel.setOnCodeListener(new CodeInput2DialogBuidel.OnCodeListener() {
            @Override
            public void onRight() {
                //跳转客服
                IndexViewModel indexViewModel = ViewModelProviders.of(PhoneActivity4.this).get(IndexViewModel.class);
                indexViewModel.loadOnlineServiceUrl().observe(PhoneActivity4.this, loadOnlineServiceUrlObserver);
            }
        });
        buidel.builder().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone4);
        viewModel = ViewModelProviders.of(this).get(PhoneViewModel.class);
        // Gives the binding a lifecycle owner so any LiveData in its expressions is observed only
        // while this activity is active.
        binding.setLifecycleOwner(this);
        phone = getIntent().getStringExtra("phone");

        String first = ResourceUtils.getInstance().getString(R.string.format_sent_to);

        // The pattern keeps the first three and last four digits of an 11-digit run, so
        // 12345678901 becomes 123****8901; a string without such a run is shown unchanged.
        binding.textView.setText(first
                + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        // Starts at once on entry, so submit stays disabled for the first countdown, since a code
        // was just sent by the previous screen.
        startResendCountDown();

        binding.verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Runs each time the view reports complete input, observing the LiveData returned
                // for this number and the typed code.
                viewModel.checkVerifyCode(phone, binding.verifyCodeView.getEditContent())
                        .observe(PhoneActivity4.this, checkVerifyCodeObserver);
            }

            @Override
            public void invalidContent() {

            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only after the countdown has finished and re-enabled the button; it
                // reruns the check-then-send chain for the same number.
                viewModel.checkIsNeedVerifyCode(phone)
                        .observe(PhoneActivity4.this, checkIsNeedVerifyCodeObserver);
            }
        });

        // Asks the window to keep the soft keyboard shown so the code can be typed immediately.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Used only by onCreate, so no earlier timer exists to cancel; ticks show the remaining whole
     * seconds, and onFinish restores the reacquire text and enables submit.
     */
    private void startResendCountDown() {
        binding.submit.setEnabled(false);
        resendCountDown = new CountDownTimer(61 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                String format = ResourceUtils.getInstance().getString(R.string.format_reacquire);
                binding.submit.setText(format + (l / 1000) + "）");
            }

            @Override
            public void onFinish() {
                String normally = ResourceUtils.getInstance().getString(R.string.reacquire);
                binding.submit.setText(normally);
                binding.submit.setEnabled(true);
            }
        };
        resendCountDown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A CountDownTimer keeps posting ticks after the activity is gone unless cancelled, and
        // those ticks would keep writing to this binding.
        if (resendCountDown != null) {
            resendCountDown.cancel();
            resendCountDown = null;
        }
    }

    @Override
    protected void onVerifySuccess(String code) {
        // Base-class hook with a code: it resends the code request with that code, sharing
        // phoneVerifyCodeObserver so success restarts the countdown.
        viewModel.phoneVerifyCode(phone, code)
                .observe(this, phoneVerifyCodeObserver);
    }
}
