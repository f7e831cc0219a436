/*
 * Builder for a one-button notice based on the dialog_tip_login layout. The setters record a
 * title, button text and listener, and builder() reads them to make a new CenterDialog with the
 * NotTranslucentDialog style. Setters must therefore be called before builder(), because later
 * calls do not reach a dialog already created.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavavel.ob2s2.R;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class TipDialogLoginBuilder {
    Context context;
    CenterDialog centerDialog;
    String title;
    String yesText;
    View.OnClickListener mBtListener;

    public TipDialogLoginBuilder(Context context) {
        this.context = context;
    }


    private View builderView(){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_login,null,false);
        TextView titleText=view.findViewById(R.id.dialog_tip_title);
        TextView bt=view.findViewById(R.id.dialog_tip_bt);
        // Null or empty values leave the texts defined in the layout.
        if(!TextUtils.isEmpty(title)){
            titleText.setText(title);
        }

        if(!TextUtils.isEmpty(yesText)){
            bt.setText(yesText);
        }

        //确定事件
        bt.setOnClickListener(v->{

            // The dialog is closed first and the listener runs afterwards, so the listener does
            // not have to dismiss it.
            centerDialog.dismiss();

            if(mBtListener!=null){
                mBtListener.onClick(v);
            }

        });

        return view;
    }

    public Dialog builder(){
        // A fresh dialog on every call, stored in centerDialog, which the button reads at click
        // time.
        centerDialog = new CenterDialog(context, R.style.NotTranslucentDialog);
        centerDialog.setContentView(builderView());
        return centerDialog;
    }

    public TipDialogLoginBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialogLoginBuilder setButtonText(String yesText) {
        this.yesText = yesText;
        return this;
    }

    /**
     * If no listener is given, the button just closes the dialog.
     */
    public TipDialogLoginBuilder setmBtListener(View.OnClickListener mBtListener) {
        this.mBtListener = mBtListener;
        return this;
    }
}
