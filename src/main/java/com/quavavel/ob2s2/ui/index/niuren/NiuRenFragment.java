/*
 * Shows the plan list with a pull-down refresh and a pull-up load of more pages, and lets the user
 * open a plan's order or follow its author. NiuRenViewModel feeds two long-lived LiveData streams,
 * the plan rows and the max list, that this fragment observes to fill NiuRenAdapter. The refresh
 * and load-more handlers start new requests and then read the ViewModel's code to pick the toast
 * and close the pull. The page field is shared by the handlers and the plan observer: 1 replaces
 * the adapter's rows and any higher value appends them.
 */
package com.quavavel.ob2s2.ui.index.niuren;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.niuren.GeniusMax;
import com.quavavel.ob2s2.data.db.entity.niuren.GeniusPlanEntity;
import com.quavavel.ob2s2.data.dto.PlayerGameOrderDto;
import com.quavavel.ob2s2.databinding.NiuRenFragmentBinding;
import com.quavavel.ob2s2.ui.game.GameOrderDialogFragment;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.util.ToastUtils;
import com.quavavel.ob2s2.view.adapter.NiuRenAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.DateTimeUtil;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.base.BaseFragment;
import com.example.obs.applibrary.view.eyes.Eyes;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//牛人计划
public class NiuRenFragment extends BaseFragment {

    private NiuRenViewModel mViewModel;


    private NiuRenFragmentBinding binding;


    NiuRenAdapter niuRenAdapter;

    private GameOrderDialogFragment gameOrderDialogFragment;

    LinearLayoutManager linearLayoutManager;

    /**
     * Current page number, starting at 1; load-more raises it before asking and takes it back on
     * failure.
     */
    private int position = 1;

    private int page;

    /**
     * Counts successful answers from the plan and max-list observers together; refreshData acts
     * only once this reaches 2.
     */
    private int mRefreshCount = 0;

    final Handler mHandler = new Handler();


    public static NiuRenFragment newInstance() {
        return new NiuRenFragment();
    }

    public void changeBar()
    {
        Eyes.setBarTextColorBlack(getActivity());
    }


    public void refreshData() {
        // Triggers a refresh only after at least two successful answers have come since the last
        // reset, for example one plan list and one max list. It then resets the count and page,
        // and autoRefresh runs onRefreshBegin.
        if (mRefreshCount >= 2) {
            mRefreshCount = 0;
            page = 1;
            binding.ptrLayout.autoRefresh();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar text colour is set again whenever the fragment is shown after being
        // hidden.
        if(!hidden) {
            changeBar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.niu_ren_fragment, container, false);
        // Page goes back to 1 each time the view is built, so the first answer replaces the
        // adapter's rows.
        page = 1;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first requests start before initView, but their answers are only read by the
        // observers added in maxData and getGeniusData. Those use niuRenAdapter, so initView must
        // run before they are attached.
        mViewModel = ViewModelProviders.of(this).get(NiuRenViewModel.class);
        loadData();

        changeBar();

        initView();

        maxData();

        getGeniusData();

    }

    private void getGeniusData() {
        mViewModel.getGeniusData().observe(this, new Observer<WebResponse<GeniusPlanEntity>>() {
            @Override
            public void onChanged(WebResponse<GeniusPlanEntity> planEntityWebResponse) {
                if (planEntityWebResponse.getStatus() == Status.LOADING) {
                    return;
                } else if (planEntityWebResponse.getStatus() == Status.SUCCESS) {
                    mRefreshCount++;
                    List<GeniusPlanEntity.RowsBean> planEntityList = planEntityWebResponse.getBody().getRows();
                    // Page is read when the answer arrives, so a load-more answer with page 3 is
                    // appended and a refresh answer with page 1 replaces the list.
                    if (page == 1) {
                        niuRenAdapter.setDataList(planEntityList);
                    } else {
                        niuRenAdapter.addListData(planEntityList);
                    }
                    Calendar deviceTime = Calendar.getInstance();//得到一个Calendar的实例
                    // The clock offset comes from the first row's nowTime and is skipped for an
                    // empty page or a time that fails to parse. For example, a device time of
                    // 1,000,005,000 ms and a server time of 1,000,000,000 ms give 5000 to the
                    // adapter.
                    if (planEntityList.size() != 0) {
                        Calendar serverTime = DateTimeUtil.strToCalendar(planEntityList.get(0).getNowTime(),
                                "yyyy-MM-dd HH:mm:ss");
                        if (deviceTime != null && serverTime != null) {
                            niuRenAdapter.setEntryTime(deviceTime.getTimeInMillis() - serverTime.getTimeInMillis());
                        }
                    }
                    niuRenAdapter.notifyDataSetChanged();
                } else {
                    // Any status other than LOADING or SUCCESS shows the server message.
                    showToast(planEntityWebResponse.getMessage());
                }
            }
        });
    }

    private void maxData() {
        mViewModel.getMaxList().observe(this, new Observer<WebResponse<List<GeniusMax>>>() {
            @Override
            public void onChanged(WebResponse<List<GeniusMax>> listWebResponse) {
                if (listWebResponse.getStatus() == Status.LOADING) {
                    return;
                } else if (listWebResponse.getStatus() == Status.SUCCESS) {
                    mRefreshCount++;
                    // The whole max list in the adapter is replaced by each successful answer.
                    niuRenAdapter.setListMax(listWebResponse.getBody());
                    niuRenAdapter.notifyDataSetChanged();
                } else {
                    showToast(listWebResponse.getMessage());
                }
            }
        });
    }

    private void initView() {
        // The adapter gets the signed-in user's nickname when it is built.
        niuRenAdapter = new NiuRenAdapter(getContext(), UserInfoManager.getNickName(getActivity()));

        // Tapping a row's order opens the order dialog for that row's order number.
        niuRenAdapter.setOnClickDialog(
                (data, position) -> {
                    showOrderDialog(data.getOrderNum());
                });


        niuRenAdapter.setOnFocusOnClickListener((data, position) -> {
            addUserSubscribe(data);
        });


        // Period changes from the adapter reach the order dialog only while it exists and is
        // visible.
        niuRenAdapter.setmOnListener(new NiuRenAdapter.OnListener() {
            @Override
            public void setChangePeriods(String periods) {
                if(gameOrderDialogFragment != null && gameOrderDialogFragment.isVisible())
                {
                    gameOrderDialogFragment.notifyPeriods(periods);
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(niuRenAdapter);
        binding.ptrLayout.setLastUpdateTimeRelateObject(this);
        // BOTH turns on both the pull-down refresh and the pull-up load-more.
        binding.ptrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        binding.ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            //上拉加载
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // page is advanced before the request and taken back when the load fails, so the
                // next pull asks for the same page again.
                page++;
                // getCode is read once this page's answer has come, so it is this request's status.
                mViewModel.loadGeniusData(page).observe(getViewLifecycleOwner(), response -> {
                if (response.getStatus() == Status.LOADING) return;
                // 1 means rows came back and 2 means an empty page. Both keep the raised page, so
                // after an empty page the next pull asks for the page after it.
                if(mViewModel.getCode() == 1) {
                    showToast(ResourceUtils.getInstance().getString(R.string.loaded_success));
                    frame.refreshComplete();

                }else if (mViewModel.getCode() == 2) {
                    showToast(ResourceUtils.getInstance().getString(R.string.no_more_data_1));
                    frame.refreshComplete();

                }else if (mViewModel.getCode() == 0) {
                    page--;
                    showToast(ResourceUtils.getInstance().getString(R.string.fail_to_load));
                    frame.refreshComplete();
                }
                });
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Refresh always restarts from page 1, so the plan observer replaces the list
                // instead of appending.
                page =1;
                loadData().observe(getViewLifecycleOwner(), response -> {
                if (response.getStatus() == Status.LOADING) return;
                // Any code other than 1 or 2 counts as a failure here, including 0 from a LOADING
                // or error answer.
                if(mViewModel.getCode() == 1) {
                    showToast(ResourceUtils.getInstance().getString(R.string.refresh_success));
                    frame.refreshComplete();
                }else if(mViewModel.getCode() == 2) {
                    showToast(ResourceUtils.getInstance().getString(R.string.no_data));
                    frame.refreshComplete();
                }else {
                    showToast(ResourceUtils.getInstance().getString(R.string.fail_to_load));
                    frame.refreshComplete();
                }
                });

            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The list is passed in place of the content view, so whether the list can still
                // scroll decides when load-more may start.
                return super.checkCanDoLoadMore(frame, binding.recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, binding.recyclerView, header);
            }
        });

        binding.ptrLayout.setResistance(1.7f);
        binding.ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        binding.ptrLayout.setPullToRefresh(true);
        binding.ptrLayout.setDurationToClose(1000);
        binding.ptrLayout.setPullToRefresh(false);
        // Horizontal swipes do not start a pull, and the header stays shown while a refresh runs.
        binding.ptrLayout.disableWhenHorizontalMove(true);
        binding.ptrLayout.setKeepHeaderWhenRefresh(true);

        binding.alarmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The online service link is loaded only when the host is IndexActivity; any other
                // host does nothing.
                if (getActivity() instanceof IndexActivity) {
                    ((IndexActivity) getActivity()).loadOnlineServiceUrl();
                }
            }
        });
    }

    /**
     * Starts a fresh max-list load as a side effect, then starts the plan load for the current
     * page. The answers also reach the fragment through the ViewModel's getMaxList and
     * getGeniusData streams.
     */
    private LiveData<WebResponse<GeniusPlanEntity>> loadData(){
        mViewModel.loadMaxList();
        return mViewModel.loadGeniusData(page);
    }



    private void addUserSubscribe(GeniusPlanEntity.RowsBean data) {
        // Each tap creates a new request observed with the view as owner, so the observer ends
        // with this fragment's view.
        mViewModel.addUserSubscribe(data.getUserId())
                .observe(getViewLifecycleOwner(), new Observer<WebResponse<String>>() {
                    @Override
                    public void onChanged(WebResponse<String> listWebResponse) {
                        if (listWebResponse.getStatus() == Status.LOADING) {
                            // A loading toast stays up while the follow request runs and is
                            // removed once any final answer arrives.
                            showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
                            return;
                        }
                        cancelLoadToast();
                        if (listWebResponse.getStatus() == Status.SUCCESS) {
                            ToastUtils.s(listWebResponse.getMessage());
                        } else {
                            ToastUtils.s(listWebResponse.getMessage());
                        }
                    }
                });
    }


    //弹出订单
    public void showOrderDialog(String orderNum) {
        showLoadToast(ResourceUtils.getInstance().getString(R.string.format_please_wait));
        // This uses the fragment rather than its view as the owner, and each call observes a new
        // request.
        mViewModel.getOrderInfo(orderNum).observe(NiuRenFragment.this,
                orderInfoResponse -> {
                    if (orderInfoResponse.getStatus() == Status.LOADING) {
                        return;
                    }
                    cancelLoadToast();
                    if (orderInfoResponse.getStatus() == Status.SUCCESS) {
                        String body = orderInfoResponse.getBody();
                        Gson gson = new Gson();
                        // The body is a JSON string that Gson parses into one order, which is
                        // wrapped in a single-item list for the dialog.
                        PlayerGameOrderDto playerGameOrderDto = gson.fromJson(body, PlayerGameOrderDto.class);
                        List<PlayerGameOrderDto> playerGameOrderDtos = new ArrayList<>();
                        playerGameOrderDtos.add(playerGameOrderDto);
                        // The dialog is kept in a field so the adapter's period listener can
                        // forward changes to it.
                        gameOrderDialogFragment = GameOrderDialogFragment.getInstance(playerGameOrderDtos, 3);
                        gameOrderDialogFragment.setOnGameOrderListener(new GameOrderDialogFragment.OnGameOrderListener() {
                            @Override
                            public void onAddOrderSuccess() {
                                showToast(ResourceUtils.getInstance().getString(R.string.order_success));
                            }

                            @Override
                            public void onClearAllOrder() {

                            }
                        });
                        gameOrderDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                    } else {
                        showToast(orderInfoResponse.getMessage());
                    }
                });
    }

}
