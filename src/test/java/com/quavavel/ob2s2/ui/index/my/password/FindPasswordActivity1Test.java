/*
 * Drives the password-recovery flow through its screens against the test server. One test goes
 * from the login screen's forgotten-password link to the code check and the new-password screen,
 * then proves through logsIn that only the new password works. The other tests take the
 * empty-input and unknown-account branches and the picture-code dialog that appears after repeated
 * failed lookups. The shows helper reads the latest dialog, so each check depends on no newer
 * dialog having opened since.
 */
package com.quavavel.ob2s2.ui.index.my.password;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.obs.applibrary.http.NetworkConfig;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.login.LoginActivity;
import com.quavavel.ob2s2.widget.InputView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavavel.ob2s2.ui.index.my.phone.BindPhoneActivity1Test.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindPasswordActivity1Test extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((InputView) a.findViewById(id)).setText(text);
    }

    /**
     * True only when the newest dialog is still showing and some view in its window holds exactly
     * this text.
     */
    private static boolean shows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
    }

    /** Logs in through the login screen; true when the login screen closed. */
    public static boolean logsIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_account)).setText(account);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        // Login either finishes the screen or shows the wrong-password toast. The condition waits
        // for whichever comes first, so both outcomes end the wait.
        waitFor(() -> login.isFinishing() || "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so a later logsIn call can't end its wait on this call's wrong-password
        // toast.
        ShadowToast.reset();
        return login.isFinishing();
    }

    @Test
    public void forgottenPasswordIsReplacedThroughThePhone() {
        // The nanoTime suffix keeps each run's account name apart from accounts added by earlier
        // tests on the same server.
        String account = "fp" + System.nanoTime() % 100000000L;
        String phone = newPhone();
        server.addUser(account, "oldpass1").phone = phone;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget).performClick();
        Activity step1 = next(login);
        // The code field stays hidden until the number is accepted by next.
        assertEquals(View.GONE, step1.findViewById(R.id.textView2).getVisibility());
        type(step1, R.id.textView1, phone);
        step1.findViewById(R.id.next).performClick();
        waitFor(() -> step1.findViewById(R.id.textView2).getVisibility() == View.VISIBLE);
        step1.findViewById(R.id.submit).performClick();
        waitFor(() -> server.phoneCode(phone) != null);
        // A disabled submit shows that the send-code countdown has started.
        waitFor(() -> !step1.findViewById(R.id.submit).isEnabled());
        type(step1, R.id.textView2, server.phoneCode(phone));
        step1.findViewById(R.id.next).performClick();
        // Step 1 finishes once the code is accepted, and next then gives the new-password screen
        // it started.
        waitFor(step1::isFinishing);
        Activity step3 = next(step1);

        type(step3, R.id.textView1, "newpass1");
        type(step3, R.id.textView2, "newpass2");
        step3.findViewById(R.id.submit).performClick();
        assertEquals(step3.getString(R.string.two_password_are_inconsistent), ShadowToast.getTextOfLatestToast());
        // Five characters match each other but fall under the 6 to 20 length rule, so the error
        // comes in a dialog this time, not a toast.
        type(step3, R.id.textView1, "short");
        type(step3, R.id.textView2, "short");
        step3.findViewById(R.id.submit).performClick();
        assertTrue(shows(step3.getString(R.string.enter_6_20_digit_password)));
        type(step3, R.id.textView1, "newpass1");
        type(step3, R.id.textView2, "newpass1");
        step3.findViewById(R.id.submit).performClick();
        waitFor(() -> shows(step3.getString(R.string.reset_password_complete)));
        // Confirming the completion dialog must lead back to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_bt).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(step3).getNextStartedActivity().getComponent().getClassName());

        // The old password has to fail before the new one is tried, so this proves the password
        // was replaced and not merely added.
        assertTrue(!logsIn(account, "oldpass1"));
        assertTrue(logsIn(account, "newpass1"));
    }

    @Test
    public void unknownAccountsAndAccountNamesTakeTheirBranches() {
        String account = "fq" + System.nanoTime() % 100000000L;
        server.addUser(account, "oldpass1");
        FindPasswordActivity1 step1 = Robolectric.buildActivity(FindPasswordActivity1.class).setup().get();
        step1.findViewById(R.id.next).performClick();
        // Next with nothing typed is refused locally with a toast.
        assertEquals(step1.getString(R.string.phone_number_and_account_cannot_empty), ShadowToast.getTextOfLatestToast());
        type(step1, R.id.textView1, "nobody" + System.nanoTime());
        step1.findViewById(R.id.next).performClick();
        waitFor(() -> shows("This account is not registered"));
        server.user(account).phone = newPhone();
        type(step1, R.id.textView1, account);
        step1.findViewById(R.id.next).performClick();
        // An account name whose user now has a phone goes on to the second recovery screen instead
        // of the unregistered dialog.
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        assertEquals(FindPasswordActivity2.class.getName(), shadowOf(step1).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manyFailedLookupsNeedThePictureCode() {
        String phone = newPhone();
        server.addUser("fr" + System.nanoTime() % 100000000L, "oldpass1").phone = phone;
        FindPasswordActivity1 step1 = Robolectric.buildActivity(FindPasswordActivity1.class).setup().get();
        String text = step1.getString(R.string.too_many_visits_enter_verification_code);
        // Up to four unknown lookups, stopping as soon as the picture-code dialog appears.
        for (int i = 0; i < 4 && !shows(text); i++) {
            // The previous dialog is dismissed so that shows can only match a dialog raised by
            // this lookup.
            if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
            type(step1, R.id.textView1, "nobody" + System.nanoTime());
            step1.findViewById(R.id.next).performClick();
            waitFor(() -> shows("This account is not registered") || shows(text));
        }
        assertTrue(shows(text));
        ShadowDialog.getLatestDialog().dismiss();
        // Even a registered phone now asks for the picture code first.
        type(step1, R.id.textView1, phone);
        step1.findViewById(R.id.next).performClick();
        waitFor(() -> shows(text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test server keeps picture codes by device id, so it reads the one issued to this
        // device.
        String device = NetworkConfig.getInstance().getDeviceId();
        ((EditText) dialog.findViewById(R.id.dialog_code_ed)).setText(server.captcha(device));
        dialog.findViewById(R.id.dialog_code_input_yes).performClick();
        waitFor(() -> step1.findViewById(R.id.textView2).getVisibility() == View.VISIBLE);
    }
}
