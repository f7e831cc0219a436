/*
 * Gathers the views of a ranking screen by id: three images, a no-data layout, a list and three
 * texts. Only lookups happen here. The adapter for recyclerView and any change of visibility
 * between it and noDataLayout belong to the owning fragment. Each field is found once, and a field
 * is null if its id is absent from the layout.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class LoadRankingFragmentBinding extends BaseBinding {
    public final ImageView img01;
    public final ImageView img02;
    public final ImageView img04;
    public final LinearLayout noDataLayout;
    public final RecyclerView recyclerView;
    public final TextView textView01;
    public final TextView textView02;
    public final TextView textView03;

    public LoadRankingFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        img01 = root.findViewById(R.id.img_01);
        img02 = root.findViewById(R.id.img_02);
        img04 = root.findViewById(R.id.img_04);
        noDataLayout = root.findViewById(R.id.no_data_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        textView01 = root.findViewById(R.id.textView01);
        textView02 = root.findViewById(R.id.textView02);
        textView03 = root.findViewById(R.id.textView03);
    }
}
