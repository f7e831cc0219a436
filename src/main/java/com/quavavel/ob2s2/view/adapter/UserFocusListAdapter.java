/*
 * Lists followed users with a round image, a name and a follow toggle. Each bind fully rewrites
 * the toggle's text, colour, background and icon from isFocus, so recycled rows never keep the
 * other state. Only a tap on the foucs view reaches the listener, with the row's element, and the
 * adapter leaves the item's isFocus unchanged for the caller to handle.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.UserFocusListDto;
import com.quavavel.ob2s2.databinding.UserFocusItemBinding;

import java.util.List;

/**
 * The anchors I follow, with a follow/followed toggle per row.
 */
public class UserFocusListAdapter extends BaseRecyclerAdapter<ViewDataBindingViewHolder<UserFocusItemBinding>, UserFocusListDto.RowsBean> {

    public UserFocusListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewDataBindingViewHolder<UserFocusItemBinding> holder, int position) {
        UserFocusListDto.RowsBean item = getDataList().get(position);
        // Loads the image as a circle crop on every bind.
        GlideUtils.loadCircle(item.getHeadPortrait(), holder.binding.img);
        holder.binding.name.setText(item.getNickname());
        // Both branches set the same four properties; dropping one would leave a recycled row
        // showing the previous item's state.
        if (item.isFocus()) {
            holder.binding.isFocusTxt.setText(ResourceUtils.getInstance().getString(R.string.followed));
            holder.binding.isFocusTxt.setTextColor(Color.parseColor("#8e8e93"));
            holder.binding.foucs.setBackgroundResource(R.drawable.shape_user_focus_item_bg);
            holder.binding.isFocusTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.foucs_ico, 0, 0, 0);
        } else {
            holder.binding.isFocusTxt.setText(ResourceUtils.getInstance().getString(R.string.follow));
            holder.binding.isFocusTxt.setTextColor(Color.parseColor("#ed4230"));
            holder.binding.foucs.setBackgroundResource(R.drawable.shape_user_focus_item_bg2);
            holder.binding.isFocusTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.focus_select_ico, 0, 0, 0);
        }
        // Hidden on every row regardless of data.
        holder.binding.liveIng.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewDataBindingViewHolder<UserFocusItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_focus_item, parent, false);
        ViewDataBindingViewHolder<UserFocusItemBinding> holder = new ViewDataBindingViewHolder<>(view);
        // Only the toggle view is wired, so a tap elsewhere on the row does nothing here.
        holder.binding.foucs.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            // NO_POSITION is -1, so this drops taps on rows that are being removed or laid out.
            if (itemOnClickListener != null && position >= 0) {
                itemOnClickListener.onItemOnClick(getDataList().get(position), position);
            }
        });
        return holder;
    }

    /**
     * Appends without notifying; the caller must refresh.
     */
    public void addEnd(List<UserFocusListDto.RowsBean> rows) {
        getDataList().addAll(rows);
    }

    public void setOnFocusOnClickListener(BaseItemOnClickListener<UserFocusListDto.RowsBean> onFocusOnClickListener) {
        // Stored in the inherited field that the toggle handler reads.
        this.itemOnClickListener = onFocusOnClickListener;
    }
}
