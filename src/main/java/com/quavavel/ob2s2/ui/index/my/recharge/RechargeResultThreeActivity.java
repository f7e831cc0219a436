/*
 * Shows the amount, payment name, bank name, remark and recharge type of a recharge order passed
 * in the intent. It lists the order's bank entries so the user can pick one, and on save sends the
 * chosen bank to the server through the view model. The order is stored in the view model in
 * onCreate before initView reads it, so every value shown comes from that one object. A successful
 * update opens RechargeResultActivity and closes this screen.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.RechargeOrderDto;
import com.quavavel.ob2s2.databinding.ActivityRechargeResultThreeBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.adapter.RechargeResultBankAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.ResourceUtils;

/**
 * 充值结果页
 *
 * 用户选择银行卡后更新充值信息
 */
public class RechargeResultThreeActivity extends PlayerActivity {
    private RechargeResultThreeViewModel viewModel;
    private ActivityRechargeResultThreeBinding binding;

    private RechargeResultBankAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_result_three);
        viewModel = ViewModelProviders.of(this).get(RechargeResultThreeViewModel.class);
        // The "result" extra is cast to RechargeOrderDto, and initView dereferences it without a
        // null check, so the extra must be present.
        viewModel.setRechargeOrderDto((RechargeOrderDto) getIntent().getSerializableExtra("result"));
        initView();
    }
    private void initView() {
        String dollarUnit = ResourceUtils.getInstance().getString(R.string.dollar);
        // The stored amount is divided by 100 before the localized dollar unit is appended, so a
        // stored 5000 is shown as 50 with the unit.
        binding.amount.setText(viewModel.getRechargeOrderDto().getOrderModel().getAmount()/100+dollarUnit);
        binding.insidePayPame.setText(viewModel.getRechargeOrderDto().getOrderModel().getInsidePayName());
        binding.bankName.setText(viewModel.getRechargeOrderDto().getOrderModel().getInsideBankName());

        binding.remark.setText(viewModel.getRechargeOrderDto().getOrderModel().getInsideRemake());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.setLayoutManager(linearLayoutManager);
        adapter = new RechargeResultBankAdapter(this);
        adapter.setDataList(viewModel.getRechargeOrderDto().getBankList());
        binding.recycler.setAdapter(adapter);

        // A click records the row as the selected bank in the adapter and redraws the whole list
        // so the previous selection is repainted too; the adapter holds the only selection state
        // that save() reads.
        adapter.setItemOnClickListener((bankBean, position) -> {
            adapter.setSelectBank(bankBean);
            adapter.notifyDataSetChanged();
        });

        binding.save.setOnClickListener(v -> {
            this.save();
        });
        binding.textViewMethodNum.setText(viewModel.getRechargeOrderDto().getOrderModel().getRechargeTypeName() );
    }

    /**
     * 保存银行卡
     */
    public void save() {
        // No request is made until a bank has been picked; the prompt toast is shown instead.
        if (adapter.getSelectBank() == null) {
            showToast(ResourceUtils.getInstance().getString(R.string.select_bank_card));
            return;
        }
        // Each tap observes a new LiveData from the view model. LOADING shows a wait toast,
        // SUCCESS moves to the result page and finishes, and any other status shows the server
        // message.
        viewModel.updateUserRechargeOrder(adapter.getSelectBank()).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                showLoadToast(ResourceUtils.getInstance().getString(R.string.format_please_wait));
            } else if (response.getStatus() == Status.SUCCESS) {
                toActivity(RechargeResultActivity.class);
                finish();
            } else {
                showToast(response.getMessage());
            }
        });
    }



}
