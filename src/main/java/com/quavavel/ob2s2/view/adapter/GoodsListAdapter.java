/*
 * Shows a list of titled sections, each holding its own nested grid of games three to a row. Every
 * outer row holder gets its own inner GoodsAdapter when it is created. Binding a section only
 * swaps that inner adapter's list and redraws it. A tap on any inner game goes up through the
 * single baseItemOnClickListener, which is read at tap time, so it can be set before or after rows
 * exist.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.LoadGoodListByGroupIdDto;

import java.util.List;

/**
 * The games of a lobby category: a titled section for each module, its games three a row.
 */
public class GoodsListAdapter extends BaseRecyclerAdapter<BaseViewHolder, GoodsListAdapter.GoodsListModel> {

    /**
     * Shared by every nested grid; null means taps on games do nothing.
     */
    private BaseItemOnClickListener<LoadGoodListByGroupIdDto.GameSortListBean> baseItemOnClickListener;

    /**
     * One section: the title shown in the row header and the games laid out in its grid.
     */
    public static class GoodsListModel {
        private String title;
        private List<LoadGoodListByGroupIdDto.GameSortListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<LoadGoodListByGroupIdDto.GameSortListBean> getList() {
            return list;
        }

        public void setList(List<LoadGoodListByGroupIdDto.GameSortListBean> list) {
            this.list = list;
        }
    }

    public GoodsListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = createRowHolder(parent, R.layout.view_item_list_row);
        // With this library's setGone, false hides the view, so only the title and the grid are
        // left visible in the row.
        holder.setGone(R.id.view_text2, false).setGone(R.id.view_text3, false).setGone(R.id.view_text4, false);
        RecyclerView games = holder.getView(R.id.view_list);
        // Three columns, so a section of 7 games lays out as rows of 3, 3 and 1.
        games.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Created once per holder and reused when the holder is recycled for another section.
        GoodsAdapter goodsAdapter = new GoodsAdapter(getContext());
        // The outer field is checked on each tap, not captured here, so a listener set later still
        // receives taps.
        goodsAdapter.setBaseItemOnClickListener((bean, position) -> {
            if (baseItemOnClickListener != null) {
                baseItemOnClickListener.onItemOnClick(bean, position);
            }
        });
        games.setAdapter(goodsAdapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        GoodsListModel model = getDataList().get(position);
        holder.setText(R.id.view_text1, model.getTitle());
        // Pins the title to the start edge whatever the layout's default alignment is.
        holder.getView(R.id.view_text1).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        RecyclerView games = holder.getView(R.id.view_list);
        // The cast depends on onCreateViewHolder having attached a GoodsAdapter to every holder's
        // grid.
        GoodsAdapter goodsAdapter = (GoodsAdapter) games.getAdapter();
        goodsAdapter.setGoodsEntities(model.getList());
        // A recycled holder may still show another section's games, so the whole inner list is
        // redrawn.
        goodsAdapter.notifyDataSetChanged();
    }

    public void setGoodsListDtoList(List<GoodsListModel> goodsListDtoList) {
        setDataList(goodsListDtoList);
    }

    public void setBaseItemOnClickListener(BaseItemOnClickListener<LoadGoodListByGroupIdDto.GameSortListBean> baseItemOnClickListener) {
        this.baseItemOnClickListener = baseItemOnClickListener;
    }
}
