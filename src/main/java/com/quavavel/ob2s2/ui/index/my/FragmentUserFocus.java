/*
 * Lists followed anchors with pull-down refresh and pull-up paging, and lets each row be
 * unfollowed or followed again. onCreateView inflates the layout once, gets the view model and
 * wires the adapter and pull handler, but loads nothing itself; onResume calls refresh, so the
 * list reloads whenever the fragment returns to the foreground. Pull up runs loadMore, which
 * appends rows and advances the view model's page only when rows arrive. A follow toggle changes a
 * row only after the server reports success.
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
import com.quavavel.ob2s2.data.dto.UserFocusListDto;
import com.quavavel.ob2s2.databinding.FragmentUserFocusBinding;
import com.quavavel.ob2s2.util.ToastUtils;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.UserFocusListAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.base.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class FragmentUserFocus extends BaseFragment {
    /**
     * Kept across view recreations: onCreateView inflates only while this is null.
     */
    private FragmentUserFocusBinding binding;
    private UserFocusViewModel viewModel;
    private UserFocusListAdapter adapter;

    private void initEvent() {
        binding.ptrLayout.setLastUpdateTimeRelateObject(this);
        // BOTH enables the header refresh and the footer load-more, so both callbacks below are
        // used.
        binding.ptrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        binding.ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Checks the recycler view rather than the content view passed in, so load more
                // starts only at the list's real bottom.
                return super.checkCanDoLoadMore(frame, binding.recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the recycler view is scrolled fully up.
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
        // The header must be pulled to 1.2 times its height before a release counts as a refresh.
        binding.ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        binding.ptrLayout.setPullToRefresh(true);
        binding.ptrLayout.setDurationToClose(1000);
        // This later setting is the one in force: refresh starts on release past the threshold,
        // not during the pull.
        binding.ptrLayout.setPullToRefresh(false);
        binding.ptrLayout.disableWhenHorizontalMove(true);
        binding.ptrLayout.setKeepHeaderWhenRefresh(true);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new UserFocusListAdapter(getContext());
        adapter.setOnFocusOnClickListener(new BaseItemOnClickListener<UserFocusListDto.RowsBean>() {
            @Override
            public void onItemOnClick(UserFocusListDto.RowsBean rowsBean, int position) {
                // The row keeps its current flag until the server answers; on failure it is left
                // unchanged and only the server message is shown.
                if (rowsBean.isFocus()) {
                    // The observer is bound to the fragment's view, so it ends with the view.
                    viewModel.cancelFocus(rowsBean.getAnchorId()).observe(getViewLifecycleOwner(), new Observer<WebResponse<String>>() {
                        @Override
                        public void onChanged(WebResponse<String> response) {
                            // LOADING is ignored, so the handling below runs once, on the final
                            // status.
                            if (response.getStatus() == Status.LOADING) {
                                return;
                            }
                            cancelLoadToast();
                            if (response.getStatus() == Status.SUCCESS) {
                                // Success shows a fixed local string, not the server message, then
                                // flips the row and redraws.
                                ToastUtils.s(ResourceUtils.getInstance().getString(R.string.unfollow_success));
                                rowsBean.setFocus(false);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.s(response.getMessage());
                            }
                        }
                    });
                } else {
                    // Follow request keyed by the row's anchor id; the row turns followed only on
                    // SUCCESS.
                    viewModel.addFocus(rowsBean.getAnchorId()).observe(getViewLifecycleOwner(), new Observer<WebResponse<String>>() {
                        @Override
                        public void onChanged(WebResponse<String> response) {
                            if (response.getStatus() == Status.LOADING) {
                                return;
                            }
                            cancelLoadToast();
                            if (response.getStatus() == Status.SUCCESS) {
                                ToastUtils.s(ResourceUtils.getInstance().getString(R.string.follow_success));
                                rowsBean.setFocus(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.s(response.getMessage());
                            }
                        }
                    });
                }
            }
        });
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the next page through the view model's loadMore. Example: a page of 10 rows is
     * appended after the current rows and addPage is called, so the next pull asks for the
     * following page; an empty or null page shows the no-more toast and leaves the page unchanged.
     */
    private void loadMore() {
        viewModel.loadMore().observe(this, new Observer<WebResponse<UserFocusListDto>>() {
            @Override
            public void onChanged(WebResponse<UserFocusListDto> response) {
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                // Closes the footer for success and failure alike.
                binding.ptrLayout.refreshComplete();
                if (response.getStatus() == Status.SUCCESS) {
                    if (response.getBody().getRows() == null || response.getBody().getRows().size() < 1) {
                        String noMore = ResourceUtils.getInstance().getString(R.string.no_more);
                        showToast(noMore);
                    } else {
                        adapter.addEnd(response.getBody().getRows());
                        adapter.notifyDataSetChanged();
                        viewModel.addPage();
                    }

                } else {
                    showToast(response.getMessage());
                }
                // Decides on the whole adapter list, so a failed page leaves earlier rows visible.
                if (adapter.getDataList() == null || adapter.getDataList().size() < 1) {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void refresh() {
        // Reloads from the view model's refresh; rows keep the follow flags the server sent, and
        // on success they replace all current rows.
        viewModel.refresh().observe(this, new Observer<WebResponse<UserFocusListDto>>() {
            @Override
            public void onChanged(WebResponse<UserFocusListDto> response) {
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                binding.ptrLayout.refreshComplete();
                if (response.getStatus() == Status.SUCCESS) {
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
        // Scoped to the fragment, so the view model and its paging state survive a recreated view.
        viewModel = ViewModelProviders.of(this).get(UserFocusViewModel.class);
        binding.setLifecycleOwner(this);
        initView();
        initEvent();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the list is reloaded each time the
        // fragment becomes active.
        refresh();
    }
}
