/*
 * Robolectric tests of the password editing screen, which the "editType" extra switches between
 * the login password (1) and the pay password (2). Submitting a new login password logs the user
 * out and sends them to login with a success message. The pay password's checks run in a fixed
 * order before the server judges the old password.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.obs.applibrary.use.UserInfoManager;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.my.password.FindPasswordActivity1Test;
import com.quavavel.ob2s2.ui.login.LoginActivity;
import com.quavavel.ob2s2.widget.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditPasswordActivityTest extends AppTest {

    /**
     * Builds the screen with the given "editType", as the settings rows do.
     */
    private static EditPasswordActivity open(int type) {
        return Robolectric.buildActivity(EditPasswordActivity.class,
                new Intent().putExtra("editType", type)).setup().get();
    }

    /**
     * Fills the three fields and taps the title bar's right text, which submits the form.
     */
    private static void submit(Activity a, String old, String pwd, String confirm) {
        ((TextView) a.findViewById(R.id.old_password)).setText(old);
        ((TextView) a.findViewById(R.id.new_password)).setText(pwd);
        ((TextView) a.findViewById(R.id.check_password)).setText(confirm);
        ((TitleBarView) a.findViewById(R.id.title)).getRightTextView().performClick();
    }

    @Test
    public void newLoginPasswordLogsOutAndLogsIn() {
        String account = login();
        EditPasswordActivity edit = open(1);
        submit(edit, "secret123", "fresh4567", "fresh4567");
        // A changed login password ends the session; the poll waits for the logout.
        waitFor(() -> !UserInfoManager.isLogin(edit));
        Intent toLogin = shadowOf(edit).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("success", toLogin.getStringExtra("msg"));
        assertEquals("fresh4567", server.user(account).password);

        // The login screen shows the message it was sent in a dialog.
        Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("success"));
        // The old password no longer logs in, and the new one does.
        assertFalse(FindPasswordActivity1Test.logsIn(account, "secret123"));
        assertTrue(FindPasswordActivity1Test.logsIn(account, "fresh4567"));
    }

    @Test
    public void payPasswordChecksRunInOrderAndTheServerJudgesTheOld() {
        String account = login();
        EditPasswordActivity edit = open(2);
        // Each row holds the old, new and confirm texts and the expected toast. Each row fails one
        // more check than the row before and passes the earlier ones, so the toasts show the
        // checks run in this order: "12中34" has 5 characters, within 4 to 20, and fails only the
        // check for Chinese characters.
        String[][] cases = {
                {"", "1234", "1234", edit.getString(R.string.old_password_cannot_be_empty)},
                {"secret123", "", "1234", edit.getString(R.string.new_password_cannot_be_empty)},
                {"secret123", "1234", "", edit.getString(R.string.enter_confirmation_password)},
                {"secret123", "12中34", "12中34", edit.getString(R.string.new_password_cannot_contain_chinese)},
                {"secret123", "123", "123", edit.getString(R.string.password_must_be_4_20)},
                {"secret123", "1234", "1235", edit.getString(R.string.two_password_are_inconsistent)},
        };
        for (String[] k : cases) {
            submit(edit, k[0], k[1], k[2]);
            assertEquals(k[3], ShadowToast.getTextOfLatestToast());
        }
        // Input that passes every local check reaches the server, which rejects the wrong old
        // password; its message is toasted and the screen stays open.
        submit(edit, "wrong999", "4321", "4321");
        waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        submit(edit, "secret123", "4321", "4321");
        waitFor(edit::isFinishing);
        assertEquals("4321", server.user(account).payPassword);
        // Changing the pay password keeps the user logged in.
        assertTrue(UserInfoManager.isLogin(edit));

        EditPasswordActivity login = open(1);
        submit(login, "secret123", "12345", "12345");
        // The login password needs at least 6 characters, so "12345" fails here although 4 are
        // enough for the pay password.
        assertEquals(login.getString(R.string.password_must_be_6_20), ShadowToast.getTextOfLatestToast());
    }
}
