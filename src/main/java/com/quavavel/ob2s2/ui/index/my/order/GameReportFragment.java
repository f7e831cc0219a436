/*
 * Shows order statistics for one time range: a total bet, a total winnings and a per-item list.
 * getInstance stores the qType in the arguments. onCreateView copies qType into a fragment-scoped
 * GameReportViewModel before initView and loadData run. Pulling down requests the data again, and
 * the observer updates the totals and list or shows the error message.
 */
package com.quavavel.ob2s2.ui.index.my.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.LoadOrderStatisticsBean;
import com.quavavel.ob2s2.databinding.FragmentGameReportBinding;
import com.quavavel.ob2s2.view.adapter.GameReportAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class GameReportFragment extends BaseFragment {

    private FragmentGameReportBinding binding;
    private GameReportViewModel viewModel;

    private GameReportAdapter mGameReportAdapter;

    /**
     * qType is passed to the view model unchanged. GameReportActivity uses "1", "2" and "3".
     */
    public static GameReportFragment getInstance(String qType){
        GameReportFragment fragment= new GameReportFragment();
        Bundle bundle=new Bundle();
        bundle.putString("qType",qType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once per fragment instance, and later onCreateView calls reuse
        // it.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_report, container, false);
        }
        // Scoping to this fragment gives each tab its own view model and so its own qType.
        viewModel= ViewModelProviders.of(this).get(GameReportViewModel.class);
        binding.setLifecycleOwner(this);
        // This must run before loadData, because the view model falls back to "1" otherwise.
        viewModel.setqType(getArguments().getString("qType"));
        initView();
        loadData();
        return binding.getRoot();
    }


    private void initView() {
        mGameReportAdapter = new GameReportAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(mGameReportAdapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is finished at once, before the new data arrives.
                binding.refreshLayout.finishRefresh();
                loadData();
            }
        });
    }

    private void loadData() {
        // Each call observes a new LiveData from the webservice, so one refresh adds one more
        // observer.
        viewModel.loadOrderStatistics().observe(this, response -> {
            // Loading emissions are skipped, so only the final success or failure touches the
            // views.
            if(response.getStatus()== Status.LOADING){
                return;
            }
            if (response.isSuccess()) {
                LoadOrderStatisticsBean body = response.getBody();

                String total1= ResourceUtils.getInstance().getString(R.string.format_total_bet_amount);
                String total2= ResourceUtils.getInstance().getString(R.string.format_total_winning_amount);

                // Each label string is followed directly by its sum formatted with formatMoney2.
                binding.total1.setText(total1+ FormatUtils.formatMoney2(body.getPayMoneySum()));
                binding.total2.setText(total2+ FormatUtils.formatMoney2(body.getPrizeSum()));

                mGameReportAdapter.setNewData(body.getDatas());
            }else{
                // On failure the totals and list keep whatever they showed before.
                cancelLoadToast();
                showToast(response.getMessage());
            }
        });
    }
}
