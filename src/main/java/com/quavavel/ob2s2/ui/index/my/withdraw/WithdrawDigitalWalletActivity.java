/*
 * Lets the user withdraw to a digital-currency wallet. It reads the chosen withdrawal type, an
 * optional wallet and a preset amount from the intent extras. It loads the withdrawal info once
 * and the bound wallet list on every resume, and recomputes the fee and the estimated amount while
 * the amount is typed. State that outlives a callback (type, wallet, list, info, fee) lives in
 * WithdrawDigitalWalletViewModel, and the checks on the Next button read it from there. Back and
 * the title button return to WithdrawTypeActivity and finish this page, which restarts the flow.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.bean.WithdrawInfoBean;
import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.databinding.ActivityWithdrawDigitalWalletBinding;
import com.quavavel.ob2s2.ui.index.my.digital_wallet.BindDigitalWalletActivity;
import com.quavavel.ob2s2.util.DigitalAddressUtil;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.BottomDigitalWalletSelectDialogBuilder;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.view.UiUtil;

import java.util.List;

public class WithdrawDigitalWalletActivity extends PlayerActivity {
    private ActivityWithdrawDigitalWalletBinding binding;
    private WithdrawDigitalWalletViewModel viewModel;

    /**
     * Fetches the bound wallets, stores them in the view model and, when no wallet came in through
     * the extras, picks one. It runs from onResume, so a wallet bound on another page shows up
     * when the user comes back.
     */
    private void getDigitalWalletList() {
        showLoadToast();
        // LOADING emissions are ignored, so the load toast stays up until a final SUCCESS or error
        // arrives.
        viewModel.loadDigitalWalletList().observe(this, webResponse -> {
            if (webResponse.getStatus() == Status.LOADING) {
                return;
            }

            cancelLoadToast();

            if (webResponse.getStatus() == Status.SUCCESS) {
                List<DigitalWalletBean> list = webResponse.getBody();
                viewModel.setDigitalWalletList(list);

                //假如上一Activity沒有傳入，預設抓已綁定當前或第一個狀態為啟用的錢包。
                if (viewModel.getDigitalWallet() == null) {
                    DigitalWalletBean current = null;//預設钱包
                    DigitalWalletBean active = null;//默認第一個啟用的狀態

                    // Keeps the last wallet that is both default and enabled (status 1), and the
                    // first enabled one. Example: [A default but disabled, B enabled, C default
                    // and enabled] gives current C and active B, so C is shown. If every wallet is
                    // disabled, neither is set and no wallet is chosen.
                    for (DigitalWalletBean bean : list) {
                        if (bean.getIsDefault() == 1
                                && bean.getStatus() == 1) {
                            current = bean;
                        } else if (active == null
                                && bean.getStatus() == 1) {
                            active = bean;
                        }
                    }

                    DigitalWalletBean data = null;
                    if (current != null){
                        //有設置預設錢包優先拿此錢包
                        data = current;
                    }else if (active != null) {
                        //沒有設置預設錢包則拿第一個啟用的錢包顯示
                        data = active;
                    }

                    if (data != null) {
                        viewModel.setDigitalWallet(data);
                        binding.setDigitalWallet(data);
                    }
                }

                // Runs both for a wallet picked above and for one passed in the extras. When the
                // remark is empty, the notice view keeps whatever text it already had.
                if (viewModel.getDigitalWallet() != null) {
                    GlideUtils.load(viewModel.getDigitalWallet().getIcon(), binding.ivWallet);
                    binding.tvWalletName.setText(viewModel.getDigitalWallet().getName());

                    String remark = viewModel.getDigitalWallet().getRemark();
                    if (remark != null
                            && !remark.isEmpty()) {
                        binding.tvWalletNotice.setText("(" + remark + ")");
                    }
                }
            } else {
                showToast(webResponse.getMessage());
            }

        });
    }

    /**
     * Loads the withdrawal info whose getTxe value checkTxeEnough compares against, so this must
     * have succeeded before Next is used.
     */
    private void getWithDrawMin() {
        viewModel.loadWithDrawMin().observe(this, webResponse -> {
            if (webResponse.getStatus() == Status.LOADING) {
                return;
            }

            if (webResponse.getStatus() == Status.SUCCESS) {
                WithdrawInfoBean withdrawInfo = webResponse.getBody();
                viewModel.setWithdrawInfo(withdrawInfo);

                binding.setWithdrawInfor(withdrawInfo);
            } else {
                showToast(webResponse.getMessage());
            }

        });
    }

    /**
     * Reads the keys "WithdrawTypeBean", "withdraw_cash" and "DigitalWalletBean", the same keys
     * this page writes for WithdrawConfirmActivity. The type goes into the view model before
     * setWithdrawData, because setWithdrawData may fill the amount box and fire the text watcher,
     * which reads the type from the view model. Without extras, no type is set.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            WithdrawTypeBean typeData = bundle.getParcelable("WithdrawTypeBean");
            String withdrawCash = bundle.getString("withdraw_cash");

            DigitalWalletBean walletData = bundle.getParcelable("DigitalWalletBean");

            binding.setWithdrawType(typeData);
            viewModel.setWithdrawType(typeData);
            setWithdrawData(typeData, withdrawCash);

            // A wallet passed in here stops getDigitalWalletList from picking a default one.
            if (walletData != null) {
                viewModel.setDigitalWallet(walletData);
                binding.setDigitalWallet(walletData);
            }
        }

        getWithDrawMin();
    }

    /**
     * Must run before initData: the watcher attached here has to exist when setWithdrawData puts a
     * preset amount into the box, so that the fee and estimate are computed for that amount.
     */
    private void initView() {
        DigitalAddressUtil.setPassHiddenStyle2(binding.tvWalletAddress);

        //標題列
        binding.titleBar.findViewById(102).setOnClickListener(v -> {
            toActivity(WithdrawTypeActivity.class);
            finish();
        });

        //監聽取款金額編輯框
        binding.etWithdrawalCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty box is treated as "0", so the fee and estimate calculations always get
                // a number.
                boolean hasText = charSequence != null && !charSequence.toString().isEmpty();
                String text = hasText ? charSequence.toString() : "0";

                //計算手續費
                WithdrawTypeBean typeBean = viewModel.getWithdrawType();
                String type = typeBean.getFeeType();
                String rate = typeBean.getFeeRate();
                String amount = typeBean.getFeeAmount();
                // Only the percentage type "2" is recomputed here; types "1" and "0" were settled
                // once in setWithdrawData. feeAmount serves as the ceiling: the computed value
                // replaces it only when checkMaxHandlingFee finds it below feeAmount. So with
                // feeAmount "10", a computed 15 keeps 10, while a computed 4 is used.
                if (type != null && !type.isEmpty()
                        && type.equals("2")
                        && rate != null && !rate.isEmpty()
                        && amount != null && !amount.isEmpty()) {

                    //按比例計算手續費
                    String value = FormatUtils.multipleTwo2(FormatUtils.multipleTwo2(rate, text), "100");

                    //檢查最高手續費
                    if (viewModel.checkMaxHandlingFee(value)) {
                        amount = value;
                    }

                    // This stored fee is what minusHandlingFee subtracts below and what Next
                    // passes on.
                    viewModel.setHandlingFee(FormatUtils.formatMoney(amount));
                    binding.tvHandlingFee.setText("\u00A5 " + FormatUtils.formatMoney(amount));
                }

                String exchangeRate = typeBean.getExchangeRate();
                if (exchangeRate != null && !exchangeRate.isEmpty()) {
                    // Next is enabled only for a non-empty amount. When the type has no exchange
                    // rate, neither the button nor the estimate is touched.
                    binding.btNext.setEnabled(hasText);

                    // 匯率 * (輸入金額-手續費)= 預計到帳
                    String expectedAmount = viewModel.minusHandlingFee(text);
                    //需要大于最低值
                    String estimated = viewModel.checkMinAmount(FormatUtils.doubleMultiple100(text)) ?
                            FormatUtils.multipleTwo2(exchangeRate, expectedAmount) : "0.00";
                    // The estimate stays "0.00" until the amount, scaled by doubleMultiple100,
                    // reaches getMinValue. Example: input 100 with a fee of 2.00 gives
                    // expectedAmount "98.00", which multipleTwo2 then combines with the rate.
                    // handlingFee must already hold a number, or new BigDecimal in
                    // minusHandlingFee throws.
                    binding.tvEstimatedAmount.setText(estimated);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //數字貨幣錢包
        binding.vWallet.setOnClickListener(v -> {

            //沒有綁定過數字貨幣，跳轉至綁定頁面
            if (viewModel.getDigitalWalletList().size() == 0
                    || (viewModel.getDigitalWalletList().size() != 0
                    && viewModel.getDigitalWallet() == null)) {

                // Reached when there are no wallets or none is selected, for example when every
                // bound wallet is disabled. If five wallets are already bound, a toast refuses
                // binding another instead of opening BindDigitalWalletActivity.
                if (viewModel.getDigitalWalletList().size() == 5) {
                    showToast(getString(R.string.bind_digital_wallet_has_5));
                    return;
                }
                toActivity(BindDigitalWalletActivity.class);
                return;
            }

            //切換數字貨幣顯示
            String defaultId = "";
            // The current wallet's id is handed to the dialog; with no wallet it stays an empty
            // string.
            if (viewModel.getDigitalWallet() != null) {
                defaultId = viewModel.getDigitalWallet().getId();
            }

            // Only enabled wallets (status 1) can be picked. Picking one updates the view model
            // and the views, and unlike the initial load it clears the notice when the wallet has
            // no remark.
            new BottomDigitalWalletSelectDialogBuilder(this)
                    .setList(viewModel.getDigitalWalletList())
                    .setDefaultId(defaultId)
                    .setItemOnClickListener((data, position) -> {

                        //非启用状态禁止操作
                        if (data.getStatus() == 1) {

                            // 設定選擇資料至取款頁 ViewModel
                            viewModel.setDigitalWallet(data);
                            binding.setDigitalWallet(data);

                            GlideUtils.load(data.getIcon(), binding.ivWallet);
                            binding.tvWalletName.setText(data.getName());

                            if (data.getRemark() != null && !data.getRemark().isEmpty()) {
                                binding.tvWalletNotice.setText("(" + data.getRemark() + ")");
                            } else {
                                binding.tvWalletNotice.setText("");
                            }
                        } else {
                            showToast(getString(R.string.invalid_wallet_cannot_switch));
                        }
                    }).builder().show();

        });

        //點擊下一步，跳轉至確認頁面
        binding.btNext.setOnClickListener(v -> {
            // The checks run in this order: a wallet must be chosen, the scaled amount must not
            // exceed getTxe, and it must lie between getMinValue and getMaxValue inclusive. The
            // first failure shows a toast and stops.
            if (viewModel.getDigitalWallet() == null) {
                showToast(getString(R.string.none_bounded_digital_wallet));
                return;
            }

            //防呆輸入框
            String withdrawCash = binding.etWithdrawalCash.getText().toString();
            // An empty box is checked as "0" instead of being scaled.
            String number = withdrawCash.isEmpty() ? "0" : FormatUtils.doubleMultiple100(withdrawCash);

            //可提款額度是否足夠
            if (!viewModel.checkTxeEnough(number)) {
                showToast(getString(R.string.withdrawable_is_zero));
                return;
            }

            //提款金額需大於最小值小於最大值
            if (!viewModel.checkAmountRange(number)) {
                String min = viewModel.getMinValue();
                String max = viewModel.getMaxValue();

                min = FormatUtils.formatIntMoney(min);
                max = FormatUtils.formatIntMoney(max);

                showToast(String.format(getString(R.string.withdrawable_warning), min, max));
                return;
            }

            DigitalWalletBean walletData = viewModel.getDigitalWallet();
            WithdrawTypeBean typeData = viewModel.getWithdrawType();

            // The confirm page receives the wallet, the type, and the amount and fee, each passed
            // through multipleTwo with "100". This page is then finished, which leaves it off the
            // back stack.
            Bundle bundle = new Bundle();
            bundle.putParcelable("DigitalWalletBean", walletData);
            bundle.putString("withdraw_cash", FormatUtils.multipleTwo(withdrawCash, "100"));
            bundle.putString("handling_fee", FormatUtils.multipleTwo(viewModel.getHandlingFee(), "100"));
            bundle.putParcelable("WithdrawTypeBean", typeData);

            toActivity(WithdrawConfirmActivity.class, bundle);
            finish();
        });

        //可体现额度文字
        binding.tvWithdrawableAmount.setOnClickListener(view -> toActivity(AuditActivity.class));
    }

    /**
     * Shows the rate and any fixed fee for the chosen type, inflates the optional HTML notice and
     * fills in a preset amount. The fee is stored before the amount box is filled, because filling
     * the box fires the text watcher, which subtracts the stored fee.
     */
    private void setWithdrawData(WithdrawTypeBean data, String withdrawCash) {
        //匯率
        if (!TextUtils.isEmpty(data.getExchangeRate())) {
            String exchangeRate;
            try {
                // Parsing normalises the rate, so "7" becomes "7.0" and "7.10" becomes "7.1"; text
                // that does not parse is shown as it is.
                exchangeRate = String.valueOf(Double.parseDouble(data.getExchangeRate()));
            } catch (Exception e) {
                e.printStackTrace();
                exchangeRate = data.getExchangeRate();
            }
            exchangeRate = String.format(getString(R.string.exchange_rate_format), exchangeRate, data.getCurrencyAbbr());
            binding.tvExchangeRate.setText(exchangeRate);
        }

        // Fee type "1" with an amount stores that fixed fee, and "0" stores "0". Every other case,
        // including the percentage type "2", stores no fee here and shows 0.00 until the watcher
        // computes one.
        if (data.getFeeType() != null
                && !data.getFeeType().isEmpty()
                && data.getFeeType().equals("1")
                && data.getFeeAmount() != null
                && !data.getFeeAmount().isEmpty()) {
            //固定收費
            String fee = FormatUtils.formatMoney(data.getFeeAmount());

            //手續費
            viewModel.setHandlingFee(fee);
            binding.tvHandlingFee.setText("\u00A5 " + fee);
        } else if (data.getFeeType() != null
                && data.getFeeType().equals("0")) {
            //免手續費
            viewModel.setHandlingFee("0");
            binding.tvHandlingFee.setText("\u00A5 0.00");
        } else {
            //百分比收費是進入頁面後編輯提款金額時手續費才會抓取數入輸入框自動計算，故初始顯示0
            binding.tvHandlingFee.setText("\u00A5 0.00");
        }

        if (data.getContentText() != null
                && !data.getContentText().isEmpty()) {
            ViewStub viewStub = binding.viewStub.getViewStub();
            // getViewStub() gives null once the stub has been inflated, and the method then
            // returns without running the steps below.
            if (viewStub == null) {
                return;
            }
            View v = viewStub.inflate();
            WebView webView = v.findViewById(R.id.webView);
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, data.getContentText(), "text/html", "UTF-8", null);
        }

        //数字货币自带
        if (withdrawCash != null && !withdrawCash.isEmpty()) {
            // Setting the preset amount fires the text watcher, so the fee and estimate follow it.
            binding.etWithdrawalCash.setText(FormatUtils.formatIntMoney(withdrawCash));
        }
    }


    //把整個提款流程杀掉 重做
    @Override
    public void onBackPressed() {
        // Back reopens the type list instead of popping the stack, since WithdrawTypeActivity
        // finished itself when it opened this page.
        toActivity(WithdrawTypeActivity.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_digital_wallet);
        viewModel = ViewModelProviders.of(this).get(WithdrawDigitalWalletViewModel.class);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UiUtil.closeSoftInputFormEditText(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, including the first, so the list is fresh after returning from
        // the bind page.
        getDigitalWalletList();
    }

}
