// Stand-in for ultra-ptr with load-more (that fork is not served; the served 1.0.11 has no Mode or load-more): wraps one content view; pulling it down past the header refreshes, pulling it up past the footer loads more.
package in.srain.cube.views.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Pulling the single content view down past the header starts a refresh, and pulling it up past
 * the footer starts a load. The header and footer are plain TextViews that this layout makes
 * itself, with fixed English texts. Ultra-ptr instead takes its header view from the app, through
 * setHeaderView or the layout's children.
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    /**
     * The last-update times live only in this in-memory map, so they are lost when the process
     * ends. Ultra-ptr's classic header keeps them in SharedPreferences.
     */
    private static final Map<String, Long> sLastUpdate = new HashMap<>();

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private View mContent;
    private PtrHandler mHandler;
    private Mode mMode = Mode.BOTH;
    private float mResistance = 1.7f;
    private float mRatioToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private boolean mPullToRefresh;
    private boolean mKeepHeader = true;
    private boolean mDisableHorizontal;
    /** Pages that share this key share the last-update time the header shows. */
    protected String mLastUpdateKey;
    private int mState = IDLE;
    private int mOffset;
    private float mDownX;
    private float mDownY;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = bar(context);
        mFooterView = bar(context);
    }

    private static TextView bar(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        addView(mHeaderView);
        addView(mFooterView);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        mHandler = handler;
    }

    /** How much harder than the finger the content moves: offset = finger distance / resistance. */
    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    /** A refresh or load needs a pull of this many header (footer) heights. */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioToRefresh = ratio;
    }

    /** True starts the refresh as soon as the pull is far enough, not on release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    /** True leaves a sideways drag to the content. */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableHorizontal = disable;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeader = keepOrNot;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = resolveSize(mContent.getMeasuredWidth(), widthMeasureSpec);
            height = resolveSize(mContent.getMeasuredHeight(), heightMeasureSpec);
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(exactWidth, anyHeight);
        mFooterView.measure(exactWidth, anyHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(0, mOffset, width, mOffset + mContent.getMeasuredHeight());
        }
        mHeaderView.layout(0, mOffset - mHeaderView.getMeasuredHeight(), width, mOffset);
        mFooterView.layout(0, height + mOffset, width, height + mOffset + mFooterView.getMeasuredHeight());
    }

    private boolean startDrag(float dx, float dy) {
        if (mState != IDLE || mHandler == null || mContent == null || (mDisableHorizontal && Math.abs(dx) > Math.abs(dy))) {
            return false;
        }
        if (dy > mTouchSlop && (mMode == Mode.REFRESH || mMode == Mode.BOTH)
                && mHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
            mState = PULL_DOWN;
        } else if (dy < -mTouchSlop && (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mHandler instanceof PtrHandler2
                && ((PtrHandler2) mHandler).checkCanDoLoadMore(this, mContent, mFooterView)) {
            mState = PULL_UP;
        }
        return mState != IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getX() - mDownX, ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE && !startDrag(ev.getX() - mDownX, dy)) {
                    return true;
                }
                if (mState == PULL_DOWN) {
                    moveTo((int) Math.max(0, dy / mResistance));
                    boolean far = mOffset >= mHeaderView.getMeasuredHeight() * mRatioToRefresh;
                    if (far && mPullToRefresh) {
                        startRefresh();
                    } else {
                        mHeaderView.setText(withLastUpdate(far ? "Release to refresh" : "Pull down to refresh"));
                    }
                } else if (mState == PULL_UP) {
                    moveTo((int) Math.min(0, dy / mResistance));
                    boolean far = -mOffset >= mFooterView.getMeasuredHeight() * mRatioToRefresh;
                    if (far && mPullToRefresh) {
                        startLoadMore();
                    } else {
                        mFooterView.setText(far ? "Release to load more" : "Pull up to load more");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == PULL_DOWN && mOffset >= mHeaderView.getMeasuredHeight() * mRatioToRefresh) {
                    startRefresh();
                } else if (mState == PULL_UP && -mOffset >= mFooterView.getMeasuredHeight() * mRatioToRefresh) {
                    startLoadMore();
                } else if (mState == PULL_DOWN || mState == PULL_UP) {
                    mState = IDLE;
                    // This always takes a fixed 200 ms. Ultra-ptr uses the setDurationToClose
                    // value for this return, and setDurationToCloseHeader for closing after a
                    // refresh.
                    animateTo(0, 200);
                }
                return true;
            default:
                return true;
        }
    }

    private String withLastUpdate(String text) {
        Long last = mLastUpdateKey == null ? null : sLastUpdate.get(mLastUpdateKey);
        return last == null ? text : text + "\nLast update " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last));
    }

    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
    }

    private void animateTo(int target, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target).setDuration(duration);
        mAnimator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeaderView.setText("Refreshing...");
        animateTo(mKeepHeader ? mHeaderView.getMeasuredHeight() : 0, 200);
        mHandler.onRefreshBegin(this);
    }

    private void startLoadMore() {
        mState = LOADING;
        mFooterView.setText("Loading...");
        animateTo(-mFooterView.getMeasuredHeight(), 200);
        ((PtrHandler2) mHandler).onLoadMoreBegin(this);
    }

    /** Shows the header and starts a refresh, as a pull would. */
    public void autoRefresh() {
        post(() -> {
            if (mState == IDLE && mHandler != null && (mMode == Mode.REFRESH || mMode == Mode.BOTH)) {
                startRefresh();
            }
        });
    }

    /** Ends the refresh or the load that is running and closes the header or footer. */
    public final void refreshComplete() {
        // This ends the refresh at once. Ultra-ptr instead holds the header until its minimum
        // loading time, set by setLoadingMinTime, has passed.
        if (mState == REFRESHING && mLastUpdateKey != null) {
            sLastUpdate.put(mLastUpdateKey, System.currentTimeMillis());
        }
        if (mState == REFRESHING || mState == LOADING) {
            mState = IDLE;
            animateTo(0, mDurationToClose);
        }
    }
}
