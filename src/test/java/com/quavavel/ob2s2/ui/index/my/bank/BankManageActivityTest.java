/*
 * Exercises the bank card screens: binding cards through the bind form and choosing a default from
 * the list. bindCard fills and submits the form, then returns as soon as the screen finishes or a
 * toast appears, so callers learn of a refusal from its return value. The test checks the server's
 * card list after the binds, then uses a fresh list screen to change the default and to reach the
 * limit of five.
 */
package com.quavavel.ob2s2.ui.index.my.bank;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.User;
import com.quavavel.ob2s2.widget.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BankManageActivityTest extends AppTest {

    /** Binds a card through the bind screen, as the user does; the toast it left, or null. */
    public static String bindCard(String number, String holder) {
        // Resetting the toasts makes a null result mean this bind showed no toast.
        ShadowToast.reset();
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        ((TextView) bind.findViewById(R.id.screens_bank)).setText("Loopback Bank");
        ((TextView) bind.findViewById(R.id.screens_card_number)).setText(number);
        ((TextView) bind.findViewById(R.id.screens_holder)).setText(holder);
        ((TextView) bind.findViewById(R.id.screens_sub_bank)).setText("Main branch");
        bind.findViewById(R.id.screens_submit).performClick();
        waitFor(() -> bind.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cardsAreListedAddedUpToFiveAndOneIsDefault() {
        String account = login();
        BankManageActivity manage = Robolectric.buildActivity(BankManageActivity.class).setup().get();
        ((TitleBarView) manage.findViewById(R.id.screens_title)).getRightTextView().performClick();
        // The title bar's right text opens the bind screen while fewer than five cards exist.
        assertTrue(next(manage) instanceof BindBankActivity);
        // An empty holder name is refused with the fill-all message and adds no card.
        assertEquals(manage.getString(R.string.screens_fill_all), bindCard("6222020000000001", ""));
        // Appending the index gives five different card numbers.
        for (int i = 0; i < 5; i++) bindCard("622202000000000" + i, "Li Lei");
        User u = server.user(account);
        assertEquals(5, u.banks.size());
        // The first card bound becomes the default.
        assertEquals(1, u.banks.get(0).get("isDefault").getAsInt());
        BankManageActivity list = Robolectric.buildActivity(BankManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.screens_list);
        waitFor(() -> rows.getChildCount() == 5);
        rows.getChildAt(2).performClick();
        // Tapping the third row makes it the default: its label turns to the default text and the
        // server moves the flag from index 0 to index 2.
        waitFor(() -> ((TextView) rows.getChildAt(2).findViewById(R.id.view_text4)).getText().toString().equals(list.getString(R.string.screens_default)));
        assertEquals(1, u.banks.get(2).get("isDefault").getAsInt());
        assertEquals(0, u.banks.get(0).get("isDefault").getAsInt());
        ((TitleBarView) list.findViewById(R.id.screens_title)).getRightTextView().performClick();
        // With five cards the same title button only shows the limit toast.
        assertEquals(list.getString(R.string.up_to_five_bank_cards), ShadowToast.getTextOfLatestToast());
    }
}
