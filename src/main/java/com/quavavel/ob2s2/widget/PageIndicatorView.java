/*
 * Draws a centred row of round dots, one per page, with the dot at the selected index in a solid
 * accent colour and the others in half-transparent white; setCount rebuilds the dots and then
 * reapplies the remembered selection within the new range.
 */
package com.quavavel.ob2s2.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots: one dot a page, the selected page's dot filled.
 */
public class PageIndicatorView extends LinearLayout {

    private int selected;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // Keeps the old selection when it still fits: with selected 4 and 3 pages, min(4, max(2,
        // 0)) gives 2; with 0 pages it gives 0, which colours no dot.
        setSelected(Math.min(selected, Math.max(count - 1, 0)));
    }

    public void setSelected(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFE4564 : 0x80FFFFFF);
            getChildAt(i).setBackground(dot);
        }
    }
}
