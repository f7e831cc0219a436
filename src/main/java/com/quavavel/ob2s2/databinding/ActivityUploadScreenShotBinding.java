/*
 * Resolves six TextViews and one ImageView by id in the constructor. The caller wires clicks and
 * sets texts and the image itself, since apply() is not overridden.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityUploadScreenShotBinding extends BaseBinding {
    public final TextView btScreenShot;
    public final TextView btnDelete;
    public final TextView btnFinish;
    public final TextView btnLast;
    public final ImageView img;
    public final TextView uploadScreenShotTipsTxt;
    public final TextView uploadingImgTipsTxt;

    public ActivityUploadScreenShotBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btScreenShot = root.findViewById(R.id.bt_screen_shot);
        btnDelete = root.findViewById(R.id.btn_delete);
        btnFinish = root.findViewById(R.id.btn_finish);
        btnLast = root.findViewById(R.id.btn_last);
        // img is the only ImageView here; a view of another type under R.id.img throws
        // ClassCastException at this assignment.
        img = root.findViewById(R.id.img);
        uploadScreenShotTipsTxt = root.findViewById(R.id.upload_screen_shot_tips_txt);
        uploadingImgTipsTxt = root.findViewById(R.id.uploading_img_tips_txt);
    }
}
