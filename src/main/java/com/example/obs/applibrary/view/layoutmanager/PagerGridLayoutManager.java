/*
 * RecyclerView layout manager that puts items into pages of rows × columns cells and scrolls
 * through the pages along one axis, using a single pixel offset from the start of the first page.
 * Each layout and each scroll rebuilds the visible children from that offset through fill, which
 * places every item by its page and cell. After a layout, and when scrolling goes idle, the page
 * count and nearest page are worked out again and sent to a listener when they change. The snap
 * helper calls the page-size, distance, snap-view and fling-target methods to settle on whole
 * pages.
 */
package com.example.obs.applibrary.view.layoutmanager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 分页网格: 每页rows行columns列, 按页横向(HORIZONTAL)或纵向(VERTICAL)排列.
 * 高度不固定时按第一个item的高度 x 行数计算
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Items per page. rows and columns must both be positive, because pages() divides by this
     * product and layout divides by each of them.
     */
    private final int onePageSize;
    /**
     * Scroll position in pixels along the paging axis, kept between 0 and maxOffset(); page n
     * starts at n × pageLength().
     */
    private int offset;
    private int itemWidth;
    private int itemHeight;
    /**
     * Stays -1 until the first layout, so the first real count always differs from it and is
     * reported; setPageListener uses it to tell whether a layout has run yet.
     */
    private int pageCount = -1;
    /**
     * Last page reported as selected, or -1 when there are no pages.
     */
    private int pageIndex = -1;
    private boolean allowContinuousScroll = true;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
        this.onePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // A listener attached after layout gets the current count and page at once, instead of
        // waiting for the next change.
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            pageListener.onPageSelect(pageIndex);
        }
    }

    /**
     * false: 一次滑动最多翻一页
     */
    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
        this.allowContinuousScroll = allowContinuousScroll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageLength() {
        return orientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    private int pages() {
        // Ceiling division: 10 items with 2 × 4 = 8 per page give (10 + 7) / 8 = 2 pages, and 0
        // items give 0.
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    private int maxOffset() {
        // The offset at which the last page starts; with 0 or 1 pages it is 0, so no scrolling can
        // happen.
        return Math.max(0, pages() - 1) * pageLength();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // When the height is not exact, it comes from the first item measured at one cell's width,
        // times rows, plus padding. AT_MOST caps it at the given size and UNSPECIFIED takes it as
        // is; a 90-pixel item with 2 rows and 8 pixels of vertical padding wants 188.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View child = recycler.getViewForPosition(0);
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int wanted = child.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom();
            // Returns the probed view to the pool so that layout can reuse it.
            recycler.recycleView(child);
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes lay out nothing here.
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
        } else {
            // Cells split the page evenly by integer division and leave any spare pixels at the
            // right or bottom: a 1000-pixel page with 3 columns gives 333-pixel cells.
            itemWidth = pageWidth() / columns;
            itemHeight = pageHeight() / rows;
            // Pulls the offset back when items were removed or the size shrank, so the view is
            // never left beyond the last page.
            offset = Math.min(offset, maxOffset());
            fill(recycler);
        }
        // Checked even with no items, so a drop to 0 pages is reported.
        if (pageCount != pages()) {
            pageCount = pages();
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pageCount);
            }
        }
        // Also runs with no items; a pageCount of 0 then stores -1, which is not reported.
        selectPage();
    }

    private Rect itemRect(int position) {
        // Gives a cell's content coordinates before the offset is removed. The position yields a
        // page and an index, the index yields a column and row, and then the page shifts along the
        // scroll axis. With 3 columns and 2 rows laid out horizontally, position 8 is page 1,
        // index 2, column 2, row 0, so left = 2 × itemWidth + pageWidth().
        int page = position / onePageSize;
        int index = position % onePageSize;
        int left = (index % columns) * itemWidth;
        int top = (index / columns) * itemHeight;
        if (orientation == HORIZONTAL) {
            left += page * pageWidth();
        } else {
            top += page * pageHeight();
        }
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    /**
     * 只摆放与可见区域相交的item
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every child is detached to scrap first so that each fill re-adds only what is visible;
        // views not reused stay in scrap and are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int dx = orientation == HORIZONTAL ? offset : 0;
        int dy = orientation == VERTICAL ? offset : 0;
        // The viewport in content coordinates for the current offset.
        Rect visible = new Rect(dx, dy, dx + pageWidth(), dy + pageHeight());
        int length = Math.max(1, pageLength());
        // Only the page under the viewport's start and the page under its end are scanned. With
        // length 1000, offset 1500 and 8 per page: first = 8, last = min(count, ((1500 + 999) /
        // 1000 + 1) × 8) = 24. Using at least 1 for the length avoids dividing by zero before the
        // view has a size.
        int first = offset / length * onePageSize;
        int last = Math.min(getItemCount(), ((offset + length - 1) / length + 1) * onePageSize);
        Rect insets = new Rect();
        for (int i = first; i < last; i++) {
            Rect rect = itemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            calculateItemDecorationsForChild(child, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Decoration insets and margins come out of the cell, so the child plus them fills
            // exactly one cell; a negative remainder is measured as 0.
            int w = itemWidth - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
            int h = itemHeight - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, w), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, h), View.MeasureSpec.EXACTLY));
            // Turns content coordinates back into view coordinates by removing the offset and
            // adding padding.
            int left = rect.left - dx + getPaddingLeft();
            int top = rect.top - dy + getPaddingTop();
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
        }
        // Iterates over a copy, because recycling removes holders from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Clamps the target to [0, maxOffset()] and returns only the part of delta actually
        // applied, which is how RecyclerView sees the edge: offset 900, max 1000 and delta 300
        // consume 100.
        int target = Math.max(0, Math.min(maxOffset(), offset + delta));
        int consumed = target - offset;
        offset = target;
        // Skips the re-layout when the offset did not move.
        if (consumed != 0) {
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page that holds the position; it is not clamped here, but the
        // requested layout clamps it in onLayoutChildren.
        offset = position / onePageSize * pageLength();
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The selected page is only checked again once scrolling stops, so the listener is not
            // called during a drag.
            selectPage();
        }
    }

    private void selectPage() {
        // Only changes are reported, and -1 is stored but never sent.
        int page = pageCount == 0 ? -1 : currentPage();
        if (page != pageIndex) {
            pageIndex = page;
            if (pageListener != null && page >= 0) {
                pageListener.onPageSelect(page);
            }
        }
    }

    /**
     * 离当前位置最近的页
     */
    int currentPage() {
        int length = pageLength();
        // Rounds to the nearest page start: with length 1000, offset 1499 gives page 1 and 1500
        // gives page 2. It returns 0 before the view has a size.
        return length <= 0 ? 0 : (offset + length / 2) / length;
    }

    int getOnePageSize() {
        return onePageSize;
    }

    /**
     * 滚到某一页还需的距离
     */
    int[] distanceToPage(int page) {
        // Signed distance from the current offset to the page's start, on the scroll axis only; a
        // negative value means scrolling back.
        int distance = page * pageLength() - offset;
        return orientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }

    /**
     * 最近一页上的任一item
     */
    View findSnapView() {
        // Returns the first attached child whose position is on the nearest page, or null when no
        // attached child is on it.
        int page = currentPage();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) / onePageSize == page) {
                return child;
            }
        }
        return null;
    }

    /**
     * 快速滑动后停在哪一页: 按速度方向翻页, 允许连续滚动时速度越大翻得越多
     */
    int findTargetPosition(int velocityX, int velocityY) {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = orientation == HORIZONTAL ? velocityX : velocityY;
        int length = Math.max(1, pageLength());
        // Starts from the page under the offset's start, so a forward fling moves one page past it
        // and a backward fling returns to it. With continuous scrolling, each full 8000 of
        // velocity adds a page in that direction: offset 1500, length 1000 and velocity 9000 give
        // 1 + 1 + 1 = 3, which is then clamped to the last page.
        int page = offset / length;
        if (velocity > 0) {
            page++;
        }
        if (allowContinuousScroll) {
            page += velocity / 8000;
        }
        page = Math.max(0, Math.min(pages() - 1, page));
        return page * onePageSize;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign is used: +1 means forward, -1 means back, and 0 means the offset is
        // already at that page's start.
        int direction = Integer.signum(targetPosition / onePageSize * pageLength() - offset);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * Receives the total page count and the 0-based selected page.
     */
    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
