/*
 * Takes a new mobile number and checks it with the server before moving on to PhoneActivity3. A
 * submit click stores the number in phone and calls modityUserPhoneCheck. The single observer then
 * either forwards that stored number, shows the server message, or signs the user out on code
 * "9992". Unlike BindPhoneActivity1, no format or upper-length check runs before the request. Only
 * the text watcher's minimum of 11 characters applies.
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
import com.quavavel.ob2s2.databinding.ActivityPhone2Binding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.application.BaseApplication;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

/**
 *
 * 修改手机 - 输入新的手机
 */
public class PhoneActivity2 extends PlayerActivity {

    private ActivityPhone2Binding binding;
    private PhoneViewModel viewModel;
    /** The number sent by the last submit click. */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone2);
        viewModel = ViewModelProviders.of(this).get(PhoneViewModel.class);
        initView();
    }

    /**
     * Shared by every submit click. A LOADING value shows the load toast and returns, so the other
     * branches run only on a final status.
     */
    Observer<WebResponse<String>> observer = new Observer<WebResponse<String>>() {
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
                // The number that was checked, not the edit text as it is now.
                bundle.putString("phone", phone);
                toActivity(PhoneActivity3.class, bundle);

            } else {
                // Code "9992" ends the session. All tracked activities are removed, login data is
                // cleared through UserInfoManager, and the login screen opens with the server
                // message under "msg".
                if ("9992".equals(stringWebResponse.getCode())) {

                    ActivityManager.removeAllActivity();
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", stringWebResponse.getMessage());
                    UserInfoManager.quitLogin(BaseApplication.getApplication());
                    toLoginActivity(bundle);
                } else {

                    showToast(stringWebResponse.getMessage());
                }
            }
        }
    };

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
                // At least 11 characters enable submit. For example, 10 disables it and 12 enables
                // it, since nothing here caps the length.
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
                phone = binding.editText.getText().toString();
                // The raw text goes to the server unchanged, so an entry longer than 11 characters
                // is left to the server's check.
                viewModel.modityUserPhoneCheck(phone).observe(PhoneActivity2.this, observer);
            }
        });
    }
}
