/*
 * Lists a room's games in the shared base adapter, binding item.getIu() into the image and
 * item.getGn() into the name. A tap passes the element at the tapped position to the inherited
 * itemOnClickListener.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.IntoRoomBean;
import com.quavavel.ob2s2.databinding.GoodsListGoodsItemBinding;

/**
 * The games of a live room: image and name; a tap gives the game.
 */
public class PlayerGameSelectAdapter extends BaseRecyclerAdapter<ViewDataBindingViewHolder<GoodsListGoodsItemBinding>, IntoRoomBean.GoodsBean> {

    public PlayerGameSelectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewDataBindingViewHolder<GoodsListGoodsItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBindingViewHolder<GoodsListGoodsItemBinding> holder = new ViewDataBindingViewHolder<>(
                LayoutInflater.from(getContext()).inflate(R.layout.goods_list_goods_item, parent, false));
        // The holder filters out NO_POSITION, and the listener is read per tap.
        holder.setItemOnClickListener(position -> {
            if (itemOnClickListener != null) {
                // The data list is read at tap time, so it reflects any list set after the holder
                // was created.
                itemOnClickListener.onItemOnClick(getDataList().get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewDataBindingViewHolder<GoodsListGoodsItemBinding> holder, int position) {
        IntoRoomBean.GoodsBean item = getDataList().get(position);
        // Reloaded on every bind so recycled rows show their new game.
        GlideUtils.load(item.getIu(), holder.binding.goodsImg);
        holder.binding.goodsTxt.setText(item.getGn());
    }

    /**
     * Lets callers see or chain onto the listener held in the inherited field.
     */
    public BaseItemOnClickListener<IntoRoomBean.GoodsBean> getItemOnClickListener() {
        return itemOnClickListener;
    }

    public void setItemOnClickListener(BaseItemOnClickListener<IntoRoomBean.GoodsBean> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}
