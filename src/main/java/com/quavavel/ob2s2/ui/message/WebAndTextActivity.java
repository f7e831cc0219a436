/*
 * Shows one notice screen from its intent extras. A non-empty "url" hides the scrolling text view,
 * shows the WebView, applies the base activity's WebView settings and loads the page. Otherwise a
 * non-null "txt" is parsed as HTML into the text view. With neither extra, only the title is set.
 */
package com.quavavel.ob2s2.ui.message;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.view.WebViewBaseActivity;
import com.quavavel.ob2s2.widget.TitleBarView;

/**
 * A notice in full: its page when it has an address ("url"), else its text ("txt"), under "title".
 */
public class WebAndTextActivity extends WebViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_web_and_text);
        ((TitleBarView) findViewById(R.id.screens_title)).setTitleText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        String txt = getIntent().getStringExtra("txt");
        // An empty url string counts as absent, so "txt" is used instead; an empty but non-null
        // "txt" still sets empty text.
        if (!TextUtils.isEmpty(url)) {
            WebView webView = findViewById(R.id.screens_web);
            findViewById(R.id.screens_scroll).setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webviewSettingSInit(webView);
            openWeb(webView, url);
        } else if (txt != null) {
            ((TextView) findViewById(R.id.screens_text)).setText(Html.fromHtml(txt));
        }
    }
}
