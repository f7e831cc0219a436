package com.quavavel.ob2s2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.server.Server;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in; runs the main looper while the app waits for it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final Server server = Server.get();

    @Before
    public void startServer() {
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Runs the main looper (and its clock, 100 ms a step) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The final answer of a Webservice call, after its LOADING. */
    public static <T> WebResponse<T> await(LiveData<WebResponse<T>> data) {
        List<WebResponse<T>> seen = new ArrayList<>();
        data.observeForever(seen::add);
        waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).getStatus() != Status.LOADING);
        return seen.get(seen.size() - 1);
    }

    /** The first value the LiveData gives that passes the check. */
    public static <T> T read(LiveData<T> data, Predicate<T> check) {
        List<T> seen = new ArrayList<>();
        data.observeForever(seen::add);
        waitFor(() -> !seen.isEmpty() && check.test(seen.get(seen.size() - 1)));
        return seen.get(seen.size() - 1);
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen shows, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Logs a new account in through the login screen, as a user does; returns the account name. */
    public static String login() {
        String account = "user" + System.nanoTime() % 1000000000L;
        server.addUser(account, "secret123");
        com.quavavel.ob2s2.ui.login.LoginActivity screen =
                Robolectric.buildActivity(com.quavavel.ob2s2.ui.login.LoginActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.login_account)).setText(account);
        ((TextView) screen.findViewById(R.id.login_password)).setText("secret123");
        screen.findViewById(R.id.login_submit).performClick();
        waitFor(screen::isFinishing);
        return account;
    }

    public static void idle(Duration time) {
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
