/*
 * Shows two ways out when the account entered on FindPasswordActivity1 is not a mobile number. The
 * submit button loads the customer service URL through IndexViewModel and hands it to the
 * inherited loadOnlineServiceUrlObserver, and the register button calls the inherited
 * toRegister().
 */
package com.quavavel.ob2s2.ui.index.my.password;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityFindPassword2Binding;
import com.quavavel.ob2s2.ui.index.IndexViewModel;
import com.quavavel.ob2s2.view.PlayerActivity;

/**
 * 忘记密码时输入的不是手机号，提示联系客服或注册
 */
public class FindPasswordActivity2 extends PlayerActivity {
	private ActivityFindPassword2Binding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_find_password2);
		binding.setLifecycleOwner(this);
		binding.submit.setOnClickListener(view -> ViewModelProviders.of(FindPasswordActivity2.this).get(IndexViewModel.class).loadOnlineServiceUrl().observe(FindPasswordActivity2.this, loadOnlineServiceUrlObserver));
		binding.register.setOnClickListener(view -> toRegister());
	}
}
