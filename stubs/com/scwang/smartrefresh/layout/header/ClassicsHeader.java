// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the pull-down header that shows the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> {

    private boolean mEnableLastTime = true;
    private String mLastTime;

    public ClassicsHeader(Context context) {
        super(context);
        onStateChanged(RefreshState.None);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        return this;
    }

    @Override
    protected String textOf(RefreshState state) {
        String text;
        switch (state) {
            case None:
            case PullDownToRefresh:
                text = "Pull down to refresh";
                break;
            case ReleaseToRefresh:
                text = "Release to refresh";
                break;
            case Refreshing:
                // The time is held only in this object here, while SmartRefreshLayout's classic
                // header also saves it, so it outlasts a restart.
                mLastTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
                return "Refreshing...";
            default:
                return null;
        }
        return mEnableLastTime && mLastTime != null ? text + "\nLast update " + mLastTime : text;
    }
}
