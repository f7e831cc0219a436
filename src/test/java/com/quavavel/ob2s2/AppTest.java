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
        try { // FileProvider keeps the first test's data folder in a static cache; each test has its own
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            // EventBus's default keeps the main looper and the subscribers of an earlier test class
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its clock, 100 ms a step) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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
        return login(account);
    }

    /** Logs the account in through the login screen, as a user does. */
    public static String login(String account) {
        com.quavavel.ob2s2.ui.login.LoginActivity screen =
                Robolectric.buildActivity(com.quavavel.ob2s2.ui.login.LoginActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.login_account)).setText(account);
        ((TextView) screen.findViewById(R.id.login_password)).setText("secret123");
        screen.findViewById(R.id.login_submit).performClick();
        waitFor(screen::isFinishing);
        return account;
    }

    /** Opens the app as a user does: the launcher screen, run until it opens the next one. */
    public static com.quavavel.ob2s2.ui.splash.StartActivity startApp() {
        com.quavavel.ob2s2.ui.splash.StartActivity start =
                Robolectric.buildActivity(com.quavavel.ob2s2.ui.splash.StartActivity.class).setup().get();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return start;
    }

    /** Taps the first shown text that equals the given one (its first clickable holder); false when none shows. */
    public static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Places a bet of the signed-in user on game 1 as the order dialog sends it (pick, stake in whole units). */
    public static void bet(String pick, int money) {
        String order = "[{\"orderArr\":{\"goodId\":\"1\",\"periods\":\"\",\"productList\":[{\"productId\":\"10" + pick
                + "\",\"productName\":\"" + pick + "\",\"productContent\":\"" + pick + "\",\"odds\":\"9.8\",\"betNum\":1,\"payMoney\":" + money + "}]}}]";
        WebResponse<String> placed = await(com.quavavel.ob2s2.data.Webservice.addOrder(order));
        if (!placed.isSuccess()) throw new AssertionError(placed.getMessage());
    }

    /** A finger down on the view at the first height, moved through the others and lifted at the last. */
    public static void drag(View view, float... ys) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE, 100, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(Duration time) {
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
