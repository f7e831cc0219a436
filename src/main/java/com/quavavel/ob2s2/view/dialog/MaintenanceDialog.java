/*
 * Shows a server maintenance notice that the user cannot dismiss, with a refresh button and a
 * customer-service link. Callers must call setStatusBean and setOnClickRefresh before the view is
 * created, because onCreateView reads both once through initView. The service link first tries the
 * in-app chat SDK with the bean's key. It falls back to a WebViewActivity page at the bean's url
 * when there is no key or when SDK initialisation fails.
 */
package com.quavavel.ob2s2.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.bean.ServerStatusBean;
import com.quavavel.ob2s2.databinding.DlgMaintenanceBinding;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * 维护公告使用的窗口
 *
 */

public class MaintenanceDialog extends BaseCenterDialog {

    /**
     * Created in onCreateView; initView and the click handlers assume it is set.
     */
    private DlgMaintenanceBinding binding;
    /**
     * Also read again at click time by the service handlers, so replacing it after display changes
     * where the service link goes.
     */
    private ServerStatusBean statusBean;
    private View.OnClickListener onClickRefresh;

    public MaintenanceDialog() {
    }

    //初始化view
    private void initView() {
        // With no bean nothing is wired: no message, no button handlers, and the dialog stays
        // cancelable.
        if (statusBean == null) {
            return;
        }
        binding.tvMsg.setText(statusBean.remark);
        // An empty or null key skips the SDK entirely and goes straight to the web page.
        binding.tvKefu.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(statusBean.key)) {
                toMQClient();
            } else {
                toMQWeb();
            }
        });
        // Whatever listener is set at this moment is used; setting a new one after the view exists
        // has no effect.
        binding.btnRefresh.setOnClickListener(onClickRefresh);
        // 设置TextView可滚动
        binding.tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 不可取消
        isCancelable = false;
    }

    private void toMQClient() {
        // Initialises the chat SDK with the server-supplied key; the chat screen opens only in
        // onSuccess, after initialisation completes.
        MQConfig.init(getActivity(), statusBean.key, new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                //启动对话界面
                Intent intent = new MQIntentBuilder(getActivity()).build();
                getActivity().startActivity(intent);

            }

            @Override
            public void onFailure(int code, String message) {
                // Any SDK initialisation error falls back to the web page, so the user always gets
                // some service channel.
                toMQWeb();
            }
        });
    }

    private void toMQWeb() {
        Bundle bundle = new Bundle();
        // WebViewActivity reads the page from the "url" extra and the header from the "title"
        // extra.
        bundle.putString("url", statusBean.url);
        bundle.putString("title", ResourceUtils.getInstance().getString(R.string.online_service));
        ActivityManager.toActivity(getActivity(), WebViewActivity.class, bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_maintenance, container, false);
        initView();
        return binding.getRoot();
    }


    public void setOnClickRefresh(View.OnClickListener onClickRefresh) {
        this.onClickRefresh = onClickRefresh;
    }

    public void setStatusBean(ServerStatusBean bean) {
        this.statusBean = bean;

    }

}
