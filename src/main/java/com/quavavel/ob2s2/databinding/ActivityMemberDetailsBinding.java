/*
 * Exposes a member detail screen's views as final fields: a pull-to-refresh frame, a recycler
 * view, an icon container, a head image and six text views, each found by id once in the
 * constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActivityMemberDetailsBinding extends BaseBinding {
    public final TextView bet;
    public final TextView explain;
    public final LinearLayout iconLayout;
    /**
     * ptrLayout is the cube library frame, as in the game order binding, not a SmartRefreshLayout.
     */
    public final PtrClassicFrameLayout ptrLayout;
    public final TextView rebates;
    public final RecyclerView recyclerView;
    public final TextView textContext;
    public final TextView textView51;
    public final TextView textView52;
    public final ImageView userHeadImage;

    public ActivityMemberDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        bet = root.findViewById(R.id.bet);
        explain = root.findViewById(R.id.explain);
        iconLayout = root.findViewById(R.id.icon_layout);
        ptrLayout = root.findViewById(R.id.ptr_layout);
        rebates = root.findViewById(R.id.rebates);
        recyclerView = root.findViewById(R.id.recycler_view);
        textContext = root.findViewById(R.id.text_context);
        // textView51 and textView52 use camel-case ids that match their field names exactly.
        textView51 = root.findViewById(R.id.textView51);
        textView52 = root.findViewById(R.id.textView52);
        // The head image is an ImageView; this class loads nothing into it.
        userHeadImage = root.findViewById(R.id.user_head_image);
    }
}
