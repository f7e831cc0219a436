/*
 * Confirm-or-cancel prompt built on CenterDialog. The constructor inflates and binds the layout,
 * and the chained setters then change the title, button texts and left-button visibility through
 * that binding. Each button click passes this dialog to TipOnClickListener, and neither button
 * closes the dialog itself, so the listener decides when to dismiss. Because the binding is
 * created in the constructor, the setters work both before and after the dialog is shown.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogTipCustomGiftCountBinding;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class TipCustomGiftCountDialog extends CenterDialog {

    private TipOnClickListener tipOnClickListener;
    View.OnClickListener mBtListener;
    private DialogTipCustomGiftCountBinding binding;


    public TipCustomGiftCountDialog(@NonNull Context context) {
        super(context);
        // builderView must run first because it assigns binding, which the next line and every
        // setter dereference.
        builderView();
        setContentView(binding.getRoot());
    }

    private View builderView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip_custom_gift_count, null, false);
        // bind returns a binding over the inflated view, so binding.getRoot() is this same view.
        binding = DataBindingUtil.bind(view);

        //确定事件
        binding.dialogRightBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open.
                if (tipOnClickListener != null) {
                    tipOnClickListener.onYes(TipCustomGiftCountDialog.this);
                }
            }
        });

        //取消事件
        binding.dialogLeftBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipOnClickListener != null) {
                    tipOnClickListener.onCancel(TipCustomGiftCountDialog.this);
                }
            }
        });

        return view;
    }

    public TipCustomGiftCountDialog setTitle(String title) {
        binding.dialogTipTitle.setText(title);
        return this;
    }

    public TipCustomGiftCountDialog setTipOnClickListener(TipOnClickListener tipOnClickListener) {
        this.tipOnClickListener = tipOnClickListener;
        return this;
    }

    /**
     * Hides the left button together with the lin view, leaving only the right button.
     */
    public TipCustomGiftCountDialog hideLeftBt(){
        binding.dialogLeftBt.setVisibility(View.GONE);
        binding.lin.setVisibility(View.GONE);
        return this;
    }
    public TipCustomGiftCountDialog setRightBtText(String text){
        binding.dialogRightBt.setText(text);
        return this;
    }
    public TipCustomGiftCountDialog setLeftBtText(String text){
        binding.dialogLeftBt.setText(text);
        return this;
    }

    public interface TipOnClickListener {

        void onYes(Dialog dialog);

        void onCancel(Dialog dialog);
    }

}
