/*
 * Lists lobby categories and highlights the one matching the selected category's id. Selection is
 * only stored by setSelect; rows change colour the next time they are bound.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GoodsTypeListDto;

import java.util.List;

/**
 * The lobby's categories down the left; the selected one stands out.
 */
public class GoodsTypeAdapter extends BaseRecyclerAdapter<BaseViewHolder, GoodsTypeListDto> {

    /**
     * Null means no row is highlighted.
     */
    private GoodsTypeListDto select;

    public GoodsTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRowHolder(parent, R.layout.view_item_row);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        GoodsTypeListDto item = getDataList().get(position);
        // Matches by id rather than by object, so a fresh copy with the same id still highlights;
        // a null select or null id highlights nothing.
        boolean selected = select != null && select.getId() != null && select.getId().equals(item.getId());
        holder.setText(R.id.view_text1, item.getTypeName());
        // The selected row gets a white background and red text; the others get a grey background
        // and dark text.
        holder.itemView.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF2F2F2);
        holder.<android.widget.TextView>getView(R.id.view_text1).setTextColor(selected ? 0xFFFE4564 : 0xFF1C1C1C);
    }

    public void setData(List<GoodsTypeListDto> data) {
        setDataList(data);
    }

    /**
     * Stores the choice without redrawing; the caller has to notify the adapter for the colours to
     * change.
     */
    public void setSelect(GoodsTypeListDto select) {
        this.select = select;
    }

    /**
     * Kept in the field inherited from the base adapter.
     */
    public void setBaseItemOnClickListener(BaseItemOnClickListener<GoodsTypeListDto> baseItemOnClickListener) {
        this.itemOnClickListener = baseItemOnClickListener;
    }
}
