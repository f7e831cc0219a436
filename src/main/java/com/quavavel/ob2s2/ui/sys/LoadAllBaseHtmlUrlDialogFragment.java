/*
 * Shows a server page in a WebView inside a centered dialog. onCreateView fetches the set of page
 * addresses through LoadAllBaseHtmlUrlViewModel and picks one by the type argument. It appends
 * param as goodsId when param is not empty, then loads the page. The OK button runs whatever
 * closeClick held when the view was created.
 */
package com.quavavel.ob2s2.ui.sys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.view.dialog.CenterDialogFragment;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.global.Constant;

/**
 * One of the server's base pages in a dialog: type is a Constant.AllBaseHtmlUrl value, param is
 * added to the draw-details address (the goods id).
 */
public class LoadAllBaseHtmlUrlDialogFragment extends CenterDialogFragment {
    /**
     * Read only in onCreateView; set it before the view is created or the OK button gets no
     * listener.
     */
    private View.OnClickListener closeClick;

    public static LoadAllBaseHtmlUrlDialogFragment getInstance(int type, String param) {
        LoadAllBaseHtmlUrlDialogFragment fragment = new LoadAllBaseHtmlUrlDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCloseClick(View.OnClickListener closeClick) {
        this.closeClick = closeClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens_dialog_web, container, false);
        view.findViewById(R.id.screens_dialog_ok).setOnClickListener(closeClick);
        WebView webView = view.findViewById(R.id.screens_web);
        // JavaScript is on for the loaded page, and the WebViewClient keeps link navigation inside
        // this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        int type = getArguments().getInt("type");
        String param = getArguments().getString("param");
        ViewModelProviders.of(this).get(LoadAllBaseHtmlUrlViewModel.class).loadAllBaseHtmlUrl().observe(this, response -> {
            if (response.getStatus() == Status.LOADING) return;
            if (!response.isSuccess() || response.getBody() == null) {
                showToast(response.getMessage());
                return;
            }
            // HELP_CENTER picks HELP, LOTTERY_INFO picks LOTTER, and any other type falls through
            // to PROSY.
            LoadAllBaseHtmlUrlViewModel.UrlBean bean = type == Constant.AllBaseHtmlUrl.HELP_CENTER ? response.getBody().getHELP()
                    : type == Constant.AllBaseHtmlUrl.LOTTERY_INFO ? response.getBody().getLOTTER() : response.getBody().getPROSY();
            // A missing entry or an empty address loads nothing and shows no message.
            if (bean == null || TextUtils.isEmpty(bean.getHelpUrl())) return;
            String url = bean.getHelpUrl();
            if (!TextUtils.isEmpty(param)) {
                // E.g. param 12 turns page into page?goodsId=12, and page?a=1 into
                // page?a=1&goodsId=12.
                url += (url.contains("?") ? "&" : "?") + "goodsId=" + param;
            }
            webView.loadUrl(url);
        });
        return view;
    }
}
