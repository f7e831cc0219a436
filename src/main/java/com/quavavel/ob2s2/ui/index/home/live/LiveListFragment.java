/*
 * Shows one category of live rooms as a paged two-column grid; the category is fixed by the "type"
 * argument. refresh resets to page 1, and load asks Webservice for the current pageNum. One shared
 * observer handles every page: it replaces the data for page 1 and appends later pages. It also
 * updates mTotalPages, the load-more state and the empty view. Load-more from the adapter bumps
 * pageNum only while pages remain, and type 0 refreshes each time its page becomes visible.
 */
package com.quavavel.ob2s2.ui.index.home.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;
import com.quavavel.ob2s2.ui.index.home.hot.HotLiveAdapter;
import com.quavavel.ob2s2.util.EntityUtils;
import com.quavavel.ob2s2.view.PlayerBaseFragment;

/**
 * One page of the live tab: the stand-in's rooms of one kind (0 followed, 1 recommend, 2 newest,
 * 3 face value, 4 chat fee, 5 game), paged; a room opens the player through HotLiveAdapter.
 */
public class LiveListFragment extends PlayerBaseFragment {
    /**
     * Number of rooms requested per page.
     */
    private static final int PAGE_SIZE = 20;
    private int type;
    /**
     * The 1-based page last requested; refresh sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Taken from the last successful response. It is 0 before any response, so a load-more before
     * the first answer ends paging.
     */
    private int mTotalPages;
    private HotLiveAdapter liveAdapter;
    private TextView emptyView;

    public static LiveListFragment newInstance(int type) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments fall back to type 1.
        type = getArguments() == null ? 1 : getArguments().getInt("type");
        View view = inflater.inflate(R.layout.screens_list, container, false);
        emptyView = view.findViewById(R.id.screens_empty);
        RecyclerView list = view.findViewById(R.id.screens_list);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        liveAdapter = new HotLiveAdapter();
        list.setAdapter(liveAdapter);
        liveAdapter.setOnLoadMoreListener(() -> {
            // For example, with 3 total pages, pageNum 3 stops paging, while pageNum 2 moves to 3
            // and loads it.
            if (mTotalPages <= pageNum) {
                liveAdapter.loadMoreEnd();
            } else {
                pageNum++;
                load();
            }
        }, list);
        // Asks the adapter to start loading the next page before the end of the list is reached.
        liveAdapter.setPreLoadNumber(4);
        refresh();
        return view;
    }

    /** The followed rooms change elsewhere, so a page shown again starts over. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // liveAdapter is null until the view is built, so a visibility change before onCreateView
        // does nothing.
        if (isVisibleToUser && liveAdapter != null && type == 0) {
            refresh();
        }
    }

    private void refresh() {
        pageNum = 1;
        load();
    }

    private void load() {
        // Each call gives a new LiveData. The shared observer is tied to the view lifecycle, so it
        // stops when the view is destroyed.
        Webservice.loadLiveList(type, pageNum, PAGE_SIZE).observe(getViewLifecycleOwner(), observer);
    }

    private Observer<WebResponse<HomeLiveListDto>> observer = response -> {
        if (response.getStatus() == Status.LOADING) return;
        if (response.isSuccess() && response.getBody() != null && response.getBody().getRows() != null) {
            HomeLiveListDto body = response.getBody();
            mTotalPages = body.getTotalPages();
            // The page number in the response decides between replacing and appending, so an
            // answer for page 1 always drops the older rows.
            if (body.getPageNum() <= 1) {
                liveAdapter.setNewData(EntityUtils.converHotLiveBean(body.getRows()));
            } else {
                liveAdapter.addData(EntityUtils.converHotLiveBean(body.getRows()));
            }
            emptyView.setVisibility(liveAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            if (mTotalPages <= pageNum) {
                liveAdapter.loadMoreEnd();
            } else {
                liveAdapter.loadMoreComplete();
            }
        } else {
            // A failure, or a body without rows, stops paging. The message replaces the empty text
            // only when nothing is shown, so a failed later page keeps the earlier rooms.
            liveAdapter.loadMoreEnd();
            if (liveAdapter.getData().isEmpty()) {
                emptyView.setText(response.getMessage());
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    };
}
