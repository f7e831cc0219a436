/*
 * Lets the user change either the login password (editType 1) or the transaction password (any
 * other editType). editType comes from the intent extra "editType" and is stored in
 * EditPasswordViewModel. Tapping the title's right text checks the three fields in a fixed order,
 * stopping at the first failure with a toast, and then submits through the view model. The reply
 * is observed on this activity. Changing the login password clears the activity stack, logs the
 * user out and opens the login screen, while the transaction path only finishes this screen. A
 * shared TextWatcher warns while any field contains Chinese.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityEditPasswordBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.TipDialog;
import com.example.obs.applibrary.application.BaseApplication;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.CheckUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

public class EditPasswordActivity extends PlayerActivity {
    private ActivityEditPasswordBinding binding;
    EditPasswordViewModel viewModel;
    /**
     * One watcher serves all three fields. It only shows a warning and leaves the text as it is,
     * so the toast appears on every edit for as long as Chinese remains.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (CheckUtils.isContainChinese(s.toString())) {
                String content = ResourceUtils.getInstance().getString(R.string.password_cannot_contain_chinese);
                showToast(content);
            }
        }
    };

    /**
     * The left button is hidden, so onYes is the only way out except dismissal. onYes clears the
     * stack before starting the login screen, which leaves the login screen as the only activity.
     */
    private void showResetCompleteDialog() {
        String content = ResourceUtils.getInstance().getString(R.string.login_right_now);
        String title = ResourceUtils.getInstance().getString(R.string.reset_password_complete);
        new TipDialog(this)
                .setRightBtText(content)
                .setTitle(title)
                .hideLeftBt()
                .setTipOnClickListener(new TipDialog.TipOnClickListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        ActivityManager.removeAllActivity();
                        UserInfoManager.quitLogin(EditPasswordActivity.this);
                        toLoginActivity();
                    }
                }).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_password);
        viewModel = ViewModelProviders.of(this).get(EditPasswordViewModel.class);
        // If the extra is missing, the default 0 selects the transaction password path and its
        // title.
        viewModel.setEditType(getIntent().getIntExtra("editType", 0));
        if (viewModel.getEditType() == 1) {
            String title = ResourceUtils.getInstance().getString(R.string.change_login_password);
            binding.title.setTitleText(title);
        } else {
            String title = ResourceUtils.getInstance().getString(R.string.modify_transaction_password);
            binding.title.setTitleText(title);
        }
        binding.setViewModel(viewModel);
        binding.title.setRightTextListener(v -> {
            // Spaces are removed before any check or submission, so "ab c12" counts as the
            // six-character "abc12" in the length checks below and is sent in that form.
            String oldPassword = binding.oldPassword.getText().toString().replace(" ", "");
            String newPassword = binding.newPassword.getText().toString().replace(" ", "");
            String checkPassword = binding.checkPassword.getText().toString().replace(" ", "");

            if (oldPassword.length() < 1) {
                showToast(ResourceUtils.getInstance().getString(R.string.old_password_cannot_be_empty));
                return;
            }
            if (newPassword.length() < 1) {
                showToast(ResourceUtils.getInstance().getString(R.string.new_password_cannot_be_empty));
                return;
            }
            if (checkPassword.length() < 1) {
                showToast(ResourceUtils.getInstance().getString(R.string.enter_confirmation_password));
                return;
            }
            // These checks read the raw field text, which gives the same result as the stripped
            // values because removing spaces cannot add or remove Chinese characters.
            if (CheckUtils.isContainChinese(binding.oldPassword.getText().toString())) {
                showToast(ResourceUtils.getInstance().getString(R.string.original_password_cannot_contain_chinese));
                return;
            }
            if (CheckUtils.isContainChinese(binding.newPassword.getText().toString())) {
                showToast(ResourceUtils.getInstance().getString(R.string.new_password_cannot_contain_chinese));
                return;
            }
            if (CheckUtils.isContainChinese(binding.checkPassword.getText().toString())) {
                showToast(ResourceUtils.getInstance().getString(R.string.confirm_password_cannot_contain_chinese));
                return;
            }

            // Bounds are counted after spaces are removed: 6–20 for the login password and 4–20
            // otherwise. A five-character password passes on the transaction path but fails on the
            // login path.
            if (viewModel.getEditType() == 1) {
                if (newPassword.length() < 6 || newPassword.length() > 20) {
                    showToast(ResourceUtils.getInstance().getString(R.string.password_must_be_6_20));
                    return;
                }
            } else {
                if (newPassword.length() < 4 || newPassword.length() > 20) {
                    showToast(ResourceUtils.getInstance().getString(R.string.password_must_be_4_20));
                    return;
                }
            }


            // Both values are compared after stripping, so "ab cd" and "abcd" match.
            if (!newPassword.equals(checkPassword)) {
                showToast(ResourceUtils.getInstance().getString(R.string.two_password_are_inconsistent));
                return;
            }
            showLoadToast(ResourceUtils.getInstance().getString(R.string.under_revision));
            // Each tap creates and observes a new LiveData with this activity as the lifecycle
            // owner.
            viewModel.modifyPassword(oldPassword, newPassword, checkPassword).observe(this, new Observer<WebResponse<String>>() {
                @Override
                public void onChanged(@Nullable WebResponse<String> stringWebResponse) {
                    if (stringWebResponse == null) {
                        return;
                    }
                    // LOADING replies return early so the loading toast stays up until a final
                    // status arrives.
                    if (stringWebResponse.getStatus() == Status.LOADING) {
                        return;
                    }
                    cancelLoadToast();
                    if (stringWebResponse.getStatus() == Status.SUCCESS) {
                        showToast(ResourceUtils.getInstance().getString(R.string.modified_success));
                        if (viewModel.getEditType() == 1) {
                            // The stack is cleared before logging out and starting the login
                            // screen, and the server's message travels to it under the key "msg".
                            ActivityManager.removeAllActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", stringWebResponse.getMessage());
                            // Uses the application context rather than this activity when logging
                            // out.
                            UserInfoManager.quitLogin(BaseApplication.getApplication());
                            toLoginActivity(bundle);
                        } else {
                            finish();
                        }

                    } else {
                        // Code "9000" takes the same exit as success, but without the success
                        // toast. Any other failure only shows the server's message, and the user
                        // stays on the form.
                        if ("9000".equals(stringWebResponse.getCode())) {
                            if (viewModel.getEditType() == 1) {
                                ActivityManager.removeAllActivity();
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", stringWebResponse.getMessage());
                                UserInfoManager.quitLogin(BaseApplication.getApplication());
                                toLoginActivity(bundle);
                            } else {
                                finish();
                            }
                        } else {
                            showToast(stringWebResponse.getMessage());

                        }
                    }
                }
            });
        });
        binding.oldPassword.addTextChangedListener(watcher);
        binding.newPassword.addTextChangedListener(watcher);
        binding.checkPassword.addTextChangedListener(watcher);
        setEditTextInhibitInputSpace(binding.oldPassword);
        setEditTextInhibitInputSpace(binding.newPassword);
        setEditTextInhibitInputSpace(binding.checkPassword);
    }

    /**
     * Waits 2 seconds, then logs out and opens the login screen with an empty bundle. The
     * no-argument Handler posts to the looper of the thread that calls toLogin.
     */
    public void toLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                UserInfoManager.quitLogin(BaseApplication.getApplication());
                toLoginActivity(bundle);
            }
        }, 2000);
    }
}
