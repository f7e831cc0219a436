/*
 * Builds the home "hot" tab: a header with a banner carousel, a scrolling notice bar and a
 * four-column game grid, placed above a two-column paged list of live rooms. onCreateView inflates
 * the page and header bindings. onActivityCreated then gets the view models, wires the views in
 * initView, and starts the home info, first live page and notice loads. liveListObserver receives
 * both page-one refreshes and later pages, and mTotalPages against the view model's page number
 * decides when loading more stops. Pull-to-refresh, scrollToTop and loadData reload the same three
 * sources with notice popups turned off.
 */
package com.quavavel.ob2s2.ui.index.home.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.HotLiveBean;
import com.quavavel.ob2s2.bean.NoticeBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.GameSortListEntity;
import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;
import com.quavavel.ob2s2.databinding.FragmentHotBinding;
import com.quavavel.ob2s2.databinding.FrgHotHeadBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.game.GameMainActivity;
import com.quavavel.ob2s2.ui.game.GameMainViewModel;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.game.GameIndexViewModel;
import com.quavavel.ob2s2.ui.index.home.HomeViewModel;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.util.H5GameUtil;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.UrlImageHolderView;
import com.quavavel.ob2s2.view.adapter.HomeGoodsAdapters;
import com.quavavel.ob2s2.view.dialog.NoticeDialog;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HotFragment extends PlayerBaseFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Binding for the page itself, holding the refresh layout and the live list; it is null until
     * onCreateView runs, which scrollToTop checks.
     */
    private FragmentHotBinding binding;
    private HomeViewModel homeViewModel;
    private GameIndexViewModel gameIndexViewModel;
    /**
     * Receives the unread flag parsed from each home info response; with no listener set, the
     * unread count is not updated at all.
     */
    private Listener mListener;
    /**
     * Notices from the last successful non-empty load; the notice bar's click handler indexes into
     * it by flip position.
     */
    private List<NoticeBean> noticeList;
    private HomeGoodsAdapters mGoodsAdapters;
    private HotLiveAdapter hotLiveAdapter;
    /**
     * Total live pages reported by the last response; it starts at 0, so a load-more before any
     * response ends paging at once.
     */
    private int mTotalPages;
    private Webservice webservice = new Webservice();
    /**
     * Banner entries from the last home info response; banner click positions index into this
     * list.
     */
    private ArrayList<HomeInfoEntity.TurnListBean> turnListBeans;
    /**
     * True only when there is more than one banner page, so a single image does not loop.
     */
    private boolean mCanLoop = true;
    /**
     * Set in onPause and cleared in onResume, so home info reloads only when the page comes back
     * after being paused, not on the first resume.
     */
    private boolean shouldRefresh = false;
    /**
     * Allows popup notices only on the first notice load; loadData and onRefresh set it to false
     * before reloading notices.
     */
    private boolean showDialog = true;

    /**
     * Header inflated on its own in onCreateView and added as the live adapter's header view, so
     * banner, notices and games scroll with the live list.
     */
    private FrgHotHeadBinding frgHotHeadBinding;

    public interface Listener {
        void onUnreadChange(boolean hasUnread);
    }

    public HotFragment() {
    }

    /**
     * Should be set before home info arrives, because each response reads the listener at that
     * moment.
     */
    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * Needs homeViewModel already set, since the load-more listener reads its page number;
     * onActivityCreated gets the view models first.
     */
    private void initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        // Login and repeated-click checks run before anything else, and a tap is ignored until a
        // notice list has loaded.
        frgHotHeadBinding.tvNotice.setOnItemClickListener((position, view) ->
        {
            if (checkUnLogin())
                return;
            if (noMoreClick())
                return;
            if (noticeList == null)
                return;
            NoticeDialog noticeDialog = new NoticeDialog();
            noticeDialog.setBean(noticeList.get(position));
            noticeDialog.show(getChildFragmentManager(), "");
        });

        // Both scroll directions are disabled so the game grid lays out at full height inside the
        // header and the outer live list does all the scrolling.
        frgHotHeadBinding.gameList.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mGoodsAdapters = new HomeGoodsAdapters(getActivity());
        // Each game tap is first saved to the recently-played store through saveReadLottery2, then
        // dispatched by the item's itid value.
        mGoodsAdapters.setItemOnClickListener((bean, position) -> {
            if (checkUnLogin())
                return;
            if (noMoreClick())
                return;
            GameSortListEntity gameSortListEntity = new GameSortListEntity();
            gameSortListEntity.setUserName(UserInfoManager.getUserName(getActivity()));
            gameSortListEntity.setGameId(bean.getGid());
            gameSortListEntity.setShowName(bean.getSn());
            gameSortListEntity.setUrl(bean.getIu());
            // The st value must be numeric text; it is parsed here and again for the view model
            // and for the launch bundle.
            gameSortListEntity.setShowType(Integer.parseInt(bean.getSt()));
            gameSortListEntity.setGameType(bean.getItid());
            homeViewModel.saveReadLottery2(gameSortListEntity);
            // Type "100" opens the item's wu address in the in-app web view and skips the game
            // model request.
            if ("100".equals(bean.getItid())) {
                Bundle bundleType = new Bundle();
                bundleType.putString("url", bean.getWu());
                toActivity(WebViewActivity.class, bundleType);
                return;
            }
            // Type "1" goes to H5GameUtil.login with the item's pid and sn, with an empty user
            // name.
            if ("1".equals(bean.getItid())) {
                loginGame("", bean.getPid(), bean.getSn(), bean.getGid() + "");
                return;
            }
            // The view model is scoped to this fragment, so taps reuse one instance and only
            // change its goods id and show type before loading.
            GameMainViewModel gameMainViewModel = ViewModelProviders.of(this).get(GameMainViewModel.class);
            // A null gid falls back to the fixed id "180204113800013", and the launch bundle below
            // uses the same fallback.
            if (bean.getGid() == null) {
                gameMainViewModel.setGoodsId("180204113800013");
            } else {
                gameMainViewModel.setGoodsId(bean.getGid());
            }
            gameMainViewModel.setShowType(Integer.parseInt(bean.getSt()));
            gameMainViewModel.loadGameModel().observe(this, new Observer<WebResponse<GameModel>>() {
                @Override
                public void onChanged(WebResponse<GameModel> gameModelResponse) {
                    // The loading toast stays up through the loading state; any later status
                    // dismisses it before the result is handled.
                    if (gameModelResponse.getStatus() == Status.LOADING) {
                        //加载中
                        showLoadToast();
                        return;
                    }
                    cancelLoadToast();
                    if (gameModelResponse.getStatus() == Status.SUCCESS) {
                        Bundle bundle = new Bundle();
                        if (bean.getGid() == null) {
                            bundle.putString("GoodsId", "180204113800013");
                        } else {
                            bundle.putString("GoodsId", bean.getGid());
                        }
                        bundle.putInt("showType", Integer.parseInt(bean.getSt()));
                        toActivity(GameMainActivity.class, bundle);
                    } else {
                        // A failure with code "9956" switches the index activity to tab 2 instead
                        // of showing the error message.
                        if ("9956".equals(gameModelResponse.getCode())) {
                            if (getActivity() instanceof IndexActivity) {
                                ((IndexActivity) getActivity()).change(2);
                            }
                            return;
                        }
                        showToast(gameModelResponse.getMessage());
                    }
                }
            });
        });
        frgHotHeadBinding.gameList.setAdapter(mGoodsAdapters);
        // The "more" button has the same login and repeated-click checks and then switches the
        // index activity to tab 2.
        frgHotHeadBinding.btnMore.setOnClickListener(v -> {
            if (checkUnLogin())
                return;
            if (noMoreClick())
                return;
            if (getActivity() instanceof IndexActivity) {
                ((IndexActivity) getActivity()).change(2);
            }
        });
        hotLiveAdapter = new HotLiveAdapter();
        // The adapter asks this fragment before opening a room; a true result from checkUnLogin
        // blocks the click.
        hotLiveAdapter.setmListener(new HotLiveAdapter.Listener() {
            @Override
            public boolean check() {
                return checkUnLogin();
            }
        });
        binding.liveList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.liveList.setAdapter(hotLiveAdapter);
        hotLiveAdapter.addHeaderView(frgHotHeadBinding.getRoot());
        hotLiveAdapter.setOnLoadMoreListener(() -> {
            // Paging stops once the view model's page number reaches the total, e.g. 3 total pages
            // with page 3 loaded ends load-more; otherwise the next page goes to the shared
            // observer.
            if (mTotalPages <= homeViewModel.getLivePageNum()) {
                //没有更多了
                binding.refreshLayout.finishRefresh();
                hotLiveAdapter.loadMoreEnd();
                return;
            }
            homeViewModel.loadMoreLiveList().observe(this, liveListObserver);
        }, binding.liveList);
        // Load-more starts when 4 items remain below the visible area, before the list reaches its
        // end.
        hotLiveAdapter.setPreLoadNumber(4);
    }

    @Override
    public void onItemClick(int position) {
        if (checkUnLogin())
            return;
        if (noMoreClick())
            return;
        // Banner positions map directly onto turnListBeans, which subscribeHomeInfo also passed to
        // the banner as its pages.
        HomeInfoEntity.TurnListBean turnListBean = turnListBeans.get(position);
        if (turnListBean != null) {
            switch (turnListBean.getType()) {
                case "1"://内部
                    // Type "1" opens an in-app page looked up by the entry's tag in Constant's
                    // page map and passes the entry's par map along; nothing happens if the map is
                    // null.
                    if (Constant.getPageMap() != null) {
                        ActivityManager.toActivity(getActivity(), Constant.getPageMap().get(turnListBean.getTag()), turnListBean.getPar());
                    }
                    break;
                case "2"://外部
                    // Type "2" logs into an H5 game using the "pid" and "pn" values from par, with
                    // empty user name and game id.
                    loginGame("", turnListBean.getPar().get("pid"), turnListBean.getPar().get("pn"), "");
                    break;
            }
        }
    }


    private void loginGame(String userName, String pid, String pn, String gameId) {
        H5GameUtil.login(userName, pid, pn, gameId, ActivityManager.getCurrentActivity());
    }

    /**
     * Shared by refresh and load-more: a page-1 response replaces the list, and any other page is
     * appended and then advances the view model's page number, so the number moves only after a
     * later page succeeds.
     */
    private Observer<WebResponse<HomeLiveListDto>> liveListObserver = listWebResponse -> {
        if (listWebResponse.getStatus() == Status.LOADING) {
            // 加载中
            return;
        }
        // Both the pull-to-refresh spinner and the load-more footer are finished for every
        // non-loading result, success or failure.
        binding.refreshLayout.finishRefresh();
        hotLiveAdapter.loadMoreComplete();
        if (listWebResponse.isSuccess()) {
            if (listWebResponse.getBody() != null && listWebResponse.getBody().getRows() != null) {
                // The total comes from every response, so a refresh also resets the page limit
                // used by the load-more check.
                mTotalPages = listWebResponse.getBody().getTotalPages();
                ArrayList<HotLiveBean> hotLiveBeanArrayList = new ArrayList<>();
                for (HomeLiveListDto.RowsBean rowsBean : listWebResponse.getBody().getRows()) {
                    HotLiveBean hotLiveBean = new HotLiveBean();
                    hotLiveBean.setItem(rowsBean);
                    hotLiveBeanArrayList.add(hotLiveBean);
                }
                if (listWebResponse.getBody().getPageNum() == 1) {
                    hotLiveAdapter.setNewData(hotLiveBeanArrayList);
                } else {
                    hotLiveAdapter.addData(hotLiveBeanArrayList);
                    homeViewModel.addPageNum();
                }
            } else {
                // A success with no body or no rows closes load-more and shows the no-data message
                // instead of clearing the list.
                hotLiveAdapter.loadMoreEnd();
                showToast(ResourceUtils.getInstance().getString(R.string.format_no_data));
            }

        } else {
            showToast(listWebResponse.getMessage());
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View models come first because initView and subscribeHomeInfo both use homeViewModel;
        // initView runs before the subscription because the home info observer fills
        // mGoodsAdapters and the header.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        gameIndexViewModel = ViewModelProviders.of(this).get(GameIndexViewModel.class);
        initView();
        subscribeHomeInfo();
        homeViewModel.refreshLiveList().observe(this, liveListObserver);
        loadNotice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatService.onPageStart(getActivity(), HotFragment.class.getSimpleName());
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hot, container, false);
        // The header is inflated with attachToParent false because initView hands its root to the
        // adapter as a header view.
        frgHotHeadBinding = DataBindingUtil.inflate(inflater, R.layout.frg_hot_head, container, false);
        // The game section of the header shows only when the build's openGame flag is on.
        frgHotHeadBinding.clGame.setVisibility(BuildConfig.openGame ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the notice bar's flipping when the view goes away.
        frgHotHeadBinding.tvNotice.stopFlipping();
        StatService.onPageEnd(getActivity(), HotFragment.class.getSimpleName());
    }

    public void subscribeHomeInfo() {
        // Returns when called before onActivityCreated, since no view model exists yet.
        if (homeViewModel == null)
            return;
        homeViewModel.getHomeInfoEntityLiveData().observe(this, new Observer<WebResponse<HomeInfoEntity>>() {
            @Override
            public void onChanged(WebResponse<HomeInfoEntity> homeInfoEntityWebResponse) {
                if (homeInfoEntityWebResponse.getStatus() == Status.LOADING) {
                    //加载中
                    return;
                }
                // The refresh spinner is finished for both failure and success, so a refresh
                // started by pull or scrollToTop does not stay open.
                binding.refreshLayout.finishRefresh();
                if (homeInfoEntityWebResponse.getStatus() == Status.FAILED) {
                    showToast(homeInfoEntityWebResponse.getMessage());
                    return;
                }
                if (homeInfoEntityWebResponse.getStatus() == Status.SUCCESS) {
                    if (homeInfoEntityWebResponse.getBody() == null) {
                        return;
                    }

                    turnListBeans = homeInfoEntityWebResponse.getBody().getTurn();
                    if (turnListBeans != null && !turnListBeans.isEmpty()) {
                        // Two or more banners loop; one banner shows as a fixed page with the same
                        // indicator.
                        mCanLoop = turnListBeans.size() > 1;
                        ConvenientBanner convenientBanner = frgHotHeadBinding.convenientBanner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public UrlImageHolderView createHolder(View itemView) {
                                        return new UrlImageHolderView(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.item_localimage;
                                    }
                                }, turnListBeans)
                                .setPageIndicator(new int[]{R.drawable.banner_unselected, R.drawable.banner_selected})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setCanLoop(mCanLoop)
                                .setOnItemClickListener(HotFragment.this);
                        convenientBanner.startTurning();
                    }
                    if (homeInfoEntityWebResponse.getBody().getGoods() != null && !homeInfoEntityWebResponse.getBody().getGoods().isEmpty()) {
                        // Shows at most 8 games, two rows of the four-column grid: 12 goods show
                        // the first 8, and 5 goods show all 5.
                        mGoodsAdapters.setmList(homeInfoEntityWebResponse.getBody().getGoods().subList(0, Math.min(8, homeInfoEntityWebResponse.getBody().getGoods().size())));
                        mGoodsAdapters.notifyDataSetChanged();
                    }
                    // The unread count and callback update only when a listener is set. A
                    // non-numeric r leaves the previous count, and onUnreadChange gets true only when r is
                    // exactly "1".
                    if(mListener != null) {
                        try {
                            Constant.onUnreadCount = Integer.parseInt(homeInfoEntityWebResponse.getBody().getR());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mListener.onUnreadChange("1".equals(homeInfoEntityWebResponse.getBody().getR()));
                    }
                }
            }
        });
        // Logs the time at which the subscription was set up, not the time the data arrives.
        LogHelper.e("banner", "" + System.currentTimeMillis());
    }

    private void loadNotice() {
        // Each call starts a new notice request; the result replaces noticeList and restarts the
        // flipping text.
        webservice.loadNotice()
                .observe(this, new Observer<WebResponse<List<NoticeBean>>>() {
                    @Override
                    public void onChanged(WebResponse<List<NoticeBean>> listWebResponse) {
                        if (listWebResponse.getStatus() == Status.LOADING)
                            return;
                        // A failed or empty notice response hides the notice bar; notices show it again.
                        if (listWebResponse.isSuccess() && listWebResponse.getBody() != null && !listWebResponse.getBody().isEmpty()) {
                            frgHotHeadBinding.noticeLayout.setVisibility(View.VISIBLE);
                            noticeList = listWebResponse.getBody();
                            List<String> strings = new ArrayList<>();
                            for (NoticeBean noticeBean : listWebResponse.getBody()) {
                                if (noticeBean.getNt().length() > 25)
                                    strings.add(noticeBean.getNt());
                                else
                                    strings.add(noticeBean.getNt());
                                // A notice with pp equal to 1 opens its own dialog, but only while
                                // showDialog is still true, which means only on the first load.
                                if (noticeBean.getPp() == 1 && showDialog) {
                                    NoticeDialog noticeDialog = new NoticeDialog();
                                    noticeDialog.setBean(noticeBean);
                                    noticeDialog.show(getChildFragmentManager(), "");
                                }
                            }
                            frgHotHeadBinding.tvNotice.startWithList(strings);
                        } else {
                            frgHotHeadBinding.noticeLayout.setVisibility(View.GONE);
                        }
                        // Runs after every non-loading notice result, success or failure, whenever
                        // the current activity is a PlayerActivity.
                        if(ActivityManager.getCurrentActivity() instanceof PlayerActivity){
                            ((PlayerActivity)ActivityManager.getCurrentActivity()).showRegisterProtocolDialog();
                        }
                    }
                });
    }

    /**
     * Left empty because loading more is driven by the live adapter's own listener set in
     * initView.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The api version is checked first; only after it succeeds are home info, live page 1 and
        // notices reloaded, with notice popups turned off.
        Webservice.loadApiVersion().observe(this, listWebResponse -> {
            if (listWebResponse.getStatus() == Status.LOADING) {
                //加载中
                return;
            }
            if (listWebResponse.isSuccess()) {
                subscribeHomeInfo();
                homeViewModel.refreshLiveList().observe(this, liveListObserver);
                showDialog = false;
                loadNotice();
            }else{
                showToast(listWebResponse.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            shouldRefresh = false;
            subscribeHomeInfo();
        }
    }

    /**
     * Does nothing before the view exists. Otherwise it jumps the live list to the top and
     * triggers the refresh layout, which runs onRefresh.
     */
    public void scrollToTop(){
        if(binding == null)
            return;
        binding.liveList.scrollTo(0,0);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        shouldRefresh = true;
    }

    /**
     * Reloads like onRefresh but without the api version check, and does nothing before
     * onActivityCreated has set the view model.
     */
    public void loadData() {
        if (homeViewModel == null)
            return;
        showDialog = false;
        subscribeHomeInfo();
        homeViewModel.refreshLiveList().observe(this, liveListObserver);
        loadNotice();
    }
}
