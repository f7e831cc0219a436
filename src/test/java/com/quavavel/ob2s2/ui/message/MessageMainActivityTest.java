/*
 * Checks the message centre against the test server: a deposit shows as one trade with a badge on
 * the group list, announcements open a notice's text, the badge hides once the trades were opened
 * and the screen comes back, the online-service row opens a web page at the server's service URL,
 * and twelve added notices all end up in the notice list. The added notices are removed afterwards
 * because the server's notice list outlives the test.
 */
package com.quavavel.ob2s2.ui.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen: every row of the list is laid out. */
@Config(qualifiers = "h2000dp")
public class MessageMainActivityTest extends AppTest {

    /**
     * Waits until the list has more than i children and returns child i; the tall screen is what
     * lets every row be laid out as a child.
     */
    static View row(Activity screen, int list, int i) {
        RecyclerView rows = screen.findViewById(list);
        waitFor(() -> rows.getChildCount() > i);
        return rows.getChildAt(i);
    }

    @Test
    public void announcementsTradesAndEvents() throws InterruptedException {
        String account = login();
        // A balance of 5000 cents appears below as one Deposit trade of 50.00.
        server.setBalance(account, 5000);
        org.robolectric.android.controller.ActivityController<MessageMainActivity> opened =
                Robolectric.buildActivity(MessageMainActivity.class).setup();
        MessageMainActivity screen = opened.get();
        View trades = row(screen, R.id.group_list, 1);
        waitFor(() -> texts(trades).contains("Deposit"));
        assertEquals("1", ((TextView) trades.findViewById(R.id.sum)).getText().toString());
        assertEquals(View.VISIBLE, trades.findViewById(R.id.sum).getVisibility());

        // announcements -> a notice -> its text
        row(screen, R.id.group_list, 0).performClick();
        Activity notices = next(screen);
        assertTrue(texts(notices.getWindow().getDecorView()).contains("Announcements"));
        (row(notices, R.id.event_list, 0)).performClick();
        Activity notice = next(notices);
        assertEquals("Watch, chat and play.", ((TextView) notice.findViewById(R.id.screens_text)).getText().toString());
        assertTrue(texts(notice.getWindow().getDecorView()).contains("Notice details"));

        // trades: the deposit, and the badge is gone once they were listed
        Thread.sleep(1100); // the rows take one tap a second, by the wall clock
        trades.performClick();
        Activity tradeList = next(screen);
        View trade = row(tradeList, R.id.event_list, 0);
        assertTrue(texts(trade).containsAll(Arrays.asList("Deposit", "50.00")));
        // Takes the group screen through pause, stop, restart, start and resume, so it comes back
        // to the foreground after the trade list and must then hide its badge.
        opened.pause().stop().restart().start().resume();
        waitFor(() -> row(screen, R.id.group_list, 1).findViewById(R.id.sum).getVisibility() == View.GONE);
    }

    @Test
    public void onlineServiceRowOpensTheServicePage() {
        login();
        MessageMainActivity screen = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        // Only waits for the third row, so the list has loaded before the service row is tapped.
        row(screen, R.id.group_list, 2);
        screen.findViewById(R.id.ll_1).performClick();
        android.content.Intent page = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        // The service page is opened with the server's base URL plus page/service as its url
        // extra.
        assertEquals(server.base() + "page/service", page.getStringExtra("url"));
        assertEquals("Customer service", page.getStringExtra("title"));
    }

    @Test
    public void noticesArePagedTenAtATime() {
        login();
        // Counts the notices already on the server so the check and the cleanup cover only the
        // twelve added.
        int before = server.notices.size();
        for (int i = 1; i <= 12; i++) {
            java.util.Map<String, String> notice = new java.util.HashMap<>();
            notice.put("nt", "Notice " + i);
            notice.put("nc", "Text " + i);
            server.notices.add(notice);
        }
        try {
            android.content.Intent open = new android.content.Intent().putExtra(EventNoticeActivity.TYPE, "2");
            EventNoticeActivity screen = Robolectric.buildActivity(EventNoticeActivity.class, open).setup().get();
            RecyclerView list = screen.findViewById(R.id.event_list);
            // Twelve more notices than fit a page of ten, so the list must have loaded a further
            // page to hold them all.
            waitFor(() -> ((EventNoticeAdapter) list.getAdapter()).getData().size() == before + 12);
        } finally {
            // Removes exactly the added tail, even when the wait fails.
            server.notices.subList(before, server.notices.size()).clear();
        }
    }
}
