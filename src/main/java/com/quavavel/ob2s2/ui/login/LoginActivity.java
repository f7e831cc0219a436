package com.quavavel.ob2s2.ui.login;

import android.os.Bundle;

import com.quavavel.ob2s2.R;

/**
 * Login and registration of an account (login mode "2" of the web config).
 */
public class LoginActivity extends BaseLoginRegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginRegister(R.layout.activity_login);
    }
}
