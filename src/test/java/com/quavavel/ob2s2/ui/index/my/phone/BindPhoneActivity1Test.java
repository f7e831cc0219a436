/*
 * Tests binding a phone from the profile, the checks on the number and the code, the picture check
 * after repeated code requests, and changing a bound phone. Every flow goes through enter, which
 * types a number, taps submit and returns the screen it started, or null when it started none.
 * Codes are read back from the test server, and newPhone gives each test its own number. fresh
 * empties the started-activity queue of a screen built right after login, so the next call then
 * returns only screens this test causes.
 */
package com.quavavel.ob2s2.ui.index.my.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.obs.applibrary.http.NetworkConfig;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.UserDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.quavavel.ob2s2.ui.index.my.SettingActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindPhoneActivity1Test extends AppTest {

    /** A number no other test uses. */
    public static String newPhone() {
        // Eleven digits: "139" and eight digits taken from the microsecond clock modulo 10^8,
        // zero-padded. For example, a count of 123 gives 13900000123.
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /** Forgets the screens started so far (the login's home screen). */
    public static <A extends Activity> A fresh(A a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        return a;
    }

    /** Types the number and taps submit; the next screen once it opens. */
    private static Activity enter(Activity a, String phone) {
        // Clears the last toast so the wait below can't end on a toast from an earlier entry.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.edit_text)).setText(phone);
        a.findViewById(R.id.submit).performClick();
        // The wait ends either when a screen is started or when a toast (the refusal) appears.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        // When only a toast appeared, next has nothing started to return, which the tests read as
        // null.
        return next(a);
    }

    /** Types the code into the code boxes. */
    private static void type(Activity a, String code) {
        find(a.findViewById(R.id.verify_code_view), EditText.class).setText(code);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bindingAPhoneFromTheProfile() {
        String account = login();
        UserDetailActivity detail = fresh(Robolectric.buildActivity(UserDetailActivity.class).setup().get());
        waitFor(() -> account.equals(shown(detail, R.id.textView27)));
        detail.findViewById(R.id.phone).performClick();
        String phone = newPhone();
        Activity step2 = enter(next(detail), phone);
        // The code screen shows the number masked: the first three digits, four stars, then the
        // digits from index 7 on.
        assertTrue(shown(step2, R.id.textView).endsWith(phone.substring(0, 3) + "****" + phone.substring(7)));
        type(step2, server.phoneCode(phone));
        waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);
        assertEquals(phone, server.user(account).phone);
        Activity step3 = next(step2);
        assertEquals(step3.getString(R.string.bind_success), shown(step3, R.id.textView));
        // Three seconds of scheduler time let the success screen move on to the screen that
        // follows it.
        idle(Duration.ofSeconds(3));
        Activity back = next(step3);
        waitFor(() -> phone.equals(shown(back, R.id.phone_val)));
    }

    @Test
    public void numbersAndCodesAreChecked() {
        String account = login();
        BindPhoneActivity1 step1 = fresh(Robolectric.buildActivity(BindPhoneActivity1.class).setup().get());
        ((EditText) step1.findViewById(R.id.edit_text)).setText("1391234567");
        // Ten digits keep submit disabled without any request.
        assertFalse(step1.findViewById(R.id.submit).isEnabled());
        for (String bad : new String[]{"139123456789", "12912345678"}) {
            // Twelve digits, or a number starting with 12, pass the length gate but are refused
            // with a toast, so no screen opens.
            assertEquals(null, enter(step1, bad));
            assertEquals(step1.getString(R.string.phone_number_error), ShadowToast.getTextOfLatestToast());
        }
        String phone = newPhone();
        Activity step2 = enter(step1, phone);
        // resend waits 61 s
        assertFalse(step2.findViewById(R.id.submit).isEnabled());
        idle(Duration.ofSeconds(30));
        assertTrue(shown(step2, R.id.submit).contains("30"));
        // 30 + 32 = 62 s in total, past the 61 s wait, so the button offers to request a code
        // again.
        idle(Duration.ofSeconds(32));
        assertEquals(step2.getString(R.string.reacquire), shown(step2, R.id.submit));
        step2.findViewById(R.id.submit).performClick();
        waitFor(() -> !step2.findViewById(R.id.submit).isEnabled());

        String code = server.phoneCode(phone);
        // Types 111111 when the real code happens to be 000000, so the typed code always differs
        // from the real one.
        type(step2, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "The verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the account with no bound phone.
        assertEquals("", server.user(account).phone);
        type(step2, code);
        waitFor(() -> phone.equals(server.user(account).phone));
    }

    @Test
    public void manyCodesNeedThePictureCheck() {
        login();
        BindPhoneActivity1 step1 = fresh(Robolectric.buildActivity(BindPhoneActivity1.class).setup().get());
        String phone = newPhone();
        // Three code requests for the same number, with each code screen closed in turn. The
        // fourth request below is the one that brings up the picture-code dialog.
        for (int i = 0; i < 3; i++) enter(step1, phone).finish();
        ((EditText) step1.findViewById(R.id.edit_text)).setText(phone);
        step1.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_code_ed) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Once the picture code is accepted, a new phone code replaces this one, which is how the
        // wait below tells that a code was sent.
        String before = server.phoneCode(phone);
        ((EditText) dialog.findViewById(R.id.dialog_code_ed)).setText(server.captcha(NetworkConfig.getInstance().getDeviceId()));
        dialog.findViewById(R.id.dialog_code_input_yes).performClick();
        waitFor(() -> !before.equals(server.phoneCode(phone)));
    }

    @Test
    public void changingThePhone() {
        String account = login();
        String old = newPhone();
        server.user(account).phone = old;
        // A static field, so it stays set for later code in the same process.
        Constant.BIND_SUCCESS = 1;
        Activity p1 = fresh(Robolectric.buildActivity(PhoneActivity1.class, new Intent().putExtra("phone", old)).setup().get());
        assertTrue(shown(p1, R.id.textView).endsWith(old));
        p1.findViewById(R.id.submit).performClick();
        Activity p2 = next(p1);
        // A number different from the bound one, chosen so it can't equal old, must be refused.
        assertEquals(null, enter(p2, "13900000000".equals(old) ? "13900000001" : "13900000000"));
        assertEquals("The phone number is not the bound one", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        // The bound number is confirmed first, and then the new number is entered on the screen
        // that follows.
        Activity p4 = enter(enter(p2, old), phone);
        type(p4, server.phoneCode(phone));
        waitFor(() -> shadowOf(p4).peekNextStartedActivity() != null);
        assertEquals(phone, server.user(account).phone);
        assertEquals(p4.getString(R.string.phone_number_has_changed), shown(next(p4), R.id.textView));
    }
}
