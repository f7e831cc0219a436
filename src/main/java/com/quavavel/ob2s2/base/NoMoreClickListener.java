package com.quavavel.ob2s2.base;

import android.view.View;

/**
 * A click listener that takes one click a second: a quicker repeat goes to onMoreErrorClick.
 */
public abstract class NoMoreClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMoreClick(v);
        } else {
            onMoreErrorClick();
        }
    }

    protected abstract void onMoreClick(View v);

    protected void onMoreErrorClick() {
    }
}
