/*
 * Caches the title, content and two button views of a notice dialog layout by id at construction.
 * The binding sets no text itself, so callers fill the title and content and attach the close and
 * ok handlers.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class DialogNoticeBinding extends BaseBinding {
    public final TextView btnClose;
    public final TextView btnOk;
    public final TextView tvContent;
    public final TextView tvTitle;

    public DialogNoticeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnClose = root.findViewById(R.id.btn_close);
        btnOk = root.findViewById(R.id.btn_ok);
        tvContent = root.findViewById(R.id.tv_content);
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
