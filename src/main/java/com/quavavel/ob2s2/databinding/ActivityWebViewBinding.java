/*
 * Resolves back and title TextViews and a WebView by id. Loading content and setting the title are
 * left to the caller, as apply() is not overridden.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityWebViewBinding extends BaseBinding {
    public final TextView back;
    public final TextView title;
    public final WebView webView;

    public ActivityWebViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        back = root.findViewById(R.id.back);
        title = root.findViewById(R.id.title);
        webView = root.findViewById(R.id.webView);
    }
}
