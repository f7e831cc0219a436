/*
 * Shows one web page in a tab: getInstance stores the URL in the arguments, onCreateView builds a
 * WebView with JavaScript and DOM storage turned on and loads that URL, and onDestroyView destroys
 * the view.
 */
package com.quavavel.ob2s2.ui.index.home.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavavel.ob2s2.view.PlayerBaseFragment;

/** A home tab showing the web page of the web config's bu entry. */
public class HomeWebViewFragment extends PlayerBaseFragment {
    private WebView webView;

    /**
     * Callers should create the fragment here. The URL travels in the arguments bundle under
     * "url", so it survives the fragment being recreated.
     */
    public static HomeWebViewFragment getInstance(String url) {
        HomeWebViewFragment fragment = new HomeWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // With no arguments or no URL, the view stays blank instead of failing.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base call; the next onCreateView builds a new one.
        webView.destroy();
        super.onDestroyView();
    }
}
