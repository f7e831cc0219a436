/*
 * Drives the game screen as a user would: picking numbers, changing stake and play type, and
 * placing orders against the test server's balance and bet list. Each test logs in, opens a game
 * through open, then taps labelled views and reads back texts, toasts and the server's copy of the
 * account. The bet helper returns the order dialog's view, or null when the screen refused with a
 * toast. Balances are whole hundredths of the shown amounts, so a 3.00 order takes 300.
 */
package com.quavavel.ob2s2.ui.game;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.Games;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameMainActivityTest extends AppTest {

    /**
     * Set by open and read by bets, so open must run before any server-side check.
     */
    private String account;
    private GameMainActivity screen;

    /** Opens a game as the lobby does, with the balance given, clear of a period's close. */
    private void open(String goodsId, int showType, long balance) throws InterruptedException {
        // Milliseconds until the wall clock reaches the next multiple of the period; with a
        // 60-second period at 50 seconds in, left is 10000, below 15000, so the test sleeps 10300
        // ms and starts just past the close.
        long left = Games.PERIOD * 1000L - System.currentTimeMillis() % (Games.PERIOD * 1000L);
        if (left < 15000) Thread.sleep(left + 300);
        account = login();
        server.setBalance(account, balance);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameMainActivity.class)
                .putExtra("GoodsId", goodsId).putExtra("showType", showType);
        screen = Robolectric.buildActivity(GameMainActivity.class, intent).setup().get();
        // The screen is ready once the countdown, a draw number and more than one text in the play
        // area are all shown.
        waitFor(() -> text(R.id.game_periods).contains("closes in") && text(R.id.game_draws).startsWith("No. ")
                && texts(screen.findViewById(R.id.game_container)).size() > 1);
    }

    private String text(int id) {
        return String.join("\n", texts(screen.findViewById(id)));
    }

    private void pick(String... names) {
        // The label is the assertion message, so a failed tap names the missing option.
        for (String name : names) assertTrue(name, tap(screen.getWindow().getDecorView(), name));
    }

    /** Bet: the order dialog, or null with a toast. */
    private View bet() throws InterruptedException {
        Thread.sleep(1000); // the bet button takes one tap a second (real time)
        screen.findViewById(R.id.game_bet).performClick();
        waitFor(() -> true);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("order");
        // A missing or detached "order" fragment means the screen refused the bet.
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    private List<JsonObject> bets() {
        return server.user(account).bets;
    }

    @Test
    public void betOnANumberPlacesTheOrderForThePeriodAndPaysFromTheBalance() throws Exception {
        open("1", 1, 10000);
        pick("3");
        // One number is one bet at the default 2.00.
        assertEquals("1 bets, 2.00", text(R.id.game_total));
        screen.findViewById(R.id.game_chip).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) input.findViewById(R.id.dialog_input)).setText("2.5");
        input.findViewById(R.id.dialog_code_input_yes).performClick();
        assertEquals("1 bets, 3.00", text(R.id.game_total)); // whole units: the total shown is the stake ordered
        View order = bet();
        assertTrue(texts(order).toString(), texts(order).toString().contains("Numbers 3: 1 bets, 3"));
        order.findViewById(R.id.game_order_confirm).performClick();
        waitFor(() -> "Ordered".equals(ShadowToast.getTextOfLatestToast()));
        // 10000 less the 3.00 stake, held as 300.
        assertEquals(9700, server.getBalance(account));
        assertEquals(1, bets().size());
        assertEquals("3", bets().get(0).get("productContent").getAsString());
        // The bet's period number must be the one the countdown shows.
        assertTrue(text(R.id.game_periods).contains(bets().get(0).get("periods").getAsString()));
        assertEquals("0 bets, 0.00", text(R.id.game_total));
    }

    @Test
    public void tooLittleBalanceIsRefusedAndNothingPickedAsksForOne() throws Exception {
        // A balance of 100 is 1.00.
        open("1", 1, 100);
        // Nothing is picked yet, so the refusal is for the empty selection rather than the
        // balance.
        assertNull(bet());
        assertEquals("Please select one", ShadowToast.getTextOfLatestToast());
        pick("3");
        ((android.widget.EditText) screen.findViewById(R.id.game_multiple)).setText("3");
        // One bet at 2.00 times a multiple of 3 is 6.00, more than the 1.00 held.
        assertEquals("1 bets, 6.00", text(R.id.game_total));
        bet().findViewById(R.id.game_order_confirm).performClick();
        waitFor(() -> "Insufficient balance, please add credit".equals(ShadowToast.getTextOfLatestToast()));
        // The refused order leaves the balance and the bet list untouched.
        assertEquals(100, server.getBalance(account));
        assertTrue(bets().isEmpty());
    }

    @Test
    public void clearAllDropsThePicks() throws Exception {
        open("1", 1, 10000);
        pick("3", "5");
        // Two numbers at 2.00 each.
        assertEquals("2 bets, 4.00", text(R.id.game_total));
        screen.findViewById(R.id.game_clear).performClick();
        waitFor(() -> text(R.id.game_total).startsWith("0 bets"));
        pick("5");
        // Clearing from the order dialog also empties the picks, which the final bet then finds
        // empty.
        bet().findViewById(R.id.game_order_clear).performClick();
        waitFor(() -> text(R.id.game_total).startsWith("0 bets"));
        assertNull(bet());
    }

    @Test
    public void jointNumbersNeedEnoughNumbersForThePlayTypeChosen() throws Exception {
        open("3", 2, 10000);
        pick("Joint numbers", "1", "2", "3");
        assertNull(bet());
        // The default joint play needs four numbers, so three are refused.
        assertEquals("Select at least 4 numbers", ShadowToast.getTextOfLatestToast());
        pick("4", "5");
        // Five numbers give five bets, as many as the ways to take four of five.
        assertEquals("5 bets, 10.00", text(R.id.game_total));
        screen.findViewById(R.id.game_method).performClick();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Two all win"));
        assertEquals("Two all win", text(R.id.game_method));
        // Changing the play type drops the earlier picks.
        waitFor(() -> text(R.id.game_total).startsWith("0 bets"));
        pick("7");
        assertNull(bet());
        assertEquals("Select at least 2 numbers", ShadowToast.getTextOfLatestToast());
        pick("8");
        bet().findViewById(R.id.game_order_confirm).performClick();
        waitFor(() -> !bets().isEmpty());
        assertEquals("Two all win", bets().get(0).get("groupName").getAsString());
        assertEquals("7,8", bets().get(0).get("productContent").getAsString());
        // Two numbers under "Two all win" make one bet, so 10000 less 200.
        assertEquals(9800, server.getBalance(account));
    }

    @Test
    public void aZodiacComboIsOneBetAtTheOddsOfItsSize() throws Exception {
        open("3", 2, 10000);
        pick("Zodiac combo", "Rat", "Ox");
        // Two signs still count as one bet.
        assertEquals("1 bets, 2.00", text(R.id.game_total));
        bet().findViewById(R.id.game_order_confirm).performClick();
        waitFor(() -> !bets().isEmpty());
        // The order carries the signs in lower case, joined by commas in the order picked.
        assertEquals("rat,ox", bets().get(0).get("productContent").getAsString());
        assertEquals(5.88, bets().get(0).get("odds").getAsDouble(), 0.001);
    }
}
