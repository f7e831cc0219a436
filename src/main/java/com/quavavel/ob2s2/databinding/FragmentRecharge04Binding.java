/*
 * Caches the input field, a list and four text views of a recharge screen, each found once by id
 * against the root. No values are written here, so the fragment reads editText, fills
 * recyclerView2 and sets the four labels itself, and any id absent from the layout leaves its
 * field null.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class FragmentRecharge04Binding extends BaseBinding {
    public final EditText editText;
    public final RecyclerView recyclerView2;
    public final TextView textView011;
    public final TextView textView021;
    public final TextView textView09;
    public final TextView textView10;

    public FragmentRecharge04Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        editText = root.findViewById(R.id.edit_text);
        recyclerView2 = root.findViewById(R.id.recycler_view_2);
        textView011 = root.findViewById(R.id.textView011);
        textView021 = root.findViewById(R.id.textView021);
        textView09 = root.findViewById(R.id.textView09);
        textView10 = root.findViewById(R.id.textView10);
    }
}
