/*
 * Displays one game order entry passed in as a Serializable extra. It shows the platform name, a
 * status text chosen from the flag, the kind, the bill time, the bet and winnings amounts, and the
 * order id with a copy button.
 */
package com.quavavel.ob2s2.ui.index.my.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.H5GameOrderBean;
import com.quavavel.ob2s2.databinding.ActivityGameOrderDetailBinding;
import com.quavavel.ob2s2.util.ToastUtils;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

public class GameOrderDetailActivity extends PlayerActivity {
    private ActivityGameOrderDetailBinding binding;

    public static void start(Context context, H5GameOrderBean.RowsBean.DatasBean datasBean) {
        Bundle bundle=new Bundle();
        // The entry is stored under "bean", which onCreate reads back and casts to DatasBean.
        bundle.putSerializable("bean",datasBean);
        ActivityManager.toActivity(context, GameOrderDetailActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_game_order_detail);
        binding.setLifecycleOwner(this);

        H5GameOrderBean.RowsBean.DatasBean bean= (H5GameOrderBean.RowsBean.DatasBean) getIntent().getSerializableExtra("bean");
        // Without the extra, the views keep their layout defaults and the copy button gets no
        // listener.
        if(bean!=null){
            binding.tvGameName.setText(bean.getPlatformName());
            // Flag 0, flags -9 and -8, and flag 1 each select one string. Any other flag leaves
            // tvRoom as the layout sets it.
            switch (bean.getFlag()) {
                case 0:
                    binding.tvRoom.setText(ResourceUtils.getInstance().getString(R.string.format_abnormal_contact_custom_service));
                    break;
                case -9:
                case -8:
                    binding.tvRoom.setText(ResourceUtils.getInstance().getString(R.string.cancel));
                    break;
                case 1:
                    binding.tvRoom.setText(ResourceUtils.getInstance().getString(R.string.complete));
                    break;
            }

            binding.tvChair.setText(bean.getKindName());
            binding.tvTime.setText(bean.getBillTime());
            // Amounts here go through formatMoney, while the list rows use formatMoney2.
            binding.tvAmount.setText("¥"+ FormatUtils.formatMoney(bean.getAllBet()));
            binding.tvWinning.setText("¥"+FormatUtils.formatMoney(bean.getPrice()));
            binding.tvOrderNumber.setText(bean.getOrderId());

            // The tap copies the order id to the clipboard and then shows a toast confirming the
            // copy.
            binding.btnCopy.setOnClickListener((View v)->{
                AppUtil.copyText(this,bean.getOrderId());
                String copied= ResourceUtils.getInstance().getString(R.string.note_number_copied);
                ToastUtils.l(copied);
            });
        }
    }

}
