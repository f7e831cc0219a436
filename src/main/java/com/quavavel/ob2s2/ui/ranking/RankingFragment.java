/*
 * Shows one ranking list, each row carrying rank, name, score, level and a round avatar. On view
 * creation it uses the list cached for its type in Constant.rankMap if there is one; otherwise it
 * loads the list from Webservice and caches only a successful body.
 */
package com.quavavel.ob2s2.ui.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.RankingDto;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.view.PlayerBaseFragment;

import java.util.List;

/**
 * One ranking tab: "1" star, "2" contribution, "3" rich, "4" gamblers. A list loaded once is kept
 * in Constant.rankMap until RankingActivity is created again.
 */
public class RankingFragment extends PlayerBaseFragment {
    /**
     * The ranking kind, read from the arguments and used both as the cache key and as the request
     * parameter.
     */
    private String type;
    private TextView emptyView;
    private final BaseQuickAdapter<RankingDto, BaseViewHolder> adapter = new BaseQuickAdapter<RankingDto, BaseViewHolder>(R.layout.view_item_row) {
        @Override
        protected void convert(BaseViewHolder helper, RankingDto item) {
            // The rank comes from the row's position, so the first row reads 1; the score goes
            // through formatMoney2 and the level is prefixed with Lv.
            helper.setText(R.id.view_text1, String.valueOf(helper.getLayoutPosition() + 1))
                    .setText(R.id.view_text2, item.getN())
                    .setText(R.id.view_text3, FormatUtils.formatMoney2(item.getSc()))
                    .setText(R.id.view_text4, "Lv" + item.getL())
                    .setGone(R.id.view_icon, true);
            GlideUtils.loadCircle(item.getHi(), (ImageView) helper.getView(R.id.view_icon));
        }
    };

    public static RankingFragment newInstance(String type) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the fragment falls back to type "1".
        type = getArguments() == null ? "1" : getArguments().getString("type");
        View view = inflater.inflate(R.layout.screens_list, container, false);
        emptyView = view.findViewById(R.id.screens_empty);
        RecyclerView list = view.findViewById(R.id.screens_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // A cached list is shown at once with no network call.
        if (Constant.rankMap.containsKey(type)) {
            show(Constant.rankMap.get(type));
        } else {
            Webservice.loadRankingList(type).observe(getViewLifecycleOwner(), response -> {
                // LOADING is skipped; a failed load only toasts and is not cached, so the next
                // creation of this fragment tries again.
                if (response.getStatus() == Status.LOADING) return;
                if (response.isSuccess()) {
                    Constant.rankMap.put(type, response.getBody());
                    show(response.getBody());
                } else {
                    showToast(response.getMessage());
                }
            });
        }
        return view;
    }

    /**
     * Replaces the rows and shows the empty view for a null or empty list.
     */
    private void show(List<RankingDto> rows) {
        adapter.setNewData(rows);
        emptyView.setVisibility(rows == null || rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
