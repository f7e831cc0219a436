/*
 * Exercises the home screen: its opening tab, tab taps logged out and in, the "position" extra,
 * the rebate dialog over a rotation, double back to exit, the version check and the service page.
 * home builds the screen from the intent the start screen sent and drains the intents it fired by
 * itself, so each test sees only the starts it causes. The update tests change the server's
 * version fields, and resetVersion puts them back after every test.
 */
package com.quavavel.ob2s2.ui.index;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.home.HomeFragment;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.ui.login.LoginActivity;
import com.quavavel.ob2s2.view.dialog.DialogUserRebate;
import com.quavavel.ob2s2.view.dialog.UpdateTipDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexActivityTest extends AppTest {

    /** The home screen as the start opens it. */
    private static ActivityController<IndexActivity> home() {
        // startApp's screen records the intent for the home screen; building from it gives the
        // same extras the app passes.
        Intent intent = shadowOf(startApp()).getNextStartedActivity();
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        // The empty loop keeps taking queued intents until none is left.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // drops what the home screen opened on its own
        }
        return home;
    }

    private static boolean shown(IndexActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).isVisible();
    }

    @Test
    public void theHomeScreenOpensOnItsHomeTab() {
        // Emptying the map first means the wait below passes only once this screen has loaded it
        // again.
        Constant.vipMap.clear();
        IndexActivity screen = home().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        assertTrue(shown(screen, "home"));
        for (int id : new int[]{R.id.bottom_home, R.id.bottom_live, R.id.bottom_my, R.id.login_bt}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
        // The game tab follows the build flag rather than the login state.
        assertEquals(BuildConfig.openGame ? View.VISIBLE : View.GONE, screen.findViewById(R.id.bottom_game).getVisibility());
        waitFor(() -> !Constant.vipMap.isEmpty());
        // The VIP image for level "2" is built on the test server's base address.
        assertEquals(server.base() + "img/vip2.png", Constant.getVipImg("2"));
    }

    @Test
    public void loggedOutATabTapOpensTheLogin() {
        IndexActivity screen = home().get();
        screen.findViewById(R.id.bottom_my).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logged out, the tab opens the login screen and adds no fragment.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("userCenter"));
        screen.findViewById(R.id.bottom_niuren).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("niuren"));
        assertTrue(shown(screen, "home"));
    }

    @Test
    public void loggedInTheTabsAndThePositionExtraShowTheirFragments() throws Exception {
        login();
        ActivityController<IndexActivity> home = home();
        IndexActivity screen = home.get();
        // The login button hides once a user is signed in.
        assertEquals(View.GONE, screen.findViewById(R.id.login_bt).getVisibility());
        screen.findViewById(R.id.bottom_live).performClick();
        assertTrue(shown(screen, "live"));
        assertFalse(shown(screen, "home"));
        // singleTask: a screen that starts the home screen with "position" reaches this one's onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).launchMode);
        // Position "4" selects the user centre tab in place of the live one.
        home.newIntent(new Intent(screen, IndexActivity.class).putExtra("position", "4"));
        assertTrue(shown(screen, "userCenter"));
        assertFalse(shown(screen, "live"));
        screen.findViewById(R.id.bottom_home).performClick();
        assertTrue(shown(screen, "home"));
    }

    @Test
    public void theRebateWaitOutlivesARotationAndEndsInTheBackground() {
        ActivityController<IndexActivity> home = home();
        new DialogUserRebate("", "", "").show(home.get().getSupportFragmentManager(), "rebate");
        // Runs the queued show so the dialog fragment exists before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        // The fragment manager restores the dialog into the new activity.
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag("rebate") instanceof DialogUserRebate);
        home.pause().stop();
        // After 31 seconds of looper time with the screen stopped, the dialog has been removed.
        idle(Duration.ofSeconds(31));
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("rebate"));
    }

    @Test
    public void twoBackPressesExit() {
        IndexActivity screen = home().get();
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only shows the toast; the second within the screen's window finishes it.
        assertEquals(screen.getString(R.string.press_again_to_exit_program), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @After
    public void resetVersion() {
        // Puts back the values the update tests change so later tests see version 1 and no forced
        // update.
        server.appVersion = 1;
        server.appForce = 0;
    }

    private static UpdateTipDialog update() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first update dialog still on screen, or null, so a dismissed one is
            // passed over.
            if (d instanceof UpdateTipDialog && d.isShowing()) return (UpdateTipDialog) d;
        }
        return null;
    }

    @Test
    public void aNewerVersionShowsItsNotesAndOpensItsDownload() {
        server.appVersion = 2;
        IndexActivity screen = home().get();
        waitFor(() -> update() != null);
        // The dialog shows the server's release notes.
        assertTrue(texts(update().getWindow().getDecorView()).contains(server.appRemark));
        assertEquals(View.VISIBLE, update().findViewById(R.id.screens_dialog_cancel).getVisibility());
        update().findViewById(R.id.screens_dialog_ok).performClick();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming opens the server's package address in a viewer.
        assertEquals(server.base() + "app.apk", download.getDataString());
    }

    @Test
    public void aForcedUpdateHasNoCancelAndTheSameVersionShowsNothing() {
        server.appVersion = 2;
        server.appForce = 1;
        home();
        waitFor(() -> update() != null);
        // A forced update hides the cancel button.
        assertEquals(View.GONE, update().findViewById(R.id.screens_dialog_cancel).getVisibility());
        update().dismiss();

        // A server version equal to the app's own code must show no dialog.
        server.appVersion = BuildConfig.VERSION_CODE;
        home();
        await(com.quavavel.ob2s2.data.Webservice.loadAppVerInfo()); // asked after the home screen's
        assertNull(update());
    }

    @Test
    public void theOnlineServiceRowOpensInAWebPage() {
        login();
        IndexActivity screen = home().get();
        screen.findViewById(R.id.bottom_my).performClick();
        // The tap is retried inside the wait until the user centre has built the row and it can be
        // found.
        waitFor(() -> tap(screen.getSupportFragmentManager().findFragmentByTag("userCenter").getView(),
                screen.getString(R.string.contact_custom_service)));
        // Waits for the started intent before taking it, since the row starts the page after the
        // tap.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.base() + "page/service", web.getStringExtra("url"));
    }
}
