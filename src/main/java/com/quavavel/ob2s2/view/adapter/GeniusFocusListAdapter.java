/*
 * Shows a list of followed users (avatar, nickname and a follow toggle) in a RecyclerView, with
 * rows taken from the data list held by BaseRecyclerAdapter. onBindViewHolder styles each toggle
 * from the row's isFocus flag. onCreateViewHolder attaches one click listener per holder, which
 * looks up the row at click time and passes it to the listener given to setOnFocusOnClickListener.
 * addEnd appends a further page of rows and redraws the list.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.niuren.UserSubEntity;
import com.quavavel.ob2s2.databinding.UserFocusItemBinding;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.List;

public class GeniusFocusListAdapter extends BaseRecyclerAdapter<ViewDataBindingViewHolder<UserFocusItemBinding>, UserSubEntity.RowsBean> {
    public GeniusFocusListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewDataBindingViewHolder<UserFocusItemBinding> holder, int position) {
        // The row comes from the base adapter's shared list, so position must be inside it when
        // the RecyclerView binds.
        UserSubEntity.RowsBean item = getDataList().get(position);
        GlideUtils.loadCircle(item.getHeadPortrait(), holder.binding.img);
        holder.binding.name.setText(item.getNickname());
        // Both branches set the same four properties (text, colour, background, icon), so a
        // recycled holder never keeps styling left from another row.
        if(item.isFocus()){
            holder.binding.isFocusTxt.setText(ResourceUtils.getInstance().getString(R.string.followed));
            holder.binding.isFocusTxt.setTextColor(Color.parseColor("#8e8e93"));
            holder.binding.foucs.setBackgroundResource(R.drawable.shape_user_focus_item_bg);
            holder.binding.isFocusTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.foucs_ico,0,0,0);
        }else{
            holder.binding.isFocusTxt.setText(ResourceUtils.getInstance().getString(R.string.follow));
            holder.binding.isFocusTxt.setTextColor(Color.parseColor("#ed4230"));
            holder.binding.foucs.setBackgroundResource(R.drawable.shape_user_focus_item_bg2);
            holder.binding.isFocusTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.focus_select_ico,0,0,0);
        }

        // The live badge is hidden on every bind, whatever the row holds.
        holder.binding.liveIng.setVisibility(View.GONE);

    }

    @NonNull
    @Override
    public ViewDataBindingViewHolder<UserFocusItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_focus_item, parent, false);
        ViewDataBindingViewHolder<UserFocusItemBinding> holder = new ViewDataBindingViewHolder<UserFocusItemBinding>(view);

        // The listener is set once per holder and reads getLayoutPosition only on click, so a
        // recycled holder reports the row it shows now, not the one it was created for.
        holder.binding.foucs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("触发","+++++++++");
                // With no listener set, a click only writes the log lines.
                if(onFocusOnClickListener!=null){
                    Log.i("触发","--------------------");
                    onFocusOnClickListener.onItemOnClick(getDataList().get(holder.getLayoutPosition()),holder.getLayoutPosition());
                }
            }
        });

        return holder;
    }

    /**
     * The new rows go after the existing ones, and notifyDataSetChanged redraws every row, not
     * only the appended range.
     */
    public void addEnd(List<UserSubEntity.RowsBean> rowsBeanList){
        getDataList().addAll(rowsBeanList);
        notifyDataSetChanged();
    }

    /**
     * Null until setOnFocusOnClickListener is called; the click handler checks for that.
     */
    private BaseItemOnClickListener<UserSubEntity.RowsBean> onFocusOnClickListener;

    public void setOnFocusOnClickListener(BaseItemOnClickListener<UserSubEntity.RowsBean> onFocusOnClickListener) {
        this.onFocusOnClickListener = onFocusOnClickListener;
    }

    public BaseItemOnClickListener<UserSubEntity.RowsBean> getOnFocusOnClickListener() {
        return onFocusOnClickListener;
    }
}
