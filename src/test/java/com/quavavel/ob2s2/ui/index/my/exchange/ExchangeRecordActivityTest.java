/*
 * Exercises the list of account records, its type filter and the detail screen of one record. find
 * walks a view tree for a TextView with the exact text; when the hit sits inside a RecyclerView it
 * returns the whole row, so clicks reach the row's listener. pickType uses find on the filter
 * dialog opened from the title bar. Entries are made through the server and Webservice before the
 * screen is built, so the first load already holds them.
 */
package com.quavavel.ob2s2.ui.index.my.exchange;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.widget.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExchangeRecordActivityTest extends AppTest {

    /** The list row (or dialog option) that shows this text. */
    static View find(View view, String text) {
        // The first match in depth-first order wins; later matches are never seen.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                // For a RecyclerView the child at index i is the row holding the match; for any
                // other group the match itself is returned.
                if (found != null) return view instanceof androidx.recyclerview.widget.RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
            }
        }
        return null;
    }

    static void pickType(ExchangeRecordActivity screen, String type) {
        ((TitleBarView) screen.findViewById(R.id.title)).getRightTextView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), type).performClick();
        // Choosing a type closes the filter dialog.
        assertFalse(dialog.isShowing());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsByTypeAndOneEntry() {
        String account = login();
        server.setBalance(account, 10000);
        // A balance of 10000 hundredths shows as the "Add credit" record of 100.00, and the
        // transfer in of 30 and the bet of 10 add the "-30.00" and "-10.00" records.
        assertTrue(await(Webservice.upScore("2", "Card Room", "30")).isSuccess());
        bet("1", 10);
        ExchangeRecordActivity screen = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        View list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains("Bet"));
        assertTrue(texts(list).containsAll(Arrays.asList("Transfer in", "-30.00", "-10.00", "Add credit", "100.00")));

        pickType(screen, "Transfer in");
        // Filtering by transfer in removes the bet record from the list.
        waitFor(() -> !texts(list).contains("Bet"));
        assertTrue(texts(list).containsAll(Arrays.asList("Transfer in", "-30.00")));

        find(list, "-30.00").performClick();
        // Tapping the row opens the details screen.
        Activity details = next(screen);
        waitFor(() -> "-30.00".equals(text(details, R.id.pay_money)));
        assertEquals("Transfer in", text(details, R.id.type));
        assertEquals("Transfer into Card Room", text(details, R.id.name));
        // The test takes the second income entry on the server as the transfer in; its order id
        // must match the one shown.
        String sid = server.user(account).income.get(1).get("sid").getAsString();
        assertEquals(sid, text(details, R.id.order_num));
        details.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sid, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the order number on the clipboard and confirms it with a toast.
        assertEquals("Order number copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typeWithNoEntriesShowsEmptyAndResetShowsAll() {
        String account = login();
        server.setBalance(account, 2000);
        ExchangeRecordActivity screen = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        View list = screen.findViewById(R.id.recycler_view), empty = screen.findViewById(R.id.empty_layout);
        // 2000 hundredths appear as a single record of "20.00".
        waitFor(() -> texts(list).contains("20.00"));
        pickType(screen, "Withdrawal");
        // No withdrawal records exist, so the empty layout is shown.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(texts(list).contains("20.00"));
        ((TitleBarView) screen.findViewById(R.id.title)).getRightTextView().performClick();
        // The reset button clears the type filter, so all records come back and the empty layout
        // is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.screens_reset).performClick();
        waitFor(() -> texts(list).contains("20.00"));
        assertEquals(View.GONE, empty.getVisibility());
    }
}
