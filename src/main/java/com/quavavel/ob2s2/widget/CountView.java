package com.quavavel.ob2s2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The countdown of the room's game: shows the time left (or the closed text) it is given.
 */
public class CountView extends AppCompatTextView {

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(String time) {
        setText(time);
    }
}
