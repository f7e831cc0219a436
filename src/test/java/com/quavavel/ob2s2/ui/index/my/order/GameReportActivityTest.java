/*
 * Checks the game report screen against bets placed through the test server. The first test walks
 * from the report's today tab to the platform's orders and then to one order's detail, comparing
 * each screen's text with the bet the server recorded. The second test backdates one bet by a day
 * and checks that the today, yesterday and seven-day tabs each sum the right bets. The tab helper
 * selects a ViewPager page and waits for that page's fragment to build its view before the test
 * reads it.
 */
package com.quavavel.ob2s2.ui.index.my.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.view.adapter.FragmentListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class GameReportActivityTest extends AppTest {

    /**
     * Returns the root view of page i of the report's pager, after waiting until the fragment the
     * adapter gives for that page has a view, since a fragment's views exist only after it is
     * attached.
     */
    static View tab(GameReportActivity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(i);
        waitFor(() -> ((FragmentListAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return ((FragmentListAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void reportOpensThePlatformsOrdersAndAnOrder() {
        String account = login();
        server.setBalance(account, 10000);
        // One bet of 12 on game "3", so the today tab should show total bets 12.00 and nothing won
        // yet.
        bet("3", 12);
        GameReportActivity screen = Robolectric.buildActivity(GameReportActivity.class).setup().get();
        View today = tab(screen, 0);
        waitFor(() -> "Total bets: 12.00".equals(text(today, R.id.total_1)));
        assertEquals("Total winnings: 0.00", text(today, R.id.total_2));

        View list = today.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains("Lottery"));
        ((android.view.ViewGroup) list).getChildAt(0).performClick();
        // Clicking the first report row opens the platform's order list, which next takes from the
        // screens this activity started.
        Activity orders = next(screen);
        View orderList = orders.findViewById(R.id.recycler_view);
        waitFor(() -> texts(orderList).containsAll(Arrays.asList("Lottery-Speed Racing", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()),
                "Bets: 12.00  Winnings: 0.00", "¥12.00")));

        orders.findViewById(R.id.con_1).performClick();
        Activity order = next(orders);
        String orderId = server.user(account).bets.get(0).get("orderId").getAsString();
        assertEquals("Lottery", text(order.getWindow().getDecorView(), R.id.tv_game_name));
        assertEquals("Speed Racing", text(order.getWindow().getDecorView(), R.id.tv_chair));
        assertEquals("¥12.00", text(order.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals(orderId, text(order.getWindow().getDecorView(), R.id.tv_order_number));
        // The room line must hold real text, not the error text shown when the order's room can't
        // be worked out.
        assertNotEquals(order.getString(R.string.format_abnormal_contact_custom_service), text(order.getWindow().getDecorView(), R.id.tv_room));
        // The copy button puts the order number on the system clipboard and confirms it with a
        // toast.
        order.findViewById(R.id.btn_copy).performClick();
        assertEquals(orderId, ((ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());
        assertEquals("Bet number copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void todayYesterdayAndSevenDays() {
        String account = login();
        server.setBalance(account, 10000);
        bet("1", 20);
        bet("2", 5);
        // The bet at index 1 has its time moved back 24 hours. Since the today tab is expected to
        // show 5.00, this must be the bet of 20, which then belongs to yesterday.
        JsonObject older = server.user(account).bets.get(1);
        long day = 24 * 3600 * 1000L;
        older.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() - day));
        // a settled, lost bet
        older.addProperty("status", "1");

        GameReportActivity screen = Robolectric.buildActivity(GameReportActivity.class).setup().get();
        // The expected totals for tabs 0, 1 and 2: today holds the bet of 5, yesterday the bet of
        // 20, and seven days both, 20 + 5 = 25.00.
        String[] totals = {"Total bets: 5.00", "Total bets: 20.00", "Total bets: 25.00"};
        for (int i = 0; i < 3; i++) {
            View page = tab(screen, i);
            String total = totals[i];
            waitFor(() -> total.equals(text(page, R.id.total_1)));
        }
    }
}
