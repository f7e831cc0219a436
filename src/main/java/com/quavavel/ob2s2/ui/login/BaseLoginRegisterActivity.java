package com.quavavel.ob2s2.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.GsonUtils;
import com.google.gson.Gson;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.PlayerRoomDatabase;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.my.password.FindPasswordActivity1;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.TipDialogLoginBuilder;
import com.quavavel.ob2s2.widget.TitleBarView;

import java.util.HashMap;

/**
 * Base of the login screens and of the password recovery: login and registration at the server,
 * and the prompt for an account that is not registered.
 */
public class BaseLoginRegisterActivity extends PlayerActivity {

    private TitleBarView title;
    private EditText account;
    private EditText password;
    private EditText inviteCode;
    private TextView submit;
    private TextView switchText;
    private boolean register;

    /**
     * The login form of the layout. The extra "register" opens it on registration; the extra "msg"
     * (why the user was logged out) is shown first.
     */
    protected void initLoginRegister(int layout) {
        setContentView(layout);
        isShakeable = true;
        // A login opened after every screen was closed goes on to the home screen.
        toIndexIfLastActivity = true;
        title = findViewById(R.id.title);
        account = findViewById(R.id.login_account);
        password = findViewById(R.id.login_password);
        inviteCode = findViewById(R.id.login_invite_code);
        submit = findViewById(R.id.login_submit);
        switchText = findViewById(R.id.login_switch);
        setEditTextInhibitInputSpace(account);
        setEditTextInhibitInputSpace(password);
        submit.setOnClickListener(v -> submit());
        switchText.setOnClickListener(v -> setRegister(!register));
        findViewById(R.id.login_forget).setOnClickListener(v -> toActivity(FindPasswordActivity1.class));
        setRegister(getExtras().getBoolean(EXTRA_REGISTER));
        String msg = getExtras().getString("msg");
        if (!TextUtils.isEmpty(msg)) {
            new TipDialogLoginBuilder(this).setTitle(msg).builder().show();
        }
    }

    private void setRegister(boolean register) {
        this.register = register;
        title.setTitleText(getString(register ? R.string.login_register : R.string.login_login));
        submit.setText(register ? R.string.login_register : R.string.login_login);
        switchText.setText(register ? R.string.login_to_login : R.string.login_to_register);
        // The invite code is asked for on registration when the web config needs one.
        inviteCode.setVisibility(register && "1".equals(Constant.inviteCodeIsNeed) ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        String name = account.getText().toString().trim();
        String pwd = password.getText().toString();
        String code = inviteCode.getVisibility() == View.VISIBLE ? inviteCode.getText().toString().trim() : "";
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.login_account_empty));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.login_password_empty));
            return;
        }
        LiveData<WebResponse<HashMap<String, String>>> data;
        if (register) {
            if (pwd.length() < 6 || pwd.length() > 20) {
                showDialogTip(getString(R.string.enter_6_20_digit_password));
                return;
            }
            if (inviteCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
                showToast(getString(R.string.login_invite_code_empty));
                return;
            }
            data = Webservice.register(name, pwd, code);
        } else {
            data = Webservice.login(name, pwd);
        }
        data.observe(this, new Observer<WebResponse<HashMap<String, String>>>() {
            @Override
            public void onChanged(WebResponse<HashMap<String, String>> response) {
                if (response.getStatus() == Status.LOADING) {
                    showLoadToast();
                    return;
                }
                cancelLoadToast();
                data.removeObserver(this);
                if (response.getStatus() == Status.SUCCESS && response.getBody() != null) {
                    saveLoginInfo(name, response.getBody());
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Keeps the session and the login info, then goes back to the screen that asked for the login.
     */
    private void saveLoginInfo(String userName, HashMap<String, String> body) {
        LoginInfoEntity entity = GsonUtils.fromJson(new Gson().toJson(body), LoginInfoEntity.class);
        NetworkConfig.getInstance().setSessionID(body.get("sessionId"));
        UserInfoManager.setUserName(this, userName);
        UserInfoManager.setNickName(this, entity.getNn());
        UserInfoManager.setHeadPortraitUrl(this, entity.getHp());
        UserInfoManager.setIsVisitor(this, entity.getIv());
        // The home screen checks the stored login info, so it is written before the screen closes.
        new Thread(() -> {
            PlayerRoomDatabase.getDatabase().logininfoDao().save(entity);
            runOnUiThread(this::finish);
        }).start();
    }

    /** A notice with one button that closes it. */
    public void showDialogTip(String text) {
        new TipDialogLoginBuilder(this).setTitle(text).setButtonText(getString(R.string.ok)).builder().show();
    }

    /** The account is not registered: the server's message and a button to register. */
    public void unRegisterDialog(String msg) {
        new TipDialogLoginBuilder(this)
                .setTitle(msg)
                .setButtonText(getString(R.string.login_register))
                .setmBtListener(v -> toRegister())
                .builder().show();
    }
}
