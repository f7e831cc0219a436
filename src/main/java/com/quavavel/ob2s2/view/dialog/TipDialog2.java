/*
 * Single-button notice whose title and content are fixed at construction. The button passes this
 * dialog to TipOnClickListener.onYes and does not close it, so the listener has to dismiss. The
 * listener may be set after construction because it is read only on click.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogTip2Binding;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class TipDialog2 extends CenterDialog{

    private TipOnClickListener tipOnClickListener;
    private DialogTip2Binding binding;
    public TipDialog2(@NonNull Context context,String title,String content) {
        super(context);
        // Assigns binding, which the next line needs to get the root view.
        builderView(title,content);
        setContentView(binding.getRoot());
    }

    private View builderView(String title,String content){

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip2,null,false);
        binding = DataBindingUtil.bind(view);
        binding.dialogTipTitle.setText(title);
        // Null or empty content leaves whatever text the layout defines for the content view.
        if (!TextUtils.isEmpty(content)){
            binding.content.setText(content);
        }


        //确定事件
        binding.dialogBt.setOnClickListener(v-> {
            // Without a listener, the button does nothing.
            if (tipOnClickListener != null) {
                tipOnClickListener.onYes(TipDialog2.this);
            }
        });



        return view;
    }

    public TipDialog2 setTipOnClickListener(TipOnClickListener tipOnClickListener) {
        this.tipOnClickListener=tipOnClickListener;
        return this;
    }

    public interface TipOnClickListener{

        void onYes(Dialog dialog);

    }
}
