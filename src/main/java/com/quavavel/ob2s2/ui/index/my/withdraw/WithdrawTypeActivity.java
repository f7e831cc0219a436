/*
 * Lists the available withdrawal types under a notice and opens online service in a web view.
 * Choosing type 1 opens WithdrawActivity and keeps this page. Any other type passes its bean to
 * WithdrawDigitalWalletActivity and finishes this page, since that page comes back by starting
 * this one again. One load toast covers both initial requests, and the list response closes it.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.databinding.ActivityWithdrawTypeBinding;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawTypeActivity extends PlayerActivity {
    private ActivityWithdrawTypeBinding binding;
    private WithdrawTypeViewModel viewModel;
    private WithdrawTypeAdapter adapter;
    /**
     * Built in initData and attached on each tap of the service icon, so every tap observes a
     * fresh request with the same handler.
     */
    private Observer<WebResponse<HashMap<String, String>>> kefuObserver;

    private void initData() {
        showLoadToast();
        // The notice observer never cancels the load toast; only the list observer and
        // kefuObserver do.
        viewModel.loadWithdrawNotice().observe(this, webResponse->{
            if (webResponse.getStatus()==Status.LOADING){
                return;
            }

            if (webResponse.getStatus()==Status.SUCCESS){
                String message = webResponse.getBody();
                // An empty notice hides the view.
                binding.tvNotice.setVisibility(message.isEmpty()? View.GONE : View.VISIBLE);
                binding.tvNotice.setText(message);
                binding.tvNotice.setSelected(true);
            }else {
                showToast(webResponse.getMessage());
            }
        });

        viewModel.loadWithdrawList().observe(this, webResponse->{
            if (webResponse.getStatus()==Status.LOADING){
                return;
            }

            cancelLoadToast();
            if (webResponse.getStatus()==Status.SUCCESS){
                List<WithdrawTypeBean> list = webResponse.getBody();
                binding.setSize(list.size());
                adapter.submitList(list);
            }else {
                showToast(webResponse.getMessage());
            }
        });

        kefuObserver = webResponse -> {
            if (webResponse.getStatus() == Status.LOADING) {
                return;
            }

            cancelLoadToast();

            if (webResponse.getStatus() == Status.SUCCESS) {
                HashMap<String, String> hashMap = webResponse.getBody();

                Bundle bundle = new Bundle();
                // The web view page gets the "url" entry of the response map, the user name and
                // the online-service title.
                bundle.putString("url", hashMap.get("url"));
                bundle.putString("userName", UserInfoManager.getUserName(this));
                bundle.putString("title", ResourceUtils.getInstance().getString(R.string.online_service));

                toActivity(WebViewActivity.class, bundle);
            } else {
                showToast(webResponse.getMessage());
            }
        };
    }

    private void initView() {
        binding.ivKefu.setOnClickListener(v -> {
            showLoadToast();
            // kefuObserver is assigned in initData, which onCreate runs right after initView,
            // before any tap can arrive.
            viewModel.loadOnlineServiceUrl().observe(this, kefuObserver);
        });

        adapter = new WithdrawTypeAdapter(new ArrayList<>(), bean -> {
            Bundle bundle = new Bundle();

            // The wallet page reads the bean under this same "WithdrawTypeBean" key;
            // WithdrawActivity gets no extras.
            if (bean.getWithdrawType() == 1) {
                toActivity(WithdrawActivity.class);
            } else {
                //數字貨幣提款
                bundle.putParcelable("WithdrawTypeBean", bean);

                toActivity(WithdrawDigitalWalletActivity.class, bundle);
                finish();
            }
        });
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_type);
        viewModel = ViewModelProviders.of(this).get(WithdrawTypeViewModel.class);
        initView();
        initData();
    }
}
