/*
 * Shows one mixed list of Objects in which IncomeListDto items are day headers and
 * IncomeListDto.ListBean items are entries. The view type comes from an instanceof test, and
 * binding makes the same split. Header rows get a grey background and forward taps to
 * dateTimeOnClick. Entry rows show a type name looked up from the numeric incomeType, the insert
 * time and the formatted amount. lastIncome is only held for callers and is never read here.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.IncomeListDto;

import java.util.List;

/**
 * The account details: a header for each day (a tap picks the month) and under it that day's
 * entries with type, time and amount (a tap opens the entry).
 */
public class IncomeDetailsAdapter extends BaseRecyclerAdapter<BaseViewHolder, Object> {

    /**
     * View types picked by getItemViewType; anything that is not an IncomeListDto is an entry.
     */
    private static final int TYPE_DAY = 0, TYPE_ENTRY = 1;
    /** The names of income types 1 to 14. */
    private static final int[] TYPE_NAMES = {R.string.subscription, R.string.gift, R.string.promotional_commission,
            R.string.withdraw, R.string.add_credit, R.string.bet_order, R.string.winning, R.string.other,
            R.string.discount, R.string.cancel_draw, R.string.platform_transfer_out, R.string.platform_transfer_in,
            R.string.activity, R.string.game_reward};

    private View.OnClickListener dateTimeOnClick;
    private IncomeListDto lastIncome;

    public IncomeDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Order in the list decides layout: headers and entries may be interleaved freely, such as
        // a day followed by its entries.
        return getDataList().get(position) instanceof IncomeListDto ? TYPE_DAY : TYPE_ENTRY;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = createRowHolder(parent, R.layout.view_item_row);
        // Only headers get the grey background and the tap handler; entry rows keep the default
        // look from createRowHolder.
        if (viewType == TYPE_DAY) {
            holder.itemView.setBackgroundColor(0xFFF2F2F2);
            // dateTimeOnClick is read per tap, so it can be set after rows exist.
            holder.itemView.setOnClickListener(v -> {
                if (dateTimeOnClick != null) {
                    dateTimeOnClick.onClick(v);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = getDataList().get(position);
        if (item instanceof IncomeListDto) {
            // The header shows its day text with a down marker, while entries get a ">" marker in
            // the same slot.
            holder.setText(R.id.view_text1, ((IncomeListDto) item).getDayTime()).setText(R.id.view_text4, "▼");
        } else {
            // Every non-header element must be a ListBean; any other type throws
            // ClassCastException here.
            IncomeListDto.ListBean entry = (IncomeListDto.ListBean) item;
            holder.setText(R.id.view_text1, typeName(entry.getIncomeType()))
                    .setText(R.id.view_text2, entry.getInsertDt())
                    .setText(R.id.view_text3, FormatUtils.formatMoney2(entry.getPayMoney()))
                    .setText(R.id.view_text4, ">");
        }
    }

    /**
     * Maps incomeType "1" to "14" onto TYPE_NAMES: for example "3" gives index 2,
     * promotional_commission. "0", "15", "abc" or null fall into the catch and give an empty name.
     */
    private String typeName(String incomeType) {
        try {
            return getContext().getString(TYPE_NAMES[Integer.parseInt(incomeType) - 1]);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return "";
        }
    }

    public void setData(List<Object> data) {
        setDataList(data);
    }

    public void appEndData(List<Object> data) {
        // Appends to the current list without notifying; a null list from setData would throw
        // here.
        getDataList().addAll(data);
    }

    /**
     * Not used by the adapter itself; it only keeps the value for the page between loads.
     */
    public IncomeListDto getLastIncome() {
        return lastIncome;
    }

    public void setLastIncome(IncomeListDto lastIncome) {
        this.lastIncome = lastIncome;
    }

    public void setDateTimeOnClick(View.OnClickListener dateTimeOnClick) {
        this.dateTimeOnClick = dateTimeOnClick;
    }

    public void setItemOnClickListener(BaseItemOnClickListener<Object> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}
