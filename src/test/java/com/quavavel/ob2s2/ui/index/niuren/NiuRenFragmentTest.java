/*
 * Checks the genius tab of the home screen against a test server: one user places eleven bets, a
 * second user logs in and sees them as plans, subscribes, pages past the first ten, copies a plan
 * into a bet of their own and refreshes. Load failures are forced by stopping the server, and each
 * failed pull is repeated to check that the screen recovers.
 */
package com.quavavel.ob2s2.ui.index.niuren;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.User;
import com.quavavel.ob2s2.ui.game.GameOrderDialogFragment;
import com.quavavel.ob2s2.ui.index.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NiuRenFragmentTest extends AppTest {

    /** Pulls with the server stopped; waits for the failure the pull shows. */
    private static void failed(Fragment tab, Runnable pull) {
        server.stop();
        ShadowToast.reset();
        try {
            pull.run();
            waitFor(() -> ShadowToast.showedToast(tab.getString(R.string.fail_to_load)));
        } finally {
            server.start();
        }
    }

    @Test
    public void theGeniusTabShowsThePlansPagesThemSubscribesAndCopiesABet() {
        User genius = server.user(login());
        server.setBalance(genius.account, 10000);
        // These bets are placed while the first account is still logged in, so all eleven, each on
        // pick 3 at 2.00, belong to the genius.
        for (int i = 0; i < 11; i++) bet("3", 2);
        User me = server.user(login());
        server.setBalance(me.account, 1000);
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.bottom_niuren).performClick();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("niuren");
        View ptr = tab.getView().findViewById(R.id.ptr_layout);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 11); // the top geniuses, then a page of 10 plans
        assertTrue(texts(list).get(0).startsWith(genius.nickname + " "));
        assertEquals(genius.nickname, texts(list).get(1));
        assertTrue(texts(list).get(3).startsWith("3\n2.00\n")); // the pick and its stake

        assertTrue(tap(list, "Subscribe"));
        waitFor(() -> me.subscribes.contains(genius.id));

        list.scrollToPosition(10);
        // Waits until the list cannot scroll further down, so the upward drag below reaches the
        // load-more end.
        waitFor(() -> !list.canScrollVertically(1));
        failed(tab, () -> drag(ptr, 400, 300, 100, 0)); // the failed page is asked for again
        drag(ptr, 400, 300, 100, 0);
        // The first page's eleven rows plus the one remaining plan make twelve.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GameOrderDialogFragment));
        View order = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GameOrderDialogFragment).findFirst().get().getView();
        assertTrue(((TextView) order.findViewById(R.id.game_order_list)).getText().toString().contains("3: 1 bets, 2"));
        order.findViewById(R.id.game_order_confirm).performClick();
        waitFor(() -> me.bets.size() == 1);
        // A 2.00 stake (200 cents) takes the balance from 1000 down to 800.
        assertEquals(800, me.balance);

        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        failed(tab, () -> drag(ptr, 0, 100, 300, 400)); // a failed refresh ends, so the next pull refreshes
        drag(ptr, 0, 100, 300, 400);
        waitFor(() -> texts(list).contains(me.nickname));
        // The refresh drops the loaded second page, so the list is back to eleven rows.
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
