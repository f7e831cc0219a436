/*
 * Final step of password recovery: reads the SMS code, phone and username passed by
 * FindPasswordActivity1, lets the user type a new password twice, and sends all four to the
 * server. The click handler validates the input locally and only then starts the request, whose
 * LiveData is watched by observer. On success, a dialog with a single button logs the user out and
 * opens the login screen.
 */
package com.quavavel.ob2s2.ui.index.my.password;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityFindPassword3Binding;
import com.quavavel.ob2s2.ui.login.BaseLoginRegisterActivity;
import com.quavavel.ob2s2.view.dialog.TipDialog;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

public class FindPasswordActivity3 extends BaseLoginRegisterActivity {
	private ActivityFindPassword3Binding binding;
	private PasswordViewModel viewModel;
	/**
	 * Set from intent extras in onCreate and sent unchanged along with the new password.
	 */
	private String verifyCode;
	private String phone;
	private String username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShakeable = true;
		viewModel = ViewModelProviders.of(this).get(PasswordViewModel.class);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_find_password3);
		binding.setLifecycleOwner(this);
		verifyCode = getIntent().getStringExtra("verifyCode");
		phone = getIntent().getStringExtra("phone");
		username = getIntent().getStringExtra("username");
		initView();
		binding.textView1.setPaddingRight(40);
		binding.textView2.setPaddingRight(40);
	}

	private void initView() {
		binding.submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password1 = binding.textView1.getContent();
				String password2 = binding.textView2.getContent();
				// The match check runs before the length check, so two different entries always
				// get the mismatch toast, even when both are too short.
				if (!password1.equals(password2)) {
					String text = ResourceUtils.getInstance().getString(R.string.two_password_are_inconsistent);
					showToast(text);
					return;
				}
				// Accepted lengths are 6 to 20 characters inclusive: 6 and 20 pass, while 5 or 21
				// open the tip dialog and no request is sent.
				if (password1.length() > 20 || password1.length() < 6) {
					String text = ResourceUtils.getInstance().getString(R.string.enter_6_20_digit_password);
					showDialogTip(text);
				} else {
					viewModel.fandUserPassWord(verifyCode, phone, password1,username).observe(FindPasswordActivity3.this, observer);
				}
			}
		});
		binding.register.setOnClickListener(view -> toRegister());
	}

	Observer<WebResponse<String>> observer = new Observer<WebResponse<String>>() {
		@Override
		public void onChanged(WebResponse<String> response) {
			if (response.getStatus() == Status.LOADING) {
				showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
				return;
			}
			cancelLoadToast();
			if (response.getStatus() == Status.SUCCESS) {
				String text = ResourceUtils.getInstance().getString(R.string.login_right_now);
				String tips = ResourceUtils.getInstance().getString(R.string.reset_password_complete);
				// The left button is hidden, so onYes is the only button path.
				new TipDialog(FindPasswordActivity3.this)
						.setRightBtText(text)
						.setTitle(tips)
						.hideLeftBt()
						.setTipOnClickListener(new TipDialog.TipOnClickListener() {
							@Override
							public void onCancel(Dialog dialog) {
								dialog.dismiss();
							}

							@Override
							public void onYes(Dialog dialog) {
								dialog.dismiss();
								// Clears the activities held by ActivityManager and the stored
								// login state before opening the login screen.
								ActivityManager.removeAllActivity();
								UserInfoManager.quitLogin(FindPasswordActivity3.this);
								toLoginActivity();
							}
						})
						.show();
			} else {
				showToast(response.getMessage());
			}
		}
	};


}
