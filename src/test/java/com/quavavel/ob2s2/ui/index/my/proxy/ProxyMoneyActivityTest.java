/*
 * Checks the agent earnings screen for a user with one invited member who has one bet today.
 */
package com.quavavel.ob2s2.ui.index.my.proxy;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.User;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class ProxyMoneyActivityTest extends AppTest {

    static String text(ProxyMoneyActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void membersBetsAndRebateOfTheCode() {
        String account = login();
        User member = server.addUser("member" + System.nanoTime() % 100000000L, "secret123");
        member.parentId = server.user(account).id;
        JsonObject bet = new JsonObject();
        bet.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()));
        bet.addProperty("payMoney", 20000);
        member.bets.add(bet);

        ProxyMoneyActivity screen = Robolectric.buildActivity(ProxyMoneyActivity.class).setup().get();
        // payMoney is kept in hundredths, so 20000 shows as 200.00. The wait also lets the screen
        // load its data before the other fields are read.
        waitFor(() -> "200.00".equals(text(screen, R.id.t_62)));
        assertEquals("Invitation code：" + server.user(account).inviteCode, text(screen, R.id.t_1));
        assertEquals("1", text(screen, R.id.t_6));
        // 0.60 is 0.3% of the member's 200.00 in bets.
        assertEquals("0.60", text(screen, R.id.t_63));
    }
}
