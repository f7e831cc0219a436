/*
 * Loads a recharge page in a WebView from the "url" and "title" intent extras. A loading toast is
 * shown when loading starts and dismissed once progress reaches 100. Both the on-screen back
 * button and the hardware back key step back through the WebView history first, and leave the page
 * only when no history is left. The WebView runs with JavaScript and DOM storage on, zoom off, no
 * cache and mixed content refused.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityWebViewBinding;
import com.quavavel.ob2s2.view.WebViewBaseActivity;

public class RechargeWebActivity extends WebViewBaseActivity {
    private ActivityWebViewBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place for anything the base class
        // does during its own onCreate.
        this.toIndexIfLastActivity = true;
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        this.setAutoOpenApp(true);
        initView();
    }
    protected void initView() {
        // A missing "url" extra becomes an empty string, so loadUrl always gets a non-null value.
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }
        String title = getIntent().getStringExtra("title");
        binding.title.setText(title);
        this.webviewSettingSInit(binding.webView);
        this.openWeb(binding.webView,url);
        binding.back.setOnClickListener(v -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        });
    }
    /**
     * 打开网页
     * @param newUrl
     */
    @Override
    protected  void  openWeb(WebView webview,String newUrl) {
        // The toast opened here is closed by the WebChromeClient in webviewSettingSInit when
        // progress passes 99.
        this.showLoadToast();
        webview.loadUrl(newUrl);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resumeTimers applies to every WebView in the process, so calling it before destroy
        // leaves JavaScript timers running for any other WebView.
        binding.webView.resumeTimers();
        binding.webView.destroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while history exists; otherwise the base
        // class handles the key, which normally closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void webviewSettingSInit(WebView webview) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // LOAD_NO_CACHE makes every load fetch from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webview.setWebChromeClient(new WebChromeClient () {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100, so this fires only on the final update of 100.
                if (newProgress > 99) {
                    RechargeWebActivity.this.cancelLoadToast();
                }
            }
        });

    }
}
