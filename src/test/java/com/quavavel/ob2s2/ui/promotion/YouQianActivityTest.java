/*
 * Tests the invite screen `YouQianActivity`. The first test loads the signed-in user's invite
 * code, copies the register link and the bare code to the clipboard, and opens the share dialog,
 * which switches between the user's two codes and saves a picture. The second test turns on the
 * server's `promotionOver` flag, so the screen shows an "event is over" dialog whose OK button
 * finishes it; the flag is reset in `finally`.
 */
package com.quavavel.ob2s2.ui.promotion;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YouQianActivityTest extends AppTest {

    static String clip(Context context) {
        // Reads the first item of the primary clip; with an empty clipboard `getPrimaryClip()`
        // returns null and this throws.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyLinkAndCodeThenShareEachCode() {
        String account = login();
        String code = server.user(account).inviteCode;
        // Creates a second invite code, which the server keeps at index 0 of `inviteCodes`,
        // separate from the account's own `inviteCode`.
        assertTrue(await(Webservice.addUserInviteCode("2", "0.2", "0.1")).isSuccess());
        String second = server.user(account).inviteCodes.get(0).get("inviteCode").getAsString();
        YouQianActivity screen = Robolectric.buildActivity(YouQianActivity.class).setup().get();
        TextView codeText = screen.findViewById(R.id.con_31);
        waitFor(() -> ("Invitation code: " + code).equals(codeText.getText().toString()));
        assertEquals("Invite friends", ((TextView) screen.findViewById(R.id.textView01)).getText().toString());

        screen.findViewById(R.id.bottom_01).performClick();
        // The copied link is the server base followed by `page/register?code=` and the account's
        // own code.
        assertEquals(server.base() + "page/register?code=" + code, clip(screen));
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.con_32).performClick();
        assertEquals(code, clip(screen));

        screen.findViewById(R.id.bottom_02).performClick();
        waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        // The share dialog is the first fragment once one is added; idling lets its dialog and
        // views be created before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        TextView shown = share.getDialog().findViewById(R.id.tv_code);
        assertEquals("Invitation code: " + code, shown.getText().toString());
        // With two codes, each tap on change moves to the other one, so two taps return to the
        // first.
        share.getDialog().findViewById(R.id.btn_change).performClick();
        assertEquals("Invitation code: " + second, shown.getText().toString());
        share.getDialog().findViewById(R.id.btn_change).performClick();
        assertEquals("Invitation code: " + code, shown.getText().toString());

        share.getDialog().findViewById(R.id.btn_save).performClick();
        // The picture is saved asynchronously, so a second of idling comes before the toast is
        // checked.
        idle(Duration.ofSeconds(1));
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventOverClosesThePage() {
        login();
        // The flag is set before the screen is built, so the screen sees the event as over from
        // its first request.
        server.promotionOver = true;
        try {
            YouQianActivity screen = Robolectric.buildActivity(YouQianActivity.class).setup().get();
            waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment over = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
            assertTrue(texts(over.getDialog().getWindow().getDecorView()).contains("The event is over"));
            over.getDialog().findViewById(R.id.btn_ok).performClick();
            // Tapping OK in the "event is over" dialog finishes the whole screen, not just the
            // dialog.
            assertTrue(screen.isFinishing());
        } finally {
            server.promotionOver = false;
        }
    }
}
