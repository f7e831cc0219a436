/*
 * Drives the app from its launcher activity for a fixed number of steps. Each step advances the
 * main looper by 200 ms and then starts whichever activity the current screen last launched.
 * Afterwards it prints the final screen's class and visible texts. It then renders the decor view
 * at 1080 by 1920 into a PNG under target.
 */
package com.quavavel.ob2s2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quavavel.ob2s2.ui.splash.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the backend stand-in, then the launcher activity under Robolectric,
 * followed from screen to screen until it settles; prints the screen and its texts, writes a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 100 steps of 200 ms advance the looper clock by about 20 seconds; the 20 ms sleeps give
        // background threads real time to answer.
        for (int i = 0; i < 100; i++) {
            idle(Duration.ofMillis(200));
            Thread.sleep(20);
            Activity next = next(screen);
            if (next != null) {
                screen = next;
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(root));
        // Measures and lays out at exactly the bitmap's size, so the drawn view fills the 1080 by
        // 1920 image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }
}
