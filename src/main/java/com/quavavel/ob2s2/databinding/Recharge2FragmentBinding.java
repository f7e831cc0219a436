/*
 * Holds the views of a recharge screen, each found by id in the constructor: an input, a QR image,
 * a list, a save-QR text and several numbered texts. One entry, textView10, is a ViewStub rather
 * than an ordinary view. It is therefore wrapped in a ViewStubProxy and has real content only
 * after the stub is inflated.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class Recharge2FragmentBinding extends BaseBinding {
    public final LinearLayout con1;
    public final EditText editText;
    public final ImageView qrCode;
    public final RecyclerView recyclerView;
    public final LinearLayout relativeLayout;
    public final TextView saveQrCode;
    public final TextView text11;
    public final TextView textView02;
    public final TextView textView03;
    public final TextView textView04;
    public final TextView textView08;
    public final TextView textView09;
    public final ViewStubProxy textView10;
    public final TextView textView101;
    public final TextView textView11;
    public final TextView textView22;
    public final TextView userRemarks;

    public Recharge2FragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        con1 = root.findViewById(R.id.con_1);
        editText = root.findViewById(R.id.edit_text);
        qrCode = root.findViewById(R.id.qr_code);
        recyclerView = root.findViewById(R.id.recycler_view);
        relativeLayout = root.findViewById(R.id.relativeLayout);
        saveQrCode = root.findViewById(R.id.save_qr_code);
        text11 = root.findViewById(R.id.text_11);
        textView02 = root.findViewById(R.id.textView02);
        textView03 = root.findViewById(R.id.textView03);
        textView04 = root.findViewById(R.id.textView04);
        textView08 = root.findViewById(R.id.textView08);
        textView09 = root.findViewById(R.id.textView09);
        // The id must resolve to a ViewStub, or the cast throws. The proxy lets callers inflate
        // the stub later and reach its content through the proxy.
        textView10 = new ViewStubProxy((ViewStub) root.findViewById(R.id.textView10));
        // Registering this binding as the containing one lets the proxy connect the stub's
        // inflated content to this binding when inflation happens.
        textView10.setContainingBinding(this);
        textView101 = root.findViewById(R.id.textView101);
        textView11 = root.findViewById(R.id.textView11);
        textView22 = root.findViewById(R.id.textView22);
        userRemarks = root.findViewById(R.id.user_remarks);
    }
}
