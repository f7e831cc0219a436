/*
 * Covers withdrawing from the test server's account balance, with amounts held in cents and shown
 * as yuan with two decimals. The helpers set up a user with a pay password and a freed balance,
 * open the withdraw home and pick a way, and wait for dialogs and toasts. The tests then walk a
 * card withdrawal that leaves the amount held, the card screen's refusals in the order it checks
 * them, and a digital-wallet withdrawal with its fee, estimate and confirmation screen.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavavel.ob2s2.ui.index.my.bank.BankManageActivityTest.bindCard;
import static com.quavavel.ob2s2.ui.index.my.digital_wallet.DigitalWalletActivityTest.bindWallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawActivityTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The withdraw button takes one click a second (of real time). */
    private static void click(View button) {
        try {
            // Sleeps 1050 ms, just over the one-second limit, so a click soon after the previous
            // one is not ignored; an interrupt fails the test instead of clicking early.
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        button.performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user with a pay password and a balance that bets have freed for withdrawal. */
    private static String richUser(long cents) {
        String account = login();
        User u = server.user(account);
        u.payPassword = "246810";
        server.setBalance(account, cents);
        // The bet's stake equals the whole balance and is stamped with the current time as
        // yyyy-MM-dd HH:mm:ss text, so all of the balance counts as bet over.
        JsonObject bet = new JsonObject();
        bet.addProperty("nowTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        bet.addProperty("payMoney", cents);
        u.bets.add(bet);
        return account;
    }

    private static Dialog dialogWith(int id) {
        // Waits until the latest dialog is showing and holds the wanted view, so an older dialog
        // or one still being built is not returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The withdraw home: the notice and the ways; taps one. */
    private static Activity openType(int row) {
        WithdrawTypeActivity types = Robolectric.buildActivity(WithdrawTypeActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.rv);
        // Exactly two rows: row 0 leads to the card screen and row 1 to the digital-wallet screen,
        // as the tests below check.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Withdrawals are paid within 24 hours.", text(types, R.id.tv_notice));
        list.getChildAt(row).findViewById(R.id.item).performClick();
        return next(types);
    }

    @Test
    public void withdrawToACardIsKeptPendingAndHoldsTheAmount() {
        String account = richUser(100000);
        bindCard("6222020000001111", "Li Lei");
        Activity screen = openType(0);
        assertTrue(screen instanceof WithdrawActivity);
        // 100000 cents reads as ¥1000.00 once the balance has loaded.
        waitFor(() -> text(screen, R.id.tv_balance).equals("¥1000.00"));
        assertTrue(text(screen, R.id.textView13).contains("100.00"));
        type(screen, R.id.amount, "250");
        type(screen, R.id.pay_password, "246810");
        screen.findViewById(R.id.withdraw_bt).performClick();
        waitFor(screen::isFinishing);
        assertTrue(next(screen) instanceof WithdrawResultActivity);
        User u = server.user(account);
        // Worked example: withdrawing 250.00 (25000 cents) from 100000 leaves 75000 in the
        // balance, while the 25000 moves to held as a pending withdrawal.
        assertEquals(75000, u.balance);
        assertEquals(25000, u.held);
        assertEquals("6222020000001111", u.withdrawals.get(0).get("account").getAsString());
    }

    @Test
    public void cardWithdrawalChecksRunInTheCodesOrder() {
        String account = login();
        server.user(account).payPassword = "246810";
        // 100001 cents is 1000.01, so the 1000.01 typed later is exactly the whole balance.
        server.setBalance(account, 100001);
        WithdrawActivity first = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(() -> text(first, R.id.tv_balance).length() > 0);
        // With no amount the screen refuses first; only once an amount is typed does the missing
        // card get reported.
        click(first.findViewById(R.id.withdraw_bt));
        assertEquals(first.getString(R.string.enter_withdrawal_amount), toast());
        type(first, R.id.amount, "200");
        click(first.findViewById(R.id.withdraw_bt));
        assertEquals(first.getString(R.string.bind_bank_card_first), toast());
        bindCard("6222020000002222", "Li Lei");
        bindCard("6222020000003333", "Li Lei");
        // Marks the second card as blacklisted so the card picker must refuse to switch to it.
        server.user(account).banks.get(1).addProperty("isBlacklist", 1);

        WithdrawActivity s = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // A fresh screen is built so it loads the cards bound after the first screen opened.
        waitFor(() -> text(s, R.id.bank_num).length() > 0 && text(s, R.id.tv_balance).length() > 0);
        s.findViewById(R.id.bank).performClick();
        RecyclerView cards = dialogWith(R.id.recycler).findViewById(R.id.recycler);
        waitFor(() -> cards.getChildCount() == 2);
        // Tapping the blacklisted row shows a toast instead of switching cards.
        cards.getChildAt(1).performClick();
        assertEquals(s.getString(R.string.invalid_cards_cannot_be_switched), toast());
        View go = s.findViewById(R.id.withdraw_bt);
        type(s, R.id.amount, "200");
        click(go);
        assertEquals(s.getString(R.string.transaction_password_cannot_empty), toast());
        type(s, R.id.pay_password, "999999");
        // With the wrong pay password typed, each amount is still refused by the screen's own
        // limits in turn: 50 below the minimum, 60000 above the maximum, 1500 above the 1000.01
        // balance.
        String[][] refusals = {{"50", s.getString(R.string.cash_withdrawal_amount_less_than_min_withdrawal)},
                {"60000", s.getString(R.string.cash_withdrawal_amount_greater_than_highest_withdrawal)},
                {"1500", s.getString(R.string.cash_withdraw_amount_greater_than_balance)}};
        for (String[] r : refusals) {
            type(s, R.id.amount, r[0]);
            click(go);
            assertEquals(r[0], r[1], toast());
        }
        // the whole balance, above what deposits leave free: asked first; then the server refuses the wrong password
        type(s, R.id.amount, "1000.01");
        click(go);
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "The pay password is wrong".equals(toast()));
        // The refused request leaves the 100001 cents untouched and records no withdrawal.
        assertEquals(100001, server.getBalance(account));
        assertTrue(server.user(account).withdrawals.isEmpty());
        // audit: the whole deposit is held back until it is bet over
        s.findViewById(R.id.tx_click).performClick();
        Activity audit = next(s);
        waitFor(() -> text(audit, R.id.tv_btx).equals("¥1000.01"));
        assertEquals("¥0.00", text(audit, R.id.tv_tx));
    }

    @Test
    public void withdrawToADigitalWalletWithTheFeeAndEstimate() {
        // 100050 cents shows below as ¥1000.50 of withdrawable amount.
        String account = richUser(100050);
        bindWallet("TLa2f6VPqDgRE67v1736s7bJ8Ray5wYjU7", "246810", "mine");
        Activity screen = openType(1);
        assertTrue(screen instanceof WithdrawDigitalWalletActivity);
        waitFor(() -> text(screen, R.id.tv_wallet_name).equals("USDT-TRC20"));
        waitFor(() -> text(screen, R.id.tv_withdrawable_amount).equals("¥1000.50"));
        assertEquals("¥ 2.00", text(screen, R.id.tv_handling_fee));
        type(screen, R.id.et_withdrawal_cash, "200");
        // Setting the text alone updates the estimate, so the screen recomputes it as the amount
        // changes.
        assertEquals("1386.00", text(screen, R.id.tv_estimated_amount));
        type(screen, R.id.et_withdrawal_cash, "20");
        screen.findViewById(R.id.bt_next).performClick();
        // 20 is under the limit, so the refusal toast must mention 100.
        assertTrue(toast(), toast().contains("100"));
        type(screen, R.id.et_withdrawal_cash, "200");
        screen.findViewById(R.id.bt_next).performClick();
        Activity confirm = next(screen);
        assertTrue(confirm instanceof WithdrawConfirmActivity);
        // The ¥2.00 fee comes off the 200 typed: 200 − 2 = 198.00 is paid out.
        assertEquals("198.00", text(confirm, R.id.tv_actual_withdrawal_cash));
        confirm.findViewById(R.id.bt_withdraw).performClick();
        assertEquals(confirm.getString(R.string.transaction_password_cannot_empty), toast());
        type(confirm, R.id.et_transaction_password, "246810");
        confirm.findViewById(R.id.bt_withdraw).performClick();
        waitFor(confirm::isFinishing);
        assertTrue(next(confirm) instanceof WithdrawResultActivity);
        User u = server.user(account);
        // The full 200.00 (20000 cents), fee included, leaves the balance: 100050 − 20000 = 80050.
        assertEquals(80050, u.balance);
        assertEquals("TLa2f6VPqDgRE67v1736s7bJ8Ray5wYjU7", u.withdrawals.get(0).get("account").getAsString());
    }
}
