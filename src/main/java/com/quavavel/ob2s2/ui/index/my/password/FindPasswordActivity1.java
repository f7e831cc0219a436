/*
 * Drives the first step of password recovery: the user enters an account or phone number, the
 * server checks it, and for a mobile number an SMS code is requested and then checked before the
 * reset screen opens. next() is the entry point and branches on whether the code field is visible.
 * checkUserObserver reveals that field and the send button. The send button first asks the server
 * whether an extra verification step is needed before the SMS is sent. phone and username are
 * shared by all these callbacks and are set in next(). Each request returns LiveData observed with
 * this activity as lifecycle owner, and every observer shows a loading toast on LOADING and
 * dismisses it on any other status.
 */
package com.quavavel.ob2s2.ui.index.my.password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.config.UrlConfig;
import com.quavavel.ob2s2.data.dto.CheckIsNeedVerifyCodeDto;
import com.quavavel.ob2s2.databinding.ActivityFindPassword1Binding;
import com.quavavel.ob2s2.ui.index.IndexViewModel;
import com.quavavel.ob2s2.ui.login.BaseLoginRegisterActivity;
import com.quavavel.ob2s2.view.dialog.CodeInput2DialogBuidel;
import com.quavavel.ob2s2.view.dialog.CodeInputDialogBuidel;
import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.CheckUtils;
import com.example.obs.applibrary.util.ResourceUtils;

public class FindPasswordActivity1 extends BaseLoginRegisterActivity {
	private ActivityFindPassword1Binding binding;
	private PasswordViewModel viewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShakeable = true;
		viewModel = ViewModelProviders.of(this).get(PasswordViewModel.class);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_find_password1);
		binding.setLifecycleOwner(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so onTick no longer writes to the submit button after the activity
		// is gone.
		if (resendCountDown != null) {
			resendCountDown.cancel();
			resendCountDown = null;
		}
	}

	private void next() {
		// Both fields take the same entry, so whatever the user typed is sent to the server as
		// both phone and username.
		phone = binding.textView1.getContent();
		username = binding.textView1.getContent();
		if (TextUtils.isEmpty(phone)) {
			showToast(ResourceUtils.getInstance().getString(R.string.phone_number_and_account_cannot_empty));
			return;
		}
		//校验用户信息
		if (binding.textView2.getVisibility() == View.GONE) {
			viewModel.checkUser(phone, null).observe(this, checkUserObserver);
		} else {
			// Second stage: the SMS code must be non-empty before checkVerifyCode is called, and
			// its result goes to checkVerifyCodeObserver.
			if (TextUtils.isEmpty(binding.textView2.getContent())) {
				showToast(ResourceUtils.getInstance().getString(R.string.verification_code_not_empty));
				return;
			}
			viewModel.checkVerifyCode(phone, binding.textView2.getContent(), username).observe(this, checkVerifyCodeObserver);
		}
	}

	private void initView() {
		binding.submit.setOnClickListener(view -> checkIsNeedVerifyCode());
		binding.register.setOnClickListener(view -> toRegister());
		binding.next.setOnClickListener(view -> next());
		binding.textView2.setPaddingRight(80);
	}

	private void checkIsNeedVerifyCode() {
		// Uses the phone and username stored by the last next(); the button that calls this is
		// made visible in checkUserObserver, after next() has set them.
		viewModel.checkIsNeedVerifyCode(phone, username).observe(this, checkIsNeedVerifyCodeObserver);
	}

	private String phone;
	private String username;
	Observer<WebResponse<CheckIsNeedVerifyCodeDto>> checkIsNeedVerifyCodeObserver = new Observer<WebResponse<CheckIsNeedVerifyCodeDto>>() {
		@Override
		public void onChanged(WebResponse<CheckIsNeedVerifyCodeDto> response) {
			if (response.getStatus() == Status.LOADING) {
				showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
				return;
			}
			cancelLoadToast();
			if (response.getStatus() == Status.SUCCESS) {
				// Only the exact string "1" starts the extra verification through toVerifyCode();
				// any other value, null included, sends the SMS straight away with an empty code.
				if ("1".equals(response.getBody().getIsNeed())) {
					toVerifyCode();
				} else {
					viewModel.phoneVerifyCode(phone, "", username).observe(FindPasswordActivity1.this, phoneVerifyCodeObserver);
				}
			} else {
				showToast(response.getMessage());
			}
		}
	};

	Observer<WebResponse<String>> checkUserObserver = new Observer<WebResponse<String>>() {
		@Override
		public void onChanged(WebResponse<String> response) {
			if (response.getStatus() == Status.LOADING) {
				showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
				return;
			}
			cancelLoadToast();
			if (response.getStatus() == Status.SUCCESS) {
				// Success splits on the input format. A mobile number unlocks the SMS code field
				// and the send button and locks the entry field, so phone stays as checked. Any
				// other account goes to FindPasswordActivity2.
				if (CheckUtils.isMobileNO(phone)) {
					//手机号
					binding.textView2.setVisibility(View.VISIBLE);
					binding.submit.setVisibility(View.VISIBLE);
					binding.textView1.setUnFocusable();
				} else {
					toActivity(FindPasswordActivity2.class);
				}
			} else {
				// Failures are told apart by the server code string; codes not listed below only
				// show the server message.
				if ("3048".equals(response.getCode())) {
					String text = ResourceUtils.getInstance().getString(R.string.account_is_not_bind_phone_number);
					String confirm = ResourceUtils.getInstance().getString(R.string.contact_custom_service);
					CodeInput2DialogBuidel dialog = new CodeInput2DialogBuidel(FindPasswordActivity1.this, text, confirm);
					dialog.setOnCodeListener(new CodeInput2DialogBuidel.OnCodeListener() {
						@Override
						public void onRight() {
							ViewModelProviders.of(FindPasswordActivity1.this).get(IndexViewModel.class).loadOnlineServiceUrl().observe(FindPasswordActivity1.this, loadOnlineServiceUrlObserver);
						}
					});
					dialog.builder().show();
				}else if ("3047".equals(response.getCode())) {
					//未注册
					unRegisterDialog(response.getMessage());
				}else if ("9995".equals(response.getCode())) {
					//需要验证码
					String text = ResourceUtils.getInstance().getString(R.string.too_many_visits_enter_verification_code);
					CodeInputDialogBuidel codeInputDialogBuidel = new CodeInputDialogBuidel(FindPasswordActivity1.this,text);
					codeInputDialogBuidel.setOnCodeListener(new CodeInputDialogBuidel.OnCodeListener() {
						@Override
						public void onRefreshCode() {
							// The same image URL is used for the first load and for each refresh,
							// keyed by this device's ID.
							codeInputDialogBuidel.loadCodeImg(UrlConfig.verifyCode().toString() + "?cacheName=" + NetworkConfig.getInstance().getDeviceId() + "&cacheType=2");
						}

						@Override
						public void onYes(String code) {
							if (codeInputDialogBuidel != null) {
								codeInputDialogBuidel.dismiss();
							}
							// Repeats the account check with the typed captcha and the same
							// observer, so a further failure comes back through this branch.
							viewModel.checkUser(phone, code).observe(FindPasswordActivity1.this, checkUserObserver);
						}
					});
					codeInputDialogBuidel.loadCodeImg(UrlConfig.verifyCode().toString() + "?cacheName=" + NetworkConfig.getInstance().getDeviceId() + "&cacheType=2").builder().show();
				}else {
					showToast(response.getMessage());
				}
			}
		}
	};

	Observer<WebResponse<String>> phoneVerifyCodeObserver = new Observer<WebResponse<String>>() {
		@Override
		public void onChanged(WebResponse<String> response) {
			if (response.getStatus() == Status.LOADING) {
				showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
				return;
			}
			cancelLoadToast();
			if (response.getStatus() == Status.SUCCESS) {
				showToast(response.getMessage());
				binding.submit.setEnabled(false);
				// Disables resend for 61 s. Ticks every second show the remaining whole seconds,
				// e.g. 45800 ms left shows 45 because of integer division, and onFinish re-enables
				// the button.
				resendCountDown = new CountDownTimer(61 * 1000, 1000) {
					@Override
					public void onTick(long l) {
						binding.submit.setText(ResourceUtils.getInstance().getString(R.string.format_reacquire) + l / 1000 + "s）");
					}

					@Override
					public void onFinish() {
						binding.submit.setText(ResourceUtils.getInstance().getString(R.string.reacquire));
						binding.submit.setEnabled(true);
					}
				};
				resendCountDown.start();
			} else {
				if ("3042".equals(response.getCode())) {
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
	 * Created on each successful SMS send in phoneVerifyCodeObserver.
	 */
	private CountDownTimer resendCountDown;

	@Override
	protected void onVerifySuccess(String verifyCode) {
		viewModel.phoneVerifyCode(phone, verifyCode, username).observe(this, phoneVerifyCodeObserver);
	}

	/**
	 * Shared by the SMS send and SMS check observers for server code 3042; its confirm button
	 * loads the customer service URL through IndexViewModel and the inherited
	 * loadOnlineServiceUrlObserver.
	 */
	private void getMoreCheckDialog() {
		String text = ResourceUtils.getInstance().getString(R.string.too_many_verification_codes);
		String confirm = ResourceUtils.getInstance().getString(R.string.contact_custom_service);
		CodeInput2DialogBuidel dialog = new CodeInput2DialogBuidel(this, text, confirm);
		dialog.setOnCodeListener(new CodeInput2DialogBuidel.OnCodeListener() {
			@Override
			public void onRight() {
				ViewModelProviders.of(FindPasswordActivity1.this).get(IndexViewModel.class).loadOnlineServiceUrl().observe(FindPasswordActivity1.this, loadOnlineServiceUrlObserver);
			}
		});
		dialog.builder().show();
	}

	Observer<WebResponse<String>> checkVerifyCodeObserver = new Observer<WebResponse<String>>() {
		@Override
		public void onChanged(WebResponse<String> response) {
			if (response.getStatus() == Status.LOADING) {
				showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
				return;
			}
			cancelLoadToast();
			if (response.getStatus() == Status.SUCCESS) {
				Bundle bundle = new Bundle();
				// These keys match the ones FindPasswordActivity3 reads from its intent.
				bundle.putString("verifyCode", binding.textView2.getContent());
				bundle.putString("phone", phone);
				bundle.putString("username", username);
				toActivity(FindPasswordActivity3.class, bundle);
				// Finishing removes this screen, so going back from the reset screen does not
				// return here.
				finish();
			} else {
				if ("3042".equals(response.getCode())) {
					getMoreCheckDialog();
				} else {
					showToast(response.getMessage());
				}
			}
		}
	};

}
