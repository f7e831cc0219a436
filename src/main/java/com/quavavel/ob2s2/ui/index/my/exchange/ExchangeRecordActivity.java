/*
 * Lists income records grouped by day, with filters by income type and by month, plus
 * pull-to-refresh and paging. Every filter change or refresh calls viewModel.load for page one and
 * sends the result to refreshObserver, which replaces the adapter data; paging calls loadMore and
 * sends the result to loadMoreObserver, which appends. Both observers flatten each day group into
 * one header object followed by its entries. The adapter's last header is shared between them, so
 * a day split across pages keeps a single header. Tapping an entry opens ExchangeDetailsActivity
 * with its sid.
 */
package com.quavavel.ob2s2.ui.index.my.exchange;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.IncomeListDto;
import com.quavavel.ob2s2.databinding.ActivityExchangeRecordBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.adapter.IncomeDetailsAdapter;
import com.quavavel.ob2s2.view.dialog.BottomIncomeTypeDialog;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExchangeRecordActivity extends PlayerActivity implements OnRefreshLoadMoreListener {
    private ActivityExchangeRecordBinding binding;
    private ExchangeRecordViewModel viewModel;
    private TimePickerView pvTime;
    private IncomeDetailsAdapter adapter;

    private void initEvent() {
        // The entry point for the type filter is shown only when BuildConfig.openGame is true.
        binding.title.getRightTextView().setVisibility(BuildConfig.openGame?View.VISIBLE:View.GONE);
        binding.title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomIncomeTypeDialog dialog = new BottomIncomeTypeDialog(getContext());
                // The initial 0 is always replaced below: an empty stored type selects -1, and
                // otherwise the stored number is selected, so "3" selects 3.
                dialog.setSelect(0);
                if (TextUtils.isEmpty(viewModel.getIncomeType().getValue())) {
                    dialog.setSelect(-1);
                } else {
                    dialog.setSelect(Integer.parseInt(viewModel.getIncomeType().getValue()));
                }
                dialog.setIncomeSelectListener(new BottomIncomeTypeDialog.IncomeSelectListener() {
                    @Override
                    public void onReset(Dialog bottomDailog) {
                        // Reset clears both the type and the month filters before reloading page
                        // one.
                        viewModel.setIncomeType("");
                        viewModel.setDateTime("");
                        viewModel.load().observe(ExchangeRecordActivity.this, refreshObserver);
                        bottomDailog.dismiss();
                    }

                    @Override
                    public void onSelect(int index, Dialog bottomDailog) {
                        // Index -1 means no type filter and is stored as the empty string, the
                        // same value the ViewModel starts with.
                        if (index == -1) {
                            viewModel.setIncomeType("");
                        } else {
                            viewModel.setIncomeType(index + "");
                        }
                        viewModel.load().observe(ExchangeRecordActivity.this, refreshObserver);
                        bottomDailog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new IncomeDetailsAdapter(this);
        // The adapter's date row opens the month picker that is built at the end of this method,
        // so pvTime is already set by the time a row can be tapped.
        adapter.setDateTimeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });
        adapter.setItemOnClickListener((object, position) -> {
            if (object instanceof IncomeListDto.ListBean) {
                IncomeListDto.ListBean item = (IncomeListDto.ListBean) object;
                Bundle bundle = new Bundle();
                // The detail screen reads this sid back as its "incomeId" extra.
                bundle.putString("incomeId", item.getSid());
                toActivity(ExchangeDetailsActivity.class, bundle);
            }
        });
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from five months before now up to now, and the picker starts on
        // the current month.
        startDate.add(Calendar.MONTH, -5);
        // Only the year and month wheels are enabled; picking a month stores it in yyyy-MM form
        // and reloads page one filtered to that month.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            String time = sdf.format(date);
            viewModel.setDateTime(time);
            viewModel.load().observe(ExchangeRecordActivity.this, refreshObserver);
        }).setDecorView(binding.constlayout).setRangDate(startDate, selectedDate).setDate(selectedDate)
                .setCancelColor(Color.parseColor("#999999"))
                .isDialog(false).setType(new boolean[]{true, true, false, false, false, false}).build();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ExchangeRecordViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exchange_record);
        binding.setLifecycleOwner(this);
        initEvent();

        // The first page loads only after initEvent has created the views and adapter, because the
        // observer writes into them.
        viewModel.load().observe(this, refreshObserver);
    }

    /**
     * refreshObserver replaces the whole list and serves the first load, pull-to-refresh and every
     * filter change.
     */
    Observer<WebResponse<List<IncomeListDto>>> refreshObserver = new Observer<WebResponse<List<IncomeListDto>>>() {
        @Override
        public void onChanged(WebResponse<List<IncomeListDto>> listWebResponse) {
            if (listWebResponse.getStatus() == Status.LOADING) {
                return;
            }
            // The refresh spinner is stopped for any final result, whether error or success.
            binding.refreshLayout.finishRefresh();
            if (listWebResponse.isError()) {
                showToast(listWebResponse.getMessage());
                binding.emptyLayout.setVisibility(View.VISIBLE);
            } else if (listWebResponse.isSuccess()) {
                List<Object> list = new ArrayList<>();
                IncomeListDto lastIncome = null;
                // Two days with 2 and 1 entries flatten to header, entry, entry, header, entry,
                // and lastIncome ends as the second header.
                for (IncomeListDto item : listWebResponse.getBody()) {
                    list.add(item);
                    lastIncome = item;
                    // A day with a null or empty entry list still adds its header.
                    if (item.getList() == null || item.getList().size() <= 0) {
                        continue;
                    }
                    for (IncomeListDto.ListBean bean : item.getList()) {
                        list.add(bean);
                    }
                }

                adapter.setData(list);
                adapter.setLastIncome(lastIncome);
                adapter.notifyDataSetChanged();
                // Exactly one row means a single header with no entries, which is shown as the
                // empty state.
                if (list.size() == 1) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyLayout.setVisibility(View.GONE);
                }
            } else {
                showToast(listWebResponse.getMessage());
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * loadMoreObserver appends the next page and advances the page number only after a successful,
     * non-empty page, so the next load-more asks for a failed page again with the same number.
     */
    Observer<WebResponse<List<IncomeListDto>>> loadMoreObserver = new Observer<WebResponse<List<IncomeListDto>>>() {
        @Override
        public void onChanged(WebResponse<List<IncomeListDto>> listWebResponse) {
            if (listWebResponse.getStatus() == Status.LOADING) {
                return;
            }
            if (listWebResponse.isSuccess()) {
                // A null or empty page ends paging on the refresh layout.
                if (listWebResponse.getBody() == null || listWebResponse.getBody().size() < 1) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    List<Object> list = new ArrayList<>();
                    IncomeListDto lastIncome = null;
                    for (IncomeListDto item : listWebResponse.getBody()) {
                        // A header is skipped when its dayTime equals the adapter's last header,
                        // so new entries for a day that began on the previous page go under the
                        // existing header: if page one ended with day D, page two's D header is
                        // dropped and its entries follow.
                        if (adapter.getLastIncome() == null || !item.getDayTime().equals(adapter.getLastIncome().getDayTime())) {
                            list.add(item);
                            lastIncome = item;
                        }

                        if (item.getList() == null || item.getList().size() <= 0) {
                            continue;
                        }
                        for (IncomeListDto.ListBean bean : item.getList()) {
                            list.add(bean);
                        }
                    }
                    adapter.appEndData(list);
                    adapter.notifyDataSetChanged();
                    // lastIncome stays null when no header on this page was added, and the
                    // previous last header is then kept.
                    if (lastIncome != null) {
                        adapter.setLastIncome(lastIncome);
                    }
                    binding.refreshLayout.finishLoadMore();
                    viewModel.addPageNum();
                }
            } else {
                binding.refreshLayout.finishLoadMore();
                showToast(listWebResponse.getMessage());
            }
        }
    };

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each call starts a new request for the page after the current one.
        viewModel.loadMore().observe(this, loadMoreObserver);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // load resets paging to page one, so a pull-to-refresh starts again from the top.
        viewModel.load().observe(this, refreshObserver);
    }
}
