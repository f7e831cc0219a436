/*
 * Builds a fixed title bar in code. A back label at the start edge calls the hosting activity's
 * onBackPressed, a single-line title sits centred, and a text and an icon share the same slot at
 * the end edge. The constructor reads titleText, rightText and rightIco once. After that, callers
 * change the title and the right text through the setters, and reach the right-hand views through
 * the getters to attach listeners or images.
 */
package com.quavavel.ob2s2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavavel.ob2s2.R;

/**
 * The title bar of a screen: back (id 102, finishes the screen), the title in the middle and a
 * text or an icon on the right (attributes titleText, rightText, rightIco).
 */
public class TitleBarView extends RelativeLayout {

    /**
     * A plain literal id rather than a generated resource id; it lets code find the back label
     * with findViewById(ID_BACK).
     */
    public static final int ID_BACK = 102;

    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightIcoView;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        TextView back = new TextView(context);
        back.setId(ID_BACK);
        back.setText(R.string.view_back);
        back.setGravity(Gravity.CENTER);
        back.setPadding(pad, 0, pad, 0);
        back.setOnClickListener(v -> {
            // In a context that is not an Activity itself, such as a ContextThemeWrapper, the tap
            // does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(back, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xFF1C1C1C);
        titleView.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(pad, 0, pad, 0);
        rightTextView.setTextColor(0xFF1C1C1C);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightTextView, rightParams);

        rightIcoView = new ImageView(context);
        rightIcoView.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams icoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        icoParams.addRule(ALIGN_PARENT_END);
        // The icon is added after the text and both align to the parent end, so when both are
        // visible the icon is drawn over the text in the same place.
        addView(rightIcoView, icoParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        titleView.setText(a.getString(R.styleable.TitleBarView_titleText));
        setRightText(a.getString(R.styleable.TitleBarView_rightText));
        // 0 means the attribute is absent; the icon then stays GONE, so it takes no room and gets
        // no taps.
        int ico = a.getResourceId(R.styleable.TitleBarView_rightIco, 0);
        if (ico != 0) {
            rightIcoView.setImageResource(ico);
        }
        rightIcoView.setVisibility(ico == 0 ? GONE : VISIBLE);
        // Every attribute is read before this call, because a recycled TypedArray must not be used
        // again.
        a.recycle();
    }

    /**
     * Converts dp to pixels by truncating: 12 dp at density 2.75 gives 33 px, and 5 dp at density
     * 1.5 gives 7 (7.5 cut down).
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /** An empty text hides the right text. */
    public void setRightText(String text) {
        rightTextView.setText(text);
        // null hides the text just as an empty string does; a listener set through
        // setRightTextListener stays attached while it is hidden.
        rightTextView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setRightTextListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightIcoView() {
        return rightIcoView;
    }
}
