package com.quavavel.ob2s2.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the web screens: the WebView settings, and links to other apps (payment apps and the
 * like) opened outside when auto-open is on.
 */
public class WebViewBaseActivity extends PlayerActivity {

    private boolean autoOpenApp;

    public void setAutoOpenApp(boolean autoOpenApp) {
        this.autoOpenApp = autoOpenApp;
    }

    protected void webviewSettingSInit(WebView webview) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return overrideUrl(request.getUrl());
            }
        });
    }

    /** http(s) and file pages stay in the WebView; other schemes open their app when allowed. */
    private boolean overrideUrl(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        if (autoOpenApp) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ignored) {
                // no app for this link
            }
        }
        return true;
    }

    protected void openWeb(WebView webview, String url) {
        webview.loadUrl(url);
    }
}
