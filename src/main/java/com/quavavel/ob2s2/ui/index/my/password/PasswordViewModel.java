/*
 * Bridges the password-recovery screens and the network layer. Each method passes its arguments to
 * the Webservice instance made in the constructor and returns that call's LiveData directly, with
 * nothing cached in the ViewModel.
 */
package com.quavavel.ob2s2.ui.index.my.password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.CheckIsNeedVerifyCodeDto;
import com.example.obs.applibrary.http.WebResponse;

public class PasswordViewModel extends ViewModel {
	private Webservice webservice;

	public PasswordViewModel() {
		webservice = new Webservice();
	}

	/**
	 * 忘记密码-校验用户信息
	 */
	public LiveData<WebResponse<String>> checkUser(String userName,String verifyCode){
		return webservice.checkUser(userName,verifyCode);
	}

	/**
	 * 忘记密码-发送短信验证码
	 */
	public LiveData<WebResponse<String>> phoneVerifyCode(String phone,String verifyCode,String username) {
		// The fourth argument is always empty here. verifyCode is "" when no verification step was
		// needed.
		return webservice.phoneVerifyCode(phone,verifyCode,username,"");
	}

	/**
	 * 忘记密码-校验短信验证码
	 */
	public LiveData<WebResponse<String>> checkVerifyCode(String phone,String verifyCode,String userName) {
		return webservice.checkVerifyCode(phone,verifyCode,userName);
	}

	/**
	 * 忘记密码-修改密码
	 */
	public LiveData<WebResponse<String>> fandUserPassWord(String verifyCode,String phone,String password,String username) {
		return webservice.fandUserPassWord(verifyCode,phone,password,username);
	}

	/**
	 * 忘记密码-是否需要校验验证码
	 */
	public LiveData<WebResponse<CheckIsNeedVerifyCodeDto>> checkIsNeedVerifyCode(String phone,String userName) {
		return webservice.checkIsNeedVerifyCode(phone,userName);
	}

}
