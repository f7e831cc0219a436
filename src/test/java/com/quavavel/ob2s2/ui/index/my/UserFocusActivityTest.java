/*
 * Checks the screen of follows: following and unfollowing an anchor, unsubscribing and
 * resubscribing a genius, and paging the genius list. Each test sets up the relationship through
 * Webservice calls, opens fresh screens with open or geniuses to see what a reload shows, and
 * compares the list text and toasts with the server's user record. Taps go to the first screen
 * even after a newer one was opened, so the button must change its state on the row it was tapped
 * in.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.server.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserFocusActivityTest extends AppTest {

    @Test
    public void unfollowAndFollowAgainAreKeptAndShownOnReload() {
        String account = login();
        // The follow is made through the web service before the screen is built, so the first load
        // already lists the anchor with a Following button.
        assertTrue(await(Webservice.addFocusOnAnchor("501")).isSuccess());
        View list = open();
        waitFor(() -> texts(list).containsAll(Arrays.asList("Mia", "Following")));

        assertTrue(tap(list, "Following"));
        waitFor(() -> "Unfollowed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(list).contains("Follow"));
        // The server's follow set is checked as well as the button label, so a change shown only
        // on screen would fail here.
        assertFalse(server.user(account).follows.contains("501"));
        View again = open();
        // open returns only the recycler view, so the empty layout is looked up from its root
        // view.
        waitFor(() -> again.getRootView().findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertFalse(texts(again).contains("Mia"));

        assertTrue(tap(list, "Follow"));
        waitFor(() -> "Followed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.user(account).follows.contains("501"));
        View reloaded = open();
        waitFor(() -> texts(reloaded).containsAll(Arrays.asList("Mia", "Following")));
        // After unfollowing and following again the server holds one follow, not two.
        assertEquals(1, server.user(account).follows.size());
    }

    @Test
    public void geniusUnsubscribeAndSubscribeAgainAreKeptAndShownOnReload() {
        String account = login();
        // The time-based suffix keeps the account name apart from those made by other tests in the
        // same run.
        User genius = server.addUser("genius" + System.nanoTime() % 1000000L, "secret123");
        assertTrue(await(Webservice.addUserSubscribe(genius.id)).isSuccess());
        View list = geniuses();
        waitFor(() -> texts(list).containsAll(Arrays.asList(genius.nickname, "Following")));

        // Clearing the toasts first stops a "success" left by an earlier step from satisfying the
        // wait below.
        ShadowToast.reset();
        assertTrue(tap(list, "Following"));
        waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(list).contains("Follow"));
        assertFalse(server.user(account).subscribes.contains(genius.id));
        View again = geniuses();
        waitFor(() -> again.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertFalse(texts(again).contains(genius.nickname));

        ShadowToast.reset();
        assertTrue(tap(list, "Follow"));
        waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.user(account).subscribes.contains(genius.id));
        View reloaded = geniuses();
        waitFor(() -> texts(reloaded).containsAll(Arrays.asList(genius.nickname, "Following")));
    }

    @Test
    public void geniusListPagesOnPullUpUntilNoMore() {
        login();
        List<String> names = new ArrayList<>();
        // Twenty-one geniuses are subscribed, and their names are kept in order so that list
        // positions can be checked.
        for (int i = 0; i < 21; i++) {
            User genius = server.addUser("genius" + i + "x" + System.nanoTime() % 100000L, "secret123");
            names.add(genius.nickname);
            assertTrue(await(Webservice.addUserSubscribe(genius.id)).isSuccess());
        }
        View tab = geniuses();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains(names.get(0)));
        // Scrolling to position 19 shows the twentieth genius without any pull-up.
        list.scrollToPosition(19);
        waitFor(() -> texts(list).contains(names.get(19)));

        // The pull-up drag on the refresh layout brings in the next page, after which the
        // twenty-first name can be scrolled to.
        drag(tab.findViewById(R.id.ptr_layout), 400, 300, 100, 0);
        list.scrollToPosition(20);
        waitFor(() -> texts(list).contains(names.get(20)));
        ShadowToast.reset();
        // A second pull-up finds nothing further: the screen shows "No more" and the adapter still
        // holds 21 rows, so no row was added twice.
        drag(tab.findViewById(R.id.ptr_layout), 400, 300, 100, 0);
        waitFor(() -> "No more".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, list.getAdapter().getItemCount());
    }

    /** My follows' second tab, the subscribed geniuses, opened by its title: the tab's whole view. */
    private static View geniuses() {
        // Finds the genius tab among the activity's fragments after tapping its title; an
        // AssertionError is thrown if no such fragment exists.
        UserFocusActivity screen = Robolectric.buildActivity(UserFocusActivity.class).setup().get();
        assertTrue(tap(screen.findViewById(R.id.tab_layout), "Geniuses"));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentGeniusFocus) return f.getView();
        }
        throw new AssertionError("no genius tab");
    }

    /** My follows, as the user center opens it: its list. */
    private static View open() {
        // Each call builds a new activity, so the list reflects what the server returns at that
        // moment.
        UserFocusActivity screen = Robolectric.buildActivity(UserFocusActivity.class).setup().get();
        return screen.findViewById(R.id.recycler_view);
    }
}
