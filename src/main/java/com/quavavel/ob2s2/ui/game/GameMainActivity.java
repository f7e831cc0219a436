/*
 * Drives a lottery betting screen from a GameMainViewModel. onCreate reads GoodsId and showType
 * from the extras, resets two shared Constant selections, wires the views and observers, and then
 * starts the loads. Each game model that arrives rebuilds one hidden panel fragment and one tab
 * for every bet group. The chip value, the order quantity and the multiple field all feed
 * showTotal. Each last-period response restarts a countdown, and when the countdown finishes it
 * reloads the period and the draws. The bet button asks the visible panel for orders and shows
 * them in a GameOrderDialogFragment.
 */
package com.quavavel.ob2s2.ui.game;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.data.dto.LotteryHisListDto;
import com.quavavel.ob2s2.data.dto.LotteryPeriodsTimeDto;
import com.quavavel.ob2s2.data.dto.PlayerGameOrderDto;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.game.fragment.GameDefaultFragment;
import com.quavavel.ob2s2.ui.game.fragment.LhcHxGameFragment;
import com.quavavel.ob2s2.ui.game.fragment.LhcLmGameFragment;
import com.quavavel.ob2s2.ui.game.fragment.OneGameFragment;
import com.quavavel.ob2s2.ui.index.my.record.GoodsHisActivity;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.LhcMethodSelectDialogBuilder;
import com.quavavel.ob2s2.view.dialog.PokerChipInputDialog;
import com.quavavel.ob2s2.widget.TitleBarView;
import com.example.obs.applibrary.http.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏首页: the open period and its countdown, the recent draws, a bet panel for each bet group,
 * chip and multiple, and the order dialog.
 */
public class GameMainActivity extends PlayerActivity {

    private GameMainViewModel mViewModel;
    private TitleBarView title;
    private TextView periodsView;
    private TextView drawsView;
    private TextView methodView;
    private TextView chipView;
    private TextView totalView;
    private EditText multipleView;
    private TabLayout tabLayout;
    /**
     * Panels in tab order. The tab position indexes this list, so the list and the tabs are
     * rebuilt together in initFragments.
     */
    private final List<GameDefaultFragment> fragments = new ArrayList<>();
    /**
     * The visible panel. It is null until a tab is first selected; the clear, bet and method
     * actions act on it.
     */
    private GameDefaultFragment current;
    /**
     * The period from the latest last-period response. The countdown shows it and every generated
     * order receives it; it is null until the first such response.
     */
    private String periods;
    /**
     * At most one timer runs: startCountDown cancels the old one first, and onDestroy cancels the
     * last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so that a new period can be pushed into the dialog while it is visible.
     */
    private GameOrderDialogFragment orderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_main);
        mViewModel = ViewModelProviders.of(this).get(GameMainViewModel.class);
        // getInt returns 0 when showType is absent, and initFragments then builds only plain
        // panels, because only 2 selects the Mark Six ones.
        mViewModel.setGoodsId(getExtras().getString("GoodsId"));
        mViewModel.setShowType(getExtras().getInt("showType"));
        // These statics are shared state, so they are reset here so that a method picked on an
        // earlier screen is not reused.
        Constant.LM_METHOD_CHECK_RADIO = 0;
        Constant.XGLHC_METHOD_CHECKED = 0;
        // The views must exist before initObserver runs, because its callbacks write to them.
        initView();
        initObserver();
        // These two loads report through the LiveData watched in initObserver, not through a
        // return value.
        mViewModel.loadLotteryInfo();
        mViewModel.loadLotteryHis();
        // This load returns its own LiveData; on success the body goes to the view model through
        // setGameModel, and on failure the message is shown as a toast.
        mViewModel.loadGameModel().observe(this, response -> {
            // The load toast stays up during LOADING and is cancelled on the first other status.
            if (response.getStatus() == Status.LOADING) {
                showLoadToast();
                return;
            }
            cancelLoadToast();
            if (response.getStatus() == Status.SUCCESS) {
                mViewModel.setGameModel(response.getBody());
            } else {
                showToast(response.getMessage());
            }
        });
    }

    /**
     * Finds the views and installs every listener; it runs once from onCreate, before any observer
     * is registered.
     */
    private void initView() {
        title = findViewById(R.id.title);
        title.setRightText(getString(R.string.game_rules));
        title.setRightTextListener(v -> showDetails());
        periodsView = findViewById(R.id.game_periods);
        drawsView = findViewById(R.id.game_draws);
        methodView = findViewById(R.id.game_method);
        chipView = findViewById(R.id.game_chip);
        totalView = findViewById(R.id.game_total);
        multipleView = findViewById(R.id.game_multiple);
        tabLayout = findViewById(R.id.game_tabs);
        // Opens the draw-history screen for the same goods id.
        drawsView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("GoodsId", mViewModel.getGoodsId());
            toActivity(GoodsHisActivity.class, bundle);
        });
        methodView.setOnClickListener(v -> showMethodDialog());
        chipView.setOnClickListener(v -> {
            PokerChipInputDialog dialog = new PokerChipInputDialog(this);
            dialog.setOnPokerChipListener(new PokerChipInputDialog.OnPokerChipListener() {
                @Override
                public void onYes(Dialog d, float value) {
                    d.dismiss();
                    // The dialog returns a float, which is rounded to a whole chip value, so 2.5
                    // becomes 3 and 2.4 becomes 2.
                    mViewModel.setPoker(Math.round(value));
                }

                @Override
                public void onCancel(Dialog d) {
                    d.dismiss();
                }
            });
            dialog.show();
        });
        // Every edit of the multiple, including clearing it, recomputes the total; an empty field
        // counts as 1.
        multipleView.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                showTotal();
            }
        });
        findViewById(R.id.game_clear).setOnClickListener(v -> {
            if (current != null) {
                current.clearSelect();
            }
        });
        findViewById(R.id.game_bet).setOnClickListener(v -> generateOrder());
        // Selecting a tab shows the panel at the same index; reselecting does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(fragments.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initObserver() {
        // Every new game model tears down and rebuilds the panels and the tabs.
        mViewModel.getGameModel().observe(this, this::initFragments);
        // The chip value is the format argument of the chip string, and the total is refreshed
        // with it.
        mViewModel.getPoker().observe(this, poker -> {
            chipView.setText(getString(R.string.game_chip, poker));
            showTotal();
        });
        mViewModel.getOrderQuantity().observe(this, q -> showTotal());
        // LOADING is ignored, so the old countdown text stays on screen until the new period
        // arrives.
        mViewModel.getLastLotteryHis().observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (response.getStatus() == Status.SUCCESS) {
                LotteryPeriodsTimeDto dto = response.getBody();
                periods = dto.getPeriods();
                // An open order dialog is given the new period, so it does not keep the expired
                // one.
                if (orderDialog != null && orderDialog.isVisible()) {
                    orderDialog.notifyPeriods(periods);
                }
                // A CountDownTimer of zero or less finishes at start and would reload at once;
                // flooring at 1 second keeps a one-second gap before the reload.
                startCountDown(Math.max(dto.getTime(), 1));
            } else {
                // On failure no new timer starts, so a running timer keeps ticking and its ticks
                // will overwrite this message.
                periodsView.setText(response.getMessage());
            }
        });
        mViewModel.getLotteryHis().observe(this, response -> {
            // Only a successful response with rows replaces the draws text; any other response
            // leaves the previous text.
            if (response.getStatus() != Status.SUCCESS || response.getBody().getRows() == null) {
                return;
            }
            StringBuilder text = new StringBuilder();
            for (LotteryHisListDto.RowsBean row : response.getBody().getRows()) {
                // Rows are joined with newlines, with none before the first row.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(getString(R.string.game_draw_row, row.getPeriods(), row.getOpenNum()));
            }
            drawsView.setText(text);
        });
    }

    /**
     * 倒计时: at the close the next period and the new draw are loaded.
     */
    private void startCountDown(long seconds) {
        // Cancelling first stops two timers from both reloading when they finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer ticks once a second and also at start; for 125 seconds the first tick shows 2
        // minutes and 5 seconds.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops partial seconds, so 59,400 ms shows as 59.
                long left = millisUntilFinished / 1000;
                periodsView.setText(getString(R.string.game_periods_countdown, periods, left / 60, left % 60));
            }

            @Override
            public void onFinish() {
                // The reload brings a new last-period response, and its observer starts the next
                // countdown, so the timer chains from one period to the next.
                mViewModel.loadLotteryInfo();
                mViewModel.loadLotteryHis();
            }
        }.start();
    }

    /**
     * One panel a bet group: 连码 when its groups are the joint-number types, 合肖 by its name in
     * the Mark Six layout (showType 2), else the plain panel.
     */
    private void initFragments(GameModel gameModel) {
        // The old panels are removed in the same transaction that adds the new ones.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (GameDefaultFragment f : fragments) {
            transaction.remove(f);
        }
        fragments.clear();
        tabLayout.removeAllTabs();
        title.setTitleText(gameModel.getGoodsModel().getGoodsName());
        // The shared title list is rebuilt from scratch. Only joint-number groups in showType 2
        // add to it, and showMethodDialog indexes into it with the picked method.
        Constant.tableTitleList = new ArrayList<>();
        // A group counts as joint-number when at least one of its product groups has exactly this
        // resource's name.
        String four = getString(R.string.four_all_winning);
        for (GameModel.GroupListBean group : gameModel.getGroupList()) {
            GameDefaultFragment fragment;
            boolean lm = false;
            for (GameModel.GroupListBean.ProductGroupsBean productGroup : group.getProductGroups()) {
                lm |= four.equals(productGroup.getGroupName());
            }
            // The joint-number test is checked first, so a group that also has the 合肖 name goes to
            // LhcLmGameFragment.
            if (mViewModel.getShowType() == 2 && lm) {
                fragment = LhcLmGameFragment.newInstance(group, gameModel);
                for (GameModel.GroupListBean.ProductGroupsBean productGroup : group.getProductGroups()) {
                    // Titles follow product-group order across all such groups; with two joint
                    // groups of 3 and 2 product groups, the list holds 5 names in that order.
                    Constant.tableTitleList.add(productGroup.getGroupName());
                }
            } else if (mViewModel.getShowType() == 2 && getString(R.string.game_lhc_hx).equals(group.getFatherName())) {
                fragment = LhcHxGameFragment.newInstance(group, gameModel);
            } else {
                fragment = OneGameFragment.newInstance(group, gameModel);
            }
            fragments.add(fragment);
            // Every panel starts hidden, and showFragment reveals one at a time.
            transaction.add(R.id.game_container, fragment).hide(fragment);
        }
        // The panels are added before the tabs are created, because adding the first tab to the
        // emptied TabLayout selects it, and its listener at once calls showFragment with
        // fragments.get(0).
        transaction.commitNow();
        for (GameModel.GroupListBean group : gameModel.getGroupList()) {
            tabLayout.addTab(tabLayout.newTab().setText(group.getFatherName()));
        }
    }

    private void showFragment(GameDefaultFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the previous panel needs hiding, because every other panel is already hidden.
        if (current != null) {
            transaction.hide(current);
        }
        transaction.show(fragment).commitNow();
        current = fragment;
        // The method picker is shown only when the panel reports type 1.
        methodView.setVisibility(fragment.getShowPanelType() == 1 ? View.VISIBLE : View.GONE);
        // Pushes the panel's bet count into the view model, whose observer then refreshes the
        // total.
        mViewModel.setOrderQuantity(fragment.getOrderQuantity());
    }

    private void showMethodDialog() {
        LhcMethodSelectDialogBuilder builder = new LhcMethodSelectDialogBuilder(this);
        builder.setOptionItemOnClickListener(method -> {
            // The same index goes into both shared selections. The visible panel receives it plus
            // one, so option 0 shows method 1.
            Constant.XGLHC_METHOD_CHECKED = method;
            Constant.LM_METHOD_CHECK_RADIO = method;
            methodView.setText(Constant.tableTitleList.get(method));
            current.showMethod(method + 1);
        });
        builder.builde().show();
    }

    private int getMultiple() {
        String text = multipleView.getText().toString();
        // An empty field counts as 1; any other text is parsed as an int, and text that is not a
        // valid int throws NumberFormatException.
        return TextUtils.isEmpty(text) ? 1 : Integer.parseInt(text);
    }

    /**
     * 注数 x 筹码 x 倍数
     */
    private void showTotal() {
        // Both LiveData values are unboxed, so both must already hold a value. For example, 4
        // bets, a chip of 10 and a multiple of 3 show 4 and 120.
        int quantity = mViewModel.getOrderQuantity().getValue();
        totalView.setText(getString(R.string.game_total, quantity,
                quantity * mViewModel.getPoker().getValue() * getMultiple()));
    }

    /**
     * Nothing happens until a panel is visible, because the orders come from that panel.
     */
    private void generateOrder() {
        if (current == null || noMoreClick()) {
            return;
        }
        // The stake for each bet is the chip times the multiple, so a chip of 10 and a multiple of
        // 3 give 30.
        int stake = Math.round(mViewModel.getPoker().getValue() * getMultiple());
        List<PlayerGameOrderDto> orders = current.generateOrder(stake, periods);
        // On a null list no dialog is shown.
        if (orders == null) {
            return;
        }
        // The field is replaced on each bet, so the period observer updates only the latest
        // dialog.
        orderDialog = GameOrderDialogFragment.getInstance(orders, 1);
        orderDialog.setOnGameOrderListener(new GameOrderDialogFragment.OnGameOrderListener() {
            @Override
            public void onAddOrderSuccess() {
                showToast(getString(R.string.order_success));
                // A successful order clears the panel's selections, and clearing all orders in the
                // dialog clears them too.
                current.clearSelect();
            }

            @Override
            public void onClearAllOrder() {
                current.clearSelect();
            }
        });
        orderDialog.show(getSupportFragmentManager(), "order");
    }

    private void showDetails() {
        // Each tap starts a new load with a new observer tied to this activity, and every
        // successful response opens a rules dialog.
        mViewModel.loadGOoodDetailsByGoodsId().observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (response.getStatus() == Status.SUCCESS) {
                new AlertDialog.Builder(this).setTitle(response.getBody().getGoodsName())
                        .setMessage(response.getBody().getRule())
                        .setPositiveButton(R.string.confirm, null).show();
            } else {
                showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from writing to views and from reloading after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
