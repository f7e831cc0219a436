/*
 * Robolectric test of the live tab: it opens the tab from the bottom bar and checks that it turns
 * the status-bar text dark and starts on page 1. It then checks each page's rooms, opens a room by
 * tapping it, and switches to the newest and followed pages. Finally it rebuilds the tab's view
 * the way the back stack does and checks that the pages and their titles still work.
 */
package com.quavavel.ob2s2.ui.index.live;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.player.PlayerVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveFragmentTest extends AppTest {

    @Test
    public void eachPageListsItsKindOfRoomsFollowTheFollowedAndATapOpensTheRoom() {
        login();
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Clears every flag so that the assertion below shows the live tab set the
        // light-status-bar flag itself.
        home.getWindow().getDecorView().setSystemUiVisibility(0);
        home.findViewById(R.id.bottom_live).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("live") != null);
        assertTrue((home.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0); // black bar text
        View live = home.getSupportFragmentManager().findFragmentByTag("live").getView();
        ViewPager pager = live.findViewById(R.id.view_pager);
        // The pager opens on page 1, not page 0.
        assertEquals(1, pager.getCurrentItem());
        // Polls until the current page's fragment has loaded its rooms; an anchor not in this
        // list, such as the followed one below, must be absent.
        waitFor(() -> texts(page(pager)).containsAll(Arrays.asList("Lily", "Ruby", "Kiki")));
        assertFalse(texts(page(pager)).contains("Mia"));

        assertTrue(tap(page(pager), "Ruby"));
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("505", room.getStringExtra("anchorId"));

        assertTrue(tap(live, "Newest"));
        waitFor(() -> texts(page(pager)).contains("Bella"));

        // Follows anchor "501" through the web service so the followed page has a room to list.
        assertTrue(await(Webservice.addFocusOnAnchor("501")).isSuccess());
        assertTrue(tap(live, "Follow"));
        waitFor(() -> texts(page(pager)).contains("Mia"));
        assertFalse(texts(page(pager)).contains("Lily"));

        // the view made again, as on coming back from the back stack: one page a title still
        androidx.fragment.app.FragmentManager fm = home.getSupportFragmentManager();
        androidx.fragment.app.Fragment tab = fm.findFragmentByTag("live");
        int pages = pager.getAdapter().getCount();
        // Detaching and attaching destroys and rebuilds the fragment's view; the page count and
        // the title taps must survive it.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        ViewPager again = tab.getView().findViewById(R.id.view_pager);
        assertEquals(pages, again.getAdapter().getCount());
        assertTrue(tap(tab.getView(), "Newest"));
        // Tapping the "Newest" title selects page 2 of the rebuilt pager.
        assertEquals(2, again.getCurrentItem());
    }

    private static View page(ViewPager pager) {
        // Takes the fragment at the current index from the adapter and returns its view.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
