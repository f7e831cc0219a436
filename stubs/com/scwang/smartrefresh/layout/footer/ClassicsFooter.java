// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the pull-up footer that shows the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> {

    public ClassicsFooter(Context context) {
        super(context);
        onStateChanged(RefreshState.None);
    }

    @Override
    protected String textOf(RefreshState state) {
        switch (state) {
            case None:
            case PullUpToLoad:
                return "Pull up to load more";
            case ReleaseToLoad:
                return "Release to load more";
            case Loading:
                return "Loading...";
            case NoMoreData:
                return "No more data";
            default:
                return null;
        }
    }
}
