/*
 * Wraps a view's click listener so that clicks within a set window after an accepted click are
 * dropped.
 */
package com.quavavel.ob2s2.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击: ClickUtil.clicks(view).throttleFirst(1000L).setOnClickListener(listener)
 */
public class ClickUtil {

    private final View view;
    /**
     * Zero until throttleFirst is called, which lets every click through; it is read at each
     * click, so a later throttleFirst still applies.
     */
    private long windowDuration;

    private ClickUtil(View view) {
        this.view = view;
    }

    public static ClickUtil clicks(View view) {
        return new ClickUtil(view);
    }

    /**
     * 一次点击后 windowDuration 毫秒内的点击被忽略
     */
    public ClickUtil throttleFirst(long windowDuration) {
        this.windowDuration = windowDuration;
        return this;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // -1 marks that no click has been accepted yet, so the first click always passes.
            private long lastClickTime = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // With a 1000 ms window, clicks at 5000 and 5600 give one call because the second
                // is dropped. A click at 6000 passes, since dropped clicks do not move
                // lastClickTime.
                if (lastClickTime >= 0 && now - lastClickTime < windowDuration) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
