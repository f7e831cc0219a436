/*
 * Lists past bets with game and period, stake, a status label and an elapsed time. The elapsed
 * time is computed by ago from each row's time and serviceTimeOffset. A main-thread Runnable
 * redraws the whole list every 60 seconds to keep those times current. As a LifecycleObserver, the
 * adapter starts that loop on ON_RESUME and stops it on ON_PAUSE, but only once it is added to a
 * Lifecycle.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.UserOrderHisDto;

import java.util.List;

/**
 * My bets: game and period, stake, state (won, not drawn, lost) and when; a row opens the order.
 */
public class UserOrderHisAdapter extends BaseRecyclerAdapter<BaseViewHolder, UserOrderHisDto.RowsBean> implements LifecycleObserver {

    /** Device clock minus server clock, in ms. */
    private long serviceTimeOffset;
    /**
     * Posts to the main looper so notifyDataSetChanged runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Redraws the bet times every minute while the page shows. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
            // Reschedules itself, so the refresh repeats until stopTick removes it.
            handler.postDelayed(this, 60000);
        }
    };

    public UserOrderHisAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRowHolder(parent, R.layout.view_item_row);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        UserOrderHisDto.RowsBean item = getDataList().get(position);
        holder.setText(R.id.view_text1, item.getGoodsName() + "\n" + item.getPeriods())
                .setText(R.id.view_text2, FormatUtils.formatMoney2(item.getPayMoney()))
                .setText(R.id.view_text3, getContext().getString("2".equals(item.getStatus()) ? R.string.winning
                        : "0".equals(item.getStatus()) ? R.string.not_draw : R.string.view_not_won))
                .setText(R.id.view_text4, ago(item.getNowTime(), serviceTimeOffset));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void startTick() {
        // Removing before posting keeps a single pending tick even if ON_RESUME arrives twice.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 60000);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void stopTick() {
        // Removes the pending tick, which also ends the self-rescheduling loop while the page is
        // paused.
        handler.removeCallbacks(tick);
    }

    /**
     * Appends without notifying; the caller must refresh.
     */
    public void addEnd(List<UserOrderHisDto.RowsBean> rows) {
        getDataList().addAll(rows);
    }

    public void setServiceTimeOffset(long serviceTimeOffset) {
        // Used on the next bind or tick; setting it does not redraw.
        this.serviceTimeOffset = serviceTimeOffset;
    }

    public void setItemOnClickListener(BaseItemOnClickListener<UserOrderHisDto.RowsBean> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}
