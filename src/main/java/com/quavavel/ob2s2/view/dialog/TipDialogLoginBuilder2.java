/*
 * Builds a one-button CenterDialog with the NotTranslucentDialog style from the dialog_tip_login2
 * layout, keeping the texts the layout defines. builder() makes a new dialog on each call. A
 * button click closes that dialog and then runs mBtListener if one is set.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavavel.ob2s2.R;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class TipDialogLoginBuilder2 {
    Context context;
    CenterDialog centerDialog;
    View.OnClickListener mBtListener;

    public TipDialogLoginBuilder2(Context context) {
        this.context = context;
    }


    private View builderView(){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_login2,null,false);
        TextView bt=view.findViewById(R.id.dialog_tip_bt);

        //确定事件
        bt.setOnClickListener(v->{

            // Closes the dialog before the listener, so a null listener still leaves the dialog
            // closed.
            centerDialog.dismiss();

            if(mBtListener!=null){
                mBtListener.onClick(v);
            }

        });

        return view;
    }

    public Dialog builder(){
        // centerDialog is reassigned here and read by the button when it is clicked.
        centerDialog = new CenterDialog(context, R.style.NotTranslucentDialog);
        centerDialog.setContentView(builderView());
        return centerDialog;
    }
}
