/*
 * Bottom-sheet dialog for betting on one game from inside a room. onCreateView passes the ids to a
 * dialog-scoped ViewModel and wires three lists: the last draw, the product grid and the chips. It
 * then starts four loads: product groups, draw history, balance and next period. Group tabs come
 * from the first successful product load, and picking a tab stores its index in the ViewModel
 * before the grid is redrawn. Picked flags live on the product beans, so the ViewModel's count and
 * bet() read the same state. Between register in onCreateView and unregister in onDestroyView,
 * EventBus delivers period ticks and draws on the main thread.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.NextIssueBean;
import com.quavavel.ob2s2.bean.danmu.OpenLotteryBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity;
import com.quavavel.ob2s2.data.dto.PlayerGameBeiJingSaiCheDto.GroupListBean;
import com.quavavel.ob2s2.data.dto.PlayerGameOrderDto;
import com.quavavel.ob2s2.global.BindingAdapters;
import com.quavavel.ob2s2.ui.player.PlayerMessageManager;
import com.quavavel.ob2s2.ui.player.SscNumberAdapter;
import com.quavavel.ob2s2.view.dialog.CodeInput3DialogBuidel;
import com.quavavel.ob2s2.view.dialog.PokerChipInputDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The room's game panel: the picked game's products (a group a tab), its period and countdown
 * (ticked by the room's timer), its last draw, the balance and the chip. A bet stakes the chip on
 * each picked product of the group shown and is shared in the room (50001).
 */
public class BeiJingSaiCheGameDialog extends BottomDialogFragment {
    /**
     * Shared by every instance; turns the order list into the request body in bet() and reads
     * orderNum from the reply.
     */
    private static final Gson gson = new Gson();
    private BeiJingSaiCheGameViewModel viewModel;
    private String goodsName;
    /**
     * The period now shown, set by loadIssue or by the room's ticks. It is null until the first
     * load succeeds and while a closed period is reloaded, and onTick ignores ticks while it is
     * null.
     */
    private NextIssueBean issue;
    private TextView periodView, countDownView, balanceView, chipView, pickedView;
    private TabLayout groupTabs;
    /**
     * Holds the numbers of the latest draw, one cell per number, fed by showDraw.
     */
    private final SscNumberAdapter drawAdapter = new SscNumberAdapter();
    /**
     * Product cells for the group shown. The picked state lives on each ProductsBean, so the
     * ViewModel's count and bet() see the same flags the cells draw.
     */
    private final BaseQuickAdapter<GroupListBean.ProductsBean, BaseViewHolder> productAdapter = new BaseQuickAdapter<GroupListBean.ProductsBean, BaseViewHolder>(R.layout.view_item_row) {
        @Override
        protected void convert(BaseViewHolder helper, GroupListBean.ProductsBean item) {
            ((LinearLayout) helper.itemView).setOrientation(LinearLayout.VERTICAL);
            helper.itemView.setBackgroundResource(R.drawable.player_gift_bg);
            // Set on every bind so a recycled cell shows this item's picked state, not the
            // previous item's.
            helper.itemView.setSelected(item.isSelected());
            helper.setText(R.id.view_text1, item.getProductName()).setText(R.id.view_text2, item.getOdds());
            helper.itemView.setOnClickListener(v -> {
                // The flag flips before the recount so the new count includes this tap; only this
                // cell is redrawn.
                item.setSelected(!item.isSelected());
                notifyItemChanged(helper.getAdapterPosition());
                viewModel.updateSelectProductQuantity();
            });
        }
    };
    /**
     * The player's stored chips; tapping one makes it the chip staked by the next bet.
     */
    private final BaseQuickAdapter<PlayerPokerChipEntity, BaseViewHolder> chipAdapter = new BaseQuickAdapter<PlayerPokerChipEntity, BaseViewHolder>(R.layout.item_lottery_number) {
        @Override
        protected void convert(BaseViewHolder helper, PlayerPokerChipEntity item) {
            BindingAdapters.loadPokerChip(helper.getView(R.id.tv_number), item);
            helper.itemView.setOnClickListener(v -> viewModel.setPokerChip(item));
        }
    };

    /**
     * goodsName is kept for the period text and the order; the three ids are handed to the
     * ViewModel in onCreateView.
     */
    public static BeiJingSaiCheGameDialog getInstance(String goodsId, String goodsName, String roomId, String videoId) {
        BeiJingSaiCheGameDialog dialog = new BeiJingSaiCheGameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("goodsName", goodsName);
        bundle.putString("roomId", roomId);
        bundle.putString("videoId", videoId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_game, container, false);
        // Scoped to this dialog; the product data, the chosen group index and the chip are read
        // back from it by every handler below.
        viewModel = ViewModelProviders.of(this).get(BeiJingSaiCheGameViewModel.class);
        viewModel.setGoodsId(getArguments().getString("goodsId"));
        viewModel.setRoomId(getArguments().getString("roomId"));
        viewModel.setVideoId(getArguments().getString("videoId"));
        goodsName = getArguments().getString("goodsName");
        periodView = view.findViewById(R.id.game_period);
        countDownView = view.findViewById(R.id.game_count_down);
        balanceView = view.findViewById(R.id.game_balance);
        chipView = view.findViewById(R.id.game_chip);
        pickedView = view.findViewById(R.id.game_picked);
        groupTabs = view.findViewById(R.id.game_groups);
        RecyclerView draw = view.findViewById(R.id.game_draw);
        draw.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        draw.setAdapter(drawAdapter);
        RecyclerView products = view.findViewById(R.id.game_products);
        // Products are laid out four to a row.
        products.setLayoutManager(new GridLayoutManager(getContext(), 4));
        products.setAdapter(productAdapter);
        RecyclerView chips = view.findViewById(R.id.game_chips);
        chips.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        chips.setAdapter(chipAdapter);
        // TabLayout selects the first tab added, so filling the tabs also fires onTabSelected for
        // position 0.
        groupTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index goes into the ViewModel first because showProducts and bet() read it
                // back from there.
                viewModel.setGameIndex(tab.getPosition());
                showProducts();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        view.findViewById(R.id.game_chip_custom).setOnClickListener(v -> showCustomChip());
        // Tapping the current chip opens a code input. The entered value becomes a new chip built
        // with the same fixed extra arguments as the custom chip in showCustomChip.
        chipView.setOnClickListener(v -> new CodeInput3DialogBuidel(getContext())
                .setOnCodeListener(chip -> viewModel.setPokerChip(new PlayerPokerChipEntity(chip, 7, true, false))).builder().show());
        view.findViewById(R.id.game_bet).setOnClickListener(v -> bet());

        // LOADING emissions are skipped and failures only toast. Tabs are built only while none
        // exist, so a later refresh keeps the player's tab and just redraws the products.
        viewModel.getData().observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (!response.isSuccess()) {
                showToast(response.getMessage());
                return;
            }
            if (groupTabs.getTabCount() == 0) {
                for (GroupListBean group : response.getBody().getGroupList()) {
                    groupTabs.addTab(groupTabs.newTab().setText(group.getGroupName()));
                }
            }
            showProducts();
        });
        viewModel.getLotteryHis().observe(getViewLifecycleOwner(), response -> {
            // Only the first row's draw is shown; a null or empty row list leaves the draw row as
            // it was.
            if (response.isSuccess() && response.getBody().getRows() != null && !response.getBody().getRows().isEmpty()) {
                showDraw(response.getBody().getRows().get(0).getOpenNum());
            }
        });
        viewModel.getUserSampleInfo().observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                // The balance is the format_balance_1 prefix followed by the account amount
                // formatted as money.
                balanceView.setText(getString(R.string.format_balance_1) + FormatUtils.formatMoney(response.getBody().getAm()));
            }
        });
        viewModel.getPokerChip().observe(getViewLifecycleOwner(), chip -> BindingAdapters.loadPokerChip(chipView, chip));
        viewModel.getSelectProductQuantity().observe(getViewLifecycleOwner(), count -> pickedView.setText(getString(R.string.room_game_picked, count)));
        // The chip list comes from a second ViewModel scoped to this dialog; each emission
        // replaces the whole chip list.
        ViewModelProviders.of(this).get(PokerChipSelectViewModel.class).getPlayerPokerChipList().observe(getViewLifecycleOwner(), chipAdapter::setNewData);
        // Starts the four loads; the period is fetched straight from Webservice rather than
        // through the ViewModel.
        viewModel.loadModel();
        viewModel.loadLotteryHis();
        viewModel.loadUserSampleInfo();
        loadIssue();
        // Registered only after every view and observer is set up, because onTick and
        // onOpenLottery write to the views. onDestroyView unregisters before the views are
        // released.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Nothing is shown until the product data has a body. The group at the current index replaces
     * the grid's data. The picked count is then redone because the new group carries its own
     * picked flags.
     */
    private void showProducts() {
        if (viewModel.getData().getValue() == null || viewModel.getData().getValue().getBody() == null) {
            return;
        }
        productAdapter.setNewData(viewModel.getData().getValue().getBody().getGroupList().get(viewModel.getGameIndex().getValue()).getProducts());
        viewModel.updateSelectProductQuantity();
    }

    /**
     * openNum is a comma-separated list, e.g. "3,7,1" gives three cells "3", "7" and "1"; the
     * pieces are copied into an ArrayList so the adapter gets a resizable list.
     */
    private void showDraw(String openNum) {
        drawAdapter.setNewData(new ArrayList<>(Arrays.asList(openNum.split(","))));
    }

    /**
     * Asks for a chip amount; the entered float is rounded to the nearest whole number, so 12.6
     * becomes a chip of 13.
     */
    private void showCustomChip() {
        PokerChipInputDialog dialog = new PokerChipInputDialog(requireContext());
        dialog.setOnPokerChipListener(new PokerChipInputDialog.OnPokerChipListener() {
            @Override
            public void onYes(Dialog d, float value) {
                d.dismiss();
                viewModel.setPokerChip(new PlayerPokerChipEntity(Math.round(value), 7, true, false));
            }

            @Override
            public void onCancel(Dialog d) {
                d.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each call observes a new request. On success the new period replaces the old one and is
     * shown at once; on failure issue stays as it was.
     */
    private void loadIssue() {
        Webservice.getNextIssue(viewModel.getGoodsId()).observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                issue = response.getBody();
                showIssue();
            }
        });
    }

    /**
     * A time of zero or more is shown as a countdown; a negative time shows the betting-closed
     * text instead.
     */
    private void showIssue() {
        periodView.setText(getString(R.string.player_game_period, goodsName, issue.getPeriods()));
        countDownView.setText(issue.getTime() >= 0 ? FormatUtils.timeParse(issue.getTime()) : getString(R.string.during_gambing_close));
    }

    /** The room's countdown ticks each second: the room's own game takes its bean, another game counts down its own. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTick(NextIssueBean bean) {
        // Ticks are ignored until a period is known, and while a closed one is being reloaded.
        if (issue == null) {
            return;
        }
        // A bean for this dialog's game replaces the period as is. For any other game the stored
        // period is counted down by 1000 per tick instead.
        boolean roomGame = viewModel.getGoodsId().equals(bean.getGoodsId());
        issue = roomGame ? bean : issue;
        if (!roomGame) {
            issue.setTime(issue.getTime() - 1000);
        }
        showIssue();
        // For example, at time 1000 one tick gives 0 and still shows a countdown. The next tick
        // gives -1000, shows the closed text, clears issue and loads the next period. A period
        // taken from the room's bean is not reloaded here.
        if (!roomGame && issue.getTime() < 0) {
            issue = null;
            loadIssue();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenLottery(OpenLotteryBean bean) {
        // Draws of other games are ignored; for this game the draw row is replaced and the balance
        // reloaded.
        if (viewModel.getGoodsId().equals(bean.getGoodsId())) {
            showDraw(bean.getOpenNum());
            viewModel.loadUserSampleInfo();
        }
    }

    /**
     * Stakes the current chip on each picked product of the group shown and submits them as one
     * order; picked products in other groups are not sent.
     */
    private void bet() {
        PlayerPokerChipEntity chip = viewModel.getPokerChip().getValue();
        GroupListBean group = viewModel.getData().getValue() == null || viewModel.getData().getValue().getBody() == null ? null
                : viewModel.getData().getValue().getBody().getGroupList().get(viewModel.getGameIndex().getValue());
        // Both checks run before anything is built: no group data or no pick gives select_one, and
        // no chip gives enter_chip_amount.
        if (group == null || viewModel.getSelectProductQuantity().getValue() < 1) {
            showToast(getString(R.string.select_one));
            return;
        }
        if (chip == null) {
            showToast(getString(R.string.enter_chip_amount));
            return;
        }
        // The chip amount is cast to int, dropping any fraction, and every product gets this full
        // amount.
        int money = (int) chip.getPokerChipNum();
        List<PlayerGameOrderDto.OrderArrBean.ProductListBean> list = new ArrayList<>();
        // Each picked product becomes one entry with one bet; e.g. three picks with a chip of 10
        // give three entries of 10 each.
        for (GroupListBean.ProductsBean bean : group.getProducts()) {
            if (bean.isSelected()) {
                PlayerGameOrderDto.OrderArrBean.ProductListBean product = new PlayerGameOrderDto.OrderArrBean.ProductListBean();
                product.setGroupId(group.getGroupId());
                product.setGroupName(group.getGroupName());
                product.setProductId(bean.getProductId());
                product.setProductName(bean.getProductName());
                product.setProductContent(bean.getProductContent());
                product.setOdds(bean.getOdds());
                product.setBetNum(1);
                product.setPayMoney(money);
                list.add(product);
            }
        }
        PlayerGameOrderDto.OrderArrBean order = new PlayerGameOrderDto.OrderArrBean();
        order.setGoodId(viewModel.getGoodsId());
        order.setGoodName(goodsName);
        order.setGroupId(group.getGroupId());
        // With no known period, before the first load or during a reload, the order carries an
        // empty period.
        order.setPeriods(issue == null ? "" : issue.getPeriods());
        order.setProductList(list);
        PlayerGameOrderDto dto = new PlayerGameOrderDto();
        dto.setOrderArr(order);
        // The request body is a JSON array holding this one order.
        Webservice.addOrder(gson.toJson(Collections.singletonList(dto))).observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (!response.isSuccess()) {
                showToast(response.getMessage());
                return;
            }
            showToast(getString(R.string.order_success));
            // The order is shared in the room only when a PlayerMessageManager exists. The amount
            // shared is the chip times the number of entries, 30 in the example above.
            if (PlayerMessageManager.getInstance() != null) {
                // orderNum is read from the reply body parsed as a JSON object.
                String orderNo = gson.fromJson(response.getBody(), JsonObject.class).get("orderNum").getAsString();
                PlayerMessageManager.getInstance().sendOrder(goodsName, money * list.size(), orderNo, viewModel.getGoodsId(), String.valueOf(list.size()));
            }
            // Clears the picked flags through the ViewModel, redraws every cell so the cleared
            // flags show, and reloads the balance.
            viewModel.clearAllProductSelectState();
            productAdapter.notifyDataSetChanged();
            viewModel.loadUserSampleInfo();
        });
    }
}
