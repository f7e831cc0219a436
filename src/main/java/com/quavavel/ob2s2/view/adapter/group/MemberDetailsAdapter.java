/*
 * Shows a member's bet rows, each as goods name, formatted stake, draw state and an elapsed-time
 * text. Rows arrive in pages appended by addDataList, and setDateTime supplies the clock offset
 * used for the elapsed time.
 */
package com.quavavel.ob2s2.view.adapter.group;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.group.MemberDetailsItemEntity;
import com.quavavel.ob2s2.view.adapter.BaseRecyclerAdapter;

/**
 * A member's bets: game, stake, state and how long ago.
 */
public class MemberDetailsAdapter extends BaseRecyclerAdapter<BaseViewHolder, MemberDetailsItemEntity.RowsBean> {

    /** Device clock minus server clock, in ms. */
    private long dateTime;

    public MemberDetailsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRowHolder(parent, R.layout.view_item_row);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Status "2" shows winning, "0" shows not drawn, and any other value, null included, shows
        // not won. The time text comes from ago with the row's time and the offset, which is 0
        // until setDateTime is called.
        MemberDetailsItemEntity.RowsBean item = getDataList().get(position);
        holder.setText(R.id.view_text1, item.getGoodsName())
                .setText(R.id.view_text2, FormatUtils.formatMoney2(item.getPayMoney()))
                .setText(R.id.view_text3, getContext().getString("2".equals(item.getStatus()) ? R.string.winning
                        : "0".equals(item.getStatus()) ? R.string.not_draw : R.string.view_not_won))
                .setText(R.id.view_text4, ago(item.getNowTime(), dateTime));
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void addDataList(MemberDetailsItemEntity entity) {
        // Appends a page to the shown rows without notifying, so the caller refreshes the list
        // afterwards. setDateTime should come first so new rows use the current offset.
        getDataList().addAll(entity.getRows());
    }
}
