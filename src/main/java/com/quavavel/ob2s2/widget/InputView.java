package com.quavavel.ob2s2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field of the password screens: its trimmed text, room on the right for a button laid
 * over it, and a lock.
 */
public class InputView extends AppCompatEditText {

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getContent() {
        return getText() == null ? "" : getText().toString().trim();
    }

    /** Keeps the text and stops editing. */
    public void setUnFocusable() {
        setFocusable(false);
        setFocusableInTouchMode(false);
        clearFocus();
    }

    /** Right padding in dp. */
    public void setPaddingRight(int dp) {
        setPadding(getPaddingLeft(), getPaddingTop(), (int) (dp * getResources().getDisplayMetrics().density), getPaddingBottom());
    }
}
