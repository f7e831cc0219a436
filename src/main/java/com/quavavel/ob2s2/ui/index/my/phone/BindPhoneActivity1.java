/*
 * Lets the user enter a mobile number to bind and asks the server to send a code to it. A submit
 * click validates the number, then checkIsNeedVerifyCode decides whether an extra verification
 * step comes first. Either way the flow ends in phoneVerifyCode, whose observer opens
 * BindPhoneActivity2 with the number. The phone field carries the submitted number from the click
 * handler to the later observer callbacks and to onVerifySuccess, so it must be set before any of
 * them run. Tapping textView11, or the dialog raised on failure code "3042", loads the online
 * service URL through IndexViewModel.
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
import com.quavavel.ob2s2.databinding.ActivityBindPhone1Binding;
import com.quavavel.ob2s2.ui.index.IndexViewModel;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.CodeInput2DialogBuidel;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.CheckUtils;
import com.example.obs.applibrary.util.ResourceUtils;

/**
 *
 * 个人中心 - 绑定手机
 */
public class BindPhoneActivity1 extends PlayerActivity {

    private ActivityBindPhone1Binding binding;
    private PhoneViewModel viewModel;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShakeable = true;
        // The view model is scoped to this activity, so every request on this screen goes through
        // this one instance.
        viewModel = ViewModelProviders.of(this).get(PhoneViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone1);
        // Lets LiveData-bound expressions in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        initView();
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
                // Submit stays disabled below 11 characters. For example, 10 digits disable it and
                // 11 or more enable it. Longer input is rejected in the click handler instead.
                if (s.toString().length() < 11) {
                    binding.submit.setEnabled(false);
                } else {
                    binding.submit.setEnabled(true);
                }
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in the field because the observers and onVerifySuccess read it later, not
                // the edit text.
                phone = binding.editText.getText().toString();
                // The watcher already requires at least 11 characters, so only exactly 11 reach
                // the format check below. For example, a 12-character entry stops here with the
                // number-error toast.
                if (phone.length() > 11) {
                    String string = ResourceUtils.getInstance().getString(R.string.phone_number_error);
                    showToast(string);
                    return;
                }

                if (!CheckUtils.isMobileNO(phone)) {
                    String string = ResourceUtils.getInstance().getString(R.string.phone_number_error);
                    showToast(string);
                    return;
                }

                // What happens next depends on the server's answer, which
                // checkIsNeedVerifyCodeObserver handles.
                viewModel.checkIsNeedVerifyCode(phone).observe(BindPhoneActivity1.this, checkIsNeedVerifyCodeObserver);
            }
        });

        binding.textView11.setOnClickListener(view -> {

            // IndexViewModel is fetched from this activity's provider, so it is scoped to this
            // screen.
            IndexViewModel model = ViewModelProviders.of(BindPhoneActivity1.this).get(IndexViewModel.class);
            model.loadOnlineServiceUrl().observe(this, loadOnlineServiceUrlObserver);
        });
    }

    Observer<WebResponse<CheckIsNeedVerifyCodeDto>> checkIsNeedVerifyCodeObserver = new Observer<WebResponse<CheckIsNeedVerifyCodeDto>>() {
        @Override
        public void onChanged(WebResponse<CheckIsNeedVerifyCodeDto> checkIsNeedVerifyCodeDtoWebResponse) {
            // A LOADING value shows the load toast and returns early, so cancelLoadToast and the
            // branches below run only once a final status arrives.
            if (checkIsNeedVerifyCodeDtoWebResponse.getStatus() == Status.LOADING) {
                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(loading);
                return;
            }

            cancelLoadToast();
            if (checkIsNeedVerifyCodeDtoWebResponse.getStatus() == Status.SUCCESS) {
                // When isNeed is "1", the user goes through toVerifyCode first. Any other value,
                // including null, requests the code at once with an empty token.
                if ("1".equals(checkIsNeedVerifyCodeDtoWebResponse.getBody().getIsNeed())) {
                    toVerifyCode();
                } else {

                    viewModel.phoneVerifyCode(phone,"").observe(BindPhoneActivity1.this,phoneVerifyCodeObserver);
                }
            } else {
                // Every non-success status only shows the server message.
                showToast(checkIsNeedVerifyCodeDtoWebResponse.getMessage());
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
                // On success the server message is shown, then the next screen opens with the
                // stored number.
                showToast(stringWebResponse.getMessage());

                Bundle bundle = new Bundle();
                // The number the code was sent to. The "phone" key must match what
                // BindPhoneActivity2 reads.
                bundle.putString("phone", phone);
                toActivity(BindPhoneActivity2.class, bundle);

            } else {
                // Failure code "3042" opens the contact-service dialog instead of a toast. Every
                // other failure code only shows the message.
                if ("3042".equals(stringWebResponse.getCode())) {
                    getMoreCheckDialog();

                } else {
                    showToast(stringWebResponse.getMessage());
                }
            }
        }
    };

    // 更多选项提示
    private void getMoreCheckDialog(){

        // Dialog shown for code "3042". Its onRight callback loads the online service URL, the
        // same as tapping textView11.
        String string1 = ResourceUtils.getInstance().getString(R.string.too_many_verification_codes);
        String string2 =ResourceUtils.getInstance().getString(R.string.contact_custom_service);
        // The two strings are the dialog's texts. The right-button callback is set before
        // builder().show() displays it.
        CodeInput2DialogBuidel buidel = new CodeInput2DialogBuidel(BindPhoneActivity1.this,string1,string2);
        buidel.setOnCodeListener(new CodeInput2DialogBuidel.OnCodeListener() {
            @Override
            public void onRight() {

                IndexViewModel model = ViewModelProviders.of(BindPhoneActivity1.this).get(IndexViewModel.class);
                model.loadOnlineServiceUrl().observe(BindPhoneActivity1.this, loadOnlineServiceUrlObserver);
            }
        });

        buidel.builder().show();
    }

    @Override
    protected void onVerifySuccess(String token) {
        // Repeats the code request with the received token in place of the empty one. It reuses
        // the same observer, so success still opens BindPhoneActivity2.
        viewModel.phoneVerifyCode(phone,token).observe(this,phoneVerifyCodeObserver);
    }
}
