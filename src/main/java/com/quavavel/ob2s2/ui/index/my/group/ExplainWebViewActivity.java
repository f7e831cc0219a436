/*
 * Explanation page opened from the invite-code screen. onCreate binds the layout, enables
 * JavaScript and zoom on the WebView, and loads a fixed address. It then installs a plain
 * WebViewClient so links open inside this view rather than in another app.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityWebViewBinding;
import com.quavavel.ob2s2.view.PlayerActivity;

public class ExplainWebViewActivity extends PlayerActivity {

    private ActivityWebViewBinding binding;

    /**
     * WebView的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webviewSettingSInit() {
        WebSettings wv = binding.webView.getSettings();
        // @SuppressLint above silences the lint warning that this call triggers.
        wv.setJavaScriptEnabled(true);
        // 设置支持缩放
        wv.setSupportZoom(true);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        binding.setLifecycleOwner(this);
        webviewSettingSInit();
        binding.webView.loadUrl("http://www.baidu.com");
        // A default WebViewClient keeps navigations inside this WebView instead of handing them to
        // an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
    }
}
