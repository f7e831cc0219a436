/*
 * Shows the player's total transferable balance and one row per game platform, and sends every
 * balance change to the server through Webservice. Each request returns LiveData that the activity
 * observes. LOADING emissions are skipped, so the load toast and any dialog close only on the
 * final result. A successful load fills the shared exchangeBean and the adapter's flags, and later
 * transfers read and update that bean. Recover-all and the auto-transfer switch go back to the
 * server, and per-platform transfers and refreshes arrive through the adapter's listener
 * callbacks.
 */
package com.quavavel.ob2s2.ui.index.my.conversion;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.ExchangeBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.databinding.ActivityConversionBinding;
import com.quavavel.ob2s2.global.App;
import com.quavavel.ob2s2.util.ToastUtils;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.ConfirmDialog;
import com.quavavel.ob2s2.view.dialog.ConversionDialog;
import com.quavavel.ob2s2.view.dialog.DescriptionDialog;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.HashMap;

/**
 *  游戏额度转账入口
 *  游戏额度转账
 */
public class ConversionActivity extends PlayerActivity implements ConversionAdapter.OnExchangeClickListener {

    private ActivityConversionBinding binding;
    private Webservice webservice = new Webservice();
    private ConversionAdapter adapter;
    /**
     * Set only by the top refresh button, so the next successful loadData shows a refresh toast
     * and then clears the flag.
     */
    private boolean isRefresh;
    /**
     * Body of the last successful loadData; null until the first load succeeds. onClickIn and
     * refreshPlatformMoney read and update it.
     */
    private ExchangeBean exchangeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to false, and only a true value touches App.firstOpen; otherwise that
        // flag is left as it was.
        boolean isH5 = getIntent().getBooleanExtra("isH5",false);
        if (isH5){
            App.firstOpen = true;
        }
        // The binding must exist before initView, and initView must create the adapter before
        // loadData's callback calls adapter setters.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversion);
        binding.setLifecycleOwner(this);
        initView();
        initEvent();
        loadData();
    }



    private void initEvent() {
        //回收所有余额
        binding.btnReturnAll.setOnClickListener(v -> {
            // Any tap for which noMoreClick() returns true is dropped before a dialog or request
            // is made.
            if (noMoreClick())
                return;
            String message = ResourceUtils.getInstance().getString(R.string.recover_all_balances_with_click);
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setContentTxt(message);
            confirmDialog.setOnRightClick(v1 -> {
                showLoadToast();
                webservice.goTransferredAll().observe(this, res -> {
                    if (res.getStatus() == Status.LOADING)
                        return;
                    // The confirm dialog stays open during the request and is dismissed here, on
                    // both success and failure.
                    cancelLoadToast();
                    confirmDialog.dismiss();
                    if (res.isSuccess()) {
                        ToastUtils.l(ResourceUtils.getInstance().getString(R.string.success_recycling));
                        // A reload after success pulls the new total and the per-platform balances
                        // from the server rather than guessing them locally.
                        loadData();
                    } else {
                        ToastUtils.l(res.getMessage());
                    }
                });
            });
            confirmDialog.show(getSupportFragmentManager(), "");
        });
        //自动转账   OFF为0  ，ON为非0
        binding.cbAutoExchange.setOnClickListener(v -> {
            if (noMoreClick())
                return;
            showLoadToast();
            // Read after the click has already toggled the box, so this is the requested new
            // state, sent as "1" for on and "0" for off.
            boolean checked = binding.cbAutoExchange.isChecked();
            webservice.modifyTransferred(checked ? "1" : "0").observe(this, res -> {
                if (res.getStatus() == Status.LOADING)
                    return;
                cancelLoadToast();
                if (res.isSuccess()) {
                    // Both row buttons depend on this flag, so every row is redrawn to enable or
                    // disable them.
                    adapter.setAutoExchange(checked);
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the box is put back to its previous state so it matches the
                    // server's setting.
                    binding.cbAutoExchange.setChecked(!checked);
                    ToastUtils.l(res.getMessage());
                }
            });
        });
        //刷新
        binding.btnRefresh.setOnClickListener(v -> {
            isRefresh = true;
            loadData();
        });
        binding.btnDesc.setOnClickListener(v->{
            DescriptionDialog dialog = new DescriptionDialog();
            dialog.setOnRightClick(view -> dialog.dismiss());
            dialog.show(getSupportFragmentManager(),"");
        });
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversionAdapter(this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        showLoadToast();
        webservice.loadGameExcessList().observe(this, res -> {
            if (res.getStatus() == Status.LOADING)
                return;
            cancelLoadToast();
            if (res.isSuccess()) {
                exchangeBean = res.getBody();
                binding.tvAmount.setText(FormatUtils.formatMoney2(exchangeBean.getExcess()));
                // Only the exact string "1" counts as on; any other value, including null, shows
                // off because "1".equals is null-safe.
                binding.cbAutoExchange.setChecked("1".equals(exchangeBean.getIsGameTransfer()));
                adapter.setAutoExchange("1".equals(exchangeBean.getIsGameTransfer()));
                // The "enough" flag is true when the total is at least 100, e.g. excess "150.00"
                // gives true and "99.5" gives false. Double.parseDouble needs a numeric string
                // here.
                adapter.setNewData(exchangeBean.getPlatforms(), Double.parseDouble(exchangeBean.getExcess()) >= 100);
                if (isRefresh) {
                    ToastUtils.l(ResourceUtils.getInstance().getString(R.string.refresh_success));
                    isRefresh = false;

                }
            } else {
                ToastUtils.l(res.getMessage());
            }
        });
    }

    /**
     * Applies a transfer response: key "excess" is the new total and "freeMoney" is the platform's
     * new balance. The steps run in order inside one try. If "excess" is missing or not numeric,
     * parseDouble throws and the stack trace is printed, but the text and both beans have already
     * been set and the list is not redrawn.
     */
    private void refreshPlatformMoney(ExchangeBean.PlatformsBean platformsBean, HashMap<String, String> map) {
        try {
            binding.tvAmount.setText(FormatUtils.formatMoney2(map.get("excess")));
            exchangeBean.setExcess(map.get("excess"));
            platformsBean.setExcess(map.get("freeMoney"));
            adapter.setEnough(Double.parseDouble(exchangeBean.getExcess()) >= 100);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 转入
     */
    @Override
    public void onClickIn(ExchangeBean.PlatformsBean platformsBean) {
        // Transfer in: the dialog is preset with the total balance, and its score callback sends
        // upScore for this platform. The constructor flag is false here and true in onClickOut.
        if (noMoreClick())
            return;
        ConversionDialog conversionDialog = new ConversionDialog(score -> {
            showLoadToast();
            webservice.upScore(platformsBean.getId(),platformsBean.getName(), score).observe(this, res -> {
                if (res.getStatus() == Status.LOADING)
                    return;
                cancelLoadToast();
                if (res.isSuccess()) {
                    ToastUtils.l(ResourceUtils.getInstance().getString(R.string.transfer_in_success));
                    refreshPlatformMoney(platformsBean, res.getBody());
                } else {
                    ToastUtils.l(res.getMessage());
                }
            });
        }, false);
        conversionDialog.setAmount(exchangeBean.getExcess());
        conversionDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 转出
     */
    @Override
    public void onClickOut(ExchangeBean.PlatformsBean platformsBean) {
        // Transfer out mirrors onClickIn, but the dialog is preset with this platform's own
        // balance and the request is downScore.
        if (noMoreClick())
            return;
        ConversionDialog conversionDialog = new ConversionDialog(score -> {
            showLoadToast();
            webservice.downScore(platformsBean.getId(),platformsBean.getName(), score).observe(this, res -> {
                if (res.getStatus() == Status.LOADING)
                    return;
                cancelLoadToast();
                if (res.isSuccess()) {
                    ToastUtils.l(ResourceUtils.getInstance().getString(R.string.transfer_out_success));
                    refreshPlatformMoney(platformsBean, res.getBody());
                } else {
                    ToastUtils.l(res.getMessage());
                }
            });
        }, true);
        conversionDialog.setAmount(platformsBean.getExcess());
        conversionDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 刷新
     */
    @Override
    public void onClickRefresh(ExchangeBean.PlatformsBean platformsBean) {
        // Unlike the other handlers there is no noMoreClick guard. The balance comes from key
        // "money", and only this platform's row changes while the total stays as it was.
        showLoadToast();
        webservice.getTotalScoreInfo(platformsBean.getId()).observe(this, res -> {
            if (res.getStatus() == Status.LOADING)
                return;
            cancelLoadToast();
            if (res.isSuccess()) {
                HashMap<String, String> map = res.getBody();
                platformsBean.setExcess(map.get("money"));
                adapter.notifyDataSetChanged();
                ToastUtils.l(ResourceUtils.getInstance().getString(R.string.refresh_success));
            } else {
                ToastUtils.l(res.getMessage());
            }

        });
    }
}
