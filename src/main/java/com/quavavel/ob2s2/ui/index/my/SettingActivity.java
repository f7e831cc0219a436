/*
 * Runs the settings screen, where each row either opens another screen or performs an action
 * directly. Both password rows open EditPasswordActivity and differ only by the editType extra
 * they pass. Logout clears the open activities, the stored login and the session id before going
 * home, and cache clearing waits for a confirming tap in a dialog. Creating the screen also
 * requests storage permissions when write access is not yet granted.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.config.AppUtil;
import com.quavavel.ob2s2.databinding.ActivitySettingBinding;
import com.quavavel.ob2s2.ui.index.my.bank.BankManageActivity;
import com.quavavel.ob2s2.ui.index.my.digital_wallet.DigitalWalletActivity;
import com.quavavel.ob2s2.util.DataCleanManager;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.TipDialog;
import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

public class SettingActivity extends PlayerActivity {
    private ActivitySettingBinding binding;
    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together, though only the write permission is checked before
     * asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks for both storage permissions with request code 1 only when WRITE_EXTERNAL_STORAGE is
     * not granted; any exception is printed and swallowed, so the screen carries on without the
     * permission.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.editPassword.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The editType value is all that separates this row from the pay-password row below,
            // which sends 2.
            bundle.putInt("editType", 1);
            toActivity(EditPasswordActivity.class, bundle);
        });
        binding.editPayPassword.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("editType", 2);
            toActivity(EditPasswordActivity.class, bundle);
        });
        binding.editBank.setOnClickListener(view -> {
            toActivity(BankManageActivity.class);
        });
        binding.digitalWallet
                .setOnClickListener(view -> {
                    toActivity(DigitalWalletActivity.class);
                });
        // The version row is both a label and a button that starts the update check.
        binding.updateVer.setOnClickListener(view -> {
            AppUtil.checkAppUpdate();
        });
        String currentV = ResourceUtils.getInstance().getString(R.string.format_current_version_v);
        // The label is the localized prefix followed by the installed version name, read on each
        // creation.
        binding.updateVer.setText(currentV + AppUtil.getLocalVersionName(this));
        binding.btnLogout.setOnClickListener(view -> {
            // Activities and login state are cleared and the session id blanked before home is
            // opened, so home starts logged out; finish then closes this screen as well.
            ActivityManager.removeAllActivity();
            UserInfoManager.quitLogin(this);
            NetworkConfig.getInstance().setSessionID("");
            toHomeActivity();
            finish();
        });
        binding.clearCash.setOnClickListener(view -> {
            String ok = ResourceUtils.getInstance().getString(R.string.ok);
            String title = ResourceUtils.getInstance().getString(R.string.clean_cache);
            String cancel = ResourceUtils.getInstance().getString(R.string.cancel);
            TipDialog tipDialog = new TipDialog(this);
            // Right button confirms and left cancels; both close the dialog.
            tipDialog.setRightBtText(ok)
                    .setTitle(title)
                    .setLeftBtText(cancel)
                    .setTipOnClickListener(new TipDialog.TipOnClickListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            // Data is cleared only from the confirming button; cancelling just
                            // closes the dialog.
                            DataCleanManager.cleanApplicationData(getContext());
                        }
                    }).show();
        });
        // Runs on every creation of this screen, after the click handlers are set, and may bring
        // up the system permission prompt.
        verifyStoragePermissions(this);
        binding.safeText.setOnClickListener(view -> {
            toActivity(SettingSafeActivity.class);
        });
        binding.llAboutUs.setOnClickListener(v -> {
            toRegisterProtocolH5();
        });
    }
}
