package com.quavavel.ob2s2.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.EventNoticeBean;
import com.quavavel.ob2s2.databinding.ActivityEventNoticeBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.util.ResourceUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 消息：活动通知 & 官方公告
 */

public class EventNoticeActivity extends PlayerActivity implements OnRefreshListener {
    /**
     * Intent extra key for the list type. Its value is sent unchanged as the list type of each
     * request. A missing or empty value leaves only the empty layout.
     */
    public static final String TYPE = "type";
    private ActivityEventNoticeBinding binding;
    private EventNoticeViewModel viewModel;
    private EventNoticeAdapter eventNoticeAdapter;
    /**
     * Starts at 1 and is overwritten by the page number the server returns after each successful
     * load.
     */
    private int pageNum = 1;
    private int totalPages;
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(EventNoticeViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_notice);

        // checkType() handles a null or empty result, so nothing else here needs to guard it.
        type = getExtras().getString(TYPE);
        // initView() must run before getData(), because initView() creates the adapter that the
        // response callback uses. With an empty type both return early, so the null adapter is
        // never touched.
        initView();
        // 加载数据
        getData(true);
    }


    /**
     * Both initView() and getData() call this. With an empty type, no adapter is built, no request
     * is sent, pull-to-refresh is off and the empty layout shows.
     */
    private boolean checkType(){
        if(TextUtils.isEmpty(type)){
            binding.refreshLayout.setEnableRefresh(false);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    private void getData(boolean isRefresh) {
        if(!checkType())
            return;
        showLoadToast();
        // Each call adds a new observer tied to this activity's lifecycle, one per page requested
        // or refresh.
        viewModel.getEventListData(type, pageNum).observe(this, new Observer<WebResponse<EventNoticeBean>>() {
            @Override
            public void onChanged(WebResponse<EventNoticeBean> response) {
                cancelLoadToast();
                // Stops the pull-to-refresh spinner on any response, including LOADING.
                if (binding.refreshLayout.getState() == RefreshState.Refreshing)
                    binding.refreshLayout.finishRefresh();
                // A null body marks the end or empty state before the status is checked.
                if (response == null) {
                    showDataEnd();
                    return;
                } else {
                    if (response.getBody() == null)
                        showDataEnd();
                    else
                        binding.emptyLayout.setVisibility(View.GONE);
                }
                if (response.getStatus() == Status.LOADING) {
                    return;
                } else if (response.getStatus() == Status.SUCCESS) {
                    EventNoticeBean eventNoticeBean = response.getBody();
                    // An empty page on refresh clears the old rows first, so showDataEnd() then
                    // finds the adapter empty and shows the empty layout. On load-more, it just
                    // closes paging.
                    if (eventNoticeBean == null || eventNoticeBean.getRows() == null || eventNoticeBean.getRows().isEmpty()) { // 无消息
                        if (isRefresh) {
                            eventNoticeAdapter.setNewData(new ArrayList<>());
                        }
                        showDataEnd();
                        return;
                    }
                    // Refresh replaces the list and load-more appends to it.
                    if (isRefresh)
                        eventNoticeAdapter.replaceData(eventNoticeBean.getRows());
                    else
                        eventNoticeAdapter.addData(eventNoticeBean.getRows());

                    // Paging state comes from the server. For example, with pageNum 2 and
                    // totalPages 3 the next load-more asks for page 3, and after that it ends.
                    totalPages = eventNoticeBean.getTotalPages();
                    pageNum = eventNoticeBean.getPageNum();
                    // Re-arms the adapter so that scrolling to the bottom can request the next
                    // page.
                    eventNoticeAdapter.loadMoreComplete();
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
        // If rows are already shown, only the load-more footer is ended. The empty layout appears
        // only when there is nothing to show.
        if (eventNoticeAdapter != null && !eventNoticeAdapter.isEmpty())
            eventNoticeAdapter.loadMoreEnd();
        else binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restart from page 1. The refresh path then replaces rather than appends.
        pageNum = 1;
        totalPages = 0;
        getData(true);
    }

    private void initView() {
        if(!checkType())
            return;

        // Type "2" takes the same label as the first entry in MessageMainActivity.
        if (type.equals("2")) {
            binding.title.setTitleText(getString(R.string.meesage_07));
        }
        binding.eventList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this);
        setAdapter();
    }

    private void setAdapter() {
        // "txt" and "url" go into the bundle only when non-empty, so the detail screen gets
        // whichever content the row has.
        eventNoticeAdapter = new EventNoticeAdapter((view, bean) -> {
            if(noMoreClick()){
                return;
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(bean.getContent()))
                bundle.putString("txt", bean.getContent());
            if (!TextUtils.isEmpty(bean.getContentUrl()))
                bundle.putString("url", bean.getContentUrl());
            // The detail title follows the same type "2" rule as the list title.
            String title = type.equals("2") ? ResourceUtils.getInstance().getString(R.string.title_event_detail2) : ResourceUtils.getInstance().getString(R.string.title_event_detail);
            bundle.putString("title", title);
            toActivity(WebAndTextActivity.class, bundle);
        });
        binding.eventList.setAdapter(eventNoticeAdapter);

        eventNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogHelper.print(Log.INFO, "paging", "totalPage = " + totalPages);
                // A server that reported page 0 with no total restarts at page 1. Otherwise paging
                // stops when pageNum reaches totalPages, e.g. 3 >= 3.
                if (pageNum == 0 && totalPages == 0) {
                    pageNum = 1;
                } else {
                    if (pageNum >= totalPages) {
                        eventNoticeAdapter.loadMoreEnd();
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
