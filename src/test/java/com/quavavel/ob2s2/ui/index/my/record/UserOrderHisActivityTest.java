/*
 * Places two bets through the test server, marks one as drawn and won, and checks that each of the
 * three tabs of the bet-history pager lists the right bets and that a row in the won tab opens an
 * order-details screen. A second test checks the empty state when the user has no bets.
 */
package com.quavavel.ob2s2.ui.index.my.record;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.view.adapter.TableFragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserOrderHisActivityTest extends AppTest {

    @Test
    public void tabsFilterTheBetsAndARowOpensItsOrder() {
        String account = login();
        server.setBalance(account, 10000);
        bet("4", 10);
        bet("5", 30);
        // the first bet was drawn and won
        server.user(account).bets.get(1).addProperty("status", "2");
        server.user(account).bets.get(1).addProperty("prize", 9800);

        UserOrderHisActivity screen = Robolectric.buildActivity(UserOrderHisActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        String[] shown = {"10.00", "30.00"};
        // Rows are tabs 0 to 2 and columns are the 10.00 and 30.00 bets: tab 0 lists both, tab 1
        // only the 30.00 bet still open, tab 2 only the won 10.00 bet.
        boolean[][] expected = {{true, true}, {false, true}, {true, false}};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            // A copy of the loop variable, since the lambda below can only capture an effectively
            // final value.
            int t = tab;
            // The tab's fragment view can be null until the pager creates it, so it is checked
            // before its list is read.
            waitFor(() -> page(pager, t) != null && !texts(page(pager, t).findViewById(R.id.recycler_view)).isEmpty());
            for (int i = 0; i < 2; i++) {
                assertEquals(shown[i] + " in tab " + tab, expected[tab][i], texts(page(pager, tab)).contains(shown[i]));
            }
        }

        ViewGroup won = page(pager, 2).findViewById(R.id.recycler_view);
        assertTrue(texts(won).contains("Won"));
        won.getChildAt(0).performClick();
        Activity details = next(screen);
        TextView text = details.findViewById(R.id.order_details);
        waitFor(() -> text.getText().toString().contains("Result: Won"));
        assertTrue(text.getText().toString().contains("Stake: 10.00"));
        assertTrue(text.getText().toString().contains("Prize: 98.00"));
        assertTrue(text.getText().toString().contains("Pick: 4"));
    }

    @Test
    public void noBetsShowsTheEmptyPage() {
        login();
        UserOrderHisActivity screen = Robolectric.buildActivity(UserOrderHisActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Waits for the empty layout on the first tab rather than for rows, since with no bets the
        // list never fills.
        waitFor(() -> page(pager, 0) != null && page(pager, 0).findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertFalse(texts(page(pager, 0)).contains("Won"));
    }

    /**
     * Reaches a tab's view through the pager adapter's fragment; the result is null while that
     * fragment has no view yet, so callers wait for it.
     */
    static View page(ViewPager pager, int i) {
        return ((TableFragmentAdapter<?>) pager.getAdapter()).getItem(i).getView();
    }
}
