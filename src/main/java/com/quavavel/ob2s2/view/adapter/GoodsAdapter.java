/*
 * Shows goods as image-and-name cells in a RecyclerView, taking the items from a list set with
 * setGoodsEntities. onBindViewHolder places each cell's content left, centre or right by its
 * column and loads the image with rounded corners. Each holder gets the one shared
 * itemOnClickListener, which turns a clicked position into its item and passes both to the
 * listener set through setBaseItemOnClickListener.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.LoadGoodListByGroupIdDto;
import com.quavavel.ob2s2.databinding.GoodsListGoodsItemBinding;
import com.example.obs.applibrary.util.GlideApp;
import com.example.obs.applibrary.view.UiUtil;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<ViewDataBindingViewHolder<GoodsListGoodsItemBinding>> {
    private Context context;
    /**
     * Null until setGoodsEntities is called; getItemCount then reports zero rows.
     */
    private List<LoadGoodListByGroupIdDto.GameSortListBean>goodsEntities;
    public GoodsAdapter(Context context){
        this.context = context;
    }
    /**
     * One instance serves every holder; the position is resolved against goodsEntities when the
     * click happens.
     */
    private ItemOnClickListener itemOnClickListener = new ItemOnClickListener() {
        @Override
        public void onItemOnClick(int position) {
            // Clicks are dropped when no outer listener has been set.
            if(baseItemOnClickListener!=null){
                baseItemOnClickListener.onItemOnClick(goodsEntities.get(position),position);
            }
        }
    };

    @Override
    public int getItemCount() {
        return goodsEntities==null?0:goodsEntities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewDataBindingViewHolder<GoodsListGoodsItemBinding> holder, int position) {
        LoadGoodListByGroupIdDto.GameSortListBean item = goodsEntities.get(position);
        // Gives every position a value that picks its column, cycling left, centre, right.
        // Positions 0 to 2 give 1, 2, 3; from 3 on it is (position+1)%3, so 3 gives 1 (left), 4
        // gives 2 (centre) and 5 gives 0 (right).
        int num = position>2?(position+1)%3:position+1;
        switch (num){
            case 0:
                holder.binding.main.setGravity(Gravity.RIGHT);
                break;
            case 1:
                holder.binding.main.setGravity(Gravity.LEFT);
                break;
            case 2:
                holder.binding.main.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            // Only position 2 reaches this case, because the modulo branch never yields 3; it
            // matches case 0 so the third column is right-aligned either way.
            case 3:
                holder.binding.main.setGravity(Gravity.RIGHT);
                break;
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image; 9
        // dp is turned into pixels for this device, and the placeholder shows until the load
        // finishes.
        GlideApp.with(holder.binding.goodsImg).load(item.getUrl())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(UiUtil.dp2px(context,9))))
                .placeholder(R.mipmap.game_placeholder)
                .into(holder.binding.goodsImg);
        holder.binding.goodsTxt.setText(item.getShowName());
    }

    @NonNull
    @Override
    public ViewDataBindingViewHolder<GoodsListGoodsItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_list_goods_item,parent,false);
        ViewDataBindingViewHolder<GoodsListGoodsItemBinding> holder = new ViewDataBindingViewHolder<GoodsListGoodsItemBinding>(view);
        holder.setItemOnClickListener(itemOnClickListener);
        return holder;
    }

    /**
     * Only the reference is stored; no notify call is made here, so any refresh has to come from
     * the caller.
     */
    public void setGoodsEntities(List<LoadGoodListByGroupIdDto.GameSortListBean> goodsEntities) {
        this.goodsEntities = goodsEntities;
    }


    private BaseItemOnClickListener<LoadGoodListByGroupIdDto.GameSortListBean> baseItemOnClickListener;

    public void setBaseItemOnClickListener(BaseItemOnClickListener<LoadGoodListByGroupIdDto.GameSortListBean> baseItemOnClickListener) {
        this.baseItemOnClickListener = baseItemOnClickListener;
    }

    public BaseItemOnClickListener<LoadGoodListByGroupIdDto.GameSortListBean> getBaseItemOnClickListener() {
        return baseItemOnClickListener;
    }
}
