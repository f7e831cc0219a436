/*
 * Exercises login, registration, the invite-code and login-mode switches that the server's web
 * config controls, refusals of bad input, and logout. Tests reach the login screen either directly
 * or through the home screen, type into its fields, then read back the app's stored login state,
 * the session id the network layer holds and the accounts the test server keeps. The server's
 * inviteCodeIsNeed and loginMode fields are changed by some tests and put back after each one.
 */
package com.quavavel.ob2s2.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.use.UserInfoManager;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import com.quavavel.ob2s2.server.User;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.my.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @After
    public void reset() {
        server.inviteCodeIsNeed = "0";
        server.loginMode = "2";
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The login screen that the home screen opens for a logged-out tap on "my". */
    private static Activity loginFromHome() {
        // The home screen is built from the intent that the launched app started.
        Intent intent = shadowOf(startApp()).getNextStartedActivity();
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // Empties the queue of started activities so the one read after the tap below is the
        // screen the tap opened, not one the home screen started on its own.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the home screen opened on its own
        }
        home.findViewById(R.id.bottom_my).performClick();
        return next(home);
    }

    @Test
    public void loginKeepsTheSessionAndTheAccount() {
        String account = login();
        assertTrue(UserInfoManager.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals(account, UserInfoManager.getUserName(RuntimeEnvironment.getApplication()));
        assertEquals(server.user(account).sessionId, NetworkConfig.getInstance().getSessionID());
        // The stored login row is read with a non-null condition and must carry the server user's
        // id.
        LoginInfoEntity stored = read(new AppRepository().loadDbLoginInfo(), e -> e != null);
        assertEquals(server.user(account).id, stored.getId());
    }

    @Test
    public void aNewAccountRegistersAndIsLoggedIn() {
        Activity screen = loginFromHome();
        // The switch turns the screen to registration; with inviteCodeIsNeed at its default of 0
        // no invite-code field is shown.
        screen.findViewById(R.id.login_switch).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.login_invite_code).getVisibility());
        // A name built from the nanosecond clock modulo a million keeps repeated runs from
        // colliding with accounts the server already holds.
        String account = "new" + System.nanoTime() % 1000000;
        type(screen, R.id.login_account, account);
        type(screen, R.id.login_password, "secret123");
        screen.findViewById(R.id.login_submit).performClick();
        waitFor(screen::isFinishing);
        // The server recorded the typed password, and the app now holds the new user's session id.
        assertEquals("secret123", server.user(account).password);
        assertEquals(server.user(account).sessionId, NetworkConfig.getInstance().getSessionID());
        assertTrue(UserInfoManager.isLogin(screen));
    }

    @Test
    public void theInviteCodeIsAskedForWhenTheWebConfigNeedsIt() {
        server.inviteCodeIsNeed = "1";
        User parent = server.addUser("parent" + System.nanoTime() % 1000000, "secret123");
        Activity screen = loginFromHome();
        screen.findViewById(R.id.login_switch).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_invite_code).getVisibility());
        String account = "child" + System.nanoTime() % 1000000;
        type(screen, R.id.login_account, account);
        type(screen, R.id.login_password, "secret123");
        screen.findViewById(R.id.login_submit).performClick();
        // The toast is read right after the click, so the missing invite code is refused without
        // waiting on the server.
        assertEquals(screen.getString(R.string.login_invite_code_empty), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.login_invite_code, parent.inviteCode);
        screen.findViewById(R.id.login_submit).performClick();
        waitFor(screen::isFinishing);
        // The new account is linked to the parent whose invite code was typed.
        assertEquals(parent.id, server.user(account).parentId);
    }

    @Test
    public void theWebConfigLoginModeChoosesTheScreen() {
        // loginMode "2", the default after each test, opens LoginActivity; "1" opens
        // LoginActivity2.
        assertEquals(LoginActivity.class, loginFromHome().getClass());
        server.loginMode = "1";
        assertEquals(LoginActivity2.class, loginFromHome().getClass());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        String account = "known" + System.nanoTime() % 1000000;
        server.addUser(account, "secret123");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.login_account, account);
        type(screen, R.id.login_password, "wrong123");
        screen.findViewById(R.id.login_submit).performClick();
        // This toast text comes from the server's reply, so it is awaited rather than read at
        // once.
        waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(UserInfoManager.isLogin(screen));
    }

    @Test
    public void emptyFieldsAndAShortPasswordAreRefused() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.login_submit).performClick();
        assertEquals(screen.getString(R.string.login_account_empty), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.login_account, "someone");
        screen.findViewById(R.id.login_submit).performClick();
        assertEquals(screen.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
        // Switches to registration before typing a five-character password, one short of the six
        // the dialog asks for.
        screen.findViewById(R.id.login_switch).performClick();
        type(screen, R.id.login_password, "12345");
        screen.findViewById(R.id.login_submit).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.enter_6_20_digit_password)));
        // Idles a second so anything the refused submit might have set off has time to finish; the
        // server must then still have no account named someone.
        idle(Duration.ofSeconds(1));
        assertThrows(IllegalArgumentException.class, () -> server.user("someone"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logoutFromSettingsClearsTheLogin() {
        login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        assertFalse(UserInfoManager.isLogin(settings));
        // Logout empties the session id, sends the user back to the home screen and finishes the
        // settings screen.
        assertEquals("", NetworkConfig.getInstance().getSessionID());
        assertEquals(IndexActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
