/*
 * Caches the views of a recharge screen by id: change and copy texts, an input, exchange-rate
 * texts, logo and QR images, a list, tips texts and numbered texts. textView10 is a ViewStub held
 * through a ViewStubProxy, so it has no inflated content until the stub is inflated. Every other
 * field is a plain view, and it is null when its id is missing.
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

public class Recharge5FragmentBinding extends BaseBinding {
    public final TextView btnChange;
    public final TextView btnCopy;
    public final LinearLayout con1;
    public final EditText editText;
    public final TextView exchangeRateCurrency;
    public final TextView exchangeRateTextView;
    public final ImageView imgLogo;
    public final ImageView qrCode;
    public final RecyclerView recyclerView;
    public final LinearLayout relativeLayout;
    public final TextView text11;
    public final TextView textView01;
    public final TextView textView02;
    public final TextView textView03;
    public final TextView textView04;
    public final TextView textView07;
    public final TextView textView08;
    public final ViewStubProxy textView10;
    public final TextView textView101;
    public final TextView textView11;
    public final TextView textView22;
    public final TextView tips;
    public final TextView tipsFlag;

    public Recharge5FragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnChange = root.findViewById(R.id.btn_change);
        btnCopy = root.findViewById(R.id.btn_copy);
        con1 = root.findViewById(R.id.con_1);
        editText = root.findViewById(R.id.edit_text);
        exchangeRateCurrency = root.findViewById(R.id.exchange_rate_currency);
        exchangeRateTextView = root.findViewById(R.id.exchange_rate_text_view);
        imgLogo = root.findViewById(R.id.img_logo);
        qrCode = root.findViewById(R.id.qr_code);
        recyclerView = root.findViewById(R.id.recycler_view);
        relativeLayout = root.findViewById(R.id.relativeLayout);
        text11 = root.findViewById(R.id.text_11);
        textView01 = root.findViewById(R.id.textView01);
        textView02 = root.findViewById(R.id.textView02);
        textView03 = root.findViewById(R.id.textView03);
        textView04 = root.findViewById(R.id.textView04);
        textView07 = root.findViewById(R.id.textView07);
        textView08 = root.findViewById(R.id.textView08);
        // Wrapping the stub defers building its content; the proxy's isInflated reports false
        // until the stub is inflated, and until then the proxy has no inflated root.
        textView10 = new ViewStubProxy((ViewStub) root.findViewById(R.id.textView10));
        // The proxy needs its containing binding before the stub is inflated, and setting it in
        // the constructor guarantees that order.
        textView10.setContainingBinding(this);
        textView101 = root.findViewById(R.id.textView101);
        textView11 = root.findViewById(R.id.textView11);
        textView22 = root.findViewById(R.id.textView22);
        tips = root.findViewById(R.id.tips);
        tipsFlag = root.findViewById(R.id.tips_flag);
    }
}
