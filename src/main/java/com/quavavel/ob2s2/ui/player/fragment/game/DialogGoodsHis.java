/*
 * Shows a goods history list in a full-screen bottom dialog and pages it through GoodsHisViewModel
 * with pull-to-refresh and load-more. onCreateView stores the goodsId argument in the view model,
 * initView builds a new GoodsHisAdapter, and refresh fills it, so the binding and the view model
 * must both exist before initView runs. With an empty goods id the list shows a more icon, and
 * tapping a row narrows the dialog to that row's goods id, rebuilds the adapter and reloads. A
 * successful refresh records the first row's id in mFirstId, and loadMore passes that id along for
 * every later page.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GoodsHisDto;
import com.quavavel.ob2s2.databinding.DialogGoodsHisBinding;
import com.quavavel.ob2s2.ui.index.my.record.GoodsHisViewModel;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.GoodsHisAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class DialogGoodsHis extends BottomDialogFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private GoodsHisViewModel viewModel;
    private DialogGoodsHisBinding binding;
    private GoodsHisAdapter adapter;
    /**
     * Id of the first row from the latest refresh that returned rows; a refresh with no rows
     * leaves the previous value in place.
     */
    private String mFirstId;


    /**
     * Stores the id under the "goodsId" key that onCreateView reads back; null or an empty string
     * opens the dialog unfiltered, because TextUtils.isEmpty is true for both.
     */
    public static DialogGoodsHis getDialogGoodsHis(String goodId) {
        DialogGoodsHis f = new DialogGoodsHis();
        Bundle b = new Bundle();
        b.putString("goodsId", goodId);
        f.setArguments(b);
        return f;
    }

    /**
     * Each call replaces the adapter, so after narrowing the old rows are gone until the next
     * refresh fills the new adapter.
     */
    private void initView() {
        adapter = new GoodsHisAdapter(getContext());
        adapter.setDefaltShowType(viewModel.getDefaltShowType());
        if (TextUtils.isEmpty(viewModel.getGoodsId())) {
            adapter.setShowMoreIco(true);
        } else {
            adapter.setShowMoreIco(false);
        }
        // Clicks act only while no goods id is set; once narrowing sets a non-empty id, further
        // taps do nothing.
        adapter.setItemOnClickListener(new BaseItemOnClickListener<GoodsHisDto.RowsBean>() {
            @Override
            public void onItemOnClick(GoodsHisDto.RowsBean item, int position) {
                if (TextUtils.isEmpty(viewModel.getGoodsId())) {
                    viewModel.setGoodsId(item.getGoodId());
                    // The tapped row's view type becomes the new adapter's default show type, so
                    // the narrowed list keeps that row's layout.
                    viewModel.setDefaltShowType(adapter.getItemViewType(position));
                    initView();
                    refresh();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_goods_his, container, false);
        viewModel = ViewModelProviders.of(this).get(GoodsHisViewModel.class);
        // Expects the arguments set by getDialogGoodsHis.
        viewModel.setGoodsId(getArguments().getString("goodsId"));
        initView();
        refresh();
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    public void refresh() {
        // Every result other than LOADING hides the loading toast and ends the refresh animation,
        // whether it succeeded or not.
        viewModel.refresh().observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
            } else {
                cancelLoadToast();
                binding.refreshLayout.finishRefresh();
                if (response.getStatus() == Status.SUCCESS) {
                    if (response.getBody().getRows() != null && response.getBody().getRows().size() > 0) {
                        mFirstId = response.getBody().getRows().get(0).getId();
                    }

                    // The first row's period is saved only when a goods id is set and that first
                    // row exists.
                    if (!TextUtils.isEmpty(viewModel.getGoodsId()) && response.getBody() != null && response.getBody().getRows() != null && response.getBody().getRows().size() > 0 && response.getBody().getRows().get(0) != null) {
                        viewModel.setPeriod(response.getBody().getRows().get(0).getPeriod());
                    }
                    adapter.setDataList(response.getBody().getRows());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }

                // The placeholder follows the adapter's data rather than this response, so a
                // failed refresh keeps earlier rows visible and the placeholder hidden.
                if (adapter.getDataList() == null || adapter.getDataList().size() < 1) {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noDataLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    public void loadMore() {
        // LOADING results are ignored. A success with at least one row appends the rows and
        // advances the page with addPage. A success with no rows marks the footer as having no
        // more data. A failure ends the load without calling addPage, so the page count stays
        // where it was.
        viewModel.loadMore(mFirstId).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {

            } else {
                if (response.getStatus() == Status.SUCCESS) {
                    if (response.getBody().getRows() != null && response.getBody().getRows().size() >= 1) {
                        binding.refreshLayout.finishLoadMore();
                        adapter.addEnd(response.getBody().getRows());
                        adapter.notifyDataSetChanged();
                        viewModel.addPage();
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    binding.refreshLayout.finishLoadMore();
                    showToast(response.getMessage());
                }

                //更换没有数据图片
                if (adapter.getDataList() == null || adapter.getDataList().size() < 1) {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
