package com.quavavel.ob2s2.ui.login;

import android.os.Bundle;

import com.quavavel.ob2s2.R;

/**
 * Login and registration in the other layout of the web config's login mode.
 */
public class LoginActivity2 extends BaseLoginRegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginRegister(R.layout.activity_login2);
    }
}
