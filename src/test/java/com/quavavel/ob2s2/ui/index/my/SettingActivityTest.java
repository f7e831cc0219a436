/*
 * Robolectric tests of the settings screens. They cover clearing the cache and logging out, the
 * screen each row starts, the password rows' "editType" extras, the version check toast, and the
 * safety screen's expiry period, which is sent to the server and shown again on the next visit.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.use.UserInfoManager;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.my.bank.BankManageActivity;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.ui.index.my.digital_wallet.DigitalWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    /**
     * Clicks the view and returns the intent it started, consuming it from the activity's queue.
     */
    private static Intent started(Activity from, int view) {
        from.findViewById(view).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A file under the cache dir that clearing must delete.
        File cached = new File(setting.getCacheDir(), "img/old.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.clear_cash).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip.getWindow().getDecorView()).contains(setting.getString(R.string.clean_cache)));
        // The dialog's right button confirms the clearing.
        tip.findViewById(R.id.dialog_right_bt).performClick();
        assertFalse(cached.exists());

        setting.findViewById(R.id.btn_logout).performClick();
        assertFalse(UserInfoManager.isLogin(setting));
        // Logging out empties the session id, starts the index screen and finishes settings.
        assertEquals("", NetworkConfig.getInstance().getSessionID());
        assertEquals(IndexActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each row pairs a view id with the screen its click must start.
        Object[][] rows = {{R.id.edit_password, EditPasswordActivity.class}, {R.id.edit_bank, BankManageActivity.class},
                {R.id.digital_wallet, DigitalWalletActivity.class}, {R.id.safe_text, SettingSafeActivity.class},
                {R.id.ll_about_us, WebViewActivity.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), started(setting, (int) row[0]).getComponent().getClassName());
        }
        // Both password rows open the same screen: the pay row with "editType" 2, the login row
        // with 1.
        assertEquals(2, started(setting, R.id.edit_pay_password).getIntExtra("editType", 0));
        assertEquals(1, started(setting, R.id.edit_password).getIntExtra("editType", 0));
        setting.findViewById(R.id.update_ver).performClick();
        // The version check answers asynchronously, and the reply is a toast.
        waitFor(() -> setting.getString(R.string.already_latest_version).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expiryPeriodIsSentAndShownNextTime() {
        String account = login();
        SettingSafeActivity safe = Robolectric.buildActivity(SettingSafeActivity.class).setup().get();
        // The default period reads as six months, matching the server's "6".
        assertEquals(safe.getString(R.string.six_months), ((TextView) safe.findViewById(R.id.textView18)).getText().toString());
        assertEquals("6", server.user(account).expireMonth);
        safe.findViewById(R.id.text_2).performClick();
        // Picker value 2 stands for twelve months: the server receives "12" and the label changes
        // to match.
        find(safe.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        assertTrue(tap(safe.getWindow().getDecorView(), safe.getString(R.string.complete)));
        waitFor(() -> "12".equals(server.user(account).expireMonth));
        waitFor(() -> safe.getString(R.string.twelve_month).equals(((TextView) safe.findViewById(R.id.textView18)).getText().toString()));

        // A new screen reads the period from the server, so it shows twelve months.
        SettingSafeActivity again = Robolectric.buildActivity(SettingSafeActivity.class).setup().get();
        assertEquals(safe.getString(R.string.twelve_month), ((TextView) again.findViewById(R.id.textView18)).getText().toString());
    }

    /**
     * Depth-first search that returns the first view of the given type in pre-order, the root
     * included, or null when none matches.
     */
    public static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
