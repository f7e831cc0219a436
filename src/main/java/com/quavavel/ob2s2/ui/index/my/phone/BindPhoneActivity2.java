/*
 * Second step of binding. It shows where the code was sent, takes the code the user types, and
 * binds the number once the server accepts it. The number arrives as the "phone" extra. A
 * completed code entry calls checkVerifyCode, whose success calls bindUserPhone, whose success
 * opens BindPhoneActivity3. The submit button doubles as the resend button. startResendCountDown
 * and every successful resend disable it for a 61-second countdown. A click repeats the first
 * screen's checkIsNeedVerifyCode-then-phoneVerifyCode sequence. resendCountDown and errorTimes are
 * shared by these callbacks, and onDestroy cancels the timer.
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
import com.quavavel.ob2s2.databinding.ActivityBindPhone2Binding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.IndexViewModel;
import com.quavavel.ob2s2.ui.index.UserDetailActivity;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.CodeInput2DialogBuidel;
import com.quavavel.ob2s2.widget.VerifyCodeView;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.ResourceUtils;

/**
 *
 * 个人中心 - 验证码
 */
public class BindPhoneActivity2 extends PlayerActivity {

    private ActivityBindPhone2Binding binding;
    private CountDownTimer resendCountDown;
    private PhoneViewModel viewModel;
    private String phone;
    /**
     * Counts failures with code "3041" for this screen's lifetime. It is never reset, and only the
     * third such failure calls back2Home.
     */
    private int errorTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PhoneViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone2);
        binding.setLifecycleOwner(this);

        // The key matches the one BindPhoneActivity1 puts in its bundle.
        phone = getIntent().getStringExtra("phone");
        String string = ResourceUtils.getInstance().getString(R.string.format_sent_to);
        // Masks the middle four of 11 consecutive digits. For example, "13812345678" becomes
        // "138****5678". A value without 11 consecutive digits matches nothing and is shown as is.
        binding.textView.setText(string + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        // The countdown starts on entry because the previous screen already sent the first code.
        startResendCountDown();
        binding.verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void invalidContent() {

            }

            @Override
            public void inputComplete() {
                // Sent as soon as the code view reports full input. There is no separate confirm
                // button.
                viewModel.checkVerifyCode(phone, binding.verifyCodeView.getEditContent()).observe(BindPhoneActivity2.this, checkVerifyCodeObserver);
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend path: the same check-then-send sequence as the first screen, handled by
                // the observers below.
                viewModel.checkIsNeedVerifyCode(phone).observe(BindPhoneActivity2.this, checkIsNeedVerifyCodeObserver);
            }
        });

        //始终显示键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void startResendCountDown() {
        // Disabled first, so a resend is impossible until onFinish re-enables it.
        binding.submit.setEnabled(false);
        // Runs 61000 ms with 1000 ms ticks. The first tick sees just under 61000 ms left, so l /
        // 1000 shows 60, and the label counts down from there. onFinish then restores the plain
        // resend text.
        resendCountDown = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long l) {
                String string = ResourceUtils.getInstance().getString(R.string.format_reacquire);
                binding.submit.setText(string + l / 1000 + "）");
            }

            @Override
            public void onFinish() {
                String string = ResourceUtils.getInstance().getString(R.string.reacquire);
                binding.submit.setText(string);
                binding.submit.setEnabled(true);
            }
        };
        resendCountDown.start();
    }

    Observer<WebResponse<CheckIsNeedVerifyCodeDto>> checkIsNeedVerifyCodeObserver = new Observer<WebResponse<CheckIsNeedVerifyCodeDto>>() {
        @Override
        public void onChanged(WebResponse<CheckIsNeedVerifyCodeDto> checkIsNeedVerifyCodeDtoWebResponse) {
            if (checkIsNeedVerifyCodeDtoWebResponse.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
                return;
            }

            cancelLoadToast();
            if (checkIsNeedVerifyCodeDtoWebResponse.getStatus() == Status.SUCCESS) {
                // "1" sends the user through toVerifyCode. Any other value, null included, resends
                // at once with an empty token.
                if ("1".equals(checkIsNeedVerifyCodeDtoWebResponse.getBody().getIsNeed())) {
                    toVerifyCode();
                } else {

                    viewModel.phoneVerifyCode(phone,"").observe(BindPhoneActivity2.this,phoneVerifyCodeObserver);
                }
            } else {
                showToast(checkIsNeedVerifyCodeDtoWebResponse.getMessage());
            }
        }
    };

    /**
     * Handles the final bind request, issued only after checkVerifyCode succeeds.
     */
    Observer<WebResponse<String>> bindUserPhoneObserver = new Observer<WebResponse<String>>() {
        @Override
        public void onChanged(WebResponse<String> stringWebResponse) {
            if (stringWebResponse.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
                return;
            }

            cancelLoadToast();
            if (stringWebResponse.getStatus() == Status.SUCCESS) {

                Bundle bundle = new Bundle();
                String string = ResourceUtils.getInstance().getString(R.string.bind_success);
                // BindPhoneActivity3 shows its "phone" extra as plain text, so the bind-success
                // message is passed under that key instead of the number.
                bundle.putString("phone",string);
                toActivity(BindPhoneActivity3.class,bundle);

            } else {
                showToast(stringWebResponse.getMessage());
            }
        }
    };

    Observer<WebResponse<String>> phoneVerifyCodeObserver = new Observer<WebResponse<String>>() {
        @Override
        public void onChanged(WebResponse<String> stringWebResponse) {
            if (stringWebResponse.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
                return;
            }

            cancelLoadToast();
            if (stringWebResponse.getStatus() == Status.SUCCESS) {
                showToast(stringWebResponse.getMessage());
                // Disabled before the new countdown replaces the old one, so the button cannot be
                // tapped during the switch.
                binding.submit.setEnabled(false);
                // The running timer is stopped, and the new one goes into the same field so that
                // onDestroy cancels it.
                if (resendCountDown != null) {
                    resendCountDown.cancel();
                }
                resendCountDown = new CountDownTimer(61000, 1000) {
                    @Override
                    public void onTick(long l) {
                        String string = ResourceUtils.getInstance().getString(R.string.format_reacquire);
                        binding.submit.setText(string + l / 1000 + "）");
                    }

                    @Override
                    public void onFinish() {
                        String string = ResourceUtils.getInstance().getString(R.string.reacquire);
                        binding.submit.setText(string);
                        binding.submit.setEnabled(true);
                    }
                };
                resendCountDown.start();
            } else {
                // Failure code "3042" opens the contact-service dialog. Other failures only toast.
                if ("3042".equals(stringWebResponse.getCode())) {
                    getMoreCheckDialog();
                } else {
                    showToast(stringWebResponse.getMessage());
                }
            }
        }
    };

    /**
     * Result of checking the typed code against the number.
     */
    Observer<WebResponse<String>> checkVerifyCodeObserver = new Observer<WebResponse<String>>() {
        @Override
        public void onChanged(WebResponse<String> stringWebResponse) {
            if (stringWebResponse.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
                return;
            }

            cancelLoadToast();
            if (stringWebResponse.getStatus() == Status.SUCCESS) {


                // The code is read again from the view rather than kept from inputComplete. The
                // arguments go code first, then number.
                viewModel.bindUserPhone(binding.verifyCodeView.getEditContent(), phone).observe(BindPhoneActivity2.this, bindUserPhoneObserver);

            } else {
                // Each "3041" failure raises errorTimes. At exactly 3 the screen leaves through
                // back2Home. Later "3041" failures only toast, because the count has passed 3.
                if ("3041".equals(stringWebResponse.getCode())) {

                    errorTimes++;
                    showToast(stringWebResponse.getMessage());

                    if(errorTimes == 3){
                        back2Home();
                    }

                } else if ("3042".equals(stringWebResponse.getCode())) {
                    getMoreCheckDialog();

                } else if ("9972".equals(stringWebResponse.getCode())) {
                    showToast(stringWebResponse.getMessage());
                    // "9972" shows the message, then calls toVerifyCode, the same step used when
                    // isNeed is "1".
                    toVerifyCode();

                } else {

                    showToast(stringWebResponse.getMessage());
                }
            }
        }
    };

    // 回到首页
    private void back2Home() {
        // Constant.BIND_SUCCESS picks the destination: 1 opens UserDetailActivity, and 2 opens
        // IndexActivity with position "4". Any other value leaves this screen open and unfinished.
        switch (Constant.BIND_SUCCESS){
            case 1:
                toActivity(UserDetailActivity.class);
                finish();
                break;

            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("position","4");
                toActivity(IndexActivity.class,bundle);
                finish();
                break;
        }

    }

    // 更多选项提示
    private void getMoreCheckDialog(){

        String string1 = ResourceUtils.getInstance().getString(R.string.too_many_verification_codes);
        String string2 =ResourceUtils.getInstance().getString(R.string.contact_custom_service);

        CodeInput2DialogBuidel buidel = new CodeInput2DialogBuidel(BindPhoneActivity2.this,string1,string2);
        buidel.setOnCodeListener(new CodeInput2DialogBuidel.OnCodeListener() {
            @Override
            public void onRight() {

                // Same action as the first screen's dialog: an IndexViewModel scoped to this
                // activity loads the online service URL.
                IndexViewModel model = ViewModelProviders.of(BindPhoneActivity2.this).get(IndexViewModel.class);
                model.loadOnlineServiceUrl().observe(BindPhoneActivity2.this, loadOnlineServiceUrlObserver);
            }
        });

        buidel.builder().show();
    }

    @Override
    protected void onVerifySuccess(String token) {
        // Sends the number with the token from the extra verification step. On success,
        // phoneVerifyCodeObserver restarts the resend countdown.
        viewModel.phoneVerifyCode(phone, token).observe(this, phoneVerifyCodeObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops pending ticks from writing to the binding after the activity is gone.
        if (resendCountDown != null) {
            resendCountDown.cancel();
            resendCountDown = null;
        }
    }
}
