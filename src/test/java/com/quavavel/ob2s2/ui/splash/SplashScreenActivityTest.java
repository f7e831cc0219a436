/*
 * Drives the splash screen through whole app starts. Before each test the server's splash entry is
 * set to 3 seconds, and afterwards it is set back to 0. splash() starts the app once so the entry
 * is stored, then starts it again and builds the splash activity from the intent that second start
 * fires. The tests check three paths: the countdown label going from 3S to 2S and then the home
 * screen when it runs out, the skip label going home at once, and a tap on the image opening the
 * web page with its url and title. The splash finishes on every path.
 */
package com.quavavel.ob2s2.ui.splash;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends AppTest {

    @Before
    public void splashEntry() {
        server.splashSeconds = 3;
    }

    @After
    public void reset() {
        server.splashSeconds = 0;
    }

    /** A start keeps the splash entry of 3 s; the next start opens the splash screen. */
    private static SplashScreenActivity splash() {
        startApp();
        // The predicate accepts only a stored entry with 3 seconds, which the second start below
        // relies on to open the splash.
        read(new AppRepository().getSplashScreen(), entry -> entry != null && entry.getSec() == 3);
        // Robolectric's getNextStartedActivity returns the intent the second start fired; it must
        // name the splash activity before that intent is used to build it.
        Intent intent = shadowOf(startApp()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
    }

    private static String started(SplashScreenActivity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theAdCountsDownThenGoesHome() {
        SplashScreenActivity screen = splash();
        TextView time = screen.findViewById(R.id.time_text);
        assertEquals(screen.getString(R.string.format_skip) + "3S)", time.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.splash_image).getVisibility());
        // 1.1 s is just past one tick, so the label reads 2S); the 3 s that follow outlast the
        // remaining countdown, so the home screen has been started.
        idle(Duration.ofMillis(1100));
        assertEquals(screen.getString(R.string.format_skip) + "2S)", time.getText().toString());
        idle(Duration.ofSeconds(3));
        assertEquals(IndexActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void skipGoesHome() {
        SplashScreenActivity screen = splash();
        screen.findViewById(R.id.time_text).performClick();
        assertEquals(IndexActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingTheImageOpensItsPage() {
        SplashScreenActivity screen = splash();
        screen.findViewById(R.id.splash_image).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.base() + "page/splash", web.getStringExtra("url"));
        assertEquals("Welcome", web.getStringExtra("title"));
        assertTrue(screen.isFinishing());
    }
}
