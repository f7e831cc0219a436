/*
 * Lists lottery draw results with pull-to-refresh and load-more, in two modes chosen by whether a
 * GoodsId argument is present. Paging state (goods id, show type, period and page) lives in
 * GoodsHisViewModel. refresh fetches the first page and records the first row's id and period.
 * loadMore passes that id back and advances the page only after a non-empty result. Both paths
 * finish the refresh layout's indicator and then toggle the no-data view based on the adapter's
 * list.
 */
package com.quavavel.ob2s2.ui.index.home.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.my.record.GoodsHisActivity;
import com.quavavel.ob2s2.ui.index.my.record.GoodsHisViewModel;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.adapter.GoodsHisAdapter;
import com.example.obs.applibrary.http.Status;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 开奖: without a GoodsId the latest draw of every game, a tap opens that game's draws; with one,
 * that game's draws. Paged.
 */
public class LotteryHistoryFragment extends PlayerBaseFragment implements OnRefreshLoadMoreListener {
    private GoodsHisViewModel viewModel;
    private GoodsHisAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View noDataLayout;
    /**
     * Id of the first row from the last refresh that returned rows; it is sent with every loadMore
     * request and stays null until then.
     */
    private String mFirstId;

    public static LotteryHistoryFragment newInstance(String goodsId, int showType) {
        LotteryHistoryFragment fragment = new LotteryHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GoodsId", goodsId);
        bundle.putInt("DefaltShowType", showType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_goods_his, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        // Scoped to this fragment, so each instance keeps its own paging state.
        viewModel = ViewModelProviders.of(this).get(GoodsHisViewModel.class);
        // Without arguments the view model keeps its own values, and the mode checks below use
        // those.
        if (getArguments() != null) {
            viewModel.setGoodsId(getArguments().getString("GoodsId"));
            viewModel.setDefaltShowType(getArguments().getInt("DefaltShowType"));
        }
        adapter = new GoodsHisAdapter(getContext());
        adapter.setDefaltShowType(viewModel.getDefaltShowType());
        // The more icon appears only in the all-games mode, where a row leads to another screen.
        adapter.setShowMoreIco(TextUtils.isEmpty(viewModel.getGoodsId()));
        adapter.setItemOnClickListener((item, position) -> {
            // When a game is already set, taps do nothing. In the all-games mode a tap opens
            // GoodsHisActivity for that game, passing the row's view type as its show type.
            if (TextUtils.isEmpty(viewModel.getGoodsId())) {
                Bundle bundle = new Bundle();
                bundle.putString("GoodsId", item.getGoodId());
                bundle.putInt("DefaltShowType", adapter.getItemViewType(position));
                toActivity(GoodsHisActivity.class, bundle);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load starts as soon as the view is built, without waiting for a pull gesture.
        refresh();
        return view;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void refresh() {
        viewModel.refresh().observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            // The refresh indicator stops before the status check, so it also stops on failure.
            refreshLayout.finishRefresh();
            if (response.getStatus() == Status.SUCCESS) {
                // An empty first page leaves mFirstId and the period as an earlier refresh set
                // them.
                if (response.getBody().getRows() != null && response.getBody().getRows().size() > 0) {
                    mFirstId = response.getBody().getRows().get(0).getId();
                    viewModel.setPeriod(response.getBody().getRows().get(0).getPeriod());
                }
                // The whole list is replaced with this page's rows.
                adapter.setDataList(response.getBody().getRows());
            } else {
                showToast(response.getMessage());
            }
            showNoData();
        });
    }

    private void loadMore() {
        viewModel.loadMore(mFirstId).observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (response.getStatus() == Status.SUCCESS) {
                // Only a non-empty page is appended and advances the view model's page; an empty
                // page marks the layout as having no more data.
                if (response.getBody().getRows() != null && response.getBody().getRows().size() >= 1) {
                    refreshLayout.finishLoadMore();
                    adapter.addEnd(response.getBody().getRows());
                    adapter.notifyDataSetChanged();
                    viewModel.addPage();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A failed page only stops the indicator and shows the message, without calling
                // addPage.
                refreshLayout.finishLoadMore();
                showToast(response.getMessage());
            }
            showNoData();
        });
    }

    private void showNoData() {
        // The no-data view shows whenever the adapter holds no rows after either path.
        noDataLayout.setVisibility(adapter.getDataList().size() < 1 ? View.VISIBLE : View.GONE);
    }
}
