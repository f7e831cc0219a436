package com.quavavel.ob2s2.ui.message;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.EventNoticeBean;
import com.quavavel.ob2s2.databinding.ActivityTradeDetailBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.log.LogHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 消息：交易
 */

public class TradeDetailActivity extends PlayerActivity implements OnRefreshListener {
    /**
     * MessageMainActivity sends this extra under EventNoticeActivity.TYPE, which has the same
     * value.
     */
    public static final String TYPE = "type";
    private EventNoticeViewModel viewModel;
    /**
     * Created with the field, so it is never null when showDataEnd() runs.
     */
    private TradeDetailAdapter adapter = new TradeDetailAdapter();
    private int pageNum = 1;
    private int totalPages;
    private ActivityTradeDetailBinding binding;
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_detail);
        // Trade rows come from the same list request as event notices, parsed as EventBean.
        viewModel = ViewModelProviders.of(this).get(EventNoticeViewModel.class);
        // No empty check is made here. The value goes to the request as is.
        type = getExtras().getString(TYPE);
        initView();
        // 加载数据
        getData(true);
    }

    /**
     * Same flow as EventNoticeActivity.getData(). Refresh replaces the list, load-more appends,
     * and paging state comes from the server.
     */
    private void getData(boolean isRefresh) {
        showLoadToast();
        viewModel.getEventListData(type, pageNum).observe(this, new Observer<WebResponse<EventNoticeBean>>() {
            @Override
            public void onChanged(WebResponse<EventNoticeBean> response) {
                cancelLoadToast();
                if (binding.refreshLayout.getState() == RefreshState.Refreshing)
                    binding.refreshLayout.finishRefresh();
                // A null response or body shows the empty or end state before the status is
                // checked.
                if (response == null) {
                    showDataEnd();
                    return;
                } else {
                    if (response.getBody() == null)
                        showDataEnd();
                    else
                        binding.llEmpty.setVisibility(View.GONE);
                }
                if (response.getStatus() == Status.LOADING) {
                    return;
                } else if (response.getStatus() == Status.SUCCESS) {
                    EventNoticeBean eventNoticeBean = response.getBody();
                    // An empty page on refresh clears old rows so that the empty layout shows.
                    if (eventNoticeBean == null || eventNoticeBean.getRows() == null || eventNoticeBean.getRows().isEmpty()) { // 无消息
                        if (isRefresh) {
                            adapter.setNewData(new ArrayList<>());
                        }
                        showDataEnd();
                        return;
                    }
                    if (isRefresh)
                        adapter.replaceData(eventNoticeBean.getRows());
                    else
                        adapter.addData(eventNoticeBean.getRows());

                    // With pageNum 2 and totalPages 3, one more load-more is allowed.
                    totalPages = eventNoticeBean.getTotalPages();
                    pageNum = eventNoticeBean.getPageNum();
                    adapter.loadMoreComplete();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 没有数据
     */
    private void showDataEnd() {
        // If rows exist, the load-more footer is ended. Otherwise llEmpty is shown.
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty())
            adapter.loadMoreEnd();
        else binding.llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restart paging from the first page.
        pageNum = 1;
        totalPages = 0;
        getData(true);
    }

    private void initView() {
        binding.eventList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this);
        setAdapter();
    }

    private void setAdapter() {
        binding.eventList.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogHelper.print(Log.INFO, "paging", "totalPage = " + totalPages);
                // Page 0 with no total restarts at page 1. Otherwise paging stops once pageNum
                // reaches totalPages.
                if (pageNum == 0 && totalPages == 0) {
                    pageNum = 1;
                } else {
                    if (pageNum >= totalPages) {
                        adapter.loadMoreEnd();
                        return;
                    }
                    pageNum++;
                }

                LogHelper.print(Log.INFO, "paging", "pageNum = " + pageNum);
                getData(false);
            }
        }, binding.eventList);
    }
}
