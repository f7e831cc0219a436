/*
 * Shows the user's subscriptions as a list with pull-down refresh and pull-up paging, and lets
 * each row be unsubscribed or subscribed again. onCreateView inflates the layout once, gets the
 * view model, builds the adapter and click handler in initView, sets up the pull layout in
 * initEvent, and then loads the first page. Pull down runs refresh, which replaces the adapter's
 * rows; pull up runs loadMore, which appends rows and advances the view model's page only when
 * rows arrive. Both loads mark every received row as followed, close the pull animation and show
 * the empty layout when the adapter holds no rows.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.niuren.UserSubEntity;
import com.quavavel.ob2s2.databinding.FragmentUserFocusBinding;
import com.quavavel.ob2s2.util.ToastUtils;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.GeniusFocusListAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.base.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class FragmentGeniusFocus extends BaseFragment {
    /**
     * Kept across view recreations: onCreateView inflates only while this is null, so a rebuilt
     * view reuses the same layout objects.
     */
    private FragmentUserFocusBinding binding;
    private UserFocusViewModel viewModel;
    private GeniusFocusListAdapter adapter;

    private void initEvent() {
        binding.ptrLayout.setLastUpdateTimeRelateObject(this);
        // BOTH turns on the header refresh and the footer load-more, so both handler callbacks
        // below can fire.
        binding.ptrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        binding.ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Tests the recycler view instead of the layout's content view, so load more
                // starts only when the list itself cannot scroll further down.
                return super.checkCanDoLoadMore(frame, binding.recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Same check at the top edge: refresh starts only when the recycler view is
                // scrolled fully up.
                return super.checkCanDoRefresh(frame, binding.recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }


        });
        binding.ptrLayout.setResistance(1.7f);
        // The header must be pulled to 1.2 times its own height before a release counts as a
        // refresh.
        binding.ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        binding.ptrLayout.setPullToRefresh(true);
        binding.ptrLayout.setDurationToClose(1000);
        // The later setting is the one in force, so refresh begins when the finger is released
        // past the threshold, not while still pulling.
        binding.ptrLayout.setPullToRefresh(false);
        binding.ptrLayout.disableWhenHorizontalMove(true);
        // The header stays open for the whole request and closes when refreshComplete is called in
        // refresh or loadMore.
        binding.ptrLayout.setKeepHeaderWhenRefresh(true);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GeniusFocusListAdapter(getContext());
        // Fires from a row's follow control; the row object is changed in place, so the adapter's
        // list sees the new flag without being rebuilt.
        adapter.setOnFocusOnClickListener(new BaseItemOnClickListener<UserSubEntity.RowsBean>() {
            @Override
            public void onItemOnClick(UserSubEntity.RowsBean rowsBean, int position) {
                // The row flips before the server answers; a failure flips it back.
                if (rowsBean.isFocus()) {
                    rowsBean.setFocus(false);
                    // The observer is bound to the fragment's view, so it ends with the view.
                    viewModel.delUserSubscribe(String.valueOf(rowsBean.getFansUserId())).observe(getViewLifecycleOwner(), new Observer<WebResponse<String>>() {
                        @Override
                        public void onChanged(WebResponse<String> response) {
                            // The LOADING status only shows the loading toast and returns, so the
                            // toast is cancelled and the result handled once the final status
                            // arrives.
                            if (response.getStatus() == Status.LOADING) {
                                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                                showLoadToast(loading);
                                return;
                            }
                            cancelLoadToast();
                            if (response.getStatus() == Status.SUCCESS) {
                                ToastUtils.s(response.getMessage());
                            } else {
                                // Server refused the unsubscribe: the row is restored to followed
                                // and redrawn, and the server message is shown.
                                rowsBean.setFocus(true);
                                adapter.notifyDataSetChanged();
                                ToastUtils.s(response.getMessage());
                            }
                        }
                    });
                } else {
                    rowsBean.setFocus(true);
                    viewModel.addUserSubscribe(String.valueOf(rowsBean.getFansUserId())).observe(getViewLifecycleOwner(), new Observer<WebResponse<String>>() {
                        @Override
                        public void onChanged(WebResponse<String> response) {
                            if (response.getStatus() == Status.LOADING) {
                                String loading = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                                showLoadToast(loading);
                                return;
                            }
                            cancelLoadToast();
                            if (response.getStatus() == Status.SUCCESS) {
                                ToastUtils.s(response.getMessage());
                            } else {
                                // Failed subscribe: the row goes back to unfollowed before the
                                // redraw.
                                rowsBean.setFocus(false);
                                adapter.notifyDataSetChanged();
                                ToastUtils.s(response.getMessage());
                            }
                        }
                    });
                }
                // Redraws at once, so the flipped state is visible while the request is still
                // running.
                adapter.notifyDataSetChanged();
            }
        });
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Requests the next page from the view model and observes it with the fragment as owner.
     * Example: a page of 10 rows marks all 10 followed, appends them after the current rows and
     * calls addPage, so the next pull asks for the following page. An empty or null page shows the
     * no-more toast and leaves the page number unchanged.
     */
    private void loadMore() {
        viewModel.getUserSubList().observe(this, new Observer<WebResponse<UserSubEntity>>() {
            @Override
            public void onChanged(WebResponse<UserSubEntity> response) {
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                // Runs for success and failure alike, so the footer never stays open after a
                // failed request.
                binding.ptrLayout.refreshComplete();
                if (response.getStatus() == Status.SUCCESS) {
                    if (response.getBody().getRows() == null || response.getBody().getRows().size() < 1) {
                        String noMore = ResourceUtils.getInstance().getString(R.string.no_more);
                        showToast(noMore);
                    } else {
                        for (int i = 0; i < response.getBody().getRows().size(); i++) {
                            response.getBody().getRows().get(i).setFocus(true);
                        }
                        adapter.addEnd(response.getBody().getRows());
                        adapter.notifyDataSetChanged();
                        viewModel.addPage();
                    }

                } else {
                    showToast(response.getMessage());
                }
                // Judges the whole adapter list, not this page, so a failed or empty page does not
                // hide rows already shown.
                if (adapter.getDataList() == null || adapter.getDataList().size() < 1) {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reloads the list through refreshGetUserSubList; on success the received rows replace
     * everything the adapter held, and on failure the old rows stay and the message is shown.
     */
    private void refresh() {
        viewModel.refreshGetUserSubList().observe(this, new Observer<WebResponse<UserSubEntity>>() {
            @Override
            public void onChanged(WebResponse<UserSubEntity> response) {
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                binding.ptrLayout.refreshComplete();
                if (response.getStatus() == Status.SUCCESS) {
                    // A null row list, as load more also allows, empties the list.
                    for (int i = 0; response.getBody().getRows() != null && i < response.getBody().getRows().size(); i++) {
                        response.getBody().getRows().get(i).setFocus(true);
                    }
                    // Replaces rather than appends, so rows added by earlier load-more calls are
                    // dropped.
                    adapter.setDataList(response.getBody().getRows());
                    adapter.notifyDataSetChanged();

                } else {
                    showToast(response.getMessage());
                }
                if (adapter.getDataList() == null || adapter.getDataList().size() < 1) {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only stored and returned through the accessors below; nothing in this class reads it.
     */
    private String nameType;

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_focus, container, false);
        }
        // Scoped to the fragment, so the view model and its page state outlive a recreated view.
        viewModel = ViewModelProviders.of(this).get(UserFocusViewModel.class);
        binding.setLifecycleOwner(this);
        initView();
        initEvent();
        // First load happens here, each time the view is created; loadMore is only reached from
        // the pull-up gesture.
        refresh();
        return binding.getRoot();
    }
}
