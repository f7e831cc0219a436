/*
 * Two-button notice on CenterDialog, with the layout bound once in the constructor. The chained
 * setters write the title and button texts straight into the bound views and can hide the left
 * button. A click on either button passes this dialog to TipOnClickListener and leaves it open, so
 * the listener must dismiss it. The listener is read at click time and can be replaced after the
 * dialog is shown.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogTipBinding;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class TipDialog extends CenterDialog{

    private TipOnClickListener tipOnClickListener;
    View.OnClickListener mBtListener;
    private DialogTipBinding binding;

    public TipDialog(@NonNull Context context) {
        super(context);
        // binding is only assigned inside builderView, so it must run before setContentView and
        // before any setter.
        builderView();
        setContentView(binding.getRoot());
    }

    private View builderView(){

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip,null,false);
        binding = DataBindingUtil.bind(view);

        //确定事件
        binding.dialogRightBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the button do nothing.
                if(tipOnClickListener!=null){
                    tipOnClickListener.onYes(TipDialog.this);
                }
            }
        });

        //取消事件
        binding.dialogLeftBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tipOnClickListener!=null){
                    tipOnClickListener.onCancel(TipDialog.this);
                }
            }
        });

        return view;
    }

    public TipDialog setTitle(String title){
        binding.dialogTipTitle.setText(title);
        return this;
    }

    public TipDialog setTipOnClickListener(TipOnClickListener tipOnClickListener) {
        this.tipOnClickListener=tipOnClickListener;
        return this;
    }

    /**
     * The lin view is hidden along with the left button, so a lone right button remains.
     */
    public TipDialog hideLeftBt(){
        binding.dialogLeftBt.setVisibility(View.GONE);
        binding.lin.setVisibility(View.GONE);
        return this;
    }
    public TipDialog setRightBtText(String text){
        binding.dialogRightBt.setText(text);
        return this;
    }
    public TipDialog setLeftBtText(String text){
        binding.dialogLeftBt.setText(text);
        return this;
    }

    public interface TipOnClickListener{

        void onYes(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
