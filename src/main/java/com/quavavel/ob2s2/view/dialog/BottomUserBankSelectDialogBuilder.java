/*
 * Builds a full-screen bottom sheet that lists a user's bank cards, marks the selected card and
 * reports the card that is tapped. builde creates the dialog first and then calls buildeView, so
 * the header's dismiss handler and the view holders find dialog already set. The inner adapter and
 * view holders read the builder's list, selected and itemOnClickListener fields directly, so each
 * bind and each tap sees their current values. Setters return the builder for chaining.
 */
package com.quavavel.ob2s2.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.UserBankListDto;
import com.quavavel.ob2s2.databinding.DialogUserBankSelectBinding;
import com.quavavel.ob2s2.databinding.UserBankSelectItemBinding;
import com.quavavel.ob2s2.global.TextDataUtil;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;

import java.util.List;

public class BottomUserBankSelectDialogBuilder {

    private Context context;
    private List<UserBankListDto.RowsBean> list;
    private UserBankListDto.RowsBean selected;
    private UserBankSelectItemAdapter userBankSelectItemAdapter;
    private BaseItemOnClickListener<UserBankListDto.RowsBean> itemOnClickListener;
    private BottomSheetGridDialog dialog;

    public BottomUserBankSelectDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * A new adapter is created on each call, and setList notifies only the adapter made here.
     */
    private View buildeView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_user_bank_select, null);
        DialogUserBankSelectBinding binding = DataBindingUtil.bind(rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        userBankSelectItemAdapter = new UserBankSelectItemAdapter();
        binding.recycler.setLayoutManager(linearLayoutManager);
        binding.recycler.setAdapter(userBankSelectItemAdapter);
        // Tapping the top area closes the sheet without reporting a selection.
        binding.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        return rootView;
    }

    public BottomSheetGridDialog builde() {
        dialog = new BottomSheetGridDialog(context);
        dialog.setFullScreen(true);
        dialog.setContentView(buildeView());
        return dialog;
    }

    class ViewHodle extends RecyclerView.ViewHolder {
        UserBankSelectItemBinding binding;

        public ViewHodle(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            // A tap reports the row only when a listener is set, passing the item and its layout
            // position, and then dismisses; with no listener the tap does nothing and the sheet
            // stays open.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onItemOnClick(list.get(getLayoutPosition()), getLayoutPosition());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    class UserBankSelectItemAdapter extends RecyclerView.Adapter<ViewHodle> {

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the sheet can be built before setList is called.
            return list == null ? 0 : list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHodle holder, int position) {
            UserBankListDto.RowsBean rowsBean = list.get(position);
            // A row counts as selected when its sid equals the selected card's sid, which gives it
            // the xz background and shows xzImg; with no selection every row gets the wxz
            // background and no check image.
            if (selected != null) {
                if (selected.getSid().equals(rowsBean.getSid())) {
                    holder.binding.bg.setBackgroundResource(R.drawable.shape_user_bank_select_xz);
                    holder.binding.xzImg.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.bg.setBackgroundResource(R.drawable.shape_user_bank_select_wxz);
                    holder.binding.xzImg.setVisibility(View.GONE);
                }
            } else {
                holder.binding.bg.setBackgroundResource(R.drawable.shape_user_bank_select_wxz);
                holder.binding.xzImg.setVisibility(View.GONE);
            }
            GlideUtils.load(rowsBean.getBankImgUrl(), holder.binding.bankImg);
            holder.binding.bankName.setText(rowsBean.getBank());
            // The card number is turned into a String before TextDataUtil.convertersBankText
            // formats it for display.
            holder.binding.bankNum.setText(TextDataUtil.convertersBankText(rowsBean.getCardNumber() + ""));
            // The wx view is shown only for cards whose isBlacklist flag is exactly 1.
            if (rowsBean.getIsBlacklist() == 1) {
                holder.binding.wx.setVisibility(View.VISIBLE);
            } else {
                holder.binding.wx.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public ViewHodle onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.user_bank_select_item, parent, false);
            return new ViewHodle(view);
        }
    }

    public List getList() {
        return list;
    }

    /**
     * Once the sheet is built, the adapter is told to redraw every row; before builde the list is
     * only stored and is read when the adapter first binds.
     */
    public BottomUserBankSelectDialogBuilder setList(List<UserBankListDto.RowsBean> list) {
        this.list = list;
        if (userBankSelectItemAdapter != null) {
            userBankSelectItemAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public UserBankListDto.RowsBean getSelected() {
        return selected;
    }

    /**
     * Unlike setList, this does not notify the adapter, so after builde a new selection appears
     * only when rows are bound again.
     */
    public BottomUserBankSelectDialogBuilder setSelected(UserBankListDto.RowsBean selected) {
        this.selected = selected;
        return this;
    }

    public BaseItemOnClickListener<UserBankListDto.RowsBean> getItemOnClickListener() {
        return itemOnClickListener;
    }

    public BottomUserBankSelectDialogBuilder setItemOnClickListener(BaseItemOnClickListener<UserBankListDto.RowsBean> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
        return this;
    }
}
