/*
 * Shows the signed-in user's account page. onCreateView inflates the data-bound layout, then
 * onActivityCreated gets a UserCenterViewModel, subscribes loadUser to its user LiveData, and
 * wires the two settings lists and the buttons. Each UserCenterViewModel.load call, made from
 * onResume, pull-to-refresh or refreshData, pushes a Resource into that LiveData. The observer
 * then binds the entity, writes profile values into UserInfoManager and rebuilds the banner. Only
 * that observer changes isFirst and mRefreshCount, and both flags decide when later reloads
 * happen; the visitor checks read the value the observer writes into UserInfoManager.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.NoMoreClickListener;
import com.quavavel.ob2s2.bean.customize.SettingItemBean;
import com.quavavel.ob2s2.data.db.entity.UserCenterEntity;
import com.quavavel.ob2s2.databinding.UserCenterFragment2Binding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.UserDetailActivity;
import com.quavavel.ob2s2.ui.index.my.conversion.ConversionActivity;
import com.quavavel.ob2s2.ui.index.my.exchange.ExchangeRecordActivity;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.ui.index.my.order.GameReportActivity;
import com.quavavel.ob2s2.ui.index.my.phone.BindPhoneActivity1;
import com.quavavel.ob2s2.ui.index.my.proxy.ProxyMoneyActivity;
import com.quavavel.ob2s2.ui.index.my.recharge.RechargeActivity;
import com.quavavel.ob2s2.ui.index.my.record.GoodsHisActivity;
import com.quavavel.ob2s2.ui.index.my.withdraw.WithdrawTypeActivity;
import com.quavavel.ob2s2.ui.promotion.YouQianActivity;
import com.quavavel.ob2s2.ui.sys.LoadAllBaseHtmlUrlViewModel;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.util.H5GameUtil;
import com.quavavel.ob2s2.util.ToastUtils;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.dialog.TipDialog;
import com.quavavel.ob2s2.view.dialog.TipDialog4;
import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.http.Resource;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;
import com.example.obs.applibrary.view.eyes.Eyes;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner taps arrive through OnItemClickListener.onItemClick, and pull-to-refresh arrives through
 * OnRefreshListener.onRefresh.
 */
public class UserCenterFragment extends PlayerBaseFragment implements  OnItemClickListener, OnRefreshListener {
  /**
   * Counts successful responses since the last refreshData reset, and refreshData reloads only
   * when it is at least 1. For example, one success sets it to 1; showing the fragment then resets
   * it to 0 and loads, and showing it again before that load succeeds starts no second request.
   */
  private int mRefreshCount = 0;
  private UserCenterViewModel mViewModel;
  private UserCenterFragment2Binding binding;
  /**
   * Stays true until the first non-LOADING result arrives. While it is true, onResume always loads
   * and onHiddenChanged skips refreshData.
   */
  private boolean isFirst = true;
  private String TAG = "UserCenterFragment";
  /**
   * Holds the last successful body and is null until then, so the copy button does nothing before
   * the first load succeeds.
   */
  private UserCenterEntity entity;
  /**
   * Holds the list the banner pages were built from; onItemClick looks up the tapped page in it by
   * position.
   */
  private List<UserCenterEntity.TurnImgBean> banners;

  private void loadUser() {
    // The observer is bound to the fragment's lifecycle and runs for every value that load posts.
    // LOADING values are skipped, so the steps below see only a final success or failure.
    mViewModel.getUser().observe(this, (Resource<UserCenterEntity> resource) -> {
      if (resource.getStatus() == Status.LOADING) {
        return;
      }
      isFirst = false;
      // Ends the pull-to-refresh animation and marks it as succeeded or failed; this runs whether
      // or not the load came from a pull.
      binding.refreshLayout.finishRefresh(resource.getStatus() == Status.SUCCESS);
      if (resource.getStatus() == Status.SUCCESS) {
        // The count goes up on SUCCESS even when the body is null, so refreshData can still reload
        // afterwards.
        mRefreshCount++;
        if (resource.getBody() != null) {
          entity = resource.getBody();
          binding.setUser(entity);
          UserInfoManager.setNickName(getContext(), entity.getNn());
          UserInfoManager.setHeadPortraitUrl(getContext(), entity.getHp());

          // When getIv() is null or empty, an empty string is stored instead. checkIsNormalAccount
          // treats only "0" as a normal account, so an empty value counts as a visitor.
          String vis = "";
          if (!TextUtils.isEmpty(entity.getIv())) {
            vis = entity.getIv();
          }
          UserInfoManager.setIsVisitor(getContext(), vis);

          // Glide is keyed to the activity here, not the fragment.
          Glide.with(getActivity()).load(entity.getVm()).into(binding.imageview4);

          String login = ResourceUtils.getInstance().getString(R.string.format_account);
          // Prefixes the account value with the format_account string; the copy button copies
          // getUn() without this prefix.
          binding.platformId.setText(login + entity.getUn());

          // Runs after setIsVisitor, so the visitor check sees the value from this response.
          showFirstVisitor();

          // The banner pages are rebuilt on every successful load that has a non-empty turn list,
          // and startTurning sets them rotating again.
          if (entity.getTurn() != null && !entity.getTurn().isEmpty()) {
            binding.convenientBanner.setVisibility(View.VISIBLE);
            banners = entity.getTurn();
            // Every page uses the item_banner layout, wrapped in a UrlImageHolderView that loads
            // the page image.
            binding.convenientBanner.setPages(new CBViewHolderCreator() {
              @Override
              public UrlImageHolderView createHolder(View view) {
                return new UrlImageHolderView(view);
              }
              @Override
              public int getLayoutId() {
                return R.layout.item_banner;
              }
            }, banners)
              .setPageIndicator(new int[] {R.drawable.home_banner_unselected, R.drawable.home_banner_selected})
              .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
              .setOnItemClickListener(this)
              .startTurning();
          } else {
            // A null or empty list hides the banner, but banners keeps the previous list.
            binding.convenientBanner.setVisibility(View.GONE);
          }
        }
      } else {
        // On failure only a toast is shown; entity, the bound user and the banner keep their
        // previous values.
        showToast(resource.getMessage());
      }
    });
  }

  /**
   * Sets Constant.isFirstStartApp to 1 before showing the dialog. The confirm button sets
   * Constant.BIND_SUCCESS to 2 and opens BindPhoneActivity1; cancel only dismisses the dialog.
   */
  private void bindPhoneDialog() {
    Constant.isFirstStartApp = 1;
    String gobind = ResourceUtils.getInstance().getString(R.string.go_bind);
    String pnotbound =  ResourceUtils.getInstance().getString(R.string.phone_number_not_bound);
    String cancel = ResourceUtils.getInstance().getString(R.string.cancel);
    new TipDialog(getActivity()).setRightBtText(gobind).setTitle(pnotbound).setLeftBtText(cancel).setTipOnClickListener(new TipDialog.TipOnClickListener() {
      @Override
      public void onCancel(Dialog dialog) {
        dialog.dismiss();
      }
      @Override
      public void onYes(Dialog dialog) {
        dialog.dismiss();
          Constant.BIND_SUCCESS = 2;
          toActivity(BindPhoneActivity1.class);
      }
    }).show();
  }

  /**
   * Returns true only when the stored visitor value equals "0"; any other value, including the
   * empty string that loadUser may store, is treated as a visitor account.
   */
  private boolean checkIsNormalAccount() {
    String type = UserInfoManager.getIsVisitor(getContext());
    return type.equals("0");
  }

  /**
   * Builds the first list in this order: account details, game report and lottery history, my
   * focus, agent makes money, and customer service. The two game rows and the agent row are added
   * only when BuildConfig.openGame is true, so the list has three rows when it is false. Each
   * lambda row calls noMoreClick first so that rapid repeat taps are dropped.
   */
  private List<SettingItemBean> getSettingData() {
    List<SettingItemBean> data = new ArrayList<>();
    String  exchange_record = ResourceUtils.getInstance().getString(R.string.account_details);
    data.add(new SettingItemBean(R.mipmap.icon_zhmx, exchange_record
      , view -> {
      if (noMoreClick()) return;
      toActivity(ExchangeRecordActivity.class);
    }
    ));

    if (BuildConfig.openGame){
      String zd = ResourceUtils.getInstance().getString(R.string.game_report_table);
      data.add(new SettingItemBean(R.mipmap.icon_yxzd, zd
      ,view -> {
          if (noMoreClick()) return;
          toActivity(GameReportActivity.class);
      }
      ));

      String  his = ResourceUtils.getInstance().getString(R.string.lottery_history);
      data.add(new SettingItemBean(R.mipmap.icon_kjls,  his
        , view -> {
        if (noMoreClick()) return;
        toActivity(GoodsHisActivity.class);
      }
      ));
    }

    String myfocus = ResourceUtils.getInstance().getString(R.string.my_focus);
    data.add(new SettingItemBean(R.mipmap.icon_wdgz, myfocus
      , view -> {
      if (noMoreClick()) return;
      toActivity(UserFocusActivity.class);
    }
    ));
    if(BuildConfig.openGame){
      String makeMoney = ResourceUtils.getInstance().getString(R.string.agent_makes_money);
      data.add(new SettingItemBean(R.mipmap.icon_dlzq, makeMoney
        , view -> {
          if (noMoreClick()) return;
          toActivity(ProxyMoneyActivity.class);
          }
        ));
    }

    String service = ResourceUtils.getInstance().getString(R.string.contact_custom_service);
    data.add(new SettingItemBean(R.mipmap.icon_kefu_black2, service
      , new NoMoreClickListener() {
      @Override
      protected void onMoreClick(View v) {
        if(getActivity() instanceof IndexActivity){
          ((IndexActivity) getActivity()).loadOnlineServiceUrl();
        }
      }
    }
    ));

    return data;
  }

  /**
   * Builds the second list: help center, then settings.
   */
  private List<SettingItemBean> getSettingData2() {
    List<SettingItemBean> data = new ArrayList<>();
    String  help = ResourceUtils.getInstance().getString(R.string.help_center);
    data.add(new SettingItemBean(R.mipmap.icon_bzzx, help
      , view -> {
        if (noMoreClick()) return;
        // Uses the activity-scoped LoadAllBaseHtmlUrlViewModel and observes it with the activity
        // as owner. LOADING shows a loading toast, and any other status cancels it before handling
        // the result.
        ViewModelProviders.of(getActivity()).get(LoadAllBaseHtmlUrlViewModel.class).loadAllBaseHtmlUrl().observe(getActivity(),
            response ->{
          if (response.getStatus() == Status.LOADING) {
            showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
            return;
          }
          cancelLoadToast();
          if (response.getStatus() == Status.SUCCESS) {

            String  helpUrl = response.getBody().getHELP().getHelpUrl();
            // Appends the session ID with "&" when the URL already has a query and with "?"
            // otherwise. For example, "a/help" becomes "a/help?sessionID=S", and "a/help?x=1"
            // becomes "a/help?x=1&sessionID=S".
            if (helpUrl.contains("?")) {
              helpUrl += "&sessionID=" + NetworkConfig.getInstance().getSessionID();
            } else {
              helpUrl += "?sessionID=" + NetworkConfig.getInstance().getSessionID();
            }

            // WebViewActivity reads the page from the "url" key and its heading from the "title"
            // key.
            Bundle b = new Bundle();
            b.putString("url", helpUrl);
            b.putString("title", help);
            toActivity(WebViewActivity.class, b);

          } else {
            showToast(response.getMessage());
          }
        });
      }
    ));
    String setting = ResourceUtils.getInstance().getString(R.string.setting);
    data.add(new SettingItemBean(R.mipmap.icon_setting, setting
      , view -> {
      if (noMoreClick()) return;
      toActivity(SettingActivity.class);
    }
    ));

    return data;
  }

  /**
   * Three views open UserDetailActivity. Withdraw is gated by the visitor check, recharge and
   * exchange are not, and both message views ask the host IndexActivity for online service.
   */
  private void initEvent() {
    binding.platformIdcopy.setOnClickListener(view -> {
      // Copies only after a successful load has set entity.
      if (entity != null) {
        AppUtil.copyText(getActivity(), entity.getUn());
        String  cp = ResourceUtils.getInstance().getString(R.string.account_copied);
        ToastUtils.l(cp);
      }
    });

    binding.imageView3.setOnClickListener(view -> {
      if (noMoreClick()) return;
      toActivity(UserDetailActivity.class);
    });

    binding.imageView32.setOnClickListener(view -> {
      if (noMoreClick()) return;
      toActivity(UserDetailActivity.class);
    });

    binding.btnEdit.setOnClickListener(view -> {
      if (noMoreClick()) return;
      toActivity(UserDetailActivity.class);
    });

    binding.btnWithdraw.setOnClickListener(view -> {
      if (noMoreClick()) return;
      // A visitor account gets the bind-phone dialog instead of the withdraw screen.
      if (!checkIsNormalAccount()) {
        showVisitorDialog();
        return;
      }
      toActivity(WithdrawTypeActivity.class);
    });

    binding.btnRecharge.setOnClickListener(view -> {
      if (noMoreClick()) return;
        toActivity(RechargeActivity.class);
    });

    binding.message.setOnClickListener(view -> {
      if (noMoreClick()) return;
      if(getActivity() instanceof  IndexActivity){
        ((IndexActivity) getActivity()).loadOnlineServiceUrl();
      }
    });

    binding.imageView252.setOnClickListener(view -> {
      if (noMoreClick()) return;
      if(getActivity() instanceof  IndexActivity){
        ((IndexActivity) getActivity()).loadOnlineServiceUrl();
      }
    });

    binding.btnExchange.setOnClickListener(view -> {
      if (noMoreClick()) return;
      toActivity(ConversionActivity.class);
    });


    binding.btnMakeMoney.setOnClickListener(view -> {
      if (noMoreClick()) return;
      toActivity(YouQianActivity.class);
    });
  }

  private void initView() {
    // Both lists use a vertical LinearLayoutManager and their own UserCenterAdapter. The first
    // adapter is filled from getSettingData and the second from getSettingData2.
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    UserCenterAdapter adapter = new UserCenterAdapter();
    binding.recyclerView.setAdapter(adapter);
    adapter.setNewData(getSettingData());

    binding.recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
    UserCenterAdapter adapter1 = new UserCenterAdapter();
    binding.recyclerView2.setAdapter(adapter1);
    adapter1.setNewData(getSettingData2());

    binding.btnEdit.setVisibility(View.VISIBLE);

    binding.refreshLayout.setOnRefreshListener(this);
    // Only pull-to-refresh is used; load-more is turned off.
    binding.refreshLayout.setEnableLoadMore(false);

    setOnScrollChangeListener();

      /** false 屏蔽游戏*/
    binding.btnExchange.setVisibility(BuildConfig.openGame? View.VISIBLE:View.GONE);
    binding.btnMakeMoney.setVisibility(BuildConfig.openGame? View.VISIBLE:View.GONE);
  }

  public static UserCenterFragment newInstance() {
    return new UserCenterFragment();
  }

  /**
   * 设置滚动的监听
   */
  private void setOnScrollChangeListener() {
    // On every scroll, conHead2 is shown while conHead is fully scrolled out of view and hidden
    // while any part of conHead is visible.
    binding.main.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
      @Override
      public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Log.e(TAG, "onScrollChange: " + scrollX + "---" +scrollY +"----"+ oldScrollX +"---"+ oldScrollY);

        // getHitRect fills the rect, but getLocalVisibleRect overwrites it; only the boolean it
        // returns decides the branch.
        Rect rect = new Rect();
        binding.conHead.getHitRect(rect);

        if (binding.conHead.getLocalVisibleRect(rect)) {
          Log.e(TAG, "onScrollChange:  conHead 可见" );
          binding.conHead2.setVisibility(View.GONE);
        } else {
          Log.e(TAG, "onScrollChange:  conHead 不可见" );
          binding.conHead2.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  // 游客账号首次显示提示
  private void showFirstVisitor() {

    // The prompt is shown at most once. The stored flag is set to true before the dialog opens, so
    // later loads skip it, and normal accounts never see it.
    boolean firstShow = UserInfoManager.getVisitorPrompt(getContext());
    boolean isNormal = checkIsNormalAccount();
    if (!firstShow && !isNormal) {
      UserInfoManager.setVisitorPrompt(getContext(), true);
      showVisitorDialog();
    }
  }

  private void showVisitorDialog() {
    String prompt = ResourceUtils.getInstance().getString(R.string.prompt);
    String toast_visitor_account_unbind_phone = ResourceUtils.getInstance().getString(R.string.toast_visitor_account_unbind_phone);
    String format_cancel = ResourceUtils.getInstance().getString(R.string.format_cancel);
    String gobind = ResourceUtils.getInstance().getString(R.string.go_bind);
    // The arguments are the title, message, cancel text and confirm text. The listener set next
    // handles the confirm path.
    final TipDialog4 tipDialog = new TipDialog4(prompt, toast_visitor_account_unbind_phone, format_cancel, gobind);
    tipDialog.setmOnClickListener(() -> {
      tipDialog.dismiss();
        // Sets the same BIND_SUCCESS value as bindPhoneDialog before opening BindPhoneActivity1.
        Constant.BIND_SUCCESS = 2;
        toActivity(BindPhoneActivity1.class);
    });
    // Shown through the child fragment manager with an empty tag.
    tipDialog.show(getChildFragmentManager(),"");
  }


  @Override
  public void changeBar() {
    Eyes.setBarTextColorBlack(getActivity());
  }

  /**
   * Passes the activity that ActivityManager reports as current, not this fragment's activity.
   */
  public void loginGame(String token,String pid,String pn,String platform){
    H5GameUtil.login(token,pid, pn,platform, ActivityManager.getCurrentActivity());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Order matters here. mViewModel must exist before loadUser subscribes to it, and binding must
    // already be inflated by onCreateView before the view setup.
    super.onActivityCreated(savedInstanceState);
    // The view model is scoped to this fragment. Adding it as a lifecycle observer on the next
    // lines lets it receive the fragment's lifecycle events.
    mViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
    binding.setLifecycleOwner(this);
    getLifecycle().addObserver(mViewModel);
    loadUser();
    initView();
    initEvent();
    changeBar();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Page-start statistics are recorded here and paired with onPageEnd in onDestroyView.
    StatService.onPageStart(getActivity(), UserCenterFragment.class.getSimpleName());
    binding = DataBindingUtil.inflate(inflater, R.layout.user_center_fragment2, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    StatService.onPageEnd(getActivity(), UserCenterFragment.class.getSimpleName());
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When the fragment is shown again, the status bar colour is restored, and data is reloaded
    // only after the first result has arrived.
    if (!hidden) {
      changeBar();
      if (!isFirst) {
        refreshData();
      }
    }
  }

  @Override
  public void onItemClick(int position) {
    if (noMoreClick()) return;
    // Position is the tapped page index in banners, the list passed to setPages.
    UserCenterEntity.TurnImgBean homeTopImgBean = banners.get(position);
    if (homeTopImgBean != null) {
      String type = homeTopImgBean.getType();
      // Types other than "1" and "2" are ignored. Type "1" looks up the target activity by
      // getTag() in Constant.getPageMap and passes getPar() along. Type "2" logs in with "pid" and
      // "pn" from getPar() and an empty token and platform.
      switch (type) {
        // 跳转到应用内页面
        case "1":
          if (Constant.getPageMap() != null) {
            ActivityManager.toActivity(getActivity(), Constant.getPageMap().get(homeTopImgBean.getTag()), homeTopImgBean.getPar());
          }
          break;
        // H5游戏
        case "2":
          loginGame("", homeTopImgBean.getPar().get("pid"), homeTopImgBean.getPar().get("pn"),"");
          break;
      }
    }
  }

  /**
   * initView finds the ivPost image once for each holder, and updateUI loads each page's getImgs()
   * into it through GlideUtils.
   */
  class UrlImageHolderView extends Holder<UserCenterEntity.TurnImgBean> {
    private ImageView imageView;
    public UrlImageHolderView(View itemView) {
      super(itemView);
    }
    @Override
    protected void initView(View itemView) {
      imageView = itemView.findViewById(R.id.ivPost);
    }
    @Override
    public void updateUI(UserCenterEntity.TurnImgBean data) {
      GlideUtils.load(data.getImgs(), imageView);
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Starts a reload; the loadUser observer later ends the refresh animation through
    // finishRefresh.
    mViewModel.load();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loads on the first resume, or when the fragment is visible. A hidden tab skips this, and
    // onHiddenChanged reloads when it is shown.
    if(isFirst || isVisible()){
      mViewModel.load();
    }
  }

  public void refreshData() {
    // Reloads only if a load has succeeded since the last reset, and resets the count first.
    if (mRefreshCount >= 1) {
      mRefreshCount = 0;
      mViewModel.load();
    }
  }
}
