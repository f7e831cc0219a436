/*
 * Lists the user's bank cards from the server and lets the user change the default card or add
 * one. load fetches the first 50 cards and puts them in the adapter. It runs on every onResume and
 * again after each successful set-default call, so the list follows the server. The title bar's
 * right text opens BindBankActivity only while the adapter holds fewer than 5 rows.
 */
package com.quavavel.ob2s2.ui.index.my.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.http.Status;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.UserBankListDto;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.widget.TitleBarView;

/**
 * The user's bank cards (at most 5): a tap makes a card the default; "Add" binds another.
 */
public class BankManageActivity extends PlayerActivity {
    private TextView emptyView;
    private final BaseQuickAdapter<UserBankListDto.RowsBean, BaseViewHolder> adapter = new BaseQuickAdapter<UserBankListDto.RowsBean, BaseViewHolder>(R.layout.view_item_row) {
        @Override
        protected void convert(BaseViewHolder helper, UserBankListDto.RowsBean item) {
            // A null card number becomes empty, so the tail below cannot throw. substring from
            // max(0, length-4) gives the last four digits: "6222021234" shows "1234", and a number
            // shorter than four characters shows whole.
            String number = item.getCardNumber() == null ? "" : item.getCardNumber();
            helper.setText(R.id.view_text1, item.getBank())
                    .setText(R.id.view_text2, getString(R.string.screens_card_tail, number.substring(Math.max(0, number.length() - 4))))
                    .setText(R.id.view_text3, item.getSubBankName())
                    .setText(R.id.view_text4, getString(item.getIsDefault() == 1 ? R.string.screens_default : R.string.screens_set_default));
            helper.itemView.setOnClickListener(v -> {
                // Tapping the card that is already the default does nothing, and noMoreClick stops
                // repeated taps from sending duplicate requests.
                if (item.getIsDefault() == 1 || noMoreClick()) return;
                Webservice.setDefaultBank(item.getSid()).observe(BankManageActivity.this, response -> {
                    // LOADING is skipped so only the final result acts. On success the whole list
                    // reloads, so the old default's label changes as well.
                    if (response.getStatus() == Status.LOADING) return;
                    if (response.isSuccess()) {
                        load();
                    } else {
                        showToast(response.getMessage());
                    }
                });
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_list);
        TitleBarView title = findViewById(R.id.screens_title);
        title.setVisibility(View.VISIBLE);
        title.setTitleText(getString(R.string.screens_bank_cards));
        title.setRightText(getString(R.string.screens_add));
        title.setRightTextListener(v -> {
            // The cap counts the rows now in the adapter, which holds at most the 50 rows of the
            // first page.
            if (adapter.getData().size() < 5) {
                toActivity(BindBankActivity.class);
            } else {
                showToast(getString(R.string.up_to_five_bank_cards));
            }
        });
        emptyView = findViewById(R.id.screens_empty);
        RecyclerView list = findViewById(R.id.screens_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Reloads on each return, so a card bound in BindBankActivity shows. */
    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        // Page 1 with size 50, so one request fetches more cards than the cap of 5 allows.
        Webservice.loadUserBankList(1, 50).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) return;
            if (response.isSuccess() && response.getBody() != null) {
                adapter.setNewData(response.getBody().getRows());
                // The empty hint follows the adapter's rows after the swap, so an empty list from
                // the server shows it. On failure the old rows stay and only the message shows.
                emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                showToast(response.getMessage());
            }
        });
    }
}
