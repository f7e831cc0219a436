/*
 * Single-button notice with a title and HTML content, both fixed at construction. The button
 * passes this dialog to TipOnClickListener.onYes and does not close it, so dismissal is up to the
 * listener, which can be set after construction.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogTip5Binding;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class TipDialog5 extends CenterDialog{

    private TipOnClickListener tipOnClickListener;
    private DialogTip5Binding binding;
    public TipDialog5(@NonNull Context context, String title, String content) {
        super(context);
        // Must come before setContentView because it assigns binding.
        builderView(title,content);
        setContentView(binding.getRoot());
    }

    private View builderView(String title,String content){

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip5,null,false);
        binding = DataBindingUtil.bind(view);
        binding.dialogTipTitle.setText(title);
        // Null or empty content keeps the layout's own content text. Other content is parsed as
        // HTML, so tags such as line breaks are rendered.
        if (!TextUtils.isEmpty(content)){
            binding.content.setText(Html.fromHtml(content));
        }


        //确定事件
        binding.dialogBt.setOnClickListener(v-> {
            // No listener means a tap does nothing.
            if (tipOnClickListener != null) {
                tipOnClickListener.onYes(TipDialog5.this);
            }
        });



        return view;
    }

    public TipDialog5 setTipOnClickListener(TipOnClickListener tipOnClickListener) {
        this.tipOnClickListener=tipOnClickListener;
        return this;
    }

    public interface TipOnClickListener{

        void onYes(Dialog dialog);

    }
}
