/*
 * Builds a bottom sheet with two text options, gallery then camera, plus a cancel button, each
 * handing the sheet to the matching listener method. None of them dismisses the sheet itself; the
 * listener decides, for example by closing it in onCloseClick.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;
import com.example.obs.applibrary.view.helper.QMUIDisplayHelper;
import com.quavavel.ob2s2.R;

/** The bottom menu for picking a picture: from the gallery or the camera. */
public class BottomGridPhotoDialogBuilder {
    private final Activity activity;
    private OnPhotoItemClickListener listener;

    public interface OnPhotoItemClickListener {
        void onGalleryShareClick(BottomSheetGridDialog dialog);

        void onCameraShareClick(BottomSheetGridDialog dialog);

        void onCloseClick(BottomSheetGridDialog dialog);
    }

    public BottomGridPhotoDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public BottomGridPhotoDialogBuilder setOnShareItemClickListener(OnPhotoItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomSheetGridDialog build() {
        BottomSheetGridDialog dialog = new BottomSheetGridDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.screens_bottom_options, null);
        LinearLayout options = view.findViewById(R.id.screens_options);
        // The listener is read at tap time without a null check, so setOnShareItemClickListener
        // may come after build but must run before any tap.
        options.addView(option(R.string.screens_gallery, v -> listener.onGalleryShareClick(dialog)));
        options.addView(option(R.string.screens_camera, v -> listener.onCameraShareClick(dialog)));
        view.findViewById(R.id.screens_dialog_cancel).setOnClickListener(v -> listener.onCloseClick(dialog));
        dialog.setContentView(view);
        return dialog;
    }

    private TextView option(int text, View.OnClickListener click) {
        TextView option = new TextView(activity);
        // 14 dp is converted to pixels for the current screen, so the touch area keeps its size
        // across densities.
        int pad = QMUIDisplayHelper.dpToPx(14);
        option.setPadding(pad, pad, pad, pad);
        option.setGravity(Gravity.CENTER);
        option.setText(text);
        option.setOnClickListener(click);
        return option;
    }
}
