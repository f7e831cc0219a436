/*
 * Shows a game's product groups, one row per group with the group name over a four-column grid of
 * products showing name and odds. The outer adapter's data are the groups. Each row holds an inner
 * ProductAdapter whose list is swapped in on bind. A tap flips the product's select flag in place,
 * repaints that cell and passes the product to the listener given to setBaseItemOnClickListener.
 */
package com.quavavel.ob2s2.view.adapter.game;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The bet panel of a game: each group titled, its products four a row with their odds; a tap
 * picks or drops a product and tells the listener.
 */
public class GameProductAdapter extends BaseRecyclerAdapter<BaseViewHolder, GameModel.GroupListBean.ProductGroupsBean> {

    private String productGroupId;
    private String goodsName;
    private String fatherName;
    private BaseItemOnClickListener<ProductsModel> baseItemOnClickListener;

    public GameProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each group row gets its grid and inner adapter only once, when the holder is created.
        // Binding later only swaps the list, so recycled rows keep their grid.
        BaseViewHolder holder = createRowHolder(parent, R.layout.view_item_list_row);
        RecyclerView products = holder.getView(R.id.view_list);
        products.setLayoutManager(new GridLayoutManager(getContext(), 4));
        products.setAdapter(new ProductAdapter());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        GameModel.GroupListBean.ProductGroupsBean group = getDataList().get(position);
        holder.setText(R.id.view_text1, group.getGroupName());
        RecyclerView products = holder.getView(R.id.view_list);
        ProductAdapter adapter = (ProductAdapter) products.getAdapter();
        // The inner adapter holds the group's own list, not a copy, so the select flags set by
        // taps stay on the models and survive rebinding. A null list shows an empty grid.
        adapter.products = group.getProducts() == null ? new ArrayList<>() : group.getProducts();
        adapter.notifyDataSetChanged();
    }

    /** The products of one group. */
    private class ProductAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        List<ProductsModel> products = new ArrayList<>();

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder = new BaseViewHolder(android.view.LayoutInflater.from(getContext()).inflate(R.layout.view_item_row, parent, false));
            ((LinearLayout) holder.itemView).setOrientation(LinearLayout.VERTICAL);
            holder.itemView.setOnClickListener(v -> {
                // getLayoutPosition is -1 (NO_POSITION) while the item is being laid out or
                // removed, and such taps are dropped.
                int position = holder.getLayoutPosition();
                if (position < 0) {
                    return;
                }
                ProductsModel product = products.get(position);
                // The flag is toggled on the model itself, then notifyItemChanged rebinds just
                // this cell to repaint it. The listener gets the product with its position inside
                // its own group, not in the whole panel.
                product.setSelect(!product.isSelect());
                notifyItemChanged(position);
                if (baseItemOnClickListener != null) {
                    baseItemOnClickListener.onItemOnClick(product, position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ProductsModel product = products.get(position);
            holder.setText(R.id.view_text1, product.getProductName()).setText(R.id.view_text2, product.getOdds());
            // Selected gives a red background with a white name; otherwise the background is light
            // grey with a dark name. The odds text keeps its layout colour.
            holder.itemView.setBackgroundColor(product.isSelect() ? 0xFFFE4564 : 0xFFF2F2F2);
            holder.<TextView>getView(R.id.view_text1).setTextColor(product.isSelect() ? 0xFFFFFFFF : 0xFF1C1C1C);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    public void setProductGroupId(String productGroupId) {
        this.productGroupId = productGroupId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setBaseItemOnClickListener(BaseItemOnClickListener<ProductsModel> baseItemOnClickListener) {
        this.baseItemOnClickListener = baseItemOnClickListener;
    }
}
