/*
 * Backs a games grid with its own list, outside the shared base adapter. Each row binds
 * item.getIu() into goodsImg and item.getSn() into goodsTxt. A tap resolves its position against
 * mList at tap time and hands that element and its position to itemOnClickListener.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;
import com.quavavel.ob2s2.databinding.GoodsListGoodsItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The games grid of the home feed: image and name; a tap gives the game.
 */
public class HomeGoodsAdapters extends RecyclerView.Adapter<ViewDataBindingViewHolder<GoodsListGoodsItemBinding>> {

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 until setmList is called.
     */
    private List<HomeInfoEntity.GoodsListBean> mList = new ArrayList<>();
    private BaseItemOnClickListener<HomeInfoEntity.GoodsListBean> itemOnClickListener;

    public HomeGoodsAdapters(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewDataBindingViewHolder<GoodsListGoodsItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBindingViewHolder<GoodsListGoodsItemBinding> holder = new ViewDataBindingViewHolder<>(
                LayoutInflater.from(context).inflate(R.layout.goods_list_goods_item, parent, false));
        // The holder passes only positions other than NO_POSITION, and the listener field is read
        // per tap, so it may be set after the holders are made.
        holder.setItemOnClickListener(position -> {
            if (itemOnClickListener != null) {
                // mList is read when the tap happens, so after setmList the tap resolves against
                // the new list.
                itemOnClickListener.onItemOnClick(mList.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewDataBindingViewHolder<GoodsListGoodsItemBinding> holder, int position) {
        HomeInfoEntity.GoodsListBean item = mList.get(position);
        // Loaded through the app's GlideUtils on every bind, so a recycled image view is refilled
        // for its new item.
        GlideUtils.load(item.getIu(), holder.binding.goodsImg);
        holder.binding.goodsTxt.setText(item.getSn());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps the list reference and calls no notify method, so visible rows change only once the
     * caller notifies the adapter.
     */
    public void setmList(List<HomeInfoEntity.GoodsListBean> mList) {
        this.mList = mList;
    }

    public void setItemOnClickListener(BaseItemOnClickListener<HomeInfoEntity.GoodsListBean> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}
