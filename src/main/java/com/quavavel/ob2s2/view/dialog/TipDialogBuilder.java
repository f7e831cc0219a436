/*
 * Builder for a one-button notice. The setters store a title, button text and click listener, and
 * builder() uses them to create a CenterDialog with the NotTranslucentDialog style and the
 * dialog_tip3 layout. The values are read while builder() runs, so setters called afterwards do
 * not change a dialog that is already built.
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

public class TipDialogBuilder {
    Context context;
    CenterDialog centerDialog;
    String title;
    String yesText;
    View.OnClickListener mBtListener;

    public TipDialogBuilder(Context context) {
        this.context = context;
    }


    private View builderView(){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip3,null,false);
        TextView titleText=view.findViewById(R.id.dialog_tip_title);
        TextView bt=view.findViewById(R.id.dialog_tip_bt);
        // A null or empty title or button text keeps the layout's own text.
        if(!TextUtils.isEmpty(title)){
            titleText.setText(title);
        }

        if(!TextUtils.isEmpty(yesText)){
            bt.setText(yesText);
        }

        //确定事件
        bt.setOnClickListener(v->{

            // Dismisses before the listener runs, so the listener need not close the dialog.
            centerDialog.dismiss();

            if(mBtListener!=null){
                mBtListener.onClick(v);
            }

        });

        return view;
    }

    public Dialog builder(){
        // Each call makes a new dialog and points centerDialog at it. The click handler reads that
        // field when the button is clicked.
        centerDialog = new CenterDialog(context, R.style.NotTranslucentDialog);
        centerDialog.setContentView(builderView());
        return centerDialog;
    }

    public TipDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialogBuilder setButtonText(String yesText) {
        this.yesText = yesText;
        return this;
    }

    /**
     * Optional; with no listener, a click only closes the dialog.
     */
    public TipDialogBuilder setmBtListener(View.OnClickListener mBtListener) {
        this.mBtListener = mBtListener;
        return this;
    }
}
