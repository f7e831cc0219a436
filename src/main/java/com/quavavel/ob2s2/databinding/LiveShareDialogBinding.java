/*
 * Holds the views of a share dialog: three button texts, a layout, two images and three texts,
 * each found by id once when the binding is built. Click handlers and content, such as the image
 * in ivQrCode or the text in tvUrl, are set by the code that owns the dialog, not here.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class LiveShareDialogBinding extends BaseBinding {
    public final TextView btnChange;
    public final TextView btnClose;
    public final TextView btnSave;
    public final LinearLayout constraintLayout;
    public final ImageView ivPic;
    public final ImageView ivQrCode;
    public final TextView tvCode;
    public final TextView tvTitle;
    public final TextView tvUrl;

    public LiveShareDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnChange = root.findViewById(R.id.btn_change);
        btnClose = root.findViewById(R.id.btn_close);
        btnSave = root.findViewById(R.id.btn_save);
        constraintLayout = root.findViewById(R.id.constraint_layout);
        ivPic = root.findViewById(R.id.iv_pic);
        ivQrCode = root.findViewById(R.id.iv_qr_code);
        tvCode = root.findViewById(R.id.tv_code);
        tvTitle = root.findViewById(R.id.tv_title);
        tvUrl = root.findViewById(R.id.tv_url);
    }
}
