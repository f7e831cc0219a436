/*
 * Shows one paged list of the user's order history for a single order status, and opens the order
 * details screen when a row is tapped. The status travels from newInstance through the fragment
 * arguments into UserOrderHisViewModel in onActivityCreated, which also builds the list and starts
 * the first refresh. Pull-to-refresh calls refresh, which replaces the list from page one. Pull-up
 * calls loadMore, which appends the next page. Both observe the LiveData the view model returns,
 * ignore LOADING results, and then update the refresh layout and the empty-state view.
 */
package com.quavavel.ob2s2.ui.index.my.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.UserOrderHisDto;
import com.quavavel.ob2s2.databinding.UserOrderHisFragmentBinding;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.UserOrderHisAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.DateTimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Calendar;

public class UserOrderHisFragment extends PlayerBaseFragment implements OnRefreshLoadMoreListener {
    private UserOrderHisFragmentBinding binding;
    private UserOrderHisViewModel mViewModel;
    private UserOrderHisAdapter adapter;

    private void initView() {
        adapter = new UserOrderHisAdapter(getContext());
        // The adapter is registered on this fragment's lifecycle, so it receives the fragment's
        // lifecycle events.
        getLifecycle().addObserver(adapter);
        adapter.setItemOnClickListener(new BaseItemOnClickListener<UserOrderHisDto.RowsBean>() {
            @Override
            public void onItemOnClick(UserOrderHisDto.RowsBean data, int position) {
                Bundle bundle = new Bundle();
                // The details screen receives the tapped row's order id under the "orderId" key.
                bundle.putString("orderId", data.getOrderId());
                toActivity(UserOrderDetailsActivity.class, bundle);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public static UserOrderHisFragment newInstance(String orderStatus) {
        UserOrderHisFragment fragment = new UserOrderHisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadMore() {
        // The view model's page counter advances only when the requested page returns at least one
        // row. An empty or failed page is therefore requested again on the next pull-up.
        mViewModel.loadMore().observe(this, r -> {
            if (r.getStatus() == Status.LOADING) {
            } else {
                if (r.getStatus() == Status.SUCCESS) {
                    if (r.getBody().getRows() != null && r.getBody().getRows().size() >= 1) {
                        adapter.addEnd(r.getBody().getRows());
                        adapter.notifyDataSetChanged();
                        mViewModel.addPage();
                        binding.refreshLayout.finishLoadMore();
                    } else {
                        // A null or empty page is taken as the end of the list, so the refresh
                        // layout is told there is no more data to load.
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    showToast(r.getMessage());
                    binding.refreshLayout.finishLoadMore();
                }
                // The empty-state view is re-evaluated after success and failure alike, based on
                // the adapter's whole list rather than on this page.
                if (adapter.getDataList() != null && adapter.getDataList().size() >= 1) {
                    binding.noDataLayout.setVisibility(View.GONE);
                } else {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(UserOrderHisViewModel.class);
        // The "0" default applies only when the argument is absent. newInstance always stores one,
        // so the first tab's empty string reaches the view model unchanged.
        mViewModel.setOrderStatus(getArguments().getString("orderStatus", "0"));
        initView();
        refresh();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_order_his_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    public void refresh() {
        mViewModel.refresh().observe(this, r -> {
            if (r.getStatus() == Status.LOADING) {
            } else {
                // The refresh spinner is stopped for success and failure alike, before the outcome
                // is handled.
                binding.refreshLayout.finishRefresh();
                if (r.getStatus() == Status.SUCCESS) {
                    if (r.getBody().getRows() != null && r.getBody().getRows().size() > 0) {
                        Calendar localTime = Calendar.getInstance();
                        // The first row's nowTime is taken as the server clock. For example, a
                        // local time of 12:00:05 against a nowTime of 12:00:00 gives an offset of
                        // 5000 ms, which is passed to the adapter.
                        Calendar serverTime = DateTimeUtil.strToCalendar(r.getBody().getRows().get(0).getNowTime(), "yyyy-MM-dd HH:mm:ss");
                        adapter.setServiceTimeOffset(localTime.getTimeInMillis() - serverTime.getTimeInMillis());
                    }
                    // The list is replaced with this response's rows even when there are none, so
                    // the check below decides the empty-state view from that result.
                    adapter.setDataList(r.getBody().getRows());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(r.getMessage());
                }
                if (adapter.getDataList() != null && adapter.getDataList().size() >= 1) {
                    binding.noDataLayout.setVisibility(View.GONE);
                } else {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
