/*
 * Lists plans under an optional single header row. That header appears only when listMax is
 * non-empty, and it joins each top player's nickname and win rate. Every plan index is shifted by
 * headerCount() in both binding and taps. A plan row has two tap targets: the whole row goes to
 * the inherited itemOnClickListener, set with setOnClickDialog, and view_text4 goes to
 * onFocusOnClickListener. Binding the first plan row also reports its periods to mOnListener.
 * entryTime is the clock offset passed to ago for the time column.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.niuren.GeniusMax;
import com.quavavel.ob2s2.data.db.entity.niuren.GeniusPlanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The genius plans: on top the best players with their win rates, then each plan (player, game
 * and period, bet, how long ago) with a subscribe button except on my own; a tap on a plan shows
 * its order.
 */
public class NiuRenAdapter extends BaseRecyclerAdapter<BaseViewHolder, GeniusPlanEntity.RowsBean> {

    private static final int TYPE_MAX = 0, TYPE_PLAN = 1;
    /**
     * Compared with each plan's nickname to blank the subscribe text on the user's own plans; null
     * matches none.
     */
    private final String nickName;
    private List<GeniusMax> listMax = new ArrayList<>();
    /** Device clock minus server clock, in ms. */
    private long entryTime;
    private BaseItemOnClickListener<GeniusPlanEntity.RowsBean> onFocusOnClickListener;
    /**
     * Told the periods of the first plan whenever that row is bound.
     */
    private OnListener mOnListener;

    public interface OnListener {
        void setChangePeriods(String periods);
    }

    public NiuRenAdapter(Context context, String nickName) {
        super(context);
        this.nickName = nickName;
    }

    private int headerCount() {
        // The header is one row, whatever the size of listMax: 3 top players and 10 plans give 11
        // rows, and an empty listMax gives 10.
        return listMax.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getDataList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_MAX : TYPE_PLAN;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use the same row layout; only plan rows get tap handlers.
        BaseViewHolder holder = new BaseViewHolder(android.view.LayoutInflater.from(getContext()).inflate(R.layout.view_item_row, parent, false));
        if (viewType == TYPE_PLAN) {
            // Each lambda reads its listener field at tap time, so listeners set after creation
            // still apply.
            holder.itemView.setOnClickListener(v -> onPlan(holder, itemOnClickListener));
            holder.getView(R.id.view_text4).setOnClickListener(v -> onPlan(holder, onFocusOnClickListener));
        }
        return holder;
    }

    private void onPlan(BaseViewHolder holder, BaseItemOnClickListener<GeniusPlanEntity.RowsBean> listener) {
        // Layout position 1 with a header maps to plan 0. The range check drops NO_POSITION and
        // positions that lie past a list that has since shrunk.
        int position = holder.getLayoutPosition() - headerCount();
        if (listener != null && position >= 0 && position < getDataList().size()) {
            listener.onItemOnClick(getDataList().get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MAX) {
            StringBuilder best = new StringBuilder();
            for (GeniusMax max : listMax) {
                // Entries are joined by two spaces with no leading gap, such as "A 80%  B 75%".
                best.append(best.length() == 0 ? "" : "  ").append(max.getNickname()).append(' ').append(max.getWinRate()).append('%');
            }
            holder.setText(R.id.view_text1, best);
            return;
        }
        // Plan index is the adapter position minus the header, so position 1 with a header binds
        // plan 0.
        GeniusPlanEntity.RowsBean plan = getDataList().get(position - headerCount());
        boolean mine = nickName != null && nickName.equals(plan.getNickname());
        holder.setText(R.id.view_text1, plan.getNickname())
                .setText(R.id.view_text2, plan.getGoodsName() + "\n" + plan.getPeriods())
                .setText(R.id.view_text3, plan.getProductName() + "\n" + FormatUtils.formatMoney(plan.getPayMoney()) + "\n" + ago(plan.getNowTime(), entryTime))
                .setText(R.id.view_text4, mine ? "" : getContext().getString(R.string.view_subscribe));
        // Fires on every bind of the first plan row, so scrolling it back into view reports again.
        if (mOnListener != null && position == headerCount()) {
            mOnListener.setChangePeriods(plan.getPeriods());
        }
    }

    /**
     * Appends without notifying; the caller must refresh.
     */
    public void addListData(List<GeniusPlanEntity.RowsBean> rows) {
        getDataList().addAll(rows);
    }

    public void setListMax(List<GeniusMax> listMax) {
        // Null becomes an empty list, which removes the header row.
        this.listMax = listMax == null ? new ArrayList<>() : listMax;
    }

    public void setEntryTime(long entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * Row taps use the field inherited from the base adapter.
     */
    public void setOnClickDialog(BaseItemOnClickListener<GeniusPlanEntity.RowsBean> onClickDialog) {
        this.itemOnClickListener = onClickDialog;
    }

    public void setOnFocusOnClickListener(BaseItemOnClickListener<GeniusPlanEntity.RowsBean> onFocusOnClickListener) {
        this.onFocusOnClickListener = onFocusOnClickListener;
    }

    public void setmOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }
}
