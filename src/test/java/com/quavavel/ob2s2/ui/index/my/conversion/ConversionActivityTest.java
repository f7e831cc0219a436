/*
 * Drives the transfer screen that moves money between the account balance and the game platforms
 * listed in three rows. open waits until all three rows are laid out, and row relies on that,
 * since it returns the i-th child view rather than an adapter position. transfer waits out the
 * one-second tap guard, taps a row's in or out button and fills the dialog that dialog finds. Each
 * test turns auto transfer off first, through the checkbox or on the server, because the buttons
 * do nothing while it is on. Balances are kept in hundredths on the server: 50000 shows as
 * "500.00".
 */
package com.quavavel.ob2s2.ui.index.my.conversion;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.applibrary.http.NetworkConfig;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen: every row of the list is laid out. */
@Config(qualifiers = "h2000dp")
public class ConversionActivityTest extends AppTest {

    static ConversionActivity open() {
        ConversionActivity screen = Robolectric.buildActivity(ConversionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Three rows are expected from the server's platform list; a shorter list makes this wait
        // fail.
        waitFor(() -> list.getChildCount() == 3);
        return screen;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(ConversionActivity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static View row(ConversionActivity screen, int i) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(i);
    }

    /** The dialog the screen shows now (a dialog fragment), or null. */
    static Dialog dialog(ConversionActivity screen) {
        // Idling the main looper first commits any pending dialog fragment transaction, so a
        // dialog just requested is found; when several dialog fragments exist, the last one listed
        // wins.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) shown = ((DialogFragment) f).getDialog();
        }
        return shown;
    }

    /** Lets a second tap count: the screen ignores taps within a second of the last (wall clock). */
    static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting the tap land inside the guard
            // window.
            throw new AssertionError(e);
        }
    }

    /** Taps a row's in or out button, types the amount and confirms. */
    static void transfer(ConversionActivity screen, int row, int button, String amount) {
        // Without the pause a second transfer within a second would be ignored, and the dialog
        // lookup below would return null.
        pause();
        row(screen, row).findViewById(button).performClick();
        Dialog dialog = dialog(screen);
        ((TextView) dialog.findViewById(R.id.et_input)).setText(amount);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void transferInOutRefreshAndRecoverAll() {
        String account = login();
        server.setBalance(account, 50000);
        ConversionActivity screen = open();
        assertEquals("500.00", text(screen, R.id.tv_amount));
        CheckBox auto = screen.findViewById(R.id.cb_auto_exchange);
        // Auto transfer starts switched on.
        assertTrue(auto.isChecked());

        // Switching it off is sent to the server, and the wait confirms the server's flag changed
        // before any button is used.
        auto.performClick();
        waitFor(() -> !server.user(account).autoTransfer);
        transfer(screen, 0, R.id.btn_in, "200");
        waitFor(() -> "Transferred in".equals(ShadowToast.getTextOfLatestToast()));
        // Moving 200 into the first platform takes 20000 from the 50000 hundredths, leaving 30000,
        // shown as "300.00".
        assertEquals(30000, server.getBalance(account));
        assertEquals("300.00", text(screen, R.id.tv_amount));
        assertEquals("200.00", text(row(screen, 0), R.id.tv_money));

        transfer(screen, 0, R.id.btn_out, "50");
        waitFor(() -> "Transferred out".equals(ShadowToast.getTextOfLatestToast()));
        // Moving 50 back out adds 5000, so 30000 + 5000 = 35000, and the platform keeps 150.00.
        assertEquals(35000, server.getBalance(account));
        assertEquals("150.00", text(row(screen, 0), R.id.tv_money));

        // the platform's balance changed there (a game played): refresh shows it
        server.user(account).platforms.put("1", 12345L);
        // Row 0's platform is keyed "1" on the server; its new 12345 hundredths show as "123.45"
        // only after the row's own refresh.
        row(screen, 0).findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> "123.45".equals(text(row(screen, 0), R.id.tv_money)));

        pause();
        screen.findViewById(R.id.btn_return_all).performClick();
        dialog(screen).findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "Balances moved back".equals(ShadowToast.getTextOfLatestToast()));
        // Returning everything adds the platform's 12345 to the 35000 in the account, giving
        // 47345, shown as "473.45", and the row drops to "0.00".
        assertEquals(47345, server.getBalance(account));
        waitFor(() -> "473.45".equals(text(screen, R.id.tv_amount)) && "0.00".equals(text(row(screen, 0), R.id.tv_money)));
    }

    @Test
    public void buttonsNeedAutoTransferOffAndOneYuan() {
        String account = login();
        // 99 hundredths is 0.99, below one whole unit, so neither direction has anything to move.
        server.setBalance(account, 99);
        ConversionActivity screen = open();
        // auto transfer on: in and out do nothing
        row(screen, 0).findViewById(R.id.btn_in).performClick();
        // While auto transfer is on, the tap opens no dialog.
        assertEquals(null, dialog(screen));

        screen.findViewById(R.id.cb_auto_exchange).performClick();
        waitFor(() -> !server.user(account).autoTransfer);
        // 0.99 in the account and nothing in the platform: still nothing to move
        row(screen, 0).findViewById(R.id.btn_in).performClick();
        row(screen, 0).findViewById(R.id.btn_out).performClick();
        assertEquals(null, dialog(screen));

        server.setBalance(account, 10000);
        // The screen-wide refresh button reloads the account balance of 100.00 set just before.
        screen.findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> "Refreshed".equals(ShadowToast.getTextOfLatestToast()));
        // an empty amount is refused in the dialog; more than the balance by the server
        transfer(screen, 1, R.id.btn_in, " ");
        // A blank amount is rejected on the screen itself, and the dialog stays open for another
        // try.
        assertEquals("Please enter the amount", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog(screen).isShowing());
        ((TextView) dialog(screen).findViewById(R.id.et_input)).setText("100.01");
        dialog(screen).findViewById(R.id.btn_ok).performClick();
        // 100.01 exceeds the 100.00 balance, so the server refuses it and neither balance changes.
        waitFor(() -> "Insufficient balance, please add credit".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10000, server.getBalance(account));
        assertEquals("0.00", text(row(screen, 1), R.id.tv_money));
    }

    @Test
    public void autoTransferSwitchTurnsBackWhenRefused() {
        String account = login();
        ConversionActivity screen = open();
        CheckBox auto = screen.findViewById(R.id.cb_auto_exchange);
        // An unknown session makes the server refuse the switch.
        NetworkConfig.getInstance().setSessionID("signed-out");
        auto.performClick();
        // The checkbox flips at once on tap and is put back only after the refusal arrives.
        assertFalse(auto.isChecked());
        waitFor(() -> "Please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(auto.isChecked());
        // The server's flag never changed.
        assertTrue(server.user(account).autoTransfer);
    }

    @Test
    public void transferDialogSurvivesARecreation() {
        String account = login();
        server.user(account).autoTransfer = false;
        server.user(account).platforms.put("1", 12345L);
        ActivityController<ConversionActivity> controller = Robolectric.buildActivity(ConversionActivity.class).setup();
        waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).getChildCount() == 3);
        row(controller.get(), 0).findViewById(R.id.btn_out).performClick();
        // Recreating the activity must restore the out dialog together with its title and its
        // all-in button.
        controller.recreate();
        Dialog restored = dialog(controller.get());
        assertEquals(controller.get().getString(R.string.transfer_out), text(restored.getWindow().getDecorView(), R.id.tv_title));
        restored.findViewById(R.id.btn_all_in).performClick();
        // For an out transfer, all-in fills in the platform balance: 12345 hundredths as "123.45".
        assertEquals("123.45", text(restored.getWindow().getDecorView(), R.id.et_input));
    }
}
