/*
 * Shows a web page from the "url" intent extra (null becomes an empty string) under the "title"
 * extra. The base class's helpers configure the WebView and load the page. Both the on-screen back
 * button and the hardware back key step back through the WebView's history before the activity
 * closes.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityWebViewBinding;
import com.quavavel.ob2s2.view.WebViewBaseActivity;

public class WebViewActivity extends WebViewBaseActivity
{
    private ActivityWebViewBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        toIndexIfLastActivity = true;
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        initView();
    }

    protected void initView(){
        String url = getIntent().getStringExtra("url") == null ? "" : getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        binding.title.setText(title);
        webviewSettingSInit(binding.webView);
        openWeb(binding.webView,url);
        binding.back.setOnClickListener(v -> {
            if(binding.webView.canGoBack()){
                binding.webView.goBack();
            }else {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resumeTimers applies to all WebViews in the process, so calling it before destroy keeps
        // timers running for any other WebView.
        binding.webView.resumeTimers();
        binding.webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {  //表示按返回键 时的操作
            binding.webView.goBack();   //后退
            return true;    //已处理
        }
        // With no history left, default handling applies, which finishes the activity on back.
        return super.onKeyDown(keyCode, event);
    }
}
