/*
 * Holds the back text view, a title bar and the left and right lists of a game screen, all looked
 * up by id in the constructor. The binding fills neither list, so both adapters and any link
 * between them are set up by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.TitleBarView;

public class GameFragmentBinding extends BaseBinding {
    public final TextView back;
    public final RecyclerView leftRecycler;
    public final RecyclerView rightRecycler;
    public final TitleBarView title;

    public GameFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        back = root.findViewById(R.id.back);
        leftRecycler = root.findViewById(R.id.left_recycler);
        rightRecycler = root.findViewById(R.id.right_recycler);
        title = root.findViewById(R.id.title);
    }
}
