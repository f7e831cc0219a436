/*
 * Robolectric test of the live-room search screen. Typing starts a search only after a pause, and
 * a tap on a result opens the player. A late answer to an older query must not replace the newer
 * results, and a query with no match shows the empty view.
 */
package com.quavavel.ob2s2.ui.index.live;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.player.PlayerVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchLiveActivityTest extends AppTest {

    @Test
    public void roomsMatchingTheTextShowAfterThePauseAndATapOpensOne() throws InterruptedException {
        login();
        SearchLiveActivity screen = Robolectric.buildActivity(SearchLiveActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.et_search);
        View list = screen.findViewById(R.id.recycler_view);
        input.setText("l");
        input.setText("lu");
        // After 900 ms with no further typing nothing is shown yet, so the search waits for a
        // longer pause.
        idle(Duration.ofMillis(900));
        assertTrue(texts(list).isEmpty());
        // Only the last text, "lu", is searched, and it matches a single room.
        waitFor(() -> texts(list).containsAll(Arrays.asList("Luna's room", "Luna")));
        assertEquals(1, ((com.quavavel.ob2s2.ui.index.home.hot.HotLiveAdapter) ((androidx.recyclerview.widget.RecyclerView) list).getAdapter()).getData().size());
        assertTrue(tap(list, "Luna"));
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("507", room.getStringExtra("anchorId"));

        input.setText("room"); // every room: the grid scrolls
        waitFor(() -> texts(list).contains("Lily's room"));
        synchronized (server) { // the server answers once "l" and "lu" are both asked
            input.setText("l");
            idle(Duration.ofMillis(1000));
            // The list is scrolled between the two queries while the server is held, so both
            // requests are pending together.
            list.scrollBy(0, 600);
            input.setText("lu");
            idle(Duration.ofMillis(1000));
        }
        waitFor(() -> texts(list).contains("Luna"));
        // Gives the stale answer for "l" time to arrive, then lets the main looper run it.
        Thread.sleep(1000); // the answer for "l" comes too
        idle(Duration.ofMillis(100));
        // The stale "l" answer, which arrives after "lu", leaves the list at the single "lu"
        // match.
        assertEquals(1, ((com.quavavel.ob2s2.ui.index.home.hot.HotLiveAdapter) ((androidx.recyclerview.widget.RecyclerView) list).getAdapter()).getData().size());

        input.setText("nobody");
        // With no match the empty view shows and the list holds no text.
        waitFor(() -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(texts(list).isEmpty());
    }
}
