/*
 * Every row uses the same layout, and the nested horizontal list in it shows the drawn numbers.
 * The row is built once per holder and refilled on each bind. Taps go through the base
 * createRowHolder to the listener, and extra pages are added with addEnd.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GoodsHisDto;
import com.quavavel.ob2s2.ui.player.SscNumberAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The draw history: game, period, time and the numbers drawn; the item type is the game's show
 * type (or the default one given).
 */
public class GoodsHisAdapter extends BaseRecyclerAdapter<BaseViewHolder, GoodsHisDto.RowsBean> {

    /**
     * Zero means each row's own show type decides its view type.
     */
    private int defaltShowType;
    private boolean showMoreIco;

    public GoodsHisAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Different types keep separate recycled pools even though onCreateViewHolder uses one
        // layout for all of them.
        return defaltShowType != 0 ? defaltShowType : getDataList().get(position).getShowType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // createRowHolder already wires the row tap to itemOnClickListener.
        BaseViewHolder holder = createRowHolder(parent, R.layout.view_item_list_row);
        RecyclerView numbers = holder.getView(R.id.view_list);
        // Each holder gets its own number adapter, so a bind only replaces that adapter's data.
        numbers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        numbers.setAdapter(new SscNumberAdapter());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        GoodsHisDto.RowsBean item = getDataList().get(position);
        holder.setText(R.id.view_text1, item.getGoodsName())
                .setText(R.id.view_text2, item.getPeriods())
                .setText(R.id.view_text3, item.getOpenTime())
                .setText(R.id.view_text4, showMoreIco ? ">" : "");
        RecyclerView numbers = holder.getView(R.id.view_list);
        // "1,2,3" becomes three numbers, and a null or empty string clears the list.
        String openNum = item.getOpenNum();
        ((SscNumberAdapter) numbers.getAdapter()).setNewData(openNum == null || openNum.isEmpty()
                ? new ArrayList<>() : new ArrayList<>(Arrays.asList(openNum.split(","))));
    }

    public void addEnd(List<GoodsHisDto.RowsBean> rows) {
        // Adds to the same list that getItemCount reads, without notifying the adapter; the new
        // rows appear on the next notify.
        getDataList().addAll(rows);
    }

    /**
     * Takes effect for rows that bind after the change; 0 goes back to each row's own show type.
     */
    public void setDefaltShowType(int defaltShowType) {
        this.defaltShowType = defaltShowType;
    }

    public void setShowMoreIco(boolean showMoreIco) {
        this.showMoreIco = showMoreIco;
    }

    public void setItemOnClickListener(BaseItemOnClickListener<GoodsHisDto.RowsBean> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}
