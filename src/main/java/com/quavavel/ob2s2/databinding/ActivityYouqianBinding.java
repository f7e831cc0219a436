/*
 * Resolves fifteen TextViews of the layout by id once and exposes them as final fields. Nothing is
 * bound, observed or applied, so every text and listener is set by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityYouqianBinding extends BaseBinding {
    public final TextView bottom01;
    public final TextView bottom02;
    public final TextView con31;
    public final TextView con32;
    public final TextView con43;
    public final TextView con47;
    public final TextView con53;
    public final TextView con57;
    /**
     * The fields named imageView are typed TextView, so their ids must resolve to TextViews or the
     * assignment throws ClassCastException.
     */
    public final TextView imageView22;
    public final TextView imageView33;
    public final TextView imageViewHe;
    public final TextView textView01;
    public final TextView textView02;
    public final TextView textView64;
    public final TextView textView65;

    public ActivityYouqianBinding(DataBindingComponent component, View root) {
        // Zero observable field slots: the base class tracks only its dirty flag, which
        // invalidateAll sets and executeBindings clears.
        super(component, root, 0);
        bottom01 = root.findViewById(R.id.bottom_01);
        bottom02 = root.findViewById(R.id.bottom_02);
        con31 = root.findViewById(R.id.con_31);
        con32 = root.findViewById(R.id.con_32);
        con43 = root.findViewById(R.id.con_43);
        con47 = root.findViewById(R.id.con_47);
        con53 = root.findViewById(R.id.con_53);
        con57 = root.findViewById(R.id.con_57);
        imageView22 = root.findViewById(R.id.imageView22);
        imageView33 = root.findViewById(R.id.imageView33);
        imageViewHe = root.findViewById(R.id.image_view_he);
        textView01 = root.findViewById(R.id.textView01);
        textView02 = root.findViewById(R.id.textView02);
        textView64 = root.findViewById(R.id.textView64);
        textView65 = root.findViewById(R.id.textView65);
    }
}
