/*
 * Checks the ranking screen against the test server. A logged-in account with a balance of 10000
 * bets 25, and the pager must hold four pages. The third page must list the account's nickname
 * with 25.00 and Lv1, and the fourth must not list it. The rules dialog's text must mention gifts
 * and bets and game winnings.
 */
package com.quavavel.ob2s2.ui.ranking;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RankingActivityTest extends AppTest {

    /**
     * Selects page i, waits until the fragment the adapter returns for i has a view, then returns
     * that view. The cast fails with a ClassCastException if the pager's adapter is not a
     * FragmentStatePagerAdapter.
     */
    static View page(RankingActivity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(i);
        waitFor(() -> ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void richListFromBetsAndTheRules() {
        String account = login();
        server.setBalance(account, 10000);
        bet("1", 25);
        RankingActivity screen = Robolectric.buildActivity(RankingActivity.class).setup().get();
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        View rich = page(screen, 2);
        String name = server.user(account).nickname;
        waitFor(() -> texts(rich).contains(name));
        assertTrue(texts(rich).containsAll(Arrays.asList("25.00", "Lv1")));
        // no wins yet: not among the top winners
        View winners = page(screen, 3);
        // Waits for either the empty view or more than one text, so the check below runs whether
        // or not the winners list has entries.
        waitFor(() -> winners.findViewById(R.id.screens_empty).getVisibility() == View.VISIBLE || texts(winners).size() > 1);
        assertTrue(!texts(winners.findViewById(R.id.screens_list)).contains(name));

        screen.findViewById(R.id.imageView22).performClick();
        // Runs the main looper's queued work so the dialog opened by the click is added before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rules = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        // Joins every text in the dialog window with newlines; that joined text is also the
        // assertion message, so a failure shows all of it.
        String text = String.join("\n", texts(rules.getDialog().getWindow().getDecorView()));
        assertTrue(text, text.contains("gifts and bets") && text.contains("top winners list counts game winnings"));
    }
}
