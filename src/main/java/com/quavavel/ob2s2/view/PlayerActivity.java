/*
 * Screens that extend this class share one set of helpers. Every navigation helper ends in
 * toActivity(Class, Bundle). One loading dialog is built lazily, shown and hidden by showLoadToast
 * and cancelLoadToast, and dismissed in onDestroy. One pending permission callback is stored by
 * requestPermission and used up by onRequestPermissionsResult. Two click timestamps throttle taps.
 * The picture verification dialog hands the typed code to the overridable onVerifySuccess. A
 * subclass must set needSetOrientation before super.onCreate runs, and toIndexIfLastActivity
 * before finish is called.
 */
package com.quavavel.ob2s2.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.view.OnPermissionRequestCallBack;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.config.UrlConfig;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.ui.login.LoginActivity;
import com.quavavel.ob2s2.ui.login.LoginActivity2;
import com.quavavel.ob2s2.view.dialog.CodeInputDialogBuidel;
import com.quavavel.ob2s2.view.dialog.RegisterProtocolDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the app's screens: navigation, toasts and the loading toast, permissions, the login
 * check and the picture verification.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * Links requestPermission to onRequestPermissionsResult, and results that carry any other code
     * are ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /** Extra of the login screen: open it on registration. */
    public static final String EXTRA_REGISTER = "register";

    /** Finishing the last activity of the task opens the home screen. */
    protected boolean toIndexIfLastActivity;
    /** Keeps the screen in portrait. */
    protected boolean needSetOrientation = true;
    /** Marks the screens before and around the login. */
    protected boolean isShakeable;

    /**
     * Null until the first showLoadToast, and after that the same dialog is reused; loadToastText
     * is its message view.
     */
    private Dialog loadToast;
    private TextView loadToastText;
    /**
     * Holds only one request at a time, so a second requestPermission before the result replaces
     * the first callback, and the first callback is then never called.
     */
    private OnPermissionRequestCallBack permissionCallBack;
    /**
     * Starts at 0, so the first click is never counted as too soon.
     */
    private long lastClickTime;
    private long lastClickTime2;

    /** Opens the customer service address in a web page. */
    public Observer<WebResponse<HashMap<String, String>>> loadOnlineServiceUrlObserver = response -> {
        if (response.getStatus() == Status.LOADING) {
            showLoadToast();
            return;
        }
        cancelLoadToast();
        if (response.getStatus() == Status.SUCCESS && response.getBody() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", response.getBody().get("url"));
            bundle.putString("title", getString(R.string.online_service));
            toActivity(WebViewActivity.class, bundle);
        } else {
            showToast(response.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needSetOrientation is read only here, so changing it after onCreate has no effect.
        if (needSetOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity goes away keeps the dialog from staying attached to a
        // window that is closing.
        cancelLoadToast();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // When the home flag is on and this activity is the root of its task, the home screen
        // starts before this one closes, so the task is not left empty.
        if (toIndexIfLastActivity && isTaskRoot()) {
            toHomeActivity();
        }
        super.finish();
    }

    public Context getContext() {
        return this;
    }

    /** The extras of the intent, empty when it has none. */
    public Bundle getExtras() {
        // With no extras, each call returns a new empty Bundle, so values put into it are not kept
        // on the intent.
        Bundle extras = getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    public void toActivity(Class<?> clazz) {
        toActivity(clazz, null);
    }

    public void toActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toHomeActivity() {
        toActivity(IndexActivity.class);
    }

    public void toLoginActivity() {
        toLoginActivity(null);
    }

    /** The login mode of the web config: "2" (or none) is LoginActivity, any other LoginActivity2. */
    public void toLoginActivity(Bundle bundle) {
        // A missing web config, or a missing lm, gives a null mode and LoginActivity. For example,
        // "2" opens LoginActivity and "1" opens LoginActivity2.
        String mode = Constant.webConfig == null || Constant.webConfig.getLm() == null ? null : Constant.webConfig.getLm().getSet();
        toActivity(mode == null || "2".equals(mode) ? LoginActivity.class : LoginActivity2.class, bundle);
    }

    public void toRegister() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_REGISTER, true);
        toLoginActivity(bundle);
    }

    public void toRegisterProtocolH5() {
        Bundle bundle = new Bundle();
        // A page bundled in the app's assets, opened in WebViewActivity under the about-us title.
        bundle.putString("url", "file:///android_asset/app/index.html");
        bundle.putString("title", getString(R.string.view_about_us));
        toActivity(WebViewActivity.class, bundle);
    }

    /** Shows the register protocol once, until the user accepts it. */
    public void showRegisterProtocolDialog() {
        // Returns when the user has already accepted, when the activity is finishing, or when a
        // dialog with the tag is already attached, so repeated calls do not stack dialogs.
        if (UserInfoManager.getRegisterProtocol(this) || isFinishing()
                || getSupportFragmentManager().findFragmentByTag("registerProtocol") != null) {
            return;
        }
        new RegisterProtocolDialog().show(getSupportFragmentManager(), "registerProtocol");
    }

    /** True (and the login screen opens) when no user is logged in. */
    public boolean checkUnLogin() {
        if (UserInfoManager.isLogin(this)) {
            return false;
        }
        toLoginActivity();
        return true;
    }

    /** True for a click within a second of the last one. */
    public boolean noMoreClick() {
        long now = System.currentTimeMillis();
        // The time is stored even when the click is too soon. For example, taps at 0, 900 and 1800
        // ms after a first tap all return true, because each one is within a second of the one
        // before.
        boolean tooSoon = now - lastClickTime < 1000;
        lastClickTime = now;
        return tooSoon;
    }

    /** True for a click within two seconds of the last one. */
    public boolean noMoreClick2() {
        long now = System.currentTimeMillis();
        boolean tooSoon = now - lastClickTime2 < 2000;
        lastClickTime2 = now;
        return tooSoon;
    }

    public void cancelOverridePendingTransition() {
        overridePendingTransition(0, 0);
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        // A null or empty message shows nothing. The application context keeps the toast from
        // depending on this activity.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(getApplicationContext(), msg, duration).show();
        }
    }

    public void showLoadToast() {
        showLoadToast(getString(R.string.format_loading_1));
    }

    public void showLoadToast(String msg) {
        // No dialog is built or shown on an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        if (loadToast == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 16dp converted to pixels. For example, a density of 2 gives 32 px of padding and a
            // 16 px corner radius.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(pad / 2f);
            layout.setBackground(background);
            layout.addView(new ProgressBar(this));
            loadToastText = new TextView(this);
            loadToastText.setTextColor(0xFFFFFFFF);
            layout.addView(loadToastText);
            loadToast = new Dialog(this);
            loadToast.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadToast.setContentView(layout);
            // A transparent window and zero dim leave only the rounded box visible over a screen
            // that is not dimmed.
            loadToast.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadToast.getWindow().setDimAmount(0f);
            loadToast.setCanceledOnTouchOutside(false);
        }
        // The text is updated on every call, but show runs only when the dialog is hidden, so
        // repeated calls keep a single dialog.
        loadToastText.setText(msg);
        if (!loadToast.isShowing()) {
            loadToast.show();
        }
    }

    public void cancelLoadToast() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadToast != null && loadToast.isShowing()) {
            loadToast.dismiss();
        }
    }

    /** Blocks spaces in the field. */
    public void setEditTextInhibitInputSpace(EditText editText) {
        // Returning null accepts the typed text as it is; otherwise the text goes in without its
        // spaces, so pasting "a b" inserts "ab".
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                source.toString().contains(" ") ? source.toString().replace(" ", "") : null});
    }

    /** Asks for the permissions not yet granted; all granted at once gives requestSuccess. */
    public void checkPermissionAndRequest(String[] permissions, OnPermissionRequestCallBack callBack) {
        // Only permissions not yet granted are requested. An empty array, or one where all are
        // granted, calls requestSuccess at once without asking.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.requestSuccess();
        } else {
            requestPermission(missing.toArray(new String[0]), callBack);
        }
    }

    public void requestPermission(String[] permissions, OnPermissionRequestCallBack callBack) {
        permissionCallBack = callBack;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /** requestFailed gets true when a refused permission will not be asked for again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for another request code, or with no stored callback, are left alone.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallBack == null) {
            return;
        }
        // The stored callback is cleared before it is called, so each request gets at most one
        // answer.
        OnPermissionRequestCallBack callBack = permissionCallBack;
        permissionCallBack = null;
        // Empty results, as when the request is interrupted, count as refused with neverAsk false.
        boolean refused = grantResults.length == 0;
        boolean neverAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused = true;
                // A refusal with no rationale to show is taken as "will not be asked again". For
                // example, two permissions where one is refused this way call requestFailed(true).
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (refused) {
            callBack.requestFailed(neverAsk);
        } else {
            callBack.requestSuccess();
        }
    }

    /** The picture verification: the code typed goes to onVerifySuccess. */
    public void toVerifyCode() {
        // The device id is sent as cacheName, and the same url is used again for each refresh of
        // the image.
        String url = UrlConfig.verifyCode().toString() + "?cacheName=" + NetworkConfig.getInstance().getDeviceId() + "&cacheType=1";
        CodeInputDialogBuidel dialog = new CodeInputDialogBuidel(this);
        dialog.setOnCodeListener(new CodeInputDialogBuidel.OnCodeListener() {
            @Override
            public void onYes(String code) {
                // The dialog is dismissed before the code is handed on, so onVerifySuccess can
                // open other screens or dialogs.
                dialog.dismiss();
                onVerifySuccess(code);
            }

            @Override
            public void onRefreshCode() {
                dialog.loadCodeImg(url);
            }
        });
        dialog.loadCodeImg(url).builder().show();
    }

    /**
     * Empty hook that a subclass overrides to send the verification code.
     */
    protected void onVerifySuccess(String verifyCode) {
    }
}
