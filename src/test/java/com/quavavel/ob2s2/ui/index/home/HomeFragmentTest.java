/*
 * Covers the home tab of the home screen: buttons that open other screens or the login, the
 * promotion image, the web-configured tab, and the unread red dot. Each test builds the home
 * screen from the start screen's intent, drains what it started by itself, and taps views in the
 * "home" fragment's view. Constant fields are static and shared between tests, so the tests that
 * change them reset or restore them.
 */
package com.quavavel.ob2s2.ui.index.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.home.web.HomeWebViewFragment;
import com.quavavel.ob2s2.ui.login.LoginActivity;
import com.quavavel.ob2s2.ui.message.MessageMainActivity;
import com.quavavel.ob2s2.ui.promotion.YouQianActivity;
import com.quavavel.ob2s2.ui.ranking.RankingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /** The home screen as the start opens it, with what it opened on its own dropped. */
    private static IndexActivity home() {
        Intent intent = shadowOf(startApp()).getNextStartedActivity();
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the home screen opened on its own
        }
        return home;
    }

    private static View root(IndexActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    private static String tapped(IndexActivity home, int button) throws InterruptedException {
        Thread.sleep(1100); // a second tap within a second (real time) is ignored
        root(home).findViewById(button).performClick();
        // The class name of the screen the tap started; a tap that started nothing fails here.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theButtonsOpenTheirScreensOnceLoggedIn() throws InterruptedException {
        IndexActivity visitor = home();
        // Logged out, the service button opens the login screen.
        assertEquals(LoginActivity.class.getName(), tapped(visitor, R.id.btn_kefu));

        login();
        IndexActivity home = home();
        // The promotion image shows while the promotion flag is on.
        assertEquals(View.VISIBLE, root(home).findViewById(R.id.imageView11).getVisibility());
        assertEquals(MessageMainActivity.class.getName(), tapped(home, R.id.btn_kefu));
        assertEquals(RankingActivity.class.getName(), tapped(home, R.id.btn_paihang));
        assertEquals(YouQianActivity.class.getName(), tapped(home, R.id.imageView11));
        // With the promotion switched off, the image stays hidden on a return to the first tab.
        Constant.YouQianOp = 0;
        try {
            ViewPager tabs = root(home).findViewById(R.id.view_pager);
            // Leaving the first tab and coming back makes it check the flag again.
            tabs.setCurrentItem(1);
            tabs.setCurrentItem(0);
            assertEquals(View.GONE, root(home).findViewById(R.id.imageView11).getVisibility());
        } finally {
            // Puts the flag back so later tests see the promotion on.
            Constant.YouQianOp = 1;
        }
    }

    @Test
    public void theWebConfigsTabShowsItsPageOnceLoggedIn() {
        IndexActivity visitor = home();
        View root = root(visitor);
        assertTrue(texts(root.findViewById(R.id.magic_indicator))
                .containsAll(Arrays.asList(visitor.getString(R.string.popular), visitor.getString(R.string.draw), "Guide")));
        ViewPager pager = root.findViewById(R.id.view_pager);
        assertTrue(tap(root.findViewById(R.id.magic_indicator), "Guide"));
        // Logged out, the tap leaves the pager on its first page and opens the login screen.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());

        login();
        IndexActivity home = home();
        ViewPager tabs = root(home).findViewById(R.id.view_pager);
        assertTrue(tap(root(home).findViewById(R.id.magic_indicator), "Guide"));
        // Logged in, the tap moves the pager to the "Guide" page, the third.
        assertEquals(2, tabs.getCurrentItem());
        HomeWebViewFragment guide = (HomeWebViewFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) tabs.getAdapter()).getItem(2);
        // The web page loads the address the server gave for the guide.
        assertEquals(server.base() + "page/guide", shadowOf((WebView) guide.getView()).getLastLoadedUrl());
        // A view built again on the same tab shows each title once.
        androidx.fragment.app.Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home");
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // Exact list equality proves the rebuilt indicator did not add the titles twice.
        assertEquals(Arrays.asList(home.getString(R.string.popular), home.getString(R.string.draw), "Guide"),
                texts(root(home).findViewById(R.id.magic_indicator)));
    }

    @Test
    public void theRedDotShowsWhileTradeMessagesAreUnread() {
        IndexActivity visitor = home();
        // A visitor has no unread messages, so the dot stays hidden.
        waitFor(() -> root(visitor).findViewById(R.id.iv_kefu_red_point).getVisibility() == View.GONE);

        String account = login();
        server.setBalance(account, 10000);
        server.setBalance(account, 20000); // two unread records
        // Reset so the wait below sees the count set by this screen's request.
        Constant.onUnreadCount = 0;
        IndexActivity home = home();
        waitFor(() -> Constant.onUnreadCount == 1);
        // The dot shows once the unread count is above zero.
        assertEquals(View.VISIBLE, root(home).findViewById(R.id.iv_kefu_red_point).getVisibility());
    }
}
