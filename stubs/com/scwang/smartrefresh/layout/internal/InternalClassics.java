// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the text-and-spinner row shared by the classic header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {

    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    public InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = dp(10);
        setPadding(0, pad, 0, pad);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(8);
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(14);
        addView(mTitleText);
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        mProgressView.setIndeterminateTintList(ColorStateList.valueOf(color));
        return (T) this;
    }

    public T setDrawableSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return (T) this;
    }

    public T setDrawableMarginRight(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.rightMargin = dp(dp);
        mProgressView.setLayoutParams(lp);
        return (T) this;
    }

    public T setTextSizeTitle(float sp) {
        mTitleText.setTextSize(sp);
        return (T) this;
    }

    /** Shows the spinner while working and the text of the state; a state of the other end keeps the text. */
    public void onStateChanged(RefreshState state) {
        // No arrow turns while pulling in this stub, while the classic header and footer of
        // SmartRefreshLayout show one until the release.
        mProgressView.setVisibility(state == RefreshState.Refreshing || state == RefreshState.Loading ? VISIBLE : GONE);
        String text = textOf(state);
        if (text != null) {
            mTitleText.setText(text);
        }
    }

    public void setTitle(CharSequence text) {
        mTitleText.setText(text);
    }

    protected abstract String textOf(RefreshState state);
}
