/*
 * Snap helper that settles a paged grid on whole pages by handing each step to the layout manager.
 * The snap view is any child on the nearest page, the distance is measured to that page's start,
 * and a fling aims at the first position of its target page.
 */
package com.example.obs.applibrary.view.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 配合PagerGridLayoutManager, 滑动停止时对齐到整页
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Casts without a check, so this helper must only be attached to a RecyclerView that uses
        // the paging layout manager.
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        return manager.distanceToPage(manager.getPosition(targetView) / manager.getOnePageSize());
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Any other layout manager gets null here and NO_POSITION below, so nothing is snapped.
        return layoutManager instanceof PagerGridLayoutManager ? ((PagerGridLayoutManager) layoutManager).findSnapView() : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return layoutManager instanceof PagerGridLayoutManager
                ? ((PagerGridLayoutManager) layoutManager).findTargetPosition(velocityX, velocityY) : RecyclerView.NO_POSITION;
    }
}
