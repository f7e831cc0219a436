// Stand-in for ultra-ptr with load-more (that fork is not served; the served 1.0.11 has no Mode or load-more): asked before a pull-down and told when a refresh starts.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
