/*
 * Tests the start screen against the test server. A normal start stores Constant.webConfig, the
 * user IP, Constant.loadDistrbutorConfigBean and at least 8 poker chips, then opens the home
 * screen and finishes. Stopping and restarting the screen during the start must not begin a second
 * start. A stopped server, or a web config missing one of lm, oi, rm or iv, leaves a failure code
 * in the message and starts nothing. Maintenance shows a dialog whose refresh works once within 10
 * seconds. After each test the server switches are restored and server.start() is called, which
 * undoes the server.stop() in the stopped-server test.
 */
package com.quavavel.ob2s2.ui.splash;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.obs.applibrary.http.NetworkConfig;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.player.fragment.game.PokerChipSelectViewModel;
import com.quavavel.ob2s2.view.dialog.MaintenanceDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    @After
    public void reset() {
        server.maintenance = null;
        server.webConfigMissing = null;
        server.promotion = "1";
        server.start();
    }

    private static TextView message(StartActivity screen) {
        return screen.findViewById(R.id.tv_msg);
    }

    /**
     * Returns the first MaintenanceDialog that is currently added, or null. The isAdded check
     * keeps a listed fragment that is no longer added from counting.
     */
    private static MaintenanceDialog maintenance(StartActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaintenanceDialog && f.isAdded()) return (MaintenanceDialog) f;
        }
        return null;
    }

    @Test
    public void startStoresTheConfigAndOpensTheHomeScreen() {
        // Clears the stored configs and the user IP first, so the checks below can only pass on
        // values this start wrote.
        Constant.webConfig = null;
        Constant.loadDistrbutorConfigBean = null;
        NetworkConfig.getInstance().setUserIP("");
        server.promotion = ""; // a promotion switch that is not a number is passed over
        StartActivity screen = startApp();
        assertEquals(IndexActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(server.loginMode, Constant.webConfig.getLm().getSet());
        assertEquals("127.0.0.1", NetworkConfig.getInstance().getUserIP());
        // This value may not be set yet when the home screen is started, so the test waits for it
        // instead of reading it at once.
        waitFor(() -> Constant.loadDistrbutorConfigBean != null);
        assertEquals(server.base() + "img/tab-home-on.png", Constant.loadDistrbutorConfigBean.getHd());
        // Fewer than 8 chips stored: the system set is written.
        read(new PokerChipSelectViewModel().getPlayerPokerChipList(), list -> list.size() >= 8);
    }

    @Test
    public void aReturnDuringTheStartBeginsNoSecondOne() {
        // Leaves and returns to the screen right after setup, while the start is still running.
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().pause().stop().restart().start().resume().get();
        waitFor(() -> shadowOf(screen).getNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the null check below means
        // nothing else was started in the following 3 s.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aStoppedServerEndsInARedFailureCode() {
        server.stop();
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Accepts any code from 【#502】 to 【#505】, because the test does not fix which one a
        // refused connection gives; the color must be #FF475E.
        waitFor(() -> message(screen).getText().toString().matches(".*【#50[2-5]】"));
        assertEquals(Color.parseColor("#FF475E"), message(screen).getCurrentTextColor());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aWebConfigWithoutLmOiRmOrIvStopsAt302() {
        // Each pass drops one entry from the served web config and builds a new screen, and every
        // pass must stop at code 302. The entry name is the assertion message, so a failure shows
        // which entry caused it.
        for (String entry : new String[]{"lm", "oi", "rm", "iv"}) {
            server.webConfigMissing = entry;
            StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
            waitFor(() -> message(screen).getText().toString().endsWith("【#302】"));
            assertNull(entry, shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void maintenanceRefreshesAtMostOnceInTenSeconds() {
        server.maintenance = "Back at noon";
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> maintenance(screen) != null);
        MaintenanceDialog first = maintenance(screen);
        assertTrue(texts(first.getView()).contains("Back at noon"));
        // The first refresh asks the server again: still in maintenance, a new dialog.
        first.getView().findViewById(R.id.btn_refresh).performClick();
        // The dialog must be a different instance from the first, which shows that the refresh
        // asked the server again and opened a new dialog.
        waitFor(() -> maintenance(screen) != null && maintenance(screen) != first);
        MaintenanceDialog second = maintenance(screen);
        // A second one within 10 s is refused, even with the maintenance over.
        server.maintenance = null;
        second.getView().findViewById(R.id.btn_refresh).performClick();
        assertEquals(screen.getString(R.string.error_message_refresh_too_frequently_try_again_in_10_sec),
                ShadowToast.getTextOfLatestToast());
        // The refusal only shows the toast: the second dialog stays added and nothing starts,
        // although the server would now let the start through.
        assertTrue(second.isAdded());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
