/*
 * Shows the details of one income record, taking its id from the "incomeId" intent extra. The id
 * goes into ExchangeDetailsViewModel, whose loadInfo request is observed once. A successful
 * response fills the amount, title, type label, optional remark, order number, date and payment
 * mode; any other final result shows its message as a toast. The copy button copies whatever the
 * order number view currently shows.
 */
package com.quavavel.ob2s2.ui.index.my.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.IncomeDetailsDto;
import com.quavavel.ob2s2.databinding.ActivityExchangeDetailsBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;

public class ExchangeDetailsActivity extends PlayerActivity {
    private ActivityExchangeDetailsBinding binding;
    private ExchangeDetailsViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exchange_details);

        // The record list puts each entry's sid under this key before opening the screen.
        String incomeId = getIntent().getExtras().getString("incomeId");
        viewModel = ViewModelProviders.of(this).get(ExchangeDetailsViewModel.class);
        // The id is stored before the empty check, so the ViewModel holds it even when the screen
        // then closes.
        viewModel.setIncomeId(incomeId);

        // An empty id closes the screen without a request.
        if (TextUtils.isEmpty(incomeId)) {
            finish();
            return;
        }

        // loadInfo starts a new request on each call, and observing with this activity as owner
        // stops updates once the activity is destroyed.
        viewModel.loadInfo().observe(this, new Observer<WebResponse<IncomeDetailsDto>>() {
            @Override
            public void onChanged(WebResponse<IncomeDetailsDto> incomeDetailsDtoWebResponse) {
                // Loading states are ignored, so the views change only on a final result.
                if (incomeDetailsDtoWebResponse.getStatus() == Status.LOADING) {
                    return;
                }
                if (incomeDetailsDtoWebResponse.getStatus() == Status.SUCCESS) {
                    IncomeDetailsDto dto = incomeDetailsDtoWebResponse.getBody();
                    // The amount is formatted first and then parsed back, so the sign check uses
                    // the same value the user sees.
                    String money = FormatUtils.formatMoney(dto.getUserIncomeModel().getPayMoney());
                    double m = Double.parseDouble(money);
                    // Only a positive amount gets a plus sign: a parsed value of 12.5 is shown
                    // with "+" in front, while negative and zero amounts are shown as formatted.
                    if (m > 0) {
                        binding.payMoney.setText("+" + money);
                    } else {
                        binding.payMoney.setText(money);
                    }
                    binding.name.setText(dto.getUserIncomeModel().getIncomeContent());
                    // Types 1 to 14 map to fixed string resources; any other code leaves the type
                    // text empty.
                    switch (dto.getUserIncomeModel().getIncomeType()) {
                        case 1:
                            // type is declared here and reused by the later cases, because all
                            // cases of a switch share one scope; moving or removing this case
                            // means moving the declaration too.
                            String type = ResourceUtils.getInstance().getString(R.string.subscription);
                            binding.type.setText(type);
                            break;
                        case 2:
                            type = ResourceUtils.getInstance().getString(R.string.gift);
                            binding.type.setText(type);
                            break;
                        case 3:
                            type = ResourceUtils.getInstance().getString(R.string.promotional_commission);
                            binding.type.setText(type);
                            break;
                        case 4:
                            type = ResourceUtils.getInstance().getString(R.string.withdraw);
                            binding.type.setText(type);
                            break;
                        case 5:
                            type = ResourceUtils.getInstance().getString(R.string.add_credit);
                            binding.type.setText(type);
                            break;
                        case 6:
                            type = ResourceUtils.getInstance().getString(R.string.bet_order);
                            binding.type.setText(type);
                            break;
                        case 7:
                            type = ResourceUtils.getInstance().getString(R.string.winning);
                            binding.type.setText(type);
                            break;
                        case 8:
                            type = ResourceUtils.getInstance().getString(R.string.other);
                            binding.type.setText(type);
                            break;
                        case 9:
                            type = ResourceUtils.getInstance().getString(R.string.discount);
                            binding.type.setText(type);
                            break;
                        case 10:
                            type = ResourceUtils.getInstance().getString(R.string.cancel_draw);
                            binding.type.setText(type);
                            break;
                        case 11:
                            type = ResourceUtils.getInstance().getString(R.string.platform_transfer_out);
                            binding.type.setText(type);
                            break;
                        case 12:
                            type = ResourceUtils.getInstance().getString(R.string.platform_transfer_in);
                            binding.type.setText(type);
                            break;
                        case 13:
                            type = ResourceUtils.getInstance().getString(R.string.activity);
                            binding.type.setText(type);
                            break;
                        case 14:
                            type = ResourceUtils.getInstance().getString(R.string.game_reward);
                            binding.type.setText(type);
                            break;
                        default:
                            binding.type.setText("");
                            break;
                    }
                    // An empty or null remark hides the whole remark row instead of showing a
                    // blank line.
                    if (TextUtils.isEmpty(dto.getUserIncomeModel().getRemark())) {
                        binding.remarkLayout.setVisibility(View.GONE);
                    } else {
                        binding.remarkLayout.setVisibility(View.VISIBLE);
                        binding.remark.setText(dto.getUserIncomeModel().getRemark());
                    }

                    // The sid shown here is the text the copy button later copies.
                    binding.orderNum.setText(dto.getUserIncomeModel().getSid());
                    binding.date.setText(dto.getUserIncomeModel().getInsertDt());
                    binding.mode.setText(dto.getUserIncomeModel().getPayType());

                } else {
                    // Any final status other than success, such as an error, shows the server
                    // message.
                    showToast(incomeDetailsDtoWebResponse.getMessage());
                }
            }
        });
        binding.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text is copied, so before a successful load this copies whatever
                // the view holds at that time.
                AppUtil.copyText(ExchangeDetailsActivity.this, binding.orderNum.getText().toString());
                String msg=ResourceUtils.getInstance().getString(R.string.copy_order_number_success);
                showToast(msg);
            }
        });
    }
}
