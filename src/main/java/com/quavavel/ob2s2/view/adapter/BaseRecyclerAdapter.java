/*
 * Holds the item list, the context and an optional tap listener that subclasses share. Rows made
 * by createRowHolder pass their tap to the listener with the item at that position. ago turns a
 * server timestamp into a relative label.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.DateTimeUtil;
import com.quavavel.ob2s2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final Context context;
    /**
     * Never null: setDataList replaces a null list with an empty one.
     */
    private List<T> dataList = new ArrayList<>();
    protected BaseItemOnClickListener<T> itemOnClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Null means empty. */
    public void setDataList(List<T> dataList) {
        // The whole list is redrawn after every set.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    /** A holder of the layout whose taps go to itemOnClickListener. */
    protected BaseViewHolder createRowHolder(ViewGroup parent, int layout) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is checked against the list size, so a tap that arrives after the list
            // has shrunk does nothing.
            int position = holder.getLayoutPosition();
            if (itemOnClickListener != null && position >= 0 && position < dataList.size()) {
                itemOnClickListener.onItemOnClick(dataList.get(position), position);
            }
        });
        return holder;
    }

    /** How long before now (server clock: device clock less the offset): minutes within the hour, else the time. */
    protected String ago(String time, long serviceTimeOffset) {
        Calendar made = DateTimeUtil.strToCalendar(time, "yyyy-MM-dd HH:mm:ss");
        if (made == null) {
            return time;
        }
        // serviceTimeOffset is the device clock minus the server clock. For example, 12:30 on the
        // device with an offset of 0 and a time of 12:00 gives 30 minutes. Integer division drops
        // seconds, so 59 seconds gives 0, and a time in the future also gives under 1.
        long minutes = (System.currentTimeMillis() - serviceTimeOffset - made.getTimeInMillis()) / 60000;
        if (minutes < 1) {
            return context.getString(R.string.view_just_now);
        }
        // 30 gives the minutes-ago text with 30, while 90 gives the original time string.
        return minutes < 60 ? context.getString(R.string.view_minutes_ago, minutes) : time;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
